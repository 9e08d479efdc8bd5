/*
 * Declares the binding for a measure row: it keeps the row's root LinearLayout and ImageView,
 * holds a MeasureLibObject in mMeasureObject, and leaves setMeasureObject to a subclass.
 */
package com.lantevik.app.measurecontrol.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.lantevik.app.measurecontrol.ui.m.MeasureLibObject;

public abstract class MeasureItemBinding extends ViewDataBinding {

    protected MeasureLibObject mMeasureObject;

    public final ImageView imageView;
    public final LinearLayout rootLayout;

    protected MeasureItemBinding(Object bindingComponent, View root
            , int localFieldCount
            , LinearLayout rootLayout
            , ImageView imageView
    ) {
        super(bindingComponent, root, localFieldCount);

        this.imageView = imageView;
        this.rootLayout = rootLayout;
    }

    public abstract void setMeasureObject(MeasureLibObject MeasureObject);

}
