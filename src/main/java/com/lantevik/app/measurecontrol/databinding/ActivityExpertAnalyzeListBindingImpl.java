/*
 * Binds an ExpertAnalyzeViewModel to the refresh layout and RecyclerView of
 * activity_expert_analyze_list. Model changes only set bits in mDirtyFlags and request a rebind.
 * executeBindings snapshots and clears those bits, reads the getters tied to the set bits and
 * pushes the results into the views, so one pass can serve several changes.
 */
package com.lantevik.app.measurecontrol.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ActivityExpertAnalyzeListBindingImpl extends ActivityExpertAnalyzeListBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // No view is looked up by id, so all three views come from tags and fill slots 0 to 2 of
        // the array sized 3 in the constructor.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityExpertAnalyzeListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ActivityExpertAnalyzeListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (com.xlf.nrl.NsRefreshLayout) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            );
        this.activityMyAdviceList.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.recyclerview.setTag(null);
        setRootTag(root);
        // The 0x8 set by invalidateAll is part of every apply mask, so the first pass applies
        // everything; with no model yet, that means setAdapter(null) and false for both booleans.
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
        // Only variable id 37 is handled; other ids return false without touching the model, and a
        // value that is not an ExpertAnalyzeViewModel makes the cast throw ClassCastException.
        if (37 == variableId) {
            setModel((com.lantevik.app.measurecontrol.ui.vm.ExpertAnalyzeViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setModel(@Nullable com.lantevik.app.measurecontrol.ui.vm.ExpertAnalyzeViewModel Model) {
        // Observes the model as local field 0, so its property events return through onFieldChange
        // into onChangeModel.
        updateRegistration(0, Model);
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Observers of this binding hear that variable 37 changed; the rebind request that follows
        // brings the views up to date.
        notifyPropertyChanged(37);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeModel((com.lantevik.app.measurecontrol.ui.vm.ExpertAnalyzeViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModel(com.lantevik.app.measurecontrol.ui.vm.ExpertAnalyzeViewModel Model, int fieldId) {
        // Field 0 sets 0x1, as a new model does, 35 sets 0x2 and 46 sets 0x4; executeBindings
        // reads isLoadMoring under 0x2 and isRefreshing under 0x4, so each of those ids refreshes
        // one view property.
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
        synchronized(this) {
            // Reading and zeroing under the same lock keeps any change made during this pass for
            // the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.xlf.nrl.NsRefreshLayout.NsRefreshLayoutListener refreshListener = null;
        com.lantevik.app.measurecontrol.ui.vm.ExpertAnalyzeViewModel Model = mModel;
        androidx.recyclerview.widget.RecyclerView.Adapter adapter = null;
        boolean loadMoringAndroidXmlNsAppLoadMoringAttrGet = false;
        boolean refreshingAndroidXmlNsAppRefreshingAttrGet = false;

        // Worked case: after fieldId 46, dirtyFlags is 0x4; of 0x9, 0xb and 0xd only 0xd includes
        // 0x4, so only isRefreshing is read and only setRefreshing runs, leaving the adapter
        // alone.
        if ((dirtyFlags & 0xfL) != 0) {
            if ((dirtyFlags & 0x9L) != 0) {

                    if (Model != null) {
                        // read model.refreshListener
                        refreshListener = Model.getRefreshListener();
                        // read model.adapter
                        adapter = Model.getAdapter();
                    }
            }
            if ((dirtyFlags & 0xbL) != 0) {

                    if (Model != null) {
                        // read model.loadMoring
                        loadMoringAndroidXmlNsAppLoadMoringAttrGet = Model.isLoadMoring();
                    }
            }
            if ((dirtyFlags & 0xdL) != 0) {

                    if (Model != null) {
                        // read model.refreshing
                        refreshingAndroidXmlNsAppRefreshingAttrGet = Model.isRefreshing();
                    }
            }
        }
        // batch finished
        if ((dirtyFlags & 0xbL) != 0) {

            AppBindingAdpater.setLoadMoring(this.activityMyAdviceList, loadMoringAndroidXmlNsAppLoadMoringAttrGet);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            AppBindingAdpater.setRefreshing(this.activityMyAdviceList, refreshingAndroidXmlNsAppRefreshingAttrGet);
        }
        // The adapter and refresh listener are replaced only when the model itself changes or all
        // bindings are invalidated.
        if ((dirtyFlags & 0x9L) != 0) {

            AppBindingAdpater.setOnRefreshListener(this.activityMyAdviceList, refreshListener, (androidx.databinding.InverseBindingListener)null, (androidx.databinding.InverseBindingListener)null);
            this.recyclerview.setAdapter(adapter);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model
        flag 1 (0x2L): model.loadMoring
        flag 2 (0x4L): model.refreshing
        flag 3 (0x8L): null
    flag mapping end*/
}
