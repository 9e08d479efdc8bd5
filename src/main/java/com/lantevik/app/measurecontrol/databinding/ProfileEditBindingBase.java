/*
 * Declares the state that profile edit bindings share: the current ProfileEditViewModel and the
 * avatar view.
 */
package com.lantevik.app.measurecontrol.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.lantevik.app.measurecontrol.ui.viewmodel.ProfileEditViewModel;

/**
 * Base binding for the profile edit form backed by a ProfileEditViewModel. It keeps the avatar
 * view, which the subclass binds; the subclass implements setViewModel.
 */
public abstract class ProfileEditBindingBase extends ViewDataBinding {

    /**
     * Null until assigned; being protected, subclasses read and write it directly.
     */
    protected ProfileEditViewModel mViewModel;

    public final com.facebook.drawee.view.SimpleDraweeView avatar;

    /**
     * Of the views passed in, only avatar is stored as a field here; the other six are not kept.
     * localFieldCount goes to ViewDataBinding and sizes its observed-field slots.
     */
    protected ProfileEditBindingBase(Object bindingComponent, View root
            , int localFieldCount
            , com.google.android.material.textfield.TextInputLayout addressLayout
            , com.facebook.drawee.view.SimpleDraweeView avatar
            , android.widget.ImageView avatarBg
            , com.google.android.material.textfield.TextInputLayout companyLayout
            , com.google.android.material.textfield.TextInputLayout nicknameLayout
            , com.google.android.material.textfield.TextInputLayout realnameLayout
            , androidx.appcompat.widget.Toolbar toolBar
    ) {
        super(bindingComponent, root, localFieldCount);

        this.avatar = avatar;
    }

    public abstract void setViewModel(ProfileEditViewModel ViewModel);

}
