/*
 * Declares the typed base for an expert row binding. The subclass constructor hands in four views,
 * which are kept as final public fields. The two abstract setters, which store a selection flag
 * and an Expert, are left to the concrete subclass.
 */
package com.lantevik.app.measurecontrol.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.lantevik.app.measurecontrol.ui.m.Expert;
import com.facebook.drawee.view.SimpleDraweeView;

public abstract class AbstractExpertBinding extends ViewDataBinding {
    /**
     * Written only through setSelected in a subclass; this base class never reads it.
     */
    protected boolean selected;
    protected Expert expert;
    // views
    public final SimpleDraweeView avatarImage;
    public final TextView nameText;
    public final TextView titleText;
    public final TextView detailText;

    protected AbstractExpertBinding(Object bindingComponent, View root, int localFieldCount
            , SimpleDraweeView avatarImage
            , TextView nameText
            , TextView titleText
            , TextView detailText
    ) {
        super(bindingComponent, root, localFieldCount);
        this.avatarImage = avatarImage;
        this.nameText = nameText;
        this.titleText = titleText;
        this.detailText = detailText;
    }

    public abstract void setSelected(boolean Selected);

    public abstract void setExpert(Expert Expert);

}
