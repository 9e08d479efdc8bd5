/*
 * Shows the splash layout as a dialog styled with ImageGalleryDialog.
 */
package com.lantevik.app.measurecontrol.ui.v;

import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lantevik.app.measurecontrol.R;

public class SplashDialogFragment extends DialogFragment {

    public static SplashDialogFragment newInstance() {
        SplashDialogFragment f = new SplashDialogFragment();
        f.setStyle(DialogFragment.STYLE_NORMAL, R.style.ImageGalleryDialog);
        // The dialog is not cancelable, so back presses and outside taps cannot close it, and
        // whoever shows it must dismiss it in code.
        f.setCancelable(false);
        return f;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflating with a null parent means the layout root's layout parameters are not applied
        // against any container.
        return inflater.inflate(R.layout.splash, null);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
    }
}
