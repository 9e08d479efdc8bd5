/*
 * Abstract binding for the fragment_order_list layout. It exposes an NsRefreshLayout, a
 * RecyclerView and one bindable OrderListViewModel whose setter a concrete subclass implements.
 * Every static inflate and bind overload targets that layout, and the non-deprecated ones fall
 * back to DataBindingUtil's default component.
 */
package com.lantevik.app.measurecontrol.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.lantevik.app.measurecontrol.R;
import com.lantevik.app.measurecontrol.ui.vm.OrderListViewModel;
import com.xlf.nrl.NsRefreshLayout;

public abstract class FragmentOrderListBinding extends ViewDataBinding {
  @NonNull
  public final NsRefreshLayout activityMyAdviceList;

  @NonNull
  public final RecyclerView recyclerview;

  /**
   * Unlike the list row bindings, this model is observed. The subclass registers it, so property
   * changes reach the views without another setModel call.
   */
  @Bindable
  protected OrderListViewModel mModel;

  protected FragmentOrderListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      NsRefreshLayout activityMyAdviceList, RecyclerView recyclerview) {
    super(_bindingComponent, _root, _localFieldCount);
    this.activityMyAdviceList = activityMyAdviceList;
    this.recyclerview = recyclerview;
  }

  /**
   * An implementation must register the new model for change notifications as well as storing it,
   * or later property changes would never trigger a rebind.
   */
  public abstract void setModel(@Nullable OrderListViewModel model);

  @Nullable
  public OrderListViewModel getModel() {
    return mModel;
  }

  @NonNull
  public static FragmentOrderListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentOrderListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return (FragmentOrderListBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_order_list, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static FragmentOrderListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the caller must attach getRoot() to a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentOrderListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return (FragmentOrderListBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_order_list, null, false, bindingComponent);
  }

  public static FragmentOrderListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentOrderListBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // Wraps an existing view of fragment_order_list rather than inflating one.
    return (FragmentOrderListBinding)bind(bindingComponent, view, R.layout.fragment_order_list);
  }
}
