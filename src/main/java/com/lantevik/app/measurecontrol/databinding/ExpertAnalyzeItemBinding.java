/*
 * Fills an expert-analysis row: title, content and creation time come from the ExpertAnalyze2
 * record, the subtitle from the view model's analyze status. Each setter stores its value, sets
 * one bit in dirtyFlags and requests a rebind; executeBindings later takes and clears the flags
 * and updates only the views whose source bit, or the invalidate-all bit, is set. Setters and the
 * binding pass share that flag word, so every access to it holds the lock.
 */
package com.lantevik.app.measurecontrol.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.lantevik.app.measurecontrol.ui.m.ExpertAnalyze2;

public class ExpertAnalyzeItemBinding extends ExpertAnalyzeBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = null;
  }
  private final RelativeLayout rootLayout;
  /**
   * Starts with all bits set so hasPendingBindings is true from the start; the constructor narrows
   * it to the invalidate-all bit.
   */
  private long dirtyFlags = -1L;

  public ExpertAnalyzeItemBinding(DataBindingComponent bindingComponent, View root) {
    // The root is scanned for five tagged views, placed in the bindings array by index.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  private ExpertAnalyzeItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (TextView) bindings[3]
        , (TextView) bindings[2]
        , (TextView) bindings[4]
        , (TextView) bindings[1]
        );
    this.contentView.setTag(null);
    this.createTimeView.setTag(null);
    this.rootLayout = (RelativeLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.subtitleView.setTag(null);
    this.titleView.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x4 appears in both masks of executeBindings, so every view is refreshed.
        dirtyFlags = 0x4L;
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
  public void setViewModel(com.lantevik.app.measurecontrol.ui.viewmodel.ExpertAnalyzeListViewModel.AnalyzeViewHolder viewModel) {
    this.mViewModel = viewModel;
    synchronized(this) {
        dirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(31);
    super.requestRebind();
  }
  @Override
  public void setExpertAnalyze(ExpertAnalyze2 expertAnalyze) {
    this.mExpertAnalyze = expertAnalyze;
    synchronized(this) {
        dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(34);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Neither value is observed, so nothing changed inside the record or view model reaches the
    // views except through the setters or invalidateAll.
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Copying and zeroing under the lock lets a setter that runs during the pass leave a fresh
      // bit for the next pass instead of being lost.
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    java.lang.String expertAnalyzeContent = null;
    java.lang.String expertAnalyzeTitle = null;
    com.lantevik.app.measurecontrol.ui.m.ExpertAnalyze2 expertAnalyze = mExpertAnalyze;
    java.lang.String viewModelAnalyzeStatus = null;
    java.lang.String expertAnalyzeCreatetime = null;
    com.lantevik.app.measurecontrol.ui.viewmodel.ExpertAnalyzeListViewModel.AnalyzeViewHolder viewModel = mViewModel;

    // After only setExpertAnalyze the flags are 0x1: 0x1 & 0x5 is nonzero and 0x1 & 0x6 is zero,
    // so the record views update and the subtitle is untouched; a null record sets their text to
    // null.
    if ((dirtyFlags & 0x5L) != 0) {



        if (expertAnalyze != null) {
          // read expertAnalyze.content
          expertAnalyzeContent = expertAnalyze.getContent();
          // read expertAnalyze.title
          expertAnalyzeTitle = expertAnalyze.getTitle();
          // read expertAnalyze.createtime
          expertAnalyzeCreatetime = expertAnalyze.getCreatetime();
        }
    }
    // 0x6 is the view-model bit plus invalidate-all.
    if ((dirtyFlags & 0x6L) != 0) {



        if (viewModel != null) {
          // read viewModel.analyzeStatus
          viewModelAnalyzeStatus = viewModel.getAnalyzeStatus();
        }
    }
    if ((dirtyFlags & 0x5L) != 0) {

      TextViewBindingAdapter.setText(this.contentView, expertAnalyzeContent);
      TextViewBindingAdapter.setText(this.createTimeView, expertAnalyzeCreatetime);
      TextViewBindingAdapter.setText(this.titleView, expertAnalyzeTitle);
    }
    if ((dirtyFlags & 0x6L) != 0) {

      TextViewBindingAdapter.setText(this.subtitleView, viewModelAnalyzeStatus);
    }
  }
  /* dirty flags
      0x1L: expertAnalyze
      0x2L: viewModel
      0x4L: invalidate all
  */
}
