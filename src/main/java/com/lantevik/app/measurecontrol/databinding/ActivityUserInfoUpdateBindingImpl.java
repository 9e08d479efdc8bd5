/*
 * Keeps the user-info edit screen's views and a UserInfoUpdateViewModel in step in both
 * directions. Model property changes arrive through onFieldChange, which sets one bit per property
 * in mDirtyFlags and lets the base class schedule executeBindings. That method snapshots and
 * clears the bits, calls only the getters whose bits are set, and pushes the values into the
 * avatar image, its click listener and five EditText fields. User edits flow back through the five
 * InverseBindingListener fields, which copy the field text into the matching model setter. Until
 * setModel or setVariable supplies a model, every bound view receives null.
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
 * Works over fifteen view slots. Indexes 0 to 6 are the views whose content is bound. Indexes 7 to
 * 14 are views found only by id and handed to the superclass.
 */
public class ActivityUserInfoUpdateBindingImpl extends ActivityUserInfoUpdateBinding  {

    // Included layouts
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    // Views with ids
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Maps each id-only view to its slot in the bindings array so mapBindings can place it.
        // Numbering starts at 7 because slots 0 to 6 belong to the bound views.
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
     * The five EditText fields use slots 1 to 5. In order they show nickname, realname,
     * companyName, address and email, as executeBindings and the inverse listeners below confirm.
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
        // Runs when the user changes mboundView1's text. It reads the current text as a string and
        // passes it to setNickname, so the model holds what the field shows.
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



            // The model is read once into a local. When no model is bound, the edit is dropped and
            // nothing is written.
            modelNicknameJavaLangObjectNull = (model) != (null);
            if (modelNicknameJavaLangObjectNull) {




                // If setNickname raises a property change, executeBindings writes the same text
                // back into the field. TextViewBindingAdapter.setText skips a value equal to the
                // current text, which stops this round trip from repeating.
                model.setNickname(callbackArg_0);
            }
        }
    };
    private InverseBindingListener mboundView2androidTextAttrChanged = new InverseBindingListener() {
        // Follows the same pattern for mboundView2, whose text goes to setRealname when a model is
        // bound.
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
        // Passes mboundView3's text to setCompanyName; a null model drops the edit.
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
        // Passes mboundView4's text to setAddress, under the same null check.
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
        // Passes mboundView5's text to setEmail, under the same null check.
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
     * Public entry point. mapBindings walks the inflated root and fills a 15-slot array: tagged
     * views go to slots 0 to 6 and sViewsWithIds places the rest in 7 to 14. The private
     * constructor then wires the fields from that array.
     */
    public ActivityUserInfoUpdateBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private ActivityUserInfoUpdateBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // The 1 tells the base class there is one observable slot, which setModel fills at index 0
        // through updateRegistration. The remaining arguments pass the id-only views, plus slot 6
        // as the avatar, to the superclass fields.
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
        // Clears the tags that mapBindings used to find the bound views. This is done for the
        // avatar and for each view kept in this class.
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
        // Stores this binding on the root view so it can later be looked up from that view.
        setRootTag(root);
        // Starts the first full pass. Without it, no text watcher would be attached and nothing
        // would be shown until the model changed.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, leaving only bit 0x80. Every mask tested in
                // executeBindings includes 0x80 (0x91, 0x81, 0x89, 0xc1, 0xa1, 0x85, 0x83, 0x80),
                // so one pass refreshes every view and attaches the text watchers.
                mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means executeBindings still has work to do. Right after construction the
            // value is 0x80, so this returns true until the first pass clears it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 37 is accepted, and its value must be a UserInfoUpdateViewModel or
        // null, otherwise the cast throws. Any other id returns false so the caller knows nothing
        // was set.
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
        // Registers the new model in observable slot 0 so its property changes reach
        // onFieldChange. Passing null only unregisters the previous model.
        updateRegistration(0, Model);
        this.mModel = Model;
        synchronized(this) {
            // Bit 0x1 appears in every mask except the bare 0x80. A new model therefore triggers
            // every getter and view write, but leaves the text watchers alone.
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of this binding that variable 37 changed. It then requests a rebind
        // rather than binding immediately.
        notifyPropertyChanged(37);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the only one ever registered, so any other id falls through to
                // false and is ignored.
                return onChangeModel((com.lantevik.app.measurecontrol.ui.vm.UserInfoUpdateViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModel(com.lantevik.app.measurecontrol.ui.vm.UserInfoUpdateViewModel Model, int fieldId) {
        // Turns the model's property id into one dirty bit, and returning true lets the base class
        // schedule a rebind. For example, fieldId 38 sets 0x2; only mask 0x83 contains 0x2, so
        // executeBindings calls just getNickname and rewrites only mboundView1. fieldId 0 marks
        // the whole model with 0x1.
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
            // The other ids follow the same pattern. 45 reaches realname through 0x4, 9
            // companyName through 0x8, 1 address through 0x10, 19 email through 0x20, and 2 the
            // avatar image through 0x40.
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
        // An unknown property id leaves the flags untouched and requests no rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copies and clears the flags in one locked step. A change that lands while the views are
        // being updated then sets fresh bits for the next pass instead of being wiped out.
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
        // 0xff covers all eight bits, so the getter block is skipped only when no bit is set.
        if ((dirtyFlags & 0xffL) != 0) {


            // Each mask combines 0x1 (new model), 0x80 (full refresh) and one property bit. A
            // getter therefore runs only when its own property, the model or everything is dirty;
            // here 0x91 adds 0x10 for address.
            if ((dirtyFlags & 0x91L) != 0) {

                    if (modelAddressJavaLangObjectNull) {
                        // read model.address
                        modelAddress = model.getAddress();
                    }
            }
            if ((dirtyFlags & 0x81L) != 0) {

                    // Creates one OnClickListenerImpl lazily and keeps it in the field for later
                    // passes. setValue points it at the current model and returns the instance to
                    // install.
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
            // 0xc1 adds 0x40, the avatar bit, to the model and refresh bits.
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
            // 0x83 adds 0x2, the nickname bit.
            if ((dirtyFlags & 0x83L) != 0) {

                    if (modelAddressJavaLangObjectNull) {
                        // read model.nickname
                        modelNickname = model.getNickname();
                    }
            }
        }
        // The click listener is applied only on a new model or a full pass. With a null model the
        // local stays null, so the avatar is given a null listener.
        if ((dirtyFlags & 0x81L) != 0) {

            AppBindingAdpater.setOnClickListener(this.avatar, modelOnClickAvatarAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0xc1L) != 0) {

            // Passes the avatar string and two zeros to AppBindingAdpater.image; the string is
            // null when no model is bound.
            AppBindingAdpater.image(this.avatar, modelAvatar, 0, 0);
        }
        if ((dirtyFlags & 0x83L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, modelNickname);
        }
        // Only a full pass (bit 0x80) attaches text watchers, so a model swap does not reattach
        // them. Each EditText gets null before, on and after callbacks plus its own inverse
        // listener, which carries edits back to the model.
        if ((dirtyFlags & 0x80L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView1, mboundView1androidTextAttrChanged2, mboundView1androidTextAttrChanged0, mboundView1androidTextAttrChanged1, mboundView1androidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView2, mboundView1androidTextAttrChanged2, mboundView1androidTextAttrChanged0, mboundView1androidTextAttrChanged1, mboundView2androidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView3, mboundView1androidTextAttrChanged2, mboundView1androidTextAttrChanged0, mboundView1androidTextAttrChanged1, mboundView3androidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView4, mboundView1androidTextAttrChanged2, mboundView1androidTextAttrChanged0, mboundView1androidTextAttrChanged1, mboundView4androidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView5, mboundView1androidTextAttrChanged2, mboundView1androidTextAttrChanged0, mboundView1androidTextAttrChanged1, mboundView5androidTextAttrChanged);
        }
        // realname, companyName, address and email are each written the same way, gated by their
        // own mask. A null model writes null text.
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
         * The model whose onClickAvatar receives clicks, replaced on each setValue call.
         */
        private UserInfoUpdateViewModel value;
        /**
         * Returns null for a null model so the caller installs no listener. Otherwise it returns
         * this same instance, so later passes allocate nothing new.
         */
        public OnClickListenerImpl setValue(UserInfoUpdateViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // The avatar holds this listener only while the last setValue call received a non-null
            // model, because a null model makes executeBindings install a null listener.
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
