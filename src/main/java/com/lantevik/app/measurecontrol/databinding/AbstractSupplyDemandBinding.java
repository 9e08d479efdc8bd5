/*
 * Declares the typed base for a supply and demand row binding that keeps one title view. Both
 * setters, one for the row's model and one for its view holder, are left to the concrete subclass.
 */
package com.lantevik.app.measurecontrol.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.lantevik.app.measurecontrol.ui.m.SupplyAndDemandModel;
import com.lantevik.app.measurecontrol.ui.viewmodel.SupplyDemandListViewModel;

public abstract class AbstractSupplyDemandBinding extends ViewDataBinding {
    /**
     * Written only through setSupplyDemand in a subclass.
     */
    protected SupplyAndDemandModel supplyDemand;
    // views
    public final TextView titleText;

    protected AbstractSupplyDemandBinding(Object bindingComponent, View root, int localFieldCount
            , RelativeLayout container
            , TextView titleText
    ) {
        super(bindingComponent, root, localFieldCount);
        this.titleText = titleText;
    }

    /**
     * The argument is the list's nested SupplyAndDemandViewHolder type.
     */
    public abstract void setViewModel(SupplyDemandListViewModel.SupplyAndDemandViewHolder ViewModel);

    public abstract void setSupplyDemand(SupplyAndDemandModel SupplyDemand);

}
