/*
 * Abstract base for ListBinding above: it holds the LinearLayout and RecyclerView views and a
 * DeviceSearchViewModel, and leaves setViewModel to the subclass.
 */
package com.lantevik.app.measurecontrol.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.lantevik.app.measurecontrol.ui.vm.DeviceSearchViewModel;

public abstract class RecyclerListBinding extends ViewDataBinding {

    // views
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    @NonNull
    public final android.widget.LinearLayout containerLayout;
    // variables
    protected DeviceSearchViewModel viewModel;

    /**
     * ListBinding passes slot 0 as containerLayout and slot 1 as recyclerView, matching this
     * parameter order.
     */
    protected RecyclerListBinding(Object _bindingComponent, View _root, int _localFieldCount
                , android.widget.LinearLayout containerLayout
                , androidx.recyclerview.widget.RecyclerView recyclerView
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.containerLayout = containerLayout;
        this.recyclerView = recyclerView;
    }
    public abstract void setViewModel(@Nullable DeviceSearchViewModel viewModel);
}
