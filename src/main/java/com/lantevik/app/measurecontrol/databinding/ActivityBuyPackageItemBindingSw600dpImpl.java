/*
 * Holds a Package and a checked flag for the same item layout and writes the Package's name as the
 * RadioButton's text and the flag as its checked state. Each setter sets its own bit in
 * mDirtyFlags and requests a rebind. executeBindings then applies only the parts whose bits are
 * set. No object is observed, so changes inside a Package appear only when it is set again.
 */
package com.lantevik.app.measurecontrol.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lantevik.app.measurecontrol.R;

public class ActivityBuyPackageItemBindingSw600dpImpl extends ActivityBuyPackageItemBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Registers the id-only LinearLayout so that mapBindings puts it in slot 2.
        sViewsWithIds.put(R.id.activity_buy_package, 2);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout rootFrame;
    // dirty flag
    private long mDirtyFlags = -1;
    public ActivityBuyPackageItemBindingSw600dpImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent,
                                                    @NonNull View root) {
        // The array has three slots: the FrameLayout root at 0, the RadioButton at 1 and the
        // LinearLayout at 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ActivityBuyPackageItemBindingSw600dpImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields means nothing is registered for change callbacks.
        super(bindingComponent, root, 0
                , (android.widget.LinearLayout) bindings[2], (android.widget.RadioButton) bindings[1]
        );
        this.checkbox.setTag(null);
        this.rootFrame = (android.widget.FrameLayout) bindings[0];
        this.rootFrame.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Setting 0x4 makes both later masks, 0x5 and 0x6, match, so the first pass writes
            // both the name and the checked state.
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Any other id returns false. For id 7 the value is unboxed, so null is not accepted.
        if (37 == variableId) {
            setModel((com.lantevik.app.measurecontrol.ui.m.Package) variable);
        }
        else if (7 == variableId) {
            setChecked((boolean) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setModel(@Nullable com.lantevik.app.measurecontrol.ui.m.Package Model) {
        this.mModel = Model;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(37);
        super.requestRebind();
    }
    public void setChecked(boolean Checked) {
        this.mChecked = Checked;
        synchronized (this) {
            // The 0x2 bit triggers only the checked-state update in executeBindings.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Reading and clearing the flags together under the lock means that bits set during
            // the view updates are kept for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.lantevik.app.measurecontrol.ui.m.Package model = mModel;
        java.lang.String modelName = null;
        boolean checked = mChecked;

        if ((dirtyFlags & 0x5L) != 0) {

                // With a null model, modelName stays null and the RadioButton's text is cleared.
                if (model != null) {
                    // read model.name
                    modelName = model.getName();
                }
        }
        // When only setModel ran, the flags are 0x1, so this block is skipped and the checked
        // state stays as it was.
        if ((dirtyFlags & 0x6L) != 0) {

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.checkbox, checked);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.checkbox, modelName);
        }
    }
}
