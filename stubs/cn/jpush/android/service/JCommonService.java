// Stand-in for JPush's JCommonService (cn.jpush.android.service), which no Maven repository here
// serves. A message started at this service (its extras) is delivered to the app's declared
// receivers as a JPush "message received" broadcast.
package cn.jpush.android.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class JCommonService extends Service {

    private static final String ACTION_MESSAGE_RECEIVED = "cn.jpush.android.intent.MESSAGE_RECEIVED";

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null && intent.getExtras() != null) {
            Intent message = new Intent(ACTION_MESSAGE_RECEIVED);
            message.setPackage(getPackageName());
            message.putExtras(intent.getExtras());
            sendBroadcast(message);
        }
        stopSelf(startId);
        return START_NOT_STICKY;
    }
}
