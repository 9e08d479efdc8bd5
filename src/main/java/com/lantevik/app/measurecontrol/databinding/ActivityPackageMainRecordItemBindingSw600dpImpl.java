/*
 * Fills a package record row in its layout from a PackageSummary.Package, with the same view slots
 * and property reads as ActivityPackageMainRecordItemBindingImpl. setModel stores the model and
 * sets bit 0x1, invalidateAll sets bit 0x2, and executeBindings takes and clears both under the
 * lock before writing title, offset, datetime and the expiry summary. Nothing inside the model is
 * observed, so edits to a Package already set do not reach the views by themselves.
 */
package com.lantevik.app.measurecontrol.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.lantevik.app.measurecontrol.ui.m.PackageSummary;

import org.threeten.bp.OffsetDateTime;

/**
 * LargeLayout
 *
 */
public class ActivityPackageMainRecordItemBindingSw600dpImpl extends ActivityPackageMainRecordItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final RelativeLayout rootLayout;
    @NonNull
    private final TextView summary;

    public ActivityPackageMainRecordItemBindingSw600dpImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The bindings array holds the root RelativeLayout at 0, then title, summary, datetime and
        // offset at 1 to 4; all five are found by tag.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ActivityPackageMainRecordItemBindingSw600dpImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[3]
            , (TextView) bindings[4]
            , (TextView) bindings[1]
            );
        // Each located view's binding tag is reset to null once its field holds the view.
        this.datetime.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.summary = (TextView) bindings[2];
        this.summary.setTag(null);
        this.offset.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the initial all-ones value so that only bit 0x2 is pending; with no
                // model yet, the first pass writes null text to every TextView.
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
        // Returns false for any id other than 37, so a caller can detect a variable this layout
        // does not declare.
        boolean variableSet = true;
        // 37: model variable
        if (37 == variableId) {
            setModel((PackageSummary.Package) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable PackageSummary.Package Model) {
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells listeners on this binding that variable 37 changed; requestRebind then schedules
        // executeBindings instead of running it immediately.
        notifyPropertyChanged(37);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying then zeroing the bits under the lock lets a concurrent setModel mark new
            // work without this pass wiping it.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        OffsetDateTime modelDatetime = null;
        String modelOffset = null;
        String modelTitle = null;
        PackageSummary.Package model = mModel;

        if ((dirtyFlags & 0x3L) != 0) {



                if (model != null) {
                    // read model.datetime
                    modelDatetime = model.getDatetime();
                    // read model.offset
                    modelOffset = model.getOffset();
                    // read model.title
                    modelTitle = model.getTitle();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // The datetime goes through AppBindingConvertion.convertLocalDateTimeToString before
            // display and is passed as null when there is no model.
            TextViewBindingAdapter.setText(this.datetime, AppBindingConvertion.convertLocalDateTimeToString(modelDatetime));
            BindingAdapters.setExpiryText(this.summary, model);
            TextViewBindingAdapter.setText(this.offset, modelOffset);
            TextViewBindingAdapter.setText(this.title, modelTitle);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model
        flag 1 (0x2L): null
    flag mapping end*/
}
