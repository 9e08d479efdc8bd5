/*
 * Fills the two TextViews of the default file library item from a MeasureLibObject. The first
 * TextView gets createdatetime and the second gets deviceName, which is the reverse of the device
 * item's order. setModel and invalidateAll only mark bits in mDirtyFlags and request a rebind.
 * executeBindings later consumes the bits under synchronized(this), reads both getters and sets
 * the texts.
 */
package com.lantevik.app.measurecontrol.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lantevik.app.measurecontrol.R;

/**
 * Binds the model of layout/measure_file_library_list_item to its two texts. The model is not
 * observed; a new setModel call rebinds. Dirty bits: 0x1 model, 0x2 full rebind.
 */
public class MeasureFileLibraryListItemBindingImpl extends MeasureFileLibraryListItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The icon's id maps to slot 3, which the private constructor reads back. Slots 0 to 2 are
        // the LinearLayout root and the two TextViews.
        sViewsWithIds.put(R.id.sync_state, 3);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;

    public MeasureFileLibraryListItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array holds four views: the root, the two bound TextViews and the sync-state icon.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private MeasureFileLibraryListItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // Sets mDirtyFlags to 0x2, overriding the all-ones field initializer, and schedules the
        // first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Pending while any bit is left, whether from setModel (0x1) or invalidateAll (0x2).
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // The id must match the one setModel passes to notifyPropertyChanged. Other ids return
        // false and the binding is unchanged.
        if (37 == variableId) {
            setModel((com.lantevik.app.measurecontrol.ui.m.MeasureLibObject) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable com.lantevik.app.measurecontrol.ui.m.MeasureLibObject Model) {
        this.mModel = Model;
        synchronized(this) {
            // For example, a fresh binding holds 0x2; setModel makes it 0x3, and one pass clears
            // both bits.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(37);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count passed to the base class is 0, so there is no field to react to,
        // and false means no rebind.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Zeroing under the lock means a setModel arriving while the texts are written raises
            // its bit again for the next pass.
            mDirtyFlags = 0;
        }
        // Reading mModel once gives both getters the same object, even if setModel runs meanwhile.
        com.lantevik.app.measurecontrol.ui.m.MeasureLibObject model = mModel;
        java.lang.String modelCreatedatetime = null;
        java.lang.String modelDeviceName = null;

        if ((dirtyFlags & 0x3L) != 0) {

            // A null model leaves both strings null, and the two TextViews end up empty.
            if (model != null) {
                // read model.createdatetime
                modelCreatedatetime = model.getCreatedatetime();
                // read model.deviceName
                modelDeviceName = model.getDeviceName();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // The first TextView shows the creation date string and the second the device name;
            // swapping these lines swaps the display.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, modelCreatedatetime);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, modelDeviceName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model
        flag 1 (0x2L): null
    flag mapping end*/
}
