/*
 * Abstract binding for the activity_expert_analyze_list layout that exposes its refresh layout and
 * RecyclerView as public fields and holds the bound ExpertAnalyzeViewModel. Every static inflate
 * and bind helper hands that layout id to ViewDataBinding, and a subclass supplies setModel.
 */
package com.lantevik.app.measurecontrol.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.lantevik.app.measurecontrol.R;
import com.lantevik.app.measurecontrol.ui.vm.ExpertAnalyzeViewModel;
import com.xlf.nrl.NsRefreshLayout;

public abstract class ActivityExpertAnalyzeListBinding extends ViewDataBinding {
  @NonNull
  public final NsRefreshLayout activityMyAdviceList;

  @NonNull
  public final RecyclerView recyclerview;

  @Bindable
  protected ExpertAnalyzeViewModel mModel;

  /**
   * _localFieldCount tells the base class how many observed objects the subclass registers; the
   * view arguments arrive already found in the inflated layout.
   */
  protected ActivityExpertAnalyzeListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      NsRefreshLayout activityMyAdviceList, RecyclerView recyclerview) {
    super(_bindingComponent, _root, _localFieldCount);
    this.activityMyAdviceList = activityMyAdviceList;
    this.recyclerview = recyclerview;
  }

  public abstract void setModel(@Nullable ExpertAnalyzeViewModel model);

  @Nullable
  public ExpertAnalyzeViewModel getModel() {
    return mModel;
  }

  @NonNull
  public static ActivityExpertAnalyzeListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in DataBindingUtil.getDefaultComponent() and defers to the deprecated four-argument
    // overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityExpertAnalyzeListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityExpertAnalyzeListBinding>inflateInternal(inflater, R.layout.activity_expert_analyze_list, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityExpertAnalyzeListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityExpertAnalyzeListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and attachToRoot false, so the returned root view has no parent yet.
    return ViewDataBinding.<ActivityExpertAnalyzeListBinding>inflateInternal(inflater, R.layout.activity_expert_analyze_list, null, false, component);
  }

  public static ActivityExpertAnalyzeListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityExpertAnalyzeListBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id tells the base class which binding to build for an already inflated view; the
    // result is then cast to this type.
    return (ActivityExpertAnalyzeListBinding)bind(component, view, R.layout.activity_expert_analyze_list);
  }
}
