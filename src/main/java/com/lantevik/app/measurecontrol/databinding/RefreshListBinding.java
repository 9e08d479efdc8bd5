/*
 * Declares a refresh layout and a list together with the OrderListViewModel bound to them; both
 * views are fixed at construction and setting the view model is left to a concrete binding.
 */
package com.lantevik.app.measurecontrol.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.lantevik.app.measurecontrol.ui.viewmodel.OrderListViewModel;
import com.xlf.nrl.NsRefreshLayout;

public abstract class RefreshListBinding extends ViewDataBinding {
  /**
   * Stored by the subclass's setViewModel.
   */
  protected OrderListViewModel mViewModel;


  protected RefreshListBinding(Object _bindingComponent, View _root, int _localFieldCount
        , NsRefreshLayout refreshLayout
        , RecyclerView recyclerView
        ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.refreshLayout = refreshLayout;
    this.recyclerView = recyclerView;
  }
  public final NsRefreshLayout refreshLayout;
  public final RecyclerView recyclerView;
  public abstract void setViewModel(OrderListViewModel viewModel);

}
