package com.lantevik.app.measurecontrol.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lantevik.app.measurecontrol.R;
import com.lantevik.app.measurecontrol.ui.vm.MainViewModel;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * Base binding for R.layout.navigation_header. It exposes the three views and the MainViewModel
 * variable; NavigationHeaderBindingImpl holds the observing and rebinding logic.
 */
public abstract class NavigationHeaderBinding extends ViewDataBinding {
  @NonNull
  public final SimpleDraweeView avatar;

  @NonNull
  public final FrameLayout headerContainer;

  @NonNull
  public final TextView nickname;

  @Bindable
  protected MainViewModel mModel;

  /**
   * _localFieldCount is the number of observed slots; the implementation passes 1, for the model.
   */
  protected NavigationHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SimpleDraweeView avatar, FrameLayout headerContainer, TextView nickname) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatar = avatar;
    this.headerContainer = headerContainer;
    this.nickname = nickname;
  }

  /**
   * Implementations must observe the new model and schedule a rebind, not just store it.
   */
  public abstract void setModel(@Nullable MainViewModel model);

  @Nullable
  public MainViewModel getModel() {
    return mModel;
  }

  @NonNull
  public static NavigationHeaderBinding inflate(@NonNull LayoutInflater inflater,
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
   *          as DataBindingUtil.inflate(inflater, R.layout.navigation_header, root, attachToRoot, bindingComponent)
   *          instead and explicitly cast bindingComponent to DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static NavigationHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // This cast holds only while navigation_header is bound to this class.
    return (NavigationHeaderBinding)ViewDataBinding.<NavigationHeaderBinding>inflateInternal(inflater, R.layout.navigation_header, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static NavigationHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so layout params from the layout's root element are not applied
    // until the view is added somewhere.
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
   *          as DataBindingUtil.inflate(inflater, R.layout.navigation_header, root, attachToRoot, bindingComponent)
   *          instead and explicitly cast bindingComponent to DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static NavigationHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return (NavigationHeaderBinding)ViewDataBinding.<NavigationHeaderBinding>inflateInternal(inflater, R.layout.navigation_header, null, false, bindingComponent);
  }

  @NonNull
  public static NavigationHeaderBinding bind(@NonNull View view) {
    // The view must be the root of an inflated navigation_header.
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
  public static NavigationHeaderBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    return (NavigationHeaderBinding)bind(bindingComponent, view, R.layout.navigation_header);
  }
}
