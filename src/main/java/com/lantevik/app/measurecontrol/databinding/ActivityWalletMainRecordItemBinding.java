/*
 * Typed handle for one wallet record row, exposing its date, offset and title text views and a
 * bindable MoneyRecord. The static inflate and bind methods pass the
 * activity_wallet_main_record_item layout to ViewDataBinding, which returns the concrete binding.
 * setModel in that binding writes mModel and refreshes the row.
 */
package com.lantevik.app.measurecontrol.databinding;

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
import com.lantevik.app.measurecontrol.ui.m.WalletSummary;

public abstract class ActivityWalletMainRecordItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView datetime;

  @NonNull
  public final TextView offset;

  @NonNull
  public final TextView title;

  /**
   * Last record given to setModel. It is null until one is set, and getModel returns it as is.
   */
  @Bindable
  protected WalletSummary.MoneyRecord mModel;

  /**
   * The three text views arrive already located by the subclass. The row root and balance text are
   * held only in the subclass.
   */
  protected ActivityWalletMainRecordItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView datetime, TextView offset, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.datetime = datetime;
    this.offset = offset;
    this.title = title;
  }

  public abstract void setModel(@Nullable WalletSummary.MoneyRecord model);

  @Nullable
  public WalletSummary.MoneyRecord getModel() {
    return mModel;
  }

  @NonNull
  public static ActivityWalletMainRecordItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityWalletMainRecordItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, the parent only lends layout parameters and the row is not added to
    // it.
    return ViewDataBinding.<ActivityWalletMainRecordItemBinding>inflateInternal(inflater, R.layout.activity_wallet_main_record_item, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityWalletMainRecordItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityWalletMainRecordItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the returned row carries no layout parameters from a container until it is
    // added to one.
    return ViewDataBinding.<ActivityWalletMainRecordItemBinding>inflateInternal(inflater, R.layout.activity_wallet_main_record_item, null, false, component);
  }

  public static ActivityWalletMainRecordItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityWalletMainRecordItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only for views inflated from activity_wallet_main_record_item.
    return (ActivityWalletMainRecordItemBinding)bind(component, view, R.layout.activity_wallet_main_record_item);
  }
}
