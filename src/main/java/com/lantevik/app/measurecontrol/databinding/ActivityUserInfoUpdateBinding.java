/*
 * Defines the typed view references and the model slot for the profile-edit layout, and leaves
 * setModel to a concrete subclass. The static inflate and bind factories create a binding for
 * R.layout.activity_user_info_update or attach one to it. The overloads without a component fall
 * back to DataBindingUtil's default component.
 */
package com.lantevik.app.measurecontrol.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityUserInfoUpdateBinding extends ViewDataBinding {
    // views
    @NonNull
    public final com.google.android.material.textfield.TextInputLayout address;
    @NonNull
    public final com.facebook.drawee.view.SimpleDraweeView avatar;
    @NonNull
    public final android.widget.ImageView avatarBg;
    @NonNull
    public final com.google.android.material.textfield.TextInputLayout company;
    @NonNull
    public final android.widget.FrameLayout flAvatar;
    @NonNull
    public final com.google.android.material.textfield.TextInputLayout nickname;
    @NonNull
    public final com.google.android.material.textfield.TextInputLayout realname;
    @NonNull
    public final androidx.appcompat.widget.Toolbar toolBar;
    @NonNull
    public final android.widget.TextView tvSave;
    // variables
    @Bindable
    protected com.lantevik.app.measurecontrol.ui.vm.UserInfoUpdateViewModel mModel;

    /**
     * The local field count and the views are supplied by the concrete subclass after it has
     * mapped the layout. This class only stores them.
     */
    protected ActivityUserInfoUpdateBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.google.android.material.textfield.TextInputLayout address
        , com.facebook.drawee.view.SimpleDraweeView avatar
        , android.widget.ImageView avatarBg
        , com.google.android.material.textfield.TextInputLayout company
        , android.widget.FrameLayout flAvatar
        , com.google.android.material.textfield.TextInputLayout nickname
        , com.google.android.material.textfield.TextInputLayout realname
        , androidx.appcompat.widget.Toolbar toolBar
        , android.widget.TextView tvSave
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.address = address;
        this.avatar = avatar;
        this.avatarBg = avatarBg;
        this.company = company;
        this.flAvatar = flAvatar;
        this.nickname = nickname;
        this.realname = realname;
        this.toolBar = toolBar;
        this.tvSave = tvSave;
    }
    /**
     * Subclasses store the model in mModel and schedule a rebind. How they observe it is up to
     * each subclass.
     */
    public abstract void setModel(@Nullable com.lantevik.app.measurecontrol.ui.vm.UserInfoUpdateViewModel Model);
    @Nullable
    public com.lantevik.app.measurecontrol.ui.vm.UserInfoUpdateViewModel getModel() {
        return mModel;
    }
    @NonNull
    public static ActivityUserInfoUpdateBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToParent) {
        // This overload forwards to the component overload with DataBindingUtil's default
        // component.
        return inflate(inflater, root, attachToParent, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityUserInfoUpdateBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToParent, @Nullable Object component) {
        // Inflates the layout into the given parent and casts the result, so the layout must
        // produce a binding of this type. attachToParent controls whether the new view is added to
        // root.
        return (ActivityUserInfoUpdateBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, com.lantevik.app.measurecontrol.R.layout.activity_user_info_update, root, attachToParent, component);
    }
    @NonNull
    public static ActivityUserInfoUpdateBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityUserInfoUpdateBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        // Passing a null parent and false means the new view is not attached to any container.
        return (ActivityUserInfoUpdateBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, com.lantevik.app.measurecontrol.R.layout.activity_user_info_update, null, false, component);
    }
    public static ActivityUserInfoUpdateBinding bind(@NonNull android.view.View view) {
        // This wraps an already inflated view that must come from this layout, using the default
        // component.
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityUserInfoUpdateBinding bind(@NonNull android.view.View view, @Nullable Object component) {
        // The layout id is passed so the lookup can check that the view matches this layout before
        // the cast.
        return (ActivityUserInfoUpdateBinding)bind(component, view, com.lantevik.app.measurecontrol.R.layout.activity_user_info_update);
    }
}
