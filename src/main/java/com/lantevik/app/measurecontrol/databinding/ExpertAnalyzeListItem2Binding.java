/*
 * Base binding type for the expert_analyze_list_item2 layout. It holds the four TextViews that the
 * implementation finds in the layout, and the two @Bindable variables that its abstract setters
 * fill. The static inflate and bind methods are the entry points. The overloads without a
 * component pass DataBindingUtil's default component to the deprecated forms. Those forms either
 * inflate the layout through ViewDataBinding.inflateInternal or wrap an existing view, then cast
 * the result to this type.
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
import com.lantevik.app.measurecontrol.ui.vm.ExpertAnalyzeViewModel2;

/**
 * Base binding for expert_analyze_list_item2. It exposes the four TextViews and two variables: an
 * ExpertAnalyze2 model and an ExpertAnalyzeViewModel2.ViewHolder holder.
 */
public abstract class ExpertAnalyzeListItem2Binding extends ViewDataBinding {
    /**
     * The view fields are final, set once by the subclass through the constructor, and annotated
     * non-null.
     */
    @NonNull
    public final TextView content;
    @NonNull
    public final TextView datetime;
    @NonNull
    public final TextView status;
    @NonNull
    public final TextView title;
    /**
     * Assigned by the subclass's setModel. getModel returns whatever was last set, and null before
     * any set.
     */
    @Bindable
    protected ExpertAnalyze2 mModel;
    /**
     * Assigned by the subclass's setHolder and read back by getHolder.
     */
    @Bindable
    protected ExpertAnalyzeViewModel2.ViewHolder mHolder;

    /**
     * _localFieldCount is passed straight to ViewDataBinding. The four views come from the
     * subclass in the order content, datetime, status, title.
     */
    protected ExpertAnalyzeListItem2Binding(Object _bindingComponent, View _root, int _localFieldCount, TextView content, TextView datetime, TextView status, TextView title) {
        super(_bindingComponent, _root, _localFieldCount);
        this.content = content;
        this.datetime = datetime;
        this.status = status;
        this.title = title;
    }

    /**
     * Abstract so that the implementation can also mark its dirty state and ask for a rebind.
     */
    public abstract void setModel(@Nullable ExpertAnalyze2 model);

    @Nullable
    public ExpertAnalyze2 getModel() {
        return mModel;
    }

    public abstract void setHolder(@Nullable ExpertAnalyzeViewModel2.ViewHolder holder);

    @Nullable
    public ExpertAnalyzeViewModel2.ViewHolder getHolder() {
        return mHolder;
    }

    /**
     * When attachToRoot is true, the inflated layout is added to root.
     */
    @NonNull
    public static ExpertAnalyzeListItem2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ExpertAnalyzeListItem2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // The cast holds only while expert_analyze_list_item2 is bound to this class; any other
        // binding type throws ClassCastException.
        return (ExpertAnalyzeListItem2Binding) ViewDataBinding.inflateInternal(inflater, R.layout.expert_analyze_list_item2, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ExpertAnalyzeListItem2Binding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and without attaching, using the default component.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ExpertAnalyzeListItem2Binding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return (ExpertAnalyzeListItem2Binding) ViewDataBinding.inflateInternal(inflater, R.layout.expert_analyze_list_item2, null, false, bindingComponent);
    }

    /**
     * view must already be the root of an inflated expert_analyze_list_item2.
     */
    public static ExpertAnalyzeListItem2Binding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ExpertAnalyzeListItem2Binding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Wraps a view that is already inflated; the view must come from expert_analyze_list_item2.
        return (ExpertAnalyzeListItem2Binding) bind(bindingComponent, view, R.layout.expert_analyze_list_item2);
    }
}
