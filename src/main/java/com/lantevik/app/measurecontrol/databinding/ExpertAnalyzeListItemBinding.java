/*
 * Abstract binding for the expert_analyze_list_item layout. It holds the layout's four TextViews
 * and two bindable variables, an ExpertAnalyze2 model and an ExpertAnalyzeViewModel.ViewHolder,
 * whose setters a concrete subclass implements to schedule view updates. Every static inflate and
 * bind overload resolves to that layout resource, and the non-deprecated ones supply
 * DataBindingUtil's default component.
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
import com.lantevik.app.measurecontrol.ui.m.ExpertAnalyze2;
import com.lantevik.app.measurecontrol.ui.vm.ExpertAnalyzeViewModel;

public abstract class ExpertAnalyzeListItemBinding extends ViewDataBinding {
    @NonNull
    public final TextView content;
    @NonNull
    public final TextView datetime;
    @NonNull
    public final TextView status;
    @NonNull
    public final TextView title;
    @Bindable
    protected ExpertAnalyze2 mModel;
    @Bindable
    protected ExpertAnalyzeViewModel.ViewHolder mHolder;

    /**
     * The subclass passes in views it has already found and cast; this constructor only stores
     * them in final fields.
     */
    protected ExpertAnalyzeListItemBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView content, TextView datetime, TextView status, TextView title) {
        super(_bindingComponent, _root, _localFieldCount);
        this.content = content;
        this.datetime = datetime;
        this.status = status;
        this.title = title;
    }

    /**
     * An implementation must both store the value in mModel and mark it dirty. Assigning mModel
     * alone would change what getModel returns without refreshing any view.
     */
    public abstract void setModel(@Nullable ExpertAnalyze2 model);

    @Nullable
    public ExpertAnalyze2 getModel() {
        return mModel;
    }

    public abstract void setHolder(@Nullable ExpertAnalyzeViewModel.ViewHolder holder);

    @Nullable
    public ExpertAnalyzeViewModel.ViewHolder getHolder() {
        return mHolder;
    }

    @NonNull
    public static ExpertAnalyzeListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Passing a parent with attachToRoot false lets the inflated row take layout parameters
        // from the parent without being added to it, the usual pattern when a list adapter creates
        // rows.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ExpertAnalyzeListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (ExpertAnalyzeListItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.expert_analyze_list_item, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ExpertAnalyzeListItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ExpertAnalyzeListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // No parent is given, so the root's XML layout parameters are not resolved against any
        // container, and the caller must attach getRoot() itself.
        return (ExpertAnalyzeListItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.expert_analyze_list_item, null, false, bindingComponent);
    }

    public static ExpertAnalyzeListItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ExpertAnalyzeListItemBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Wraps an already inflated view of this layout instead of inflating a new one.
        return (ExpertAnalyzeListItemBinding) bind(bindingComponent, view, R.layout.expert_analyze_list_item);
    }
}
