/*
 * Abstract base for a view that shows one WalletSummary.MoneyRecord in three text views.
 * Subclasses map the views, implement setRecord and keep the record in the protected field.
 */
package com.lantevik.app.measurecontrol.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.lantevik.app.measurecontrol.ui.m.WalletSummary;

public abstract class MoneyRecordBinding extends ViewDataBinding {

    protected WalletSummary.MoneyRecord record;
    // views
    public final TextView offsetText;
    public final TextView balanceText;
    public final TextView titleText;

    protected MoneyRecordBinding(Object bindingComponent, View root, int localFieldCount
            , TextView offsetText
            , TextView balanceText
            , TextView titleText) {
        super(bindingComponent, root, localFieldCount);
        this.offsetText = offsetText;
        this.balanceText = balanceText;
        this.titleText = titleText;
    }

    public abstract void setRecord(WalletSummary.MoneyRecord record);
}
