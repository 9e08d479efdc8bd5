/*
 * Fills a row layout from a WalletSummary.MoneyRecord: the title, the formatted date-time, the
 * balance through one string resource and the offset through another, with the offset text
 * coloured by its sign. The record is not observed, so only setRecord or invalidateAll mark it
 * dirty and request a rebind. executeBindings reads the record once and recomputes every text and
 * the colour together whenever either bit is set.
 */
package com.lantevik.app.measurecontrol.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.lantevik.app.measurecontrol.R;
import com.lantevik.app.measurecontrol.ui.m.WalletSummary;

public class MoneyRecordItemBinding extends MoneyRecordBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    // views
    private final RelativeLayout rootLayout;
    private final TextView balanceValue;
    /**
     * Bit 0x1 marks a new record and 0x2 a full rebind; the constructor's invalidateAll turns the
     * initial -1 into 0x2.
     */
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    public MoneyRecordItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private MoneyRecordItemBinding(androidx.databinding.DataBindingComponent bindingComponent,
                                   View root,
                                   Object[] bindings) {
        // Slot 0 is the RelativeLayout, slot 1 titleText, slot 2 the private balanceValue, slot 3
        // offsetText and slot 4 balanceText.
        super(bindingComponent, root, 0
                , (TextView) bindings[3]
                , (TextView) bindings[4]
                , (TextView) bindings[1]);
        super.offsetText.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.balanceValue = (TextView) bindings[2];
        this.balanceValue.setTag(null);
        super.balanceText.setTag(null);
        super.titleText.setTag(null);

        setRootTag(root);

        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {

        return false;
    }

    @Override
    public void setRecord(WalletSummary.MoneyRecord record) {
        // Only stores the record and sets a bit; the views change on the scheduled executeBindings
        // pass, not here.
        this.record = record;
        synchronized (this) {

            mDirtyFlags |= 0x1L;
        }

        notifyPropertyChanged(34);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {

        long dirtyFlags;
        // Copying and clearing under the lock means a setRecord racing with this pass still leaves
        // bit 0x1 set for the next one.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        WalletSummary.MoneyRecord record = this.record;
        float balanceTextOffset = 0f;
        int recordOffsetBoolean0BalanceTextAndroidColorRedBalanceTextAndroidColorColorPrimary = 0;
        java.lang.String balanceValueResourcesGetStringRStringWalletRecordBalanceRecordBalance = null;
        org.threeten.bp.OffsetDateTime recordDatetime = null;
        float recordBalance = 0f;
        boolean recordOffsetBoolean0 = false;
        java.lang.String balanceTextBalanceTextResourcesGetStringR_string_money_item_formatRecord = null;
        java.lang.String recordTitle = null;

        // With a null record the numbers stay 0f and the title and date stay null, yet both
        // strings are still formatted, using 0f for offset and balance.
        if ((dirtyFlags & 0x3L) != 0) {

            if (record != null) {
                // read record.offset
                balanceTextOffset = record.getOffset();
                // read record.balance
                recordBalance = record.getBalance();
                // read record.title
                recordTitle = record.getTitle();
                // read record.datetime
                recordDatetime = record.getDatetime();
            }
            // read @string/money_item_format (record.offset)
            balanceTextBalanceTextResourcesGetStringR_string_money_item_formatRecord = balanceText.getResources().getString(R.string.money_item_format, balanceTextOffset);
            // read !(record.offset >= 0f)
            recordOffsetBoolean0 = !(balanceTextOffset >= 0f);
            // read @string/wallet_record_balance (record.balance)
            balanceValueResourcesGetStringRStringWalletRecordBalanceRecordBalance = balanceValue.getResources().getString(R.string.wallet_record_balance, recordBalance);


            if ((dirtyFlags & 0x3L) != 0) {
                if (recordOffsetBoolean0) {
                    dirtyFlags |= 0x4L;
                } else {
                    dirtyFlags |= 0x8L;
                }
            }


            // read !(record.offset >= 0f) ? @color/red : @color/colorPrimary
            recordOffsetBoolean0BalanceTextAndroidColorRedBalanceTextAndroidColorColorPrimary = ViewDataBinding.getColorFromResource(balanceText, recordOffsetBoolean0 ?
                    R.color.red : R.color.colorPrimary);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // offsetText shows the record's date-time, formatted by FormatUtils.formatDateTime.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.offsetText, FormatUtils.formatDateTime(recordDatetime));

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.balanceValue, balanceValueResourcesGetStringRStringWalletRecordBalanceRecordBalance);

            // balanceText shows the offset through money_item_format, while balanceValue above
            // shows the balance.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.balanceText, balanceTextBalanceTextResourcesGetStringR_string_money_item_formatRecord);
            // The colour is red when !(offset >= 0f): -12.5 gives red, 0 and 3.2 give
            // colorPrimary, and NaN also gives red because every comparison with NaN is false.
            this.balanceText.setTextColor(recordOffsetBoolean0BalanceTextAndroidColorRedBalanceTextAndroidColorColorPrimary);

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, recordTitle);
        }

    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

}
