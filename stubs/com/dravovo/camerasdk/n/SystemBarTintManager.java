/*
 * Stand-in for the camera / photo-picker library whose code is absent from the tree
 * (com.dravovo.camerasdk): its status-bar tint helper, n.SystemBarTintManager. When enabled, the
 * activity's status bar takes the given colour resource.
 */
package com.dravovo.camerasdk.n;

import android.app.Activity;
import android.view.WindowManager;

public class SystemBarTintManager {

    private final Activity activity;
    private boolean enabled;

    public SystemBarTintManager(Activity activity) {
        this.activity = activity;
    }

    public void setStatusBarTintEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setStatusBarTintResource(int colorRes) {
        if (!enabled) {
            return;
        }
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        activity.getWindow().setStatusBarColor(activity.getResources().getColor(colorRes, activity.getTheme()));
    }
}
