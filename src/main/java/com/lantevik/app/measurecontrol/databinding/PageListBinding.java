/*
 * Declares the binding for a list page, a RelativeLayout root holding a RecyclerView. It keeps the
 * MeasureListViewModel in mViewModel once a subclass's setViewModel receives it, and
 * PageListBindingImpl supplies that setter and the view updates.
 */
package com.lantevik.app.measurecontrol.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.lantevik.app.measurecontrol.ui.viewmodel.MeasureListViewModel;

public abstract class PageListBinding extends ViewDataBinding {

    protected MeasureListViewModel mViewModel;

    public final RecyclerView recyclerView;
    public final RelativeLayout rootLayout;

    protected PageListBinding(Object bindingComponent, View root
            , int localFieldCount
            , RelativeLayout rootLayout
            , RecyclerView recyclerView
    ) {
        super(bindingComponent, root, localFieldCount);

        this.recyclerView = recyclerView;
        this.rootLayout = rootLayout;
    }

    public abstract void setViewModel(MeasureListViewModel ViewModel);

}
