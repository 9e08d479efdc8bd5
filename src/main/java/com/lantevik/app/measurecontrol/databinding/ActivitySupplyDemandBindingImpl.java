/*
 * Keeps a refresh layout and a RecyclerView in step with a SupplyAndDemandViewModel. setModel and
 * model property notifications only set bits in mDirtyFlags and request a rebind. executeBindings
 * later takes and clears the bits under a lock and reads only the model values those bits cover.
 * Loading states, the refresh listener and the adapter are then pushed onto the views through
 * AppBindingAdpater and the RecyclerView.
 */
package com.lantevik.app.measurecontrol.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.lantevik.app.measurecontrol.ui.vm.SupplyAndDemandViewModel;
import com.xlf.nrl.NsRefreshLayout;

@SuppressWarnings({"unchecked","deprecation"})
public class ActivitySupplyDemandBindingImpl extends ActivitySupplyDemandBinding  {

    // Both tables are null: there are no included layouts and no views found by id alone.
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    // views
    private final LinearLayout mboundView0;
    // dirty flag bits: 0x1 model, 0x2 loadMoring, 0x4 refreshing, 0x8 invalidate all
    private long mDirtyFlags = -1L;

    public ActivitySupplyDemandBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Maps three tagged views: index 0 the root LinearLayout, 1 the NsRefreshLayout, 2 the
        // RecyclerView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ActivitySupplyDemandBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed local field, the model, held in slot 0.
        super(bindingComponent, root, 1
            , (NsRefreshLayout) bindings[1]
            , (RecyclerView) bindings[2]
            );
        this.activityMyAdviceList.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.recyclerview.setTag(null);
        setRootTag(root);
        // Starts fully invalid, so the first pass pushes defaults even before any model is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is part of all three masks 0x9, 0xb and 0xd, so every view is rebound.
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Id 37 is the only variable handled; other ids return false and change nothing.
        if (37 == variableId) {
            setModel((SupplyAndDemandViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(SupplyAndDemandViewModel Model) {
        // Registration comes first so the new model's notifications are observed; a null model
        // just stops observation in slot 0.
        updateRegistration(0, Model);
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Announces to observers of this binding that its model variable changed.
        notifyPropertyChanged(37);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeModel((SupplyAndDemandViewModel) object, fieldId);
        }
        return false;
    }
    // Ids 0, 35 and 46 map to bits 0x1, 0x2 and 0x4; any other id returns false and requests no
    // rebind.
    private boolean onChangeModel(SupplyAndDemandViewModel Model, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 35) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 46) {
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
        // Snapshot and reset happen in one locked step, so bits raised while views update survive
        // for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // With a null model every read is skipped, and the views get a null listener and adapter
        // and false for both loading states.
        SupplyAndDemandViewModel model = mModel;
        NsRefreshLayout.NsRefreshLayoutListener modelRefreshListener = null;
        boolean modelLoadMoring = false;
        boolean modelRefreshing = false;
        RecyclerView.Adapter modelAdapter = null;

        if ((dirtyFlags & 0xfL) != 0) {
                // The refresh listener and adapter have no bit of their own, so they are reloaded
                // only when the model is replaced or everything is invalid.
                if ((dirtyFlags & 0x9L) != 0 && model != null) {
                    // read model.refreshListener
                    modelRefreshListener = model.getRefreshListener();
                    // read model.adapter
                    modelAdapter = model.getAdapter();
                }
                if ((dirtyFlags & 0xbL) != 0 && model != null) {
                    // read model.loadMoring
                    modelLoadMoring = model.isLoadMoring();
                }
                if ((dirtyFlags & 0xdL) != 0 && model != null) {
                    // read model.refreshing
                    modelRefreshing = model.isRefreshing();
                }
        }
        if ((dirtyFlags & 0xbL) != 0) {
            AppBindingAdpater.setLoadMoring(this.activityMyAdviceList, modelLoadMoring);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            AppBindingAdpater.setRefreshing(this.activityMyAdviceList, modelRefreshing);
        }
        if ((dirtyFlags & 0x9L) != 0) {
            // Both inverse listeners are null, so nothing flows back to the model through these
            // arguments.
            AppBindingAdpater.setOnRefreshListener(this.activityMyAdviceList, modelRefreshListener, (InverseBindingListener) null, (InverseBindingListener) null);
            this.recyclerview.setAdapter(modelAdapter);
        }
    }
}
