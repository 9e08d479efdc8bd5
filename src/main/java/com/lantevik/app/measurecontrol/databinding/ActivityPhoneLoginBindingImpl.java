/*
 * Keeps a phone-login screen's views in step with a PhoneLoginViewModel. Model property
 * notifications set bits in mDirtyFlags and request a rebind. executeBindings then reads only the
 * properties whose bits are set and pushes them into the views. Edits go the other way: text
 * watchers on account and verifyCode fire listeners that write the text back through setPhone and
 * setVerifycode. Click handlers are small holder objects, reused across rebinds and pointed at the
 * current model. mDirtyFlags is the shared state, and every read or write of it is done under
 * synchronized(this).
 */
package com.lantevik.app.measurecontrol.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ViewBindingAdapter;

public class ActivityPhoneLoginBindingImpl extends ActivityPhoneLoginBinding  {

    /**
     * Null here means this layout maps no included layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Null here means no views outside the tagged bound views are collected by id.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.Button mboundView5;
    // OnClickListener
    private OnClickListenerImpl mModelClickCountryOpenAndroidViewViewOnClickListener;
    /**
     * Each listener holder is created on first use in executeBindings and then reused. setValue
     * re-points it at the current model on every rebind.
     */
    private OnClickListenerImpl1 mModelClickSendCodeAndroidViewViewOnClickListener;
    private OnClickListenerImpl2 mModelClickLoginAndroidViewViewOnClickListener;
    private OnClickListenerImpl3 mModelClickLoginWechatAndroidViewViewOnClickListener;
    /**
     * Runs through the text watcher that executeBindings installs on account when flag 0x40 is
     * set. It copies the edited text into model.phone, and does nothing while no model is set.
     */
    private InverseBindingListener accountandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of model.phone
            //         is model.setPhone((java.lang.String) callbackArg_0)
            // model
            com.lantevik.app.measurecontrol.ui.vm.PhoneLoginViewModel model = mModel;
            // model != null
            boolean modelJavaLangObjectNull = false;
            // account.getText()
            java.lang.CharSequence accountGetText = null;
            // callbackArg_0
            java.lang.String callbackArg_0 = null;



            // Without a model there is nowhere to store the text, so the edit is simply not
            // propagated.
            modelJavaLangObjectNull = (model) != (null);
            // model != null
            if (modelJavaLangObjectNull) {

                // read account.getText()
                accountGetText = account.getText();


                // A null CharSequence is stored as null rather than as an empty string.
                callbackArg_0 = ((accountGetText)!= null)?(accountGetText.toString()):null;


                // assign all
                model.setPhone(callbackArg_0);
            }
        }
    };
    /**
     * Does the same for verifyCode: edited text is copied into model.verifycode, and only when a
     * model is present.
     */
    private InverseBindingListener verifyCodeandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of model.verifycode
            //         is model.setVerifycode((java.lang.String) callbackArg_0)
            // model
            com.lantevik.app.measurecontrol.ui.vm.PhoneLoginViewModel model = mModel;
            // verifyCode.getText()
            java.lang.CharSequence verifyCodeGetText = null;
            // callbackArg_0
            java.lang.String callbackArg_0 = null;
            // model != null
            boolean modelJavaLangObjectNull = false;


            modelJavaLangObjectNull = (model) != (null);
            // model != null
            if (modelJavaLangObjectNull) {




                // read verifyCode.getText()
                verifyCodeGetText = verifyCode.getText();


                // Null text stays null, as in the account listener.
                callbackArg_0 = ((verifyCodeGetText)!= null)?(verifyCodeGetText.toString()):null;


                // assign all
                model.setVerifycode(callbackArg_0);
            }
        }
    };
    // End OnClickListener

    public ActivityPhoneLoginBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree and fills an array of 7 views indexed by binding tag.
        // The private constructor picks views out of it by index 0 to 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    @SuppressWarnings("unchecked")
    private ActivityPhoneLoginBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields, and the model is the only one, at slot 0.
        // The three null arguments leave those superclass view fields unset, and index 0 is the
        // root form view.
        super(bindingComponent, root, 1
            , (android.widget.EditText) bindings[1]
            , (android.widget.Button) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.view.View) bindings[0]
            , null
            , null
            , null
            , (android.widget.EditText) bindings[3]
            , (android.widget.Button) bindings[6]
            );
        // Clearing the tags that mapBindings read leaves the views without binding markers.
        this.account.setTag(null);
        this.codeButton.setTag(null);
        this.country.setTag(null);
        this.emailLoginForm.setTag(null);
        // Index 5 is held only here, not in the superclass. It is the button wired to clickLogin
        // and enabled by enableSubmit.
        this.mboundView5 = (android.widget.Button) bindings[5];
        this.mboundView5.setTag(null);
        this.verifyCode.setTag(null);
        this.wechatSignInButton.setTag(null);
        // Associates the root view with this binding instance.
        setRootTag(root);
        // Marks everything dirty so the first executeBindings installs the text watchers and fills
        // every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Flag 0x40 is included in every mask tested in executeBindings, for example 0x40
                // & 0x45 = 0x40. Setting only this bit therefore re-runs every block, including
                // the watcher setup.
                mDirtyFlags = 0x40L;
        }
        // Schedules executeBindings instead of running it immediately.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including the all-ones initial value, means views are out of date.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * 37 is the same id that setModel notifies. Any other id returns false so the caller knows the
     * variable was not taken.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // model
        if (37 == variableId) {
            // A value that is not a PhoneLoginViewModel (null aside) makes this cast throw
            // ClassCastException.
            setModel((com.lantevik.app.measurecontrol.ui.vm.PhoneLoginViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setModel(@Nullable com.lantevik.app.measurecontrol.ui.vm.PhoneLoginViewModel Model) {
        // Registers the model at local field 0, replacing any earlier registration there. Its
        // later notifications then arrive in onFieldChange with localFieldId 0.
        updateRegistration(0, Model);
        this.mModel = Model;
        synchronized(this) {
            // Bit 0x1 is part of every mask except the watcher one. So a new model refreshes all
            // values and click listeners, but does not reinstall the watchers.
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of this binding that the model variable changed.
        notifyPropertyChanged(37);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only registered field, so any other slot reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeModel((com.lantevik.app.measurecontrol.ui.vm.PhoneLoginViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Maps a model property id to its own dirty bit. Returning true tells the base class a rebind
     * is needed, while unknown property ids return false and cause none.
     */
    private boolean onChangeModel(com.lantevik.app.measurecontrol.ui.vm.PhoneLoginViewModel Model, int fieldId) {
        // whole model
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        // enablePhone
        else if (fieldId == 23) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        // countryText
        else if (fieldId == 15) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        // enbleCodeButton
        else if (fieldId == 25) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        // codeButtonText
        else if (fieldId == 8) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        // enableSubmit
        else if (fieldId == 24) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and cleared under the lock. A notification that arrives while
        // binding runs therefore sets fresh bits for another pass instead of being wiped.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults apply when the model is null: booleans become false, which disables the
        // views, and texts and listeners become null.
        boolean modelEnablePhone = false;
        java.lang.String modelPhone = null;
        java.lang.String modelVerifycode = null;
        java.lang.String modelCodeButtonText = null;
        boolean modelEnbleCodeButton = false;
        java.lang.String modelCountryText = null;
        boolean modelEnableSubmit = false;
        OnClickListenerImpl modelClickCountryOpenAndroidViewViewOnClickListener = null;
        OnClickListenerImpl1 modelClickSendCodeAndroidViewViewOnClickListener = null;
        OnClickListenerImpl2 modelClickLoginAndroidViewViewOnClickListener = null;
        OnClickListenerImpl3 modelClickLoginWechatAndroidViewViewOnClickListener = null;
        com.lantevik.app.measurecontrol.ui.vm.PhoneLoginViewModel model = mModel;

        // 0x7f covers flags 0 to 6. If none is set, no model property is read.
        if ((dirtyFlags & 0x7fL) != 0) {


            // phone, verifycode and three of the click listeners have no bit of their own. They
            // are re-read only when the whole model changes or everything is invalidated (0x41).
            if ((dirtyFlags & 0x41L) != 0) {

                    if (model != null) {
                        // read model::clickCountryOpen
                        if (mModelClickCountryOpenAndroidViewViewOnClickListener == null) {
                            // Created once, then reused by later rebinds.
                            mModelClickCountryOpenAndroidViewViewOnClickListener = new OnClickListenerImpl();
                        }
                        modelClickCountryOpenAndroidViewViewOnClickListener = mModelClickCountryOpenAndroidViewViewOnClickListener.setValue(model);
                        // read model.phone
                        modelPhone = model.getPhone();
                        // read model.verifycode
                        modelVerifycode = model.getVerifycode();
                        // read model::clickLogin
                        if (mModelClickLoginAndroidViewViewOnClickListener == null) {
                            mModelClickLoginAndroidViewViewOnClickListener = new OnClickListenerImpl2();
                        }
                        modelClickLoginAndroidViewViewOnClickListener = mModelClickLoginAndroidViewViewOnClickListener.setValue(model);
                        // read model::clickLoginWechat
                        if (mModelClickLoginWechatAndroidViewViewOnClickListener == null) {
                            mModelClickLoginWechatAndroidViewViewOnClickListener = new OnClickListenerImpl3();
                        }
                        modelClickLoginWechatAndroidViewViewOnClickListener = mModelClickLoginWechatAndroidViewViewOnClickListener.setValue(model);
                    }
            }
            // Example: an enablePhone notification sets 0x2. 0x2 & 0x43 is nonzero so the value is
            // re-read, while 0x2 & 0x45 is zero so countryText is left alone.
            if ((dirtyFlags & 0x43L) != 0) {

                    if (model != null) {
                        // read model.enablePhone
                        modelEnablePhone = model.isEnablePhone();
                    }
            }
            if ((dirtyFlags & 0x45L) != 0) {

                    if (model != null) {
                        // read model.countryText
                        modelCountryText = model.getCountryText();
                    }
            }
            // The send-code listener shares the 0x8 bit with enbleCodeButton because both are
            // applied to codeButton together.
            if ((dirtyFlags & 0x49L) != 0) {

                    if (model != null) {
                        // read model::clickSendCode
                        if (mModelClickSendCodeAndroidViewViewOnClickListener == null) {
                            mModelClickSendCodeAndroidViewViewOnClickListener = new OnClickListenerImpl1();
                        }
                        modelClickSendCodeAndroidViewViewOnClickListener = mModelClickSendCodeAndroidViewViewOnClickListener.setValue(model);
                        // read model.enbleCodeButton
                        modelEnbleCodeButton = model.isEnbleCodeButton();
                    }
            }
            // 0x51 is the model bit 0x1, codeButtonText's bit 0x10 and the invalidate bit 0x40.
            if ((dirtyFlags & 0x51L) != 0) {

                    if (model != null) {
                        // read model.codeButtonText
                        modelCodeButtonText = model.getCodeButtonText();
                    }
            }
            // 0x61 combines the model bit, enableSubmit's bit 0x20 and the invalidate bit.
            if ((dirtyFlags & 0x61L) != 0) {

                    if (model != null) {
                        // read model.enableSubmit
                        modelEnableSubmit = model.isEnableSubmit();
                    }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x41L) != 0) {

            // Pushes phone and verifycode text into the EditTexts. Together with the watchers
            // above, this forms the two-way binding.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.account, modelPhone);
            // With a null model, null listeners are passed here.
            com.lantevik.app.measurecontrol.databinding.AppBindingAdpater.setOnClickListener(this.country, modelClickCountryOpenAndroidViewViewOnClickListener);
            com.lantevik.app.measurecontrol.databinding.AppBindingAdpater.setOnClickListener(this.mboundView5, modelClickLoginAndroidViewViewOnClickListener);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.verifyCode, modelVerifycode);
            com.lantevik.app.measurecontrol.databinding.AppBindingAdpater.setOnClickListener(this.wechatSignInButton, modelClickLoginWechatAndroidViewViewOnClickListener);
        }
        // Watchers are attached only on the first bind or after invalidateAll. Replacing the model
        // leaves the already installed watchers in place, and they read mModel at event time.
        if ((dirtyFlags & 0x40L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.account, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, accountandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.verifyCode, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, verifyCodeandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0x43L) != 0) {

            // Phone entry is editable only while enablePhone is true, and false when no model is
            // set.
            this.account.setEnabled(modelEnablePhone);
        }
        if ((dirtyFlags & 0x45L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.country, modelCountryText);
        }
        if ((dirtyFlags & 0x51L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.codeButton, modelCodeButtonText);
        }
        if ((dirtyFlags & 0x49L) != 0) {

            this.codeButton.setEnabled(modelEnbleCodeButton);
            // Sets the send-code listener and makes codeButton clickable only when enbleCodeButton
            // is true.
            ViewBindingAdapter.setOnClick(this.codeButton, modelClickSendCodeAndroidViewViewOnClickListener, modelEnbleCodeButton);
        }
        if ((dirtyFlags & 0x61L) != 0) {

            // The login button stays disabled until enableSubmit is true.
            this.mboundView5.setEnabled(modelEnableSubmit);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * The model this holder forwards clicks to.
         */
        private com.lantevik.app.measurecontrol.ui.vm.PhoneLoginViewModel value;
        /**
         * Returns null for a null model, so the view receives no listener rather than one that
         * would call into null.
         */
        public OnClickListenerImpl setValue(com.lantevik.app.measurecontrol.ui.vm.PhoneLoginViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // value is non-null here, because executeBindings calls setValue only with a non-null
            // model before attaching the holder.
            this.value.clickCountryOpen(arg0);
        }
    }
    /**
     * Same pattern as the holder above, forwarding to clickSendCode.
     */
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private com.lantevik.app.measurecontrol.ui.vm.PhoneLoginViewModel value;
        public OnClickListenerImpl1 setValue(com.lantevik.app.measurecontrol.ui.vm.PhoneLoginViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.clickSendCode(arg0);
        }
    }
    /**
     * Same pattern, forwarding clicks on the login button to clickLogin.
     */
    public static class OnClickListenerImpl2 implements android.view.View.OnClickListener{
        private com.lantevik.app.measurecontrol.ui.vm.PhoneLoginViewModel value;
        public OnClickListenerImpl2 setValue(com.lantevik.app.measurecontrol.ui.vm.PhoneLoginViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.clickLogin(arg0);
        }
    }
    /**
     * Same pattern, forwarding clicks on wechatSignInButton to clickLoginWechat.
     */
    public static class OnClickListenerImpl3 implements android.view.View.OnClickListener{
        private com.lantevik.app.measurecontrol.ui.vm.PhoneLoginViewModel value;
        public OnClickListenerImpl3 setValue(com.lantevik.app.measurecontrol.ui.vm.PhoneLoginViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.clickLoginWechat(arg0);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model
        flag 1 (0x2L): model.enablePhone
        flag 2 (0x4L): model.countryText
        flag 3 (0x8L): model.enbleCodeButton
        flag 4 (0x10L): model.codeButtonText
        flag 5 (0x20L): model.enableSubmit
        flag 6 (0x40L): invalidate all
    flag mapping end*/
}
