/*
 * Exposes the seven views of dialog_mapping_3d as final public fields that the constructor sets
 * once: a close icon, a RecyclerView list, three radio buttons and two text buttons. The static
 * inflate and bind methods each delegate to ViewDataBinding with R.layout.dialog_mapping_3d, which
 * creates the concrete subclass for that layout. The overloads without a component substitute
 * DataBindingUtil's default one.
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
 * Binding for dialog_mapping_3d: the mapping type radio buttons, file list and buttons of
 * Mapping3DDialog.
 */
public abstract class DialogMapping3dBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.ImageView ivClose;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView lstItem;
    @NonNull
    public final android.widget.RadioButton rbDepth;
    @NonNull
    public final android.widget.RadioButton rbLine;
    @NonNull
    public final android.widget.RadioButton rbPoint;
    @NonNull
    public final android.widget.TextView tvCancel;
    @NonNull
    public final android.widget.TextView tvConfirm;

    /**
     * Parameters run in alphabetical order of field name, so a subclass must match each view to a
     * parameter by name, not by its slot in the bindings array.
     */
    protected DialogMapping3dBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView ivClose
        , androidx.recyclerview.widget.RecyclerView lstItem
        , android.widget.RadioButton rbDepth
        , android.widget.RadioButton rbLine
        , android.widget.RadioButton rbPoint
        , android.widget.TextView tvCancel
        , android.widget.TextView tvConfirm
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivClose = ivClose;
        this.lstItem = lstItem;
        this.rbDepth = rbDepth;
        this.rbLine = rbLine;
        this.rbPoint = rbPoint;
        this.tvCancel = tvCancel;
        this.tvConfirm = tvConfirm;
    }

    /**
     * When root is given it supplies layout parameters; attachToRoot decides whether the view is
     * also added to it.
     */
    @NonNull
    public static DialogMapping3dBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DialogMapping3dBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<DialogMapping3dBinding>inflateInternal(inflater, R.layout.dialog_mapping_3d, root, attachToRoot, component);
    }

    /**
     * Same as passing a null parent and false, and it goes through the two-argument overload.
     */
    @NonNull
    public static DialogMapping3dBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DialogMapping3dBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<DialogMapping3dBinding>inflateInternal(inflater, R.layout.dialog_mapping_3d, null, false, component);
    }

    /**
     * Wraps an already inflated dialog_mapping_3d tree rather than inflating a new one.
     */
    public static DialogMapping3dBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The component argument is passed through untyped to ViewDataBinding.bind.
     */
    @Deprecated
    public static DialogMapping3dBinding bind(@NonNull View view, @Nullable Object component) {
        return (DialogMapping3dBinding)bind(component, view, R.layout.dialog_mapping_3d);
    }
}
