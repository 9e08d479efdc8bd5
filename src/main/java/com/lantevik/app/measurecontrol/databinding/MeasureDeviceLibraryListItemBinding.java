/*
 * Declares the binding type that callers of the measure_device_library_list_item layout work with.
 * Its factory methods inflate the layout or attach to an existing one. setModel hands over the
 * item to show, and the syncState ImageView is exposed so callers can set it directly. The class
 * is abstract, so every binding returned is a subclass instance for the layout variant that was
 * inflated, such as the sw600dp one on screens at least 600dp wide.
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
 * Base binding for measure_device_library_list_item: a device of a measure library, its name and
 * date, and the sync-state icon that DeviceListViewModel sets.
 */
public abstract class MeasureDeviceLibraryListItemBinding extends ViewDataBinding {

    /**
     * Public and final so that code outside the binding can change the icon; no binding expression
     * in the subclasses writes to it.
     */
    @NonNull
    public final android.widget.ImageView syncState;
    @Bindable
    protected com.lantevik.app.measurecontrol.ui.m.MeasureOfDeviceLibObject mModel;

    protected MeasureDeviceLibraryListItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView syncState
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.syncState = syncState;
    }

    public abstract void setModel(@Nullable com.lantevik.app.measurecontrol.ui.m.MeasureOfDeviceLibObject model);

    @Nullable
    public com.lantevik.app.measurecontrol.ui.m.MeasureOfDeviceLibObject getModel() {
        return mModel;
    }

    @NonNull
    public static MeasureDeviceLibraryListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static MeasureDeviceLibraryListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<MeasureDeviceLibraryListItemBinding>inflateInternal(inflater, R.layout.measure_device_library_list_item, root, attachToRoot, component);
    }

    @NonNull
    public static MeasureDeviceLibraryListItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and without attaching, so the caller must add the returned root
        // view to a container itself.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static MeasureDeviceLibraryListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<MeasureDeviceLibraryListItemBinding>inflateInternal(inflater, R.layout.measure_device_library_list_item, null, false, component);
    }

    public static MeasureDeviceLibraryListItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static MeasureDeviceLibraryListItemBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes view is the root of measure_device_library_list_item; a view from
        // another layout gives another binding type, and the cast fails.
        return (MeasureDeviceLibraryListItemBinding)bind(component, view, R.layout.measure_device_library_list_item);
    }
}
