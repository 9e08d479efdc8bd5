/*
 * Shows a SupplyAndDemandModel's content in titleText inside a RelativeLayout root.
 * setSupplyDemand sets bit 0x1 and invalidateAll sets 0x4; executeBindings re-reads the content
 * when either bit overlaps mask 0x5. Nothing is observed, so a changed model shows only after
 * setSupplyDemand is called again.
 */
package com.lantevik.app.measurecontrol.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.lantevik.app.measurecontrol.R;
import com.lantevik.app.measurecontrol.ui.m.SupplyAndDemandModel;
import com.lantevik.app.measurecontrol.ui.viewmodel.SupplyDemandListViewModel.SupplyAndDemandViewHolder;

public class SupplyDemandItemBinding extends AbstractSupplyDemandBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Maps the bgview id to slot 2, the RelativeLayout passed to the superclass, which is
        // found by id and receives no bound values.
        sViewsWithIds.put(R.id.bgview, 2);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout backgroundLayout;

    private long mDirtyFlags = -1L;

    public SupplyDemandItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: the root at 0, the title TextView at 1 and the id-mapped background layout
        // at 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private SupplyDemandItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.RelativeLayout) bindings[2]
                , (android.widget.TextView) bindings[1]
        );
        this.titleText.setTag(null);
        this.backgroundLayout = (android.widget.RelativeLayout) bindings[0];
        this.backgroundLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
        // 0x4 overlaps mask 0x5, so the first pass sets the title text.
        mDirtyFlags = 0x4L;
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
        // Returns false because no observable objects are registered.
        return false;
    }

    @Override
    public void setViewModel(@Nullable SupplyAndDemandViewHolder ViewModel) {
    }

    @Override
    public void setSupplyDemand(@Nullable SupplyAndDemandModel SupplyDemand) {
        this.supplyDemand = SupplyDemand;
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
        SupplyAndDemandModel supplyDemand = this.supplyDemand;
        java.lang.String supplyDemandContent = null;

        // A null model leaves the content null, so the title text is cleared.
        if (((dirtyFlags & 0x5L) != 0) && (supplyDemand != null)) {
            // read supplyDemand.content
            supplyDemandContent = supplyDemand.getContent();
        }

        if ((dirtyFlags & 0x5L) != 0) {
            TextViewBindingAdapter.setText(this.titleText, supplyDemandContent);
        }
    }
}
