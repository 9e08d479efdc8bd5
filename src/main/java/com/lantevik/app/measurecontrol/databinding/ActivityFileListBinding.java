/*
 * Abstract binding for the activity_file_list layout. It holds a CheckBox, a FrameLayout, a
 * LinearLayout and a RecyclerView found in that layout, plus the bound FileViewModel. Its static
 * inflate and bind helpers pass that layout id to ViewDataBinding, and a subclass implements
 * setModel.
 */
package com.lantevik.app.measurecontrol.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.lantevik.app.measurecontrol.R;
import com.lantevik.app.measurecontrol.ui.vm.FileViewModel;

public abstract class ActivityFileListBinding extends ViewDataBinding {
  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final FrameLayout flContainer;

  @NonNull
  public final LinearLayout llCheckBox;

  @NonNull
  public final RecyclerView measureList;

  /**
   * Stays null until a subclass's setModel stores a model; getModel returns it unchanged.
   */
  @Bindable
  protected FileViewModel mModel;

  /**
   * Assigns each view once; _localFieldCount goes to the base class as the number of observed
   * objects.
   */
  protected ActivityFileListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CheckBox checkBox, FrameLayout flContainer, LinearLayout llCheckBox, RecyclerView measureList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.checkBox = checkBox;
    this.flContainer = flContainer;
    this.llCheckBox = llCheckBox;
    this.measureList = measureList;
  }

  public abstract void setModel(@Nullable FileViewModel model);

  @Nullable
  public FileViewModel getModel() {
    return mModel;
  }

  @NonNull
  public static ActivityFileListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component from DataBindingUtil and defers to the deprecated
    // four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityFileListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityFileListBinding>inflateInternal(inflater, R.layout.activity_file_list, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityFileListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityFileListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent or attachment, so the caller places the root view itself.
    return ViewDataBinding.<ActivityFileListBinding>inflateInternal(inflater, R.layout.activity_file_list, null, false, component);
  }

  public static ActivityFileListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityFileListBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an already inflated view by layout id and casts the result to this type.
    return (ActivityFileListBinding)bind(component, view, R.layout.activity_file_list);
  }
}
