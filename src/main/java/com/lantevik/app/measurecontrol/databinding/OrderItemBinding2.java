/*
 * Binds one Order and its list-row handler to an order card. setOrder and setHandler store their
 * argument, mark bit 0x1 or 0x2, and request a rebind. Nothing is observed, so onFieldChange
 * returns false, and changes inside an Order reach the views only through another setOrder or
 * invalidateAll. executeBindings recomputes the texts, background colour and pay button visibility
 * when bit 0x1 or the full-rebind bit 0x4 is set. It reattaches the pay click listener when bit
 * 0x2 or 0x4 is set.
 */
package com.lantevik.app.measurecontrol.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.lantevik.app.measurecontrol.R;
import com.lantevik.app.measurecontrol.ui.m.Order;
import com.lantevik.app.measurecontrol.ui.m.OrderStatus;
import com.lantevik.app.measurecontrol.ui.viewmodel.OrderListViewModel;

public class OrderItemBinding2 extends OrderItemBinding {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewsWithIds = null;
    // views
    private final CardView cardView;
    private final FrameLayout frameLayout;
    private final TextView numberText;
    private final TextView statusText;
    private final TextView timeText;
    private final TextView amountText;
    private final Button actionButton;
    // variables
    private OrderClickListener clickListener;
    /**
     * Starts with all bits set, but invalidateAll in the constructor replaces it with 0x4.
     */
    private long dirtyFlags = -1;

    public OrderItemBinding2(DataBindingComponent bindingComponent, View root) {
        // Nine tagged views are expected. Indexes 6 and 4 go to the superclass constructor, and
        // the rest are kept here.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, includes, viewsWithIds));
    }

    private OrderItemBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A slot count of 0 means this binding registers no observed fields.
        super(bindingComponent, root, 0
                , (TextView) bindings[6]
                , (TextView) bindings[4]
        );
        this.cardView = (CardView) bindings[0];
        this.cardView.setTag(null);
        this.frameLayout = (FrameLayout) bindings[1];
        this.frameLayout.setTag(null);
        this.numberText = (TextView) bindings[2];
        this.numberText.setTag(null);
        this.statusText = (TextView) bindings[3];
        this.statusText.setTag(null);
        this.timeText = (TextView) bindings[5];
        this.timeText.setTag(null);
        this.amountText = (TextView) bindings[7];
        this.amountText.setTag(null);
        this.actionButton = (Button) bindings[8];
        this.actionButton.setTag(null);
        this.titleView.setTag(null);
        this.statusView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 is in both masks 0x5 and 0x6, so a full rebind refreshes every view and the
            // listener.
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setHandler(OrderListViewModel.OrderHolder Handler) {
        this.handler = Handler;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        // Besides marking bit 0x2, this notifies this binding's own property observers with id 31.
        notifyPropertyChanged(31);
        super.requestRebind();
    }

    @Override
    public void setOrder(Order Order) {
        this.order = Order;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        Order order = this.order;
        OrderListViewModel.OrderHolder handler = this.handler;
        float orderAmount = 0.0f;
        int colorInt = 0;
        java.lang.String orderSummary;
        OrderStatus orderStatus;
        org.threeten.bp.OffsetDateTime orderCreatetime;
        boolean orderStatusOrderStatusPENDING_PAY;
        java.lang.String numberTextResourcesGetStringRStringOrderListNumberOrderOrderNumber;
        java.lang.String amountTextResourcesGetStringRStringMoneyFormatOrderAmount;
        int actionButtonVisibility;
        java.lang.String orderTitle;

        // Runs for a new order or a full rebind. A null order leaves the amount at 0.0 and every
        // other part null, so its status counts as not pending.
        if ((dirtyFlags & 0x5L) != 0) {
            java.lang.String orderOrderNumber;
            if (order != null) {
                orderCreatetime = order.getCreatetime();
                orderStatus = order.getStatus();
                orderOrderNumber = order.getOrderNumber();
                orderTitle = order.getTitle();
                orderAmount = order.getAmount();
                orderSummary = order.getSummary();
            } else {
                orderSummary = null;
                orderStatus = null;
                orderCreatetime = null;
                orderOrderNumber = null;
                orderTitle = null;
            }

            // order.status == OrderStatus.PENDING_PAY
            orderStatusOrderStatusPENDING_PAY = (orderStatus) == (OrderStatus.PENDING_PAY);
            numberTextResourcesGetStringRStringOrderListNumberOrderOrderNumber = numberText.getResources().getString(R.string.order_list_number, orderOrderNumber);
            amountTextResourcesGetStringRStringMoneyFormatOrderAmount = amountText.getResources().getString(R.string.money_format, orderAmount);
            // These bits go only into the local copy. 0x80 records the not-pending case and gates
            // the SUCCESS check further down.
            if((dirtyFlags & 0x5L) != 0) {
                if(orderStatusOrderStatusPENDING_PAY) {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x80L;
                }
            }

            // order.status == OrderStatus.PENDING_PAY ? View.VISIBLE : View.INVISIBLE
            actionButtonVisibility = orderStatusOrderStatusPENDING_PAY ? View.VISIBLE : View.INVISIBLE;
        } else {
            orderSummary = null;
            amountTextResourcesGetStringRStringMoneyFormatOrderAmount = null;
            actionButtonVisibility = 0;
            orderTitle = null;
            orderStatusOrderStatusPENDING_PAY = false;
            numberTextResourcesGetStringRStringOrderListNumberOrderOrderNumber = null;
            orderStatus = null;
            orderCreatetime = null;
        }
        OrderClickListener handlerJavaLangObjectNullHandlerOnPayClickAndroidViewViewOnClickListenerNull = null;
        // Needs both a handler change or full rebind and a non-null handler. Otherwise the
        // listener stays null, and null is what the button receives below.
        if ((dirtyFlags & 0x6L) != 0 && handler != null) {
            OrderClickListener handlerOnPayClickAndroidViewViewOnClickListener = (clickListener == null) ? (clickListener = new OrderClickListener()) : clickListener;
            handlerJavaLangObjectNullHandlerOnPayClickAndroidViewViewOnClickListenerNull = handlerOnPayClickAndroidViewViewOnClickListener.setValue(handler);
        }
        // color used when the order is not waiting for payment
        int statusColor = 0;
        // Reached only when the order block ran and the status is not PENDING_PAY.
        if ((dirtyFlags & 0x80L) != 0) {

            // order.status == OrderStatus.SUCCESS
            boolean orderStatusOrderStatusSUCCESS = (orderStatus) == (OrderStatus.SUCCESS);
            if((dirtyFlags & 0x80L) != 0) {
                if(orderStatusOrderStatusSUCCESS) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }
            statusColor = orderStatusOrderStatusSUCCESS ? 0xFFCCCCCC : 0xFF00BBD3;
        }
        if ((dirtyFlags & 0x5L) != 0) {
            // Example: PENDING_PAY gives 0xFFE76D64; SUCCESS gives 0xFFCCCCCC; any other status,
            // including null, gives 0xFF00BBD3. All three have alpha FF, so the background is
            // opaque.
            colorInt = orderStatusOrderStatusPENDING_PAY ? 0xFFE76D64 : statusColor;
        }
        if ((dirtyFlags & 0x5L) != 0) {

            // Converters wraps the colour int in a ColorDrawable for the frame's background.
            ViewBindingAdapter.setBackground(this.frameLayout, Converters.convertColorToDrawable(colorInt));
            TextViewBindingAdapter.setText(this.numberText, numberTextResourcesGetStringRStringOrderListNumberOrderOrderNumber);
            TextViewBindingAdapter.setText(this.statusText, FormatUtils.getOrderStatusText(orderStatus));
            TextViewBindingAdapter.setText(this.timeText, FormatUtils.formatDateTime(orderCreatetime));
            TextViewBindingAdapter.setText(this.amountText, amountTextResourcesGetStringRStringMoneyFormatOrderAmount);
            // Only PENDING_PAY shows the pay button. INVISIBLE rather than GONE keeps the button's
            // layout space.
            this.actionButton.setVisibility(actionButtonVisibility);
            TextViewBindingAdapter.setText(this.titleView, orderTitle);
            TextViewBindingAdapter.setText(this.statusView, orderSummary);
        }
        // Only the listener is touched on a handler change, so replacing the handler alone leaves
        // the texts and colour as they were.
        if ((dirtyFlags & 0x6L) != 0) {

            BindingAdapters2.setDebouncedClickListener(this.actionButton, handlerJavaLangObjectNullHandlerOnPayClickAndroidViewViewOnClickListenerNull);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    /**
     * Routes pay clicks to onPayClick of the handler last passed to setValue. One instance is
     * reused across rebinds, and a null handler makes setValue return null, so no listener object
     * is passed then.
     */
    public  static class OrderClickListener implements android.view.View.OnClickListener{
        private OrderListViewModel.OrderHolder value;
        public OrderClickListener setValue(OrderListViewModel.OrderHolder value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            this.value.onPayClick(arg0); 
        }
    }

}
