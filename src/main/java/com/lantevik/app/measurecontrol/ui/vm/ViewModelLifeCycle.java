/*
 * Lifecycle callbacks, including activity results, that a view model receives from its activity.
 */
package com.lantevik.app.measurecontrol.ui.vm;

import android.content.Intent;
import android.os.Bundle;

public interface ViewModelLifeCycle {
    void onCreate(Bundle savedInstanceState);

    void onResume();

    void onPause();

    void onDestroy();

    void onActivityResult(int requestCode, int resultCode, Intent data);
}
