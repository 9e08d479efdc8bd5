/*
 * Fills a card item from an Expert and a selected flag: avatar, text fields, two formatted counts
 * and a tag background color. No objects are observed, so updates come only from setExpert (bit
 * 0x1) and setSelected (bit 0x2), while invalidateAll sets 0x4. executeBindings applies expert
 * values under mask 0x5 and the selection color under 0x6, so a full pass runs both.
 */
package com.lantevik.app.measurecontrol.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.lantevik.app.measurecontrol.R;

public class ExpertItemBinding extends AbstractExpertBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * With no id map, every view is located through its binding tag.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.widget.TextView projectCountView;
    /**
     * These three views are kept in this class rather than in the superclass; cardView is slot 0,
     * the root.
     */
    @NonNull
    private final androidx.cardview.widget.CardView cardView;
    @NonNull
    private final android.widget.TextView tagView;

    private long mDirtyFlags = -1L;

    public ExpertItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 is the number of view slots mapBindings fills.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private ExpertItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (com.facebook.drawee.view.SimpleDraweeView) bindings[1]
                , (android.widget.TextView) bindings[5]
                , (android.widget.TextView) bindings[2]
                , (android.widget.TextView) bindings[3]
        );
        this.avatarImage.setTag(null);
        this.nameText.setTag(null);
        this.cardView = (androidx.cardview.widget.CardView) bindings[0];
        this.cardView.setTag(null);
        this.projectCountView = (android.widget.TextView) bindings[4];
        this.projectCountView.setTag(null);
        this.tagView = (android.widget.TextView) bindings[6];
        this.tagView.setTag(null);
        this.titleText.setTag(null);
        this.detailText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
        // 0x4 overlaps both 0x5 and 0x6, so the first pass binds expert data and background
        // together.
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
        // No observable fields were registered (field count 0), so there is nothing to react to.
        return false;
    }

    @Override
    public void setExpert(@Nullable com.lantevik.app.measurecontrol.ui.m.Expert Expert) {
        this.expert = Expert;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }

    @Override
    public void setSelected(boolean Selected) {
        this.selected = Selected;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(44);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String selectExpertItemWorkYear = null;
        java.lang.String expertAvatar = null;
        java.lang.String expertName = null;
        java.lang.String expertBrief = null;
        java.lang.String selectExpertItemProjectCount = null;
        com.lantevik.app.measurecontrol.ui.m.Expert expert = this.expert;
        boolean selected = this.selected;
        int selectedBackgroundColor = 0;

        // With a null expert, workYear and projectCount stay 0 and are still formatted, so both
        // count texts show zero while the avatar and name are cleared.
        if ((dirtyFlags & 0x5L) != 0) {
            int expertWorkYear = 0;
            long expertProjectCount = 0;
            if (expert != null) {
                // read expert.workYear
                expertWorkYear = expert.getWorkYear();
                // read expert.avatar
                expertAvatar = expert.getAvatar();
                // read expert.name
                expertName = expert.getName();
                // read expert.projectCount
                expertProjectCount = expert.getProjectCount();
                // read expert.brief
                expertBrief = expert.getBrief();
            }

            // The work year (int) and project count (long) are substituted into format string
            // resources read through each view's Resources.
            selectExpertItemWorkYear = detailText.getResources().getString(R.string.select_expert_item_work_year, expertWorkYear);
            selectExpertItemProjectCount = projectCountView.getResources().getString(R.string.select_expert_item_project_count, expertProjectCount);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            if ((dirtyFlags & 0x6L) != 0) {
                if(selected) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }

            // selected items get the overlay color, others stay transparent
            if (selected) {
                // The color is resolved through tagView's context and applied later as a
                // ColorDrawable background.
                selectedBackgroundColor = getColorFromResource(tagView, R.color.overy);
            } else {
                selectedBackgroundColor = getColorFromResource(tagView, android.R.color.transparent);
            }
        }

        if ((dirtyFlags & 0x5L) != 0) {
            com.lantevik.app.measurecontrol.databinding.BindingAdapters2.loadImage(this.avatarImage, expertAvatar, 0, 0);
            TextViewBindingAdapter.setText(this.nameText, expertBrief);
            TextViewBindingAdapter.setText(this.projectCountView, selectExpertItemProjectCount);
            TextViewBindingAdapter.setText(this.titleText, expertName);
            TextViewBindingAdapter.setText(this.detailText, selectExpertItemWorkYear);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            ViewBindingAdapter.setBackground(this.tagView, Converters.convertColorToDrawable(selectedBackgroundColor));
        }
    }
}
