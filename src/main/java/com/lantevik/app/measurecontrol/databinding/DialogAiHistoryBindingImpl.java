/*
 * Joins the dialog_ai_history views to DialogAiHistoryBinding and keeps the included
 * item_ai_history binding, held in incldeTitle, in step with this one. The constructor maps views
 * by slot, passes them to the superclass, tags the root and marks the binding dirty.
 * invalidateAll, hasPendingBindings, setLifecycleOwner and executeBindings each also act on
 * incldeTitle, so callers only deal with the outer binding. The outer layout binds nothing of its
 * own, so a rebind clears one dirty bit and then runs the include's pending bindings.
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
 * Finds the views of layout/dialog_ai_history and the included item_ai_history binding; no binding
 * expressions.
 */
public class DialogAiHistoryBindingImpl extends DialogAiHistoryBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Sized for five slots: 0 is the root LinearLayout, 1 the include, and 2 to 4 the views
        // with ids listed below.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        // The include sits inside slot 0 and fills slot 1 with an item_ai_history binding, which
        // the constructor casts to ItemAiHistoryBinding.
        sIncludes.setIncludes(0, 
            new String[] {"item_ai_history"},
            new int[] {1},
            new int[] {R.layout.item_ai_history});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.bg, 2);
        sViewsWithIds.put(R.id.tvTitle, 3);
        sViewsWithIds.put(R.id.rvContent, 4);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public DialogAiHistoryBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private DialogAiHistoryBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (ItemAiHistoryBinding) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (android.widget.TextView) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // The include keeps its own dirty flags, so it is invalidated separately; without this
        // call its views would not be rebound.
        incldeTitle.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (incldeTitle.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables in this layout.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        incldeTitle.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // Runs the include's pending bindings as part of this pass.
        executeBindingsOn(incldeTitle);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
