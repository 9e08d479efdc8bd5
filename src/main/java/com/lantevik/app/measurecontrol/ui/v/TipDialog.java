/*
 * Shows a message dialog with a title, a body, a confirm button and an optional cancel button, all
 * read from a Bundle built by the getInstance factories. Each shorter getInstance passes null or
 * true down to the five-argument one, and a null string leaves the layout's own text in place.
 * onCreateView reads the Bundle, fills the bound views and wires both buttons to onClick. A click
 * calls the matching Listener method and then dismiss, and onDismiss then calls tipDialogDismiss,
 * so a confirm reaches the listener as OK followed by dismiss.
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
import com.lantevik.app.measurecontrol.databinding.DialogTipBinding;

public class TipDialog extends BaseDialogFragment implements View.OnClickListener {
    /**
     * Set in onCreateView; onClick compares the clicked view against its buttons, so the layout
     * must be inflated before any click.
     */
    DialogTipBinding mBinding = null;
    Listener listener = null;
    String title = null, content = null, btnConfirmText = null, btnCancelText = null;
    /**
     * Only read from the arguments; when there are no arguments the block is skipped and the
     * cancel button keeps the visibility the layout gives it.
     */
    boolean needCancel = true;

    public interface Listener {
        void tipDialogDismiss();

        void tipDialogClickOK();

        void tipDialogClickCancel();
    }

    /**
     * Every value goes into the arguments Bundle rather than into fields, and is read back in
     * onCreateView; a null string is stored as is and later skipped.
     */
    public static TipDialog getInstance(String title, String content, String btnConfirmText, String btnCancelText, boolean needCancel) {
        TipDialog tipDialog = new TipDialog();
        Bundle bundle = new Bundle();
        bundle.putString("content", content);
        bundle.putString("title", title);
        bundle.putString("btnConfirmText", btnConfirmText);
        bundle.putString("btnCancelText", btnCancelText);
        bundle.putBoolean("needCancel", needCancel);
        tipDialog.setArguments(bundle);
        return tipDialog;
    }

    public static TipDialog getInstance(String title, String content, String btnConfirmText, boolean needCancel) {
        return getInstance(title, content, btnConfirmText, null, needCancel);
    }

    public static TipDialog getInstance(String title, String content, boolean needCancel) {
        return getInstance(title, content, null, needCancel);
    }

    public static TipDialog getInstance(String content, boolean needCancel) {
        return getInstance(null, content, needCancel);
    }

    public static TipDialog getInstance(String title, String content) {
        return getInstance(title, content, true);
    }

    public static TipDialog getInstance(String content) {
        return getInstance(null, content);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.dialog_tip, container, false);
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
            // GONE rather than INVISIBLE, so the hidden cancel button takes no space in the
            // layout.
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
        if (view == mBinding.tvCancel) {
            if (listener != null) {
                listener.tipDialogClickCancel();
            }
            dismiss();
        } else if (view == mBinding.tvConfirm) {
            if (listener != null) {
                listener.tipDialogClickOK();
            }
            dismiss();
        }
    }

    /**
     * Any pause, such as the app going to the background, closes the dialog and so also fires
     * tipDialogDismiss.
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
     * May be null; every callback site checks it before calling.
     */
    public void setListener(Listener l) {
        listener = l;
    }
}
