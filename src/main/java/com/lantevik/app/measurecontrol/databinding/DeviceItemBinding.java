/*
 * Declares the binding for a device row: it keeps the row's root LinearLayout and ImageView, and
 * holds the MeasureOfDeviceLibObject in mMeasureObject once a subclass's setMeasureObject receives
 * it.
 */
package com.lantevik.app.measurecontrol.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.lantevik.app.measurecontrol.ui.m.MeasureOfDeviceLibObject;

public abstract class DeviceItemBinding extends ViewDataBinding {

    /**
     * Null until setMeasureObject runs; the subclass reads it when bindings execute.
     */
    protected MeasureOfDeviceLibObject mMeasureObject;

    public final ImageView imageView;
    public final LinearLayout rootLayout;

    protected DeviceItemBinding(Object bindingComponent, View root
            , int localFieldCount
            , LinearLayout rootLayout
            , ImageView imageView
    ) {
        super(bindingComponent, root, localFieldCount);

        this.imageView = imageView;
        this.rootLayout = rootLayout;
    }

    public abstract void setMeasureObject(MeasureOfDeviceLibObject MeasureObject);

}
