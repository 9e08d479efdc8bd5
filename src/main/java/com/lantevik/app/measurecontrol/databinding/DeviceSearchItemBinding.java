/*
 * Declares the binding for the device_search_item layout. It exposes the bond TextView and holds
 * three bindable inputs, a Bluetooth device, a view-model holder and a connected flag, whose
 * setters subclasses implement. The static inflate and bind methods build or attach an instance
 * for that layout, and the overloads without a component use the default component from
 * DataBindingUtil.
 */
package com.lantevik.app.measurecontrol.databinding;

import android.bluetooth.BluetoothDevice;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lantevik.app.measurecontrol.R;
import com.lantevik.app.measurecontrol.ui.vm.DeviceSearchViewModel;

public abstract class DeviceSearchItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView bond;

  /**
   * These fields are written only through the abstract setters, and each setter decides whether a
   * change triggers a rebind.
   */
  @Bindable
  protected BluetoothDevice mData;

  @Bindable
  protected DeviceSearchViewModel.ViewHolder mHolder;

  @Bindable
  protected boolean mConnected;

  protected DeviceSearchItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView bond) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bond = bond;
  }

  public abstract void setData(@Nullable BluetoothDevice data);

  @Nullable
  public BluetoothDevice getData() {
    return mData;
  }

  public abstract void setHolder(@Nullable DeviceSearchViewModel.ViewHolder holder);

  @Nullable
  public DeviceSearchViewModel.ViewHolder getHolder() {
    return mHolder;
  }

  public abstract void setConnected(boolean connected);

  public boolean getConnected() {
    return mConnected;
  }

  /**
   * With attachToRoot true the inflated tree is added to root; with false, root only supplies
   * layout parameters.
   */
  @NonNull
  public static DeviceSearchItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DeviceSearchItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DeviceSearchItemBinding>inflateInternal(inflater, R.layout.device_search_item, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent, so the result gets no layout parameters from a container and is not
   * attached.
   */
  @NonNull
  public static DeviceSearchItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DeviceSearchItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DeviceSearchItemBinding>inflateInternal(inflater, R.layout.device_search_item, null, false, component);
  }

  /**
   * Attaches to a view that is already inflated; the cast assumes the view came from
   * device_search_item.
   */
  public static DeviceSearchItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DeviceSearchItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (DeviceSearchItemBinding)bind(component, view, R.layout.device_search_item);
  }
}
