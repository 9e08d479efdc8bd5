package com.lantevik.app.measurecontrol.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.lantevik.app.measurecontrol.ui.viewmodel.MeasureLibViewModel;

/**
 * Base binding for a refreshable list backed by a MeasureLibViewModel. Its view references are
 * final and set once, and the subclass implements setViewModel.
 */
public abstract class RefreshListBindingBase extends ViewDataBinding {

    protected MeasureLibViewModel mViewModel;

    public final RelativeLayout container;
    public final RecyclerView recyclerView;

    protected RefreshListBindingBase(Object bindingComponent, View root
            , int localFieldCount
            , RelativeLayout container
            , RecyclerView recyclerView
    ) {
        super(bindingComponent, root, localFieldCount);

        this.container = container;
        this.recyclerView = recyclerView;
    }

    public abstract void setViewModel(MeasureLibViewModel ViewModel);

}
