/*
 * Links a WalletMainViewModel to the wallet layout. setModel or a model notification sets bits in
 * one long and schedules a rebind. executeBindings later takes and clears those bits under the
 * lock, reads only the affected model values and pushes them into the views. Bit 0x1 means the
 * model was replaced, 0x2 balance changed, 0x4 loadMoring, 0x8 refreshing and 0x10 a full refresh.
 * Each mask in executeBindings lists the events that one view property depends on.
 */
package com.lantevik.app.measurecontrol.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.lantevik.app.measurecontrol.R;

public class ActivityWalletMainBindingImpl extends ActivityWalletMainBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The recharge button has no binding expression, so it is found by its id rather than by a
        // tag and lands in slot 4 of the mapped view array.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.button_recharge, 4);
    }
    // views
    @NonNull
    private final android.widget.TextView balanceView;
    // dirty flags, all set until the first rebind
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ActivityWalletMainBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots are collected from the inflated tree: the root layout at 0, the balance text
        // at 1, the refresh container at 2, the list at 3 and the recharge button at 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ActivityWalletMainBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (com.xlf.nrl.NsRefreshLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.TextView) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            );
        this.activityMyAdviceList.setTag(null);
        this.activityWalletMain.setTag(null);
        this.balanceView = (android.widget.TextView) bindings[1];
        this.balanceView.setTag(null);
        this.recyclerview.setTag(null);
        // Stores this binding on the root view so that a later bind call on the same view can find
        // it instead of mapping again.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the pending bits with the full-refresh bit rather than adding to them.
                // Every mask in executeBindings includes that bit, so the next pass re-reads all
                // values.
                mDirtyFlags = 0x10L;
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
            setModel((com.lantevik.app.measurecontrol.ui.vm.WalletMainViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setModel(@Nullable com.lantevik.app.measurecontrol.ui.vm.WalletMainViewModel Model) {
        // Moves the change listener from the previous model to this one in local slot 0, so later
        // notifications arrive in onFieldChange.
        updateRegistration(0, Model);
        this.mModel = Model;
        synchronized(this) {
            // Bit 0x1 is in every mask below, so replacing or clearing the model refreshes every
            // bound view.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(37);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeModel((com.lantevik.app.measurecontrol.ui.vm.WalletMainViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Maps the property id from the model's notification to its dirty bit and returns true so a
     * rebind follows. Ids not bound here return false and cause no rebind. For example, a balance
     * notification sets 0x2; in the next pass only the 0x13 checks match, so just the balance text
     * is rewritten.
     */
    private boolean onChangeModel(com.lantevik.app.measurecontrol.ui.vm.WalletMainViewModel Model, int fieldId) {
        // whole model changed
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        // balance
        else if (fieldId == 3) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        // loadMoring
        else if (fieldId == 35) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        // refreshing
        else if (fieldId == 46) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshots and clears the bits under the lock, so a change that arrives during this
            // pass sets fresh bits and schedules another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String modelBalanceInParsefloatBalanceViewAndroidStringFloatToStringFloat = null;
        boolean modelLoadMoring = false;
        float modelBalance = 0f;
        boolean modelRefreshing = false;
        com.xlf.nrl.NsRefreshLayout.NsRefreshLayoutListener modelRefreshListener = null;
        androidx.recyclerview.widget.RecyclerView.Adapter modelAdapter = null;
        // With a null model every local keeps its default: no listener, no adapter, a balance of
        // 0f, and both refresh flags false.
        com.lantevik.app.measurecontrol.ui.vm.WalletMainViewModel model = mModel;

        if ((dirtyFlags & 0x1fL) != 0) {


            if ((dirtyFlags & 0x11L) != 0) {
                    if (model != null) {
                        // read model.refreshListener
                        modelRefreshListener = model.getRefreshListener();
                        // read model.adapter
                        modelAdapter = model.getAdapter();
                    }
            }
            // The balance text is recomputed even when the model is null, and is then built from
            // the 0f default.
            if ((dirtyFlags & 0x13L) != 0) {
                    if (model != null) {
                        // read model.balance
                        modelBalance = model.getBalance();
                    }


                    // model.balance as text
                    modelBalanceInParsefloatBalanceViewAndroidStringFloatToStringFloat = AppBindingConvertion.floatToString(modelBalance);
            }
            if ((dirtyFlags & 0x15L) != 0) {
                    if (model != null) {
                        // read model.loadMoring
                        modelLoadMoring = model.isLoadMoring();
                    }
            }
            if ((dirtyFlags & 0x19L) != 0) {
                    if (model != null) {
                        // read model.refreshing
                        modelRefreshing = model.isRefreshing();
                    }
            }
        }
        if ((dirtyFlags & 0x15L) != 0) {
                AppBindingAdpater.setLoadMoring(this.activityMyAdviceList, modelLoadMoring);
        }
        if ((dirtyFlags & 0x19L) != 0) {
                AppBindingAdpater.setRefreshing(this.activityMyAdviceList, modelRefreshing);
        }
        if ((dirtyFlags & 0x11L) != 0) {
                AppBindingAdpater.setOnRefreshListener(this.activityMyAdviceList, modelRefreshListener
                    , (androidx.databinding.InverseBindingListener)null, (androidx.databinding.InverseBindingListener)null);
            // A null adapter detaches any adapter the list currently has.
            this.recyclerview.setAdapter(modelAdapter);
        }
        if ((dirtyFlags & 0x13L) != 0) {
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.balanceView, modelBalanceInParsefloatBalanceViewAndroidStringFloatToStringFloat);
        }
    }
}
