/*
 * Declares the binding for a refreshable list, a NsRefreshLayout wrapping a RecyclerView, with a
 * SupplyDemandListViewModel kept in mViewModel for a subclass's setViewModel.
 * RefreshListBindingImpl implements that setter and pushes the view model's state into both views.
 */
package com.lantevik.app.measurecontrol.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.lantevik.app.measurecontrol.ui.viewmodel.SupplyDemandListViewModel;
import com.xlf.nrl.NsRefreshLayout;

public abstract class RefreshListBinding2 extends ViewDataBinding {

    protected SupplyDemandListViewModel mViewModel;

    public final RecyclerView recyclerView;
    public final NsRefreshLayout refreshLayout;

    protected RefreshListBinding2(Object bindingComponent, View root
            , int localFieldCount
            , NsRefreshLayout refreshLayout
            , RecyclerView recyclerView
    ) {
        super(bindingComponent, root, localFieldCount);

        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
    }

    public abstract void setViewModel(SupplyDemandListViewModel ViewModel);

}
