/*
 * Binds the user-info edit screen to a UserInfoUpdateViewModel, updating views from the model and
 * the model from user edits. Property notifications reach onFieldChange, which maps each property
 * to a bit in mDirtyFlags and asks for a rebind. executeBindings then takes and clears those bits,
 * calls only the getters they select, and writes the results to the avatar, its click listener and
 * five EditText fields. Text typed by the user returns through five InverseBindingListener fields
 * to the model's setters. Before a model is set, every bound view receives null.
 */
package com.lantevik.app.measurecontrol.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.lantevik.app.measurecontrol.R;
import com.lantevik.app.measurecontrol.ui.vm.UserInfoUpdateViewModel;

/**
 * Uses fifteen view slots. Slots 0 to 6 carry bound content; slots 7 to 14 are looked up only by
 * id and passed to the superclass.
 */
public class ActivityUserInfoUpdateBindingLandImpl extends ActivityUserInfoUpdateBinding  {

    // Included layouts
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    // Views with ids
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Tells mapBindings which slot each id-only view occupies. The count begins at 7 because
        // slots 0 to 6 hold the bound views.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.avatar_bg, 7);
        sViewsWithIds.put(R.id.nickname, 8);
        sViewsWithIds.put(R.id.realname, 9);
        sViewsWithIds.put(R.id.company, 10);
        sViewsWithIds.put(R.id.address, 11);
        sViewsWithIds.put(R.id.flAvatar, 12);
        sViewsWithIds.put(R.id.toolBar, 13);
        sViewsWithIds.put(R.id.tvSave, 14);
    }

    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    /**
     * The EditText fields fill slots 1 to 5 and display, in order, nickname, realname,
     * companyName, address and email, as executeBindings and the listeners below show.
     */
    @NonNull
    private final android.widget.EditText mboundView1;
    @NonNull
    private final android.widget.EditText mboundView2;
    @NonNull
    private final android.widget.EditText mboundView3;
    @NonNull
    private final android.widget.EditText mboundView4;
    @NonNull
    private final android.widget.EditText mboundView5;
    // listeners
    private OnClickListenerImpl mModelOnClickAvatarAndroidViewViewOnClickListener;
    // Inverse Binding Event Handlers
    private InverseBindingListener mboundView1androidTextAttrChanged = new InverseBindingListener() {
        // Fires when mboundView1's text changes. It takes the text as a string and hands it to
        // setNickname, so the model mirrors the field.
        @Override
        public void onChange() {
            // Inverse of model.nickname
            //         is model.setNickname((java.lang.String) callbackArg_0)
            String callbackArg_0 = TextViewBindingAdapter.getTextString(mboundView1);
            // localize variables for thread safety
            // model
            UserInfoUpdateViewModel model = mModel;
            // model != null
            boolean modelNicknameJavaLangObjectNull = false;



            // The model is captured once in a local. With no model bound, the typed text is not
            // stored anywhere.
            modelNicknameJavaLangObjectNull = (model) != (null);
            if (modelNicknameJavaLangObjectNull) {




                // A property change raised by setNickname makes executeBindings write the same
                // text back into the field. TextViewBindingAdapter.setText ignores a value equal
                // to the current text, which stops the loop.
                model.setNickname(callbackArg_0);
            }
        }
    };
    private InverseBindingListener mboundView2androidTextAttrChanged = new InverseBindingListener() {
        // The same steps apply to mboundView2, whose text is sent to setRealname when a model
        // exists.
        @Override
        public void onChange() {
            // Inverse of model.realname
            //         is model.setRealname((java.lang.String) callbackArg_0)
            String callbackArg_0 = TextViewBindingAdapter.getTextString(mboundView2);
            // localize variables for thread safety
            // model
            UserInfoUpdateViewModel model = mModel;
            // model != null
            boolean modelRealnameJavaLangObjectNull = false;



            modelRealnameJavaLangObjectNull = (model) != (null);
            if (modelRealnameJavaLangObjectNull) {




                model.setRealname(callbackArg_0);
            }
        }
    };
    private InverseBindingListener mboundView3androidTextAttrChanged = new InverseBindingListener() {
        // Sends mboundView3's text to setCompanyName; the edit is ignored when no model is bound.
        @Override
        public void onChange() {
            // Inverse of model.companyName
            //         is model.setCompanyName((java.lang.String) callbackArg_0)
            String callbackArg_0 = TextViewBindingAdapter.getTextString(mboundView3);
            // localize variables for thread safety
            // model
            UserInfoUpdateViewModel model = mModel;
            // model != null
            boolean modelCompanyNameJavaLangObjectNull = false;



            modelCompanyNameJavaLangObjectNull = (model) != (null);
            if (modelCompanyNameJavaLangObjectNull) {




                model.setCompanyName(callbackArg_0);
            }
        }
    };
    private InverseBindingListener mboundView4androidTextAttrChanged = new InverseBindingListener() {
        // Sends mboundView4's text to setAddress, under the same null check.
        @Override
        public void onChange() {
            // Inverse of model.address
            //         is model.setAddress((java.lang.String) callbackArg_0)
            String callbackArg_0 = TextViewBindingAdapter.getTextString(mboundView4);
            // localize variables for thread safety
            // model
            UserInfoUpdateViewModel model = mModel;
            // model != null
            boolean modelAddressJavaLangObjectNull = false;



            modelAddressJavaLangObjectNull = (model) != (null);
            if (modelAddressJavaLangObjectNull) {




                model.setAddress(callbackArg_0);
            }
        }
    };
    private InverseBindingListener mboundView5androidTextAttrChanged = new InverseBindingListener() {
        // Sends mboundView5's text to setEmail, under the same null check.
        @Override
        public void onChange() {
            // Inverse of model.email
            //         is model.setEmail((java.lang.String) callbackArg_0)
            String callbackArg_0 = TextViewBindingAdapter.getTextString(mboundView5);
            // localize variables for thread safety
            // model
            UserInfoUpdateViewModel model = mModel;
            // model != null
            boolean modelEmailJavaLangObjectNull = false;



            modelEmailJavaLangObjectNull = (model) != (null);
            if (modelEmailJavaLangObjectNull) {




                model.setEmail(callbackArg_0);
            }
        }
    };
        
    /**
     * mapBindings scans the root view and fills 15 slots: tagged views land in 0 to 6 and
     * sViewsWithIds places the rest in 7 to 14. The private constructor then assigns the fields
     * from that array.
     */
    public ActivityUserInfoUpdateBindingLandImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private ActivityUserInfoUpdateBindingLandImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // The 1 is the number of observable slots; setModel uses slot 0 through
        // updateRegistration. The views in slots 7 to 14, plus slot 6 as the avatar, go to the
        // superclass fields.
        super(bindingComponent, root, 1
            , (com.google.android.material.textfield.TextInputLayout) bindings[11]
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[6]
            , (android.widget.ImageView) bindings[7]
            , (com.google.android.material.textfield.TextInputLayout) bindings[10]
            , (android.widget.FrameLayout) bindings[12]
            , (com.google.android.material.textfield.TextInputLayout) bindings[8]
            , (com.google.android.material.textfield.TextInputLayout) bindings[9]
            , (androidx.appcompat.widget.Toolbar) bindings[13]
            , (android.widget.TextView) bindings[14]
            );
        // Removes the tags mapBindings relied on to locate the bound views. This applies to the
        // avatar and to every view stored in this class.
        this.avatar.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.EditText) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.EditText) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.EditText) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.EditText) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.EditText) bindings[5];
        this.mboundView5.setTag(null);
        // Attaches this binding to the root view so it can later be fetched from that view.
        setRootTag(root);
        // Schedules the first full pass. Without it, no text watcher would be installed and
        // nothing would display until the model changed.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the flags with 0x80 alone. Every mask checked in executeBindings
                // contains 0x80, so the next pass updates all views and installs the text
                // watchers.
                mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reports work pending while any bit remains set. After construction the value is 0x80
            // until the first pass resets it to zero.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Accepts only variable id 37, whose value must be a UserInfoUpdateViewModel or null or
        // the cast throws. Other ids return false, meaning nothing was set.
        if (37 == variableId) {
            setModel((com.lantevik.app.measurecontrol.ui.vm.UserInfoUpdateViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable com.lantevik.app.measurecontrol.ui.vm.UserInfoUpdateViewModel Model) {
        // Puts the model in observable slot 0 so its change notifications arrive at onFieldChange.
        // A null argument only removes the previous registration.
        updateRegistration(0, Model);
        this.mModel = Model;
        synchronized(this) {
            // Every mask except the bare 0x80 includes 0x1. Replacing the model therefore
            // refreshes all getters and views without reinstalling text watchers.
            mDirtyFlags |= 0x1L;
        }
        // Announces that variable 37 changed, then requests a rebind rather than binding
        // immediately.
        notifyPropertyChanged(37);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the only registered slot, so other ids return false and cause nothing.
                return onChangeModel((com.lantevik.app.measurecontrol.ui.vm.UserInfoUpdateViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModel(com.lantevik.app.measurecontrol.ui.vm.UserInfoUpdateViewModel Model, int fieldId) {
        // Converts the model's property id into one dirty bit, and returning true lets the base
        // class schedule a pass. For example, fieldId 45 sets 0x4; only mask 0x85 contains it, so
        // only getRealname is called and only mboundView2 is rewritten. fieldId 0 marks the whole
        // model with 0x1.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 38) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 45) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 9) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 1) {
            // The remaining ids work alike. 38 reaches nickname through 0x2, 9 companyName through
            // 0x8, 1 address through 0x10, 19 email through 0x20, and 2 the avatar image through
            // 0x40.
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 19) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == 2) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        // An unknown property id sets no bit and requests no rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Reads and zeroes the flags while holding the lock. A notification that arrives during
        // the view updates then marks bits for the following pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // model != null
        boolean modelAddressJavaLangObjectNull = false;
        // model.onClickAvatar(androidView)
        OnClickListenerImpl modelOnClickAvatarAndroidViewViewOnClickListener = null;
        // model != null
        boolean modelCompanyNameJavaLangObjectNull = false;
        // model.address
        @Nullable String modelAddress = null;
        TextViewBindingAdapter.AfterTextChanged mboundView1androidTextAttrChanged1 = null;
        // model
        UserInfoUpdateViewModel model = mModel;
        // model.avatar
        @Nullable String modelAvatar = null;
        // model.email
        @Nullable String modelEmail = null;
        // model.companyName
        @Nullable String modelCompanyName = null;
        TextViewBindingAdapter.OnTextChanged mboundView1androidTextAttrChanged0 = null;
        // model != null
        boolean modelNicknameJavaLangObjectNull = false;
        // model != null
        boolean modelRealnameJavaLangObjectNull = false;
        // model.realname
        @Nullable String modelRealname = null;
        // model.nickname
        @Nullable String modelNickname = null;
        TextViewBindingAdapter.BeforeTextChanged mboundView1androidTextAttrChanged2 = null;
        // model != null
        boolean modelEmailJavaLangObjectNull = false;


        // All five booleans hold the same model != null result. This first one also guards the
        // click, avatar, email, realname and nickname reads below.
        modelAddressJavaLangObjectNull = (model) != (null);
        modelCompanyNameJavaLangObjectNull = (model) != (null);
        modelNicknameJavaLangObjectNull = (model) != (null);
        modelRealnameJavaLangObjectNull = (model) != (null);
        modelEmailJavaLangObjectNull = (model) != (null);
        // Skips the getter section only when none of the eight bits is set.
        if ((dirtyFlags & 0xffL) != 0) {


            // A getter runs when its own property bit, 0x1 for a new model, or 0x80 for a full
            // refresh is set. Here 0x91 pairs those with 0x10, the address bit.
            if ((dirtyFlags & 0x91L) != 0) {

                    if (modelAddressJavaLangObjectNull) {
                        // read model.address
                        modelAddress = model.getAddress();
                    }
            }
            if ((dirtyFlags & 0x81L) != 0) {

                    // Reuses one OnClickListenerImpl, creating it on first need. setValue attaches
                    // the current model and returns the instance to install.
                    if (modelAddressJavaLangObjectNull) {
                        // read ((model::onClickAvatar) == (null)) ? (null) : (model::onClickAvatar)
                        modelOnClickAvatarAndroidViewViewOnClickListener = (((mModelOnClickAvatarAndroidViewViewOnClickListener == null) ? (mModelOnClickAvatarAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mModelOnClickAvatarAndroidViewViewOnClickListener).setValue(model));
                    }
            }
            if ((dirtyFlags & 0x89L) != 0) {

                    if (modelCompanyNameJavaLangObjectNull) {
                        // read model.companyName
                        modelCompanyName = model.getCompanyName();
                    }
            }
            // 0xc1 selects the avatar bit 0x40 along with the model and refresh bits.
            if ((dirtyFlags & 0xc1L) != 0) {

                    if (modelAddressJavaLangObjectNull) {
                        // read model.avatar
                        modelAvatar = model.getAvatar();
                    }
            }
            if ((dirtyFlags & 0xa1L) != 0) {

                    if (modelAddressJavaLangObjectNull) {
                        // read model.email
                        modelEmail = model.getEmail();
                    }
            }
            if ((dirtyFlags & 0x85L) != 0) {

                    if (modelAddressJavaLangObjectNull) {
                        // read model.realname
                        modelRealname = model.getRealname();
                    }
            }
            // 0x83 selects the nickname bit 0x2.
            if ((dirtyFlags & 0x83L) != 0) {

                    if (modelAddressJavaLangObjectNull) {
                        // read model.nickname
                        modelNickname = model.getNickname();
                    }
            }
        }
        // The click listener is reapplied only for a new model or a full pass. A null model leaves
        // the local null, so the avatar loses its listener.
        if ((dirtyFlags & 0x81L) != 0) {

            AppBindingAdpater.setOnClickListener(this.avatar, modelOnClickAvatarAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0xc1L) != 0) {

            // Hands the avatar string and two zeros to AppBindingAdpater.image; the string stays
            // null without a model.
            AppBindingAdpater.image(this.avatar, modelAvatar, 0, 0);
        }
        if ((dirtyFlags & 0x83L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, modelNickname);
        }
        // Text watchers are installed only on a full pass (bit 0x80), so a model swap does not
        // reinstall them. Each EditText receives null before, on and after callbacks plus its own
        // inverse listener, which returns edits to the model.
        if ((dirtyFlags & 0x80L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView1, mboundView1androidTextAttrChanged2, mboundView1androidTextAttrChanged0, mboundView1androidTextAttrChanged1, mboundView1androidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView2, mboundView1androidTextAttrChanged2, mboundView1androidTextAttrChanged0, mboundView1androidTextAttrChanged1, mboundView2androidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView3, mboundView1androidTextAttrChanged2, mboundView1androidTextAttrChanged0, mboundView1androidTextAttrChanged1, mboundView3androidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView4, mboundView1androidTextAttrChanged2, mboundView1androidTextAttrChanged0, mboundView1androidTextAttrChanged1, mboundView4androidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView5, mboundView1androidTextAttrChanged2, mboundView1androidTextAttrChanged0, mboundView1androidTextAttrChanged1, mboundView5androidTextAttrChanged);
        }
        // realname, companyName, address and email follow the same pattern as nickname, each under
        // its own mask. A missing model writes null text.
        if ((dirtyFlags & 0x85L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, modelRealname);
        }
        if ((dirtyFlags & 0x89L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, modelCompanyName);
        }
        if ((dirtyFlags & 0x91L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, modelAddress);
        }
        if ((dirtyFlags & 0xa1L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, modelEmail);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * The model that handles avatar clicks; each setValue call replaces it.
         */
        private UserInfoUpdateViewModel value;
        /**
         * A null model yields null, so no listener is installed. Otherwise this same object is
         * returned, so later passes create nothing new.
         */
        public OnClickListenerImpl setValue(UserInfoUpdateViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // This listener is attached only while the latest setValue received a non-null model,
            // since a null model leads executeBindings to set a null listener.
            this.value.onClickAvatar(arg0); 
        }
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model
        flag 1 (0x2L): model.nickname
        flag 2 (0x4L): model.realname
        flag 3 (0x8L): model.companyName
        flag 4 (0x10L): model.address
        flag 5 (0x20L): model.email
        flag 6 (0x40L): model.avatar
        flag 7 (0x80L): null
    flag mapping end*/
}
