/*
 * Declares the typed base for a package row binding with one radio button. The concrete subclass
 * stores the checked flag and the Package item through the two abstract setters.
 */
package com.lantevik.app.measurecontrol.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import androidx.databinding.ViewDataBinding;

public abstract class AbstractPackageBinding extends ViewDataBinding {
    /**
     * Written only by the subclass's setChecked.
     */
    protected boolean checked;
    protected com.lantevik.app.measurecontrol.ui.m.Package packageItem;
    // views
    public final RadioButton radioButton;

    protected AbstractPackageBinding(Object bindingComponent, View root, int localFieldCount
            , LinearLayout container
            , RadioButton radioButton
    ) {
        super(bindingComponent, root, localFieldCount);
        this.radioButton = radioButton;
    }

    public abstract void setChecked(boolean Checked);

    public abstract void setPackageItem(com.lantevik.app.measurecontrol.ui.m.Package PackageItem);

}
