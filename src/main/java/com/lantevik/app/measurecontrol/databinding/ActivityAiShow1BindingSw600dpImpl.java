/*
 * Fills the ActivityAiShow1Binding fields from an inflated view tree, using its own assignment of
 * ids to mapBindings slots, and tracks whether a binding pass is pending. The public constructor
 * maps nine slots: the root FrameLayout at 0 and the eight id-listed views at 1–8. The private
 * constructor casts each slot into the superclass fields. The dirty state is one bit:
 * invalidateAll sets it and requests a rebind, and executeBindings clears it.
 */
package com.lantevik.app.measurecontrol.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lantevik.app.measurecontrol.R;

public class ActivityAiShow1BindingSw600dpImpl extends ActivityAiShow1Binding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // The order in this table differs from ActivityAiShow1BindingImpl: toolBar sits at 4, and
    // floatArea, fabOptions, ivHistory and fab follow at 5–8.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.layoutAi, 1);
    sViewsWithIds.put(R.id.imgAiShow, 2);
    sViewsWithIds.put(R.id.tvAiDesc, 3);
    sViewsWithIds.put(R.id.toolBar, 4);
    sViewsWithIds.put(R.id.floatArea, 5);
    sViewsWithIds.put(R.id.fabOptions, 6);
    sViewsWithIds.put(R.id.ivHistory, 7);
    sViewsWithIds.put(R.id.fab, 8);
  }

  @NonNull
  private final android.widget.FrameLayout mboundView0;

  public ActivityAiShow1BindingSw600dpImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }
  private ActivityAiShow1BindingSw600dpImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Each index must equal the slot assigned in the static block; for example, fab reads
    // bindings[8] and toolBar reads bindings[4]. A mismatch casts the wrong view or throws
    // ClassCastException.
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[8]
        , (android.widget.ImageView) bindings[6]
        , (android.widget.LinearLayout) bindings[5]
        , (com.bm.library.PhotoView) bindings[2]
        , (android.widget.ImageView) bindings[7]
        , (android.widget.LinearLayout) bindings[1]
        , (androidx.appcompat.widget.Toolbar) bindings[4]
        , (android.widget.TextView) bindings[3]
        );
    this.mboundView0 = (android.widget.FrameLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Field initializers have already run, so this replaces the all-ones mDirtyFlags with 0x1,
    // which executeBindings later clears.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x1L;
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
        return true;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
