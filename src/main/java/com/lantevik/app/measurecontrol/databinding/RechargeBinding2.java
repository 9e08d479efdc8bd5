/*
 * Abstract binding for a wallet recharge screen. It exposes the refresh layout, container,
 * floating action button and recycler view, and leaves setViewModel for subclasses to attach the
 * WalletViewModel held in mViewModel.
 */
package com.lantevik.app.measurecontrol.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.lantevik.app.measurecontrol.ui.viewmodel.WalletViewModel;

public abstract class RechargeBinding2 extends ViewDataBinding {

    // views
    public final com.xlf.nrl.NsRefreshLayout refreshLayout;
    public final LinearLayout container;
    public final com.melnykov.fab.FloatingActionButton fab;
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    // variables
    protected WalletViewModel mViewModel;

    /**
     * Subclasses must pass the four views in this order; each one is stored in the field of the
     * same name.
     */
    protected RechargeBinding2(Object _bindingComponent, View _root, int _localFieldCount
        , com.xlf.nrl.NsRefreshLayout refreshLayout
        , LinearLayout container
        , com.melnykov.fab.FloatingActionButton fab
        , androidx.recyclerview.widget.RecyclerView recyclerView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.refreshLayout = refreshLayout;
        this.container = container;
        this.fab = fab;
        this.recyclerView = recyclerView;
    }

    public abstract void setViewModel(WalletViewModel ViewModel);
}
