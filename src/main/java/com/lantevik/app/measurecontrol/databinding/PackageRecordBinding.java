/*
 * Renders one PackageSummary.Package into four TextViews under a RelativeLayout. setPackage stores
 * the package, sets a dirty bit and requests a rebind. executeBindings then takes the bits and, if
 * any is set, writes all four views in one pass, taking the expiry text from
 * BindingAdapters.setExpiryText and the date from FormatUtils.formatDateTime. The package is not
 * observed, so changes inside it show only after setPackage is called again.
 */
package com.lantevik.app.measurecontrol.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.lantevik.app.measurecontrol.ui.m.PackageSummary;

public class PackageRecordBinding extends PackageItemBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    // views
    private final RelativeLayout rootLayout;
    private final TextView expiryView;
    /**
     * Bit 0x1 means a new package and 0x2 a full invalidate; the -1 start is replaced by 0x2 when
     * the constructor calls invalidateAll.
     */
    private long dirtyFlags = -1L;

    public PackageRecordBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 5, sIncludes, sViewsWithIds));
    }

    private PackageRecordBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Local field count 0: nothing is observed. Slots 3, 4 and 1 become dateView, offsetView
        // and titleView; slot 2, the expiry TextView, and slot 0, the root, stay here.
        super(bindingComponent, view, 0
                , (TextView) bindings[3]
                , (TextView) bindings[4]
                , (TextView) bindings[1]
        );
        this.dateView.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.expiryView = (TextView) bindings[2];
        this.expiryView.setTag(null);
        this.offsetView.setTag(null);
        this.titleView.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observables are registered, so there is no case to handle and this always returns
        // false.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public void setPackage(PackageSummary.Package value) {
        this.packageInfo = value;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        org.threeten.bp.OffsetDateTime packageInfoDatetime = null;
        PackageSummary.Package inPackageInfo = packageInfo;
        String packageInfoTitle = null;
        String packageInfoOffset = null;

        if ((dirtyFlags & 0x3L) != 0) {
            if (inPackageInfo != null) {
                packageInfoOffset = inPackageInfo.getOffset();
                packageInfoDatetime = inPackageInfo.getDatetime();
                packageInfoTitle = inPackageInfo.getTitle();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.dateView, FormatUtils.formatDateTime(packageInfoDatetime));
            // With a null package, offset and title are set to null, but expiryView keeps its
            // previous text because setExpiryText does nothing for null.
            BindingAdapters.setExpiryText(this.expiryView, inPackageInfo);
            TextViewBindingAdapter.setText(this.offsetView, packageInfoOffset);
            TextViewBindingAdapter.setText(this.titleView, packageInfoTitle);
        }
    }
}
