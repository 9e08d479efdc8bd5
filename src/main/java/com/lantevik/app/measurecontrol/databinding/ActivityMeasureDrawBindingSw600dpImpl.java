/*
 * Connects the draw layout for screens of at least 600dp to a list of Cell objects and nothing
 * else. setCells stores the list and marks it dirty, and executeBindings later passes it to the
 * FormView held in dataView. The list is not observed, so only setCells or invalidateAll leads to
 * a new pass.
 */
package com.lantevik.app.measurecontrol.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.lantevik.app.measurecontrol.R;

/**
 * Binding for the sw600dp draw layout, which has the same views as the default one. Pushes the
 * cells list into dataView. Nothing else in this layout is bound.
 */
public class ActivityMeasureDrawBindingSw600dpImpl extends ActivityMeasureDrawBinding  {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.action_save, 2);
        sViewsWithIds.put(R.id.action_professor, 3);
        sViewsWithIds.put(R.id.action_share, 4);
        sViewsWithIds.put(R.id.toolBar, 5);
        sViewsWithIds.put(R.id.btn_zoom_in, 6);
        sViewsWithIds.put(R.id.btn_draw, 7);
        sViewsWithIds.put(R.id.btn_eraser, 8);
        sViewsWithIds.put(R.id.btn_zoom_out, 9);
    }

    public ActivityMeasureDrawBindingSw600dpImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has 10 entries, indices 0 to 9, the highest index used in sViewsWithIds being
        // 9.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ActivityMeasureDrawBindingSw600dpImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 observed fields: nothing is registered for change notifications, which is why
        // onFieldChange always returns false.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[3]
            , (android.widget.Button) bindings[2]
            , (android.widget.Button) bindings[4]
            , (android.widget.FrameLayout) bindings[0]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[9]
            , (com.lantevik.app.measurecontrol.widget.FormView) bindings[1]
            , (androidx.appcompat.widget.Toolbar) bindings[5]
            );
        this.activityMeasreDraw.setTag(null);
        this.dataView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-refresh bit; it is included in the 0x3 mask, so the first pass
                // pushes cells, even null, to dataView.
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
        // 5: cells
        if (5 == variableId) {
            setCells((java.util.List<com.lantevik.app.measurecontrol.widget.Cell>) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setCells(@Nullable java.util.List<com.lantevik.app.measurecontrol.widget.Cell> Cells) {
        // The list is stored without registration, so changing its contents in place does not
        // rebind; calling setCells again with it does.
        this.mCells = Cells;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No field is observed, so no change notification is ever handled.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.util.List<com.lantevik.app.measurecontrol.widget.Cell> cells = mCells;
        // 0x3 covers both the setCells bit and the full-refresh bit; with neither set the pass
        // does nothing.
        if ((dirtyFlags & 0x3L) != 0) {

            // The stored list is handed over as is, null included.
            this.dataView.setCells(cells);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
