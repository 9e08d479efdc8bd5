/*
 * Declares the binding for a filter screen that shows a RecyclerView under a NsRefreshLayout, and
 * holds an ExpertAnalyzeViewModel2 in mViewModel for a subclass's setViewModel. The constructor
 * receives two radio buttons and a radio group but stores only the image view, the recycler view
 * and the refresh layout as fields.
 */
package com.lantevik.app.measurecontrol.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.lantevik.app.measurecontrol.ui.viewmodel.ExpertAnalyzeViewModel2;
import com.xlf.nrl.NsRefreshLayout;

public abstract class FilterBinding extends ViewDataBinding {

    protected ExpertAnalyzeViewModel2 mViewModel;

    public final ImageView imageView;
    public final RecyclerView recyclerView;
    public final NsRefreshLayout refreshLayout;

    protected FilterBinding(Object bindingComponent, View root
            , int localFieldCount
            , NsRefreshLayout refreshLayout
            , ImageView imageView
            , RadioButton firstRadioButton
            , RadioButton secondRadioButton
            , RadioGroup radioGroup
            , RecyclerView recyclerView
    ) {
        super(bindingComponent, root, localFieldCount);

        this.imageView = imageView;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
    }

    public abstract void setViewModel(ExpertAnalyzeViewModel2 ViewModel);

}
