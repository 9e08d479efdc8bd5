/*
 * Abstract binding base for a selection layout that holds a container LinearLayout, a RadioButton
 * and a RecyclerView, plus the PackageBuyViewModel that subclasses assign through setViewModel.
 */
package com.lantevik.app.measurecontrol.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.lantevik.app.measurecontrol.ui.viewmodel.PackageBuyViewModel;

public abstract class SelectionBinding extends ViewDataBinding {

    public final LinearLayout container;
    public final RadioButton radioButton;
    public final RecyclerView listView;
    /**
     * Null until a subclass's setViewModel stores a model; the three views are fixed at
     * construction.
     */
    protected PackageBuyViewModel viewModel;

    protected SelectionBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout container, RadioButton radioButton, RecyclerView listView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.radioButton = radioButton;
        this.listView = listView;

    }


    public abstract void setViewModel(PackageBuyViewModel item);

}
