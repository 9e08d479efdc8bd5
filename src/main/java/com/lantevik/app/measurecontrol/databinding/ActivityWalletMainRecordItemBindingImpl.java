/*
 * Shows one money record row. setModel stores a MoneyRecord and schedules a rebind, and
 * executeBindings fills in the title, date, formatted balance and offset text, coloring the offset
 * by its sign. The record is not observed, so a change inside it appears only after setModel is
 * called again or the binding is invalidated. Bit 0x1 marks a new record and 0x2 a full refresh;
 * either one leads to the same complete update.
 */
package com.lantevik.app.measurecontrol.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.lantevik.app.measurecontrol.R;

public class ActivityWalletMainRecordItemBindingImpl extends ActivityWalletMainRecordItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // No view is located by id; all five are found through their binding tags.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout rootLayout;
    @NonNull
    private final android.widget.TextView balanceView;
    // dirty flags, all set until the first rebind
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ActivityWalletMainRecordItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Slots: root layout 0, title 1, balance text 2, date 3, offset 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ActivityWalletMainRecordItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable slots, because the record is never registered for change notifications.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[1]
            );
        this.datetime.setTag(null);
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.balanceView = (android.widget.TextView) bindings[2];
        this.balanceView.setTag(null);
        this.offset.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 alone passes the 0x3 check in executeBindings and rewrites every view in
                // the row.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // id of the "model" variable
        if (37 == variableId) {
            setModel((com.lantevik.app.measurecontrol.ui.m.WalletSummary.MoneyRecord) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setModel(@Nullable com.lantevik.app.measurecontrol.ui.m.WalletSummary.MoneyRecord Model) {
        // There is no updateRegistration call here, unlike the wallet screen binding, so the
        // record is held but not listened to.
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(37);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, because nothing is registered and so no field change can request a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.lantevik.app.measurecontrol.ui.m.WalletSummary.MoneyRecord model = mModel;
        int modelBalanceViewAndroidColorColorPrimaryBalanceViewAndroidColorRed = 0;
        float modelOffset = 0f;
        float modelBalance = 0f;
        org.threeten.bp.OffsetDateTime modelDatetime = null;
        java.lang.String stringFormatMoneyItemFormatModelOffsetOffsetAndroidStringMoneyItemFormatFloatModelOffset = null;
        boolean modelOffsetNotNegative = false;
        java.lang.String stringFormatWalletRecordBalanceModelBalanceBalanceViewAndroidStringWalletRecordBalanceFloatModelBalance = null;
        java.lang.String modelTitle = null;

        if ((dirtyFlags & 0x3L) != 0) {


            // A null record leaves offset and balance at 0f and title and date null. The offset
            // then counts as non-negative and is shown in colorPrimary.
            if (model != null) {
                // read model.offset
                modelOffset = model.getOffset();
                // read model.balance
                modelBalance = model.getBalance();
                // read model.title
                modelTitle = model.getTitle();
                // read model.datetime
                modelDatetime = model.getDatetime();
            }


            // @string/money_item_format with model.offset
            stringFormatMoneyItemFormatModelOffsetOffsetAndroidStringMoneyItemFormatFloatModelOffset = this.offset.getResources().getString(R.string.money_item_format, modelOffset);
            // read model.offset >= 0f
            modelOffsetNotNegative = (modelOffset) >= (0f);
            // @string/wallet_record_balance with model.balance
            stringFormatWalletRecordBalanceModelBalanceBalanceViewAndroidStringWalletRecordBalanceFloatModelBalance = this.balanceView.getResources().getString(R.string.wallet_record_balance, modelBalance);
            if((dirtyFlags & 0x3L) != 0) {
                if(modelOffsetNotNegative) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }


            // read model.offset >= 0f ? colorPrimary : red
            modelBalanceViewAndroidColorColorPrimaryBalanceViewAndroidColorRed = getColorFromResource(this.offset, modelOffsetNotNegative ? R.color.colorPrimary : R.color.red);
        }
        if ((dirtyFlags & 0x3L) != 0) {
                // The date text comes from AppBindingConvertion, which receives null when the
                // record is null.
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.datetime, AppBindingConvertion.convertLocalDateTimeToString(modelDatetime));
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.balanceView, stringFormatWalletRecordBalanceModelBalanceBalanceViewAndroidStringWalletRecordBalanceFloatModelBalance);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.offset, stringFormatMoneyItemFormatModelOffsetOffsetAndroidStringMoneyItemFormatFloatModelOffset);
            this.offset.setTextColor(modelBalanceViewAndroidColorColorPrimaryBalanceViewAndroidColorRed);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, modelTitle);
        }
    }
}
