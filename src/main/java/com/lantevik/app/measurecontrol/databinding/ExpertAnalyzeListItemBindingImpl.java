/*
 * Concrete binding for the expert_analyze_list_item row. An ExpertAnalyze2 model feeds the title,
 * content and datetime TextViews, and an ExpertAnalyzeViewModel.ViewHolder feeds the status
 * TextView. Each setter stores its value, sets its own dirty bit and requests a rebind.
 * executeBindings consumes the accumulated bits in one pass and rewrites only the views tied to
 * set bits. Nothing is registered for change tracking, so edits inside the model or holder after
 * binding appear only after another set call or invalidateAll.
 */
package com.lantevik.app.measurecontrol.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ExpertAnalyzeListItemBindingImpl extends ExpertAnalyzeListItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ExpertAnalyzeListItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 5 is the root RelativeLayout plus four TextViews. The private constructor
        // reads title from slot 1, datetime from 2, content from 3 and status from 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ExpertAnalyzeListItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[2]
                , (android.widget.TextView) bindings[4]
                , (android.widget.TextView) bindings[1]
        );
        this.content.setTag(null);
        this.datetime.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.status.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        // This runs last, after every view field is assigned, so the scheduled first pass can set
        // all four texts.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 is the full-refresh bit. It is contained in both masks tested in executeBindings
            // (0x5 and 0x6), so this one bit refreshes every view.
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
        // Returns false for any id other than model (37) or holder (33). A value of the wrong type
        // for a matched id fails the cast with a ClassCastException.
        if (37 == variableId) {
            setModel((com.lantevik.app.measurecontrol.ui.m.ExpertAnalyze2) variable);
        } else if (33 == variableId) {
            setHolder((com.lantevik.app.measurecontrol.ui.vm.ExpertAnalyzeViewModel.ViewHolder) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setModel(@Nullable com.lantevik.app.measurecontrol.ui.m.ExpertAnalyze2 Model) {
        this.mModel = Model;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(37);
        super.requestRebind();
    }

    @Override
    public void setHolder(@Nullable com.lantevik.app.measurecontrol.ui.vm.ExpertAnalyzeViewModel.ViewHolder Holder) {
        this.mHolder = Holder;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(33);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Bits are read and zeroed in one locked step. A setter that runs during this pass
        // therefore leaves its bit for the next pass instead of losing it.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String modelContent = null;
        java.lang.String statusStatusText = null;
        java.lang.String modelCreatetime = null;
        com.lantevik.app.measurecontrol.ui.vm.ExpertAnalyzeViewModel.ViewHolder holder = mHolder;
        com.lantevik.app.measurecontrol.ui.m.ExpertAnalyze2 model = mModel;
        java.lang.String modelTitle = null;

        if ((dirtyFlags & 0x5L) != 0) {


            if (model != null) {
                // read model.content
                modelContent = model.getContent();
                // read model.title
                modelTitle = model.getTitle();
                // read model.createtime
                modelCreatetime = model.getCreatetime();
            }
        }
        // Example: after only setHolder, dirty is 0x2. 0x2 & 0x6 is nonzero, so status is written,
        // while 0x2 & 0x5 is zero, so title, content and datetime keep their current text.
        if ((dirtyFlags & 0x6L) != 0) {


            if (holder != null) {
                // read holder.statusText
                statusStatusText = holder.getStatusText();
            }
        }
        // batch finished
        if ((dirtyFlags & 0x5L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.content, modelContent);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.datetime, modelCreatetime);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, modelTitle);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.status, statusStatusText);
        }
    }

    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model
        flag 1 (0x2L): holder
        flag 2 (0x4L): null
    flag mapping end*/
}
