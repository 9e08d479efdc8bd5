package com.lantevik.app.measurecontrol.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.lantevik.app.measurecontrol.ui.vm.MainViewModel;

/**
 * Abstract binding exposing three text views; setViewModel and how the MainViewModel reaches them
 * are left to a subclass.
 */
public abstract class StatsBinding extends ViewDataBinding {

  protected MainViewModel mViewModel;

  protected StatsBinding(Object _bindingComponent, View _root, int _localFieldCount
      , TextView firstText
      , TextView secondText
      , TextView thirdText
      ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.firstText = firstText;
    this.secondText = secondText;
    this.thirdText = thirdText;
  }


  public final TextView firstText;
  public final TextView secondText;
  public final TextView thirdText;
  public abstract void setViewModel(MainViewModel viewModel);

}
