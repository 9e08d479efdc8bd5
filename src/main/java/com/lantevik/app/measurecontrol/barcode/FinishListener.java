package com.lantevik.app.measurecontrol.barcode;

import android.app.Activity;
import android.content.DialogInterface;

/**
 * Finishes the given activity when run, or when a dialog is clicked or cancelled.
 */
public final class FinishListener
    implements DialogInterface.OnClickListener, DialogInterface.OnCancelListener, Runnable {

  private final Activity activity;

  public FinishListener(Activity activityToFinish) {
    this.activity = activityToFinish;
  }

  public void onCancel(DialogInterface dialogInterface) {
    run();
  }

  public void onClick(DialogInterface dialogInterface, int i) {
    run();
  }

  /**
   * InactivityTimer runs this on its executor thread, so finish() is then called off the main
   * thread.
   */
  public void run() {
    activity.finish();
  }

}
