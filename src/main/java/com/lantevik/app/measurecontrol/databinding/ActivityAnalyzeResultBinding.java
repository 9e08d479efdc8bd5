/*
 * Declares the views and the four bindable variables (model, expert, expertAnalyze, img) of the
 * activity_analyze_result layout, plus static factories for it. The concrete subclass implements
 * the abstract setters, each storing into the protected field that the matching getter returns. It
 * also maps the six listed views into the constructor. Every inflate and bind overload ends in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with R.layout.activity_analyze_result.
 * They use DataBindingUtil's default component unless one is given.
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
import com.lantevik.app.measurecontrol.ui.m.Expert;
import com.lantevik.app.measurecontrol.ui.m.ExpertAnalyze;
import com.lantevik.app.measurecontrol.ui.vm.AnalyzeResultViewModel;
import com.facebook.drawee.view.SimpleDraweeView;

public abstract class ActivityAnalyzeResultBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout activityAnalyzeResult;

  @NonNull
  public final SimpleDraweeView avatar;

  @NonNull
  public final RecyclerView feedbackPhotos;

  @NonNull
  public final SimpleDraweeView img;

  @NonNull
  public final TextView nickname;

  @NonNull
  public final RecyclerView photos;

  @Bindable
  protected AnalyzeResultViewModel mModel;

  @Bindable
  protected Expert mExpert;

  @Bindable
  protected ExpertAnalyze mExpertAnalyze;

  @Bindable
  protected String mImg;

  /**
   * Arguments are assigned positionally to the view fields, so the subclass's super call must list
   * the views in this order.
   */
  protected ActivityAnalyzeResultBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout activityAnalyzeResult, SimpleDraweeView avatar,
      RecyclerView feedbackPhotos, SimpleDraweeView img, TextView nickname, RecyclerView photos) {
    super(_bindingComponent, _root, _localFieldCount);
    this.activityAnalyzeResult = activityAnalyzeResult;
    this.avatar = avatar;
    this.feedbackPhotos = feedbackPhotos;
    this.img = img;
    this.nickname = nickname;
    this.photos = photos;
  }

  /**
   * Writing a protected field directly skips whatever the subclass setter adds, such as marking
   * dirty bits and requesting a rebind.
   */
  public abstract void setModel(@Nullable AnalyzeResultViewModel model);

  @Nullable
  public AnalyzeResultViewModel getModel() {
    return mModel;
  }

  public abstract void setExpert(@Nullable Expert expert);

  @Nullable
  public Expert getExpert() {
    return mExpert;
  }

  public abstract void setExpertAnalyze(@Nullable ExpertAnalyze expertAnalyze);

  @Nullable
  public ExpertAnalyze getExpertAnalyze() {
    return mExpertAnalyze;
  }

  public abstract void setImg(@Nullable String img);

  @Nullable
  public String getImg() {
    return mImg;
  }

  @NonNull
  public static ActivityAnalyzeResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityAnalyzeResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated view is added to root, as in LayoutInflater.inflate;
    // otherwise root only supplies layout params.
    return ViewDataBinding.<ActivityAnalyzeResultBinding>inflateInternal(inflater, R.layout.activity_analyze_result, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityAnalyzeResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAnalyzeResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached: no parent and attachToRoot false.
    return ViewDataBinding.<ActivityAnalyzeResultBinding>inflateInternal(inflater, R.layout.activity_analyze_result, null, false, component);
  }

  public static ActivityAnalyzeResultBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAnalyzeResultBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityAnalyzeResultBinding)bind(component, view, R.layout.activity_analyze_result);
  }
}
