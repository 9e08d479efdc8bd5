/*
 * Keeps the file list screen in step with a FileViewModel. setModel changes which model is
 * observed and sets a dirty bit. Property changes reported by the observed model come back through
 * onFieldChange and set narrower bits. executeBindings later takes and clears all the bits under
 * the lock, then pushes only the values those bits cover to the refresh layout and the list. Bit
 * 0x8 is set by invalidateAll, and so by the constructor, and it passes every mask, so it pushes
 * everything.
 */
package com.lantevik.app.measurecontrol.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Binds a FileViewModel to the file list screen. It pushes the loading and refreshing states and
 * the refresh listener to the refresh layout, and the adapter and layout manager to the list. The
 * select-all bar (flContainer, llCheckBox, checkBox) is found by id and driven by the activity.
 */
public class ActivityFileListBindingImpl extends ActivityFileListBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.lantevik.app.measurecontrol.R.id.flContainer, 3);
        sViewsWithIds.put(com.lantevik.app.measurecontrol.R.id.llCheckBox, 4);
        sViewsWithIds.put(com.lantevik.app.measurecontrol.R.id.checkBox, 5);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    private final com.xlf.nrl.NsRefreshLayout mboundView1;

    public ActivityFileListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: 0 the root, 1 the refresh layout, 2 the list, 3 to 5 the select-all bar by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ActivityFileListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observed local fields; only the model, local field 0, is ever
        // registered.
        super(bindingComponent, root, 1
            , (android.widget.CheckBox) bindings[5]
            , (android.widget.FrameLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            );
        // Each view found by mapBindings is moved into a field and its tag cleared; setRootTag
        // then stores this binding on the root view.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (com.xlf.nrl.NsRefreshLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.measureList.setTag(null);
        setRootTag(root);
        // Schedules the first pass, so a binding with no model yet still pushes defaults: false
        // states and a null adapter, listener and layout manager.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This replaces the bits rather than ORing into them, because 0x8 alone passes all
                // three push masks and so covers any narrower bits still pending.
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
        // 37 is the id of the model variable; any other id returns false, so the caller knows this
        // layout has no such variable.
        if (37 == variableId) {
            setModel((com.lantevik.app.measurecontrol.ui.vm.FileViewModel) variable);
        }
        else {
            variableSet = false;
            }
        return variableSet;
    }

    @Override
    public void setModel(@Nullable com.lantevik.app.measurecontrol.ui.vm.FileViewModel Model) {
        // Moves observation in slot 0 to the new model, so property changes from a previously set
        // model no longer reach onFieldChange.
        updateRegistration(0, Model);
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells observers of this binding that its model variable changed, then schedules a pass;
        // bit 0x1 makes that pass push every value.
        notifyPropertyChanged(37);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeModel((com.lantevik.app.measurecontrol.ui.vm.FileViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModel(com.lantevik.app.measurecontrol.ui.vm.FileViewModel Model, int fieldId) {
        switch (fieldId) {
            // Field 0 means the model reported a change to all of its properties, so it is handled
            // as if the model had been set again.
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
            // 35 sets 0x2, which only the loadMoring push tests (mask 0xb); 46 sets 0x4, which
            // only the refreshing push tests (mask 0xd).
            case 35: {
                synchronized(this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
            case 46: {
                synchronized(this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Bits are read and cleared under the same lock the setters use, so a change arriving
        // during this pass sets bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.lantevik.app.measurecontrol.ui.vm.FileViewModel model = mModel;
        androidx.recyclerview.widget.RecyclerView.Adapter androidxRecyclerviewAdapterRecyclerViewAdapterBaseAdapterRecyclerItemViewAdapter = null;
        boolean modelLoadMoring = false;
        com.xlf.nrl.NsRefreshLayout.NsRefreshLayoutListener modelRefreshListener = null;
        androidx.recyclerview.widget.RecyclerView.LayoutManager modelLayoutManager = null;
        boolean modelRefreshing = false;

        // Example: after field 46 alone the bits are 0x4, so only the 0xd test passes and only the
        // refreshing state is read and pushed. After setModel (0x1), all three tests pass.
        if ((dirtyFlags & 0xfL) != 0) {


            if ((dirtyFlags & 0x9L) != 0) {
                // A null model leaves every value at its default, so the views get false states
                // and a null adapter, listener and layout manager.
                if (model != null) {
                    // read model.refreshListener
                    modelRefreshListener = model.getRefreshListener();
                    // read model.adapter
                    androidxRecyclerviewAdapterRecyclerViewAdapterBaseAdapterRecyclerItemViewAdapter = model.getAdapter();
                    // read model.layoutManager
                    modelLayoutManager = model.getLayoutManager();
                }
            }
            if ((dirtyFlags & 0xbL) != 0) {
                if (model != null) {
                    // read model.loadMoring
                    modelLoadMoring = model.isLoadMoring();
                }
            }
            if ((dirtyFlags & 0xdL) != 0) {
                if (model != null) {
                    // read model.refreshing
                    modelRefreshing = model.isRefreshing();
                }
            }
        }
        if ((dirtyFlags & 0xbL) != 0) {

            com.lantevik.app.measurecontrol.databinding.AppBindingAdpater.setLoadMoring(this.mboundView1, modelLoadMoring);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            com.lantevik.app.measurecontrol.databinding.AppBindingAdpater.setRefreshing(this.mboundView1, modelRefreshing);
        }
        // The adapter and layout manager are pushed only for a new model or a full rebind, never
        // for the two state changes alone.
        if ((dirtyFlags & 0x9L) != 0) {

            com.lantevik.app.measurecontrol.databinding.AppBindingAdpater.setOnRefreshListener(this.mboundView1, modelRefreshListener, (androidx.databinding.InverseBindingListener)null, (androidx.databinding.InverseBindingListener)null);
            this.measureList.setAdapter(androidxRecyclerviewAdapterRecyclerViewAdapterBaseAdapterRecyclerItemViewAdapter);
            this.measureList.setLayoutManager(modelLayoutManager);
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
