package com.lantevik.app.measurecontrol.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.lantevik.app.measurecontrol.ui.vm.MainViewModel;

/**
 * Abstract base for a four-button bar bound to a MainViewModel. The subclass decides which layout
 * slot each button comes from and what each click calls.
 */
public abstract class ButtonBarBinding extends ViewDataBinding {

    protected MainViewModel viewModel;
    // views
    public final Button firstButton;
    public final Button secondButton;
    public final Button thirdButton;
    public final Button fourthButton;
    public final LinearLayout buttonContainer;

    protected ButtonBarBinding(Object bindingComponent, View root, int localFieldCount
            , Button firstButton
            , Button secondButton
            , Button thirdButton
            , Button fourthButton
            , LinearLayout buttonContainer) {
        super(bindingComponent, root, localFieldCount);
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.thirdButton = thirdButton;
        this.fourthButton = fourthButton;
        this.buttonContainer = buttonContainer;
    }

    public abstract void setViewModel(MainViewModel viewModel);
}
