/*
 * Binds a MainViewModel to an image card: the avatar is loaded into the image, the nickname into
 * the name view, and clicks on either view call the view model's onClickUserInfo. The view model
 * is registered as observed local field 0, so its property notifications set dirty bits through
 * onViewModelChanged. executeBindings then rereads only the properties whose bit, the
 * whole-view-model bit or the invalidate-all bit is set.
 */
package com.lantevik.app.measurecontrol.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.facebook.drawee.view.SimpleDraweeView;

public class ImageCardBinding extends ImageItemBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = null;
  }
  /**
   * One listener object is reused across passes; each pass only points it at the current view
   * model.
   */
  private ActionClickListener mViewModelOnClickUserInfoAndroidViewViewOnClickListener;
  private long dirtyFlags = -1L;

  public ImageCardBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  private ImageCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 1
        , (SimpleDraweeView) bindings[1]
        , (FrameLayout) bindings[0]
        , (TextView) bindings[2]
        );
    this.image.setTag(null);
    this.container.setTag(null);
    this.nameView.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x8 is included in every mask below, so all views refresh.
        dirtyFlags = 0x8L;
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
  public void setViewModel(com.lantevik.app.measurecontrol.ui.vm.MainViewModel viewModel) {
    // Registering under id 0 routes this view model's later property changes to onFieldChange with
    // localFieldId 0.
    updateRegistration(0, viewModel);
    this.mViewModel = viewModel;
    synchronized(this) {
        dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(34);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onViewModelChanged((com.lantevik.app.measurecontrol.ui.vm.MainViewModel) object, fieldId);
    }
    return false;
  }
  private boolean onViewModelChanged(com.lantevik.app.measurecontrol.ui.vm.MainViewModel ViewModel, int fieldId) {
    // Each recognised fieldId maps to one dirty bit and returns true to report a change; any other
    // id changes nothing.
    switch (fieldId) {
      case 0: {
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        return true;
      }
      case 2: {
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        return true;
      }
      case 35: {
        synchronized(this) {
            dirtyFlags |= 0x4L;
        }
        return true;
      }
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    java.lang.String viewModelAvatar = null;
    java.lang.String viewModelNickname = null;
    com.lantevik.app.measurecontrol.ui.vm.MainViewModel viewModel = mViewModel;
    ActionClickListener viewModelOnClickUserInfoAndroidViewViewOnClickListener = null;

    // 0xf covers every bit, so any dirtiness enters this block.
    if ((dirtyFlags & 0xfL) != 0) {


        // 0xb is view model, avatar and invalidate-all; an avatar change sets 0x2, which matches
        // 0xb but not 0xd, so only the image reloads.
        if ((dirtyFlags & 0xbL) != 0) {

            if (viewModel != null) {
                // read viewModel.avatar
                viewModelAvatar = viewModel.getAvatar();
            }
        }
        // 0x9 means only a new view model or invalidate-all rewires the click listener, since it
        // depends on the view model object alone; with a null view model it stays null.
        if ((dirtyFlags & 0x9L) != 0) {


            if (viewModel != null) {
                // read viewModel::onClickUserInfo
                viewModelOnClickUserInfoAndroidViewViewOnClickListener = (((mViewModelOnClickUserInfoAndroidViewViewOnClickListener == null) ? (mViewModelOnClickUserInfoAndroidViewViewOnClickListener = new ActionClickListener()) : mViewModelOnClickUserInfoAndroidViewViewOnClickListener).setValue(viewModel));
            }
        }
        // 0xd is view model, nickname and invalidate-all.
        if ((dirtyFlags & 0xdL) != 0) {

            if (viewModel != null) {
                // read viewModel.nickname
                viewModelNickname = viewModel.getNickname();
            }
        }
    }
    if ((dirtyFlags & 0x9L) != 0) {

      // Both views get the same listener, so a tap on either reaches the same handler.
      BindingAdapters2.setDebouncedClickListener(this.image, viewModelOnClickUserInfoAndroidViewViewOnClickListener);
      BindingAdapters2.setDebouncedClickListener(this.nameView, viewModelOnClickUserInfoAndroidViewViewOnClickListener);
    }
    if ((dirtyFlags & 0xbL) != 0) {

      BindingAdapters2.loadImage(this.image, viewModelAvatar, 0, 0);
    }
    if ((dirtyFlags & 0xdL) != 0) {

      TextViewBindingAdapter.setText(this.nameView, viewModelNickname);
    }
  }
  /**
   * setValue returns null for a null view model, so a cleared view model yields no listener at
   * all.
   */
  public static class ActionClickListener implements android.view.View.OnClickListener{
    private com.lantevik.app.measurecontrol.ui.vm.MainViewModel value;
    public ActionClickListener setValue(com.lantevik.app.measurecontrol.ui.vm.MainViewModel viewModel) {
      this.value = viewModel; 
      return value == null ? null : this;}
    @Override
    public void onClick(android.view.View arg0) {
      this.value.onClickUserInfo(arg0); 
    }
  }
  /* dirty flags
      0x1L: viewModel
      0x2L: viewModel.avatar
      0x4L: viewModel.nickname
      0x8L: invalidate all
  */
}
