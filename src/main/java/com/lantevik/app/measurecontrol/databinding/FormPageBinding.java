/*
 * Abstract base for a form-page binding. It keeps final references to a container, four icons, a
 * FormView and a toolbar. It declares setItems, through which a subclass receives the list of Cell
 * objects, stores it in the protected items field and schedules a rebind.
 */
package com.lantevik.app.measurecontrol.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.lantevik.app.measurecontrol.widget.Cell;
import com.lantevik.app.measurecontrol.widget.FormView;

import java.util.List;

public abstract class FormPageBinding extends ViewDataBinding {
    public final FrameLayout container;
    public final ImageView iconFirst;
    public final ImageView iconSecond;
    public final ImageView iconThird;
    public final ImageView iconFourth;
    public final FormView formView;
    public final Toolbar toolbar;

    /**
     * The list last handed to setItems. It is protected so that the concrete binding can read it
     * when it binds.
     */
    protected List<Cell> items;


    protected FormPageBinding(Object _bindingComponent, View _root, int _localFieldCount, Button btnFirst, Button btnSecond, Button btnThird, FrameLayout container, ImageView iconFirst, ImageView iconSecond, ImageView iconThird, ImageView iconFourth, FormView formView, Toolbar toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.iconFirst = iconFirst;
        this.iconSecond = iconSecond;
        this.iconThird = iconThird;
        this.iconFourth = iconFourth;
        this.formView = formView;
        this.toolbar = toolbar;
    }


    /**
     * The implementation decides how the list reaches the FormView. This base class never reads
     * items itself.
     */
    public abstract void setItems(List<Cell> items);
}
