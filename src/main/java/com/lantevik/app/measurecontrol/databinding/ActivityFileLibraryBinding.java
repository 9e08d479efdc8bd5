/*
 * Abstract binding for the activity_file_library layout. It exposes the root LinearLayout, the
 * Button and the RecyclerView found in that layout and stores the FileLibraryViewModel. Its static
 * inflate and bind helpers pass the layout id to ViewDataBinding, and a subclass implements
 * setModel.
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
import androidx.recyclerview.widget.RecyclerView;

import com.lantevik.app.measurecontrol.R;
import com.lantevik.app.measurecontrol.ui.vm.FileLibraryViewModel;

public abstract class ActivityFileLibraryBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout activityFileLibrary;

  @NonNull
  public final Button btn;

  @NonNull
  public final RecyclerView measureList;

  /**
   * Stays null until setModel stores a model; getModel returns it unchanged.
   */
  @Bindable
  protected FileLibraryViewModel mModel;

  /**
   * Each view reference is fixed once here; _localFieldCount is the number of observed objects the
   * subclass registers.
   */
  protected ActivityFileLibraryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout activityFileLibrary, Button btn, RecyclerView measureList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.activityFileLibrary = activityFileLibrary;
    this.btn = btn;
    this.measureList = measureList;
  }

  public abstract void setModel(@Nullable FileLibraryViewModel model);

  @Nullable
  public FileLibraryViewModel getModel() {
    return mModel;
  }

  @NonNull
  public static ActivityFileLibraryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in DataBindingUtil.getDefaultComponent() and defers to the deprecated four-argument
    // overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityFileLibraryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityFileLibraryBinding>inflateInternal(inflater, R.layout.activity_file_library, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityFileLibraryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityFileLibraryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, leaving the caller to place the root view.
    return ViewDataBinding.<ActivityFileLibraryBinding>inflateInternal(inflater, R.layout.activity_file_library, null, false, component);
  }

  public static ActivityFileLibraryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityFileLibraryBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an already inflated view using the layout id and casts the result to this type.
    return (ActivityFileLibraryBinding)bind(component, view, R.layout.activity_file_library);
  }
}
