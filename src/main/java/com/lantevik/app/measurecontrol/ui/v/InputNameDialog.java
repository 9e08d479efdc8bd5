/*
 * Asks for a name, optionally prefilled and with a custom hint, and passes the trimmed text to a
 * Listener on confirm; an empty entry keeps the dialog open with a toast.
 */
package com.lantevik.app.measurecontrol.ui.v;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;

import com.lantevik.app.measurecontrol.R;
import com.lantevik.app.measurecontrol.databinding.DialogInputNameBinding;

public class InputNameDialog extends BaseDialogFragment implements View.OnClickListener {

    DialogInputNameBinding mBinding = null;
    Listener listener = null;
    String fileNname;
    String hint;
    String title;

    public InputNameDialog() {
    }

    /**
     * Preset text, hint and listener arrive only through constructors, so all stay null when the
     * no-argument constructor is used, as when the system recreates the fragment.
     */
    public InputNameDialog(String fileNname, Listener listener) {
        this.listener = listener;
        this.fileNname = fileNname;
    }
    public InputNameDialog(String fileNname, String hint,Listener listener) {
        this.listener = listener;
        this.fileNname = fileNname;
        this.hint = hint;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.dialog_input_name, container, false);
        // With preset text, the field is filled, the cursor moved to its end and the soft keyboard
        // toggled; with none, the keyboard is left alone.
        if (fileNname != null) {
            mBinding.etVFileName.setText(fileNname);
            mBinding.etVFileName.setSelection(fileNname.length());//将光标移至文字末尾
            InputMethodManager inputManager = (InputMethodManager) requireContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            inputManager.toggleSoftInput(0, 0);
        }
        if (hint != null) {
            mBinding.etVFileName.setHint(hint);
        }
        mBinding.tvConfirm.setOnClickListener(this);
        mBinding.tvCancel.setOnClickListener(this);

        return mBinding.getRoot();
    }

    @Override
    public void onClick(View v) {
        if (v == mBinding.tvCancel) {
            dismiss();
        } else if (v == mBinding.tvConfirm) {
            // Whitespace-only input counts as empty, so the dialog stays open and shows a toast.
            if (mBinding.etVFileName.getText().toString().trim().isEmpty()) {
                Toast.makeText(requireContext(), getString(R.string.please_enter_scene_name), Toast.LENGTH_SHORT).show();
            } else {
                if (listener != null) {
                    // The listener gets the trimmed text, and the dialog closes even when no
                    // listener is set.
                    listener.onClickOK(mBinding.etVFileName.getText().toString().trim());
                }
                dismiss();
            }

        }
    }


    @Override
    public void onDetach() {
        super.onDetach();
        // Dismisses whenever the fragment detaches from its host.
        dismiss();
    }

    @Override
    protected boolean getCanceledOnTouchOutside() {
        // Answers false to the base class's outside-touch setting.
        return false;
    }

    public interface Listener {
        void onClickOK(String fileName);
    }
}
