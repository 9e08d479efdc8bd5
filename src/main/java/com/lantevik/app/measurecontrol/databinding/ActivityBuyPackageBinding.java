/*
 * Declares the binding type for the buy-package layout. It exposes the root LinearLayout, a radio
 * button and a RecyclerView as public fields and keeps the bound SelectPackageViewModel. Its
 * static factories either inflate the layout or wrap a view that is already inflated. A subclass
 * must implement setModel. The factories pass the activity_buy_package layout id to the base
 * library's inflate and bind routines.
 */
package com.lantevik.app.measurecontrol.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.lantevik.app.measurecontrol.R;
import com.lantevik.app.measurecontrol.ui.vm.SelectPackageViewModel;

public abstract class ActivityBuyPackageBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout activityBuyPackage;
    @NonNull
    public final RadioButton otherTimeChk;
    @NonNull
    public final RecyclerView recyclerview;
    /**
     * The bindable model is read back through getModel and is assigned by the subclass's setModel.
     */
    @Bindable
    protected SelectPackageViewModel mModel;

    /**
     * The local field count tells the base class how many observable slots to allocate for change
     * listening.
     */
    protected ActivityBuyPackageBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout activityBuyPackage, RadioButton otherTimeChk, RecyclerView recyclerview) {
        super(_bindingComponent, _root, _localFieldCount);
        this.activityBuyPackage = activityBuyPackage;
        this.otherTimeChk = otherTimeChk;
        this.recyclerview = recyclerview;
    }

    public abstract void setModel(@Nullable SelectPackageViewModel model);

    @Nullable
    public SelectPackageViewModel getModel() {
        return mModel;
    }

    @NonNull
    public static ActivityBuyPackageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
                                                    boolean attachToRoot) {
        // Uses the app-wide default binding component. With attachToRoot true, the inflated layout
        // is added to root.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityBuyPackageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
                                                    @Nullable Object bindingComponent) {
        return ViewDataBinding.<ActivityBuyPackageBinding>inflateInternal(inflater, R.layout.activity_buy_package, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityBuyPackageBinding inflate(@NonNull LayoutInflater inflater) {
        // Also uses the default binding component, but inflates with no parent.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityBuyPackageBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Inflates with no parent and without attaching, so layout params from a parent are not
        // applied.
        return ViewDataBinding.<ActivityBuyPackageBinding>inflateInternal(inflater, R.layout.activity_buy_package, null, false, bindingComponent);
    }

    public static ActivityBuyPackageBinding bind(@NonNull View view) {
        // Wraps a view that is already inflated, using the default binding component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityBuyPackageBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The layout id selects which binding class the base library builds for the view; the
        // result is cast to this type.
        return (ActivityBuyPackageBinding)bind(bindingComponent, view, R.layout.activity_buy_package);
    }
}
