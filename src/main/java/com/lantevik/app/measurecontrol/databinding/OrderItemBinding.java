/*
 * Abstract binding for an order row that exposes the status and title TextViews. It keeps the
 * order and handler fields, which subclasses fill through the abstract setOrder and setHandler.
 */
package com.lantevik.app.measurecontrol.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.lantevik.app.measurecontrol.ui.m.Order;
import com.lantevik.app.measurecontrol.ui.viewmodel.OrderListViewModel;

public abstract class OrderItemBinding extends ViewDataBinding {

    public final TextView statusView;
    public final TextView titleView;
    protected Order order;
    protected OrderListViewModel.OrderHolder handler;

    protected OrderItemBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView statusView, TextView titleView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.statusView = statusView;
        this.titleView = titleView;
    }

    /**
     * Returns the order field as a subclass last assigned it, or null before any assignment.
     */
    public Order getOrder() {
        return order;
    }

    public abstract void setHandler(OrderListViewModel.OrderHolder item);

    public abstract void setOrder(Order item);

}
