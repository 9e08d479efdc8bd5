/*
 * Holds the views of a drawer screen bound to a MainViewModel: the drawer, the toolbar, two texts,
 * two containers and two nested bindings, one for content and one for the button bar. Subclasses
 * supply the views and define setViewModel.
 */
package com.lantevik.app.measurecontrol.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;

import com.lantevik.app.measurecontrol.ui.vm.MainViewModel;

public abstract class DrawerMainBinding extends ViewDataBinding {

    /**
     * Subclasses keep the bound model here; nothing in this base reads it.
     */
    protected MainViewModel viewModel;
    // views
    public final ViewDataBinding contentBinding;
    public final ButtonBarBinding buttonBarBinding;
    public final DrawerLayout drawerLayout;
    public final TextView titleText;
    public final TextView subtitleText;
    public final LinearLayout listContainer;
    public final FrameLayout contentContainer;
    public final Toolbar toolbar;

    protected DrawerMainBinding(Object bindingComponent, View root, int localFieldCount
            , ViewDataBinding contentBinding
            , ButtonBarBinding buttonBarBinding
            , DrawerLayout drawerLayout
            , TextView titleText
            , TextView subtitleText
            , LinearLayout listContainer
            , FrameLayout contentContainer
            , Toolbar toolbar) {
        super(bindingComponent, root, localFieldCount);
        this.contentBinding = contentBinding;
        // Registers each nested binding as contained in this one, so a rebind requested by either
        // nested binding is routed to this binding.
        setContainedBinding(this.contentBinding);
        this.buttonBarBinding = buttonBarBinding;
        setContainedBinding(this.buttonBarBinding);
        this.drawerLayout = drawerLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.listContainer = listContainer;
        this.contentContainer = contentContainer;
        this.toolbar = toolbar;
    }

    public abstract void setViewModel(MainViewModel viewModel);
}
