/*
 * Binds a DeviceSearchViewModel to a layout made of a LinearLayout root and a RecyclerView, and
 * gives the list the model's adapter. setModel, the model's change callback and invalidateAll
 * record changes as bits in mDirtyFlags under the object lock, and each then asks the base class
 * to rebind. executeBindings takes and clears those bits, then pushes the adapter to the list.
 */
package com.lantevik.app.measurecontrol.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ActivityDevcieSearchBindingImpl extends ActivityDevcieSearchBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    public ActivityDevcieSearchBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 2 sizes the array that mapBindings fills from the root view. Index 0 is the
        // root LinearLayout and index 1 is the RecyclerView, which the private constructor casts
        // in that order.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ActivityDevcieSearchBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 tells the base class this binding observes one local field, slot 0, which setModel
        // registers the model into.
        super(bindingComponent, root, 1
            , (android.widget.LinearLayout) bindings[0]
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            );
        // Clearing the view tags and tagging the root with setRootTag come before invalidateAll,
        // so the first binding pass runs only after both views are assigned.
        this.activityDevcieSearch.setTag(null);
        this.list.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning instead of OR-ing replaces the all-ones starting value of mDirtyFlags
                // with the single 0x2 bit. The 0x3 mask in executeBindings treats that bit like a
                // new model.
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
        // Only variable id 37 is accepted. Any other id leaves the binding untouched and returns
        // false, so the caller knows the variable was not applied here.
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
        // Registering at slot 0 makes later change callbacks from this model arrive in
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
                // Slot 0 is the only observed field, so any other localFieldId returns false and
                // causes no rebind.
                return onChangeModel((com.lantevik.app.measurecontrol.ui.vm.DeviceSearchViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModel(com.lantevik.app.measurecontrol.ui.vm.DeviceSearchViewModel Model, int fieldId) {
        switch (fieldId) {
            // Only field id 0 sets the model bit. A change reported with any other id returns
            // false and is ignored.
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
        // The flags are copied and zeroed together under the lock, so a change that arrives while
        // the views are updating sets fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.recyclerview.widget.RecyclerView.Adapter androidxRecyclerviewAdapterRecyclerViewAdapterBaseAdapterRecyclerItemViewAdapter = null;
        com.lantevik.app.measurecontrol.ui.vm.DeviceSearchViewModel model = mModel;

        // The 0x3 mask covers the model bit and the invalidate bit. For example, after setModel
        // the flags are 0x1, and 0x1 & 0x3 = 0x1, so the adapter is read.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null model the adapter stays null, so setAdapter below receives null.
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
