/*
 * Gives typed access to the three named views of the activity_three_d layout, a button, a toolbar
 * and a web view, through final fields. Its static inflate and bind methods pass this layout's
 * resource id to ViewDataBinding. The non-deprecated forms supply DataBindingUtil's default
 * component.
 */
package com.lantevik.app.measurecontrol.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lantevik.app.measurecontrol.R;

public abstract class ActivityThreeDBinding extends ViewDataBinding {
  @NonNull
  public final Button btnConfirm;

  @NonNull
  public final Toolbar toolBar;

  @NonNull
  public final WebView webView;

  /**
   * Stores views that a subclass has already found and does no lookup itself, so the argument
   * order must match the subclass call.
   */
  protected ActivityThreeDBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnConfirm, Toolbar toolBar, WebView webView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnConfirm = btnConfirm;
    this.toolBar = toolBar;
    this.webView = webView;
  }

  @NonNull
  public static ActivityThreeDBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityThreeDBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityThreeDBinding>inflateInternal(inflater, R.layout.activity_three_d, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityThreeDBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityThreeDBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false give a detached tree, which the caller must attach through
    // getRoot().
    return ViewDataBinding.<ActivityThreeDBinding>inflateInternal(inflater, R.layout.activity_three_d, null, false, component);
  }

  public static ActivityThreeDBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityThreeDBinding bind(@NonNull View view, @Nullable Object component) {
    // Expects view to be the root of an activity_three_d tree, because the result is cast to this
    // type.
    return (ActivityThreeDBinding)bind(component, view, R.layout.activity_three_d);
  }
}
