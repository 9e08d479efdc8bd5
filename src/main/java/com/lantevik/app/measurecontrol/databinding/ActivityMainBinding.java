/*
 * Holds the views and the MainViewModel variable of the activity_main layout for a generated
 * subclass, which implements setModel. The constructor stores each view passed in and marks the
 * two included bindings as contained in this one. Every static inflate and bind overload ends in
 * ViewDataBinding.inflateInternal or bind with R.layout.activity_main. Overloads without a
 * component use DataBindingUtil's default component.
 */
package com.lantevik.app.measurecontrol.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;

import com.lantevik.app.measurecontrol.R;
import com.lantevik.app.measurecontrol.ui.vm.MainViewModel;

/**
 * Base binding for activity_main: the drawer with its title container and side menu, the toolbar,
 * and the two content includes. content0 is typed ViewDataBinding because the portrait and
 * landscape variants include different content layouts there.
 */
public abstract class ActivityMainBinding extends ViewDataBinding {
  /**
   * Callers needing this include's own setModel must cast it, as the portrait subclass does with
   * NavigationContentBinding.
   */
  @NonNull
  public final ViewDataBinding content0;

  @NonNull
  public final NavigationContent1Binding content1;

  @NonNull
  public final DrawerLayout drawer;

  @NonNull
  public final FrameLayout flToolbar;

  @NonNull
  public final TextView itemMenuDevice;

  @NonNull
  public final TextView itemMenuScanQR;

  @NonNull
  public final LinearLayout slideMenu;

  @NonNull
  public final LinearLayout titleContainer;

  @NonNull
  public final Toolbar toolBar;

  /**
   * Only subclasses write this, in their setModel. getModel returns it as is, so it is null until
   * a model is set.
   */
  @Bindable
  protected MainViewModel mModel;

  protected ActivityMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ViewDataBinding content0, NavigationContent1Binding content1, DrawerLayout drawer,
      FrameLayout flToolbar, TextView itemMenuDevice, TextView itemMenuScanQR,
      LinearLayout slideMenu, LinearLayout titleContainer, Toolbar toolBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.content0 = content0;
    // Each include is registered as contained right after it is stored, which links it to this
    // binding.
    setContainedBinding(this.content0);
    this.content1 = content1;
    setContainedBinding(this.content1);
    this.drawer = drawer;
    this.flToolbar = flToolbar;
    this.itemMenuDevice = itemMenuDevice;
    this.itemMenuScanQR = itemMenuScanQR;
    this.slideMenu = slideMenu;
    this.titleContainer = titleContainer;
    this.toolBar = toolBar;
  }

  public abstract void setModel(@Nullable MainViewModel model);

  @Nullable
  public MainViewModel getModel() {
    return mModel;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component, then delegates to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates activity_main and attaches it to root only when attachToRoot is
    // true.
    return ViewDataBinding.<ActivityMainBinding>inflateInternal(inflater, R.layout.activity_main, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with false inflates the layout with no parent and attaches it nowhere.
    return ViewDataBinding.<ActivityMainBinding>inflateInternal(inflater, R.layout.activity_main, null, false, component);
  }

  public static ActivityMainBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMainBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view having been inflated from activity_main, the layout id passed to
    // bind.
    return (ActivityMainBinding)bind(component, view, R.layout.activity_main);
  }
}
