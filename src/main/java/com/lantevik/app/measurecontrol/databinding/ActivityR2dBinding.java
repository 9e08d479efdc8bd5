/*
 * Base binding type for the activity_r2d layout: it holds final references to nine views that the
 * subclass pulls out of the inflated layout, and it offers static inflate and bind entry points.
 * It declares no bindable variables. Each overload without a component argument forwards to its
 * deprecated twin with DataBindingUtil.getDefaultComponent(). The twins do the work through
 * inflateInternal or bind with R.layout.activity_r2d.
 */
package com.lantevik.app.measurecontrol.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lantevik.app.measurecontrol.R;

public abstract class ActivityR2dBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.Button btnConfirm;
    @NonNull
    public final android.widget.EditText etBValue;
    @NonNull
    public final android.widget.EditText etCValue;
    @NonNull
    public final android.widget.EditText etTFileName;
    @NonNull
    public final com.google.android.material.textfield.TextInputLayout tvBKey;
    @NonNull
    public final com.google.android.material.textfield.TextInputLayout tvCKey;
    @NonNull
    public final android.widget.TextView tvRFile;
    @NonNull
    public final android.widget.TextView tvRFileKey;
    @NonNull
    public final com.google.android.material.textfield.TextInputLayout tvTFileKey;

    protected ActivityR2dBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.Button btnConfirm
        , android.widget.EditText etBValue
        , android.widget.EditText etCValue
        , android.widget.EditText etTFileName
        , com.google.android.material.textfield.TextInputLayout tvBKey
        , com.google.android.material.textfield.TextInputLayout tvCKey
        , android.widget.TextView tvRFile
        , android.widget.TextView tvRFileKey
        , com.google.android.material.textfield.TextInputLayout tvTFileKey
    ) {
        // The subclass passes 0 as the local field count, since nothing in this layout is
        // observed.
        super(_bindingComponent, _root, _localFieldCount);
        this.btnConfirm = btnConfirm;
        this.etBValue = etBValue;
        this.etCValue = etCValue;
        this.etTFileName = etTFileName;
        this.tvBKey = tvBKey;
        this.tvCKey = tvCKey;
        this.tvRFile = tvRFile;
        this.tvRFileKey = tvRFileKey;
        this.tvTFileKey = tvTFileKey;
    }

    @NonNull
    public static ActivityR2dBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ActivityR2dBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // With a non-null root, attachToRoot decides whether the inflated layout is added to it;
        // with attachToRoot false, root only supplies layout parameters.
        return (ActivityR2dBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_r2d, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityR2dBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ActivityR2dBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Inflates with no parent and without attaching, so the caller has to add the returned
        // root view itself.
        return (ActivityR2dBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_r2d, null, false, bindingComponent);
    }
    @NonNull
    public static ActivityR2dBinding bind(@NonNull android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ActivityR2dBinding bind(@NonNull android.view.View view, @Nullable Object bindingComponent) {
        // Binds a view hierarchy already inflated from activity_r2d instead of inflating a new
        // one.
        return (ActivityR2dBinding)bind(bindingComponent, view, R.layout.activity_r2d);
    }
}
