/*
 * Binds the order list screen to an OrderListViewModel. The model supplies the refresh listener,
 * the RecyclerView adapter and two flags for the refresh layout's loading states. setModel
 * registers the model as observable local field 0, so a property change arrives in onFieldChange,
 * becomes one dirty bit and requests a rebind. executeBindings then snapshots and clears the bits
 * under the lock and updates only the views those bits touch.
 */
package com.lantevik.app.measurecontrol.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class FragmentOrderListBindingImpl extends FragmentOrderListBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentOrderListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Three views are mapped: slot 0 is the root LinearLayout, 1 the NsRefreshLayout and 2 the
        // RecyclerView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private FragmentOrderListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observable local fields, reserving slot 0 for the model
        // registration made in setModel.
        super(bindingComponent, root, 1
            , (com.xlf.nrl.NsRefreshLayout) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            );
        this.activityMyAdviceList.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.recyclerview.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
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
        if (37 == variableId) {
            setModel((com.lantevik.app.measurecontrol.ui.vm.OrderListViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable com.lantevik.app.measurecontrol.ui.vm.OrderListViewModel Model) {
        // Replaces whatever slot 0 observed before with this model, so only the current model's
        // changes reach onFieldChange.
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
                return onChangeModel((com.lantevik.app.measurecontrol.ui.vm.OrderListViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModel(com.lantevik.app.measurecontrol.ui.vm.OrderListViewModel Model, int fieldId) {
        // Field id 0 means the whole object reported a change. It is treated like a new model and
        // sets bit 0x1, which drives every model-derived view.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        // 35 and 46 are the binding ids of isLoadMoring and isRefreshing. Any other property
        // change returns false and causes no rebind.
        if (fieldId == 35) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        if (fieldId == 46) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.xlf.nrl.NsRefreshLayout.NsRefreshLayoutListener modelRefreshListener = null;
        boolean modelIsLoadMoring = false;
        androidx.recyclerview.widget.RecyclerView.Adapter modelAdapter = null;
        com.lantevik.app.measurecontrol.ui.vm.OrderListViewModel model = mModel;
        boolean modelIsRefreshing = false;

        // The masks nest: 0x9 is model or invalidate-all, 0xb adds isLoadMoring, and 0xd adds
        // isRefreshing. For example, an isRefreshing change gives dirty 0x4, which passes only
        // 0xd, so only setRefreshing runs and the adapter is left alone.
        if ((dirtyFlags & 0xfL) != 0) {

            if ((dirtyFlags & 0x9L) != 0) {

                // With a null model the listener and adapter stay null and are applied as null,
                // which detaches any earlier adapter from the RecyclerView.
                if (model != null) {
                    // read model.refreshListener
                    modelRefreshListener = model.getRefreshListener();
                    // read model.adapter
                    modelAdapter = model.getAdapter();
                }
            }
            if ((dirtyFlags & 0xbL) != 0) {

                // A null model makes both loading flags fall back to false.
                if (model != null) {
                    // read model.isLoadMoring
                    modelIsLoadMoring = model.isLoadMoring();
                }
            }
            if ((dirtyFlags & 0xdL) != 0) {

                if (model != null) {
                    // read model.isRefreshing
                    modelIsRefreshing = model.isRefreshing();
                }
            }
        }
        // batch finished
        if ((dirtyFlags & 0xbL) != 0) {

            AppBindingAdpater.setLoadMoring(this.activityMyAdviceList, modelIsLoadMoring);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            AppBindingAdpater.setRefreshing(this.activityMyAdviceList, modelIsRefreshing);
        }
        if ((dirtyFlags & 0x9L) != 0) {

            AppBindingAdpater.setOnRefreshListener(this.activityMyAdviceList, modelRefreshListener, (androidx.databinding.InverseBindingListener)null, (androidx.databinding.InverseBindingListener)null);
            // The adapter is set again only when the model bit or invalidate-all is dirty, so
            // flag-only changes never reset the list.
            this.recyclerview.setAdapter(modelAdapter);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model
        flag 1 (0x2L): model.isLoadMoring
        flag 2 (0x4L): model.isRefreshing
        flag 3 (0x8L): null
    flag mapping end*/
}
