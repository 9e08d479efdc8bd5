/*
 * Gives typed access to the views of the activity_system_setting layout. The inflate and bind
 * methods each produce an instance whose final fields hold one view of that layout, so callers
 * read views without looking them up by id. Every factory passes work to ViewDataBinding:
 * inflateInternal builds a fresh view tree, and the protected bind wraps an existing one. The
 * forms that take no component pass DataBindingUtil's default component. No bindable variables are
 * declared, so instances carry views only.
 */
package com.lantevik.app.measurecontrol.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lantevik.app.measurecontrol.R;
import com.facebook.drawee.view.SimpleDraweeView;

public abstract class ActivitySystemSettingBinding extends ViewDataBinding {
  @NonNull
  public final SimpleDraweeView avatar;

  @NonNull
  public final TextView itemMenuScanQR;

  @NonNull
  public final LinearLayout llAvatar;

  @NonNull
  public final LinearLayout llMeasuretype;

  @NonNull
  public final TextView navMenuOrder;

  @NonNull
  public final TextView navMenuUserInfo;

  @NonNull
  public final TextView navMenuWallet;

  @NonNull
  public final TextView nickname;

  @NonNull
  public final Toolbar toolBar;

  @NonNull
  public final TextView tvLanguage;

  @NonNull
  public final TextView tvMeasuretype;

  /**
   * Receives views that a subclass has already found and stores each one once. The fields are
   * final, so they stay tied to this view tree for the binding's whole life.
   */
  protected ActivitySystemSettingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SimpleDraweeView avatar, TextView itemMenuScanQR, LinearLayout llAvatar,
      LinearLayout llMeasuretype, TextView navMenuOrder, TextView navMenuUserInfo,
      TextView navMenuWallet, TextView nickname, Toolbar toolBar, TextView tvLanguage,
      TextView tvMeasuretype) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatar = avatar;
    this.itemMenuScanQR = itemMenuScanQR;
    this.llAvatar = llAvatar;
    this.llMeasuretype = llMeasuretype;
    this.navMenuOrder = navMenuOrder;
    this.navMenuUserInfo = navMenuUserInfo;
    this.navMenuWallet = navMenuWallet;
    this.nickname = nickname;
    this.toolBar = toolBar;
    this.tvLanguage = tvLanguage;
    this.tvMeasuretype = tvMeasuretype;
  }

  /**
   * With attachToRoot false, root only supplies layout parameters and the caller must add
   * getRoot() itself. With true, the inflated tree is added to root.
   */
  @NonNull
  public static ActivitySystemSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySystemSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivitySystemSettingBinding>inflateInternal(inflater, R.layout.activity_system_setting, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySystemSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySystemSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the returned tree is detached and takes its layout
    // parameters only from the layout itself. The caller attaches getRoot().
    return ViewDataBinding.<ActivitySystemSettingBinding>inflateInternal(inflater, R.layout.activity_system_setting, null, false, component);
  }

  public static ActivitySystemSettingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySystemSettingBinding bind(@NonNull View view, @Nullable Object component) {
    // The view is expected to be the root of an activity_system_setting tree, because the result
    // is cast to this type.
    return (ActivitySystemSettingBinding)bind(component, view, R.layout.activity_system_setting);
  }
}
