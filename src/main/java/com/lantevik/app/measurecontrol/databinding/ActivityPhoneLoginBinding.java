/*
 * Declares the base binding for the phone login screen: it exposes the nine views of
 * R.layout.activity_phone_login as public final fields and holds the PhoneLoginViewModel that
 * subclasses bind through setModel. The static factories either inflate the layout or attach to an
 * already inflated view. Each variant without a component argument forwards with the default
 * DataBindingComponent.
 */
package com.lantevik.app.measurecontrol.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lantevik.app.measurecontrol.R;
import com.lantevik.app.measurecontrol.ui.vm.PhoneLoginViewModel;

public abstract class ActivityPhoneLoginBinding extends ViewDataBinding {
    @NonNull
    public final EditText account;
    @NonNull
    public final Button codeButton;
    @NonNull
    public final TextView country;
    /**
     * emailLoginForm is typed as a plain View, so only View methods are available on it without a
     * cast.
     */
    @NonNull
    public final View emailLoginForm;
    @NonNull
    public final Button emailSignInButton;
    @NonNull
    public final ImageView logo;
    @NonNull
    public final TextView name;
    @NonNull
    public final EditText verifyCode;
    @NonNull
    public final Button wechatSignInButton;
    /**
     * Read by getModel and written by the subclass setModel; stays null until a model is set.
     */
    @Bindable
    protected PhoneLoginViewModel mModel;

    /**
     * The views are passed in already located and cast, so the base only stores them; the
     * parameter order must match the subclass call exactly, since several share a type.
     */
    protected ActivityPhoneLoginBinding(Object _bindingComponent, View _root, int _localFieldCount
        , EditText account, Button codeButton, TextView country, View emailLoginForm
        , Button emailSignInButton, ImageView logo, TextView name, EditText verifyCode
        , Button wechatSignInButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.account = account;
        this.codeButton = codeButton;
        this.country = country;
        this.emailLoginForm = emailLoginForm;
        this.emailSignInButton = emailSignInButton;
        this.logo = logo;
        this.name = name;
        this.verifyCode = verifyCode;
        this.wechatSignInButton = wechatSignInButton;
    }
    public abstract void setModel(@Nullable PhoneLoginViewModel Model);
    @Nullable
    public PhoneLoginViewModel getModel() {
        return mModel;
    }
    @NonNull
    public static ActivityPhoneLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot true the inflated root is added to root; with false, root only
        // supplies layout parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * This method receives DataBindingComponent instance as type Object instead of 
     * type DataBindingComponent.
     */
    @Deprecated
    @NonNull
    public static ActivityPhoneLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root
        , boolean attachToRoot, @Nullable Object bindingComponent) {
        return ViewDataBinding.<ActivityPhoneLoginBinding>inflateInternal(inflater, R.layout.activity_phone_login, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityPhoneLoginBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * This method receives DataBindingComponent instance as type Object instead of 
     * type DataBindingComponent.
     */
    @Deprecated
    @NonNull
    public static ActivityPhoneLoginBinding inflate(@NonNull LayoutInflater inflater
        , @Nullable Object bindingComponent) {
        // No parent is given, so the inflated root has no container layout parameters and is not
        // attached anywhere.
        return ViewDataBinding.<ActivityPhoneLoginBinding>inflateInternal(inflater, R.layout.activity_phone_login, null, false, bindingComponent);
    }
    @NonNull
    public static ActivityPhoneLoginBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * This method receives DataBindingComponent instance as type Object instead of 
     * type DataBindingComponent.
     */
    @Deprecated
    @NonNull
    public static ActivityPhoneLoginBinding bind(@NonNull View view
        , @Nullable Object bindingComponent) {
        // The view is expected to be the root of activity_phone_login; the binding is looked up by
        // that layout id and cast to this type.
        return (ActivityPhoneLoginBinding)bind(bindingComponent, view, R.layout.activity_phone_login);
    }
}
