/*
 * Declares the typed base for a login form binding. The subclass constructor passes in the form's
 * inputs, buttons, label and divider, which are kept here as final public fields. setViewModel,
 * implemented by the subclass, supplies the LoginPresenter that the views read from.
 */
package com.lantevik.app.measurecontrol.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.lantevik.app.measurecontrol.ui.viewmodel.LoginPresenter;

public abstract class AbstractFormBinding extends ViewDataBinding {
    /**
     * Holds the presenter last passed to setViewModel. Subclasses read it while binding and must
     * expect null before the first call.
     */
    protected LoginPresenter viewModel;
    // views
    public final EditText primaryInput;
    public final Button primaryButton;
    public final TextView primaryLabel;
    public final View divider;
    public final Button secondaryButton;
    public final EditText secondaryInput;
    public final Button tertiaryButton;

    protected AbstractFormBinding(Object bindingComponent, View root, int localFieldCount
            , EditText primaryInput
            , Button primaryButton
            , TextView primaryLabel
            , View divider
            , Button secondaryButton
            , ImageView chooseCountryImage
            , TextView chooseCountryText
            , EditText secondaryInput
            , Button tertiaryButton
    ) {
        super(bindingComponent, root, localFieldCount);
        this.primaryInput = primaryInput;
        this.primaryButton = primaryButton;
        this.primaryLabel = primaryLabel;
        this.divider = divider;
        this.secondaryButton = secondaryButton;
        this.secondaryInput = secondaryInput;
        this.tertiaryButton = tertiaryButton;
    }

    public abstract void setViewModel(LoginPresenter ViewModel);

}
