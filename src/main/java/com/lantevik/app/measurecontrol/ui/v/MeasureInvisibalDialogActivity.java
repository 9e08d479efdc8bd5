/*
 * Shows a cancelable progress dialog titled with the waiting string, then closes itself: a Handler
 * posts a runnable that dismisses the dialog and finishes the activity after 500 ms.
 */
package com.lantevik.app.measurecontrol.ui.v;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;

import androidx.core.content.ContextCompat;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.lantevik.app.measurecontrol.R;

public class MeasureInvisibalDialogActivity extends Activity {
    private SweetAlertDialog pDialog;
    private Handler handler;
    private Runnable closeRunnable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_measure_invisibal_dialog);

        pDialog = new SweetAlertDialog(this, SweetAlertDialog.PROGRESS_TYPE);
        pDialog.getProgressHelper().setBarColor(ContextCompat.getColor(this, R.color.colorPrimary));
        pDialog.setTitleText(getString(R.string.waiting));
        pDialog.setCancelable(true);
        pDialog.show();

        // The no-argument Handler uses the current thread's looper, here the main thread, so the
        // runnable runs on the UI thread.
        handler = new Handler();
        closeRunnable = new Runnable() {
            @Override
            public void run() {
                pDialog.dismiss();
                MeasureInvisibalDialogActivity.this.finish();
            }
        };
        handler.postDelayed(closeRunnable, 500);
    }

    @Override
    protected void onDestroy() {
        if (handler != null) {
            // Removing the pending runnable keeps it from dismissing or finishing if the activity
            // is destroyed before the 500 ms pass.
            handler.removeCallbacks(closeRunnable);
        }
        // Dismissing a dialog that is still showing before super.onDestroy keeps its window from
        // outliving the activity.
        if (pDialog != null && pDialog.isShowing()) {
            pDialog.dismiss();
        }
        super.onDestroy();
    }
}
