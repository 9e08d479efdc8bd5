/*
 * Handles incoming broadcasts, and on the first one looks up the system notification manager,
 * keeping it in a field for later broadcasts.
 */
package com.lantevik.app.measurecontrol.service;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class JpushService extends BroadcastReceiver {

    private NotificationManager manager;

    @Override
    public void onReceive(Context context, Intent intent) {
        if (manager == null) {
            // getSystemService returns Object, so the cast is needed; NOTIFICATION_SERVICE is a
            // static Context constant reached through the instance.
            manager = (NotificationManager) context.getSystemService(context.NOTIFICATION_SERVICE);
        }
        intent.getExtras();
    }
}
