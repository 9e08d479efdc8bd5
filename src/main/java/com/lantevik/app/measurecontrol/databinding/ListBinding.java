/*
 * Puts a DeviceSearchViewModel's RecyclerView adapter onto recyclerView. The view model is
 * observed in slot 0, but only a whole-object change (field id 0) or setViewModel sets bit 0x1;
 * invalidateAll sets 0x2. executeBindings sets the adapter whenever either bit is present, and
 * ignores notifications about single properties.
 */
package com.lantevik.app.measurecontrol.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.lantevik.app.measurecontrol.ui.vm.DeviceSearchViewModel;

public class ListBinding extends RecyclerListBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    private long mDirtyFlags = -1L;

    public ListBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots: the LinearLayout root at 0 and the RecyclerView at 1.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private ListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
                , (android.widget.LinearLayout) bindings[0]
                , (androidx.recyclerview.widget.RecyclerView) bindings[1]
        );
        this.containerLayout.setTag(null);
        this.recyclerView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
        // 0x2 is the full-pass bit that forces the adapter to be set on the first bind.
        mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        case 0 :
            return onViewModelChanged((DeviceSearchViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onViewModelChanged(DeviceSearchViewModel ViewModel, int fieldId) {
        // Only field id 0 leads to a rebind, so the adapter is re-read only when the whole view
        // model is reported changed or replaced.
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable DeviceSearchViewModel ViewModel) {
        // Switches observation to the new view model before storing it, so its object-wide
        // notifications reach onFieldChange.
        updateRegistration(0, ViewModel);
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        DeviceSearchViewModel viewModel = this.viewModel;
        RecyclerView.Adapter viewModelAdapter = null;

        // A null view model leaves the adapter null, which removes the adapter from recyclerView.
        if (((dirtyFlags & 0x3L) != 0) && (viewModel != null)) {
            // read viewModel.adapter
            viewModelAdapter = viewModel.getAdapter();
        }

        if ((dirtyFlags & 0x3L) != 0) {
            this.recyclerView.setAdapter(viewModelAdapter);
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
