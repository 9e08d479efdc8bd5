// Stand-in for Nammu (pl.tajchert.nammu), which no Maven repository here serves. Written from the
// app's calls only: runtime permissions through Android's checks and requests; the answer reaches
// the callback once the activity hands its result to onRequestPermissionsResult.
package pl.tajchert.nammu;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.util.SparseArray;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

public class Nammu {

    private static final int FIRST_REQUEST = 0x4E00;

    private static Context appContext;
    private static final SparseArray<Pending> pending = new SparseArray<>();
    private static int nextRequest = FIRST_REQUEST;

    private static final class Pending {
        final String permission;
        final PermissionCallback callback;

        Pending(String permission, PermissionCallback callback) {
            this.permission = permission;
            this.callback = callback;
        }
    }

    public static void init(Context context) {
        appContext = context.getApplicationContext();
    }

    public static boolean hasPermission(Activity activity, String permission) {
        return ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /** Calls back at once when the permission is already held, else asks the user. */
    public static void askForPermission(Activity activity, String permission, PermissionCallback callback) {
        if (hasPermission(activity, permission)) {
            callback.permissionGranted();
            return;
        }
        int requestCode = nextRequest;
        nextRequest = nextRequest == 0xFFFF ? FIRST_REQUEST : nextRequest + 1;
        pending.put(requestCode, new Pending(permission, callback));
        ActivityCompat.requestPermissions(activity, new String[]{permission}, requestCode);
    }

    public static boolean shouldShowRequestPermissionRationale(Activity activity, String permission) {
        return ActivityCompat.shouldShowRequestPermissionRationale(activity, permission);
    }

    /** Results of requests this class did not make are ignored. */
    public static void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        Pending request = pending.get(requestCode);
        if (request == null) {
            return;
        }
        pending.remove(requestCode);
        boolean granted;
        if (grantResults != null && grantResults.length > 0) {
            granted = grantResults[0] == PackageManager.PERMISSION_GRANTED;
        } else {
            // An interrupted request gives no results; the permission's state then decides.
            granted = appContext != null
                    && ContextCompat.checkSelfPermission(appContext, request.permission) == PackageManager.PERMISSION_GRANTED;
        }
        if (granted) {
            request.callback.permissionGranted();
        } else {
            request.callback.permissionRefused();
        }
    }
}
