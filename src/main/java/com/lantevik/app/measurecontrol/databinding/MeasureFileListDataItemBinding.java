/*
 * Base binding type for the measure_file_list_data_item layout. The five views that the subclass
 * finds are fixed in final fields. The DataViewEntry and ViewHolder variables are @Bindable fields
 * that only the abstract setters assign. The static inflate and bind overloads add
 * DataBindingUtil's default component where none is given, then either inflate the layout through
 * ViewDataBinding.inflateInternal or wrap a view that is already inflated.
 */
package com.lantevik.app.measurecontrol.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lantevik.app.measurecontrol.R;
import com.lantevik.app.measurecontrol.ui.vm.file.DataViewEntry;
import com.lantevik.app.measurecontrol.ui.vm.file.ViewHolder;

/**
 * Base for the data file list item layout. It exposes the id'd views and the model and holder
 * variables. The default and sw600dp implementations subclass it.
 */
public abstract class MeasureFileListDataItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView fileType;

  @NonNull
  public final TextView name;

  /**
   * root is a view handed over by the subclass and is separate from the _root argument.
   * MeasureFileListDataItemBindingImpl passes bindings[0], the layout's root view, here.
   */
  @NonNull
  public final FrameLayout root;

  /**
   * Typed as a plain View, so code using it can rely only on View methods.
   */
  @NonNull
  public final View state;

  @NonNull
  public final ImageView syncState;

  /**
   * Set only through the subclass's setModel; null until then.
   */
  @Bindable
  protected DataViewEntry mModel;

  @Bindable
  protected ViewHolder mHolder;

  /**
   * The five views arrive already located. This constructor only stores them and hands
   * _localFieldCount to ViewDataBinding.
   */
  protected MeasureFileListDataItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView fileType, TextView name, FrameLayout root, View state, ImageView syncState) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fileType = fileType;
    this.name = name;
    this.root = root;
    this.state = state;
    this.syncState = syncState;
  }

  /**
   * The implementation also flags the change and requests a rebind, so callers must use this
   * setter rather than write mModel.
   */
  public abstract void setModel(@Nullable DataViewEntry model);

  @Nullable
  public DataViewEntry getModel() {
    return mModel;
  }

  /**
   * Passing null is allowed.
   */
  public abstract void setHolder(@Nullable ViewHolder holder);

  @Nullable
  public ViewHolder getHolder() {
    return mHolder;
  }

  @NonNull
  public static MeasureFileListDataItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component; attachToRoot decides whether the inflated layout is added to
    // root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MeasureFileListDataItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The type argument fixes the return type, so no explicit cast is needed in this overload.
    return ViewDataBinding.<MeasureFileListDataItemBinding>inflateInternal(inflater, R.layout.measure_file_list_data_item, root, attachToRoot, component);
  }

  @NonNull
  public static MeasureFileListDataItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MeasureFileListDataItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the caller must attach the returned root itself.
    return ViewDataBinding.<MeasureFileListDataItemBinding>inflateInternal(inflater, R.layout.measure_file_list_data_item, null, false, component);
  }

  public static MeasureFileListDataItemBinding bind(@NonNull View view) {
    // Delegates with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MeasureFileListDataItemBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of measure_file_list_data_item, otherwise the cast or the lookup fails.
    return (MeasureFileListDataItemBinding)bind(component, view, R.layout.measure_file_list_data_item);
  }
}
