/*
 * Shows a loading message with an optional cancel button and an optional countdown, after which it
 * closes itself and reports a time-out. The content, delay and cancel flag are written both to
 * fields and to the arguments bundle, and onCreateView reloads the fields from that bundle before
 * showView applies them. The countdown subscription is held in disposable and disposed on dismiss
 * and on detach. Callers register a TimeOutListener to hear about cancel clicks and time-outs.
 */
package com.lantevik.app.measurecontrol.ui.v;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.lantevik.app.measurecontrol.R;
import com.lantevik.app.measurecontrol.databinding.DialogLoadingBinding;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

/**
 * 加载对话框
 */
public class LoadingDialog extends BaseDialogFragment {
    DialogLoadingBinding mBinding = null;
    String content = null;
    boolean ifShowCancel;
    long delayTime;


    TimeOutListener listener;

    /**
     * Default countdown in milliseconds, 10000, used by the one-argument getInstance.
     */
    private static final long defaultTime = 10 * 1000;
    String errMsg = null;

    Disposable disposable;

    public static LoadingDialog getInstance(String content) {
        return LoadingDialog.getInstance(content, defaultTime);
    }

    /**
     * Stores content and delay in the arguments bundle, which is what onCreateView reads back into
     * the fields.
     */
    public static LoadingDialog getInstance(String content, long delayTime) {
        LoadingDialog loadingDialog = new LoadingDialog();
        Bundle bundle = new Bundle();
        bundle.putString("content", content);
        bundle.putLong("delayTime", delayTime);
        loadingDialog.setArguments(bundle);
        return loadingDialog;
    }

    /**
     * Setters write both the field and the arguments bundle when one exists; without the bundle
     * write, onCreateView would overwrite the field with the older stored value.
     */
    public void setContent(String content) {
        this.content = content;
        if (getArguments() != null) {
            getArguments().putString("content", content);
        }
    }

    public void setDelayTime(long delayTime) {
        this.delayTime = delayTime;
        if (getArguments() != null) {
            getArguments().putLong("delayTime", delayTime);
        }
    }

    public void showCancelBtn(Boolean show) {
        this.ifShowCancel = show;
        if (getArguments() != null) {
            getArguments().putBoolean("ifShowCancel", show);
        }
    }

    public void setListener(TimeOutListener listener) {
        this.listener = listener;
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.dialog_loading, container, false);
        // When arguments exist they take precedence over the fields; a missing "delayTime" reads
        // as 0, which turns the countdown off in showView.
        if (getArguments() != null) {
            content = getArguments().getString("content");
            delayTime = getArguments().getLong("delayTime", 0);
            ifShowCancel = getArguments().getBoolean("ifShowCancel", false);
        }
        showView();

        return mBinding.getRoot();
    }


    /**
     * Uses mBinding directly, so it may only be called after onCreateView has run.
     */
    public void changeContentShow(String content) {
        this.content = content;
        if (getArguments() != null) {
            getArguments().putString("content", content);
        }
        mBinding.tvContent.setText(content);
    }

    private void showView() {

        if (content != null) {
            mBinding.tvContent.setText(content);
        }


        if (delayTime != 0) {
            cutdown(delayTime);
        }

        if (ifShowCancel) {
            mBinding.tvCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The click only notifies the listener; the dialog stays open unless the
                    // listener dismisses it.
                    if (listener != null) {
                        listener.loadingDialogOnCancel();
                    }
                }
            });
            mBinding.tvCancel.setVisibility(View.VISIBLE);

        } else {
            mBinding.tvCancel.setVisibility(View.GONE);
        }
    }

    @Override
    protected boolean getCanceledOnTouchOutside() {
        return false;
    }


    @Override
    protected boolean getCancelable() {
        return false;
    }

    /**
     * 倒计时
     */
    private void cutdown(long time) {

        // Ticks at 0 ms and every second after, and take(time / 1000) stops after that many ticks.
        // For example, 10000 ms gives ten ticks at 0 to 9 s and completes right after the last
        // one, while a delay under 1000 ms gives take(0) and completes at once. Results are
        // observed on the main thread, so onComplete can touch the dialog.
        Observable.interval(0, 1000, TimeUnit.MILLISECONDS)
                .take(time / 1000)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Kept so dismiss and onDetach can stop the countdown.
                        disposable = d;
                    }

                    @Override
                    public void onNext(Long aLong) {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {
                        // Dismisses before reporting; the isDetached check skips the callback once
                        // the fragment is detached.
                        dismiss();
                        if (listener != null && !isDetached()) {
                            listener.loadingDialogOnTimeOut();
                        }
                    }
                });

    }

    @Override
    public void dismiss() {
        // Disposing here stops a running countdown when the dialog is closed early, so onComplete
        // does not run for a dialog that is already dismissed.
        super.dismiss();
        if (disposable != null) {
            disposable.dispose();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Shows the cancel button again that onStop hid, when it was asked for.
        mBinding.tvCancel.setVisibility(ifShowCancel ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Hidden while stopped; onStart shows it again when ifShowCancel is set.
        mBinding.tvCancel.setVisibility(View.GONE);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Also disposes on detach, covering a detach that is reached without this class's dismiss.
        if (disposable != null) {
            disposable.dispose();
        }
    }

    public interface TimeOutListener {
        void loadingDialogOnCancel();

        void loadingDialogOnTimeOut();
    }

}
