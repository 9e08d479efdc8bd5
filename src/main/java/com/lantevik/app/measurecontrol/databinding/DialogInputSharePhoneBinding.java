/*
 * Exposes four views of dialog_input_share_phone as final fields and creates the binding through
 * static factories. The plain inflate and bind overloads supply DataBindingUtil's default
 * component to the deprecated ones, which go through ViewDataBinding with
 * R.layout.dialog_input_share_phone; the subclass then hands the views to the protected
 * constructor, which stores them once.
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
 * Binding for dialog_input_share_phone: country code, phone field and the two buttons of
 * InputSharePhoneDialog.
 */
public abstract class DialogInputSharePhoneBinding extends ViewDataBinding {

    /**
     * Same name as the input field of DialogInputNameBinding, but the two classes are unrelated,
     * so one binding cannot be used in place of the other.
     */
    @NonNull
    public final android.widget.EditText etVFileName;
    @NonNull
    public final android.widget.TextView tvCancel;
    @NonNull
    public final android.widget.TextView tvConfirm;
    @NonNull
    public final android.widget.TextView tvCountry;

    /**
     * Argument order is etVFileName, tvCancel, tvConfirm, tvCountry; a subclass must cast its
     * mapped views in this order.
     */
    protected DialogInputSharePhoneBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.EditText etVFileName
        , android.widget.TextView tvCancel
        , android.widget.TextView tvConfirm
        , android.widget.TextView tvCountry
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.etVFileName = etVFileName;
        this.tvCancel = tvCancel;
        this.tvConfirm = tvConfirm;
        this.tvCountry = tvCountry;
    }

    @NonNull
    public static DialogInputSharePhoneBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DialogInputSharePhoneBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Honors attachToRoot: with true and a non-null root, the inflated view is added to root.
        return ViewDataBinding.<DialogInputSharePhoneBinding>inflateInternal(inflater, R.layout.dialog_input_share_phone, root, attachToRoot, component);
    }

    @NonNull
    public static DialogInputSharePhoneBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DialogInputSharePhoneBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Null parent, so the root's XML layout params are not applied.
        return ViewDataBinding.<DialogInputSharePhoneBinding>inflateInternal(inflater, R.layout.dialog_input_share_phone, null, false, component);
    }

    public static DialogInputSharePhoneBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DialogInputSharePhoneBinding bind(@NonNull View view, @Nullable Object component) {
        return (DialogInputSharePhoneBinding)bind(component, view, R.layout.dialog_input_share_phone);
    }
}
