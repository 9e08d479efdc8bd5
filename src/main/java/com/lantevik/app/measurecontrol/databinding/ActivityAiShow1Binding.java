/*
 * Exposes the eight views of the activity_ai_show1 layout as typed, non-null fields and offers
 * static entry points that return a binding for that layout. Every inflate and bind overload ends
 * in ViewDataBinding.inflateInternal or ViewDataBinding.bind with R.layout.activity_ai_show1. Each
 * one passes DataBindingUtil's default component unless the caller supplies one. A concrete
 * subclass locates the views and hands them to the protected constructor, which only stores them.
 * No bindable variables are declared, so callers use the class only to reach the views.
 */
package com.lantevik.app.measurecontrol.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lantevik.app.measurecontrol.R;
import com.bm.library.PhotoView;

public abstract class ActivityAiShow1Binding extends ViewDataBinding {
  @NonNull
  public final ImageView fab;

  @NonNull
  public final ImageView fabOptions;

  @NonNull
  public final LinearLayout floatArea;

  @NonNull
  public final PhotoView imgAiShow;

  @NonNull
  public final ImageView ivHistory;

  @NonNull
  public final LinearLayout layoutAi;

  @NonNull
  public final Toolbar toolBar;

  @NonNull
  public final TextView tvAiDesc;

  /**
   * Stores each argument in the field of the same name. The subclass decides which mapped view
   * feeds each parameter, so the parameter order must match its super call.
   */
  protected ActivityAiShow1Binding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView fab, ImageView fabOptions, LinearLayout floatArea, PhotoView imgAiShow,
      ImageView ivHistory, LinearLayout layoutAi, Toolbar toolBar, TextView tvAiDesc) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fab = fab;
    this.fabOptions = fabOptions;
    this.floatArea = floatArea;
    this.imgAiShow = imgAiShow;
    this.ivHistory = ivHistory;
    this.layoutAi = layoutAi;
    this.toolBar = toolBar;
    this.tvAiDesc = tvAiDesc;
  }

  @NonNull
  public static ActivityAiShow1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityAiShow1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root and attachToRoot follow LayoutInflater.inflate: with attachToRoot true the new view is
    // added to root; otherwise root only supplies layout params.
    return ViewDataBinding.<ActivityAiShow1Binding>inflateInternal(inflater, R.layout.activity_ai_show1, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityAiShow1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAiShow1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes no parent and attachToRoot false, so the returned root is detached and the caller
    // must place it.
    return ViewDataBinding.<ActivityAiShow1Binding>inflateInternal(inflater, R.layout.activity_ai_show1, null, false, component);
  }

  public static ActivityAiShow1Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAiShow1Binding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityAiShow1Binding)bind(component, view, R.layout.activity_ai_show1);
  }
}
