/*
 * Declares the shared shape of the expert list item bindings: the avatar view, the bindable model
 * and selection fields, and static factories. The factories either inflate layout
 * select_expert_list_item or bind an existing view of it. Subclasses supply setModel and
 * setSelect, which store into these fields and schedule a rebind; the getters just read the fields
 * back.
 */
package com.lantevik.app.measurecontrol.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lantevik.app.measurecontrol.R;

/**
 * Base binding for select_expert_list_item: an expert card (avatar, name, brief, work years,
 * project count) and whether it is the selected one.
 */
public abstract class SelectExpertListItemBinding extends ViewDataBinding {

    @NonNull
    public final com.facebook.drawee.view.SimpleDraweeView avatar;
    /**
     * getModel returns null until a model is set, and mSelect starts as false.
     */
    @Bindable
    protected com.lantevik.app.measurecontrol.ui.m.Expert mModel;
    @Bindable
    protected boolean mSelect;

    protected SelectExpertListItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.facebook.drawee.view.SimpleDraweeView avatar
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.avatar = avatar;
    }

    public abstract void setModel(@Nullable com.lantevik.app.measurecontrol.ui.m.Expert model);

    @Nullable
    public com.lantevik.app.measurecontrol.ui.m.Expert getModel() {
        return mModel;
    }

    public abstract void setSelect(boolean select);

    public boolean isSelect() {
        return mSelect;
    }

    /**
     * Uses the default DataBindingComponent; attachToRoot decides whether the new view is added to
     * root.
     */
    @NonNull
    public static SelectExpertListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static SelectExpertListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<SelectExpertListItemBinding>inflateInternal(inflater, R.layout.select_expert_list_item, root, attachToRoot, component);
    }

    /**
     * Inflates with no parent and without attaching, so the caller must add the returned root view
     * itself.
     */
    @NonNull
    public static SelectExpertListItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static SelectExpertListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<SelectExpertListItemBinding>inflateInternal(inflater, R.layout.select_expert_list_item, null, false, component);
    }

    /**
     * Wraps a view already inflated from select_expert_list_item using the default component; the
     * cast assumes the view came from that layout.
     */
    public static SelectExpertListItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static SelectExpertListItemBinding bind(@NonNull View view, @Nullable Object component) {
        return (SelectExpertListItemBinding)bind(component, view, R.layout.select_expert_list_item);
    }
}
