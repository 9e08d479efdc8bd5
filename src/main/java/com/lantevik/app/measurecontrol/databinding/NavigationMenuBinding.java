package com.lantevik.app.measurecontrol.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lantevik.app.measurecontrol.R;
import com.lantevik.app.measurecontrol.ui.vm.MainViewModel;

/**
 * Base binding for R.layout.navigation_menu. It exposes six views and the MainViewModel variable;
 * the menu entries are reached through these fields.
 */
public abstract class NavigationMenuBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout llMeasuretype;

  @NonNull
  public final TextView navMenuOrder;

  @NonNull
  public final TextView navMenuUserInfo;

  @NonNull
  public final TextView navMenuWallet;

  @NonNull
  public final TextView tvLanguage;

  @NonNull
  public final TextView tvMeasuretype;

  @Bindable
  protected MainViewModel mModel;

  /**
   * The view arguments arrive in the order the implementation maps them. Each is stored unchanged
   * in a final field.
   */
  protected NavigationMenuBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout llMeasuretype, TextView navMenuOrder, TextView navMenuUserInfo,
      TextView navMenuWallet, TextView tvLanguage, TextView tvMeasuretype) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llMeasuretype = llMeasuretype;
    this.navMenuOrder = navMenuOrder;
    this.navMenuUserInfo = navMenuUserInfo;
    this.navMenuWallet = navMenuWallet;
    this.tvLanguage = tvLanguage;
    this.tvMeasuretype = tvMeasuretype;
  }

  /**
   * Implementations must observe the new model and schedule a rebind, not only store it.
   */
  public abstract void setModel(@Nullable MainViewModel model);

  @Nullable
  public MainViewModel getModel() {
    return mModel;
  }

  @NonNull
  public static NavigationMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component held by DataBindingUtil, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of 
   * type DataBindingComponent to avoid causing linking error to Data Binding 
   * library when using Data Binding in base modules while the experimental 
   * flag is enabled.
   * 
   * @Deprecated Use DataBindingUtil.inflate(
   *          LayoutInflater, int, ViewGroup, boolean, DataBindingComponent) 
   *          as DataBindingUtil.inflate(inflater, R.layout.navigation_menu, root, attachToRoot, bindingComponent)
   *          instead and explicitly cast bindingComponent to DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static NavigationMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // This cast holds only while navigation_menu is bound to this class.
    return (NavigationMenuBinding)ViewDataBinding.<NavigationMenuBinding>inflateInternal(inflater, R.layout.navigation_menu, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static NavigationMenuBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so layout params from the root element wait until the view is
    // attached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of 
   * type DataBindingComponent to avoid causing linking error to Data Binding 
   * library when using Data Binding in base modules while the experimental 
   * flag is enabled.
   * 
   * @Deprecated Use DataBindingUtil.inflate(
   *          LayoutInflater, int, ViewGroup, boolean, DataBindingComponent) 
   *          as DataBindingUtil.inflate(inflater, R.layout.navigation_menu, root, attachToRoot, bindingComponent)
   *          instead and explicitly cast bindingComponent to DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static NavigationMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // root is null and attachToRoot is false, so the caller must add the returned root view
    // itself.
    return (NavigationMenuBinding)ViewDataBinding.<NavigationMenuBinding>inflateInternal(inflater, R.layout.navigation_menu, null, false, bindingComponent);
  }

  @NonNull
  public static NavigationMenuBinding bind(@NonNull View view) {
    // The view must be the root of an inflated navigation_menu.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of 
   * type DataBindingComponent to avoid causing linking error to Data Binding 
   * library when using Data Binding in base modules while the experimental 
   * flag is enabled.
   * 
   * @Deprecated Use DataBindingUtil.bind(View, DataBindingComponent) 
   *          as DataBindingUtil.bind(view, bindingComponent)
   *          instead and explicitly cast bindingComponent to DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static NavigationMenuBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // Same binding path as the other bind overload, with an explicit component.
    return (NavigationMenuBinding)bind(bindingComponent, view, R.layout.navigation_menu);
  }
}
