/*
 * Performs the same model-to-view work as ActivityWalletMainBindingImpl over the same wallet
 * views. Changes are recorded as bits and a rebind is scheduled, then executeBindings reads only
 * the model values whose bits are set before updating the refresh container, the list and the
 * balance text. The bits are 0x1 model replaced, 0x2 balance, 0x4 loadMoring, 0x8 refreshing and
 * 0x10 everything. A mask such as 0x19 therefore means refreshing changed, the model changed, or a
 * full refresh was asked for.
 */
package com.lantevik.app.measurecontrol.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.lantevik.app.measurecontrol.R;

public class ActivityWalletMainBindingSw600dpImpl extends ActivityWalletMainBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // The recharge button is located by id and placed at array index 4, because no expression
        // tags it.
        sViewsWithIds.put(R.id.button_recharge, 4);
    }
    // views
    @NonNull
    private final android.widget.TextView balanceView;
    // dirty flags, all set until the first rebind
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ActivityWalletMainBindingSw600dpImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The tree yields five views: index 0 the root layout, 1 the balance text, 2 the refresh
        // container, 3 the list and 4 the recharge button.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ActivityWalletMainBindingSw600dpImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (com.xlf.nrl.NsRefreshLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.TextView) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            );
        // These tags served only to find views while mapping, so they are reset to null once the
        // views are held in fields.
        this.activityMyAdviceList.setTag(null);
        this.activityWalletMain.setTag(null);
        this.balanceView = (android.widget.TextView) bindings[1];
        this.balanceView.setTag(null);
        this.recyclerview.setTag(null);
        // Attaches this binding to the root view, so binding that view again returns this object.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites any pending bits with 0x10 alone. Because every check in
                // executeBindings includes 0x10, all model values are read and applied on the next
                // pass.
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
        // Stops listening to the previous model and listens to this one in slot 0, so its property
        // notifications reach onFieldChange.
        updateRegistration(0, Model);
        this.mModel = Model;
        synchronized(this) {
            // Every mask in executeBindings contains 0x1, so a new or null model updates all
            // views.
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
     * Turns a property id from the model's notification into one dirty bit. It returns true for
     * the four ids handled here and false for others, so unrelated properties do not trigger a
     * rebind. For example, a refreshing notification sets 0x8; the next pass matches only the 0x19
     * checks and calls setRefreshing alone.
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
            // Taking and zeroing the bits together under the lock means a notification during this
            // pass is kept for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String modelBalanceInParsefloatBalanceViewAndroidStringFloatToStringFloat = null;
        boolean modelLoadMoring = false;
        float modelBalance = 0f;
        boolean modelRefreshing = false;
        com.xlf.nrl.NsRefreshLayout.NsRefreshLayoutListener modelRefreshListener = null;
        androidx.recyclerview.widget.RecyclerView.Adapter modelAdapter = null;
        com.lantevik.app.measurecontrol.ui.vm.WalletMainViewModel model = mModel;

        // 0x1f spans all five bits, so the model is read only when at least one change is pending.
        if ((dirtyFlags & 0x1fL) != 0) {


            if ((dirtyFlags & 0x11L) != 0) {
                    if (model != null) {
                        // read model.refreshListener
                        modelRefreshListener = model.getRefreshListener();
                        // read model.adapter
                        modelAdapter = model.getAdapter();
                    }
            }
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
        // Each view update uses the same mask as the read that produced its value, so the value it
        // applies was read in this pass or is the null-model default.
        if ((dirtyFlags & 0x15L) != 0) {
                AppBindingAdpater.setLoadMoring(this.activityMyAdviceList, modelLoadMoring);
        }
        if ((dirtyFlags & 0x19L) != 0) {
                AppBindingAdpater.setRefreshing(this.activityMyAdviceList, modelRefreshing);
        }
        if ((dirtyFlags & 0x11L) != 0) {
                AppBindingAdpater.setOnRefreshListener(this.activityMyAdviceList, modelRefreshListener
                    , (androidx.databinding.InverseBindingListener)null, (androidx.databinding.InverseBindingListener)null);
            // Passing null removes any adapter currently on the list.
            this.recyclerview.setAdapter(modelAdapter);
        }
        if ((dirtyFlags & 0x13L) != 0) {
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.balanceView, modelBalanceInParsefloatBalanceViewAndroidStringFloatToStringFloat);
        }
    }
}
