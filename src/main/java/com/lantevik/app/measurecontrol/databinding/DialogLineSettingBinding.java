/*
 * Exposes the grid and two buttons of dialog_line_setting as final fields and builds the binding
 * through static factories. The inflate and bind overloads without a component pass
 * DataBindingUtil's default component to the deprecated ones, which use
 * R.layout.dialog_line_setting with ViewDataBinding; the concrete subclass sets each field once
 * through the protected constructor.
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
 * Binding for dialog_line_setting: the line grid and the two buttons of LineSettingDialogNew.
 */
public abstract class DialogLineSettingBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.GridView gridView;
    @NonNull
    public final android.widget.TextView tvCancel;
    @NonNull
    public final android.widget.TextView tvConfirm;

    /**
     * The subclass passes the views already cast from its mapped array, in the order gridView,
     * tvCancel, tvConfirm.
     */
    protected DialogLineSettingBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.GridView gridView
        , android.widget.TextView tvCancel
        , android.widget.TextView tvConfirm
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.gridView = gridView;
        this.tvCancel = tvCancel;
        this.tvConfirm = tvConfirm;
    }

    @NonNull
    public static DialogLineSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DialogLineSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal returns the concrete subclass that matches the inflated layout, typed
        // here as DialogLineSettingBinding.
        return ViewDataBinding.<DialogLineSettingBinding>inflateInternal(inflater, R.layout.dialog_line_setting, root, attachToRoot, component);
    }

    @NonNull
    public static DialogLineSettingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DialogLineSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Null parent and attach false: the root is not added anywhere and its XML layout params
        // are not applied.
        return ViewDataBinding.<DialogLineSettingBinding>inflateInternal(inflater, R.layout.dialog_line_setting, null, false, component);
    }

    public static DialogLineSettingBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DialogLineSettingBinding bind(@NonNull View view, @Nullable Object component) {
        // Wraps a view already inflated from dialog_line_setting instead of inflating a new one.
        return (DialogLineSettingBinding)bind(component, view, R.layout.dialog_line_setting);
    }
}
