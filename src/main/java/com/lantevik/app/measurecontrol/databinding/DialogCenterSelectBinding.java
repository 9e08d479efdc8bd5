/*
 * Holds the four dialog_center_select views that callers reach, plus static factories that produce
 * the concrete binding. The overloads without a component pass DataBindingUtil's default component
 * on to their deprecated twins, which call ViewDataBinding.inflateInternal with
 * R.layout.dialog_center_select; the two bind methods do the same for a view that is already
 * inflated. A subclass fills the fields once, through the protected constructor, and being final
 * they never change after that.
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
 * Binding for dialog_center_select: title, option list and the two buttons of CenterSelectDialog.
 */
public abstract class DialogCenterSelectBinding extends ViewDataBinding {

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView rvContent;
    @NonNull
    public final android.widget.TextView tvCancel;
    @NonNull
    public final android.widget.TextView tvConfirm;
    @NonNull
    public final android.widget.TextView tvTitle;

    /**
     * _localFieldCount is the number of observables the subclass may watch; the views arrive
     * already cast and are stored as given.
     */
    protected DialogCenterSelectBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.recyclerview.widget.RecyclerView rvContent
        , android.widget.TextView tvCancel
        , android.widget.TextView tvConfirm
        , android.widget.TextView tvTitle
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rvContent = rvContent;
        this.tvCancel = tvCancel;
        this.tvConfirm = tvConfirm;
        this.tvTitle = tvTitle;
    }

    @NonNull
    public static DialogCenterSelectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DialogCenterSelectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The resource system may pick the default or the sw600dp version of the layout, and
        // inflateInternal returns the subclass that matches the one actually inflated.
        return ViewDataBinding.<DialogCenterSelectBinding>inflateInternal(inflater, R.layout.dialog_center_select, root, attachToRoot, component);
    }

    @NonNull
    public static DialogCenterSelectBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DialogCenterSelectBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Passes a null parent with attach false, so the root's XML layout params are not applied;
        // use the three-argument form when a container is known.
        return ViewDataBinding.<DialogCenterSelectBinding>inflateInternal(inflater, R.layout.dialog_center_select, null, false, component);
    }

    public static DialogCenterSelectBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DialogCenterSelectBinding bind(@NonNull View view, @Nullable Object component) {
        return (DialogCenterSelectBinding)bind(component, view, R.layout.dialog_center_select);
    }
}
