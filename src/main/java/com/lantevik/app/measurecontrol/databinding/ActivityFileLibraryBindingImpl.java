/*
 * Binds a FileLibraryViewModel to the sort button, the refresh layout and the measure list of
 * activity_file_library. setModel and the model's property events only set bits in mDirtyFlags and
 * request a rebind. executeBindings snapshots and clears those bits, then reads and applies only
 * the getters whose bits are set. A single reused OnClickListenerImpl forwards button clicks to
 * the model's clickSort.
 */
package com.lantevik.app.measurecontrol.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ActivityFileLibraryBindingImpl extends ActivityFileLibraryBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // All four views come from tags in slots 0 to 3; the refresh layout at slot 2 is kept in
        // mboundView2 because the base class has no field for it.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final com.xlf.nrl.NsRefreshLayout mboundView2;
    // listeners
    private OnClickListenerImpl mModelClickSortAndroidViewViewOnClickListener;

    public ActivityFileLibraryBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ActivityFileLibraryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.Button) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            );
        this.activityFileLibrary.setTag(null);
        this.btn.setTag(null);
        this.mboundView2 = (com.xlf.nrl.NsRefreshLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.measureList.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // No model property sets 0x10, but it is part of every apply mask (0x11, 0x13,
                // 0x15, 0x19), so invalidation re-reads and reapplies all bindings.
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 37 sets the model; other ids return false and change nothing.
        if (37 == variableId) {
            setModel((com.lantevik.app.measurecontrol.ui.vm.FileLibraryViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setModel(@Nullable com.lantevik.app.measurecontrol.ui.vm.FileLibraryViewModel Model) {
        // Observes the model as local field 0; its property events then reach onChangeModel
        // through onFieldChange.
        updateRegistration(0, Model);
        this.mModel = Model;
        synchronized(this) {
            // Bit 0x1 is in all four apply masks, so a new model re-reads the listener, adapter,
            // layout manager, sort text and both booleans.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(37);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeModel((com.lantevik.app.measurecontrol.ui.vm.FileLibraryViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModel(com.lantevik.app.measurecontrol.ui.vm.FileLibraryViewModel Model, int fieldId) {
        // Field 0 gives 0x1, 4 gives 0x2 (read as getBtnSortText), 35 gives 0x4 (read as
        // isLoadMoring) and 46 gives 0x8 (read as isRefreshing); any other id returns false and
        // schedules nothing.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 4) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 35) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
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
            // Clearing the flags in the same locked block as the copy keeps events that land
            // mid-pass for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults stand when the model is null: null text, click listener, adapter and
        // layout manager, and false for both booleans.
        java.lang.String modelBtnSortText = null;
        com.xlf.nrl.NsRefreshLayout.NsRefreshLayoutListener refreshListener = null;
        boolean loadMoringAndroidXmlNsAppLoadMoringAttrGet = false;
        boolean refreshingAndroidXmlNsAppRefreshingAttrGet = false;
        OnClickListenerImpl modelClickSortAndroidViewViewOnClickListener = null;
        com.lantevik.app.measurecontrol.ui.vm.FileLibraryViewModel Model = mModel;
        androidx.recyclerview.widget.RecyclerView.Adapter adapter = null;
        androidx.recyclerview.widget.RecyclerView.LayoutManager layoutManager = null;

        if ((dirtyFlags & 0x1fL) != 0) {
            if ((dirtyFlags & 0x11L) != 0) {

                    // The click listener is created once and reused; setValue points it at the
                    // current model each time the model bit is set.
                    if (Model != null) {
                        // read model.refreshListener
                        refreshListener = Model.getRefreshListener();
                        // read model::clickSort
                        modelClickSortAndroidViewViewOnClickListener = (((mModelClickSortAndroidViewViewOnClickListener == null) ? (mModelClickSortAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mModelClickSortAndroidViewViewOnClickListener).setValue(Model));
                        // read model.adapter
                        adapter = Model.getAdapter();
                        // read model.layoutManager
                        layoutManager = Model.getLayoutManager();
                    }
            }
            if ((dirtyFlags & 0x15L) != 0) {

                    if (Model != null) {
                        // read model.loadMoring
                        loadMoringAndroidXmlNsAppLoadMoringAttrGet = Model.isLoadMoring();
                    }
            }
            if ((dirtyFlags & 0x19L) != 0) {

                    if (Model != null) {
                        // read model.refreshing
                        refreshingAndroidXmlNsAppRefreshingAttrGet = Model.isRefreshing();
                    }
            }
            // Worked case: fieldId 4 leaves dirtyFlags 0x2; 0x2 masked with 0x11, 0x15 and 0x19
            // gives 0, and with 0x13 gives nonzero, so only getBtnSortText is read and only
            // setText runs.
            if ((dirtyFlags & 0x13L) != 0) {

                    if (Model != null) {
                        // read model.btnSortText
                        modelBtnSortText = Model.getBtnSortText();
                    }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x11L) != 0) {

            // With a null model the button gets a null click listener and the list gets a null
            // adapter and layout manager.
            AppBindingAdpater.setOnClickListener(this.btn, modelClickSortAndroidViewViewOnClickListener);
            AppBindingAdpater.setOnRefreshListener(this.mboundView2, refreshListener, (androidx.databinding.InverseBindingListener)null, (androidx.databinding.InverseBindingListener)null);
            this.measureList.setAdapter(adapter);
            this.measureList.setLayoutManager(layoutManager);
        }
        if ((dirtyFlags & 0x13L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.btn, modelBtnSortText);
        }
        if ((dirtyFlags & 0x15L) != 0) {

            AppBindingAdpater.setLoadMoring(this.mboundView2, loadMoringAndroidXmlNsAppLoadMoringAttrGet);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            AppBindingAdpater.setRefreshing(this.mboundView2, refreshingAndroidXmlNsAppRefreshingAttrGet);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.lantevik.app.measurecontrol.ui.vm.FileLibraryViewModel value;
        /**
         * Returns null for a null model, so the button gets no listener rather than one whose
         * click would dereference null; otherwise it returns itself so it can be used in one
         * expression.
         */
        public OnClickListenerImpl setValue(com.lantevik.app.measurecontrol.ui.vm.FileLibraryViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Passes the clicked view on to the model's clickSort.
            this.value.clickSort(arg0); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model
        flag 1 (0x2L): model.btnSortText
        flag 2 (0x4L): model.loadMoring
        flag 3 (0x8L): model.refreshing
        flag 4 (0x10L): null
    flag mapping end*/
}
