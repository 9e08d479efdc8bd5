/*
 * Binds a MainViewModel to the views of one navigation layout. The constructor locates the views,
 * setModel registers the model and marks it dirty, and property-change callbacks set bits in
 * mDirtyFlags. executeBindings later copies and clears those bits under the object lock, reads
 * only the model properties whose bits are set, and pushes them into text, visibility and click
 * listeners. Click listeners are small cached objects that each forward a click to one model
 * method. The methods read and write the flags under the lock on this binding, while view updates
 * run outside it.
 */
package com.lantevik.app.measurecontrol.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lantevik.app.measurecontrol.R;

/**
 * Besides the inherited view fields, keeps the layout's unnamed containers and one cached listener
 * per click action, so a rebind reuses the listeners instead of allocating new ones.
 */
public class NavigationContent2BindingSw600dpHdpiImpl extends NavigationContent2Binding  {

    /**
     * There are no included sub-layouts, so null is passed to mapBindings.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views that carry an id are located by id and stored at slots 24 to 32 of the bindings
        // array. Slots below 24 are filled from the views' binding tags, which gives the 33 slots
        // passed to mapBindings.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.appbar, 24);
        sViewsWithIds.put(R.id.battaryView, 25);
        sViewsWithIds.put(R.id.item_back, 26);
        sViewsWithIds.put(R.id.btn_data_export, 27);
        sViewsWithIds.put(R.id.btn_library, 28);
        sViewsWithIds.put(R.id.btn_data_process, 29);
        sViewsWithIds.put(R.id.btn_config, 30);
        sViewsWithIds.put(R.id.btn_new, 31);
        sViewsWithIds.put(R.id.massage_list, 32);
    }
    // views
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
    /**
     * mboundView2 is shown or hidden together with statusbarSpace by the showBanner property.
     */
    @NonNull
    private final androidx.legacy.widget.Space mboundView2;
    @NonNull
    private final android.widget.LinearLayout mboundView22;
    // cached click listeners
    private OnClickListenerImpl1 mModelOnClickAddAndroidViewViewOnClickListener;
    /**
     * Each cached listener is created on the first bind with a non-null model and then re-pointed
     * by setValue, so the same object stays attached across rebinds.
     */
    private OnClickListenerImpl6 mModelOnClickConfigAndroidViewViewOnClickListener;
    private OnClickListenerImpl9 mModelOnClickConnectAndroidViewViewOnClickListener;
    private OnClickListenerImpl8 mModelOnClickDataExportAndroidViewViewOnClickListener;
    private OnClickListenerImpl3 mModelOnClickDemandAndroidViewViewOnClickListener;
    private OnClickListenerImpl2 mModelOnClickFileLibAndroidViewViewOnClickListener;
    private OnClickListenerImpl4 mModelOnClickInvitedAndroidViewViewOnClickListener;
    private OnClickListenerImpl mModelOnClickMoreAndroidViewViewOnClickListener;
    private OnClickListenerImpl5 mModelOnClickSystemSettingAndroidViewViewOnClickListener;
    private OnClickListenerImpl7 mModelOnClickVideoAndroidViewViewOnClickListener;

    /**
     * mapBindings walks the root view tree once and returns a 33-slot array of found views, which
     * the private constructor casts into fields.
     */
    public NavigationContent2BindingSw600dpHdpiImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 33, sIncludes, sViewsWithIds));
    }
    private NavigationContent2BindingSw600dpHdpiImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed objects; its only slot, 0, holds the model registered in
        // setModel. The cast order must match the base constructor's parameter order, and each
        // index must match the slot assigned to that view.
        super(bindingComponent, root, 1
            , (com.google.android.material.appbar.AppBarLayout) bindings[24]
            , (com.lantevik.app.measurecontrol.view.BattaryView) bindings[25]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[31]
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
        // Clears the binding tags that were used to locate these views. setRootTag then sets the
        // root's tag so the root maps back to this binding.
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
        // Forces a first full bind by replacing the all-ones field initializer with the 0x40 bit.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x40 is the invalidate-all bit. Every mask in executeBindings includes it, so
                // each view group is rewritten on the next pass.
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means some view is stale. There are no nested bindings to check, so the
            // flags alone decide.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // 37 is the variable id for model. Any other id is rejected with false, so callers can
        // tell the variable does not belong to this layout.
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
        // Moves the change listener from any previous model to this one in slot 0, so later
        // property changes arrive through onFieldChange with localFieldId 0.
        updateRegistration(0, Model);
        this.mModel = Model;
        synchronized(this) {
            // Bit 0x1 is part of every property mask, so a new model refreshes all bound views,
            // including the listeners, which are re-pointed at it.
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of this binding's own model property that it changed.
        notifyPropertyChanged(37);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0 is registered, so any other local field id is ignored and returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeModel((com.lantevik.app.measurecontrol.ui.vm.MainViewModel) object, fieldId);
        }
        return false;
    }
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
        // Unknown property ids return false, so no rebind is requested for them.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared in one locked step. Changes that arrive while the views
        // are being updated then set fresh bits and cause another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String macAddress = null;
        java.lang.String modelState = null;
        java.lang.String modelEnergy = null;
        int modelShowBannerViewGONEViewVISIBLE = 0;
        boolean modelShowBanner = false;
        java.lang.String modelNotice = null;
        // The model is read once into a local, so the whole pass works on a single instance even
        // if setModel runs meanwhile.
        com.lantevik.app.measurecontrol.ui.vm.MainViewModel model = mModel;
        java.lang.String modelEnergy1 = null;
        OnClickListenerImpl modelOnClickMoreAndroidViewViewOnClickListener = null;
        OnClickListenerImpl1 modelOnClickAddAndroidViewViewOnClickListener = null;
        OnClickListenerImpl2 modelOnClickFileLibAndroidViewViewOnClickListener = null;
        OnClickListenerImpl3 modelOnClickDemandAndroidViewViewOnClickListener = null;
        OnClickListenerImpl4 modelOnClickInvitedAndroidViewViewOnClickListener = null;
        OnClickListenerImpl5 modelOnClickSystemSettingAndroidViewViewOnClickListener = null;
        OnClickListenerImpl6 modelOnClickConfigAndroidViewViewOnClickListener = null;
        OnClickListenerImpl7 modelOnClickVideoAndroidViewViewOnClickListener = null;
        OnClickListenerImpl8 modelOnClickDataExportAndroidViewViewOnClickListener = null;
        OnClickListenerImpl9 modelOnClickConnectAndroidViewViewOnClickListener = null;

        // 0x7f is the union of the six property bits and the invalidate bit; when none is set,
        // nothing is read. Each later mask is 0x40 | 0x1 | one property bit. For example, energy
        // is 0x10, so its mask is 0x51.
        if ((dirtyFlags & 0x7fL) != 0) {

                // The listeners and the MAC address share the 0x41 mask. They are refreshed only
                // on a new model or a full invalidation, never on a single property notification.
                if ((dirtyFlags & 0x41L) != 0) {
                    // With a null model every local keeps its default, so setText receives null
                    // and the listener adapter receives null values.
                    if (model != null) {
                        // click listeners are cached and re-pointed at the current model
                        modelOnClickMoreAndroidViewViewOnClickListener = (((mModelOnClickMoreAndroidViewViewOnClickListener == null) ? (mModelOnClickMoreAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mModelOnClickMoreAndroidViewViewOnClickListener).setValue(model));
                        modelOnClickAddAndroidViewViewOnClickListener = (((mModelOnClickAddAndroidViewViewOnClickListener == null) ? (mModelOnClickAddAndroidViewViewOnClickListener = new OnClickListenerImpl1()) : mModelOnClickAddAndroidViewViewOnClickListener).setValue(model));
                        modelOnClickFileLibAndroidViewViewOnClickListener = (((mModelOnClickFileLibAndroidViewViewOnClickListener == null) ? (mModelOnClickFileLibAndroidViewViewOnClickListener = new OnClickListenerImpl2()) : mModelOnClickFileLibAndroidViewViewOnClickListener).setValue(model));
                        modelOnClickDemandAndroidViewViewOnClickListener = (((mModelOnClickDemandAndroidViewViewOnClickListener == null) ? (mModelOnClickDemandAndroidViewViewOnClickListener = new OnClickListenerImpl3()) : mModelOnClickDemandAndroidViewViewOnClickListener).setValue(model));
                        modelOnClickInvitedAndroidViewViewOnClickListener = (((mModelOnClickInvitedAndroidViewViewOnClickListener == null) ? (mModelOnClickInvitedAndroidViewViewOnClickListener = new OnClickListenerImpl4()) : mModelOnClickInvitedAndroidViewViewOnClickListener).setValue(model));
                        modelOnClickSystemSettingAndroidViewViewOnClickListener = (((mModelOnClickSystemSettingAndroidViewViewOnClickListener == null) ? (mModelOnClickSystemSettingAndroidViewViewOnClickListener = new OnClickListenerImpl5()) : mModelOnClickSystemSettingAndroidViewViewOnClickListener).setValue(model));
                        modelOnClickConfigAndroidViewViewOnClickListener = (((mModelOnClickConfigAndroidViewViewOnClickListener == null) ? (mModelOnClickConfigAndroidViewViewOnClickListener = new OnClickListenerImpl6()) : mModelOnClickConfigAndroidViewViewOnClickListener).setValue(model));
                        modelOnClickVideoAndroidViewViewOnClickListener = (((mModelOnClickVideoAndroidViewViewOnClickListener == null) ? (mModelOnClickVideoAndroidViewViewOnClickListener = new OnClickListenerImpl7()) : mModelOnClickVideoAndroidViewViewOnClickListener).setValue(model));
                        modelOnClickDataExportAndroidViewViewOnClickListener = (((mModelOnClickDataExportAndroidViewViewOnClickListener == null) ? (mModelOnClickDataExportAndroidViewViewOnClickListener = new OnClickListenerImpl8()) : mModelOnClickDataExportAndroidViewViewOnClickListener).setValue(model));
                        modelOnClickConnectAndroidViewViewOnClickListener = (((mModelOnClickConnectAndroidViewViewOnClickListener == null) ? (mModelOnClickConnectAndroidViewViewOnClickListener = new OnClickListenerImpl9()) : mModelOnClickConnectAndroidViewViewOnClickListener).setValue(model));
                        // read model.getMacAddress()
                        macAddress = model.getMacAddress();
                    }
                }
                // Example: a notification for energy alone leaves dirtyFlags at 0x10. 0x10 & 0x51
                // is non-zero while 0x10 & 0x41 is zero, so energy is read without touching the
                // listeners.
                if ((dirtyFlags & 0x51L) != 0) {
                    if (model != null) {
                        // read model.energy
                        modelEnergy = model.getEnergy();
                    }
                }
                if ((dirtyFlags & 0x45L) != 0) {
                    if (model != null) {
                        // read model.notice
                        modelNotice = model.getNotice();
                    }
                }
                // When showBanner is true the two spacers become GONE. When it is false, or the
                // model is null, they are VISIBLE.
                if ((dirtyFlags & 0x43L) != 0) {
                    if (model != null) {
                        // read model.showBanner
                        modelShowBanner = model.isShowBanner();
                    }
                    if((dirtyFlags & 0x43L) != 0) {
                        if(modelShowBanner) {
                                dirtyFlags |= 0x100L;
                        }
                        else {
                                dirtyFlags |= 0x80L;
                        }
                    }

                    // read model.showBanner ? View.GONE : View.VISIBLE
                    modelShowBannerViewGONEViewVISIBLE = ((modelShowBanner) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                }
                if ((dirtyFlags & 0x61L) != 0) {
                    if (model != null) {
                        // read model.energy1
                        modelEnergy1 = model.getEnergy1();
                    }
                }
                if ((dirtyFlags & 0x49L) != 0) {
                    if (model != null) {
                        // read model.state
                        modelState = model.getState();
                    }
                }
        }

        // Each apply block uses the same mask as the block that read its value, so a view is
        // written only when its source was read in this pass.
        if ((dirtyFlags & 0x41L) != 0) {
            // The mapping is btnConnect to onClickConnect, btnInvited to onClickInvited, btnMy to
            // onClickDemand and btnVideo to onClickVideo. The containers at slots 10, 11, 15, 16
            // and 17 go to onClickDataExport, onClickFileLib, onClickSystemSetting, onClickConfig
            // and onClickAdd, and more goes to onClickMore.
            com.lantevik.app.measurecontrol.databinding.AppBindingAdpater.setOnClickListener(this.btnConnect, modelOnClickConnectAndroidViewViewOnClickListener);
            com.lantevik.app.measurecontrol.databinding.AppBindingAdpater.setOnClickListener(this.btnInvited, modelOnClickInvitedAndroidViewViewOnClickListener);
            com.lantevik.app.measurecontrol.databinding.AppBindingAdpater.setOnClickListener(this.btnMy, modelOnClickDemandAndroidViewViewOnClickListener);
            com.lantevik.app.measurecontrol.databinding.AppBindingAdpater.setOnClickListener(this.btnVideo, modelOnClickVideoAndroidViewViewOnClickListener);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.lblMacAddress, macAddress);
            com.lantevik.app.measurecontrol.databinding.AppBindingAdpater.setOnClickListener(this.mboundView10, modelOnClickDataExportAndroidViewViewOnClickListener);
            com.lantevik.app.measurecontrol.databinding.AppBindingAdpater.setOnClickListener(this.mboundView11, modelOnClickFileLibAndroidViewViewOnClickListener);
            com.lantevik.app.measurecontrol.databinding.AppBindingAdpater.setOnClickListener(this.mboundView15, modelOnClickSystemSettingAndroidViewViewOnClickListener);
            com.lantevik.app.measurecontrol.databinding.AppBindingAdpater.setOnClickListener(this.mboundView16, modelOnClickConfigAndroidViewViewOnClickListener);
            com.lantevik.app.measurecontrol.databinding.AppBindingAdpater.setOnClickListener(this.mboundView17, modelOnClickAddAndroidViewViewOnClickListener);
            com.lantevik.app.measurecontrol.databinding.AppBindingAdpater.setOnClickListener(this.more, modelOnClickMoreAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0x51L) != 0) {
            // The same energy string is shown in four views; energy1 is written separately to
            // lblelectricity1 under its own bit 0x20.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.btnElectricity, modelEnergy);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.electricQuantity, modelEnergy);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.energy, modelEnergy);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.lblelectricity, modelEnergy);
        }
        if ((dirtyFlags & 0x49L) != 0) {
            // state fills three text views from one read.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.btnStatus, modelState);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.state, modelState);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.status, modelState);
        }
        if ((dirtyFlags & 0x61L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.lblelectricity1, modelEnergy1);
        }
        if ((dirtyFlags & 0x43L) != 0) {
            // mboundView2 and statusbarSpace always receive the same visibility value.
            this.mboundView2.setVisibility(modelShowBannerViewGONEViewVISIBLE);
            this.statusbarSpace.setVisibility(modelShowBannerViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x45L) != 0) {
            // notice has its own bit 0x4, so a notice change rewrites only this view.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.notice, modelNotice);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * The model this listener forwards to. executeBindings sets it through setValue before the
         * listener is attached to a view.
         */
        private com.lantevik.app.measurecontrol.ui.vm.MainViewModel value;
        /**
         * Returns this for a non-null model, so the chained call in executeBindings yields the
         * cached listener; for a null model it returns null.
         */
        public OnClickListenerImpl setValue(com.lantevik.app.measurecontrol.ui.vm.MainViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Passes the clicked view on to the model's onClickMore.
            this.value.onClickMore(arg0); 
        }
    }
    /**
     * Same pattern as OnClickListenerImpl: one class per action, so each cached instance forwards
     * to exactly one model method, here onClickAdd for mboundView17.
     */
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private com.lantevik.app.measurecontrol.ui.vm.MainViewModel value;
        public OnClickListenerImpl1 setValue(com.lantevik.app.measurecontrol.ui.vm.MainViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClickAdd(arg0); 
        }
    }
    /**
     * Forwards clicks on mboundView11 to onClickFileLib.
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
     * Forwards clicks on btnMy to onClickDemand.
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
     * Forwards clicks on btnInvited to onClickInvited.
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
     * Forwards clicks on mboundView15 to onClickSystemSetting.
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
     * Forwards clicks on mboundView16 to onClickConfig.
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
     * Forwards clicks on btnVideo to onClickVideo.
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
     * Forwards clicks on mboundView10 to onClickDataExport.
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
     * Forwards clicks on btnConnect to onClickConnect.
     */
    public static class OnClickListenerImpl9 implements android.view.View.OnClickListener{
        private com.lantevik.app.measurecontrol.ui.vm.MainViewModel value;
        public OnClickListenerImpl9 setValue(com.lantevik.app.measurecontrol.ui.vm.MainViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // value holds the model from the latest bind, so after setModel a click reaches the
            // new model once executeBindings has run.
            this.value.onClickConnect(arg0); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
