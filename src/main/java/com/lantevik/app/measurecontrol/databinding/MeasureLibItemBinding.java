/*
 * Abstract base that holds a MeasureLibObject variable for subclasses; its constructor passes only
 * the component, root and field count on to ViewDataBinding.
 */
package com.lantevik.app.measurecontrol.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.lantevik.app.measurecontrol.ui.m.MeasureLibObject;

public abstract class MeasureLibItemBinding extends ViewDataBinding {

    // variables
    protected MeasureLibObject measureLibObject;

    protected MeasureLibItemBinding(Object _bindingComponent, View _root, int _localFieldCount
                , com.facebook.drawee.view.SimpleDraweeView imageView
        ) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
