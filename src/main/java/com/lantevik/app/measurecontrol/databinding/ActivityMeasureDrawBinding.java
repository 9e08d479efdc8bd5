/*
 * Declares the typed view handles and the cells variable for the activity_measure_draw layout. It
 * also provides static factories that build a binding by inflating that layout or by attaching to
 * a view already inflated from it. Each factory calls ViewDataBinding.inflateInternal or bind with
 * the layout id and casts the result to this type, and the subclass created there fills the final
 * fields through the protected constructor. setCells is left abstract, so storing the list and
 * scheduling the view update are up to the subclass.
 */
package com.lantevik.app.measurecontrol.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lantevik.app.measurecontrol.R;
import com.lantevik.app.measurecontrol.widget.Cell;
import com.lantevik.app.measurecontrol.widget.FormView;

import java.util.List;

public abstract class ActivityMeasureDrawBinding extends ViewDataBinding {
  @NonNull
  public final Button actionProfessor;

  @NonNull
  public final Button actionSave;

  @NonNull
  public final Button actionShare;

  @NonNull
  public final FrameLayout activityMeasreDraw;

  @NonNull
  public final ImageView btnDraw;

  @NonNull
  public final ImageView btnEraser;

  @NonNull
  public final ImageView btnZoomIn;

  @NonNull
  public final ImageView btnZoomOut;

  @NonNull
  public final FormView dataView;

  @NonNull
  public final Toolbar toolBar;

  /**
   * The last list given to setCells, read back by getCells.
   */
  @Bindable
  protected List<Cell> mCells;

  /**
   * _localFieldCount is the number of observed fields the subclass will register.
   */
  protected ActivityMeasureDrawBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button actionProfessor, Button actionSave, Button actionShare, FrameLayout activityMeasreDraw,
      ImageView btnDraw, ImageView btnEraser, ImageView btnZoomIn, ImageView btnZoomOut,
      FormView dataView, Toolbar toolBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionProfessor = actionProfessor;
    this.actionSave = actionSave;
    this.actionShare = actionShare;
    this.activityMeasreDraw = activityMeasreDraw;
    this.btnDraw = btnDraw;
    this.btnEraser = btnEraser;
    this.btnZoomIn = btnZoomIn;
    this.btnZoomOut = btnZoomOut;
    this.dataView = dataView;
    this.toolBar = toolBar;
  }

  /**
   * Implementations must store the list in mCells and request a rebind.
   */
  public abstract void setCells(@Nullable List<Cell> Cells);

  @Nullable
  public List<Cell> getCells() {
    return mCells;
  }

  @NonNull
  public static ActivityMeasureDrawBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component held by DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityMeasureDrawBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root only supplies layout parameters and the new view is not
    // added to it.
    return (ActivityMeasureDrawBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_measure_draw, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMeasureDrawBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityMeasureDrawBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the returned root view is not attached to any ViewGroup.
    return (ActivityMeasureDrawBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_measure_draw, null, false, component);
  }

  public static ActivityMeasureDrawBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMeasureDrawBinding bind(@NonNull View view, @Nullable Object component) {
    // The view is expected to be the root of a hierarchy inflated from activity_measure_draw.
    return (ActivityMeasureDrawBinding)bind(component, view, R.layout.activity_measure_draw);
  }
}
