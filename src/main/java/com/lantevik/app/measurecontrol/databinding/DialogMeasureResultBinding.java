/*
 * Exposes the result RecyclerView and the two buttons of dialog_measure_result as final fields
 * that the protected constructor sets. The static inflate and bind methods resolve the binding
 * through ViewDataBinding from R.layout.dialog_measure_result. The object returned is therefore
 * whichever subclass matches the layout variant that was inflated, such as the sw600dp one on
 * screens at least 600dp in their smallest width.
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
 * Binding for dialog_measure_result: result grid and the two buttons of MeasureResultDialog.
 */
public abstract class DialogMeasureResultBinding extends ViewDataBinding {

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView rvContent;
    @NonNull
    public final android.widget.TextView tvCancel;
    @NonNull
    public final android.widget.TextView tvConfirm;

    /**
     * Both layout variants feed the same three views, so code that uses these fields works with
     * either one.
     */
    protected DialogMeasureResultBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.recyclerview.widget.RecyclerView rvContent
        , android.widget.TextView tvCancel
        , android.widget.TextView tvConfirm
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rvContent = rvContent;
        this.tvCancel = tvCancel;
        this.tvConfirm = tvConfirm;
    }

    /**
     * root only supplies layout parameters unless attachToRoot is true, in which case the view is
     * also added to it.
     */
    @NonNull
    public static DialogMeasureResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DialogMeasureResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<DialogMeasureResultBinding>inflateInternal(inflater, R.layout.dialog_measure_result, root, attachToRoot, component);
    }

    /**
     * Shorthand for no parent, no attachment and the default component.
     */
    @NonNull
    public static DialogMeasureResultBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DialogMeasureResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<DialogMeasureResultBinding>inflateInternal(inflater, R.layout.dialog_measure_result, null, false, component);
    }

    /**
     * Wraps an existing dialog_measure_result tree instead of inflating a new one.
     */
    public static DialogMeasureResultBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Casts whatever binding the base bind returns for this layout.
     */
    @Deprecated
    public static DialogMeasureResultBinding bind(@NonNull View view, @Nullable Object component) {
        return (DialogMeasureResultBinding)bind(component, view, R.layout.dialog_measure_result);
    }
}
