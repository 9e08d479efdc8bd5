/*
 * Declares the bound views and the one model variable of the device search layout: a LinearLayout,
 * a RecyclerView named list, and a DeviceSearchViewModel. setModel is abstract and left to a
 * subclass, while getModel returns the stored field. The static inflate and bind methods build or
 * attach an instance for R.layout.activity_devcie_search, and the shorter forms fall back to
 * DataBindingUtil's default component.
 */
package com.lantevik.app.measurecontrol.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.lantevik.app.measurecontrol.R;
import com.lantevik.app.measurecontrol.ui.vm.DeviceSearchViewModel;

public abstract class ActivityDevcieSearchBinding extends ViewDataBinding {
  /**
   * Null until a subclass stores a model through setModel, so getModel may return null.
   */
  @Bindable
  protected DeviceSearchViewModel mModel;

  @NonNull
  public final LinearLayout activityDevcieSearch;

  @NonNull
  public final RecyclerView list;

  /**
   * The view references are fixed at construction and never reassigned.
   */
  protected ActivityDevcieSearchBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout activityDevcieSearch, RecyclerView list) {
    super(_bindingComponent, _root, _localFieldCount);
    this.activityDevcieSearch = activityDevcieSearch;
    this.list = list;
  }

  public abstract void setModel(@Nullable DeviceSearchViewModel model);

  @Nullable
  public DeviceSearchViewModel getModel() {
    return mModel;
  }

  @NonNull
  public static ActivityDevcieSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true, the inflated layout is added to root immediately, following
    // LayoutInflater rules.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of 
   * type DataBindingComponent.
   * @deprecated use {@link DataBindingUtil#inflate(LayoutInflater, int, ViewGroup, boolean, androidx.databinding.DataBindingComponent)}
   */
  @Deprecated
  @NonNull
  public static ActivityDevcieSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ActivityDevcieSearchBinding)ViewDataBinding.<ActivityDevcieSearchBinding>inflateInternal(inflater, com.lantevik.app.measurecontrol.R.layout.activity_devcie_search, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityDevcieSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of 
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static ActivityDevcieSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // This overload uses no parent and does not attach, so no parent layout parameters are applied
    // to the root view.
    return (ActivityDevcieSearchBinding)ViewDataBinding.<ActivityDevcieSearchBinding>inflateInternal(inflater, com.lantevik.app.measurecontrol.R.layout.activity_devcie_search, null, false, component);
  }

  @NonNull
  public static ActivityDevcieSearchBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of 
   * type DataBindingComponent.
   * @deprecated use {@link DataBindingUtil#bind(View, androidx.databinding.DataBindingComponent)}
   */
  @Deprecated
  public static ActivityDevcieSearchBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an activity_devcie_search layout, because the result is cast to
    // this binding type.
    return (ActivityDevcieSearchBinding)bind(component, view, com.lantevik.app.measurecontrol.R.layout.activity_devcie_search);
  }
}
