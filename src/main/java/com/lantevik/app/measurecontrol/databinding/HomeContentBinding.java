/*
 * Abstract data binding class for a home content layout. It holds final references to the bound
 * views and a bindable MainViewModel, and leaves setViewModel to a concrete subclass. The
 * constructor passes the binding component, root and observed-field count to ViewDataBinding, then
 * copies the views it keeps into public fields. SecondaryDrawerBinding casts its included content
 * binding to this type. It passes its view model through setViewModel on each full rebind or
 * view-model change.
 */
package com.lantevik.app.measurecontrol.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.legacy.widget.Space;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.lantevik.app.measurecontrol.ui.vm.MainViewModel;
import com.lantevik.app.measurecontrol.view.BattaryView;
import com.lantevik.app.measurecontrol.view.NoScrollListView;
import com.lantevik.app.measurecontrol.widget.AlwaysMarqueeTextView;
import com.google.android.material.appbar.AppBarLayout;

public abstract class HomeContentBinding extends ViewDataBinding {
    @Bindable
    protected MainViewModel mViewModel;
    @NonNull
    public final BGABanner bannerView;
    @NonNull
    public final TextView actionTextView;
    @NonNull
    public final AlwaysMarqueeTextView marqueeView;
    @NonNull
    public final TextView statusView;
    @NonNull
    public final TextView detailView;
    @NonNull
    public final TextView hourView;
    @NonNull
    public final TextView rightView;
    @NonNull
    public final TextView timeView;
    @NonNull
    public final TextView valueView;
    @NonNull
    public final TextView connectTextView;
    @NonNull
    public final TextView countView;
    @NonNull
    public final TextView dateView;
    @NonNull
    public final TextView labelView;
    @NonNull
    public final TextView listView;
    @NonNull
    public final TextView priceView;
    @NonNull
    public final TextView subtitleView;
    @NonNull
    public final TextView titleView;
    @NonNull
    public final TextView extraView;
    @NonNull
    public final TextView hintView;
    @NonNull
    public final TextView noticeView;
    @NonNull
    public final TextView moreView;
    @NonNull
    public final Space spacerView;

    @NonNull
    public final LinearLayout footerLayout;

    /**
     * Each kept view is assigned once to a final field, so callers can read these references
     * directly and they never change after construction.
     */
    protected HomeContentBinding(Object _bindingComponent, View _root, int _localFieldCount, AppBarLayout addressContainer, BGABanner bannerView, BattaryView balanceView, TextView connectTextView, TextView actionTextView, TextView countView, TextView dateView, TextView detailView, TextView valueView, TextView statusView, TextView timeView, TextView subtitleView, TextView titleView, TextView labelView, TextView priceView, TextView listView, LinearLayout bottomContainer, TextView hourView, TextView extraView, TextView hintView, NoScrollListView noteView, TextView noticeView, AlwaysMarqueeTextView marqueeView, LinearLayout footerLayout, TextView rightView, TextView moreView, Space spacerView) {
        // _localFieldCount tells ViewDataBinding how many observable fields the concrete subclass
        // will register.
        super(_bindingComponent, _root, _localFieldCount);
        this.bannerView = bannerView;
        this.actionTextView = actionTextView;
        this.marqueeView = marqueeView;
        this.statusView = statusView;
        this.detailView = detailView;
        this.hourView = hourView;
        this.rightView = rightView;
        this.timeView = timeView;
        this.valueView = valueView;
        this.connectTextView = connectTextView;
        this.countView = countView;
        this.dateView = dateView;
        this.labelView = labelView;
        this.listView = listView;
        this.priceView = priceView;
        this.subtitleView = subtitleView;
        this.titleView = titleView;
        this.extraView = extraView;
        this.hintView = hintView;
        this.noticeView = noticeView;
        this.moreView = moreView;
        this.spacerView = spacerView;
        this.footerLayout = footerLayout;
    }

    /**
     * SecondaryDrawerBinding calls this from its executeBindings whenever its own view model is
     * set or all of its bindings are invalidated.
     */
    public abstract void setViewModel(MainViewModel viewModel);
}
