/*
 * Abstract binding for a measuring screen driven by a MainViewModel. It exposes the banner, a
 * marquee text, a header layout, a spacer and eighteen text views as public final fields, and
 * leaves setViewModel to a concrete subclass.
 */
package com.lantevik.app.measurecontrol.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.legacy.widget.Space;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.lantevik.app.measurecontrol.ui.vm.MainViewModel;
import com.lantevik.app.measurecontrol.view.BattaryView;
import com.lantevik.app.measurecontrol.view.NoScrollListView;
import com.lantevik.app.measurecontrol.widget.AlwaysMarqueeTextView;
import com.google.android.material.appbar.AppBarLayout;

public abstract class MeasureContentBinding extends ViewDataBinding {

    /**
     * Each field is final and assigned once in the constructor, so it stays tied to the same view
     * for the binding's whole lifetime.
     */
    public final BGABanner banner;
    public final TextView firstText;
    public final TextView secondText;
    public final TextView thirdText;
    public final TextView fourthText;
    public final TextView fifthText;
    public final TextView sixthText;
    public final TextView seventhText;
    public final TextView eighthText;
    public final TextView ninthText;
    public final TextView tenthText;
    public final TextView eleventhText;
    public final TextView twelfthText;
    public final TextView thirteenthText;
    public final TextView fourteenthText;
    public final TextView fifteenthText;
    public final TextView sixteenthText;
    public final AlwaysMarqueeTextView marqueeText;
    public final LinearLayout headerLayout;
    public final TextView seventeenthText;
    public final TextView eighteenthText;
    public final Space spacerView;

    /**
     * Meant to hold the model given to setViewModel in a subclass; null until one is set.
     */
    protected MainViewModel viewModel;

    /**
     * Receives the views in the order the caller maps them from the layout. Most are TextView, so
     * a call site that swaps two of them still compiles and silently binds the wrong view; keep
     * the argument order in step with the caller.
     */
    protected MeasureContentBinding(Object bindingComponent, View root, int localFieldCount, AppBarLayout appBarLayout, BGABanner banner, BattaryView batteryView, TextView firstText, TextView secondText, TextView thirdText, TextView fourthText, TextView extraText, TextView fifthText, TextView sixthText, TextView seventhText, TextView eighthText, TextView ninthText, TextView tenthText, TextView eleventhText, TextView twelfthText, LinearLayout backLayout, TextView thirteenthText, TextView fourteenthText, TextView fifteenthText, NoScrollListView messageList, TextView sixteenthText, AlwaysMarqueeTextView marqueeText, LinearLayout headerLayout, TextView seventeenthText, TextView eighteenthText, Space spacerView) {
        super(bindingComponent, root, localFieldCount);
        this.banner = banner;
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
        this.fourthText = fourthText;
        this.fifthText = fifthText;
        this.sixthText = sixthText;
        this.seventhText = seventhText;
        this.eighthText = eighthText;
        this.ninthText = ninthText;
        this.tenthText = tenthText;
        this.eleventhText = eleventhText;
        this.twelfthText = twelfthText;
        this.thirteenthText = thirteenthText;
        this.fourteenthText = fourteenthText;
        this.fifteenthText = fifteenthText;
        this.sixteenthText = sixteenthText;
        this.marqueeText = marqueeText;
        this.headerLayout = headerLayout;
        this.seventeenthText = seventeenthText;
        this.eighteenthText = eighteenthText;
        this.spacerView = spacerView;
    }

    public abstract void setViewModel(com.lantevik.app.measurecontrol.ui.vm.MainViewModel ViewModel);
}
