/*
 * Holds typed references to seven views of the activity_old_adxyz layout in final fields that the
 * protected constructor sets once, after a subclass has located the views. The static inflate and
 * bind methods are the entry points. The overloads without a component fill in DataBindingUtil's
 * default component, and the others hand the layout id to ViewDataBinding, which returns the
 * binding for that layout. There is no model variable, so callers read and write the views
 * directly through these fields.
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
 * Binding for activity_old_adxyz. It only exposes its views and has no model variable.
 */
public abstract class ActivityOldAdxyzBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.Button btnConfirm;
    @NonNull
    public final android.widget.EditText etAddtValue;
    @NonNull
    public final android.widget.EditText etLineValue;
    @NonNull
    public final android.widget.EditText etStartValue;
    @NonNull
    public final android.widget.EditText etTFileName;
    @NonNull
    public final android.widget.TextView tvRFile;
    @NonNull
    public final android.widget.TextView tvRFileKey;

    /**
     * Views arrive in this order. _localFieldCount is the number of observable objects the
     * subclass watches, which is zero in ActivityOldAdxyzBindingImpl.
     */
    protected ActivityOldAdxyzBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.Button btnConfirm
        , android.widget.EditText etAddtValue
        , android.widget.EditText etLineValue
        , android.widget.EditText etStartValue
        , android.widget.EditText etTFileName
        , android.widget.TextView tvRFile
        , android.widget.TextView tvRFileKey
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnConfirm = btnConfirm;
        this.etAddtValue = etAddtValue;
        this.etLineValue = etLineValue;
        this.etStartValue = etStartValue;
        this.etTFileName = etTFileName;
        this.tvRFile = tvRFile;
        this.tvRFileKey = tvRFileKey;
    }

    /**
     * With attachToRoot false, root only supplies layout parameters and the inflated view is not
     * added to it.
     */
    @NonNull
    public static ActivityOldAdxyzBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityOldAdxyzBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The type argument makes the binding returned for R.layout.activity_old_adxyz come back
        // as this type.
        return ViewDataBinding.<ActivityOldAdxyzBinding>inflateInternal(inflater, R.layout.activity_old_adxyz, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityOldAdxyzBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityOldAdxyzBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With a null parent and attachToRoot false, the inflated view has no parent to take
        // layout parameters from.
        return ViewDataBinding.<ActivityOldAdxyzBinding>inflateInternal(inflater, R.layout.activity_old_adxyz, null, false, component);
    }

    /**
     * This binds to a view that is already inflated instead of inflating a new one.
     */
    public static ActivityOldAdxyzBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityOldAdxyzBinding bind(@NonNull View view, @Nullable Object component) {
        // The view is expected to be the root of activity_old_adxyz, since the result is cast to
        // this binding type.
        return (ActivityOldAdxyzBinding)bind(component, view, R.layout.activity_old_adxyz);
    }
}
