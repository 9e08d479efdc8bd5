/*
 * Keeps the views of the user-info screen layout in step with a UserInfoMainViewModel. The
 * constructor takes the views out of the inflated hierarchy by slot index and marks every binding
 * pending. setModel registers for the model's property-change notifications, and onChangeModel
 * turns each notified property id into one bit of mDirtyFlags. executeBindings then copies and
 * clears those bits under the lock, reads only the model properties whose bits are set, and writes
 * the values into text, visibility, color, image and click-listener setters. Seven small listener
 * classes forward clicks on the buttons to the matching model method.
 */
package com.lantevik.app.measurecontrol.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lantevik.app.measurecontrol.R;

public class ActivityUserInfoMainBindingImpl extends ActivityUserInfoMainBinding  {

    /**
     * There are no included sub-layouts, so mapBindings receives null for them.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the resource ids of views that have no binding expression to their slots in the
     * bindings array. The tagged views fill slots 0 to 16, these fill 17 to 22, and that gives the
     * 23 slots passed to mapBindings.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.avatar_bg, 17);
        sViewsWithIds.put(R.id.ll1, 18);
        sViewsWithIds.put(R.id.ll2, 19);
        sViewsWithIds.put(R.id.ll3, 20);
        sViewsWithIds.put(R.id.avatar_container, 21);
        sViewsWithIds.put(R.id.toolBar, 22);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    /**
     * The tip text, which is visible only while the model's showTips is true.
     */
    @NonNull
    private final android.widget.TextView mboundView15;
    /**
     * Shows model.progress as its text and uses model.progressColor as its text color; the two are
     * refreshed under different masks.
     */
    @NonNull
    private final android.widget.TextView mboundView16;
    /**
     * An image whose visibility is always the inverse of the bindWechat button's visibility.
     */
    @NonNull
    private final android.widget.ImageView mboundView3;
    // variables
    @Nullable
    private OnClickListenerImpl mModelOnClickMsgAndroidViewViewOnClickListener;
    /**
     * Each cached listener field is created on first bind and then reused on later rebinds; only
     * the model it points to is replaced.
     */
    @Nullable
    private OnClickListenerImpl1 mModelOnClickBindPhoneAndroidViewViewOnClickListener;
    @Nullable
    private OnClickListenerImpl2 mModelOnClickWalletAndroidViewViewOnClickListener;
    @Nullable
    private OnClickListenerImpl3 mModelOnClickExitLogAndroidViewViewOnClickListener;
    @Nullable
    private OnClickListenerImpl4 mModelOnClickLogoutAndroidViewViewOnClickListener;
    @Nullable
    private OnClickListenerImpl5 mModelOnClickBindWXAndroidViewViewOnClickListener;
    @Nullable
    private OnClickListenerImpl6 mModelOnClickUpdateAndroidViewViewOnClickListener;
    // dirty flags
    private long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * mapBindings walks root and fills a 23-slot array. Views listed in sViewsWithIds go to their
     * mapped slots, and tagged views go to the slot their tag names.
     */
    public ActivityUserInfoMainBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }
    private ActivityUserInfoMainBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 tells the base class that there is one observable slot, which this class uses for
        // the model at local field id 0. The remaining arguments hand the views to the base
        // binding's fields by slot.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[5]
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[14]
            , (android.widget.ImageView) bindings[17]
            , (androidx.cardview.widget.CardView) bindings[21]
            , (android.widget.Button) bindings[12]
            , (android.widget.Button) bindings[11]
            , (android.widget.Button) bindings[8]
            , (android.widget.Button) bindings[13]
            , (android.widget.Button) bindings[9]
            , (android.widget.Button) bindings[10]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[6]
            , (android.widget.LinearLayout) bindings[18]
            , (android.widget.LinearLayout) bindings[19]
            , (android.widget.LinearLayout) bindings[20]
            , (android.widget.Button) bindings[7]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (androidx.appcompat.widget.Toolbar) bindings[22]
            );
        // Clearing each tag drops the marker that identified the view while mapBindings ran.
        this.address.setTag(null);
        this.avatar.setTag(null);
        this.bindPhone.setTag(null);
        this.bindWechat.setTag(null);
        this.btnExitLog.setTag(null);
        this.btnLogout.setTag(null);
        this.btnMsg.setTag(null);
        this.btnWallet.setTag(null);
        this.company.setTag(null);
        this.email.setTag(null);
        // Views that have binding expressions but no id are kept only in these private fields.
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView15 = (android.widget.TextView) bindings[15];
        this.mboundView15.setTag(null);
        this.mboundView16 = (android.widget.TextView) bindings[16];
        this.mboundView16.setTag(null);
        this.mboundView3 = (android.widget.ImageView) bindings[3];
        this.mboundView3.setTag(null);
        this.modify.setTag(null);
        this.nickname.setTag(null);
        this.realname.setTag(null);
        // Links the root view back to this binding so the binding can be found from the view.
        setRootTag(root);
        // Starts with every binding pending, so the first executeBindings pass fills every view.
        invalidateAll();
    }

    /**
     * Overwrites the flags with the single bit 0x800 instead of OR-ing it in. This drops no work,
     * because every property mask in executeBindings includes 0x800, so every view is rewritten on
     * the next pass.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x800L;
        }
        requestRebind();
    }

    /**
     * Any nonzero bit means a change has not yet been written to the views. Only executeBindings
     * clears the field.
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
     * Id 37 is the only variable this layout accepts. Any other id returns false and changes
     * nothing.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // variable "model"
        if (37 == variableId) {
            // The cast throws ClassCastException if a non-null object of another type is passed
            // with id 37.
            setModel((com.lantevik.app.measurecontrol.ui.vm.UserInfoMainViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable com.lantevik.app.measurecontrol.ui.vm.UserInfoMainViewModel Model) {
        // Moves the change listener at slot 0 onto the new model, so later property notifications
        // from it arrive in onFieldChange.
        updateRegistration(0, Model);
        this.mModel = Model;
        synchronized(this) {
            // Bit 0x1 is part of every read mask, so replacing the model rebinds every
            // model-derived view and listener.
            mDirtyFlags |= 0x1L;
        }
        // Tells observers of this binding that its model variable itself changed, separately from
        // the view refresh.
        notifyPropertyChanged(37);
        super.requestRebind();
    }

    /**
     * Called when an observable registered through updateRegistration reports a change. Slot 0 is
     * the model, and any other slot is ignored.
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
     * Maps each model property id to its own dirty bit and returns true so that a rebind is
     * scheduled. Id 0 means all properties changed and reuses the whole-model bit 0x1, and an
     * unknown id returns false and triggers nothing. For example, realname (id 45) sets 0x4, which
     * only the 0x805 mask tests, so only the realname view is rewritten.
     */
    private boolean onChangeModel(com.lantevik.app.measurecontrol.ui.vm.UserInfoMainViewModel Model, int fieldId) {
        // all properties
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        // nickname
        else if (fieldId == 38) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        // realname
        else if (fieldId == 45) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        // wechatBinded
        else if (fieldId == 55) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        // companyName
        else if (fieldId == 9) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        // address
        else if (fieldId == 1) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        // email
        else if (fieldId == 19) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        // phoneBinded
        else if (fieldId == 43) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        // avatar
        else if (fieldId == 2) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        // showTips
        else if (fieldId == 51) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        // progress
        else if (fieldId == 44) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }

    /**
     * Runs on the rebind pass after requestRebind. Reads and writes that bits set by another
     * thread between passes are not lost.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and resetting inside one lock means a change that arrives during this pass sets
        // a fresh bit for the next pass instead of being cleared unseen.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // When model is null the locals keep their defaults. Strings stay null; booleans stay
        // false, so bindPhone and bindWechat end up VISIBLE and the tip and mboundView3 end up
        // GONE; color stays 0; and every listener stays null, which detaches the click handlers.
        com.lantevik.app.measurecontrol.ui.vm.UserInfoMainViewModel model = mModel;
        boolean modelPhoneBinded = false;
        int modelPhoneBindedViewGONEViewVISIBLE = 0;
        java.lang.String modelAddress = null;
        java.lang.String modelCompanyName = null;
        OnClickListenerImpl modelOnClickMsgAndroidViewViewOnClickListener = null;
        OnClickListenerImpl1 modelOnClickBindPhoneAndroidViewViewOnClickListener = null;
        OnClickListenerImpl2 modelOnClickWalletAndroidViewViewOnClickListener = null;
        OnClickListenerImpl3 modelOnClickExitLogAndroidViewViewOnClickListener = null;
        OnClickListenerImpl4 modelOnClickLogoutAndroidViewViewOnClickListener = null;
        OnClickListenerImpl5 modelOnClickBindWXAndroidViewViewOnClickListener = null;
        OnClickListenerImpl6 modelOnClickUpdateAndroidViewViewOnClickListener = null;
        int modelProgressColor = 0;
        java.lang.String modelAvatar = null;
        java.lang.String modelEmail = null;
        java.lang.String modelRealname = null;
        boolean modelWechatBinded = false;
        int modelWechatBindedViewGONEViewVISIBLE = 0;
        int modelWechatBindedViewVISIBLEViewGONE = 0;
        java.lang.String modelProgress = null;
        boolean modelShowTips = false;
        int modelShowTipsViewVISIBLEViewGONE = 0;
        java.lang.String modelNickname = null;

        // 0xfff covers every bit from 0x1 to 0x800. When none is set there is nothing to read, and
        // the setter blocks below test the same bits, so they skip as well.
        if ((dirtyFlags & 0xfffL) != 0) {


            // Each mask joins one property bit with 0x1 (model replaced) and 0x800 (invalidate
            // all). For example, after only phoneBinded notifies, the copy is 0x80. 0x80 & 0x881
            // is nonzero, so this block runs, while 0x80 & 0x821 is zero, so address is neither
            // read nor set.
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


                    // read (model.phoneBinded) ? (View.GONE) : (View.VISIBLE)
                    modelPhoneBindedViewGONEViewVISIBLE = ((modelPhoneBinded) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            }
            // Address mask 0x821 is 0x800 | 0x20 | 0x1.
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
            // The listeners and progressColor have no property bit of their own, so they are
            // refreshed only when bit 0x1 or 0x800 is set. Inside this block model is non-null, so
            // each setValue call returns the cached wrapper itself rather than null.
            if ((dirtyFlags & 0x801L) != 0) {

                    if (model != null) {
                        // read model::onClickMsg
                        modelOnClickMsgAndroidViewViewOnClickListener = (((mModelOnClickMsgAndroidViewViewOnClickListener == null) ? (mModelOnClickMsgAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mModelOnClickMsgAndroidViewViewOnClickListener).setValue(model));
                        // read model::onClickBindPhone
                        modelOnClickBindPhoneAndroidViewViewOnClickListener = (((mModelOnClickBindPhoneAndroidViewViewOnClickListener == null) ? (mModelOnClickBindPhoneAndroidViewViewOnClickListener = new OnClickListenerImpl1()) : mModelOnClickBindPhoneAndroidViewViewOnClickListener).setValue(model));
                        // read model::onClickWallet
                        modelOnClickWalletAndroidViewViewOnClickListener = (((mModelOnClickWalletAndroidViewViewOnClickListener == null) ? (mModelOnClickWalletAndroidViewViewOnClickListener = new OnClickListenerImpl2()) : mModelOnClickWalletAndroidViewViewOnClickListener).setValue(model));
                        // read model::onClickExitLog
                        modelOnClickExitLogAndroidViewViewOnClickListener = (((mModelOnClickExitLogAndroidViewViewOnClickListener == null) ? (mModelOnClickExitLogAndroidViewViewOnClickListener = new OnClickListenerImpl3()) : mModelOnClickExitLogAndroidViewViewOnClickListener).setValue(model));
                        // read model::onClickLogout
                        modelOnClickLogoutAndroidViewViewOnClickListener = (((mModelOnClickLogoutAndroidViewViewOnClickListener == null) ? (mModelOnClickLogoutAndroidViewViewOnClickListener = new OnClickListenerImpl4()) : mModelOnClickLogoutAndroidViewViewOnClickListener).setValue(model));
                        // read model.progressColor
                        modelProgressColor = model.getProgressColor();
                        // read model::onClickBindWX
                        modelOnClickBindWXAndroidViewViewOnClickListener = (((mModelOnClickBindWXAndroidViewViewOnClickListener == null) ? (mModelOnClickBindWXAndroidViewViewOnClickListener = new OnClickListenerImpl5()) : mModelOnClickBindWXAndroidViewViewOnClickListener).setValue(model));
                        // read model::onClickUpdate
                        modelOnClickUpdateAndroidViewViewOnClickListener = (((mModelOnClickUpdateAndroidViewViewOnClickListener == null) ? (mModelOnClickUpdateAndroidViewViewOnClickListener = new OnClickListenerImpl6()) : mModelOnClickUpdateAndroidViewViewOnClickListener).setValue(model));
                    }
            }
            // Avatar mask 0x901 is 0x800 | 0x100 | 0x1.
            if ((dirtyFlags & 0x901L) != 0) {

                    if (model != null) {
                        // read model.avatar
                        modelAvatar = model.getAvatar();
                    }
            }
            // Email mask 0x841 is 0x800 | 0x40 | 0x1.
            if ((dirtyFlags & 0x841L) != 0) {

                    if (model != null) {
                        // read model.email
                        modelEmail = model.getEmail();
                    }
            }
            // Realname mask 0x805 is 0x800 | 0x4 | 0x1.
            if ((dirtyFlags & 0x805L) != 0) {

                    if (model != null) {
                        // read model.realname
                        modelRealname = model.getRealname();
                    }
            }
            // wechatBinded drives two opposite visibilities that are computed together, so exactly
            // one of bindWechat and mboundView3 is shown. When wechatBinded is true, bindWechat is
            // GONE and mboundView3 is VISIBLE.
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


                    // read (model.wechatBinded) ? (View.GONE) : (View.VISIBLE)
                    modelWechatBindedViewGONEViewVISIBLE = ((modelWechatBinded) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                    // read (model.wechatBinded) ? (View.VISIBLE) : (View.GONE)
                    modelWechatBindedViewVISIBLEViewGONE = ((modelWechatBinded) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // Progress text uses bit 0x400, so it can change without touching the text color set
            // under 0x801.
            if ((dirtyFlags & 0xc01L) != 0) {

                    if (model != null) {
                        // read model.progress
                        modelProgress = model.getProgress();
                    }
            }
            // showTips uses bit 0x200, and its visibility is VISIBLE only when the flag is true.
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


                    // read (model.showTips) ? (View.VISIBLE) : (View.GONE)
                    modelShowTipsViewVISIBLEViewGONE = ((modelShowTips) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // Nickname mask 0x803 is 0x800 | 0x2 | 0x1.
            if ((dirtyFlags & 0x803L) != 0) {

                    if (model != null) {
                        // read model.nickname
                        modelNickname = model.getNickname();
                    }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x821L) != 0) {

            // The setters run after all reads and test the same masks, so a view is written only
            // in a pass where its value was read. TextViewBindingAdapter.setText skips the write
            // when the text is unchanged.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.address, modelAddress);
        }
        if ((dirtyFlags & 0x901L) != 0) {

            // The model's avatar string goes to AppBindingAdpater.image together with the two zero
            // arguments. It runs only under the 0x901 mask.
            AppBindingAdpater.image(this.avatar, modelAvatar, 0, 0);
        }
        // Every click handler is attached through AppBindingAdpater.setOnClickListener, and with a
        // null model each one receives null.
        if ((dirtyFlags & 0x801L) != 0) {

            AppBindingAdpater.setOnClickListener(this.bindPhone, modelOnClickBindPhoneAndroidViewViewOnClickListener);
            AppBindingAdpater.setOnClickListener(this.bindWechat, modelOnClickBindWXAndroidViewViewOnClickListener);
            AppBindingAdpater.setOnClickListener(this.btnExitLog, modelOnClickExitLogAndroidViewViewOnClickListener);
            AppBindingAdpater.setOnClickListener(this.btnLogout, modelOnClickLogoutAndroidViewViewOnClickListener);
            AppBindingAdpater.setOnClickListener(this.btnMsg, modelOnClickMsgAndroidViewViewOnClickListener);
            AppBindingAdpater.setOnClickListener(this.btnWallet, modelOnClickWalletAndroidViewViewOnClickListener);
            // The text color is set in the 0x801 block because progressColor has no bit of its
            // own, while the same view's text is set under 0xc01.
            this.mboundView16.setTextColor(modelProgressColor);
            AppBindingAdpater.setOnClickListener(this.modify, modelOnClickUpdateAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0x881L) != 0) {

            // The bind-phone button is hidden once the phone is bound and shown otherwise.
            this.bindPhone.setVisibility(modelPhoneBindedViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x809L) != 0) {

            this.bindWechat.setVisibility(modelWechatBindedViewGONEViewVISIBLE);
            // mboundView3 takes the inverse of bindWechat's visibility from the same read.
            this.mboundView3.setVisibility(modelWechatBindedViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x811L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.company, modelCompanyName);
        }
        if ((dirtyFlags & 0x841L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.email, modelEmail);
        }
        // Tip visibility follows showTips under mask 0xa01.
        if ((dirtyFlags & 0xa01L) != 0) {

            this.mboundView15.setVisibility(modelShowTipsViewVISIBLEViewGONE);
        }
        // Progress text under mask 0xc01, independent of its color.
        if ((dirtyFlags & 0xc01L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView16, modelProgress);
        }
        // Nickname text under mask 0x803.
        if ((dirtyFlags & 0x803L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nickname, modelNickname);
        }
        // Realname text under mask 0x805.
        if ((dirtyFlags & 0x805L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.realname, modelRealname);
        }
    }
    // callback impls
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * The model that clicks are forwarded to. setValue sets it before this listener is
         * attached to a view.
         */
        private com.lantevik.app.measurecontrol.ui.vm.UserInfoMainViewModel value;
        /**
         * Returns null for a null model so that the caller attaches no listener; otherwise it
         * returns this instance so the call can be chained.
         */
        public OnClickListenerImpl setValue(com.lantevik.app.measurecontrol.ui.vm.UserInfoMainViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            // Forwards the clicked view to the model's onClickMsg; btnMsg uses this listener.
            this.value.onClickMsg(view); 
        }
    }
    /**
     * Same pattern as OnClickListenerImpl, forwarding to onClickBindPhone; the bindPhone button
     * uses it.
     */
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private com.lantevik.app.measurecontrol.ui.vm.UserInfoMainViewModel value;
        public OnClickListenerImpl1 setValue(com.lantevik.app.measurecontrol.ui.vm.UserInfoMainViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            this.value.onClickBindPhone(view); 
        }
    }
    /**
     * Same pattern, forwarding to onClickWallet; btnWallet uses it.
     */
    public static class OnClickListenerImpl2 implements android.view.View.OnClickListener{
        private com.lantevik.app.measurecontrol.ui.vm.UserInfoMainViewModel value;
        public OnClickListenerImpl2 setValue(com.lantevik.app.measurecontrol.ui.vm.UserInfoMainViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            this.value.onClickWallet(view); 
        }
    }
    /**
     * Same pattern, forwarding to onClickExitLog; btnExitLog uses it.
     */
    public static class OnClickListenerImpl3 implements android.view.View.OnClickListener{
        private com.lantevik.app.measurecontrol.ui.vm.UserInfoMainViewModel value;
        public OnClickListenerImpl3 setValue(com.lantevik.app.measurecontrol.ui.vm.UserInfoMainViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            this.value.onClickExitLog(view); 
        }
    }
    /**
     * Same pattern, forwarding to onClickLogout; btnLogout uses it.
     */
    public static class OnClickListenerImpl4 implements android.view.View.OnClickListener{
        private com.lantevik.app.measurecontrol.ui.vm.UserInfoMainViewModel value;
        public OnClickListenerImpl4 setValue(com.lantevik.app.measurecontrol.ui.vm.UserInfoMainViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            this.value.onClickLogout(view); 
        }
    }
    /**
     * Same pattern, forwarding to onClickBindWX; the bindWechat button uses it.
     */
    public static class OnClickListenerImpl5 implements android.view.View.OnClickListener{
        private com.lantevik.app.measurecontrol.ui.vm.UserInfoMainViewModel value;
        public OnClickListenerImpl5 setValue(com.lantevik.app.measurecontrol.ui.vm.UserInfoMainViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            this.value.onClickBindWX(view); 
        }
    }
    /**
     * Same pattern, forwarding to onClickUpdate; the modify button uses it.
     */
    public static class OnClickListenerImpl6 implements android.view.View.OnClickListener{
        private com.lantevik.app.measurecontrol.ui.vm.UserInfoMainViewModel value;
        public OnClickListenerImpl6 setValue(com.lantevik.app.measurecontrol.ui.vm.UserInfoMainViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            this.value.onClickUpdate(view); 
        }
    }
}
