/*
 * Shows a warning dialog built from a Bundle of title, body, button texts and a cancel-button
 * flag, with each shorter getInstance filling null or true and calling the next longer one.
 * onCreateView fills the bound views, skipping null strings, and wires both buttons to onClick,
 * which calls the matching Listener method and then dismiss; onDismiss then calls
 * tipDialogDismiss. ifCanCancel, set through setCanCancel, is returned by both getCancelable and
 * getCanceledOnTouchOutside.
 */
package com.lantevik.app.measurecontrol.ui.v;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;

import com.lantevik.app.measurecontrol.R;
import com.lantevik.app.measurecontrol.databinding.DialogWarnBinding;

public class WarnDialog extends BaseDialogFragment implements View.OnClickListener {
    DialogWarnBinding mBinding = null;
    Listener listener = null;
    String title = null, content = null, btnConfirmText = null, btnCancelText = null;
    boolean needCancel = true;
    /**
     * Not stored in the arguments Bundle, unlike the texts, so it lives only in this instance.
     */
    private boolean ifCanCancel = true;

    public interface Listener {
        void tipDialogDismiss();

        void warnDialogClickOK();

        void warnDialogClickCancel();
    }

    /**
     * All texts and the cancel flag go into the arguments; a null text is stored and then skipped
     * when the views are filled.
     */
    public static WarnDialog getInstance(String title, String content, String btnConfirmText, String btnCancelText, boolean needCancel) {
        WarnDialog warnDialog = new WarnDialog();
        Bundle bundle = new Bundle();
        bundle.putString("content", content);
        bundle.putString("title", title);
        bundle.putString("btnConfirmText", btnConfirmText);
        bundle.putString("btnCancelText", btnCancelText);
        bundle.putBoolean("needCancel", needCancel);
        warnDialog.setArguments(bundle);
        return warnDialog;
    }

    public static WarnDialog getInstance(String title, String content, String btnConfirmText, boolean needCancel) {
        return getInstance(title, content, btnConfirmText, null, needCancel);
    }

    public static WarnDialog getInstance(String title, String content, boolean needCancel) {
        return getInstance(title, content, null, needCancel);
    }

    public static WarnDialog getInstance(String content, boolean needCancel) {
        return getInstance(null, content, needCancel);
    }

    public static WarnDialog getInstance(String title, String content) {
        return getInstance(title, content, true);
    }

    public static WarnDialog getInstance(String content) {
        return getInstance(null, content);
    }

    /**
     * One flag is returned by both overrides below, so the two can never differ.
     */
    public void setCanCancel(boolean ifCanCancel){
        this.ifCanCancel = ifCanCancel;
    }

    @Override
    protected boolean getCancelable(){
        return this .ifCanCancel;
    }

    @Override
    protected boolean getCanceledOnTouchOutside(){
        return this .ifCanCancel;
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // mBinding stays null until here, so onClick can only compare views after this runs.
        mBinding = DataBindingUtil.inflate(inflater, R.layout.dialog_warn, container, false);
        if (getArguments() != null) {
            content = getArguments().getString("content");
            title = getArguments().getString("title");
            needCancel = getArguments().getBoolean("needCancel");
            btnConfirmText = getArguments().getString("btnConfirmText");
            btnCancelText = getArguments().getString("btnCancelText");
            if (title != null) {
                mBinding.tvTitle.setText(title);
            }
            if (content != null) {
                mBinding.tvContent.setText(content);
            }
            if (btnConfirmText != null) {
                mBinding.tvConfirm.setText(btnConfirmText);
            }
            if (btnCancelText != null) {
                mBinding.tvCancel.setText(btnCancelText);
            }
            // needCancel and ifCanCancel are separate: this one only shows or removes the cancel
            // button, and GONE frees its space.
            if (needCancel) {
                mBinding.tvCancel.setVisibility(View.VISIBLE);
            } else {
                mBinding.tvCancel.setVisibility(View.GONE);
            }
        }
        mBinding.tvConfirm.setOnClickListener(this);
        mBinding.tvCancel.setOnClickListener(this);
        return mBinding.getRoot();
    }

    @Override
    public void onClick(View view) {
        // The listener hears the button first; dismiss then leads to onDismiss and a second
        // callback, tipDialogDismiss.
        if (view == mBinding.tvCancel) {
            if (listener != null) {
                listener.warnDialogClickCancel();
            }
            dismiss();
        } else if (view == mBinding.tvConfirm) {
            if (listener != null) {
                listener.warnDialogClickOK();
            }
            dismiss();
        }
    }

    /**
     * Pausing closes the dialog even when ifCanCancel is false, and so fires the dismiss callback.
     */
    @Override
    public void onPause() {
        super.onPause();
        dismiss();
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        if (listener != null) {
            listener.tipDialogDismiss();
        }
    }

    /**
     * May be null; each callback site checks it before calling.
     */
    public void setListener(Listener l) {
        listener = l;
    }
}
