/*
 * Gives typed access to the views of the activity_user_info_main layout and holds a
 * UserInfoMainViewModel as its bindable model. The nineteen view fields are fixed at construction.
 * The model comes later through setModel, which a subclass must implement, and is read back
 * through getModel. The static inflate and bind methods pass this layout's resource id to
 * ViewDataBinding, and the non-deprecated ones supply DataBindingUtil's default component.
 */
package com.lantevik.app.measurecontrol.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lantevik.app.measurecontrol.R;
import com.lantevik.app.measurecontrol.ui.vm.UserInfoMainViewModel;
import com.facebook.drawee.view.SimpleDraweeView;

public abstract class ActivityUserInfoMainBinding extends ViewDataBinding {
  /**
   * Protected and not final, so a subclass may assign it. It is null until one does.
   */
  @Bindable
  protected UserInfoMainViewModel mModel;

  @NonNull
  public final TextView address;

  @NonNull
  public final SimpleDraweeView avatar;

  @NonNull
  public final ImageView avatarBg;

  @NonNull
  public final CardView avatarContainer;

  @NonNull
  public final Button bindPhone;

  @NonNull
  public final Button bindWechat;

  @NonNull
  public final Button btnExitLog;

  @NonNull
  public final Button btnLogout;

  @NonNull
  public final Button btnMsg;

  @NonNull
  public final Button btnWallet;

  @NonNull
  public final TextView company;

  @NonNull
  public final TextView email;

  @NonNull
  public final LinearLayout ll1;

  @NonNull
  public final LinearLayout ll2;

  @NonNull
  public final LinearLayout ll3;

  @NonNull
  public final Button modify;

  @NonNull
  public final TextView nickname;

  @NonNull
  public final TextView realname;

  @NonNull
  public final Toolbar toolBar;

  /**
   * Only stores the views. The model field keeps its default null, so getModel returns null until
   * a subclass sets it.
   */
  protected ActivityUserInfoMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView address, SimpleDraweeView avatar, ImageView avatarBg, CardView avatarContainer,
      Button bindPhone, Button bindWechat, Button btnExitLog, Button btnLogout, Button btnMsg,
      Button btnWallet, TextView company, TextView email, LinearLayout ll1, LinearLayout ll2,
      LinearLayout ll3, Button modify, TextView nickname, TextView realname, Toolbar toolBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.address = address;
    this.avatar = avatar;
    this.avatarBg = avatarBg;
    this.avatarContainer = avatarContainer;
    this.bindPhone = bindPhone;
    this.bindWechat = bindWechat;
    this.btnExitLog = btnExitLog;
    this.btnLogout = btnLogout;
    this.btnMsg = btnMsg;
    this.btnWallet = btnWallet;
    this.company = company;
    this.email = email;
    this.ll1 = ll1;
    this.ll2 = ll2;
    this.ll3 = ll3;
    this.modify = modify;
    this.nickname = nickname;
    this.realname = realname;
    this.toolBar = toolBar;
  }

  /**
   * Abstract here, so how the model is stored, and any rebind that follows, is up to the subclass.
   */
  public abstract void setModel(UserInfoMainViewModel model);

  /**
   * Returns the stored model directly, with no copy and no null check.
   */
  public UserInfoMainViewModel getModel() {
    return mModel;
  }

  @NonNull
  public static ActivityUserInfoMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityUserInfoMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates activity_user_info_main and returns its binding. With attachToRoot false, the
    // caller must add getRoot() to the view hierarchy.
    return ViewDataBinding.<ActivityUserInfoMainBinding>inflateInternal(inflater, R.layout.activity_user_info_main, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityUserInfoMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityUserInfoMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Uses a null parent, so the root's layout parameters are not matched to any container until
    // the caller attaches it.
    return ViewDataBinding.<ActivityUserInfoMainBinding>inflateInternal(inflater, R.layout.activity_user_info_main, null, false, component);
  }

  public static ActivityUserInfoMainBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityUserInfoMainBinding bind(@NonNull View view, @Nullable Object component) {
    // The view should be the root of an activity_user_info_main tree, because the result is cast
    // to this type.
    return (ActivityUserInfoMainBinding)bind(component, view, R.layout.activity_user_info_main);
  }
}
