/*
 * Base for the app's dialogs: it builds a dialog with a fixed style and, on each start, applies
 * cancel, gravity and size values from protected hooks that subclasses override. The defaults are
 * cancelable, closing on outside touch, centered and wrap-content in both directions. It also
 * forwards progress display to the host when the host is an AbstractActivity, and it shows short
 * toasts.
 */
package com.lantevik.app.measurecontrol.ui.v;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;

import com.lantevik.app.measurecontrol.AbstractActivity;
import com.lantevik.app.measurecontrol.R;

public class BaseDialogFragment extends DialogFragment {


  @Override
  public Dialog onCreateDialog(Bundle savedInstanceState) {
    return new Dialog(requireContext(), R.style.dialogStyleAppCompat);
  }

  @Override
  public void onStart() {
    super.onStart();
    // getDialog returns null when the fragment is not shown as a dialog, so the window settings
    // apply only when a dialog exists.
    Dialog dialog = getDialog();
    if (dialog != null) {

      dialog.setCancelable(getCancelable());
      dialog.setCanceledOnTouchOutside(getCanceledOnTouchOutside());
      dialog.getWindow().setGravity(getGravity());
      dialog.getWindow().setLayout(getWidth(), getHeight());
    }
  }

  /**
   * 关闭对话框，忽略关闭时的异常
   */
  @Override public void dismiss() {
    try {
      super.dismiss();
    } catch (Exception e) {
      e.printStackTrace();
    }
  }


  protected void showProgress() {
    // Hosts that are not an AbstractActivity get no progress indicator; requireActivity throws if
    // the fragment is detached.
    if (requireActivity() instanceof AbstractActivity) {
      ((AbstractActivity) requireActivity()).showProgress();
    }
  }
  protected void hideProgress() {
    if (requireActivity() instanceof AbstractActivity) {
      ((AbstractActivity) requireActivity()).hideProgress();
    }
  }

  protected void showToast(String msg){
    Toast.makeText(requireContext(), msg, Toast.LENGTH_SHORT).show();
  }


  /**
   * Override these hooks to change behavior; onStart reads them each time the dialog starts.
   */
  protected boolean getCancelable() {
    return true;
  }

  protected boolean getCanceledOnTouchOutside() {
    return true;
  }

  protected int getGravity() {
    return Gravity.CENTER;
  }

  protected int getWidth() {
    return ViewGroup.LayoutParams.WRAP_CONTENT;
  }

  protected int getHeight() {
    return ViewGroup.LayoutParams.WRAP_CONTENT;
  }
}
