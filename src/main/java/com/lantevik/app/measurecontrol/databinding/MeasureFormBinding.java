/*
 * Abstract binding for a form layout driven by a MeasureViewModel. It keeps the container, button
 * and footer layouts and the FormView as public fields, and leaves setViewModel to a concrete
 * subclass.
 */
package com.lantevik.app.measurecontrol.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.lantevik.app.measurecontrol.ui.vm.MeasureViewModel;
import com.lantevik.app.measurecontrol.view.BattaryView;
import com.lantevik.app.measurecontrol.widget.FormView;

public abstract class MeasureFormBinding extends ViewDataBinding {

    public final LinearLayout containerLayout;
    public final LinearLayout buttonLayout;
    public final FormView formView;
    public final LinearLayout footerLayout;

    protected MeasureViewModel viewModel;

    /**
     * containerLayout, buttonLayout, formTitleView and footerLayout are all LinearLayout, so a
     * call site that swaps them still compiles; keep the argument order matching the caller.
     */
    protected MeasureFormBinding(Object bindingComponent, View root, int localFieldCount, LinearLayout containerLayout, BattaryView defaultView, BattaryView defaultOneView,
                                 LinearLayout buttonLayout, LinearLayout formTitleView, FormView formView, LinearLayout footerLayout) {
        super(bindingComponent, root, localFieldCount);
        this.containerLayout = containerLayout;
        this.buttonLayout = buttonLayout;
        this.formView = formView;
        this.footerLayout = footerLayout;
    }

    public abstract void setViewModel(MeasureViewModel viewModel);
}
