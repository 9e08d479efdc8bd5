/*
 * Declares the views and model slot for the activity_device_list layout, a RelativeLayout root and
 * a RecyclerView, and offers static factories that inflate that layout or bind an already inflated
 * view. Each factory without a component argument passes DataBindingUtil's default component to
 * its deprecated overload. That overload hands the layout id to ViewDataBinding, while subclasses
 * supply setModel and the binding logic.
 */
package com.lantevik.app.measurecontrol.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.recyclerview.widget.RecyclerView;

import com.lantevik.app.measurecontrol.ui.vm.DeviceListViewModel;

public abstract class ActivityDeviceListBinding extends androidx.databinding.ViewDataBinding {

    /**
     * Holds the model last passed to setModel by a subclass. getModel returns it unchanged, so it
     * is null until a model is set.
     */
    @Bindable
    protected DeviceListViewModel mModel;
        @NonNull
        public final RelativeLayout activityDeviceList;
        @NonNull
        public final RecyclerView measureList;

    /**
     * The views arrive already located by the subclass, and _localFieldCount tells the base class
     * how many observable fields the subclass watches.
     */
    protected ActivityDeviceListBinding(Object _bindingComponent, View _root, int _localFieldCount
        , RelativeLayout activityDeviceList, RecyclerView measureList) {
        super(_bindingComponent, _root, _localFieldCount);
        this.activityDeviceList = activityDeviceList;
        this.measureList = measureList;
    }
    public abstract void setModel(@Nullable DeviceListViewModel Model);
    @Nullable
    public DeviceListViewModel getModel() {
        return mModel;
    }

    @NonNull
    public static ActivityDeviceListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * This method receives DataBindingComponent instance as type Object instead of
     * type DataBindingComponent.
     */
    @Deprecated
    @NonNull
    public static ActivityDeviceListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The component arrives as a plain Object and goes to inflateInternal together with this
        // layout's resource id. attachToRoot decides whether the inflated view is added to root.
        return androidx.databinding.ViewDataBinding.<ActivityDeviceListBinding>inflateInternal(inflater, com.lantevik.app.measurecontrol.R.layout.activity_device_list, root, attachToRoot, component);
    }
    @NonNull
    public static ActivityDeviceListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * This method receives DataBindingComponent instance as type Object instead of
     * type DataBindingComponent.
     */
    @Deprecated
    @NonNull
    public static ActivityDeviceListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // This overload inflates with no parent and attachToRoot false, so the caller must place
        // the returned root view into a hierarchy itself.
        return androidx.databinding.ViewDataBinding.<ActivityDeviceListBinding>inflateInternal(inflater, com.lantevik.app.measurecontrol.R.layout.activity_device_list, null, false, component);
    }
    @NonNull
    public static ActivityDeviceListBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * This method receives DataBindingComponent instance as type Object instead of
     * type DataBindingComponent.
     */
    @Deprecated
    @NonNull
    public static ActivityDeviceListBinding bind(@NonNull View view, @Nullable Object component) {
        // The activity_device_list layout id is passed so the base bind builds the binding for
        // this layout, and its result is cast to this type.
        return (ActivityDeviceListBinding)bind(component, view, com.lantevik.app.measurecontrol.R.layout.activity_device_list);
    }
}
