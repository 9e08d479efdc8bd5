/*
 * Declares the binding for the navigation_content1 layout: four buttons and the root1 container as
 * final fields, one MainViewModel variable, and static factories that inflate the layout or bind
 * an existing view. Subclasses implement setModel and decide how the model reaches the views.
 * Factories without a component argument pass DataBindingUtil's default component.
 */
package com.lantevik.app.measurecontrol.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lantevik.app.measurecontrol.R;
import com.lantevik.app.measurecontrol.ui.vm.MainViewModel;

public abstract class NavigationContent1Binding extends ViewDataBinding {
  @NonNull
  public final Button btnConnect;

  @NonNull
  public final Button btnDataExport;

  @NonNull
  public final Button btnLibrary;

  @NonNull
  public final Button btnNew;

  @NonNull
  public final LinearLayout root1;

  /**
   * Set by the subclass setModel and returned by getModel; null until a model is set.
   */
  @Bindable
  protected MainViewModel mModel;

  protected NavigationContent1Binding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnConnect, Button btnDataExport, Button btnLibrary, Button btnNew,
      LinearLayout root1) {
    // _localFieldCount tells the base class how many observable fields the subclass tracks.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnConnect = btnConnect;
    this.btnDataExport = btnDataExport;
    this.btnLibrary = btnLibrary;
    this.btnNew = btnNew;
    this.root1 = root1;
  }

  public abstract void setModel(@Nullable MainViewModel model);

  @Nullable
  public MainViewModel getModel() {
    return mModel;
  }

  @NonNull
  public static NavigationContent1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root may be null; attachToRoot decides whether the inflated view is added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NavigationContent1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<NavigationContent1Binding>inflateInternal(inflater, R.layout.navigation_content1, root, attachToRoot, component);
  }

  @NonNull
  public static NavigationContent1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NavigationContent1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the view is not attached and gets no layout params from a
    // parent.
    return ViewDataBinding.<NavigationContent1Binding>inflateInternal(inflater, R.layout.navigation_content1, null, false, component);
  }

  public static NavigationContent1Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static NavigationContent1Binding bind(@NonNull View view, @Nullable Object component) {
    return (NavigationContent1Binding)bind(component, view, R.layout.navigation_content1);
  }
}
