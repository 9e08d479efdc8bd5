/*
 * Keeps the analysis-result views in step with the expert, expertAnalyze and img variables through
 * a bit set of dirty flags. Each of those setters stores its value, ORs in its own bit (0x2, 0x4
 * or 0x8), notifies the property and requests a rebind. invalidateAll sets 0x10. executeBindings
 * snapshots and clears the flags under the lock, derives texts and visibilities, and writes only
 * the view groups whose mask meets the snapshot.
 */
package com.lantevik.app.measurecontrol.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lantevik.app.measurecontrol.R;
import com.lantevik.app.measurecontrol.ui.m.Expert;
import com.lantevik.app.measurecontrol.ui.m.ExpertAnalyze;
import com.lantevik.app.measurecontrol.ui.vm.AnalyzeResultViewModel;

public class ActivityAnalyzeResultBindingImpl extends ActivityAnalyzeResultBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Only these two views are looked up by id. Slots 1–8 are the views the layout marks for
    // binding, and slot 0 is the root ScrollView, giving eleven slots in all.
    sViewsWithIds.put(R.id.activity_analyze_result, 9);
    sViewsWithIds.put(R.id.photos, 10);
  }

  @NonNull
  private final android.widget.ScrollView mboundView0;
  @NonNull
  private final android.widget.TextView mboundView3;
  @NonNull
  private final android.widget.TextView mboundView4;
  @NonNull
  private final android.widget.TextView mboundView5;
  @NonNull
  private final android.widget.TextView mboundView8;

  public ActivityAnalyzeResultBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
  }
  private ActivityAnalyzeResultBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The 1 is the local field count; onFieldChange treats local field 0 as the model.
    super(bindingComponent, root, 1
        , (android.widget.LinearLayout) bindings[9]
        , (com.facebook.drawee.view.SimpleDraweeView) bindings[1]
        , (androidx.recyclerview.widget.RecyclerView) bindings[6]
        , (com.facebook.drawee.view.SimpleDraweeView) bindings[7]
        , (android.widget.TextView) bindings[2]
        , (androidx.recyclerview.widget.RecyclerView) bindings[10]
        );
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
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x10 lies outside the setter bits but inside every mask in executeBindings (0x12, 0x18,
        // 0x14), so a full invalidate refreshes all three view groups.
        mDirtyFlags = 0x10L;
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
    // Routes by id: 37 to setModel, 29 to setExpertAnalyze, 34 to setImg and 28 to setExpert.
    // Unknown ids return false, and a value of the wrong type throws ClassCastException at the
    // cast.
    boolean variableSet = true;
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

  /**
   * Stores the reference only: there is no dirty bit, notification or rebind request, so this call
   * alone refreshes no view.
   */
  public void setModel(@Nullable AnalyzeResultViewModel Model) {
    this.mModel = Model;
  }
  public void setExpertAnalyze(@Nullable ExpertAnalyze ExpertAnalyze) {
    // Bit 0x2 feeds mask 0x12; property id 29 matches the id setVariable routes here.
    this.mExpertAnalyze = ExpertAnalyze;
    synchronized(this) {
        mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(29);
    // requestRebind schedules a later pass, so several setters called in a row are applied
    // together with their bits OR-ed.
    super.requestRebind();
  }
  public void setImg(@Nullable String Img) {
    this.mImg = Img;
    synchronized(this) {
        // Bit 0x4 reaches only the img view, through mask 0x14.
        mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(34);
    super.requestRebind();
  }
  public void setExpert(@Nullable Expert Expert) {
    this.mExpert = Expert;
    synchronized(this) {
        // Bit 0x8 refreshes avatar and nickname through mask 0x18.
        mDirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(28);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeModel((com.lantevik.app.measurecontrol.ui.vm.AnalyzeResultViewModel) object, fieldId);
    }
    return false;
  }
  private boolean onChangeModel(com.lantevik.app.measurecontrol.ui.vm.AnalyzeResultViewModel Model, int fieldId) {
    // Field id 0 sets bit 0x1 and reports a change; any other field id is ignored.
    switch (fieldId) {
      case 0: {
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        return true;
      }
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Copying and clearing under the lock means a setter running during the pass ORs its bit into
    // the cleared field and schedules another pass, so its change is not lost.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // The locals start null, false or 0, and each is written to views only inside the mask block
    // that computed it.
    java.lang.String expertAnalyzeContent = null;
    com.lantevik.app.measurecontrol.ui.m.ExpertAnalyze expertAnalyze = mExpertAnalyze;
    java.lang.String analyzeResultDesc = null;
    com.lantevik.app.measurecontrol.ui.m.Expert expert = mExpert;
    int expertAnalyzeStatusDONEViewVISIBLEViewGONE = 0;
    int expertAnalyzeStatusDONEViewGONEViewVISIBLE = 0;
    boolean expertAnalyzeStatusDONE = false;
    org.threeten.bp.OffsetDateTime expertAnalyzeCreatetime = null;
    java.lang.String expertName = null;
    java.lang.String expertAvatar = null;
    java.lang.String img = mImg;
    com.lantevik.app.measurecontrol.ui.m.AnalyzeStatus expertAnalyzeStatus = null;

    // Example: after only setExpertAnalyze the snapshot is 0x2. 0x2 & 0x12 is nonzero, so this
    // block runs, while 0x2 & 0x18 and 0x2 & 0x14 are 0, so the expert and img blocks are skipped.
    if ((dirtyFlags & 0x12L) != 0) {

        // A null expertAnalyze leaves content, status and time null. The status then is not DONE,
        // and the description string is formatted with a null argument.
        if (expertAnalyze != null) {
          expertAnalyzeContent = expertAnalyze.getContent();
          expertAnalyzeStatus = expertAnalyze.getStatus();
          expertAnalyzeCreatetime = expertAnalyze.getCreatetime();
        }

        analyzeResultDesc = mboundView4.getResources().getString(R.string.analyze_result_desc, expertAnalyzeContent);
        // == compares references, so a null status gives false.
        expertAnalyzeStatusDONE = (expertAnalyzeStatus) == (com.lantevik.app.measurecontrol.ui.m.AnalyzeStatus.DONE);
      if((dirtyFlags & 0x12L) != 0) {
        if(expertAnalyzeStatusDONE) {
            dirtyFlags |= 0x40L;
          dirtyFlags |= 0x100L;
        }
        else {
            dirtyFlags |= 0x20L;
          dirtyFlags |= 0x80L;
        }
      }

        // feedback photos and description show once the analysis is done; the pending view shows otherwise
        expertAnalyzeStatusDONEViewVISIBLEViewGONE = ((expertAnalyzeStatusDONE) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        // Always the opposite of the value above; for example, status DONE makes feedbackPhotos
        // and mboundView4 VISIBLE and mboundView5 GONE.
        expertAnalyzeStatusDONEViewGONEViewVISIBLE = ((expertAnalyzeStatusDONE) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
    }
    if ((dirtyFlags & 0x18L) != 0) {

        // A null expert leaves name and avatar null, and these are written to the views as-is.
        if (expert != null) {
          expertName = expert.getName();
          expertAvatar = expert.getAvatar();
        }
    }
    if ((dirtyFlags & 0x12L) != 0) {
      this.feedbackPhotos.setVisibility(expertAnalyzeStatusDONEViewVISIBLEViewGONE);
      // The creation time, which is null when expertAnalyze is null, is turned into text by
      // AppBindingConvertion.convertLocalDateTimeToString.
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, AppBindingConvertion.convertLocalDateTimeToString(expertAnalyzeCreatetime));
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, analyzeResultDesc);
      this.mboundView4.setVisibility(expertAnalyzeStatusDONEViewVISIBLEViewGONE);
      this.mboundView5.setVisibility(expertAnalyzeStatusDONEViewGONEViewVISIBLE);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView8, expertAnalyzeContent);
    }
    if ((dirtyFlags & 0x18L) != 0) {
      AppBindingAdpater.image(this.avatar, expertAvatar, 0, 0);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nickname, expertName);
    }
    if ((dirtyFlags & 0x14L) != 0) {
      // img was read from mImg at the start of the pass, so a setImg call made during the pass is
      // applied by the next pass.
      AppBindingAdpater.image(this.img, img, 0, 0);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
