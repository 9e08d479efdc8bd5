/*
 * Fills the ActivityAiShowBinding fields from an inflated view tree and tracks whether a binding
 * pass is pending. mapBindings fills eight slots: the root FrameLayout at 0 and the seven
 * id-listed views at 1–7. The private constructor casts these and passes them up in field order.
 * The layout binds no variables, so the dirty state is one bit set by invalidateAll and cleared by
 * executeBindings.
 */
package com.lantevik.app.measurecontrol.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lantevik.app.measurecontrol.R;

public class ActivityAiShowBindingImpl extends ActivityAiShowBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // toolBar takes slot 1 here, so the private constructor reads bindings[1] for the Toolbar and
    // bindings[7] for fab.
    sViewsWithIds.put(R.id.toolBar, 1);
    sViewsWithIds.put(R.id.layoutAi, 2);
    sViewsWithIds.put(R.id.imgAiShow, 3);
    sViewsWithIds.put(R.id.tvAiDesc, 4);
    sViewsWithIds.put(R.id.floatArea, 5);
    sViewsWithIds.put(R.id.fabOptions, 6);
    sViewsWithIds.put(R.id.fab, 7);
  }

  @NonNull
  private final android.widget.FrameLayout mboundView0;

  public ActivityAiShowBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Eight slots cover one root plus seven ids; assigning any id a slot above 7 would need this
    // count raised as well, or the array index would be out of range.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }
  private ActivityAiShowBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[7]
        , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[6]
        , (android.widget.LinearLayout) bindings[5]
        , (com.bm.library.PhotoView) bindings[3]
        , (android.widget.RelativeLayout) bindings[2]
        , (androidx.appcompat.widget.Toolbar) bindings[1]
        , (android.widget.TextView) bindings[4]
        );
    this.mboundView0 = (android.widget.FrameLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Field initializers have already run, so this replaces the all-ones mDirtyFlags with 0x1 and
    // requests the first pass.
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
        // Returns true for any id without storing a value.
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
