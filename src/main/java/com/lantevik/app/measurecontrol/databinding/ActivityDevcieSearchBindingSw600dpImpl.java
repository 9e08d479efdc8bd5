/*
 * Connects a DeviceSearchViewModel to a layout of a LinearLayout root holding a RecyclerView, and
 * hands the model's adapter to that list. Pending work is kept as bits in mDirtyFlags, changed
 * only under the object lock by setModel, by the change callback of the registered model and by
 * invalidateAll. Each of these requests a rebind, and executeBindings then drains the bits and
 * applies the adapter.
 */
package com.lantevik.app.measurecontrol.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ActivityDevcieSearchBindingSw600dpImpl extends ActivityDevcieSearchBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    public ActivityDevcieSearchBindingSw600dpImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root and fills a two-slot array. Slot 0 holds the LinearLayout
        // root and slot 1 holds the RecyclerView, matching the casts in the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ActivityDevcieSearchBindingSw600dpImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passing 1 reserves one observable local field, slot 0, used for the model registration.
        super(bindingComponent, root, 1
            , (android.widget.LinearLayout) bindings[0]
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            );
        // The tags on both views are reset and the root is tagged with this binding before
        // invalidateAll, so the first bind never sees an unassigned view.
        this.activityDevcieSearch.setTag(null);
        this.list.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This overwrites the all-ones initial flag value with the lone 0x2 bit.
                // executeBindings then tests it with mask 0x3, exactly as it would a model change.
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
        // Variable id 37 is the only one handled. Other ids return false without touching the
        // binding.
        if (37 == variableId) {
            setModel((com.lantevik.app.measurecontrol.ui.vm.DeviceSearchViewModel) variable);
        }
        else {
            variableSet = false;
            }
        return variableSet;
    }

    @Override
    public void setModel(@Nullable com.lantevik.app.measurecontrol.ui.vm.DeviceSearchViewModel Model) {
        // The registration at slot 0 routes the model's later change notifications to
        // onFieldChange with localFieldId 0.
        updateRegistration(0, Model);
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(37);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Only slot 0 exists, so every other localFieldId falls through to false and no
                // rebind follows.
                return onChangeModel((com.lantevik.app.measurecontrol.ui.vm.DeviceSearchViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModel(com.lantevik.app.measurecontrol.ui.vm.DeviceSearchViewModel Model, int fieldId) {
        switch (fieldId) {
            // Field id 0 marks the model dirty and returns true. Every other field id returns
            // false, so such a change never triggers a rebind.
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshotting and clearing under one lock means bits set by a concurrent change survive
        // into the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.recyclerview.widget.RecyclerView.Adapter androidxRecyclerviewAdapterRecyclerViewAdapterBaseAdapterRecyclerItemViewAdapter = null;
        com.lantevik.app.measurecontrol.ui.vm.DeviceSearchViewModel model = mModel;

        // Mask 0x3 joins the model bit 0x1 and the invalidate bit 0x2. After invalidateAll the
        // flags are 0x2, and 0x2 & 0x3 = 0x2, so the adapter is read.
        if ((dirtyFlags & 0x3L) != 0) {



                // A null model leaves the adapter null, which setAdapter below applies to the
                // list.
                if (model != null) {
                    // read model.adapter
                    androidxRecyclerviewAdapterRecyclerViewAdapterBaseAdapterRecyclerItemViewAdapter = model.getAdapter();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            this.list.setAdapter(androidxRecyclerviewAdapterRecyclerViewAdapterBaseAdapterRecyclerItemViewAdapter);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model
        flag 1 (0x2L): null
    flag mapping end*/
}
