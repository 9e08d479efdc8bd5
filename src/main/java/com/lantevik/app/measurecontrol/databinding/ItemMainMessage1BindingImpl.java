/*
 * Shows a SupplyAndDemandModel's content in a row's title view. setModel and setHolder each store
 * their value, set a dirty bit, notify observers of the property and schedule a rebind.
 * executeBindings then takes the bits under the lock and writes the text only when the model bit
 * or the full-rebind bit is set. The background view is found by id and passed to the base class
 * without any bound value.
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
 * Binds a SupplyAndDemandModel to the row text. The holder is kept for the row but no view reads
 * it. Dirty bits: 0x1 model, 0x2 holder, 0x4 full rebind.
 */
public class ItemMainMessage1BindingImpl extends ItemMainMessage1Binding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // bgview is placed in slot 2 by its id; the title view at slot 1 is not in this table.
        sViewsWithIds.put(R.id.bgview, 2);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ItemMainMessage1BindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // There are three slots: the root at 0, the title at 1 and the background at 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ItemMainMessage1BindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        // The title's mapping tag is cleared, leaving it free for other code.
        this.lblTitle.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 alone passes the 0x5 test in executeBindings, so the first pass sets the
                // text even when there is no model.
                mDirtyFlags = 0x4L;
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
        // Ids 37 and 33 match the ones used with notifyPropertyChanged. Other ids return false and
        // store nothing.
        if (37 == variableId) {
            setModel((com.lantevik.app.measurecontrol.ui.m.SupplyAndDemandModel) variable);
        }
        else if (33 == variableId) {
            setHolder((com.lantevik.app.measurecontrol.ui.vm.SupplyAndDemandViewModel.ViewHolder) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable com.lantevik.app.measurecontrol.ui.m.SupplyAndDemandModel Model) {
        this.mModel = Model;
        synchronized(this) {
            // Only the model bit is set. Since 0x1 & 0x5 = 0x1, the next pass refreshes the text.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(37);
        super.requestRebind();
    }

    @Override
    public void setHolder(@Nullable com.lantevik.app.measurecontrol.ui.vm.SupplyAndDemandViewModel.ViewHolder Holder) {
        this.mHolder = Holder;
        synchronized(this) {
            // Setting the holder sets bit 0x2, but 0x2 & 0x5 = 0, so a holder change alone clears
            // the bit on the next pass without touching any view.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(33);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are taken and cleared in one locked step, so a setter that races with this
            // pass keeps its bit.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.lantevik.app.measurecontrol.ui.m.SupplyAndDemandModel model = mModel;
        com.lantevik.app.measurecontrol.ui.vm.SupplyAndDemandViewModel.ViewHolder holder = mHolder;
        java.lang.String modelContent = null;

        if ((dirtyFlags & 0x5L) != 0) {

            // A null model leaves modelContent null, which blanks the title on this pass.
            if (model != null) {
                // read model.content
                modelContent = model.getContent();
            }
        }
        if ((dirtyFlags & 0x5L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.lblTitle, modelContent);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model
        flag 1 (0x2L): holder
        flag 2 (0x4L): null
    flag mapping end*/
}
