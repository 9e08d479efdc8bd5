/*
 * Binds a navigation screen's views to a MainViewModel so that model values and click handlers
 * reach the screen. Setting a model registers it as observed slot 0 and marks bit 0x1 dirty, and
 * each model property change sets its own bit in mDirtyFlags. executeBindings then takes those
 * bits and reads only the model getters whose masks match. It updates only the matching views:
 * status texts, energy labels, the notice, the MAC address label, spacer visibility and click
 * listeners. All flag reads and writes go through synchronized(this), so setters on any thread and
 * the binding pass share one consistent bit set.
 */
package com.lantevik.app.measurecontrol.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lantevik.app.measurecontrol.R;

/**
 * Holds one layout variant's view references, passed up to NavigationContent2Binding, plus seven
 * extra bound containers and ten cached click listeners, all wired to a single MainViewModel
 * variable.
 */
public class NavigationContent2BindingSw480dpMdpiImpl extends NavigationContent2Binding  {

    /**
     * No included sub-layouts, so mapBindings has none to resolve.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps layout view IDs to slots in the bindings array, which reaches the views that carry
        // no binding expression by ID instead of by tag.
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 24 to 32 here match the bindings indices cast for appbar, battaryView, item_back
        // and the button and list fields in the constructor's super call.
        sViewsWithIds.put(R.id.appbar, 24);
        sViewsWithIds.put(R.id.battaryView, 25);
        sViewsWithIds.put(R.id.item_back, 26);
        sViewsWithIds.put(R.id.btn_data_export, 27);
        sViewsWithIds.put(R.id.btn_library, 28);
        sViewsWithIds.put(R.id.btn_new, 29);
        sViewsWithIds.put(R.id.btn_config, 30);
        sViewsWithIds.put(R.id.btn_data_process, 31);
        sViewsWithIds.put(R.id.massage_list, 32);
    }
    /**
     * Bound views that get listeners or visibility but have no field in the superclass, so they
     * are kept here.
     */
    @NonNull
    private final android.widget.RelativeLayout mboundView10;
    @NonNull
    private final android.widget.RelativeLayout mboundView11;
    @NonNull
    private final android.widget.RelativeLayout mboundView15;
    @NonNull
    private final android.widget.RelativeLayout mboundView16;
    @NonNull
    private final android.widget.RelativeLayout mboundView17;
    @NonNull
    private final androidx.legacy.widget.Space mboundView2;
    @NonNull
    private final android.widget.LinearLayout mboundView22;
    /**
     * One cached listener per model click handler, created on first need in executeBindings and
     * then reused, so a rebind only repoints its model instead of allocating.
     */
    @Nullable
    private OnClickListenerImpl mModelOnClickMoreAndroidViewViewOnClickListener;
    @Nullable
    private OnClickListenerImpl1 mModelOnClickAddAndroidViewViewOnClickListener;
    @Nullable
    private OnClickListenerImpl6 mModelOnClickConfigAndroidViewViewOnClickListener;
    @Nullable
    private OnClickListenerImpl7 mModelOnClickVideoAndroidViewViewOnClickListener;
    @Nullable
    private OnClickListenerImpl3 mModelOnClickDemandAndroidViewViewOnClickListener;
    @Nullable
    private OnClickListenerImpl5 mModelOnClickSystemSettingAndroidViewViewOnClickListener;
    @Nullable
    private OnClickListenerImpl8 mModelOnClickDataExportAndroidViewViewOnClickListener;
    @Nullable
    private OnClickListenerImpl9 mModelOnClickConnectAndroidViewViewOnClickListener;
    @Nullable
    private OnClickListenerImpl2 mModelOnClickFileLibAndroidViewViewOnClickListener;
    @Nullable
    private OnClickListenerImpl4 mModelOnClickInvitedAndroidViewViewOnClickListener;
    /**
     * Bit layout: 0x1 model replaced, 0x2 showBanner, 0x4 notice, 0x8 state, 0x10 energy, 0x20
     * energy1, 0x40 full invalidate; the constructor's invalidateAll overwrites this starting
     * value with 0x40.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public NavigationContent2BindingSw480dpMdpiImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 33 is the number of slots, indices 0 to 32, that mapBindings fills from the inflated
        // root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 33, sIncludes, sViewsWithIds));
    }
    /**
     * Takes the filled bindings array, hands the typed views to the superclass, then stores the
     * extra containers and schedules the first full binding.
     */
    private NavigationContent2BindingSw480dpMdpiImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 tells the base binding to reserve one observed-field slot, used by
        // updateRegistration(0, ...) for the model.
        super(bindingComponent, root, 1
            , (com.google.android.material.appbar.AppBarLayout) bindings[24]
            , (com.lantevik.app.measurecontrol.view.BattaryView) bindings[25]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[31]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[21]
            , (android.widget.LinearLayout) bindings[26]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (com.lantevik.app.measurecontrol.view.NoScrollListView) bindings[32]
            , (android.widget.TextView) bindings[23]
            , (com.lantevik.app.measurecontrol.widget.AlwaysMarqueeTextView) bindings[3]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[19]
            , (androidx.legacy.widget.Space) bindings[1]
            );
        // Clearing the tags after mapping leaves them free for other uses; root gets its binding
        // tag back through setRootTag below.
        this.btnConnect.setTag(null);
        this.btnElectricity.setTag(null);
        this.btnInvited.setTag(null);
        this.btnMy.setTag(null);
        this.btnStatus.setTag(null);
        this.btnVideo.setTag(null);
        this.electricQuantity.setTag(null);
        this.energy.setTag(null);
        this.lblMacAddress.setTag(null);
        this.lblelectricity.setTag(null);
        this.lblelectricity1.setTag(null);
        this.mboundView10 = (android.widget.RelativeLayout) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (android.widget.RelativeLayout) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView15 = (android.widget.RelativeLayout) bindings[15];
        this.mboundView15.setTag(null);
        this.mboundView16 = (android.widget.RelativeLayout) bindings[16];
        this.mboundView16.setTag(null);
        this.mboundView17 = (android.widget.RelativeLayout) bindings[17];
        this.mboundView17.setTag(null);
        this.mboundView2 = (androidx.legacy.widget.Space) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView22 = (android.widget.LinearLayout) bindings[22];
        this.mboundView22.setTag(null);
        this.more.setTag(null);
        this.notice.setTag(null);
        this.root.setTag(null);
        this.state.setTag(null);
        this.status.setTag(null);
        this.statusbarSpace.setTag(null);

        setRootTag(root);
        // Forces the first executeBindings to apply every expression, even before any model is
        // set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Replaces rather than ORs, since 0x40 alone already satisfies every mask in
        // executeBindings.
        synchronized(this) {
                mDirtyFlags = 0x40L;
        }
        // Schedules executeBindings instead of running it now.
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
        // 37: model
        if (37 == variableId) {
            setModel((com.lantevik.app.measurecontrol.ui.vm.MainViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable com.lantevik.app.measurecontrol.ui.vm.MainViewModel Model) {
        // Moves the slot-0 change listener from the previous model to this one; afterwards that
        // model's property changes arrive in onFieldChange with localFieldId 0.
        updateRegistration(0, Model);
        this.mModel = Model;
        synchronized(this) {
            // Bit 0x1 is in every group mask, so a new model, or null, refreshes all views on the
            // next pass.
            mDirtyFlags |= 0x1L;
        }
        // Tells anyone observing this binding that variable 37 changed.
        notifyPropertyChanged(37);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeModel((com.lantevik.app.measurecontrol.ui.vm.MainViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Turns a model property ID into its dirty bit; unlisted property IDs return false and cause
     * no rebind.
     */
    private boolean onChangeModel(com.lantevik.app.measurecontrol.ui.vm.MainViewModel Model, int fieldId) {
        // Field ID 0 means the whole model reported a change, so it is treated like a new model
        // and marks bit 0x1.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        // model.showBanner
        else if (fieldId == 49) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        // model.notice
        else if (fieldId == 39) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        // model.state
        else if (fieldId == 52) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        // model.energy
        else if (fieldId == 26) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        // model.energy1
        else if (fieldId == 27) {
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
            // Snapshot and clear under the lock, so a change arriving during this pass sets a
            // fresh bit and schedules another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String modelMacAddress = null;
        // Read once into a local so one pass uses the same model throughout; every getter below is
        // skipped when it is null and its local keeps its null or false default.
        com.lantevik.app.measurecontrol.ui.vm.MainViewModel model = mModel;
        OnClickListenerImpl1 modelOnClickAddAndroidViewViewOnClickListener = null;
        java.lang.String modelEnergy = null;
        OnClickListenerImpl6 ModelOnClickConfigAndroidViewViewOnClickListener = null;
        java.lang.String modelNotice = null;
        java.lang.String modelState = null;
        OnClickListenerImpl2 modelOnClickFileLibAndroidViewViewOnClickListener = null;
        OnClickListenerImpl5 modelOnClickSystemSettingAndroidViewViewOnClickListener = null;
        OnClickListenerImpl4 modelOnClickInvitedAndroidViewViewOnClickListener1 = null;
        OnClickListenerImpl modelOnClickMoreAndroidViewViewOnClickListener = null;
        OnClickListenerImpl3 modelOnClickDemandAndroidViewViewOnClickListener = null;
        OnClickListenerImpl8 modelOnClickDataExportAndroidViewViewOnClickListener = null;
        OnClickListenerImpl9 modelOnClickConnectAndroidViewViewOnClickListener = null;
        java.lang.String modelEnergy1 = null;
        // Defaults to 0, which is View.VISIBLE, matching the not-shown banner case when the model
        // is null.
        int modelShowBannerViewGONEViewVISIBLE = 0;
        boolean modelShowBanner = false;
        OnClickListenerImpl7 modelOnClickVideoAndroidViewViewOnClickListener = null;

        // 0x7f covers bits 0x1 to 0x40, so this skips all model reads when nothing is dirty.
        if ((dirtyFlags & 0x7fL) != 0) {


            // 0x41 means model replaced or full invalidate; the listeners and macAddress have no
            // bit of their own, so only those two cases refresh them.
            if ((dirtyFlags & 0x41L) != 0) {
                // Each listener is fetched from its cache field or created there, then pointed at
                // the current model.
                if (model != null) {
                    // read model.onClickMore(android.view.View)
                    modelOnClickMoreAndroidViewViewOnClickListener = (((mModelOnClickMoreAndroidViewViewOnClickListener == null) ? (mModelOnClickMoreAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mModelOnClickMoreAndroidViewViewOnClickListener).setValue(model));
                    // read model.onClickAdd(android.view.View)
                    modelOnClickAddAndroidViewViewOnClickListener = (((mModelOnClickAddAndroidViewViewOnClickListener == null) ? (mModelOnClickAddAndroidViewViewOnClickListener = new OnClickListenerImpl1()) : mModelOnClickAddAndroidViewViewOnClickListener).setValue(model));
                    // read model.onClickFileLib(android.view.View)
                    modelOnClickFileLibAndroidViewViewOnClickListener = (((mModelOnClickFileLibAndroidViewViewOnClickListener == null) ? (mModelOnClickFileLibAndroidViewViewOnClickListener = new OnClickListenerImpl2()) : mModelOnClickFileLibAndroidViewViewOnClickListener).setValue(model));
                    // read model.onClickDemand(android.view.View)
                    modelOnClickDemandAndroidViewViewOnClickListener = (((mModelOnClickDemandAndroidViewViewOnClickListener == null) ? (mModelOnClickDemandAndroidViewViewOnClickListener = new OnClickListenerImpl3()) : mModelOnClickDemandAndroidViewViewOnClickListener).setValue(model));
                    // read model.onClickInvited(android.view.View)
                    modelOnClickInvitedAndroidViewViewOnClickListener1 = (((mModelOnClickInvitedAndroidViewViewOnClickListener == null) ? (mModelOnClickInvitedAndroidViewViewOnClickListener = new OnClickListenerImpl4()) : mModelOnClickInvitedAndroidViewViewOnClickListener).setValue(model));
                    // read model.onClickSystemSetting(android.view.View)
                    modelOnClickSystemSettingAndroidViewViewOnClickListener = (((mModelOnClickSystemSettingAndroidViewViewOnClickListener == null) ? (mModelOnClickSystemSettingAndroidViewViewOnClickListener = new OnClickListenerImpl5()) : mModelOnClickSystemSettingAndroidViewViewOnClickListener).setValue(model));
                    // read model.onClickConfig(android.view.View)
                    ModelOnClickConfigAndroidViewViewOnClickListener = (((mModelOnClickConfigAndroidViewViewOnClickListener == null) ? (mModelOnClickConfigAndroidViewViewOnClickListener = new OnClickListenerImpl6()) : mModelOnClickConfigAndroidViewViewOnClickListener).setValue(model));
                    // read model.onClickVideo(android.view.View)
                    modelOnClickVideoAndroidViewViewOnClickListener = (((mModelOnClickVideoAndroidViewViewOnClickListener == null) ? (mModelOnClickVideoAndroidViewViewOnClickListener = new OnClickListenerImpl7()) : mModelOnClickVideoAndroidViewViewOnClickListener).setValue(model));
                    // read model.onClickDataExport(android.view.View)
                    modelOnClickDataExportAndroidViewViewOnClickListener = (((mModelOnClickDataExportAndroidViewViewOnClickListener == null) ? (mModelOnClickDataExportAndroidViewViewOnClickListener = new OnClickListenerImpl8()) : mModelOnClickDataExportAndroidViewViewOnClickListener).setValue(model));
                    // read model.onClickConnect(android.view.View)
                    modelOnClickConnectAndroidViewViewOnClickListener = (((mModelOnClickConnectAndroidViewViewOnClickListener == null) ? (mModelOnClickConnectAndroidViewViewOnClickListener = new OnClickListenerImpl9()) : mModelOnClickConnectAndroidViewViewOnClickListener).setValue(model));
                    // read model.macAddress
                    modelMacAddress = model.getMacAddress();
                }
            }


            // 0x51: energy bit, model replaced or full invalidate. Example: only 0x10 dirty gives
            // 0x10 & 0x51 = 0x10, so energy is read, while 0x10 & 0x49 = 0, so state is not.
            if ((dirtyFlags & 0x51L) != 0) {
                if (model != null) {
                    // read model.energy
                    modelEnergy = model.getEnergy();
                }
            }
            // 0x45 gathers the notice bit with the model and invalidate bits.
            if ((dirtyFlags & 0x45L) != 0) {
                if (model != null) {
                    // read model.notice
                    modelNotice = model.getNotice();
                }
            }
            // 0x43 covers the showBanner bit. With the banner shown the spacers get View.GONE (8);
            // with it hidden, or with no model, they get View.VISIBLE (0).
            if ((dirtyFlags & 0x43L) != 0) {
                if (model != null) {
                    // read model.showBanner
                    modelShowBanner = model.isShowBanner();
                }
                if ((dirtyFlags & 0x43L) != 0) {
                    if (modelShowBanner) {
                        dirtyFlags |= 0x100L;
                    }
                    else {
                        dirtyFlags |= 0x80L;
                    }
                }
                // the status bar spacers are hidden while the banner is shown
                modelShowBannerViewGONEViewVISIBLE = ((modelShowBanner) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            }
            // 0x49 gathers the state bit with the model and invalidate bits.
            if ((dirtyFlags & 0x49L) != 0) {
                if (model != null) {
                    // read model.state
                    modelState = model.getState();
                }
            }
            // 0x61 gathers the energy1 bit with the model and invalidate bits.
            if ((dirtyFlags & 0x61L) != 0) {
                if (model != null) {
                    // read model.energy1
                    modelEnergy1 = model.getEnergy1();
                }
            }
        }

        // Applies this listener and MAC group to its views under the same mask it was read with;
        // with a null model each gets the null local.
        if ((dirtyFlags & 0x41L) != 0) {

            // btnMy receives the onClickDemand listener and mboundView10 the onClickDataExport
            // listener below, as the names differ from the handlers.
            AppBindingAdpater.setOnClickListener(this.btnConnect, modelOnClickConnectAndroidViewViewOnClickListener);
            AppBindingAdpater.setOnClickListener(this.btnInvited, modelOnClickInvitedAndroidViewViewOnClickListener1);
            AppBindingAdpater.setOnClickListener(this.btnMy, modelOnClickDemandAndroidViewViewOnClickListener);
            AppBindingAdpater.setOnClickListener(this.btnVideo, modelOnClickVideoAndroidViewViewOnClickListener);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.lblMacAddress, modelMacAddress);
            AppBindingAdpater.setOnClickListener(this.mboundView10, modelOnClickDataExportAndroidViewViewOnClickListener);
            AppBindingAdpater.setOnClickListener(this.mboundView11, modelOnClickFileLibAndroidViewViewOnClickListener);
            AppBindingAdpater.setOnClickListener(this.mboundView15, modelOnClickAddAndroidViewViewOnClickListener);
            AppBindingAdpater.setOnClickListener(this.mboundView16, ModelOnClickConfigAndroidViewViewOnClickListener);
            AppBindingAdpater.setOnClickListener(this.mboundView17, modelOnClickSystemSettingAndroidViewViewOnClickListener);
            AppBindingAdpater.setOnClickListener(this.more, modelOnClickMoreAndroidViewViewOnClickListener);
        }
        // One energy string feeds four separate text views.
        if ((dirtyFlags & 0x51L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.btnElectricity, modelEnergy);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.electricQuantity, modelEnergy);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.energy, modelEnergy);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.lblelectricity, modelEnergy);
        }
        // One state string feeds three status text views.
        if ((dirtyFlags & 0x49L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.btnStatus, modelState);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.state, modelState);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.status, modelState);
        }
        if ((dirtyFlags & 0x61L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.lblelectricity1, modelEnergy1);
        }
        // Both spacers share one visibility value, so they are always shown or hidden together.
        if ((dirtyFlags & 0x43L) != 0) {

            this.mboundView2.setVisibility(modelShowBannerViewGONEViewVISIBLE);
            this.statusbarSpace.setVisibility(modelShowBannerViewGONEViewVISIBLE);
        }
        // The notice text is refreshed only for its own bit, a new model or a full invalidate.
        if ((dirtyFlags & 0x45L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.notice, modelNotice);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * Model whose onClickMore receives each click; replaced on every rebind through setValue.
         */
        private com.lantevik.app.measurecontrol.ui.vm.MainViewModel value;
        /**
         * Returns null when given null, so the caller receives no listener for an absent model
         * instead of one holding a null target.
         */
        public OnClickListenerImpl setValue(com.lantevik.app.measurecontrol.ui.vm.MainViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Passes the clicked view straight to the model handler.
            this.value.onClickMore(arg0); 
        }
    }
    /**
     * Forwards clicks to the model's onClickAdd; installed on mboundView15.
     */
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private com.lantevik.app.measurecontrol.ui.vm.MainViewModel value;
        public OnClickListenerImpl1 setValue(com.lantevik.app.measurecontrol.ui.vm.MainViewModel value) {
            this.value = value;
            // Yields null for a null model, as in every listener's setValue.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClickAdd(arg0); 
        }
    }
    /**
     * Forwards clicks to the model's onClickFileLib; installed on mboundView11.
     */
    public static class OnClickListenerImpl2 implements android.view.View.OnClickListener{
        private com.lantevik.app.measurecontrol.ui.vm.MainViewModel value;
        public OnClickListenerImpl2 setValue(com.lantevik.app.measurecontrol.ui.vm.MainViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClickFileLib(arg0); 
        }
    }
    /**
     * Forwards clicks to the model's onClickDemand; installed on btnMy.
     */
    public static class OnClickListenerImpl3 implements android.view.View.OnClickListener{
        private com.lantevik.app.measurecontrol.ui.vm.MainViewModel value;
        public OnClickListenerImpl3 setValue(com.lantevik.app.measurecontrol.ui.vm.MainViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClickDemand(arg0); 
        }
    }
    /**
     * Forwards clicks to the model's onClickInvited; installed on btnInvited.
     */
    public static class OnClickListenerImpl4 implements android.view.View.OnClickListener{
        private com.lantevik.app.measurecontrol.ui.vm.MainViewModel value;
        public OnClickListenerImpl4 setValue(com.lantevik.app.measurecontrol.ui.vm.MainViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClickInvited(arg0); 
        }
    }
    /**
     * Forwards clicks to the model's onClickSystemSetting; installed on mboundView17.
     */
    public static class OnClickListenerImpl5 implements android.view.View.OnClickListener{
        private com.lantevik.app.measurecontrol.ui.vm.MainViewModel value;
        public OnClickListenerImpl5 setValue(com.lantevik.app.measurecontrol.ui.vm.MainViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClickSystemSetting(arg0); 
        }
    }
    /**
     * Forwards clicks to the model's onClickConfig; installed on mboundView16.
     */
    public static class OnClickListenerImpl6 implements android.view.View.OnClickListener{
        private com.lantevik.app.measurecontrol.ui.vm.MainViewModel value;
        public OnClickListenerImpl6 setValue(com.lantevik.app.measurecontrol.ui.vm.MainViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClickConfig(arg0); 
        }
    }
    /**
     * Forwards clicks to the model's onClickVideo; installed on btnVideo.
     */
    public static class OnClickListenerImpl7 implements android.view.View.OnClickListener{
        private com.lantevik.app.measurecontrol.ui.vm.MainViewModel value;
        public OnClickListenerImpl7 setValue(com.lantevik.app.measurecontrol.ui.vm.MainViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClickVideo(arg0); 
        }
    }
    /**
     * Forwards clicks to the model's onClickDataExport; installed on mboundView10.
     */
    public static class OnClickListenerImpl8 implements android.view.View.OnClickListener{
        private com.lantevik.app.measurecontrol.ui.vm.MainViewModel value;
        public OnClickListenerImpl8 setValue(com.lantevik.app.measurecontrol.ui.vm.MainViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClickDataExport(arg0); 
        }
    }
    /**
     * Forwards clicks to the model's onClickConnect; installed on btnConnect.
     */
    public static class OnClickListenerImpl9 implements android.view.View.OnClickListener{
        private com.lantevik.app.measurecontrol.ui.vm.MainViewModel value;
        public OnClickListenerImpl9 setValue(com.lantevik.app.measurecontrol.ui.vm.MainViewModel value) {
            this.value = value;
            // A non-null result is this same cached instance, so repeated rebinds keep one
            // listener object per handler.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClickConnect(arg0); 
        }
    }
}
