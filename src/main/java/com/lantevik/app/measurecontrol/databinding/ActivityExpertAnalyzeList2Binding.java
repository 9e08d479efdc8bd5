/*
 * Declares the views for the activity_expert_analyze_list2 layout, plus a slot for an
 * ExpertAnalyzeViewModel2. The views are an NsRefreshLayout, an ImageView, two RadioButtons, a
 * RadioGroup and a RecyclerView. Static factories inflate that layout or bind an existing view,
 * and the overloads without a component forward DataBindingUtil's default component to the
 * deprecated ones, which pass the layout id to ViewDataBinding. Subclasses must implement setModel
 * and perform the actual binding.
 */
package com.lantevik.app.measurecontrol.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;

import com.lantevik.app.measurecontrol.ui.vm.ExpertAnalyzeViewModel2;

public abstract class ActivityExpertAnalyzeList2Binding extends androidx.databinding.ViewDataBinding {

    /**
     * Holds the model a subclass stores in setModel. getModel returns this field directly, so it
     * is null until a model is set.
     */
    @Bindable
    protected ExpertAnalyzeViewModel2 mModel;
        @NonNull
        public final com.xlf.nrl.NsRefreshLayout activityMyAdviceList;
        @NonNull
        public final android.widget.ImageView backBtn;
        @NonNull
        public final android.widget.RadioButton btnMy;
        @NonNull
        public final android.widget.RadioButton btnOther;
        @NonNull
        public final android.widget.RadioGroup radiogroup;
        @NonNull
        public final androidx.recyclerview.widget.RecyclerView recyclerview1;

    /**
     * All six views are passed in already found by the subclass. _localFieldCount tells the base
     * class how many observable fields the subclass watches.
     */
    protected ActivityExpertAnalyzeList2Binding(Object _bindingComponent, View _root, int _localFieldCount
        , com.xlf.nrl.NsRefreshLayout activityMyAdviceList, android.widget.ImageView backBtn, android.widget.RadioButton btnMy, android.widget.RadioButton btnOther, android.widget.RadioGroup radiogroup, androidx.recyclerview.widget.RecyclerView recyclerview1) {
        super(_bindingComponent, _root, _localFieldCount);
        this.activityMyAdviceList = activityMyAdviceList;
        this.backBtn = backBtn;
        this.btnMy = btnMy;
        this.btnOther = btnOther;
        this.radiogroup = radiogroup;
        this.recyclerview1 = recyclerview1;
    }
    public abstract void setModel(@Nullable ExpertAnalyzeViewModel2 Model);
    @Nullable
    public ExpertAnalyzeViewModel2 getModel() {
        return mModel;
    }

    @NonNull
    public static ActivityExpertAnalyzeList2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * This method receives DataBindingComponent instance as type Object instead of
     * type DataBindingComponent.
     */
    @Deprecated
    @NonNull
    public static ActivityExpertAnalyzeList2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The Object component and this layout's resource id go straight to inflateInternal, and
        // attachToRoot controls whether the new view joins root.
        return androidx.databinding.ViewDataBinding.<ActivityExpertAnalyzeList2Binding>inflateInternal(inflater, com.lantevik.app.measurecontrol.R.layout.activity_expert_analyze_list2, root, attachToRoot, component);
    }
    @NonNull
    public static ActivityExpertAnalyzeList2Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * This method receives DataBindingComponent instance as type Object instead of
     * type DataBindingComponent.
     */
    @Deprecated
    @NonNull
    public static ActivityExpertAnalyzeList2Binding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent is given and attachToRoot is false, so the returned root view is detached and
        // the caller must add it to a hierarchy.
        return androidx.databinding.ViewDataBinding.<ActivityExpertAnalyzeList2Binding>inflateInternal(inflater, com.lantevik.app.measurecontrol.R.layout.activity_expert_analyze_list2, null, false, component);
    }
    @NonNull
    public static ActivityExpertAnalyzeList2Binding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * This method receives DataBindingComponent instance as type Object instead of
     * type DataBindingComponent.
     */
    @Deprecated
    @NonNull
    public static ActivityExpertAnalyzeList2Binding bind(@NonNull View view, @Nullable Object component) {
        // The activity_expert_analyze_list2 layout id selects the binding the base bind creates,
        // and the result is cast to this type.
        return (ActivityExpertAnalyzeList2Binding)bind(component, view, com.lantevik.app.measurecontrol.R.layout.activity_expert_analyze_list2);
    }
}
