/*
 * Holds the views of the activity_measure layout and offers inflate and bind factories that return
 * this type. A MeasureViewModel slot is readable through getModel, while setModel is left
 * abstract. Factories without a component argument fall back to DataBindingUtil's default
 * component.
 */
package com.lantevik.app.measurecontrol.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lantevik.app.measurecontrol.R;
import com.lantevik.app.measurecontrol.ui.vm.MeasureViewModel;
import com.lantevik.app.measurecontrol.view.BattaryView;
import com.lantevik.app.measurecontrol.widget.FormView;

public abstract class ActivityMeasureBinding extends ViewDataBinding {

    public final LinearLayout activityMeasure;

    public final com.lantevik.app.measurecontrol.view.BattaryView battaryView;

    public final com.lantevik.app.measurecontrol.view.BattaryView battaryView1;

    public final LinearLayout bgEnergy;

    public final LinearLayout bgEnergy1;

    public final com.lantevik.app.measurecontrol.widget.FormView dataView;

    public final LinearLayout lookEnery;

    @Bindable
    protected MeasureViewModel mModel;

    /**
     * Stores the views passed in by a subclass. _localFieldCount sizes the base class's table of
     * observed sources.
     */
    protected ActivityMeasureBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout activityMeasure, BattaryView battaryView, BattaryView battaryView1, LinearLayout bgEnergy, LinearLayout bgEnergy1, FormView dataView, LinearLayout lookEnery) {
        super(_bindingComponent, _root, _localFieldCount);
        this.activityMeasure = activityMeasure;
        this.battaryView = battaryView;
        this.battaryView1 = battaryView1;
        this.bgEnergy = bgEnergy;
        this.bgEnergy1 = bgEnergy1;
        this.dataView = dataView;
        this.lookEnery = lookEnery;
    }

    public abstract void setModel(@Nullable MeasureViewModel Model);

    @Nullable
    public MeasureViewModel getModel() {
        return mModel;
    }

    @NonNull
    public static ActivityMeasureBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityMeasureBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates R.layout.activity_measure and returns the binding created for it.
        return ViewDataBinding.<ActivityMeasureBinding>inflateInternal(inflater, R.layout.activity_measure, root, attachToRoot, component);
    }
    @NonNull
    public static ActivityMeasureBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityMeasureBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ActivityMeasureBinding>inflateInternal(inflater, R.layout.activity_measure, null, false, component);
    }
    @NonNull
    public static ActivityMeasureBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityMeasureBinding bind(@NonNull View view, @Nullable Object component) {
        return (ActivityMeasureBinding)bind(component, view, R.layout.activity_measure);
    }
}
