/*
 * Binds one ExpertAnalyze2 record and one ExpertAnalyzeHolder into four text views under a
 * relative-layout root. Each setter stores its object, sets one bit in a dirty mask (1 for the
 * record, 2 for the holder) and asks for a rebind. executeBindings then takes and clears the mask
 * under the lock and rewrites only the views whose bit is set. Bit 4 means a full refresh; the
 * constructor sets it through invalidateAll, so the first pass writes all four views.
 */
package com.lantevik.app.measurecontrol.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.lantevik.app.measurecontrol.ui.m.ExpertAnalyze2;
import com.lantevik.app.measurecontrol.ui.viewmodel.ExpertAnalyzeViewModel2.ExpertAnalyzeHolder;

public class ExpertAnalyzeBinding3 extends ExpertAnalyzeBinding2  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private final RelativeLayout rootLayout;
    /**
     * Bits: 1 means the ExpertAnalyze2 record was set, 2 means the holder was set, and 4 forces
     * every view. The starting value of -1 is replaced by 4 when the constructor calls
     * invalidateAll.
     */
    private long mDirtyFlags = -1L;

    public ExpertAnalyzeBinding3(androidx.databinding.DataBindingComponent _bindingComponent, View _root) {
        // The count 5 sizes the array of mapped views: the root in slot 0 and the four text views
        // in slots 1 to 4.
        this(_bindingComponent, _root, mapBindings(_bindingComponent, _root, 5, sIncludes, sViewsWithIds));
    }
    private ExpertAnalyzeBinding3(androidx.databinding.DataBindingComponent _bindingComponent, View _root, Object[] _bindings) {
        // The local field count is 0, so no observable objects are registered. That is why
        // onFieldChange can always return false.
        super(_bindingComponent, _root, 0
                , (TextView) _bindings[3], (TextView) _bindings[2], (TextView) _bindings[4]
                , (TextView) _bindings[1]);
        this.mFirstText.setTag(null);
        this.mSecondText.setTag(null);
        this.rootLayout = (RelativeLayout) _bindings[0];
        this.rootLayout.setTag(null);
        this.mThirdText.setTag(null);
        this.mFourthText.setTag(null);
        setRootTag(_root);
        // Without this call nothing would be bound until a setter ran, and the views would keep
        // the layout's own text.
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            // This assigns rather than ORs. Bit 4 falls inside both the 0x5 and 0x6 masks, so one
            // pass refreshes both groups of views.
            mDirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setModel(ExpertAnalyzeHolder Model) {
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(31);
        super.requestRebind();
    }

    @Override
    public void setExpertAnalyze(ExpertAnalyze2 ExpertAnalyze) {
        this.mExpertAnalyze = ExpertAnalyze;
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
            // The mask is copied and zeroed in one locked step. A setter that runs during this
            // pass then sets a fresh bit and schedules another pass, so its change is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ExpertAnalyze2 ExpertAnalyze = mExpertAnalyze;
        ExpertAnalyzeHolder holder = mModel;
        String InfoContent = null;
        String ExpertAnalyzeCreatetime = null;
        String ExpertAnalyzeTitle = null;
        String modelStatus = null;

        // 0x5 is the record bit or the full-refresh bit. For example, after only setExpertAnalyze
        // the mask is 1: 1 & 5 = 1, so this group runs, and 1 & 6 = 0, so the status view is left
        // alone.
        if ((dirtyFlags & 0x5L) != 0) {
                // When the record is null the three strings stay null, and the views are given
                // null text.
                if (ExpertAnalyze != null) {
                    InfoContent = ExpertAnalyze.getContent();
                    ExpertAnalyzeTitle = ExpertAnalyze.getTitle();
                    ExpertAnalyzeCreatetime = ExpertAnalyze.getCreatetime();
                }
        }
        // 0x6 is the holder bit or the full-refresh bit. A holder change alone (mask 2) touches
        // only mThirdText.
        if ((dirtyFlags & 0x6L) != 0) {
                if (holder != null) {
                    modelStatus = holder.getStatus();
                }
        }
        if ((dirtyFlags & 0x5L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mFirstText, InfoContent);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mSecondText, ExpertAnalyzeCreatetime);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mFourthText, ExpertAnalyzeTitle);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mThirdText, modelStatus);
        }
    }
}
