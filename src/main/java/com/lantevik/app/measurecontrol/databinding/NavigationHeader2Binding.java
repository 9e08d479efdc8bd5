/*
 * Declares the view fields and the model slot for the navigation_header2 layout binding, and
 * offers static inflate and bind entry points. A subclass supplies setModel and the view updates.
 * The overloads without a component pass DataBindingUtil's default component. The inflate
 * overloads without a parent neither attach to a parent nor use one.
 */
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

public abstract class NavigationHeader2Binding extends ViewDataBinding {
  @NonNull
  public final SimpleDraweeView avatar;

  @NonNull
  public final FrameLayout headerContainer;

  @NonNull
  public final TextView nickname;

  /**
   * Holds whatever the subclass's setModel last stored; getModel returns it unchanged.
   */
  @Bindable
  protected MainViewModel mModel;

  /**
   * The three views are assigned once from views the subclass has already mapped. _localFieldCount
   * is the number of observables the subclass tracks.
   */
  protected NavigationHeader2Binding(Object _bindingComponent, View _root, int _localFieldCount,
      SimpleDraweeView avatar, FrameLayout headerContainer, TextView nickname) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatar = avatar;
    this.headerContainer = headerContainer;
    this.nickname = nickname;
  }

  public abstract void setModel(@Nullable MainViewModel model);

  @Nullable
  public MainViewModel getModel() {
    return mModel;
  }

  @NonNull
  public static NavigationHeader2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NavigationHeader2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.navigation_header2 under root and returns the binding
    // created for it; attachToRoot has LayoutInflater's meaning.
    return ViewDataBinding.<NavigationHeader2Binding>inflateInternal(inflater, R.layout.navigation_header2, root, attachToRoot, component);
  }

  @NonNull
  public static NavigationHeader2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NavigationHeader2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<NavigationHeader2Binding>inflateInternal(inflater, R.layout.navigation_header2, null, false, component);
  }

  public static NavigationHeader2Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static NavigationHeader2Binding bind(@NonNull View view, @Nullable Object component) {
    // Finds or creates the binding for a view already inflated from navigation_header2 and casts
    // it to this type.
    return (NavigationHeader2Binding)bind(component, view, R.layout.navigation_header2);
  }
}
