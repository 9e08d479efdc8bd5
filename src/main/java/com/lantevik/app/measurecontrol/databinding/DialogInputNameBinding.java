/*
 * Exposes the name field and two buttons of dialog_input_name as final fields, and creates
 * bindings through static factories. The non-deprecated inflate and bind overloads pass
 * DataBindingUtil's default component to the deprecated ones, which inflate or bind
 * R.layout.dialog_input_name through ViewDataBinding; the concrete subclass then fills the fields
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
 * Binding for dialog_input_name: the name field and the two buttons of InputNameDialog.
 */
public abstract class DialogInputNameBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.EditText etVFileName;
    @NonNull
    public final android.widget.TextView tvCancel;
    @NonNull
    public final android.widget.TextView tvConfirm;

    /**
     * The subclass passes the views already cast; _localFieldCount sizes the observable tracking
     * in ViewDataBinding.
     */
    protected DialogInputNameBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.EditText etVFileName
        , android.widget.TextView tvCancel
        , android.widget.TextView tvConfirm
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.etVFileName = etVFileName;
        this.tvCancel = tvCancel;
        this.tvConfirm = tvConfirm;
    }

    @NonNull
    public static DialogInputNameBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DialogInputNameBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The resource system may supply the sw600dp version of the layout, and inflateInternal
        // returns the subclass for whichever one was inflated.
        return ViewDataBinding.<DialogInputNameBinding>inflateInternal(inflater, R.layout.dialog_input_name, root, attachToRoot, component);
    }

    @NonNull
    public static DialogInputNameBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DialogInputNameBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Null parent and no attach: the caller adds the root to a window or container later.
        return ViewDataBinding.<DialogInputNameBinding>inflateInternal(inflater, R.layout.dialog_input_name, null, false, component);
    }

    public static DialogInputNameBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DialogInputNameBinding bind(@NonNull View view, @Nullable Object component) {
        return (DialogInputNameBinding)bind(component, view, R.layout.dialog_input_name);
    }
}
