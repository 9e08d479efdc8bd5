/*
 * Gives typed access to the wallet screen's layout (a refresh container, the outer linear layout,
 * the recharge text button and the record list) plus one bindable WalletMainViewModel. The static
 * inflate and bind calls pass the activity_wallet_main layout to ViewDataBinding, which builds the
 * concrete subclass. That subclass then copies model values into the views whenever setModel is
 * called or the model reports a change.
 */
package com.lantevik.app.measurecontrol.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.lantevik.app.measurecontrol.R;
import com.lantevik.app.measurecontrol.ui.vm.WalletMainViewModel;
import com.xlf.nrl.NsRefreshLayout;

public abstract class ActivityWalletMainBinding extends ViewDataBinding {
  @NonNull
  public final NsRefreshLayout activityMyAdviceList;

  @NonNull
  public final LinearLayout activityWalletMain;

  @NonNull
  public final TextView buttonRecharge;

  @NonNull
  public final RecyclerView recyclerview;

  /**
   * Holds the last model passed to setModel. Subclasses write it and getModel reads it, so it is
   * null until a model is set.
   */
  @Bindable
  protected WalletMainViewModel mModel;

  /**
   * Receives views the subclass has already located in the inflated tree. The field count tells
   * the base class how many observable objects the subclass may watch.
   */
  protected ActivityWalletMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      NsRefreshLayout activityMyAdviceList, LinearLayout activityWalletMain, TextView buttonRecharge,
      RecyclerView recyclerview) {
    super(_bindingComponent, _root, _localFieldCount);
    this.activityMyAdviceList = activityMyAdviceList;
    this.activityWalletMain = activityWalletMain;
    this.buttonRecharge = buttonRecharge;
    this.recyclerview = recyclerview;
  }

  public abstract void setModel(@Nullable WalletMainViewModel model);

  @Nullable
  public WalletMainViewModel getModel() {
    return mModel;
  }

  @NonNull
  public static ActivityWalletMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityWalletMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, the parent only supplies layout parameters and the new view is not
    // added to it.
    return ViewDataBinding.<ActivityWalletMainBinding>inflateInternal(inflater, R.layout.activity_wallet_main, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityWalletMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityWalletMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the caller must add the returned root view to a container
    // itself.
    return ViewDataBinding.<ActivityWalletMainBinding>inflateInternal(inflater, R.layout.activity_wallet_main, null, false, component);
  }

  public static ActivityWalletMainBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityWalletMainBinding bind(@NonNull View view, @Nullable Object component) {
    // Works only on a view inflated from activity_wallet_main, because the cast assumes the base
    // class returns a binding made for that layout.
    return (ActivityWalletMainBinding)bind(component, view, R.layout.activity_wallet_main);
  }
}
