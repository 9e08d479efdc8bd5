/*
 * Holds five views of activity_package_main and the PackageMainViewModel they display: an
 * NsRefreshLayout, the root LinearLayout, the recharge and expiry-date text views, and a
 * RecyclerView. The subclass constructor receives the located views and the observed-field count.
 * setModel is abstract so the subclass can register the model for property changes and schedule a
 * rebind, while getModel only returns the stored field. Callers obtain the binding through inflate
 * or bind, which resolve the concrete binding for the layout id, and then call setModel.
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
import com.lantevik.app.measurecontrol.ui.vm.PackageMainViewModel;
import com.xlf.nrl.NsRefreshLayout;

/**
 * Base binding for activity_package_main: the expiry date, the refreshable record list and the
 * recharge button, bound to a PackageMainViewModel.
 */
public abstract class ActivityPackageMainBinding extends ViewDataBinding {
  @NonNull
  public final NsRefreshLayout activityMyAdviceList;

  @NonNull
  public final LinearLayout activityWalletMain;

  @NonNull
  public final TextView buttonRecharge;

  @NonNull
  public final TextView expiryDate;

  @NonNull
  public final RecyclerView recyclerview;

  @Bindable
  protected PackageMainViewModel mModel;

  /**
   * The subclass passes 1 as the field count so that the model can be watched as local field 0.
   */
  protected ActivityPackageMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      NsRefreshLayout activityMyAdviceList, LinearLayout activityWalletMain,
      TextView buttonRecharge, TextView expiryDate, RecyclerView recyclerview) {
    super(_bindingComponent, _root, _localFieldCount);
    this.activityMyAdviceList = activityMyAdviceList;
    this.activityWalletMain = activityWalletMain;
    this.buttonRecharge = buttonRecharge;
    this.expiryDate = expiryDate;
    this.recyclerview = recyclerview;
  }

  /**
   * The subclass registers the model, stores it in mModel, marks it dirty and requests a rebind.
   * With null, the next pass sets a null adapter and null text and hides the recharge frame.
   */
  public abstract void setModel(@Nullable PackageMainViewModel model);

  @Nullable
  public PackageMainViewModel getModel() {
    // Returns null until setModel has been called.
    return mModel;
  }

  @NonNull
  public static ActivityPackageMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPackageMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters and the inflated view is not
    // added to it.
    return ViewDataBinding.<ActivityPackageMainBinding>inflateInternal(inflater, R.layout.activity_package_main, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityPackageMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPackageMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityPackageMainBinding>inflateInternal(inflater, R.layout.activity_package_main, null, false, component);
  }

  /**
   * This binds to a view that is already inflated instead of inflating a new one.
   */
  public static ActivityPackageMainBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPackageMainBinding bind(@NonNull View view, @Nullable Object component) {
    // The view is expected to be the root of activity_package_main, since the result is cast to
    // this binding type.
    return (ActivityPackageMainBinding)bind(component, view, R.layout.activity_package_main);
  }
}
