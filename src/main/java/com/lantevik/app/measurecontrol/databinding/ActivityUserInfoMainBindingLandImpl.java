/*
 * Binds the landscape user-info layout to a UserInfoMainViewModel. It fills the profile texts and
 * avatar, shows or hides the phone and WeChat bind controls, the tips view and the progress view,
 * and connects seven click listeners to model methods. setModel registers the model as observed
 * field 0 and marks bit 0x1. Later property changes reach onFieldChange and onChangeModel, and
 * each one sets a single bit in mDirtyFlags. executeBindings takes and clears those bits under the
 * lock, re-reads only the properties whose mask overlaps them, and writes the results to the
 * views. Every mask contains 0x1 and 0x800, so a new model or invalidateAll refreshes everything.
 */
package com.lantevik.app.measurecontrol.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ActivityUserInfoMainBindingLandImpl extends ActivityUserInfoMainBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Views that have an id but no bound expression are mapped to the array slots 17 to 22.
        // The superclass constructor receives them only as plain references, for example avatar_bg
        // from slot 17 and toolBar from slot 22.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.lantevik.app.measurecontrol.R.id.avatar_bg, 17);
        sViewsWithIds.put(com.lantevik.app.measurecontrol.R.id.ll1, 18);
        sViewsWithIds.put(com.lantevik.app.measurecontrol.R.id.ll2, 19);
        sViewsWithIds.put(com.lantevik.app.measurecontrol.R.id.ll3, 20);
        sViewsWithIds.put(com.lantevik.app.measurecontrol.R.id.avatar_container, 21);
        sViewsWithIds.put(com.lantevik.app.measurecontrol.R.id.toolBar, 22);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout rootFrame;
    /**
     * These three views are kept only in this class and come from slots 15, 16 and 3 of the
     * bindings array. Bound expressions write to them, but the superclass does not expose them.
     */
    @NonNull
    private final android.widget.TextView tipsView;
    @NonNull
    private final android.widget.TextView progressView;
    @NonNull
    private final android.widget.ImageView wechatIcon;
    // listeners
    @Nullable
    private OnClickListenerImpl mModelOnClickMsgAndroidViewViewOnClickListener;
    /**
     * Each listener field starts null, is created on the first bind that has a model, and is then
     * reused. Later binds only swap its model reference.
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
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * mapBindings walks the root view and fills an array of 23 slots, one for each bound or
     * id-bearing view. The private constructor below then casts each slot to its widget type.
     */
    public ActivityUserInfoMainBindingLandImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }
    private ActivityUserInfoMainBindingLandImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the local field count, because the model is the only observable this binding
        // tracks. The views must be passed in the superclass constructor's parameter order, so
        // each slot index has to match that order.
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
        // mapBindings found these views through their layout tags. The tags are cleared here so
        // the views carry no leftover binding tags.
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
        this.rootFrame = (android.widget.FrameLayout) bindings[0];
        this.rootFrame.setTag(null);
        this.tipsView = (android.widget.TextView) bindings[15];
        this.tipsView.setTag(null);
        this.progressView = (android.widget.TextView) bindings[16];
        this.progressView.setTag(null);
        this.wechatIcon = (android.widget.ImageView) bindings[3];
        this.wechatIcon.setTag(null);
        this.modify.setTag(null);
        this.nickname.setTag(null);
        this.realname.setTag(null);
        // setRootTag links the root view to this binding. invalidateAll then schedules the first
        // full bind.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The flags are assigned rather than ORed, which replaces the initial all-ones
                // value with 0x800 alone. That bit is in every mask that executeBindings checks.
                mDirtyFlags = 0x800L;
        }
        // A rebind is requested outside the lock, so only the flag write is synchronized.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any set bit means executeBindings still has work. Because executeBindings clears the
        // flags under this same lock, the answer reflects a consistent snapshot.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Any variable id other than 37 is reported back as not set, and this binding is left
        // unchanged.
        boolean variableSet = true;
        // 37 is the id of the model variable
        if (37 == variableId) {
            setModel((com.lantevik.app.measurecontrol.ui.vm.UserInfoMainViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setModel(@Nullable com.lantevik.app.measurecontrol.ui.vm.UserInfoMainViewModel Model) {
        // Registering under local field 0 makes later property notifications from this model
        // arrive in onFieldChange with localFieldId 0. Passing null unregisters the previous
        // model.
        updateRegistration(0, Model);
        this.mModel = Model;
        synchronized(this) {
            // Bit 0x1 is in every mask, so swapping the model re-reads every property and
            // reassigns every listener.
            mDirtyFlags |= 0x1L;
        }
        // This notifies observers of the binding itself, using the same id 37 that setVariable
        // accepts.
        notifyPropertyChanged(37);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            // Only local field 0 exists, so notifications from any other local id are ignored.
            case 0 :
                return onChangeModel((com.lantevik.app.measurecontrol.ui.vm.UserInfoMainViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModel(com.lantevik.app.measurecontrol.ui.vm.UserInfoMainViewModel Model, int fieldId) {
        // fieldId 0 means the whole object changed and sets 0x1, the same bit setModel uses. The
        // other ids each set one bit: 38→0x2 nickname, 45→0x4 realname, 55→0x8 wechatBinded,
        // 9→0x10 companyName, 1→0x20 address, 19→0x40 email, 43→0x80 phoneBinded, 2→0x100 avatar,
        // 51→0x200 showTips and 44→0x400 progress.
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
        else if (fieldId == 55) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 9) {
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
        else if (fieldId == 19) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == 43) {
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
        else if (fieldId == 51) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        else if (fieldId == 44) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        // An unknown fieldId returns false and marks nothing dirty, so no rebind follows.
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and zeroed in one synchronized step. A change that arrives while
        // the views are being written sets fresh bits, and those bits lead to another pass instead
        // of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String modelAddress = null;
        android.view.View.OnClickListener modelOnClickMsgAndroidViewViewOnClickListener = null;
        boolean modelPhoneBinded = false;
        android.view.View.OnClickListener modelOnClickBindPhoneAndroidViewViewOnClickListener = null;
        java.lang.String modelCompany = null;
        android.view.View.OnClickListener modelOnClickWalletAndroidViewViewOnClickListener = null;
        boolean modelShowTips = false;
        android.view.View.OnClickListener modelOnClickExitLogAndroidViewViewOnClickListener = null;
        // The model is read once into a local, so a setModel call from another thread cannot
        // switch models halfway through this pass.
        com.lantevik.app.measurecontrol.ui.vm.UserInfoMainViewModel model = mModel;
        int modelProgressColor = 0;
        android.view.View.OnClickListener modelOnClickLogoutAndroidViewViewOnClickListener = null;
        boolean modelWechatBinded = false;
        int modelWechatBindedViewGONEViewVISIBLE = 0;
        int modelShowTipsViewVISIBLEViewGONE = 0;
        java.lang.String modelAvatar = null;
        java.lang.String modelEmail = null;
        java.lang.String modelProgress = null;
        java.lang.String modelRealname = null;
        int modelPhoneBindedViewGONEViewVISIBLE = 0;
        int modelWechatBindedViewVISIBLEViewGONE = 0;
        android.view.View.OnClickListener modelOnClickBindWXAndroidViewViewOnClickListener = null;
        java.lang.String modelNickname = null;
        android.view.View.OnClickListener modelOnClickUpdateAndroidViewViewOnClickListener = null;

        // 0xfff covers bits 0x1 through 0x800. If none are set, no model property is read, and
        // each view-update block below is skipped as well.
        if ((dirtyFlags & 0xfffL) != 0) {


            // Example: with dirtyFlags equal to 0x80 from fieldId 43, only this block and its
            // matching update of the bindPhone visibility run.
            if ((dirtyFlags & 0x881L) != 0) {

                    // With a null model, phoneBinded stays false and the bind-phone button ends up
                    // VISIBLE.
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


                    // read model.phoneBinded ? View.GONE : View.VISIBLE
                    modelPhoneBindedViewGONEViewVISIBLE = ((modelPhoneBinded) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            }
            // address is re-read on bit 0x20, or on a new model or full invalidation.
            if ((dirtyFlags & 0x821L) != 0) {

                    if (model != null) {
                        // read model.address
                        modelAddress = model.getAddress();
                    }
            }
            // companyName is re-read on bit 0x10, or on a new model or full invalidation.
            if ((dirtyFlags & 0x811L) != 0) {

                    if (model != null) {
                        // read model.companyName
                        modelCompany = model.getCompanyName();
                    }
            }
            // Only a new model (0x1) or invalidateAll (0x800) enters this block. No per-field bit
            // refreshes the listeners or progressColor, so a change to progressColor alone is not
            // picked up here.
            if ((dirtyFlags & 0x801L) != 0) {

                    // The listener is created if needed, then given the model. setValue returns
                    // the listener itself, or null when the model is null.
                    if (model != null) {
                        // read model.onClickMsg(android.view.View)
                        modelOnClickMsgAndroidViewViewOnClickListener = (((mModelOnClickMsgAndroidViewViewOnClickListener == null) ? (mModelOnClickMsgAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mModelOnClickMsgAndroidViewViewOnClickListener).setValue(model));
                    }

                    if (model != null) {
                        // read model.onClickBindPhone(android.view.View)
                        modelOnClickBindPhoneAndroidViewViewOnClickListener = (((mModelOnClickBindPhoneAndroidViewViewOnClickListener == null) ? (mModelOnClickBindPhoneAndroidViewViewOnClickListener = new OnClickListenerImpl1()) : mModelOnClickBindPhoneAndroidViewViewOnClickListener).setValue(model));
                    }

                    if (model != null) {
                        // read model.onClickWallet(android.view.View)
                        modelOnClickWalletAndroidViewViewOnClickListener = (((mModelOnClickWalletAndroidViewViewOnClickListener == null) ? (mModelOnClickWalletAndroidViewViewOnClickListener = new OnClickListenerImpl2()) : mModelOnClickWalletAndroidViewViewOnClickListener).setValue(model));
                    }

                    if (model != null) {
                        // read model.onClickExitLog(android.view.View)
                        modelOnClickExitLogAndroidViewViewOnClickListener = (((mModelOnClickExitLogAndroidViewViewOnClickListener == null) ? (mModelOnClickExitLogAndroidViewViewOnClickListener = new OnClickListenerImpl3()) : mModelOnClickExitLogAndroidViewViewOnClickListener).setValue(model));
                    }

                    if (model != null) {
                        // read model.onClickLogout(android.view.View)
                        modelOnClickLogoutAndroidViewViewOnClickListener = (((mModelOnClickLogoutAndroidViewViewOnClickListener == null) ? (mModelOnClickLogoutAndroidViewViewOnClickListener = new OnClickListenerImpl4()) : mModelOnClickLogoutAndroidViewViewOnClickListener).setValue(model));
                    }

                    // If the model is null, the color stays 0 and that value is applied to
                    // progressView.
                    if (model != null) {
                        // read model.progressColor
                        modelProgressColor = model.getProgressColor();
                    }

                    if (model != null) {
                        // read model.onClickBindWX(android.view.View)
                        modelOnClickBindWXAndroidViewViewOnClickListener = (((mModelOnClickBindWXAndroidViewViewOnClickListener == null) ? (mModelOnClickBindWXAndroidViewViewOnClickListener = new OnClickListenerImpl5()) : mModelOnClickBindWXAndroidViewViewOnClickListener).setValue(model));
                    }

                    if (model != null) {
                        // read model.onClickUpdate(android.view.View)
                        modelOnClickUpdateAndroidViewViewOnClickListener = (((mModelOnClickUpdateAndroidViewViewOnClickListener == null) ? (mModelOnClickUpdateAndroidViewViewOnClickListener = new OnClickListenerImpl6()) : mModelOnClickUpdateAndroidViewViewOnClickListener).setValue(model));
                    }
            }
            if ((dirtyFlags & 0x901L) != 0) {

                    if (model != null) {
                        // read model.avatar
                        modelAvatar = model.getAvatar();
                    }
            }
            // email is re-read on bit 0x40, or on a new model or full invalidation.
            if ((dirtyFlags & 0x841L) != 0) {

                    if (model != null) {
                        // read model.email
                        modelEmail = model.getEmail();
                    }
            }
            // realname is re-read on bit 0x4, or on a new model or full invalidation.
            if ((dirtyFlags & 0x805L) != 0) {

                    if (model != null) {
                        // read model.realname
                        modelRealname = model.getRealname();
                    }
            }
            // One flag drives two opposite visibilities. When wechatBinded is true, the bind
            // button is GONE and the WeChat icon is VISIBLE, and the reverse holds when it is
            // false.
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


                    // read model.wechatBinded ? View.GONE : View.VISIBLE
                    modelWechatBindedViewGONEViewVISIBLE = ((modelWechatBinded) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                    // read model.wechatBinded ? View.VISIBLE : View.GONE
                    modelWechatBindedViewVISIBLEViewGONE = ((modelWechatBinded) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // progress text is re-read on bit 0x400, or on a new model or full invalidation.
            if ((dirtyFlags & 0xc01L) != 0) {

                    if (model != null) {
                        // read model.progress
                        modelProgress = model.getProgress();
                    }
            }
            // When showTips is true, tipsView is VISIBLE. When it is false or the model is null,
            // tipsView is GONE.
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


                    // read model.showTips ? View.VISIBLE : View.GONE
                    modelShowTipsViewVISIBLEViewGONE = ((modelShowTips) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // nickname is re-read on bit 0x2, or on a new model or full invalidation.
            if ((dirtyFlags & 0x803L) != 0) {

                    if (model != null) {
                        // read model.nickname
                        modelNickname = model.getNickname();
                    }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x821L) != 0) {

            // The view writes below reuse the same masks as the reads above, so each view is
            // updated only if its value was recomputed in this pass.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.address, modelAddress);
        }
        if ((dirtyFlags & 0x901L) != 0) {

            // The avatar value goes through the app's own adapter together with two zero
            // arguments. The adapter's body is not part of this code.
            AppBindingAdpater.image(this.avatar, modelAvatar, 0, 0);
        }
        if ((dirtyFlags & 0x801L) != 0) {

            // All seven listeners are set together. With a null model, each local is still null,
            // so the adapter is given null for every button.
            AppBindingAdpater.setOnClickListener(this.bindPhone, modelOnClickBindPhoneAndroidViewViewOnClickListener);
            AppBindingAdpater.setOnClickListener(this.bindWechat, modelOnClickBindWXAndroidViewViewOnClickListener);
            AppBindingAdpater.setOnClickListener(this.btnExitLog, modelOnClickExitLogAndroidViewViewOnClickListener);
            AppBindingAdpater.setOnClickListener(this.btnLogout, modelOnClickLogoutAndroidViewViewOnClickListener);
            AppBindingAdpater.setOnClickListener(this.btnMsg, modelOnClickMsgAndroidViewViewOnClickListener);
            AppBindingAdpater.setOnClickListener(this.btnWallet, modelOnClickWalletAndroidViewViewOnClickListener);
            // The progress color is applied in the listener block because it is read under the
            // same 0x801 mask.
            this.progressView.setTextColor(modelProgressColor);
            AppBindingAdpater.setOnClickListener(this.modify, modelOnClickUpdateAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0x881L) != 0) {

            // The result uses GONE rather than INVISIBLE, so a hidden bind-phone button takes up
            // no layout space.
            this.bindPhone.setVisibility(modelPhoneBindedViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x809L) != 0) {

            // Both WeChat views are written in the same block, which keeps them opposite to each
            // other on every bind.
            this.bindWechat.setVisibility(modelWechatBindedViewGONEViewVISIBLE);
            this.wechatIcon.setVisibility(modelWechatBindedViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x811L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.company, modelCompany);
        }
        if ((dirtyFlags & 0x841L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.email, modelEmail);
        }
        if ((dirtyFlags & 0xa01L) != 0) {

            // tipsView toggles between VISIBLE and GONE according to showTips.
            this.tipsView.setVisibility(modelShowTipsViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0xc01L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.progressView, modelProgress);
        }
        // nickname text is set only when bit 0x2, 0x1 or 0x800 is present.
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
         * The model is held here so one listener instance can be rebound to a new model without
         * being recreated.
         */
        private com.lantevik.app.measurecontrol.ui.vm.UserInfoMainViewModel value;
        public OnClickListenerImpl setValue(com.lantevik.app.measurecontrol.ui.vm.UserInfoMainViewModel value) {
            this.value = value;
            // Returning null when the model is null lets the caller pass a null listener straight
            // to the view.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // The click is forwarded with the clicked view. There is no null check, so this
            // listener must only be installed when its model is non-null, which setValue ensures.
            this.value.onClickMsg(arg0); 
        }
    }
    /**
     * This class follows the same pattern and forwards clicks to onClickBindPhone.
     */
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private com.lantevik.app.measurecontrol.ui.vm.UserInfoMainViewModel value;
        public OnClickListenerImpl1 setValue(com.lantevik.app.measurecontrol.ui.vm.UserInfoMainViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClickBindPhone(arg0); 
        }
    }
    /**
     * This class follows the same pattern and forwards clicks to onClickWallet.
     */
    public static class OnClickListenerImpl2 implements android.view.View.OnClickListener{
        private com.lantevik.app.measurecontrol.ui.vm.UserInfoMainViewModel value;
        public OnClickListenerImpl2 setValue(com.lantevik.app.measurecontrol.ui.vm.UserInfoMainViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClickWallet(arg0); 
        }
    }
    /**
     * This class follows the same pattern and forwards clicks to onClickExitLog.
     */
    public static class OnClickListenerImpl3 implements android.view.View.OnClickListener{
        private com.lantevik.app.measurecontrol.ui.vm.UserInfoMainViewModel value;
        public OnClickListenerImpl3 setValue(com.lantevik.app.measurecontrol.ui.vm.UserInfoMainViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClickExitLog(arg0); 
        }
    }
    /**
     * This class follows the same pattern and forwards clicks to onClickLogout.
     */
    public static class OnClickListenerImpl4 implements android.view.View.OnClickListener{
        private com.lantevik.app.measurecontrol.ui.vm.UserInfoMainViewModel value;
        public OnClickListenerImpl4 setValue(com.lantevik.app.measurecontrol.ui.vm.UserInfoMainViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClickLogout(arg0); 
        }
    }
    /**
     * This class follows the same pattern and forwards clicks to onClickBindWX.
     */
    public static class OnClickListenerImpl5 implements android.view.View.OnClickListener{
        private com.lantevik.app.measurecontrol.ui.vm.UserInfoMainViewModel value;
        public OnClickListenerImpl5 setValue(com.lantevik.app.measurecontrol.ui.vm.UserInfoMainViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClickBindWX(arg0); 
        }
    }
    /**
     * This class follows the same pattern and forwards clicks to onClickUpdate.
     */
    public static class OnClickListenerImpl6 implements android.view.View.OnClickListener{
        private com.lantevik.app.measurecontrol.ui.vm.UserInfoMainViewModel value;
        public OnClickListenerImpl6 setValue(com.lantevik.app.measurecontrol.ui.vm.UserInfoMainViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClickUpdate(arg0); 
        }
    }
}
