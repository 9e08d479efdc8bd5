package com.lantevik.app.measurecontrol.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.lantevik.app.measurecontrol.ui.viewmodel.FileItemViewModel;

/**
 * Base binding for a data file row. It exposes the title, container and icon views. Subclasses
 * supply setItemState and setClickHandler.
 */
public abstract class FileItemBindingBase extends ViewDataBinding {

    public final android.widget.TextView titleView;
    public final android.widget.FrameLayout container;
    public final android.widget.ImageView iconView;
    protected FileItemViewModel.ImageRecord itemState;
    protected FileItemViewModel.RecordHolder clickHandler;

    protected FileItemBindingBase(Object _bindingComponent, View _root, int _localFieldCount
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

    public abstract void setItemState(FileItemViewModel.ImageRecord ItemState);

    public abstract void setClickHandler(FileItemViewModel.RecordHolder ClickHandler);
}
