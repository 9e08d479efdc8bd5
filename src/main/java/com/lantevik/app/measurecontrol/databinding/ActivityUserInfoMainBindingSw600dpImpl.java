/*
 * Keeps a user-profile screen's views in step with a UserInfoMainViewModel by tracking which model
 * properties changed in a bit set and applying only the matching view updates. The constructor
 * looks up the views, and later setModel registers the model so its property notifications reach
 * onFieldChange and onChangeModel. Those methods set bits in mDirtyFlags, and executeBindings then
 * takes and clears the bits, reads the matching getters and pushes the values into text, image,
 * visibility, color and click-listener setters. Shared state is mDirtyFlags, the model reference
 * and four cached listener objects that forward clicks to the model.
 */
package com.lantevik.app.measurecontrol.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.lantevik.app.measurecontrol.R;

/**
 * Binding for the sw600dp variant of the layout; the view fields it fills through the super
 * constructor are declared in ActivityUserInfoMainBinding.
 */
public class ActivityUserInfoMainBindingSw600dpImpl extends ActivityUserInfoMainBinding {

    /**
     * Null because the layout pulls in no included layouts that need their own binding objects.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the ids of views that have no binding expression to their slots in the bindings array,
     * so mapBindings can place them at indexes 14 to 16.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Filled once in a static block and shared by every instance, because the id-to-slot table
        // is the same for every inflation of this layout.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.avatar_bg, 14);
        sViewsWithIds.put(R.id.avatar_container, 15);
        sViewsWithIds.put(R.id.toolBar, 16);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    /**
     * mboundView12 only has its visibility driven by showTips, and mboundView13 gets both its text
     * and its color from the model.
     */
    @NonNull
    private final android.widget.TextView mboundView12;
    @NonNull
    private final android.widget.TextView mboundView13;
    /**
     * Shown only while wechatBinded is true, which is the opposite of bindWechat's visibility.
     */
    @NonNull
    private final android.widget.ImageView mboundView3;
    // listeners
    @Nullable
    private OnClickListenerImpl mModelOnClickBindPhoneAndroidViewViewOnClickListener;
    /**
     * Each listener field stays null until the first binding pass with a non-null model, then is
     * reused on later passes and only has its model reference replaced.
     */
    @Nullable
    private OnClickListenerImpl1 mModelOnClickLogoutAndroidViewViewOnClickListener;
    @Nullable
    private OnClickListenerImpl2 mModelOnClickBindWXAndroidViewViewOnClickListener;
    @Nullable
    private OnClickListenerImpl3 mModelOnClickUpdateAndroidViewViewOnClickListener;

    /**
     * Resolves all 17 slots, 0 through 16, from the root view before delegating, so every cast in
     * the private constructor reads an already-found view.
     */
    public ActivityUserInfoMainBindingSw600dpImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    /**
     * The 1 passed to super is the number of observable local fields, matching the single model
     * registration at local id 0 used in setModel and onFieldChange.
     */
    private ActivityUserInfoMainBindingSw600dpImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[5]
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[11]
            , (android.widget.ImageView) bindings[14]
            , (androidx.cardview.widget.CardView) bindings[15]
            , (android.widget.Button) bindings[9]
            , (android.widget.Button) bindings[8]
            , (android.widget.Button) bindings[10]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[6]
            , (android.widget.Button) bindings[7]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (androidx.appcompat.widget.Toolbar) bindings[16]
            );
        // Clears the tag each bound view carried so mapBindings could locate it, since the lookup
        // is finished.
        this.address.setTag(null);
        this.avatar.setTag(null);
        this.bindPhone.setTag(null);
        this.bindWechat.setTag(null);
        this.btnLogout.setTag(null);
        this.company.setTag(null);
        this.email.setTag(null);
        // Views with binding expressions but no id in the layout are kept in private fields here
        // rather than in the base class.
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView12 = (android.widget.TextView) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView13 = (android.widget.TextView) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView3 = (android.widget.ImageView) bindings[3];
        this.mboundView3.setTag(null);
        this.modify.setTag(null);
        this.nickname.setTag(null);
        this.realname.setTag(null);
        // Attaches this binding to the root view so it can be found from the root later.
        setRootTag(root);
        // Starts the first binding pass. The all-ones initial value of mDirtyFlags is overwritten
        // with 0x800 here, which still matches every mask in executeBindings.
        invalidateAll();
    }

    /**
     * Sets only bit 11 (0x800), which is part of every mask in executeBindings, such as 0x881 or
     * 0xc01, so the next pass refreshes every view.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, dropping any per-property bits, because bit 11 already
                // covers them all.
                mDirtyFlags = 0x800L;
        }
        requestRebind();
    }

    /**
     * Reports true while any dirty bit is set and no binding pass has cleared it yet.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only variable id 34, the model, is accepted; any other id leaves the binding unchanged and
     * returns false so the caller knows it was not applied.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // model
        if (34 == variableId) {
            // The cast throws ClassCastException if id 34 is given an object of another type.
            setModel((com.lantevik.app.measurecontrol.ui.vm.UserInfoMainViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Accepts null, in which case the next pass writes default values: null text, false flags and
     * color 0.
     */
    public void setModel(@Nullable com.lantevik.app.measurecontrol.ui.vm.UserInfoMainViewModel Model) {
        // Registers the new model under local field id 0, so its property changes come back
        // through onFieldChange, before the reference is stored.
        updateRegistration(0, Model);
        this.mModel = Model;
        synchronized(this) {
            // Bit 0 (0x1) alone matches every mask in executeBindings, so swapping the model
            // refreshes all views, not just one property.
            mDirtyFlags |= 0x1L;
        }
        // Lets observers of this binding know the model variable, id 34, has changed.
        notifyPropertyChanged(34);
        super.requestRebind();
    }

    /**
     * Local field 0 is the only registered observable; notifications for any other id are ignored
     * and return false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeModel((com.lantevik.app.measurecontrol.ui.vm.UserInfoMainViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Turns a property id from the model into its dirty bit, using the table in the flag-mapping
     * comment at the end of the class. Returning true tells the caller a rebind is needed, and
     * unknown ids return false. Example: id 35 sets 0x2, and 0x2 & 0x803 is non-zero only for the
     * nickname mask, so only the nickname text is set again.
     */
    private boolean onChangeModel(com.lantevik.app.measurecontrol.ui.vm.UserInfoMainViewModel Model, int fieldId) {
        // Id 0 means every property may have changed, so it sets the same whole-model bit as
        // setModel.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 35) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 42) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 52) {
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
        else if (fieldId == 1) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == 17) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == 40) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == 2) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        else if (fieldId == 48) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        else if (fieldId == 41) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Takes a snapshot of the bits and clears them under the lock, so a change reported while
        // this pass runs sets fresh bits for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These locals keep their defaults when the model is null. For example, phoneBinded stays
        // false, which makes bindPhone VISIBLE, and showTips stays false, which makes mboundView12
        // GONE.
        java.lang.String modelAddress = null;
        boolean modelShowTips = false;
        com.lantevik.app.measurecontrol.ui.vm.UserInfoMainViewModel model = mModel;
        int modelProgressColor = 0;
        boolean modelPhoneBinded = false;
        java.lang.String modelRealname = null;
        java.lang.String modelNickname = null;
        java.lang.String modelProgress = null;
        java.lang.String modelCompanyName = null;
        boolean modelWechatBindedModelvisible = false;
        int modelWechatBindedViewGONEViewVISIBLE = 0;
        int modelShowTipsViewVISIBLEViewGONE = 0;
        boolean modelWechatBinded = false;
        java.lang.String modelEmail = null;
        int modelPhoneBindedModelvisible = 0;
        java.lang.String modelAvatar = null;
        OnClickListenerImpl modelOnClickBindPhoneAndroidViewViewOnClickListener = null;
        OnClickListenerImpl1 modelOnClickLogoutAndroidViewViewOnClickListener = null;
        OnClickListenerImpl2 modelOnClickBindWXAndroidViewViewOnClickListener = null;
        OnClickListenerImpl3 modelOnClickUpdateAndroidViewViewOnClickListener = null;

        // 0xfff covers bits 0 to 11, every bit onChangeModel or invalidateAll can set, so the
        // model is read only when something is dirty.
        if ((dirtyFlags & 0xfffL) != 0) {


            // Each mask is 0x801 plus that property's own bit. For example, 0x881 adds 0x80 for
            // phoneBinded, so the getter runs on a model swap, a full refresh or a change to that
            // one property.
            if ((dirtyFlags & 0x881L) != 0) {

                    if (model != null) {
                        // read model.phoneBinded
                        modelPhoneBinded = model.isPhoneBinded();
                    }
                if((dirtyFlags & 0x881L) != 0) {
                    if(modelPhoneBinded) {
                            dirtyFlags |= 0x8000L;
                    }
                    else {
                            dirtyFlags |= 0x4000L;
                    }
                }
                // The phone-bind button is hidden once a phone is bound and shown otherwise.
                if(modelPhoneBinded) {
                        modelPhoneBindedModelvisible = View.GONE;
                }
                else {
                        modelPhoneBindedModelvisible = View.VISIBLE;
                }
            }

                if ((dirtyFlags & 0x821L) != 0) {

                        if (model != null) {
                            // read model.address
                            modelAddress = model.getAddress();
                        }
                }

                if ((dirtyFlags & 0x811L) != 0) {

                        if (model != null) {
                            // read model.companyName
                            modelCompanyName = model.getCompanyName();
                        }
                }

                if ((dirtyFlags & 0x901L) != 0) {

                        if (model != null) {
                            // read model.avatar
                            modelAvatar = model.getAvatar();
                        }
                }

                if ((dirtyFlags & 0x841L) != 0) {

                        if (model != null) {
                            // read model.email
                            modelEmail = model.getEmail();
                        }
                }

                // Listeners and progressColor have no bit of their own, so they are refreshed only
                // on a model swap or a full refresh.
                if ((dirtyFlags & 0x801L) != 0) {


                    // Each listener is created on first use and then retargeted at the current
                    // model. A null model leaves the locals null, so the views get no click
                    // listener.
                    if (model != null) {
                        // read model::onClickBindPhone
                        modelOnClickBindPhoneAndroidViewViewOnClickListener = (((mModelOnClickBindPhoneAndroidViewViewOnClickListener == null) ? (mModelOnClickBindPhoneAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mModelOnClickBindPhoneAndroidViewViewOnClickListener).setValue(model));
                        // read model::onClickLogout
                        modelOnClickLogoutAndroidViewViewOnClickListener = (((mModelOnClickLogoutAndroidViewViewOnClickListener == null) ? (mModelOnClickLogoutAndroidViewViewOnClickListener = new OnClickListenerImpl1()) : mModelOnClickLogoutAndroidViewViewOnClickListener).setValue(model));
                        // read model.progressColor
                        modelProgressColor = model.getProgressColor();
                        // read model::onClickBindWX
                        modelOnClickBindWXAndroidViewViewOnClickListener = (((mModelOnClickBindWXAndroidViewViewOnClickListener == null) ? (mModelOnClickBindWXAndroidViewViewOnClickListener = new OnClickListenerImpl2()) : mModelOnClickBindWXAndroidViewViewOnClickListener).setValue(model));
                        // read model::onClickUpdate
                        modelOnClickUpdateAndroidViewViewOnClickListener = (((mModelOnClickUpdateAndroidViewViewOnClickListener == null) ? (mModelOnClickUpdateAndroidViewViewOnClickListener = new OnClickListenerImpl3()) : mModelOnClickUpdateAndroidViewViewOnClickListener).setValue(model));
                    }
                }

                if ((dirtyFlags & 0x805L) != 0) {

                        if (model != null) {
                            // read model.realname
                            modelRealname = model.getRealname();
                        }
                }

                // One wechatBinded read drives two views with opposite results: bindWechat gets
                // GONE when bound, while mboundView3 gets VISIBLE.
                if ((dirtyFlags & 0x809L) != 0) {

                        if (model != null) {
                            // read model.wechatBinded
                            modelWechatBinded = model.getWechatBinded();
                        }
                    if((dirtyFlags & 0x809L) != 0) {
                        if(modelWechatBinded) {
                                dirtyFlags |= 0x20000L;
                                dirtyFlags |= 0x80000L;
                        }
                        else {
                                dirtyFlags |= 0x10000L;
                                dirtyFlags |= 0x40000L;
                        }
                    }
                    if(modelWechatBinded) {
                            modelWechatBindedViewGONEViewVISIBLE = View.GONE;
                    }
                    else {
                            modelWechatBindedViewGONEViewVISIBLE = View.VISIBLE;
                    }
                    if(modelWechatBinded) {
                            modelWechatBindedModelvisible = true;
                    }
                    else {
                            modelWechatBindedModelvisible = false;
                    }
                }

                if ((dirtyFlags & 0xc01L) != 0) {

                        if (model != null) {
                            // read model.progress
                            modelProgress = model.getProgress();
                        }
                }

                // Unlike phoneBinded, a true showTips makes the view VISIBLE and false makes it
                // GONE.
                if ((dirtyFlags & 0xa01L) != 0) {

                        if (model != null) {
                            // read model.showTips
                            modelShowTips = model.getShowTips();
                        }
                    if((dirtyFlags & 0xa01L) != 0) {
                        if(modelShowTips) {
                                dirtyFlags |= 0x2000L;
                        }
                        else {
                                dirtyFlags |= 0x1000L;
                        }
                    }
                    if(modelShowTips) {
                            modelShowTipsViewVISIBLEViewGONE = View.VISIBLE;
                    }
                    else {
                            modelShowTipsViewVISIBLEViewGONE = View.GONE;
                    }
                }

                if ((dirtyFlags & 0x803L) != 0) {

                        if (model != null) {
                            // read model.nickname
                            modelNickname = model.getNickname();
                        }
                }
        }
        // batch finished
        if ((dirtyFlags & 0x821L) != 0) {

            // From here on, each view is written under the same mask that decided whether its
            // value was read. This keeps a view from getting a default it was not meant to get: a
            // view is only written with a value that was read in this pass.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.address, modelAddress);
        }
        if ((dirtyFlags & 0x901L) != 0) {

            // Passes the avatar string with two zero arguments to AppBindingAdpater.image; what it
            // does with them is decided there.
            com.lantevik.app.measurecontrol.databinding.AppBindingAdpater.image(this.avatar, modelAvatar, 0, 0);
        }
        // The four listeners and the progress color share one mask, so all of them are set again
        // together when the model is swapped.
        if ((dirtyFlags & 0x801L) != 0) {

            com.lantevik.app.measurecontrol.databinding.AppBindingAdpater.setOnClickListener(this.bindPhone, modelOnClickBindPhoneAndroidViewViewOnClickListener);
            com.lantevik.app.measurecontrol.databinding.AppBindingAdpater.setOnClickListener(this.bindWechat, modelOnClickBindWXAndroidViewViewOnClickListener);
            com.lantevik.app.measurecontrol.databinding.AppBindingAdpater.setOnClickListener(this.btnLogout, modelOnClickLogoutAndroidViewViewOnClickListener);
            // Color 0 is written when the model is null, because modelProgressColor keeps its
            // default.
            this.mboundView13.setTextColor(modelProgressColor);
            com.lantevik.app.measurecontrol.databinding.AppBindingAdpater.setOnClickListener(this.modify, modelOnClickUpdateAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0x881L) != 0) {

            this.bindPhone.setVisibility(modelPhoneBindedModelvisible);
        }
        if ((dirtyFlags & 0x809L) != 0) {

            this.bindWechat.setVisibility(modelWechatBindedViewGONEViewVISIBLE);
            // Changes the boolean into VISIBLE or GONE here, while the bindWechat line above
            // already holds a visibility constant.
            this.mboundView3.setVisibility(modelWechatBindedModelvisible ? View.VISIBLE : View.GONE);
        }
        if ((dirtyFlags & 0x811L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.company, modelCompanyName);
        }
        if ((dirtyFlags & 0x841L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.email, modelEmail);
        }
        // Toggles the tips view between VISIBLE and GONE only when showTips or the whole model
        // changed.
        if ((dirtyFlags & 0xa01L) != 0) {

            this.mboundView12.setVisibility(modelShowTipsViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0xc01L) != 0) {

            // mboundView13 gets its text from progress under its own mask, while its color above
            // follows the model-swap mask.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView13, modelProgress);
        }
        if ((dirtyFlags & 0x803L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nickname, modelNickname);
        }
        if ((dirtyFlags & 0x805L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.realname, modelRealname);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * Holds the model that click events are forwarded to; it is replaced on every binding pass
         * that touches listeners.
         */
        private com.lantevik.app.measurecontrol.ui.vm.UserInfoMainViewModel value;
        public OnClickListenerImpl setValue(com.lantevik.app.measurecontrol.ui.vm.UserInfoMainViewModel value) {
            this.value = value;
            // Returns null for a null model, so the caller sets a null listener instead of one
            // with no target.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            // Forwards the clicked view to the model's onClickBindPhone handler.
            this.value.onClickBindPhone(view); 
        }
    }
    /**
     * Same pattern as above, forwarding clicks from btnLogout to onClickLogout.
     */
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private com.lantevik.app.measurecontrol.ui.vm.UserInfoMainViewModel value;
        public OnClickListenerImpl1 setValue(com.lantevik.app.measurecontrol.ui.vm.UserInfoMainViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            this.value.onClickLogout(view); 
        }
    }
    /**
     * Same pattern, forwarding clicks from bindWechat to onClickBindWX.
     */
    public static class OnClickListenerImpl2 implements android.view.View.OnClickListener{
        private com.lantevik.app.measurecontrol.ui.vm.UserInfoMainViewModel value;
        public OnClickListenerImpl2 setValue(com.lantevik.app.measurecontrol.ui.vm.UserInfoMainViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            this.value.onClickBindWX(view); 
        }
    }
    /**
     * Same pattern, forwarding clicks from modify to onClickUpdate.
     */
    public static class OnClickListenerImpl3 implements android.view.View.OnClickListener{
        private com.lantevik.app.measurecontrol.ui.vm.UserInfoMainViewModel value;
        public OnClickListenerImpl3 setValue(com.lantevik.app.measurecontrol.ui.vm.UserInfoMainViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            this.value.onClickUpdate(view); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model
        flag 1 (0x2L): model.nickname
        flag 2 (0x4L): model.realname
        flag 3 (0x8L): model.wechatBinded
        flag 4 (0x10L): model.companyName
        flag 5 (0x20L): model.address
        flag 6 (0x40L): model.email
        flag 7 (0x80L): model.phoneBinded
        flag 8 (0x100L): model.avatar
        flag 9 (0x200L): model.showTips
        flag 10 (0x400L): model.progress
        flag 11 (0x800L): null
        flag 12 (0x1000L): model.showTips ? View.VISIBLE : View.GONE
        flag 13 (0x2000L): model.showTips ? View.VISIBLE : View.GONE
        flag 14 (0x4000L): model.phoneBinded ? View.GONE : View.VISIBLE
        flag 15 (0x8000L): model.phoneBinded ? View.GONE : View.VISIBLE
        flag 16 (0x10000L): model.wechatBinded ? View.GONE : View.VISIBLE
        flag 17 (0x20000L): model.wechatBinded ? View.GONE : View.VISIBLE
        flag 18 (0x40000L): model.wechatBinded ? View.VISIBLE : View.GONE
        flag 19 (0x80000L): model.wechatBinded ? View.VISIBLE : View.GONE
    flag mapping end
    */
}
