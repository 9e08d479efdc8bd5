/*
 * Declares the typed view references and the model variable for the navigation_content2 layout,
 * and provides the static factories that inflate or bind that layout. Every factory ends in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with R.layout.navigation_content2. The
 * overloads without a component argument pass DataBindingUtil.getDefaultComponent(). A concrete
 * subclass supplies setModel and calls the protected constructor with the located views, after
 * which the final fields stay fixed for the life of the binding.
 */
package com.lantevik.app.measurecontrol.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.legacy.widget.Space;

import com.lantevik.app.measurecontrol.R;
import com.lantevik.app.measurecontrol.ui.vm.MainViewModel;
import com.lantevik.app.measurecontrol.view.BattaryView;
import com.lantevik.app.measurecontrol.view.NoScrollListView;
import com.lantevik.app.measurecontrol.widget.AlwaysMarqueeTextView;
import com.google.android.material.appbar.AppBarLayout;

abstract public class NavigationContent2Binding extends ViewDataBinding {

    // variables
    @Bindable
    protected MainViewModel mModel;
    /**
     * Each view field is final and assigned exactly once in the constructor from the view found in
     * the layout.
     */
    @NonNull
    public final AppBarLayout appbar;
    @NonNull
    public final BattaryView battaryView;
    @NonNull
    public final TextView btnConfig;
    @NonNull
    public final TextView btnConnect;
    @NonNull
    public final TextView btnDataExport;
    @NonNull
    public final TextView btnDataProcess;
    @NonNull
    public final TextView btnElectricity;
    @NonNull
    public final TextView btnInvited;
    @NonNull
    public final TextView btnLibrary;
    @NonNull
    public final TextView btnMy;
    @NonNull
    public final TextView btnNew;
    @NonNull
    public final TextView btnStatus;
    @NonNull
    public final TextView btnVideo;
    @NonNull
    public final TextView electricQuantity;
    @NonNull
    public final TextView energy;
    @NonNull
    public final LinearLayout itemBack;
    @NonNull
    public final TextView lblMacAddress;
    @NonNull
    public final TextView lblelectricity;
    @NonNull
    public final TextView lblelectricity1;
    @NonNull
    public final NoScrollListView massageList;
    @NonNull
    public final TextView more;
    @NonNull
    public final AlwaysMarqueeTextView notice;
    /**
     * This field is a view of the layout; the root parameter of the static inflate methods is the
     * parent ViewGroup and is unrelated to it.
     */
    @NonNull
    public final LinearLayout root;
    @NonNull
    public final TextView state;
    @NonNull
    public final TextView status;
    @NonNull
    public final Space statusbarSpace;


    /**
     * _localFieldCount tells the base class how many observable fields the subclass tracks. The
     * view parameters map one to one onto the fields by position, so a subclass must pass its
     * views in exactly this order or fields get the wrong views.
     */
    protected NavigationContent2Binding(Object _bindingComponent, View _root, int _localFieldCount
            , com.google.android.material.appbar.AppBarLayout appbar
            , com.lantevik.app.measurecontrol.view.BattaryView battaryView
            , android.widget.TextView btnConfig
            , android.widget.TextView btnConnect
            , android.widget.TextView btnDataExport
            , android.widget.TextView btnDataProcess
            , android.widget.TextView btnElectricity
            , android.widget.TextView btnInvited
            , android.widget.TextView btnLibrary
            , android.widget.TextView btnMy
            , android.widget.TextView btnNew
            , android.widget.TextView btnStatus
            , android.widget.TextView btnVideo
            , android.widget.TextView electricQuantity
            , android.widget.TextView energy
            , android.widget.LinearLayout itemBack
            , android.widget.TextView lblMacAddress
            , android.widget.TextView lblelectricity
            , android.widget.TextView lblelectricity1
            , com.lantevik.app.measurecontrol.view.NoScrollListView massageList
            , android.widget.TextView more
            , com.lantevik.app.measurecontrol.widget.AlwaysMarqueeTextView notice
            , android.widget.LinearLayout root
            , android.widget.TextView state
            , android.widget.TextView status
            , androidx.legacy.widget.Space statusbarSpace
    ) {
        // The base constructor stores the component and root view and sets up tracking for
        // _localFieldCount observed fields before the views are assigned.
        super(_bindingComponent, _root, _localFieldCount);
        this.appbar = appbar;
        this.battaryView = battaryView;
        this.btnConfig = btnConfig;
        this.btnConnect = btnConnect;
        this.btnDataExport = btnDataExport;
        this.btnDataProcess = btnDataProcess;
        this.btnElectricity = btnElectricity;
        this.btnInvited = btnInvited;
        this.btnLibrary = btnLibrary;
        this.btnMy = btnMy;
        this.btnNew = btnNew;
        this.btnStatus = btnStatus;
        this.btnVideo = btnVideo;
        this.electricQuantity = electricQuantity;
        this.energy = energy;
        this.itemBack = itemBack;
        this.lblMacAddress = lblMacAddress;
        this.lblelectricity = lblelectricity;
        this.lblelectricity1 = lblelectricity1;
        this.massageList = massageList;
        this.more = more;
        this.notice = notice;
        this.root = root;
        this.state = state;
        this.status = status;
        this.statusbarSpace = statusbarSpace;
    }

    /**
     * getModel returns mModel, so an implementation must store the new model there for getModel to
     * reflect it.
     */
    public abstract void setModel(@Nullable MainViewModel Model);

    @Nullable
    public MainViewModel getModel() {
        return mModel;
    }

    @NonNull
    public static NavigationContent2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot true the inflated view is added to root; with false, root only
        // supplies layout parameters for the inflated view.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static NavigationContent2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Deprecated overload that passes an explicit component through to the binding instead of
        // the default one.
        return (NavigationContent2Binding) ViewDataBinding.<NavigationContent2Binding>inflateInternal(inflater, R.layout.navigation_content2, root, attachToRoot, component);
    }

    @NonNull
    public static NavigationContent2Binding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the result is not attached and its root layout attributes
        // are not resolved against a container.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static NavigationContent2Binding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (NavigationContent2Binding) ViewDataBinding.<NavigationContent2Binding>inflateInternal(inflater, R.layout.navigation_content2, null, false, component);
    }

    public static NavigationContent2Binding bind(@NonNull View view) {
        // Builds a binding for a view hierarchy already inflated from navigation_content2 instead
        // of inflating a new one.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static NavigationContent2Binding bind(@NonNull View view, @Nullable Object component) {
        // The layout id tells the library which generated binding to build for view.
        return (NavigationContent2Binding) bind(component, view, R.layout.navigation_content2);
    }

}
