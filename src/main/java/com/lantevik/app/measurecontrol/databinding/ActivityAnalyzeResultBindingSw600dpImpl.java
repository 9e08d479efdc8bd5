/*
 * Binds the wide-screen analyze-result screen to four values: a model, an expert analysis, an
 * image string and an expert. Each setter stores its value, marks its own bit in mDirtyFlags and
 * asks for a rebind. executeBindings later reads only the values whose bits are set and writes
 * them into the views. The analysis status decides which views show: DONE shows the feedback
 * photos and the description text and hides another text view, and any other status does the
 * reverse. Field changes reported for the model slot only raise a flag bit.
 */
package com.lantevik.app.measurecontrol.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.lantevik.app.measurecontrol.R;

public class ActivityAnalyzeResultBindingSw600dpImpl extends ActivityAnalyzeResultBinding {

    /**
     * There are no included layouts, so mapBindings finds every bound view by its binding tag or
     * through the id table below.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * These views are found by id rather than by binding tag. The root container goes to slot 9
     * and the photos list to slot 10 of the bindings array, matching the casts in the private
     * constructor.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.activity_analyze_result, 9);
        sViewsWithIds.put(R.id.photos, 10);
    }
    // views
    @NonNull
    private final android.widget.ScrollView mboundView0;
    /**
     * The root ScrollView and these text views have no public field in the base class; they are
     * filled from slots 0, 3, 4, 5 and 8 in the constructor.
     */
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;
    @NonNull
    private final android.widget.TextView mboundView5;
    @NonNull
    private final android.widget.TextView mboundView8;
    // state
    private long mDirtyFlags = -1;
    public ActivityAnalyzeResultBindingSw600dpImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Collects the 11 bound views, slots 0 to 10, from the inflated tree before the private
        // constructor casts them into fields.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ActivityAnalyzeResultBindingSw600dpImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the local field count, which gives the single observable slot 0 that
        // onFieldChange handles. Slots 9, 1, 6, 7, 2 and 10 become the base class's public view
        // fields, in that order.
        super(bindingComponent, root, 1
            , (android.widget.LinearLayout) bindings[9]
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[7]
            , (android.widget.TextView) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[10]
            );
        // Clearing the tags removes the markers that mapBindings used to find each view.
        this.avatar.setTag(null);
        this.feedbackPhotos.setTag(null);
        this.img.setTag(null);
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView8 = (android.widget.TextView) bindings[8];
        this.mboundView8.setTag(null);
        this.nickname.setTag(null);
        // setRootTag ties this binding to the root view. invalidateAll then schedules the first
        // full bind.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is the all-values bit. Every mask tested in executeBindings includes it, so
                // the next pass rewrites every view. It also replaces the initial -1, which had
                // every bit set.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit means a value or field change has not yet been written to the views.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Dispatches by variable id: 37 is the model, 29 the expert analysis, 34 the image and 28
        // the expert. Unknown ids return false and leave all state untouched.
        if (37 == variableId) {
            setModel((com.lantevik.app.measurecontrol.ui.vm.AnalyzeResultViewModel) variable);
        }
        else if (29 == variableId) {
            setExpertAnalyze((com.lantevik.app.measurecontrol.ui.m.ExpertAnalyze) variable);
        }
        else if (34 == variableId) {
            setImg((java.lang.String) variable);
        }
        else if (28 == variableId) {
            setExpert((com.lantevik.app.measurecontrol.ui.m.Expert) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable com.lantevik.app.measurecontrol.ui.vm.AnalyzeResultViewModel Model) {
        // Only stores the model. No dirty bit is set and no rebind is requested here.
        this.mModel = Model;
    }
    @Override
    public void setExpertAnalyze(@Nullable com.lantevik.app.measurecontrol.ui.m.ExpertAnalyze ExpertAnalyze) {
        // Bit 0x2 is picked up by the 0x12 mask in executeBindings, which refreshes the date,
        // description, content and visibility views.
        this.mExpertAnalyze = ExpertAnalyze;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(29);
        super.requestRebind();
    }
    @Override
    public void setImg(@Nullable java.lang.String Img) {
        // Bit 0x4 feeds the 0x14 mask, which reloads only the large image view.
        this.mImg = Img;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }
    @Override
    public void setExpert(@Nullable com.lantevik.app.measurecontrol.ui.m.Expert Expert) {
        // Bit 0x8 feeds the 0x18 mask, which refreshes the avatar and nickname together.
        this.mExpert = Expert;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(28);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only observable slot; any other slot id is reported as unhandled.
        switch (localFieldId) {
            case 0 :
                return onChangeModel((com.lantevik.app.measurecontrol.ui.vm.AnalyzeResultViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModel(com.lantevik.app.measurecontrol.ui.vm.AnalyzeResultViewModel Model, int fieldId) {
        // Field id 0 sets bit 0x1 and returns true, which makes the base class schedule a rebind.
        // Other field ids are ignored and return false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared under the lock. A setter that runs during this pass
            // therefore sets fresh bits and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.lantevik.app.measurecontrol.ui.m.ExpertAnalyze expertAnalyze = mExpertAnalyze;
        java.lang.String img = mImg;
        com.lantevik.app.measurecontrol.ui.m.Expert expert = mExpert;
        java.lang.String expertAnalyzeContent = null;
        com.lantevik.app.measurecontrol.ui.m.AnalyzeStatus expertAnalyzeStatus = null;
        org.threeten.bp.OffsetDateTime convertLocalDateTimeToStringCreatetime = null;
        java.lang.String analyzeResultDesc = null;
        boolean expertAnalyzeStatusDone = false;
        // visibility of feedbackPhotos and mboundView4
        int mboundView8Visibility = 0;
        // visibility of mboundView5
        int mboundView6Visibility = 0;
        java.lang.String name = null;
        java.lang.String portrait = null;

        // Runs when the expert analysis was set (0x2) or everything was invalidated (0x10). A null
        // analysis leaves content, status and creation time null, so the description is formatted
        // with a null argument.
        if ((dirtyFlags & 0x12L) != 0) {
            if (expertAnalyze != null) {
                // read expertAnalyze.content
                expertAnalyzeContent = expertAnalyze.getContent();
                // read expertAnalyze.status
                expertAnalyzeStatus = expertAnalyze.getStatus();
                // read expertAnalyze.createtime
                convertLocalDateTimeToStringCreatetime = expertAnalyze.getCreatetime();
            }
            // read @string/analyze_result_desc with expertAnalyze.content
            analyzeResultDesc = mboundView4.getResources().getString(R.string.analyze_result_desc, expertAnalyzeContent);
            // read expertAnalyze.status == AnalyzeStatus.DONE
            expertAnalyzeStatusDone = expertAnalyzeStatus == com.lantevik.app.measurecontrol.ui.m.AnalyzeStatus.DONE;
            // Records in the local flag copy which branch of the status test was taken: 0x40 and
            // 0x100 for DONE, 0x20 and 0x80 otherwise.
            if ((dirtyFlags & 0x12L) != 0) {
                if (expertAnalyzeStatusDone) {
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x100L;
                } else {
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x80L;
                }
            }

            // read expertAnalyze.status == AnalyzeStatus.DONE?View.VISIBLE:View.GONE
            mboundView8Visibility = ((expertAnalyzeStatusDone) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            // read expertAnalyze.status == AnalyzeStatus.DONE?View.GONE:View.VISIBLE
            mboundView6Visibility = ((expertAnalyzeStatusDone) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }

        // Runs on 0x8 or 0x10. A null expert leaves name and avatar null, and these nulls are
        // still written below, which clears the previous expert's avatar and name.
        if ((dirtyFlags & 0x18L) != 0) {
                if (expert != null) {
                    // read expert.getName()
                    name = expert.getName();
                    // read expert.avatar
                    portrait = expert.getAvatar();
                }
        }

        // The avatar and nickname are written in the same step because both come from the same
        // expert.
        if ((dirtyFlags & 0x18L) != 0) {
            com.lantevik.app.measurecontrol.databinding.AppBindingAdpater.image(this.avatar, portrait, 0, 0);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nickname, name);
        }
        // Example: status DONE gives VISIBLE to feedbackPhotos and mboundView4 and GONE to
        // mboundView5. A null analysis, or any other status, flips all three views. mboundView8
        // shows the content regardless of status, and shows null when no analysis is set.
        if ((dirtyFlags & 0x12L) != 0) {
            this.feedbackPhotos.setVisibility(mboundView8Visibility);
            // convertLocalDateTimeToString receives null when no analysis is set.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, com.lantevik.app.measurecontrol.databinding.AppBindingConvertion.convertLocalDateTimeToString(convertLocalDateTimeToStringCreatetime));
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, analyzeResultDesc);
            this.mboundView4.setVisibility(mboundView8Visibility);
            this.mboundView5.setVisibility(mboundView6Visibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView8, expertAnalyzeContent);
        }
        // Only the image string drives this view, so changes to the analysis or the expert never
        // reload it.
        if ((dirtyFlags & 0x14L) != 0) {
            com.lantevik.app.measurecontrol.databinding.AppBindingAdpater.image(this.img, img, 0, 0);
        }
    }
}
