/*
 * Declares the views of an expert detail screen (avatar and cover images, a name text view and two
 * lists) and the values a concrete binding fills them from: an ExpertAnalyze, an Expert and a
 * title string, plus an ExpertAnalyzeViewModel setter. The views are assigned once in the
 * constructor; all four setters are left abstract.
 */
package com.lantevik.app.measurecontrol.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.lantevik.app.measurecontrol.ui.m.Expert;
import com.lantevik.app.measurecontrol.ui.m.ExpertAnalyze;
import com.facebook.drawee.view.SimpleDraweeView;

public abstract class ExpertDetailBinding extends ViewDataBinding {
  protected ExpertAnalyze mExpertAnalyze;
  protected Expert mExpert;
  /**
   * Shown title text, set through setTitle in a subclass.
   */
  protected String mTitle;


  protected ExpertDetailBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LinearLayout appBar
        , SimpleDraweeView avatar
        , RecyclerView cellsList
        , SimpleDraweeView cover
        , TextView nameView
        , RecyclerView recordList
        ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatar = avatar;
    this.cellsList = cellsList;
    this.cover = cover;
    this.nameView = nameView;
    this.recordList = recordList;
  }
  public final SimpleDraweeView avatar;
  public final RecyclerView cellsList;
  public final SimpleDraweeView cover;
  public final TextView nameView;
  public final RecyclerView recordList;
  public abstract void setExpertAnalyze(ExpertAnalyze expertAnalyze);
  public abstract void setExpert(Expert expert);
  public abstract void setViewModel(com.lantevik.app.measurecontrol.ui.viewmodel.ExpertAnalyzeViewModel viewModel);
  public abstract void setTitle(String title);

}
