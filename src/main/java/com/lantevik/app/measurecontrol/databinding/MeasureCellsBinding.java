/*
 * Binds a list of Cell objects into the layout's FormView and nothing else; the toolbar, action
 * buttons and drawing controls are only located and exposed as fields. setItems stores the list,
 * sets bit 0x1 and requests a rebind, and executeBindings passes the list to formView.setCells
 * when that bit or the invalidate-all bit 0x2 is set.
 */
package com.lantevik.app.measurecontrol.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lantevik.app.measurecontrol.R;
import com.lantevik.app.measurecontrol.widget.FormView;

import java.util.List;

public class MeasureCellsBinding extends FormPageBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds;
  static {
    // Maps the toolbar and button ids to slots 2 through 9 of the bindings array; slots 0 and 1,
    // the container and form view, are found without this table.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.action_save, 2);
    sViewsWithIds.put(R.id.action_professor, 3);
    sViewsWithIds.put(R.id.action_share, 4);
    sViewsWithIds.put(R.id.toolBar, 5);
    sViewsWithIds.put(R.id.btn_zoom_in, 6);
    sViewsWithIds.put(R.id.btn_draw, 7);
    sViewsWithIds.put(R.id.btn_eraser, 8);
    sViewsWithIds.put(R.id.btn_zoom_out, 9);
  }
  private long dirtyFlags = -1L;

  public MeasureCellsBinding(DataBindingComponent bindingComponent, View root) {
    // Ten slots: container, form view and the eight ids above.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
  }
  private MeasureCellsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (Button) bindings[3]
        , (Button) bindings[2]
        , (Button) bindings[4]
        , (FrameLayout) bindings[0]
        , (ImageView) bindings[7]
        , (ImageView) bindings[8]
        , (ImageView) bindings[6]
        , (ImageView) bindings[9]
        , (FormView) bindings[1]
        , (Toolbar) bindings[5]
        );
    this.container.setTag(null);
    this.formView.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        dirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (dirtyFlags != 0) {
          return true;
        }
    }
    return false;
  }

  @Override
  public void setItems(List<com.lantevik.app.measurecontrol.widget.Cell> items) {
    this.items = items;
    synchronized(this) {
        dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(4);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // The list is not observed, so edits made to it after setItems reach the form view only
    // through another setItems or invalidateAll.
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    java.util.List<com.lantevik.app.measurecontrol.widget.Cell> cells0 = items;
    // 0x3 is the cells bit or invalidate-all; a null list is passed to setCells as is.
    if ((dirtyFlags & 0x3L) != 0) {
      this.formView.setCells(cells0);
    }
  }
  /* dirty flags
      0x1L: cells
      0x2L: invalidate all
  */
}
