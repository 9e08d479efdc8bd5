// Stand-in for the permission library's PermissionHelper (support.permission.core), which is not in
// the tree nor served; written from its caller. Checks and requests go through Android's APIs; the
// answer comes back to a small headless fragment added to the activity, which calls back.
package support.permission.core;

import android.app.Activity;
import android.app.Fragment;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

public class PermissionHelper {

    public static boolean hasPermission(Activity activity, String permission) {
        return ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /** Calls back at once when the permission is already held, else asks the user. */
    public static void request(Activity activity, String permission, PermissionCallback callback) {
        if (hasPermission(activity, permission)) {
            callback.onGranted();
            return;
        }
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            // Before Android 6 a permission not held at install cannot be asked for.
            callback.onDenied();
            return;
        }
        RequestFragment fragment = new RequestFragment();
        fragment.permission = permission;
        fragment.callback = callback;
        activity.getFragmentManager().beginTransaction().add(fragment, "permission:" + permission).commitAllowingStateLoss();
    }

    public static boolean shouldShowRationale(Activity activity, String permission) {
        return ActivityCompat.shouldShowRequestPermissionRationale(activity, permission);
    }

    /** Asks once it is attached, calls back with the answer and removes itself. */
    public static class RequestFragment extends Fragment {
        private static final int REQUEST = 1;
        String permission;
        PermissionCallback callback;

        @Override
        public void onCreate(android.os.Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (callback == null) {
                // Recreated without its caller: nothing to answer.
                getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
                return;
            }
            requestPermissions(new String[]{permission}, REQUEST);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            if (requestCode != REQUEST || callback == null) {
                return;
            }
            PermissionCallback answer = callback;
            callback = null;
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                answer.onGranted();
            } else {
                answer.onDenied();
            }
        }
    }
}
