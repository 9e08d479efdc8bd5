/*
 * Shows a Package's name and a checked state on a RadioButton inside a FrameLayout root.
 * setPackageItem sets bit 0x1, setChecked sets 0x2 and invalidateAll sets 0x4. executeBindings
 * writes the name under mask 0x5 and the checked state under 0x6, so each setter redoes only its
 * own part. Nothing is observed, so changes inside the Package object appear only after
 * setPackageItem is called again.
 */
package com.lantevik.app.measurecontrol.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.lantevik.app.measurecontrol.R;

public class PackageItemBinding2 extends AbstractPackageBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Maps activity_buy_package to slot 2, the LinearLayout passed to the superclass, which
        // has no bound values and is located by id.
        sViewsWithIds.put(R.id.activity_buy_package, 2);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout containerLayout;

    private long mDirtyFlags = -1L;

    public PackageItemBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: the root FrameLayout at 0, the RadioButton at 1 and the id-mapped layout at
        // 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private PackageItemBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.LinearLayout) bindings[2]
                , (android.widget.RadioButton) bindings[1]
        );
        this.radioButton.setTag(null);
        this.containerLayout = (android.widget.FrameLayout) bindings[0];
        this.containerLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
        // 0x4 overlaps both 0x5 and 0x6, so the first pass sets both text and checked state.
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
    public void setChecked(boolean Checked) {
        this.checked = Checked;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    public void setPackageItem(@Nullable com.lantevik.app.measurecontrol.ui.m.Package PackageItem) {
        this.packageItem = PackageItem;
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
        java.lang.String packageItemName = null;
        com.lantevik.app.measurecontrol.ui.m.Package packageItem = this.packageItem;
        boolean checked = this.checked;

        // A null package leaves the name null, so the radio button's text is cleared.
        if ((dirtyFlags & 0x5L) != 0) {
            if (packageItem != null) {
                // read packageItem.name
                packageItemName = packageItem.getName();
            }
        }

        if ((dirtyFlags & 0x6L) != 0) {
            // CompoundButtonBindingAdapter.setChecked changes the button only when its state
            // differs, which avoids firing its change listener again for the same value.
            CompoundButtonBindingAdapter.setChecked(this.radioButton, checked);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            TextViewBindingAdapter.setText(this.radioButton, packageItemName);
        }
    }
}
