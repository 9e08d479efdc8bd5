// Stand-in for ShareUtil (me.shaohui.shareutil.ShareUtil), which no Maven repository here serves.
// WeChat and QQ are not here: a share goes to the platform's app by Android's ACTION_SEND when that
// app is installed and configured, and the listener hears success or failure.
package me.shaohui.shareutil;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import me.shaohui.shareutil.share.ShareListener;

public class ShareUtil {

    /** Platforms 1 and 2 are QQ (friends, QZone), 3 and 4 WeChat (friends, moments). */
    static String packageOf(int platform) {
        return platform == 1 || platform == 2 ? "com.tencent.mobileqq"
                : platform == 3 || platform == 4 ? "com.tencent.mm" : null;
    }

    public static boolean isInstalled(int platform, Context context) {
        String pkg = packageOf(platform);
        if (pkg == null) {
            return false;
        }
        try {
            context.getPackageManager().getPackageInfo(pkg, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static void shareMedia(final Context context, final int platform, final String title, final String summary,
                                  final String targetUrl, Bitmap thumb, final ShareListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (ShareManager.idFor(platform) == null) {
                    listener.shareFailure(new IllegalStateException("No app id configured for platform " + platform));
                    return;
                }
                if (!isInstalled(platform, context)) {
                    listener.shareFailure(new IllegalStateException(packageOf(platform) + " is not installed"));
                    return;
                }
                Intent send = new Intent(Intent.ACTION_SEND);
                send.setType("text/plain");
                send.setPackage(packageOf(platform));
                send.putExtra(Intent.EXTRA_SUBJECT, title);
                send.putExtra(Intent.EXTRA_TEXT, summary + "\n" + targetUrl);
                send.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                try {
                    context.startActivity(send);
                    listener.shareSuccess();
                } catch (RuntimeException e) {
                    listener.shareFailure(e);
                }
            }
        });
    }
}
