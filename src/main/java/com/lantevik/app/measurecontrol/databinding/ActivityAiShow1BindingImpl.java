/*
 * Fills the ActivityAiShow1Binding fields from an inflated view tree and tracks whether a binding
 * pass is pending. mapBindings fills nine slots: slot 0 is the root FrameLayout and slots 1–8 are
 * the views listed by id in the static block. The private constructor casts each slot and passes
 * it up. Because the layout binds no variables, the dirty state is a single bit that invalidateAll
 * sets and executeBindings clears.
 */
package com.lantevik.app.measurecontrol.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lantevik.app.measurecontrol.R;

public class ActivityAiShow1BindingImpl extends ActivityAiShow1Binding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // These slot numbers are the indices the private constructor reads; for example, R.id.toolBar
    // is put at 8, so bindings[8] is cast to Toolbar.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.layoutAi, 1);
    sViewsWithIds.put(R.id.imgAiShow, 2);
    sViewsWithIds.put(R.id.tvAiDesc, 3);
    sViewsWithIds.put(R.id.floatArea, 4);
    sViewsWithIds.put(R.id.fabOptions, 5);
    sViewsWithIds.put(R.id.ivHistory, 6);
    sViewsWithIds.put(R.id.fab, 7);
    sViewsWithIds.put(R.id.toolBar, 8);
  }

  @NonNull
  private final android.widget.FrameLayout mboundView0;

  public ActivityAiShow1BindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }
  private ActivityAiShow1BindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[7]
        , (android.widget.ImageView) bindings[5]
        , (android.widget.LinearLayout) bindings[4]
        , (com.bm.library.PhotoView) bindings[2]
        , (android.widget.ImageView) bindings[6]
        , (android.widget.LinearLayout) bindings[1]
        , (androidx.appcompat.widget.Toolbar) bindings[8]
        , (android.widget.TextView) bindings[3]
        );
    this.mboundView0 = (android.widget.FrameLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Field initializers run before this body, so the all-ones initial mDirtyFlags is replaced
    // with 0x1 here. hasPendingBindings then stays true until executeBindings runs.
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
        // Accepts any variable id and stores nothing.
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
