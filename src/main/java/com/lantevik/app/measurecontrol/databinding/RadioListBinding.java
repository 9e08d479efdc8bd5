/*
 * Abstract base that exposes a layout's views as public final fields: a LinearLayout, a RadioGroup
 * with two RadioButtons, and a RecyclerView. It also holds an ExpertSelectPresenter that
 * subclasses set through setViewModel and read when binding.
 */
package com.lantevik.app.measurecontrol.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.lantevik.app.measurecontrol.ui.viewmodel.ExpertSelectPresenter;

public abstract class RadioListBinding extends ViewDataBinding {

    // views
    @NonNull
    public final android.widget.RadioButton firstRadioButton;
    @NonNull
    public final android.widget.LinearLayout containerLayout;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView listView;
    @NonNull
    public final android.widget.RadioButton secondRadioButton;
    @NonNull
    public final android.widget.RadioGroup radioGroup;
    // variables
    protected ExpertSelectPresenter viewModel;

    /**
     * Subclasses must pass the views in this parameter order, since each argument is assigned to
     * the field of the same role.
     */
    protected RadioListBinding(Object _bindingComponent, View _root, int _localFieldCount
                , android.widget.LinearLayout containerLayout
                , android.widget.RadioButton firstRadioButton
                , androidx.recyclerview.widget.RecyclerView listView
                , android.widget.RadioButton secondRadioButton
                , android.widget.RadioGroup radioGroup
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.containerLayout = containerLayout;
        this.firstRadioButton = firstRadioButton;
        this.listView = listView;
        this.secondRadioButton = secondRadioButton;
        this.radioGroup = radioGroup;
    }
    /**
     * Subclasses store the presenter here and schedule the view updates.
     */
    public abstract void setViewModel(@Nullable ExpertSelectPresenter viewModel);
}
