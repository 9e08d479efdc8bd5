/*
 * Keeps the landscape phone-login screen and a PhoneLoginViewModel in step: model values are
 * pushed into the phone field, code field, country label and three buttons, and text the user
 * types in the two fields is written back through setPhone and setVerifycode. Change notices from
 * the observed model set bits in mDirtyFlags, requestRebind schedules a pass, and executeBindings
 * reads the model once per pass, refreshing only the views whose bits are set. The four
 * click-listener classes each wrap the model and forward a click to one of its methods.
 */
package com.lantevik.app.measurecontrol.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.lantevik.app.measurecontrol.R;
import com.lantevik.app.measurecontrol.ui.vm.PhoneLoginViewModel;

public class ActivityPhoneLoginBindingLandImpl extends ActivityPhoneLoginBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views without binding tags are found by id; logo and name fill array slots 7 and 8, the two
     * views this class never binds.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.logo, 7);
        sViewsWithIds.put(R.id.name, 8);
    }
    // listeners
    private OnClickListenerImpl mModelClickCountryOpenAndroidViewViewOnClickListener;
    /**
     * Each listener is created once, on first need, and then reused across passes by re-pointing
     * it at the current model.
     */
    private OnClickListenerImpl1 mModelClickSendCodeAndroidViewViewOnClickListener;
    private OnClickListenerImpl2 mModelClickLoginAndroidViewViewOnClickListener;
    private OnClickListenerImpl3 mModelClickLoginWechatAndroidViewViewOnClickListener;
    // Inverse Binding Event Handlers
    private InverseBindingListener accountandroidTextAttrChanged = new InverseBindingListener() {
        // Runs when the phone field's text changes and copies it into the model; with no model
        // set, the edit is dropped.
        @Override
        public void onChange() {
            // Inverse of model.phone
            //         is model.setPhone(callbackArg_0)
            String callbackArg_0 = TextViewBindingAdapter.getTextString(account);
            // model
            PhoneLoginViewModel model = mModel;
            boolean modelJavaLangObjectNull = false;
            // model != null
            modelJavaLangObjectNull = (model) != (null);
            if (modelJavaLangObjectNull) {


                model.setPhone(callbackArg_0);
            }
        }
    };
    /**
     * Same write-back for the verification-code field, through setVerifycode.
     */
    private InverseBindingListener verifyCodeandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of model.verifycode
            //         is model.setVerifycode(callbackArg_0)
            String callbackArg_0 = TextViewBindingAdapter.getTextString(verifyCode);
            boolean modelJavaLangObjectNull = false;
            // model
            PhoneLoginViewModel model = mModel;
            // model != null
            modelJavaLangObjectNull = (model) != (null);
            if (modelJavaLangObjectNull) {


                model.setVerifycode(callbackArg_0);
            }
        }
    };
    // End Inverse Binding Event Handlers
    private long mDirtyFlags = -1L;

    /**
     * Resolves the root's views into a 9-slot array before delegating.
     */
    public ActivityPhoneLoginBindingLandImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ActivityPhoneLoginBindingLandImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observed objects, matching the single registration slot 0 used in
        // setModel; slot indices 0 to 6 are the tagged views.
        super(bindingComponent, root, 1
            , (EditText) bindings[1]
            , (Button) bindings[5]
            , (TextView) bindings[2]
            , (View) bindings[0]
            , (Button) bindings[4]
            , (ImageView) bindings[7]
            , (TextView) bindings[8]
            , (EditText) bindings[3]
            , (Button) bindings[6]
            );
        // Clearing the binding tags leaves the views' tags unused by binding.
        this.account.setTag(null);
        this.codeButton.setTag(null);
        this.country.setTag(null);
        this.emailLoginForm.setTag(null);
        this.emailSignInButton.setTag(null);
        this.verifyCode.setTag(null);
        this.wechatSignInButton.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first pass binds all views and installs the text watchers.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x40 means a full rebind; it is the only bit that triggers the text-watcher
                // install, so watchers are attached once rather than on each model change.
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, from a field change or a full invalidation, counts as pending work.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only variable id 37 is accepted; any other id returns false and changes nothing.
        boolean variableSet = true;
        // model
        if (37 == variableId) {
            setModel((PhoneLoginViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable PhoneLoginViewModel Model) {
        // Registering under local slot 0 routes the model's change notices to onFieldChange case 0
        // and stops observing any earlier model.
        updateRegistration(0, Model);
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Bit 0x1 makes every model-dependent view refresh, since each mask below includes it.
        notifyPropertyChanged(37);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only observed object; notices from anything else are ignored.
        switch (localFieldId) {
        case 0 :
            return onChangeModel((PhoneLoginViewModel) object, fieldId);
        }
        return false;
    }
    // Each observed model property marks its own dirty bit
    private boolean onChangeModel(PhoneLoginViewModel Model, int fieldId) {
        // Field id 0 means the whole model changed, so it sets the same bit as replacing the
        // model.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 23) {
            // Each specific field id maps to one bit, and the masks in executeBindings tie each
            // bit to its views: 23 to 0x2 (phone enabled), 15 to 0x4 (country text), 24 to 0x8
            // (submit enabled), 25 to 0x10 (code button and its listener), 8 to 0x20 (code button
            // text). Unknown ids return false.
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
        else if (fieldId == 24) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 25) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 8) {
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
        // Flags are copied and cleared under the lock, so a change arriving mid-pass sets fresh
        // bits and gets its own later pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        PhoneLoginViewModel model = mModel;
        boolean modelIsEnablePhone = false;
        OnClickListenerImpl modelClickCountryOpenAndroidViewViewOnClickListener = null;
        String modelGetPhone = null;
        OnClickListenerImpl2 modelClickLoginAndroidViewViewOnClickListener = null;
        OnClickListenerImpl3 modelClickLoginWechatAndroidViewViewOnClickListener = null;
        OnClickListenerImpl1 modelClickSendCodeAndroidViewViewOnClickListener = null;
        String modelCountryText = null;
        boolean modelIsEnbleCodeButton = false;
        String modelGetVerifycode = null;
        boolean modelIsEnableSubmit = false;
        String modelCodeButtonText = null;

        // 0x7f covers all seven bits, so any pending change enters the read phase.
        if ((dirtyFlags & 0x7fL) != 0) {


            // The phone and code text and three listeners depend only on the model itself; 0x41 is
            // model bit plus full-rebind bit. With a null model they stay null, clearing the texts
            // and listeners.
            if (((dirtyFlags & 0x41L) != 0)) {

                    if (model != null) {
                        // read model::clickCountryOpen
                        modelClickCountryOpenAndroidViewViewOnClickListener = (((mModelClickCountryOpenAndroidViewViewOnClickListener == null) ? (mModelClickCountryOpenAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mModelClickCountryOpenAndroidViewViewOnClickListener).setValue(model));
                        // read model.getPhone()
                        modelGetPhone = model.getPhone();
                        // read model.getVerifycode()
                        modelGetVerifycode = model.getVerifycode();
                        // read model::clickLogin
                        modelClickLoginAndroidViewViewOnClickListener = (((mModelClickLoginAndroidViewViewOnClickListener == null) ? (mModelClickLoginAndroidViewViewOnClickListener = new OnClickListenerImpl2()) : mModelClickLoginAndroidViewViewOnClickListener).setValue(model));
                        // read model::clickLoginWechat
                        modelClickLoginWechatAndroidViewViewOnClickListener = (((mModelClickLoginWechatAndroidViewViewOnClickListener == null) ? (mModelClickLoginWechatAndroidViewViewOnClickListener = new OnClickListenerImpl3()) : mModelClickLoginWechatAndroidViewViewOnClickListener).setValue(model));
                    }
            }
            // Example: field 25 sets 0x10, and 0x10 & 0x51 is nonzero, so the send-code listener
            // and enable state are re-read; 0x10 & 0x41 is zero, so the texts are left untouched.
            if (((dirtyFlags & 0x51L) != 0)) {

                    if (model != null) {
                        // read model::clickSendCode
                        modelClickSendCodeAndroidViewViewOnClickListener = (((mModelClickSendCodeAndroidViewViewOnClickListener == null) ? (mModelClickSendCodeAndroidViewViewOnClickListener = new OnClickListenerImpl1()) : mModelClickSendCodeAndroidViewViewOnClickListener).setValue(model));
                        // read model.isEnbleCodeButton()
                        modelIsEnbleCodeButton = model.isEnbleCodeButton();
                    }
            }
            // Only the model and full-rebind bits or bit 0x8 reach this read.
            if (((dirtyFlags & 0x49L) != 0)) {

                    // read model.enableSubmit
                    if (model != null) {
                        // read model.isEnableSubmit()
                        modelIsEnableSubmit = model.isEnableSubmit();
                    }
            }
            // Bit 0x20 alone, as from field 8, re-reads just the code button label.
            if (((dirtyFlags & 0x61L) != 0)) {

                    // read model.codeButtonText
                    modelCodeButtonText = (model != null) ? model.getCodeButtonText() : null;
            }
            // A null model leaves enablePhone false, which disables the phone field below.
            if (((dirtyFlags & 0x43L) != 0)) {

                    // read model.enablePhone
                    if (model != null) {
                        // read model.isEnablePhone()
                        modelIsEnablePhone = model.isEnablePhone();
                    }
            }
            // Country text falls back to null when there is no model.
            if (((dirtyFlags & 0x45L) != 0)) {

                    // read model.countryText
                    modelCountryText = (model != null) ? model.getCountryText() : null;
            }
        }
        // batch finished
        if ((dirtyFlags & 0x43L) != 0) {
            // api target 1

            this.account.setEnabled(modelIsEnablePhone);
        }
        // Writing the model's text back into the fields fires the text watchers; the resulting
        // setter call receives the text the field now holds.
        if ((dirtyFlags & 0x41L) != 0) {
            // api target 1

            TextViewBindingAdapter.setText(this.account, modelGetPhone);
            AppBindingAdpater.setOnClickListener(this.country, modelClickCountryOpenAndroidViewViewOnClickListener);
            AppBindingAdpater.setOnClickListener(this.emailSignInButton, modelClickLoginAndroidViewViewOnClickListener);
            TextViewBindingAdapter.setText(this.verifyCode, modelGetVerifycode);
            AppBindingAdpater.setOnClickListener(this.wechatSignInButton, modelClickLoginWechatAndroidViewViewOnClickListener);
        }
        // Watchers are bound only on full rebinds and report through the two inverse listeners
        // above.
        if ((dirtyFlags & 0x40L) != 0) {
            // api target 1

            TextViewBindingAdapter.setTextWatcher(this.account, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, accountandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.verifyCode, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, verifyCodeandroidTextAttrChanged);
        }
        // A null model leaves the enable flag false, so the code button is disabled along with
        // losing its listener.
        if ((dirtyFlags & 0x51L) != 0) {
            // api target 1

            this.codeButton.setEnabled(modelIsEnbleCodeButton);
            // Sets the listener and makes the button clickable only when the enable flag is true.
            ViewBindingAdapter.setOnClick(this.codeButton, modelClickSendCodeAndroidViewViewOnClickListener, modelIsEnbleCodeButton);
        }
        if ((dirtyFlags & 0x61L) != 0) {
            // api target 1

            TextViewBindingAdapter.setText(this.codeButton, modelCodeButtonText);
        }
        if ((dirtyFlags & 0x45L) != 0) {
            // api target 1

            TextViewBindingAdapter.setText(this.country, modelCountryText);
        }
        // Example: field 24 sets 0x8; 0x8 & 0x49 is nonzero, so only the submit button's enabled
        // state is refreshed in that pass.
        if ((dirtyFlags & 0x49L) != 0) {
            // api target 1

            this.emailSignInButton.setEnabled(modelIsEnableSubmit);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements View.OnClickListener{
        /**
         * Set on each pass where the listener is read; reassigning it redirects the same listener
         * instance to a new model.
         */
        private PhoneLoginViewModel value;
        public OnClickListenerImpl setValue(PhoneLoginViewModel value) {
            this.value = value;
            // Returning null for a null model hands views a null listener instead of one that
            // would dereference null.
            return value == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            // A listener is attached only after setValue returned it, which requires a non-null
            // model, so value is set when a click arrives.
            this.value.clickCountryOpen(arg0);
        }
    }
    /**
     * Forwards clicks to clickSendCode, the listener attached to the code button.
     */
    public static class OnClickListenerImpl1 implements View.OnClickListener{
        private PhoneLoginViewModel value;
        public OnClickListenerImpl1 setValue(PhoneLoginViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            this.value.clickSendCode(arg0);
        }
    }
    /**
     * Forwards clicks to clickLogin, used by the email sign-in button.
     */
    public static class OnClickListenerImpl2 implements View.OnClickListener{
        private PhoneLoginViewModel value;
        public OnClickListenerImpl2 setValue(PhoneLoginViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            this.value.clickLogin(arg0);
        }
    }
    /**
     * Forwards clicks to clickLoginWechat, used by the wechat sign-in button.
     */
    public static class OnClickListenerImpl3 implements View.OnClickListener{
        private PhoneLoginViewModel value;
        public OnClickListenerImpl3 setValue(PhoneLoginViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            this.value.clickLoginWechat(arg0);
        }
    }
}
