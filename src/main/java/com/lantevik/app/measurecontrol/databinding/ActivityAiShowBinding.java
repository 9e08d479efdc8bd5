/*
 * Exposes the seven views of the activity_ai_show layout as typed, non-null fields and provides
 * static factories for a binding of that layout. In this layout fab and fabOptions are
 * FloatingActionButtons and layoutAi is a RelativeLayout. All inflate and bind overloads end in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with R.layout.activity_ai_show. They use
 * DataBindingUtil's default component unless one is given. A subclass finds the views and passes
 * them to the protected constructor, which only stores them.
 */
package com.lantevik.app.measurecontrol.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lantevik.app.measurecontrol.R;
import com.bm.library.PhotoView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public abstract class ActivityAiShowBinding extends ViewDataBinding {
  @NonNull
  public final FloatingActionButton fab;

  @NonNull
  public final FloatingActionButton fabOptions;

  @NonNull
  public final LinearLayout floatArea;

  @NonNull
  public final PhotoView imgAiShow;

  @NonNull
  public final RelativeLayout layoutAi;

  @NonNull
  public final Toolbar toolBar;

  @NonNull
  public final TextView tvAiDesc;

  /**
   * Arguments are assigned positionally to the fields of the same name, so the parameter order
   * must match the subclass's super call.
   */
  protected ActivityAiShowBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FloatingActionButton fab, FloatingActionButton fabOptions, LinearLayout floatArea,
      PhotoView imgAiShow, RelativeLayout layoutAi, Toolbar toolBar, TextView tvAiDesc) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fab = fab;
    this.fabOptions = fabOptions;
    this.floatArea = floatArea;
    this.imgAiShow = imgAiShow;
    this.layoutAi = layoutAi;
    this.toolBar = toolBar;
    this.tvAiDesc = tvAiDesc;
  }

  @NonNull
  public static ActivityAiShowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityAiShowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated view is added to root, as LayoutInflater.inflate does;
    // otherwise root only supplies layout params.
    return ViewDataBinding.<ActivityAiShowBinding>inflateInternal(inflater, R.layout.activity_ai_show, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityAiShowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAiShowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attach, so the caller must place the returned root view itself.
    return ViewDataBinding.<ActivityAiShowBinding>inflateInternal(inflater, R.layout.activity_ai_show, null, false, component);
  }

  public static ActivityAiShowBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAiShowBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityAiShowBinding)bind(component, view, R.layout.activity_ai_show);
  }
}
