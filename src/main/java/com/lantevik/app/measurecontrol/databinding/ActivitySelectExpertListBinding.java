/*
 * Base binding type for activity_select_expert_list: it holds the five views that the subclass
 * maps from the layout, plus a SelectExpertListViewModel slot that subclasses fill through
 * setModel. The static inflate and bind overloads without a component use
 * DataBindingUtil.getDefaultComponent(). They forward to deprecated twins that inflate or bind
 * R.layout.activity_select_expert_list.
 */
package com.lantevik.app.measurecontrol.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lantevik.app.measurecontrol.R;

public abstract class ActivitySelectExpertListBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.LinearLayout activitySelectExpertList;
    @NonNull
    public final android.widget.RadioButton custom;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView list;
    @NonNull
    public final android.widget.RadioButton random;
    @NonNull
    public final android.widget.RadioGroup selectType;
    /**
     * Written only by a subclass's setModel; getModel returns null until a model has been set.
     */
    @Bindable
    protected com.lantevik.app.measurecontrol.ui.vm.SelectExpertListViewModel mModel;

    protected ActivitySelectExpertListBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.LinearLayout activitySelectExpertList
        , android.widget.RadioButton custom
        , androidx.recyclerview.widget.RecyclerView list
        , android.widget.RadioButton random
        , android.widget.RadioGroup selectType
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.activitySelectExpertList = activitySelectExpertList;
        this.custom = custom;
        this.list = list;
        this.random = random;
        this.selectType = selectType;
    }
    /**
     * Left to the subclass, which has to store the model in mModel for getModel to return it.
     */
    public abstract void setModel(@Nullable com.lantevik.app.measurecontrol.ui.vm.SelectExpertListViewModel Model);
    @Nullable
    public com.lantevik.app.measurecontrol.ui.vm.SelectExpertListViewModel getModel() {
        return mModel;
    }
    @NonNull
    public static ActivitySelectExpertListBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ActivitySelectExpertListBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // With a non-null root and attachToRoot false, root only supplies layout parameters and
        // the view is not added to it.
        return (ActivitySelectExpertListBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_select_expert_list, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivitySelectExpertListBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ActivitySelectExpertListBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object bindingComponent) {
        // No parent is given, so layout parameters declared on the layout's root element are not
        // applied.
        return (ActivitySelectExpertListBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_select_expert_list, null, false, bindingComponent);
    }
    @NonNull
    public static ActivitySelectExpertListBinding bind(@NonNull android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ActivitySelectExpertListBinding bind(@NonNull android.view.View view, @Nullable Object bindingComponent) {
        // Binds a view hierarchy already inflated from this layout instead of inflating a new one.
        return (ActivitySelectExpertListBinding)bind(bindingComponent, view, R.layout.activity_select_expert_list);
    }
}
