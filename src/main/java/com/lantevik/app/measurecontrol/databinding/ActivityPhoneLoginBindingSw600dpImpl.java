/*
 * Keeps the phone-login views in sync with a PhoneLoginViewModel: model values are written into
 * the account, verify-code, country and code-button views, clicks go to the model's click
 * handlers, and edited text is written back through two inverse listeners. setModel and model
 * property notifications set bits in mDirtyFlags and request a rebind. executeBindings later takes
 * and clears those bits under the instance lock, re-reads only the model values whose bits are
 * set, and pushes them to the views. One listener instance per click action is cached and
 * re-pointed at the current model.
 */
package com.lantevik.app.measurecontrol.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ActivityPhoneLoginBindingSw600dpImpl extends ActivityPhoneLoginBinding {

    /**
     * Both are null, so mapBindings works with no included layouts and no extra id-only views.
     */
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.widget.Button mboundView5;
    /**
     * The four listener fields are created once on first need and reused on each rebind; setValue
     * only swaps the model they forward to.
     */
    private OnClickListenerImpl mModelClickCountryOpenAndroidViewViewOnClickListener;
    private OnClickListenerImpl1 mModelClickSendCodeAndroidViewViewOnClickListener;
    private OnClickListenerImpl2 mModelClickLoginAndroidViewViewOnClickListener;
    private OnClickListenerImpl3 mModelClickLoginWechatAndroidViewViewOnClickListener;
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener accountandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of model.getPhone()
            //         is model.setPhone((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(account);
            // localize variables for thread safety
            // model != null
            boolean modelJavaLangObjectNull = false;
            // model
            com.lantevik.app.measurecontrol.ui.vm.PhoneLoginViewModel model = mModel;


            // mModel is read once into a local so the null check and the setPhone call below see
            // the same object.
            modelJavaLangObjectNull = (model) != (null);
            if (modelJavaLangObjectNull) {




                // Writes the typed phone text back to the model. onChangeModel has no case for a
                // phone field id, so this write only triggers a rebind if the model then notifies
                // fieldId 0.
                model.setPhone(((java.lang.String) (callbackArg_0)));
            }
        }
    };
    /**
     * Same pattern as the account listener, but copies the verifyCode text into
     * model.setVerifycode. Edits are dropped while no model is set.
     */
    private androidx.databinding.InverseBindingListener verifyCodeandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of model.getVerifycode()
            //         is model.setVerifycode((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(verifyCode);
            // localize variables for thread safety
            // model != null
            boolean modelJavaLangObjectNull = false;
            // model
            com.lantevik.app.measurecontrol.ui.vm.PhoneLoginViewModel model = mModel;


            // Null model means there is nowhere to store the text, so the change is ignored.
            modelJavaLangObjectNull = (model) != (null);
            if (modelJavaLangObjectNull) {




                model.setVerifycode(((java.lang.String) (callbackArg_0)));
            }
        }
    };

    /**
     * Bit layout: 0x1 model, 0x2 enablePhone, 0x4 countryText, 0x8 enbleCodeButton, 0x10
     * codeButtonText, 0x20 enableSubmit, 0x40 full invalidate. The -1 start value is replaced by
     * invalidateAll in the constructor.
     */
    private long mDirtyFlags = -1L;

    public ActivityPhoneLoginBindingSw600dpImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        // Seven bound views are found, filling bindings[0] through bindings[6], which the private
        // constructor casts to their view types.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private ActivityPhoneLoginBindingSw600dpImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // Each bindings index goes to a fixed slot of the parent constructor. The three null slots
        // pass no view at all.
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
        // Clearing the tags that mapBindings used to locate the views leaves the views with no tag
        // once binding has been set up.
        this.account.setTag(null);
        this.codeButton.setTag(null);
        this.country.setTag(null);
        this.emailLoginForm.setTag(null);
        this.mboundView5 = (android.widget.Button) bindings[5];
        this.mboundView5.setTag(null);
        this.verifyCode.setTag(null);
        this.wechatSignInButton.setTag(null);
        setRootTag(root);
        // Forces the first executeBindings to run every branch, including attaching the text
        // watchers.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only 0x40 is set, yet every mask in executeBindings includes 0x40, so all views get
            // written.
            mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit, even one added after a bind started, means a rebind is still due.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Variable id 37 is the only one this binding accepts. Any other id returns false so the
        // caller knows it was not set.
        if (37 == variableId) {
            setModel((com.lantevik.app.measurecontrol.ui.vm.PhoneLoginViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setModel(@Nullable com.lantevik.app.measurecontrol.ui.vm.PhoneLoginViewModel Model) {
        // Registering under local field id 0 makes model property notifications come back through
        // onFieldChange case 0. Passing a new model replaces the old registration.
        updateRegistration(0, Model);
        this.mModel = Model;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Announces change of the model variable under the same id 37 that setVariable accepts.
        notifyPropertyChanged(37);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // Only local field 0, the model, is observed. Notifications for any other id are
                // reported as unhandled.
                return onChangeModel((com.lantevik.app.measurecontrol.ui.vm.PhoneLoginViewModel) object, fieldId);
        }
        return false;
    }

    private boolean onChangeModel(com.lantevik.app.measurecontrol.ui.vm.PhoneLoginViewModel Model, int fieldId) {
        // fieldId 0 stands for every property changing at once. Setting bit 0x1 matches every mask
        // in executeBindings, so all model values are re-read.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            // Returning true tells the caller a rebind is needed. Unknown field ids return false
            // and leave the flags untouched.
            return true;
        } else if (fieldId == 23) {
            // enablePhone
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        } else if (fieldId == 15) {
            // countryText
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        } else if (fieldId == 25) {
            // enbleCodeButton
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        } else if (fieldId == 8) {
            // codeButtonText
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        } else if (fieldId == 24) {
            // enableSubmit
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and reset happen under one lock, so a change arriving during the bind sets
        // fresh bits for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String modelPhone = null;
        java.lang.String modelCodeButtonText = null;
        // When Model is null, every local below keeps its null or false default, so texts are
        // cleared, buttons and the account field are disabled, and listeners are removed.
        com.lantevik.app.measurecontrol.ui.vm.PhoneLoginViewModel Model = mModel;
        boolean modelEnbleCodeButton = false;
        java.lang.String modelCountryText = null;
        boolean modelEnableSubmit = false;
        boolean modelEnablePhone = false;
        java.lang.String modelVerifycode = null;
        OnClickListenerImpl modelClickCountryOpenAndroidViewViewOnClickListener = null;
        OnClickListenerImpl1 modelClickSendCodeAndroidViewViewOnClickListener = null;
        OnClickListenerImpl2 modelClickLoginAndroidViewViewOnClickListener = null;
        OnClickListenerImpl3 modelClickLoginWechatAndroidViewViewOnClickListener = null;

        // 0x7f covers all model-driven bits plus 0x40. The null check is computed once here for
        // every branch below.
        if ((dirtyFlags & 0x7fL) != 0) {

                // read model != null
                boolean modelJavaLangObjectNull = (Model) != (null);
            // Mask 0x41 is model-or-invalidate. Phone, verify code and the three listeners are
            // refreshed only when the model is replaced or everything is invalidated, never on a
            // single property notification.
            if ((dirtyFlags & 0x41L) != 0) {
                if (modelJavaLangObjectNull) {
                    if (mModelClickCountryOpenAndroidViewViewOnClickListener == null) {
                        mModelClickCountryOpenAndroidViewViewOnClickListener = new OnClickListenerImpl();
                    }
                    modelClickCountryOpenAndroidViewViewOnClickListener = mModelClickCountryOpenAndroidViewViewOnClickListener.setValue(Model);
                    // read model.getPhone()
                    modelPhone = Model.getPhone();
                    // read model.getVerifycode()
                    modelVerifycode = Model.getVerifycode();
                    if (mModelClickLoginAndroidViewViewOnClickListener == null) {
                        mModelClickLoginAndroidViewViewOnClickListener = new OnClickListenerImpl2();
                    }
                    modelClickLoginAndroidViewViewOnClickListener = mModelClickLoginAndroidViewViewOnClickListener.setValue(Model);
                    if (mModelClickLoginWechatAndroidViewViewOnClickListener == null) {
                        mModelClickLoginWechatAndroidViewViewOnClickListener = new OnClickListenerImpl3();
                    }
                    modelClickLoginWechatAndroidViewViewOnClickListener = mModelClickLoginWechatAndroidViewViewOnClickListener.setValue(Model);
                }
            }
            // Example: an enbleCodeButton notification sets 0x8; 0x8 & 0x49 is non-zero, so the
            // enabled flag and send-code listener are re-read, while 0x8 & 0x41 is zero and the
            // phone text is left alone.
            if ((dirtyFlags & 0x49L) != 0) {
                if (modelJavaLangObjectNull) {
                    if (mModelClickSendCodeAndroidViewViewOnClickListener == null) {
                        mModelClickSendCodeAndroidViewViewOnClickListener = new OnClickListenerImpl1();
                    }
                    modelClickSendCodeAndroidViewViewOnClickListener = mModelClickSendCodeAndroidViewViewOnClickListener.setValue(Model);
                    // read model.isEnbleCodeButton()
                    modelEnbleCodeButton = Model.isEnbleCodeButton();
                }
            }
            // 0x61 = enableSubmit (0x20) + invalidate (0x40) + model (0x1).
            if ((dirtyFlags & 0x61L) != 0) {
                if (modelJavaLangObjectNull) {
                    // read model.isEnableSubmit()
                    modelEnableSubmit = Model.isEnableSubmit();
                }
            }
            // 0x51 = codeButtonText (0x10) + invalidate + model.
            if ((dirtyFlags & 0x51L) != 0) {
                if (modelJavaLangObjectNull) {
                    // read model.getCodeButtonText()
                    modelCodeButtonText = Model.getCodeButtonText();
                }
            }
            // 0x43 = enablePhone (0x2) + invalidate + model.
            if ((dirtyFlags & 0x43L) != 0) {
                if (modelJavaLangObjectNull) {
                    // read model.isEnablePhone()
                    modelEnablePhone = Model.isEnablePhone();
                }
            }
            // 0x45 = countryText (0x4) + invalidate + model.
            if ((dirtyFlags & 0x45L) != 0) {
                if (modelJavaLangObjectNull) {
                    // read model.getCountryText()
                    modelCountryText = Model.getCountryText();
                }
            }
        }
        // View writes use the same masks as the reads above, so a view is only touched when its
        // value was just read.
        if ((dirtyFlags & 0x41L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.account, modelPhone);
            AppBindingAdpater.setOnClickListener(this.country, modelClickCountryOpenAndroidViewViewOnClickListener);
            AppBindingAdpater.setOnClickListener(this.mboundView5, modelClickLoginAndroidViewViewOnClickListener);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.verifyCode, modelVerifycode);
            AppBindingAdpater.setOnClickListener(this.wechatSignInButton, modelClickLoginWechatAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0x45L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.country, modelCountryText);
        }
        if ((dirtyFlags & 0x49L) != 0) {

            this.codeButton.setEnabled(modelEnbleCodeButton);
            // The third argument sets clickability, so the send-code button is both disabled and
            // unclickable when enbleCodeButton is false.
            androidx.databinding.adapters.ViewBindingAdapter.setOnClick(this.codeButton, modelClickSendCodeAndroidViewViewOnClickListener, modelEnbleCodeButton);
        }
        if ((dirtyFlags & 0x51L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.codeButton, modelCodeButtonText);
        }
        if ((dirtyFlags & 0x43L) != 0) {

            this.account.setEnabled(modelEnablePhone);
        }
        if ((dirtyFlags & 0x61L) != 0) {

            this.mboundView5.setEnabled(modelEnableSubmit);
        }
        // Text watchers are attached only on a full invalidate, not on every rebind. The inverse
        // listeners themselves never change, so once is enough.
        if ((dirtyFlags & 0x40L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.account, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, accountandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.verifyCode, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, verifyCodeandroidTextAttrChanged);
        }
    }
    // Listener Stub Implementations
    // callback impls
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.lantevik.app.measurecontrol.ui.vm.PhoneLoginViewModel value;
        /**
         * setValue re-targets the cached listener at the current model instead of building a new
         * listener.
         */
        public OnClickListenerImpl setValue(com.lantevik.app.measurecontrol.ui.vm.PhoneLoginViewModel value) {
            this.value = value;
            // Returning null for a null model makes executeBindings pass null to the view, which
            // removes the click handler.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the clicked view to the model instance stored by the last setValue call.
            this.value.clickCountryOpen(arg0);
        }
    }
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private com.lantevik.app.measurecontrol.ui.vm.PhoneLoginViewModel value;
        public OnClickListenerImpl1 setValue(com.lantevik.app.measurecontrol.ui.vm.PhoneLoginViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Send-code clicks only arrive while enbleCodeButton is true, since setOnClick made
            // the button unclickable otherwise.
            this.value.clickSendCode(arg0);
        }
    }
    public static class OnClickListenerImpl2 implements android.view.View.OnClickListener{
        private com.lantevik.app.measurecontrol.ui.vm.PhoneLoginViewModel value;
        public OnClickListenerImpl2 setValue(com.lantevik.app.measurecontrol.ui.vm.PhoneLoginViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Wired to mboundView5, whose enabled state follows isEnableSubmit.
            this.value.clickLogin(arg0);
        }
    }
    public static class OnClickListenerImpl3 implements android.view.View.OnClickListener{
        private com.lantevik.app.measurecontrol.ui.vm.PhoneLoginViewModel value;
        public OnClickListenerImpl3 setValue(com.lantevik.app.measurecontrol.ui.vm.PhoneLoginViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Wired to wechatSignInButton, refreshed under the same 0x41 mask as the login
            // listener.
            this.value.clickLoginWechat(arg0);
        }
    }
}
