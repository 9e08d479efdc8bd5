/*
 * Declares the views of a recharge list screen (a refresh layout, a header layout, a floating
 * recharge button, an empty-state text view and a list) and the PackageMainPresenter they are
 * bound to. The views are assigned once in the constructor; setViewModel is abstract so the
 * concrete binding can register the presenter and mark it dirty.
 */
package com.lantevik.app.measurecontrol.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.lantevik.app.measurecontrol.ui.viewmodel.PackageMainPresenter;
import com.melnykov.fab.FloatingActionButton;
import com.xlf.nrl.NsRefreshLayout;

public abstract class RechargeListBinding extends ViewDataBinding {
  protected PackageMainPresenter mViewModel;


  protected RechargeListBinding(Object _bindingComponent, View _root, int _localFieldCount
        , NsRefreshLayout refreshLayout
        , LinearLayout headerLayout
        , FloatingActionButton rechargeButton
        , TextView emptyView
        , RecyclerView recyclerView
        ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.refreshLayout = refreshLayout;
    this.headerLayout = headerLayout;
    this.rechargeButton = rechargeButton;
    this.emptyView = emptyView;
    this.recyclerView = recyclerView;
  }
  public final NsRefreshLayout refreshLayout;
  public final LinearLayout headerLayout;
  public final FloatingActionButton rechargeButton;
  public final TextView emptyView;
  public final RecyclerView recyclerView;
  public abstract void setViewModel(PackageMainPresenter viewModel);

}
