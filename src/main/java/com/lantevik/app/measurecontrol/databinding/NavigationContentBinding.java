/*
 * Holds typed references to every view of the navigation_content layout plus the bound
 * MainViewModel, and offers static factories that either inflate that layout or attach to a view
 * already inflated from it. Each overload without a component argument passes
 * DataBindingUtil.getDefaultComponent() to the deprecated overload that takes one, so every path
 * ends in ViewDataBinding.inflateInternal or ViewDataBinding.bind with
 * R.layout.navigation_content. Callers get an instance from inflate or bind and then call
 * setModel, whose body a concrete subclass must supply because the class is abstract.
 */
package com.lantevik.app.measurecontrol.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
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

/**
 * Abstract, so instances come only from the static factories below, never from direct
 * construction.
 */
public abstract class NavigationContentBinding extends ViewDataBinding {
    /**
     * Each view field is final and non-null, assigned once in the constructor, so callers can use
     * these references right after inflate or bind returns.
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
    public final RelativeLayout btnDataExport;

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

    @NonNull
    public final LinearLayout root;

    @NonNull
    public final TextView state;

    @NonNull
    public final TextView status;

    @NonNull
    public final Space statusbarSpace;

    @Bindable
    protected MainViewModel mModel;

    /**
     * The view arguments are stored in the same order they are declared, so whoever calls this
     * constructor must pass them in exactly this order to avoid mixing up views of the same type,
     * such as the many TextView fields.
     */
    protected NavigationContentBinding(Object _bindingComponent, View _root, int _localFieldCount,
        AppBarLayout appbar, BattaryView battaryView, TextView btnConfig, TextView btnConnect,
        RelativeLayout btnDataExport, TextView btnDataProcess, TextView btnElectricity,
        TextView btnInvited, TextView btnLibrary, TextView btnMy, TextView btnNew,
        TextView btnStatus, TextView btnVideo, TextView electricQuantity, TextView energy,
        LinearLayout itemBack, TextView lblMacAddress, TextView lblelectricity,
        TextView lblelectricity1, NoScrollListView massageList, TextView more,
        AlwaysMarqueeTextView notice, LinearLayout root, TextView state, TextView status,
        Space statusbarSpace) {
        // Must run first, as Java requires, and passes the local field count on to ViewDataBinding
        // unchanged.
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

    public abstract void setModel(@Nullable MainViewModel model);

    /**
     * Returns whatever mModel holds, so it is null before any model has been assigned.
     */
    @Nullable
    public MainViewModel getModel() {
        return mModel;
    }

    @NonNull
    public static NavigationContentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static NavigationContentBinding inflate(@NonNull LayoutInflater inflater,
                                                   @Nullable ViewGroup root,
                                                   boolean attachToRoot,
                                                   @Nullable Object component) {
        return ViewDataBinding.<NavigationContentBinding>inflateInternal(inflater, R.layout.navigation_content, root, attachToRoot, component);
    }

    @NonNull
    public static NavigationContentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static NavigationContentBinding inflate(@NonNull LayoutInflater inflater,
                                                   @Nullable Object component) {
        // A null parent with attachToRoot false is the plain standalone-inflation case that the
        // overload above relies on.
        return ViewDataBinding.<NavigationContentBinding>inflateInternal(inflater, R.layout.navigation_content, null, false, component);
    }

    /**
     * Binds to a view that was already inflated from navigation_content, not one inflated here,
     * using the default component.
     */
    public static NavigationContentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static NavigationContentBinding bind(@NonNull View view, @Nullable Object component) {
        // The static ViewDataBinding.bind returns the base type, so the cast relies on the view
        // having come from navigation_content; any other layout makes this cast the point of
        // failure.
        return (NavigationContentBinding)bind(component, view, R.layout.navigation_content);
    }
}
