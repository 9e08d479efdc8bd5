/*
 * Declares the base binding for one package record row: it holds the row's three TextViews and the
 * PackageSummary.Package shown in them, and offers factories that inflate or bind
 * R.layout.activity_package_main_record_item. Subclasses implement setModel and the work of
 * writing the model into the views.
 */
package com.lantevik.app.measurecontrol.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lantevik.app.measurecontrol.R;
import com.lantevik.app.measurecontrol.ui.m.PackageSummary;

public abstract class ActivityPackageMainRecordItemBinding extends ViewDataBinding {
    @NonNull
    public final TextView datetime;
    @NonNull
    public final TextView offset;
    @NonNull
    public final TextView title;
    /**
     * Written by the subclass setModel; getModel only reads it back and returns null until a model
     * is set.
     */
    @Bindable
    protected PackageSummary.Package mModel;

    /**
     * _localFieldCount tells the base class how many observable slots the subclass needs; the
     * views arrive already located and cast by the subclass.
     */
    protected ActivityPackageMainRecordItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView datetime, TextView offset, TextView title) {
        super(_bindingComponent, _root, _localFieldCount);
        this.datetime = datetime;
        this.offset = offset;
        this.title = title;
    }
    public abstract void setModel(@Nullable PackageSummary.Package Model);
    @Nullable
    public PackageSummary.Package getModel() {
        return mModel;
    }
    @NonNull
    public static ActivityPackageMainRecordItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the app's default DataBindingComponent, which is null unless one has been set
        // through DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * This method receives DataBindingComponent instance as type Object instead of 
     * type DataBindingComponent.
     */
    @Deprecated
    @NonNull
    public static ActivityPackageMainRecordItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root
        , boolean attachToRoot, @Nullable Object bindingComponent) {
        // With attachToRoot false, root only supplies layout parameters and the caller must add
        // the returned root view itself.
        return ViewDataBinding.<ActivityPackageMainRecordItemBinding>inflateInternal(inflater, R.layout.activity_package_main_record_item, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityPackageMainRecordItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * This method receives DataBindingComponent instance as type Object instead of 
     * type DataBindingComponent.
     */
    @Deprecated
    @NonNull
    public static ActivityPackageMainRecordItemBinding inflate(@NonNull LayoutInflater inflater
        , @Nullable Object bindingComponent) {
        // Inflates with no parent, so the row's root view gets no layout parameters from a
        // container and is not attached.
        return ViewDataBinding.<ActivityPackageMainRecordItemBinding>inflateInternal(inflater, R.layout.activity_package_main_record_item, null, false, bindingComponent);
    }
    @NonNull
    public static ActivityPackageMainRecordItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * This method receives DataBindingComponent instance as type Object instead of 
     * type DataBindingComponent.
     */
    @Deprecated
    @NonNull
    public static ActivityPackageMainRecordItemBinding bind(@NonNull View view
        , @Nullable Object bindingComponent) {
        // The view is expected to be the root of the record row layout; the binding is looked up
        // by that layout id and cast to this type.
        return (ActivityPackageMainRecordItemBinding)bind(bindingComponent, view, R.layout.activity_package_main_record_item);
    }
}
