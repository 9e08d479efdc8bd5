/*
 * Abstract base for a package record row, holding the date, offset and title TextViews and the
 * PackageSummary.Package that subclasses assign through setPackage.
 */
package com.lantevik.app.measurecontrol.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.lantevik.app.measurecontrol.ui.m.PackageSummary;

/**
 * 包记录。
 */
public abstract class PackageItemBinding extends ViewDataBinding {

    public final TextView dateView;
    public final TextView offsetView;
    public final TextView titleView;
    /**
     * Null until setPackage runs; PackageRecordBinding reads it in executeBindings to fill these
     * three views and its own expiry view.
     */
    protected PackageSummary.Package packageInfo;

    protected PackageItemBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView dateView, TextView offsetView, TextView titleView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.dateView = dateView;
        this.offsetView = offsetView;
        this.titleView = titleView;
    }

    public abstract void setPackage(PackageSummary.Package item);
}
