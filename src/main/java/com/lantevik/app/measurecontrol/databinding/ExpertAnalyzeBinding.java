/*
 * Declares the four text views of an expert-analysis row and holds the two values a subclass binds
 * into them: an ExpertAnalyze2 record and an AnalyzeViewHolder view model. The views are fixed in
 * the constructor; both setters are abstract so the concrete binding can mark what changed and
 * schedule a rebind.
 */
package com.lantevik.app.measurecontrol.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.lantevik.app.measurecontrol.ui.m.ExpertAnalyze2;

public abstract class ExpertAnalyzeBinding extends ViewDataBinding {
  protected ExpertAnalyze2 mExpertAnalyze;
  protected com.lantevik.app.measurecontrol.ui.viewmodel.ExpertAnalyzeListViewModel.AnalyzeViewHolder mViewModel;


  protected ExpertAnalyzeBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView contentView
        , TextView createTimeView
        , TextView subtitleView
        , TextView titleView
        ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentView = contentView;
    this.createTimeView = createTimeView;
    this.subtitleView = subtitleView;
    this.titleView = titleView;
  }
  public final TextView contentView;
  public final TextView createTimeView;
  public final TextView subtitleView;
  public final TextView titleView;
  public abstract void setExpertAnalyze(ExpertAnalyze2 expertAnalyze);
  public abstract void setViewModel(com.lantevik.app.measurecontrol.ui.viewmodel.ExpertAnalyzeListViewModel.AnalyzeViewHolder viewModel);

}
