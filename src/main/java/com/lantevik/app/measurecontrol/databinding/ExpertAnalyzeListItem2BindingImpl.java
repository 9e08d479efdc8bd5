/*
 * Binds one list row to an ExpertAnalyze2 model and an ExpertAnalyzeViewModel2.ViewHolder. The
 * model supplies the title, content and createtime texts, and the holder supplies the status text.
 * Setting either variable, directly or through setVariable, records a dirty bit and requests a
 * rebind. executeBindings later takes and clears those bits under the object lock and writes only
 * the TextViews whose source bit is set. Neither variable is observed for later changes, so a new
 * value reaches the views only through another setter call or invalidateAll.
 */
package com.lantevik.app.measurecontrol.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ExpertAnalyzeListItem2BindingImpl extends ExpertAnalyzeListItem2Binding  {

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

    public ExpertAnalyzeListItem2BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects five views: slot 0 is the root RelativeLayout and slots 1 to 4 are
        // the title, datetime, content and status TextViews. The private constructor's casts
        // depend on that slot order.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ExpertAnalyzeListItem2BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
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
        // This replaces the initial all-ones dirty value with the single invalidate bit. That bit
        // still matches both 0x5 and 0x6, so the first pass fills every TextView.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // 37 and 33 are the binding ids for model and holder. Any other id leaves the binding
        // untouched and returns false, so the caller can tell the variable does not belong to this
        // layout.
        if (37 == variableId) {
            setModel((com.lantevik.app.measurecontrol.ui.m.ExpertAnalyze2) variable);
        }
        else if (33 == variableId) {
            setHolder((com.lantevik.app.measurecontrol.ui.vm.ExpertAnalyzeViewModel2 .ViewHolder) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable com.lantevik.app.measurecontrol.ui.m.ExpertAnalyze2 Model) {
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(37);
        super.requestRebind();
    }
    @Override
    public void setHolder(@Nullable com.lantevik.app.measurecontrol.ui.vm.ExpertAnalyzeViewModel2 .ViewHolder Holder) {
        this.mHolder = Holder;
        synchronized(this) {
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
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String modelContent = null;
        java.lang.String statusStatusText = null;
        java.lang.String modelCreatetime = null;
        com.lantevik.app.measurecontrol.ui.vm.ExpertAnalyzeViewModel2.ViewHolder holder = mHolder;
        com.lantevik.app.measurecontrol.ui.m.ExpertAnalyze2 model = mModel;
        java.lang.String modelTitle = null;

        // Mask 0x5 is the model bit (0x1) or the invalidate-all bit (0x4). With a null model the
        // three strings stay null, and the TextViews are set to null text rather than skipped.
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
        // Mask 0x6 is the holder bit (0x2) or invalidate-all. Setting only the holder gives dirty
        // 0x2, which passes here but fails the 0x5 checks, so the model's three TextViews are not
        // rewritten.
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
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model
        flag 1 (0x2L): holder
        flag 2 (0x4L): null
    flag mapping end*/
}
