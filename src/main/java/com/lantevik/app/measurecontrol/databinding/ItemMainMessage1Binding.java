/*
 * Holds the background and title views of item_main_message1, together with two bindable
 * variables: a SupplyAndDemandModel and a SupplyAndDemandViewModel.ViewHolder. The getters return
 * the stored fields. The abstract setters belong to the subclass, which stores the value, marks it
 * dirty and schedules a rebind. The static inflate and bind methods resolve the layout through
 * R.layout.item_main_message1 and use DataBindingUtil's default component when none is given.
 */
package com.lantevik.app.measurecontrol.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lantevik.app.measurecontrol.R;

/**
 * Base binding for item_main_message1, one supply-and-demand message: its text and the row
 * background.
 */
public abstract class ItemMainMessage1Binding extends ViewDataBinding {

    @NonNull
    public final android.widget.RelativeLayout bgview;
    @NonNull
    public final android.widget.TextView lblTitle;
    @Bindable
    protected com.lantevik.app.measurecontrol.ui.m.SupplyAndDemandModel mModel;
    @Bindable
    protected com.lantevik.app.measurecontrol.ui.vm.SupplyAndDemandViewModel.ViewHolder mHolder;

    protected ItemMainMessage1Binding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.RelativeLayout bgview
        , android.widget.TextView lblTitle
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bgview = bgview;
        this.lblTitle = lblTitle;
    }

    /**
     * Implementations must store the value in mModel, because getModel reads that field.
     */
    public abstract void setModel(@Nullable com.lantevik.app.measurecontrol.ui.m.SupplyAndDemandModel model);

    /**
     * Returns the value last set, which is null before the first setModel.
     */
    @Nullable
    public com.lantevik.app.measurecontrol.ui.m.SupplyAndDemandModel getModel() {
        return mModel;
    }

    public abstract void setHolder(@Nullable com.lantevik.app.measurecontrol.ui.vm.SupplyAndDemandViewModel.ViewHolder holder);

    /**
     * Returns the holder last passed to setHolder, or null if none has been set.
     */
    @Nullable
    public com.lantevik.app.measurecontrol.ui.vm.SupplyAndDemandViewModel.ViewHolder getHolder() {
        return mHolder;
    }

    @NonNull
    public static ItemMainMessage1Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemMainMessage1Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot false, a non-null root still supplies layout parameters for the
        // inflated view.
        return ViewDataBinding.<ItemMainMessage1Binding>inflateInternal(inflater, R.layout.item_main_message1, root, attachToRoot, component);
    }

    @NonNull
    public static ItemMainMessage1Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemMainMessage1Binding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ItemMainMessage1Binding>inflateInternal(inflater, R.layout.item_main_message1, null, false, component);
    }

    public static ItemMainMessage1Binding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemMainMessage1Binding bind(@NonNull View view, @Nullable Object component) {
        // ViewDataBinding uses the layout id to choose the binding class for an existing view.
        return (ItemMainMessage1Binding)bind(component, view, R.layout.item_main_message1);
    }
}
