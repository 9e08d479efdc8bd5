/*
 * Abstract binding for the fragment_order_list_item row layout. It holds the summary and title
 * TextViews plus two bindable variables, an Order model and an OrderListViewModel.ViewHolder. A
 * concrete subclass implements the two setters that schedule view updates. Every static inflate
 * and bind overload resolves to that row layout, and the non-deprecated ones use DataBindingUtil's
 * default component.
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
import com.lantevik.app.measurecontrol.ui.m.Order;
import com.lantevik.app.measurecontrol.ui.vm.OrderListViewModel;

public abstract class FragmentOrderListItemBinding extends ViewDataBinding {
    @NonNull
    public final TextView summary;
    @NonNull
    public final TextView title;
    @Bindable
    protected Order mModel;
    @Bindable
    protected OrderListViewModel.ViewHolder mHolder;

    /**
     * The subclass passes in the views it has already located; they are stored in final fields and
     * never reassigned.
     */
    protected FragmentOrderListItemBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView summary, TextView title) {
        super(_bindingComponent, _root, _localFieldCount);
        this.summary = summary;
        this.title = title;
    }

    public abstract void setModel(@Nullable Order model);

    @Nullable
    public Order getModel() {
        return mModel;
    }

    /**
     * The holder is a second bindable input beside the model, so row views can take values from
     * both the Order and the holder.
     */
    public abstract void setHolder(@Nullable OrderListViewModel.ViewHolder holder);

    @Nullable
    public OrderListViewModel.ViewHolder getHolder() {
        return mHolder;
    }

    @NonNull
    public static FragmentOrderListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentOrderListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (FragmentOrderListItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_order_list_item, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentOrderListItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentOrderListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return (FragmentOrderListItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_order_list_item, null, false, bindingComponent);
    }

    public static FragmentOrderListItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentOrderListItemBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Wraps an already inflated view instead of inflating one; the cast assumes the view
        // really comes from fragment_order_list_item.
        return (FragmentOrderListItemBinding) bind(bindingComponent, view, R.layout.fragment_order_list_item);
    }
}
