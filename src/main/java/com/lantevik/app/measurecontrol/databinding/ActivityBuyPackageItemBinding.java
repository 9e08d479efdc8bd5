/*
 * Declares the views and bindable variables of the package item layout: a Package model, a checked
 * flag, a LinearLayout and a RadioButton. The implementations provide the abstract setters, which
 * store the value and schedule a rebind, while the getters return the stored fields. The static
 * inflate and bind methods create or attach an instance for R.layout.activity_buy_package_item,
 * and the shorter forms pass DataBindingUtil's default component.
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

import com.lantevik.app.measurecontrol.R;

public abstract class ActivityBuyPackageItemBinding extends ViewDataBinding {
  /**
   * This field is set only through setModel. It may be null, in which case the item shows no name.
   */
  @Bindable
  protected com.lantevik.app.measurecontrol.ui.m.Package mModel;

  /**
   * Stays false until setChecked is called.
   */
  @Bindable
  protected boolean mChecked;

  @NonNull
  public final LinearLayout activityBuyPackage;

  @NonNull
  public final RadioButton checkbox;

  /**
   * The local field count tells the base class how many observable objects the subclass may
   * register.
   */
  protected ActivityBuyPackageItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout activityBuyPackage, RadioButton checkbox) {
    super(_bindingComponent, _root, _localFieldCount);
    this.activityBuyPackage = activityBuyPackage;
    this.checkbox = checkbox;
  }

  public abstract void setModel(@Nullable com.lantevik.app.measurecontrol.ui.m.Package model);

  @Nullable
  public com.lantevik.app.measurecontrol.ui.m.Package getModel() {
    return mModel;
  }

  public abstract void setChecked(boolean checked);

  public boolean getChecked() {
    return mChecked;
  }

  @NonNull
  public static ActivityBuyPackageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot follows LayoutInflater rules: when it is true, the inflated item is added to
    // root at once.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of 
   * type DataBindingComponent.
   * @deprecated use {@link DataBindingUtil#inflate(LayoutInflater, int, ViewGroup, boolean, androidx.databinding.DataBindingComponent)}
   */
  @Deprecated
  @NonNull
  public static ActivityBuyPackageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ActivityBuyPackageItemBinding)ViewDataBinding.<ActivityBuyPackageItemBinding>inflateInternal(inflater, com.lantevik.app.measurecontrol.R.layout.activity_buy_package_item, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityBuyPackageItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of 
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static ActivityBuyPackageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // This overload passes no parent and never attaches, so no parent layout parameters are
    // applied to the item root.
    return (ActivityBuyPackageItemBinding)ViewDataBinding.<ActivityBuyPackageItemBinding>inflateInternal(inflater, com.lantevik.app.measurecontrol.R.layout.activity_buy_package_item, null, false, component);
  }

  @NonNull
  public static ActivityBuyPackageItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of 
   * type DataBindingComponent.
   * @deprecated use {@link DataBindingUtil#bind(View, androidx.databinding.DataBindingComponent)}
   */
  @Deprecated
  public static ActivityBuyPackageItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated activity_buy_package_item layout, because the
    // result is cast to this binding type.
    return (ActivityBuyPackageItemBinding)bind(component, view, com.lantevik.app.measurecontrol.R.layout.activity_buy_package_item);
  }
}
