/*
 * Shows one Expert in a card of the list item layout: avatar, name, brief, work years, project
 * count, and a selection background. setModel and setSelect store their value, set their own dirty
 * bit and request a rebind. executeBindings then reads and clears the bits under the lock and
 * refreshes only the views whose inputs changed. Changes inside an Expert are not observed, so new
 * data appears only after setModel is called again.
 */
package com.lantevik.app.measurecontrol.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binds an Expert to the card of layout/select_expert_list_item and marks the selected card. Dirty
 * bits: 0x1 model, 0x2 select, 0x4 full rebind.
 */
public class SelectExpertListItemBindingImpl extends SelectExpertListItemBinding  {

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
    private final androidx.cardview.widget.CardView mboundView0;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;
    @NonNull
    private final android.widget.TextView mboundView5;
    @NonNull
    private final android.widget.TextView mboundView6;

    /**
     * Maps seven slots: slot 0 is the root CardView, slot 1 is the avatar passed to the base, and
     * slots 2 to 6 are the text views.
     */
    public SelectExpertListItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private SelectExpertListItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A localFieldCount of 0 means no observable is registered, which is why onFieldChange has
        // no cases. Tags are cleared after mapping, and invalidateAll schedules the first full
        // pass.
        super(bindingComponent, root, 0
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[1]
            );
        this.avatar.setTag(null);
        this.mboundView0 = (androidx.cardview.widget.CardView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 alone is enough for a full pass, because both masks in executeBindings,
                // 0x5 and 0x6, include it.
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
        // Id 37 goes to setModel and id 47 goes to setSelect; any other id returns false.
        if (37 == variableId) {
            setModel((com.lantevik.app.measurecontrol.ui.m.Expert) variable);
        }
        else if (47 == variableId) {
            setSelect((Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable com.lantevik.app.measurecontrol.ui.m.Expert Model) {
        // Unlike the navigation menu binding, no updateRegistration call is made here, so the
        // Expert is held but not observed.
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(37);
        super.requestRebind();
    }

    @Override
    public void setSelect(boolean Select) {
        this.mSelect = Select;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(47);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.lantevik.app.measurecontrol.ui.m.Expert model = mModel;
        boolean select = mSelect;
        java.lang.String modelAvatar = null;
        java.lang.String modelName = null;
        java.lang.String modelBrief = null;
        java.lang.String selectExpertItemWorkYear = null;
        java.lang.String selectExpertItemProjectCount = null;
        int selectColor = 0;

        // Mask 0x5 matches a model change or a full rebind. A null model leaves name, brief and
        // avatar null and the counts at zero, so both formatted strings still render, with 0 in
        // place of the numbers. For an Expert with getWorkYear() 5 and getProjectCount() 12, the
        // two string resources receive 5 and 12.
        if ((dirtyFlags & 0x5L) != 0) {

            int modelWorkYear = 0;
            long modelProjectCount = 0;
            if (model != null) {
                modelAvatar = model.getAvatar();
                modelName = model.getName();
                modelBrief = model.getBrief();
                modelWorkYear = model.getWorkYear();
                modelProjectCount = model.getProjectCount();
            }
            // read @string/select_expert_item_work_year
            selectExpertItemWorkYear = mboundView4.getResources().getString(com.lantevik.app.measurecontrol.R.string.select_expert_item_work_year, modelWorkYear);
            // read @string/select_expert_item_project_count
            selectExpertItemProjectCount = mboundView5.getResources().getString(com.lantevik.app.measurecontrol.R.string.select_expert_item_project_count, modelProjectCount);
        }

        // Mask 0x6 matches a selection change or a full rebind. For example, setSelect(true) on an
        // already bound card sets only 0x2, which fails the 0x5 test, so only the background color
        // is recomputed: overy when selected, transparent when not.
        if ((dirtyFlags & 0x6L) != 0) {

            // read select ? @color/overy : transparent
            selectColor = select ? getColorFromResource(mboundView6, com.lantevik.app.measurecontrol.R.color.overy) : getColorFromResource(mboundView6, android.R.color.transparent);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            // image receives the avatar string with 0 for both trailing arguments; with a null
            // model that string is null.
            com.lantevik.app.measurecontrol.databinding.AppBindingAdpater.image(this.avatar, modelAvatar, 0, 0);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, modelName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, modelBrief);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, selectExpertItemWorkYear);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, selectExpertItemProjectCount);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // Only the sixth text view's background marks the selection; the card itself is left
            // unchanged.
            this.mboundView6.setBackgroundColor(selectColor);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model
        flag 1 (0x2L): select
        flag 2 (0x4L): null
    flag mapping end*/
}
