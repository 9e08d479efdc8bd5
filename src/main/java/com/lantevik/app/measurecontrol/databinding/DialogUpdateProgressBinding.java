/*
 * Declares the seven views of the update-progress dialog layout and the static factories for its
 * binding. The inflate overloads pass R.layout.dialog_update_progress to
 * ViewDataBinding.inflateInternal, and the bind overloads wrap a view that already exists.
 * Overloads without a component use the default from DataBindingUtil. A concrete subclass supplies
 * each view already cast to its widget type.
 */
package com.lantevik.app.measurecontrol.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lantevik.app.measurecontrol.R;

/**
 * Binding for dialog_update_progress: size, progress, cancel and the retry group of
 * DownloadApkDialog.
 */
public abstract class DialogUpdateProgressBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.Button buttonCancel;
    /**
     * A ConstraintLayout Group: changing its visibility changes the visibility of every view it
     * references.
     */
    @NonNull
    public final androidx.constraintlayout.widget.Group gpRetry;
    /**
     * The ProgressBar widget, kept apart from the tvProgress text view.
     */
    @NonNull
    public final android.widget.ProgressBar progress;
    @NonNull
    public final android.widget.TextView tvCancel;
    @NonNull
    public final android.widget.TextView tvProgress;
    @NonNull
    public final android.widget.TextView tvRetry;
    @NonNull
    public final android.widget.TextView tvSize;

    /**
     * Each view is assigned once to a final field; the subclass shown passes 0 as the local field
     * count because nothing is observed.
     */
    protected DialogUpdateProgressBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.Button buttonCancel
        , androidx.constraintlayout.widget.Group gpRetry
        , android.widget.ProgressBar progress
        , android.widget.TextView tvCancel
        , android.widget.TextView tvProgress
        , android.widget.TextView tvRetry
        , android.widget.TextView tvSize
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.buttonCancel = buttonCancel;
        this.gpRetry = gpRetry;
        this.progress = progress;
        this.tvCancel = tvCancel;
        this.tvProgress = tvProgress;
        this.tvRetry = tvRetry;
        this.tvSize = tvSize;
    }

    @NonNull
    public static DialogUpdateProgressBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with the default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DialogUpdateProgressBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Attaches to root only if attachToRoot is true; the binding mapper picks the concrete
        // subclass for the inflated layout.
        return ViewDataBinding.<DialogUpdateProgressBinding>inflateInternal(inflater, R.layout.dialog_update_progress, root, attachToRoot, component);
    }

    @NonNull
    public static DialogUpdateProgressBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with the default component.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DialogUpdateProgressBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent is given, so the view comes back unattached and without layout params from a
        // container.
        return ViewDataBinding.<DialogUpdateProgressBinding>inflateInternal(inflater, R.layout.dialog_update_progress, null, false, component);
    }

    public static DialogUpdateProgressBinding bind(@NonNull View view) {
        // Delegates with the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DialogUpdateProgressBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds only for a view inflated from dialog_update_progress; a binding of any
        // other type throws ClassCastException.
        return (DialogUpdateProgressBinding)bind(component, view, R.layout.dialog_update_progress);
    }
}
