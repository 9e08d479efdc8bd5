/*
 * Abstract binding for a file list item. It keeps the title, container and icon views and two
 * bound variables: an ImageRecord whose fields are shown, and a RecordHolder that receives clicks.
 * Both variables are assigned through the abstract setters.
 */
package com.lantevik.app.measurecontrol.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.lantevik.app.measurecontrol.ui.vm.record.ImageRecord;
import com.lantevik.app.measurecontrol.ui.vm.record.RecordHolder;

public abstract class FileItemBinding extends ViewDataBinding {

    // views
    public final android.widget.TextView titleView;
    public final android.widget.FrameLayout container;
    public final android.widget.ImageView iconView;
    // variables
    protected ImageRecord itemState;
    protected RecordHolder clickHandler;

    /**
     * Five views arrive, but fileTypeView and stateView are not kept; subclasses must pass the
     * arguments in this exact order, which differs from the field order.
     */
    protected FileItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView fileTypeView
        , android.widget.TextView titleView
        , android.widget.FrameLayout container
        , android.view.View stateView
        , android.widget.ImageView iconView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleView = titleView;
        this.container = container;
        this.iconView = iconView;
    }

    public abstract void setItemState(ImageRecord ItemState);

    public abstract void setClickHandler(RecordHolder ClickHandler);
}
