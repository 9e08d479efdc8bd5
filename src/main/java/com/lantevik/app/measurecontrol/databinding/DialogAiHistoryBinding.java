/*
 * Declares the binding for the dialog_ai_history layout, exposing an image, an included
 * ItemAiHistoryBinding, a RecyclerView and a title TextView as final fields set once by the
 * constructor. It has no bindable variables. The static inflate and bind methods create or attach
 * it for that layout, and the overloads without a component use the default component from
 * DataBindingUtil.
 */
package com.lantevik.app.measurecontrol.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.lantevik.app.measurecontrol.R;

public abstract class DialogAiHistoryBinding extends ViewDataBinding {
  @NonNull
  public final ImageView bg;

  @NonNull
  public final ItemAiHistoryBinding incldeTitle;

  @NonNull
  public final RecyclerView rvContent;

  @NonNull
  public final TextView tvTitle;

  protected DialogAiHistoryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView bg, ItemAiHistoryBinding incldeTitle, RecyclerView rvContent, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bg = bg;
    this.incldeTitle = incldeTitle;
    // Links the included binding to this one, so a rebind requested by the included layout is
    // routed through this binding.
    setContainedBinding(this.incldeTitle);
    this.rvContent = rvContent;
    this.tvTitle = tvTitle;
  }

  /**
   * attachToRoot true adds the inflated tree to root; false uses root only for layout parameters.
   */
  @NonNull
  public static DialogAiHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogAiHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogAiHistoryBinding>inflateInternal(inflater, R.layout.dialog_ai_history, root, attachToRoot, component);
  }

  @NonNull
  public static DialogAiHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogAiHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogAiHistoryBinding>inflateInternal(inflater, R.layout.dialog_ai_history, null, false, component);
  }

  /**
   * Attaches to an existing view from dialog_ai_history, and the result is cast to this type.
   */
  public static DialogAiHistoryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogAiHistoryBinding bind(@NonNull View view, @Nullable Object component) {
    return (DialogAiHistoryBinding)bind(component, view, R.layout.dialog_ai_history);
  }
}
