/*
 * Binds the phone login layout's views to a PhoneLoginViewModel and keeps them in step in both
 * directions. setModel and the model's change callbacks set bits in mDirtyFlags under the object
 * lock and ask for a rebind. executeBindings then takes and clears those bits, reads only the
 * model values that a set bit covers, and pushes them into the views. Text typed into the account
 * and verifyCode fields flows back through two inverse listeners into setPhone and setVerifycode.
 * Four small click listener classes are created once and pointed at the current model on each
 * rebind.
 */
package com.lantevik.app.measurecontrol.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.lantevik.app.measurecontrol.R;

public class ActivityPhoneLoginBindingSw600dpLandImpl extends ActivityPhoneLoginBinding  {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    /**
     * Views found by id rather than by binding tag: logo goes to slot 7 and name to slot 8 of the
     * bindings array, matching the casts in the private constructor.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.logo, 7);
        sViewsWithIds.put(R.id.name, 8);
    }
    // variables
    private ActivityPhoneLoginBindingSw600dpLandImpl.OnClickListenerImpl mModelClickCountryOpenAndroidViewViewOnClickListener;
    /**
     * Each of these cached click listeners is created the first time executeBindings needs it and
     * is afterwards only pointed at a new model, so the same listener object is reused across
     * rebinds.
     */
    private ActivityPhoneLoginBindingSw600dpLandImpl.OnClickListenerImpl2 mModelClickLoginAndroidViewViewOnClickListener;
    private ActivityPhoneLoginBindingSw600dpLandImpl.OnClickListenerImpl3 mModelClickLoginWechatAndroidViewViewOnClickListener;
    private ActivityPhoneLoginBindingSw600dpLandImpl.OnClickListenerImpl1 mModelClickSendCodeAndroidViewViewOnClickListener;
    // listeners
    private InverseBindingListener accountandroidTextAttrChanged = new InverseBindingListener() {
        // Runs when the account text changes, once executeBindings has installed the watcher. It
        // reads the current text and writes it to the model's phone, using mModel as it is at the
        // moment of the edit.
        @Override
        public void onChange() {
            // Inverse of model.getPhone()
            //         is model.setPhone((java.lang.String) callbackArg_0)
            String callbackArg_0 = TextViewBindingAdapter.getTextString(account);
            // localize variables for thread safety
            // model
            com.lantevik.app.measurecontrol.ui.vm.PhoneLoginViewModel model = mModel;
            // model != null
            boolean modelJavaLangObjectNull = false;



            modelJavaLangObjectNull = (model) != (null);
            // With no model set, the edit is dropped and nothing is kept for a later model.
            if (modelJavaLangObjectNull) {




                model.setPhone(((java.lang.String) (callbackArg_0)));
            }
        }
    };
    /**
     * Same pattern as the account listener, for the verifyCode field and setVerifycode; it is
     * installed only on a pass where bit 0x40 is set.
     */
    private InverseBindingListener verifyCodeandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of model.getVerifycode()
            //         is model.setVerifycode((java.lang.String) callbackArg_0)
            String callbackArg_0 = TextViewBindingAdapter.getTextString(verifyCode);
            // localize variables for thread safety
            // model
            com.lantevik.app.measurecontrol.ui.vm.PhoneLoginViewModel model = mModel;
            // model != null
            boolean modelJavaLangObjectNull = false;



            modelJavaLangObjectNull = (model) != (null);
            if (modelJavaLangObjectNull) {




                model.setVerifycode(((java.lang.String) (callbackArg_0)));
            }
        }
    };
    /**
     * One bit per reason to rebind: 0x1 is the model replaced or changed as a whole (fieldId 0),
     * 0x2 to 0x20 are single model fields, and 0x40 is a full invalidate. Starting at all ones
     * keeps hasPendingBindings true until the constructor's invalidateAll narrows the flags to
     * 0x40.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ActivityPhoneLoginBindingSw600dpLandImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots: views carrying binding tags fill slots 0 to 6, and the two id-mapped views
        // fill slots 7 and 8.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ActivityPhoneLoginBindingSw600dpLandImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 1: only the model is observed, in local slot 0.
        super(bindingComponent, root, 1
            , (android.widget.EditText) bindings[1]
            , (android.widget.Button) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.view.View) bindings[0]
            , (android.widget.Button) bindings[5]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.EditText) bindings[3]
            , (android.widget.Button) bindings[6]
            );
        // The tags mapBindings used to find these views are cleared, and the root is then tagged
        // with this binding so the binding can be found again from the view.
        this.account.setTag(null);
        this.codeButton.setTag(null);
        this.country.setTag(null);
        this.emailLoginForm.setTag(null);
        this.emailSignInButton.setTag(null);
        this.verifyCode.setTag(null);
        this.wechatSignInButton.setTag(null);
        setRootTag(root);
        // Sets 0x40, so the first pass binds every value and installs the text watchers.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces all bits with 0x40, which every mask in executeBindings includes, so
                // the next pass rereads everything and reinstalls both text watchers.
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 37 is the same id that setModel announces through notifyPropertyChanged; any other id
        // returns false and changes nothing.
        if (37 == variableId) {
            setModel((com.lantevik.app.measurecontrol.ui.vm.PhoneLoginViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable com.lantevik.app.measurecontrol.ui.vm.PhoneLoginViewModel Model) {
        // Registering in local slot 0 means later change callbacks from this model arrive in
        // onFieldChange with localFieldId 0, replacing any earlier model's registration.
        updateRegistration(0, Model);
        this.mModel = Model;
        synchronized(this) {
            // Bit 0x1 is in every read mask, so a new model rereads all values, but it is not in
            // the 0x40 mask, so the text watchers are not reinstalled.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(37);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local slot 0, the model, is observed; any other slot reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeModel((com.lantevik.app.measurecontrol.ui.vm.PhoneLoginViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModel(com.lantevik.app.measurecontrol.ui.vm.PhoneLoginViewModel Model, int fieldId) {
        // Maps each model field id to its own dirty bit and returns true so that a rebind follows.
        // Example: fieldId 15 sets 0x4; in executeBindings 0x4 meets only the 0x7f and 0x45 masks,
        // so only the country text is reread and set. Ids not listed return false and leave the
        // views untouched.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 23) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 15) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 25) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 8) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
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
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the flags under the lock means a change that arrives while this
            // pass runs sets a fresh bit, and the next pass handles it instead of losing it.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults are what the views receive when the model is null: false disables the
        // account field, the code button and the submit button, and null clears the texts and
        // removes the click listeners.
        boolean modelEnbleCodeButton = false;
        boolean modelEnableSubmit = false;
        java.lang.String modelCodeButtonText = null;
        boolean modelEnablePhone = false;
        java.lang.String modelPhone = null;
        OnClickListenerImpl modelClickCountryOpenAndroidViewViewOnClickListener = null;
        OnClickListenerImpl1 modelClickSendCodeAndroidViewViewOnClickListener = null;
        OnClickListenerImpl2 modelClickLoginAndroidViewViewOnClickListener = null;
        com.lantevik.app.measurecontrol.ui.vm.PhoneLoginViewModel model = mModel;
        java.lang.String modelCountryText = null;
        java.lang.String modelVerifycode = null;
        OnClickListenerImpl3 modelClickLoginWechatAndroidViewViewOnClickListener = null;

        // 0x7f covers every bit, so the model reads are skipped only on a pass where nothing is
        // dirty.
        if ((dirtyFlags & 0x7fL) != 0) {

            // Phone, verify code and three listeners are reread only for a whole-model change
            // (0x1) or a full invalidate (0x40); a single-field notification does not refresh
            // them.
            if ((dirtyFlags & 0x41L) != 0) {
                if (model != null) {
                    // read model::clickCountryOpen
                    if (mModelClickCountryOpenAndroidViewViewOnClickListener == null) {
                        // Created once and then reused; setValue points it at the current model.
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
            // The send-code listener shares mask 0x49 with enbleCodeButton because both feed the
            // same setOnClick call below.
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
            if ((dirtyFlags & 0x61L) != 0) {
                if (model != null) {
                    // read model.enableSubmit
                    modelEnableSubmit = model.isEnableSubmit();
                }
            }
            if ((dirtyFlags & 0x51L) != 0) {
                if (model != null) {
                    // read model.codeButtonText
                    modelCodeButtonText = model.getCodeButtonText();
                }
            }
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
        }

        // Each view write below uses the same mask as the read that produced its value, so a view
        // is touched only when its value was reread; for example, the account field is enabled or
        // disabled only when 0x1, 0x2 or 0x40 is set.
        if ((dirtyFlags & 0x43L) != 0) {
            this.account.setEnabled(modelEnablePhone);
        }
        if ((dirtyFlags & 0x41L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.account, modelPhone);
            AppBindingAdpater.setOnClickListener(this.country, modelClickCountryOpenAndroidViewViewOnClickListener);
            AppBindingAdpater.setOnClickListener(this.emailSignInButton, modelClickLoginAndroidViewViewOnClickListener);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.verifyCode, modelVerifycode);
            AppBindingAdpater.setOnClickListener(this.wechatSignInButton, modelClickLoginWechatAndroidViewViewOnClickListener);
        }
        // Text watchers are installed only on a full invalidate. Because they read mModel at each
        // edit, a model swapped in later through setModel still receives the edits.
        if ((dirtyFlags & 0x40L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.account, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, accountandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.verifyCode, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, verifyCodeandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0x49L) != 0) {
            this.codeButton.setEnabled(modelEnbleCodeButton);
            // Besides attaching the listener, setOnClick receives modelEnbleCodeButton as the
            // clickable flag, so clickability follows the enabled state.
            ViewBindingAdapter.setOnClick(this.codeButton, modelClickSendCodeAndroidViewViewOnClickListener, modelEnbleCodeButton);
        }
        if ((dirtyFlags & 0x51L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.codeButton, modelCodeButtonText);
        }
        if ((dirtyFlags & 0x45L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.country, modelCountryText);
        }
        if ((dirtyFlags & 0x61L) != 0) {
            this.emailSignInButton.setEnabled(modelEnableSubmit);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * Model whose clickCountryOpen receives the country view's clicks; setValue assigns it
         * before the listener reaches the view.
         */
        private com.lantevik.app.measurecontrol.ui.vm.PhoneLoginViewModel value;
        public OnClickListenerImpl setValue(com.lantevik.app.measurecontrol.ui.vm.PhoneLoginViewModel value) {
            this.value = value;
            // Returning null for a null model means the view gets no listener at all, rather than
            // one that points at no model.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            this.value.clickCountryOpen(view); 
        }
    }
    /**
     * Same pattern as OnClickListenerImpl, forwarding clicks to clickSendCode; it is attached to
     * codeButton.
     */
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private com.lantevik.app.measurecontrol.ui.vm.PhoneLoginViewModel value;
        public OnClickListenerImpl1 setValue(com.lantevik.app.measurecontrol.ui.vm.PhoneLoginViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            this.value.clickSendCode(view); 
        }
    }
    /**
     * Forwards clicks to clickLogin; it is attached to emailSignInButton.
     */
    public static class OnClickListenerImpl2 implements android.view.View.OnClickListener{
        private com.lantevik.app.measurecontrol.ui.vm.PhoneLoginViewModel value;
        public OnClickListenerImpl2 setValue(com.lantevik.app.measurecontrol.ui.vm.PhoneLoginViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            this.value.clickLogin(view); 
        }
    }
    /**
     * Forwards clicks to clickLoginWechat; it is attached to wechatSignInButton.
     */
    public static class OnClickListenerImpl3 implements android.view.View.OnClickListener{
        private com.lantevik.app.measurecontrol.ui.vm.PhoneLoginViewModel value;
        public OnClickListenerImpl3 setValue(com.lantevik.app.measurecontrol.ui.vm.PhoneLoginViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            this.value.clickLoginWechat(view); 
        }
    }
}
