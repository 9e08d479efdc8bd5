/*
 * Binds one wallet money record to a row of text views: title, date-time, a signed offset tinted
 * by its sign, and a balance. setModel stores the record and sets one dirty bit, invalidateAll
 * sets another, and either bit makes executeBindings, run when the requested rebind fires, re-read
 * every property and rewrite all the views. mDirtyFlags is only touched while synchronized on this
 * binding, and executeBindings copies and clears it under that lock before it reads the model.
 */
package com.lantevik.app.measurecontrol.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.lantevik.app.measurecontrol.R;

public class ActivityWalletMainRecordItemBindingSw600dpImpl extends ActivityWalletMainRecordItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // With both tables null, mapBindings finds every bound view by its binding tag and none by
        // view id.
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView2;

    public ActivityWalletMainRecordItemBindingSw600dpImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Collects the bound views into a five-slot array, indices 0 to 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ActivityWalletMainRecordItemBindingSw600dpImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 3, 4 and 1 go to the parent constructor, after which datetime, offset and title
        // are readable; the 0 means no observable fields are tracked.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[1]
            );
        this.datetime.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.offset.setTag(null);
        this.title.setTag(null);
        // Each view's binding tag is cleared above once the view is captured; this attaches the
        // binding itself to the root view.
        setRootTag(root);
        // Schedules the first bind, so a row shows default values even before a model is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so any pending bits are replaced by the full-refresh
                // bit, which the 0x3 mask in executeBindings still catches.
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 37 is the only id this binding accepts; any other id returns false, which tells the
        // caller the variable is not part of this layout.
        if (37 == variableId) {
            setModel((com.lantevik.app.measurecontrol.ui.m.WalletSummary.MoneyRecord) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setModel(@Nullable com.lantevik.app.measurecontrol.ui.m.WalletSummary.MoneyRecord Model) {
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(37);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and resetting the flags under the lock means a setModel that arrives mid-bind
            // sets a fresh bit and gets its own pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String mboundView2AndroidStringWalletRecordBalanceMModelBalance = null;
        int offsetMoneyValueGtEqZeroInt1TextColorColorRed = 0;
        org.threeten.bp.OffsetDateTime mModelDatetime = null;
        java.lang.String offsetMoneyItemFormatString = null;
        java.lang.String mModelTitle = null;
        float offsetMoneyValueGtEqZeroMModelOffset = 0f;
        boolean offsetMoneyValueGtEqZero = false;
        com.lantevik.app.measurecontrol.ui.m.WalletSummary.MoneyRecord mModel = this.mModel;
        float mModelBalance = 0f;

        if ((dirtyFlags & 0x3L) != 0) {



                // A null model skips every read: offset and balance stay 0f and title and datetime
                // stay null, so the row shows zero amounts, the primary colour, an empty date and
                // no title.
                if (mModel != null) {
                    // read mModel.offset
                    offsetMoneyValueGtEqZeroMModelOffset = mModel.getOffset();
                    // read mModel.balance
                    mModelBalance = mModel.getBalance();
                    // read mModel.title
                    mModelTitle = mModel.getTitle();
                    // read mModel.datetime
                    mModelDatetime = mModel.getDatetime();
                }


                // read offset.getResources().getString(R.string.money_item_format, mModel.offset)
                offsetMoneyItemFormatString = ((offset.getResources().getString(R.string.money_item_format, offsetMoneyValueGtEqZeroMModelOffset)));
                // read mModel.offset >= 0f
                offsetMoneyValueGtEqZero = (offsetMoneyValueGtEqZeroMModelOffset) >= (0f);
                // read mboundView2.getResources().getString(R.string.wallet_record_balance, mModel.balance)
                mboundView2AndroidStringWalletRecordBalanceMModelBalance = ((mboundView2.getResources().getString(R.string.wallet_record_balance, mModelBalance)));


            // Zero counts as non-negative: an offset of 0f takes the colorPrimary branch and bit
            // 0x8, while -12.5f takes red and bit 0x4.
            if((dirtyFlags & 0x3L) != 0) {
                if(offsetMoneyValueGtEqZero) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
                // read mModel.offset >= 0f ? R.color.colorPrimary : R.color.red
                offsetMoneyValueGtEqZeroInt1TextColorColorRed = offsetMoneyValueGtEqZero ? getColorFromResource(offset, R.color.colorPrimary) : getColorFromResource(offset, R.color.red);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Uses the OffsetDateTime overload, which formats as yyyy-MM-dd HH:mm:ss in the
            // device's default zone and returns an empty string for null.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.datetime, com.lantevik.app.measurecontrol.databinding.AppBindingConvertion.convertLocalDateTimeToString(mModelDatetime));
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, mboundView2AndroidStringWalletRecordBalanceMModelBalance);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.offset, offsetMoneyItemFormatString);
            this.offset.setTextColor(offsetMoneyValueGtEqZeroInt1TextColorColorRed);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, mModelTitle);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model
        flag 1 (0x2L): null
        flag 2 (0x4L): model.offset >= 0f ? @color/colorPrimary : @color/red == false
        flag 3 (0x8L): model.offset >= 0f ? @color/colorPrimary : @color/red == true
    flag mapping end*/
}
