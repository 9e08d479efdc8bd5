/*
 * Declares an abstract data binding for a layout with four text views. The constructor passes the
 * binding component, root and local-field count to ViewDataBinding and keeps the four views in
 * final fields. A concrete subclass implements the two abstract setters, which fill mExpertAnalyze
 * and mModel and decide how those values reach the views.
 */
package com.lantevik.app.measurecontrol.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.lantevik.app.measurecontrol.ui.m.ExpertAnalyze2;
import com.lantevik.app.measurecontrol.ui.viewmodel.ExpertAnalyzeViewModel2;

// 专家分析视图数据绑定类（ExpertAnalyzeBinding2）
// 功能：
// - 继承自 ViewDataBinding，用于绑定专家分析页面的内容。
// - 持有 ExpertAnalyze2 数据与 ExpertAnalyzeViewModel2.ExpertAnalyzeHolder 两个绑定变量。
public abstract class ExpertAnalyzeBinding2 extends ViewDataBinding {
  // views
  @NonNull
  public final TextView mFirstText;
  @NonNull
  public final TextView mSecondText;
  @NonNull
  public final TextView mThirdText;
  @NonNull
  public final TextView mFourthText;
  // variables
  @Nullable
  protected ExpertAnalyze2 mExpertAnalyze;
  @Nullable
  protected ExpertAnalyzeViewModel2.ExpertAnalyzeHolder mModel;

  /**
   * localFieldCount goes straight to ViewDataBinding, which sizes its table of observed-field
   * slots from it.
   */
  protected ExpertAnalyzeBinding2(Object bindingComponent, View root, int localFieldCount
    , TextView firstText
    , TextView secondText
    , TextView thirdText
    , TextView fourthText
  ) {
   super(bindingComponent, root, localFieldCount);
   this.mFirstText = firstText;
   this.mSecondText = secondText;
   this.mThirdText = thirdText;
   this.mFourthText = fourthText;
  }
  public abstract void setExpertAnalyze(@Nullable ExpertAnalyze2 ExpertAnalyze);
  @Nullable
  public abstract void setModel(@Nullable ExpertAnalyzeViewModel2.ExpertAnalyzeHolder Model);
}
