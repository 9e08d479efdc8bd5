/*
 * Holds the image, container and name views of an image item with the MainViewModel they show; the
 * views are assigned once in the constructor.
 */
package com.lantevik.app.measurecontrol.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.lantevik.app.measurecontrol.ui.vm.MainViewModel;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * Abstract binding for an image, its container and a name view; ImageCardBinding implements
 * setViewModel and observes the MainViewModel.
 */
public abstract class ImageItemBinding extends ViewDataBinding {
  /**
   * In ImageCardBinding this is set by setViewModel and read in each binding pass.
   */
  protected MainViewModel mViewModel;


  protected ImageItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , SimpleDraweeView image
        , FrameLayout container
        , TextView nameView
        ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.image = image;
    this.container = container;
    this.nameView = nameView;
  }
  public final SimpleDraweeView image;
  public final FrameLayout container;
  public final TextView nameView;
  public abstract void setViewModel(MainViewModel viewModel);

}
