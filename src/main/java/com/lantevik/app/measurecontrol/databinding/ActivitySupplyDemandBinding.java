/*
 * Declares the binding type for the activity_supply_demand layout. It holds the refresh layout and
 * the RecyclerView from that layout plus the SupplyAndDemandViewModel variable, while a subclass
 * supplies setModel and the actual view updates. The static inflate and bind methods create or
 * attach an instance through ViewDataBinding, and the overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent().
 */
package com.lantevik.app.measurecontrol.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.lantevik.app.measurecontrol.R;
import com.lantevik.app.measurecontrol.ui.vm.SupplyAndDemandViewModel;
import com.xlf.nrl.NsRefreshLayout;

public abstract class ActivitySupplyDemandBinding extends ViewDataBinding {
    @Bindable
    protected SupplyAndDemandViewModel mModel;

    public final NsRefreshLayout activityMyAdviceList;
    public final RecyclerView recyclerview;

    /**
     * The view references are fixed once here; _localFieldCount is the number of observable fields
     * the subclass watches.
     */
    protected ActivitySupplyDemandBinding(Object _bindingComponent, View _root, int _localFieldCount
        , NsRefreshLayout activityMyAdviceList
        , RecyclerView recyclerview
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.activityMyAdviceList = activityMyAdviceList;
        this.recyclerview = recyclerview;
    }
    /**
     * The subclass registers the model for change tracking before storing it.
     */
    public abstract void setModel(SupplyAndDemandViewModel model);
    public SupplyAndDemandViewModel getModel() {
        return mModel;
    }

    public static ActivitySupplyDemandBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Passing attachToRoot true adds the inflated root to root; false only uses root for
        // layout parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivitySupplyDemandBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        return (ActivitySupplyDemandBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_supply_demand, root, attachToRoot, bindingComponent);
    }
    /**
     * Inflates with no parent and without attaching, so the caller adds the root view itself.
     */
    public static ActivitySupplyDemandBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivitySupplyDemandBinding inflate(LayoutInflater inflater, Object bindingComponent) {
        return (ActivitySupplyDemandBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_supply_demand, null, false, bindingComponent);
    }
    public static ActivitySupplyDemandBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivitySupplyDemandBinding bind(View view, Object bindingComponent) {
        // The cast assumes the view was inflated from activity_supply_demand.
        return (ActivitySupplyDemandBinding)bind(bindingComponent, view, R.layout.activity_supply_demand);
    }
}
