/*
 * Abstract binding for a list layout that keeps only its RecyclerView as a field; subclasses
 * implement setViewModel to attach the MeasureListViewModel2 held in mViewModel.
 */
package com.lantevik.app.measurecontrol.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.lantevik.app.measurecontrol.ui.viewmodel.MeasureListViewModel2;

public abstract class CheckableListBinding extends ViewDataBinding {

    // views
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    // variables
    protected MeasureListViewModel2 mViewModel;

    /**
     * The check box, footer and container arguments go no further than this constructor, so only
     * recyclerView is kept.
     */
    protected CheckableListBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.CheckBox selectAll
        , android.widget.FrameLayout footerLayout
        , android.widget.LinearLayout container
        , androidx.recyclerview.widget.RecyclerView recyclerView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
    }

    public abstract void setViewModel(MeasureListViewModel2 ViewModel);
}
