/*
 * Binds a MainViewModel to the views of NavigationContentBinding. The view fields are filled from
 * the mapped layout. The binding then keeps the state, energy, notice, MAC address and
 * banner-visibility views in step with the model, and routes ten click targets to model handlers.
 * setModel and onChangeModel record what changed as bits in mDirtyFlags and request a rebind.
 * executeBindings later takes and clears those bits under the lock, reads only the model values
 * whose bits are set, and writes only the matching views. Each nested listener class forwards one
 * click to one model method, and each is kept per binding so that a model swap only retargets it.
 */
package com.lantevik.app.measurecontrol.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lantevik.app.measurecontrol.R;

public class NavigationContentBindingSw600dpImpl extends NavigationContentBinding  {

    /**
     * A null include table means the layout has no included sub-layouts for mapBindings to
     * resolve.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots 23 to 31 of the bindings array: these views carry an id but no
     * binding expression, so mapBindings finds them by id.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.appbar, 23);
        sViewsWithIds.put(R.id.battaryView, 24);
        sViewsWithIds.put(R.id.item_back, 25);
        sViewsWithIds.put(R.id.btn_connect, 26);
        sViewsWithIds.put(R.id.btn_config, 27);
        sViewsWithIds.put(R.id.btn_electricity, 28);
        sViewsWithIds.put(R.id.btn_library, 29);
        sViewsWithIds.put(R.id.btn_data_process, 30);
        sViewsWithIds.put(R.id.massage_list, 31);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView11;
    @NonNull
    private final android.widget.RelativeLayout mboundView13;
    @NonNull
    private final android.widget.RelativeLayout mboundView17;
    @NonNull
    private final androidx.legacy.widget.Space mboundView2;
    @NonNull
    private final android.widget.LinearLayout mboundView21;
    @NonNull
    private final android.widget.RelativeLayout mboundView6;
    // variables
    @Nullable
    private OnClickListenerImpl mModelOnClickMoreAndroidViewViewOnClickListener;
    @Nullable
    private OnClickListenerImpl1 mModelOnClickAddAndroidViewViewOnClickListener;
    @Nullable
    private OnClickListenerImpl2 mModelOnClickFileLibAndroidViewViewOnClickListener;
    @Nullable
    private OnClickListenerImpl3 mModelOnClickDemandAndroidViewViewOnClickListener;
    @Nullable
    private OnClickListenerImpl4 mModelOnClickInvitedAndroidViewViewOnClickListener;
    @Nullable
    private OnClickListenerImpl5 mModelOnClickSystemSettingAndroidViewViewOnClickListener;
    @Nullable
    private OnClickListenerImpl6 mModelOnClickConfigAndroidViewViewOnClickListener;
    @Nullable
    private OnClickListenerImpl7 mModelOnClickVideoAndroidViewViewOnClickListener;
    @Nullable
    private OnClickListenerImpl8 mModelOnClickDataExportAndroidViewViewOnClickListener;
    @Nullable
    private OnClickListenerImpl9 mModelOnClickConnectAndroidViewViewOnClickListener;
    // bitmask of bindings that still have to be executed
    private long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * mapBindings walks the view tree under root and fills a 32-slot array, slots 0 to 22 from
     * views the layout marks for binding and 23 to 31 from sViewsWithIds.
     */
    public NavigationContentBindingSw600dpImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 32, sIncludes, sViewsWithIds));
    }
    private NavigationContentBindingSw600dpImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observable local fields; the model is registered in slot 0 by
        // setModel. Each cast picks a slot for one base-class field, so a wrong index hands the
        // field the wrong view or throws ClassCastException.
        super(bindingComponent, root, 1
            , (com.google.android.material.appbar.AppBarLayout) bindings[23]
            , (com.lantevik.app.measurecontrol.view.BattaryView) bindings[24]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[26]
            , (android.widget.RelativeLayout) bindings[10]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[12]
            , (android.widget.LinearLayout) bindings[25]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[7]
            , (com.lantevik.app.measurecontrol.view.NoScrollListView) bindings[31]
            , (android.widget.TextView) bindings[22]
            , (com.lantevik.app.measurecontrol.widget.AlwaysMarqueeTextView) bindings[3]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[20]
            , (androidx.legacy.widget.Space) bindings[1]
            );
        // The tags were only markers for mapBindings, and once the views are captured in fields
        // they are cleared.
        this.btnDataExport.setTag(null);
        this.btnInvited.setTag(null);
        this.btnMy.setTag(null);
        this.btnNew.setTag(null);
        this.btnStatus.setTag(null);
        this.btnVideo.setTag(null);
        this.electricQuantity.setTag(null);
        this.energy.setTag(null);
        this.lblMacAddress.setTag(null);
        this.lblelectricity.setTag(null);
        this.lblelectricity1.setTag(null);
        // Views with bindings that the base class does not expose are kept in private fields here.
        this.mboundView11 = (android.widget.RelativeLayout) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView13 = (android.widget.RelativeLayout) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView17 = (android.widget.RelativeLayout) bindings[17];
        this.mboundView17.setTag(null);
        this.mboundView2 = (androidx.legacy.widget.Space) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView21 = (android.widget.LinearLayout) bindings[21];
        this.mboundView21.setTag(null);
        this.mboundView6 = (android.widget.RelativeLayout) bindings[6];
        this.mboundView6.setTag(null);
        this.more.setTag(null);
        this.notice.setTag(null);
        this.root.setTag(null);
        this.state.setTag(null);
        this.status.setTag(null);
        this.statusbarSpace.setTag(null);
        // Storing this binding on the root view lets it be found again from that view later.
        setRootTag(root);
        // Marks every view dirty and schedules the first executeBindings, so the views are filled
        // even before a model is set.
        invalidateAll();
    }

    /**
     * Replaces rather than ORs the flags with 0x40; that bit is part of every view group's mask
     * (0x41, 0x43, 0x45, 0x49, 0x51, 0x61), so the next pass rewrites every view.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    /**
     * Stays true from any recorded change until executeBindings takes and clears the flags.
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
     * 37 is the model variable's id; any other id leaves the binding unchanged and reports false.
     */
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

    /**
     * updateRegistration(0, ...) moves the property-change listener from the old model to the new
     * one, so that its notifications arrive in onFieldChange as local field 0. Bit 0x1 makes the
     * next pass reread every model value; with a null model, the views get null text, visible
     * spacers and null listeners.
     */
    @Override
    public void setModel(@Nullable com.lantevik.app.measurecontrol.ui.vm.MainViewModel Model) {
        updateRegistration(0, Model);
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(37);
        super.requestRebind();
    }

    /**
     * Only local field 0, the model, is registered; any other id yields false and no rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeModel((com.lantevik.app.measurecontrol.ui.vm.MainViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Turns a model property id into a dirty bit: 0 (all) to 0x1, showBanner 49 to 0x2, notice 39
     * to 0x4, state 52 to 0x8, energy 26 to 0x10 and energy1 27 to 0x20. Unknown ids return false.
     * Because 0x1 is in every mask, an all-properties notification refreshes every view.
     */
    private boolean onChangeModel(com.lantevik.app.measurecontrol.ui.vm.MainViewModel Model, int fieldId) {
        // all properties
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        // showBanner
        else if (fieldId == 49) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        // notice
        else if (fieldId == 39) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        // state
        else if (fieldId == 52) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        // energy
        else if (fieldId == 26) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        // energy1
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
        // Taking and clearing the flags in one locked step means a change that arrives during this
        // pass sets new bits for a later pass instead of being erased.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String modelState = null;
        int modelShowBannerViewGONEViewVISIBLE = 0;
        android.view.View.OnClickListener modelOnClickMoreAndroidViewViewOnClickListener = null;
        boolean modelShowBanner = false;
        java.lang.String modelEnergy1 = null;
        java.lang.String modelEnergy = null;
        java.lang.String modelNotice = null;
        android.view.View.OnClickListener modelOnClickAddAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener modelOnClickFileLibAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener modelOnClickDemandAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener modelOnClickInvitedAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener modelOnClickSystemSettingAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener modelOnClickConfigAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener modelOnClickVideoAndroidViewViewOnClickListener = null;
        java.lang.String modelMacAddress = null;
        android.view.View.OnClickListener modelOnClickDataExportAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener modelOnClickConnectAndroidViewViewOnClickListener = null;
        // One read of mModel gives the whole pass a single model reference, even if setModel
        // replaces the field meanwhile.
        com.lantevik.app.measurecontrol.ui.vm.MainViewModel model = mModel;

        // 0x7f covers bits 0x1 to 0x40; when none is set, no model value is read.
        if ((dirtyFlags & 0x7fL) != 0) {


            // Listeners and the MAC address are read only on bit 0x1 (model replaced or all
            // properties) or 0x40 (invalidateAll); no single-property bit covers them. For
            // example, an energy change sets 0x10, and 0x10 & 0x41 is 0, so this block is skipped.
            // With a null model the locals stay null.
            if (((dirtyFlags & 0x41L) != 0) && (model != null)) {
                // read model::onClickMore
                OnClickListenerImpl temp0 = mModelOnClickMoreAndroidViewViewOnClickListener;
                // Each listener is created on first use and kept; setValue points it at the
                // current model and returns the same instance, so clicks reach the latest model.
                if (temp0 == null) {
                    temp0 = new OnClickListenerImpl();
                    mModelOnClickMoreAndroidViewViewOnClickListener = temp0;
                }
                modelOnClickMoreAndroidViewViewOnClickListener = temp0.setValue(model);
                // read model::onClickAdd
                OnClickListenerImpl1 temp1 = mModelOnClickAddAndroidViewViewOnClickListener;
                if (temp1 == null) {
                    temp1 = new OnClickListenerImpl1();
                    mModelOnClickAddAndroidViewViewOnClickListener = temp1;
                }
                modelOnClickAddAndroidViewViewOnClickListener = temp1.setValue(model);
                // read model::onClickFileLib
                OnClickListenerImpl2 temp2 = mModelOnClickFileLibAndroidViewViewOnClickListener;
                if (temp2 == null) {
                    temp2 = new OnClickListenerImpl2();
                    mModelOnClickFileLibAndroidViewViewOnClickListener = temp2;
                }
                modelOnClickFileLibAndroidViewViewOnClickListener = temp2.setValue(model);
                // read model::onClickDemand
                OnClickListenerImpl3 temp3 = mModelOnClickDemandAndroidViewViewOnClickListener;
                if (temp3 == null) {
                    temp3 = new OnClickListenerImpl3();
                    mModelOnClickDemandAndroidViewViewOnClickListener = temp3;
                }
                modelOnClickDemandAndroidViewViewOnClickListener = temp3.setValue(model);
                // read model::onClickInvited
                OnClickListenerImpl4 temp4 = mModelOnClickInvitedAndroidViewViewOnClickListener;
                if (temp4 == null) {
                    temp4 = new OnClickListenerImpl4();
                    mModelOnClickInvitedAndroidViewViewOnClickListener = temp4;
                }
                modelOnClickInvitedAndroidViewViewOnClickListener = temp4.setValue(model);
                // read model::onClickSystemSetting
                OnClickListenerImpl5 temp5 = mModelOnClickSystemSettingAndroidViewViewOnClickListener;
                if (temp5 == null) {
                    temp5 = new OnClickListenerImpl5();
                    mModelOnClickSystemSettingAndroidViewViewOnClickListener = temp5;
                }
                modelOnClickSystemSettingAndroidViewViewOnClickListener = temp5.setValue(model);
                // read model::onClickConfig
                OnClickListenerImpl6 temp6 = mModelOnClickConfigAndroidViewViewOnClickListener;
                if (temp6 == null) {
                    temp6 = new OnClickListenerImpl6();
                    mModelOnClickConfigAndroidViewViewOnClickListener = temp6;
                }
                modelOnClickConfigAndroidViewViewOnClickListener = temp6.setValue(model);
                // read model::onClickVideo
                OnClickListenerImpl7 temp7 = mModelOnClickVideoAndroidViewViewOnClickListener;
                if (temp7 == null) {
                    temp7 = new OnClickListenerImpl7();
                    mModelOnClickVideoAndroidViewViewOnClickListener = temp7;
                }
                modelOnClickVideoAndroidViewViewOnClickListener = temp7.setValue(model);
                // read model::onClickDataExport
                OnClickListenerImpl8 temp8 = mModelOnClickDataExportAndroidViewViewOnClickListener;
                if (temp8 == null) {
                    temp8 = new OnClickListenerImpl8();
                    mModelOnClickDataExportAndroidViewViewOnClickListener = temp8;
                }
                modelOnClickDataExportAndroidViewViewOnClickListener = temp8.setValue(model);
                // read model::onClickConnect
                OnClickListenerImpl9 temp9 = mModelOnClickConnectAndroidViewViewOnClickListener;
                if (temp9 == null) {
                    temp9 = new OnClickListenerImpl9();
                    mModelOnClickConnectAndroidViewViewOnClickListener = temp9;
                }
                modelOnClickConnectAndroidViewViewOnClickListener = temp9.setValue(model);
                // read model.getMacAddress()
                modelMacAddress = model.getMacAddress();
            }

            // 0x51 is model (0x1), energy (0x10) and invalidate (0x40). For example, property 26
            // sets 0x10, and 0x10 & 0x51 = 0x10, so getEnergy() is read again.
            if (((dirtyFlags & 0x51L) != 0) && (model != null)) {
                // read model.getEnergy()
                modelEnergy = model.getEnergy();
            }

            // 0x45 is model (0x1), notice (0x4) and invalidate (0x40).
            if (((dirtyFlags & 0x45L) != 0) && (model != null)) {
                // read model.getNotice()
                modelNotice = model.getNotice();
            }

            // 0x43 is model (0x1), showBanner (0x2) and invalidate (0x40). Unlike the other
            // blocks, this one runs with a null model, which leaves modelShowBanner false.
            if ((dirtyFlags & 0x43L) != 0) {

                if (model != null) {
                    // read model.isShowBanner()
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
                // The mapping is inverted: showBanner true hides the spacers with GONE, and false
                // or a null model shows them with VISIBLE.
                if (modelShowBanner) {
                    modelShowBannerViewGONEViewVISIBLE = android.view.View.GONE;
                } else {
                    modelShowBannerViewGONEViewVISIBLE = android.view.View.VISIBLE;
                }
            }

            // 0x61 is model (0x1), energy1 (0x20) and invalidate (0x40).
            if (((dirtyFlags & 0x61L) != 0) && (model != null)) {
                // read model.getEnergy1()
                modelEnergy1 = model.getEnergy1();
            }

            // 0x49 is model (0x1), state (0x8) and invalidate (0x40).
            if (((dirtyFlags & 0x49L) != 0) && (model != null)) {
                // read model.getState()
                modelState = model.getState();
            }
        }
        // Each view write uses the same mask as its read. Writing a view in a pass that skipped
        // the read would overwrite it with the local's default value.
        if ((dirtyFlags & 0x41L) != 0) {

            // The pairing does not follow the view names: btnMy gets onClickDemand, btnNew gets
            // onClickAdd, mboundView11 gets onClickConfig, mboundView13 gets onClickFileLib,
            // mboundView17 gets onClickSystemSetting and mboundView6 gets onClickConnect.
            AppBindingAdpater.setOnClickListener(this.btnDataExport, modelOnClickDataExportAndroidViewViewOnClickListener);
            AppBindingAdpater.setOnClickListener(this.btnInvited, modelOnClickInvitedAndroidViewViewOnClickListener);
            AppBindingAdpater.setOnClickListener(this.btnMy, modelOnClickDemandAndroidViewViewOnClickListener);
            AppBindingAdpater.setOnClickListener(this.btnNew, modelOnClickAddAndroidViewViewOnClickListener);
            AppBindingAdpater.setOnClickListener(this.btnVideo, modelOnClickVideoAndroidViewViewOnClickListener);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.lblMacAddress, modelMacAddress);
            AppBindingAdpater.setOnClickListener(this.mboundView11, modelOnClickConfigAndroidViewViewOnClickListener);
            AppBindingAdpater.setOnClickListener(this.mboundView13, modelOnClickFileLibAndroidViewViewOnClickListener);
            AppBindingAdpater.setOnClickListener(this.mboundView17, modelOnClickSystemSettingAndroidViewViewOnClickListener);
            AppBindingAdpater.setOnClickListener(this.mboundView6, modelOnClickConnectAndroidViewViewOnClickListener);
            AppBindingAdpater.setOnClickListener(this.more, modelOnClickMoreAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0x49L) != 0) {

            // One state string fills three text views.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.btnStatus, modelState);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.state, modelState);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.status, modelState);
        }
        if ((dirtyFlags & 0x51L) != 0) {

            // One energy string fills three text views; lblelectricity1 takes energy1 under its
            // own mask below.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.electricQuantity, modelEnergy);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.energy, modelEnergy);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.lblelectricity, modelEnergy);
        }
        if ((dirtyFlags & 0x61L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.lblelectricity1, modelEnergy1);
        }
        if ((dirtyFlags & 0x43L) != 0) {

            // Both spacers always share the same visibility.
            this.mboundView2.setVisibility(modelShowBannerViewGONEViewVISIBLE);
            this.statusbarSpace.setVisibility(modelShowBannerViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x45L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.notice, modelNotice);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.lantevik.app.measurecontrol.ui.vm.MainViewModel value;
        /**
         * Returns null for a null model, so no listener is attached that would dereference null in
         * onClick.
         */
        public OnClickListenerImpl setValue(com.lantevik.app.measurecontrol.ui.vm.MainViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        /**
         * Forwards the clicked view to the model's onClickMore handler, using the model from the
         * last setValue.
         */
        @Override
        public void onClick(android.view.View view) {
            this.value.onClickMore(view); 
        }
    }
    /**
     * OnClickListenerImpl1 to OnClickListenerImpl9 repeat this pattern, and each forwards to a
     * different model handler.
     */
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private com.lantevik.app.measurecontrol.ui.vm.MainViewModel value;
        public OnClickListenerImpl1 setValue(com.lantevik.app.measurecontrol.ui.vm.MainViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            this.value.onClickAdd(view); 
        }
    }
    public static class OnClickListenerImpl2 implements android.view.View.OnClickListener{
        private com.lantevik.app.measurecontrol.ui.vm.MainViewModel value;
        public OnClickListenerImpl2 setValue(com.lantevik.app.measurecontrol.ui.vm.MainViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            this.value.onClickFileLib(view); 
        }
    }
    public static class OnClickListenerImpl3 implements android.view.View.OnClickListener{
        private com.lantevik.app.measurecontrol.ui.vm.MainViewModel value;
        public OnClickListenerImpl3 setValue(com.lantevik.app.measurecontrol.ui.vm.MainViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            this.value.onClickDemand(view); 
        }
    }
    public static class OnClickListenerImpl4 implements android.view.View.OnClickListener{
        private com.lantevik.app.measurecontrol.ui.vm.MainViewModel value;
        public OnClickListenerImpl4 setValue(com.lantevik.app.measurecontrol.ui.vm.MainViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            this.value.onClickInvited(view); 
        }
    }
    public static class OnClickListenerImpl5 implements android.view.View.OnClickListener{
        private com.lantevik.app.measurecontrol.ui.vm.MainViewModel value;
        public OnClickListenerImpl5 setValue(com.lantevik.app.measurecontrol.ui.vm.MainViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            this.value.onClickSystemSetting(view); 
        }
    }
    public static class OnClickListenerImpl6 implements android.view.View.OnClickListener{
        private com.lantevik.app.measurecontrol.ui.vm.MainViewModel value;
        public OnClickListenerImpl6 setValue(com.lantevik.app.measurecontrol.ui.vm.MainViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            this.value.onClickConfig(view); 
        }
    }
    public static class OnClickListenerImpl7 implements android.view.View.OnClickListener{
        private com.lantevik.app.measurecontrol.ui.vm.MainViewModel value;
        public OnClickListenerImpl7 setValue(com.lantevik.app.measurecontrol.ui.vm.MainViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            this.value.onClickVideo(view); 
        }
    }
    public static class OnClickListenerImpl8 implements android.view.View.OnClickListener{
        private com.lantevik.app.measurecontrol.ui.vm.MainViewModel value;
        public OnClickListenerImpl8 setValue(com.lantevik.app.measurecontrol.ui.vm.MainViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            this.value.onClickDataExport(view); 
        }
    }
    public static class OnClickListenerImpl9 implements android.view.View.OnClickListener{
        private com.lantevik.app.measurecontrol.ui.vm.MainViewModel value;
        public OnClickListenerImpl9 setValue(com.lantevik.app.measurecontrol.ui.vm.MainViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            this.value.onClickConnect(view); 
        }
    }
}
