/*
 * Binds the main-screen view model to a navigation layout: the constructor locates the views, and
 * every change is recorded as a bit in one dirty-flag word before executeBindings copies the view
 * model's values and click handlers onto the views. setModel registers the model as the only
 * observed field (local field 0), so its property callbacks arrive through onFieldChange and
 * onChangeModel. Each of those callbacks maps one property id to one bit, and each view-updating
 * block in executeBindings is guarded by a mask that combines that bit with 0x1 (model replaced)
 * and 0x40 (invalidate all). The ten nested listener classes forward clicks to the view model and
 * are cached for reuse across rebinds.
 */
package com.lantevik.app.measurecontrol.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.legacy.widget.Space;

import com.lantevik.app.measurecontrol.R;
import com.lantevik.app.measurecontrol.ui.vm.MainViewModel;

public class NavigationContent2BindingSw600dpMdpiImpl extends NavigationContent2Binding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps the resource ids of views that have no binding expressions to slots 24–32 in the
     * bindings array; slots 0–23 hold the views that do carry expressions.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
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
    private final RelativeLayout mboundView10;
    @NonNull
    private final RelativeLayout mboundView11;
    @NonNull
    private final RelativeLayout mboundView15;
    @NonNull
    private final RelativeLayout mboundView16;
    @NonNull
    private final RelativeLayout mboundView17;
    @NonNull
    private final Space mboundView2;
    @NonNull
    private final LinearLayout mboundView22;
    // cached click listeners
    private OnClickListenerImpl1 mModelOnClickAddAndroidViewViewOnClickListener;
    private OnClickListenerImpl2 mModelOnClickFileLibAndroidViewViewOnClickListener;
    private OnClickListenerImpl3 mModelOnClickDemandAndroidViewViewOnClickListener;
    private OnClickListenerImpl4 mModelOnClickInvitedAndroidViewViewOnClickListener;
    private OnClickListenerImpl5 mModelOnClickSystemSettingAndroidViewViewOnClickListener;
    private OnClickListenerImpl6 mModelOnClickConfigAndroidViewViewOnClickListener;
    private OnClickListenerImpl7 mModelOnClickVideoAndroidViewViewOnClickListener;
    private OnClickListenerImpl8 mModelOnClickDataExportAndroidViewViewOnClickListener;
    private OnClickListenerImpl9 mModelOnClickConnectAndroidViewViewOnClickListener;
    private OnClickListenerImpl mModelOnClickMoreAndroidViewViewOnClickListener;
    /**
     * Bit layout: 0x1 is model replaced or all its properties changed, 0x2 to 0x20 are the single
     * property ids handled in onChangeModel, and 0x40 is invalidateAll. It starts as -1 (all bits
     * set) only until the constructor's invalidateAll call replaces it with 0x40.
     */
    private long mDirtyFlags = -1L;

    public NavigationContent2BindingSw600dpMdpiImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Fills a 33-element array (slots 0–32) with the views found under root, using the id map
        // for slots 24–32.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 33, sIncludes, sViewsWithIds));
    }
    /**
     * Hands the found views to the superclass fields, then keeps the seven views that only this
     * layout variant binds as its own fields.
     */
    private NavigationContent2BindingSw600dpMdpiImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observable local fields, which is just the model registered under
        // id 0 in setModel.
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
        // Clears the tags that mapBindings used to locate each bound view, which leaves the views'
        // tags free for other use.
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
        // Links the root view to this binding so it can be looked up again from the view.
        setRootTag(root);
        // Forces the first executeBindings pass to fill every view, because 0x40 is part of every
        // guard mask.
        invalidateAll();
    }

    /**
     * Marks everything dirty and schedules a rebind; plain assignment is enough because 0x40 alone
     * already passes every mask in executeBindings.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    /**
     * Reports true while any dirty bit is set, meaning executeBindings has not yet consumed the
     * latest changes; this layout includes no child bindings that would also need checking.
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 37 (the model) is accepted; any other id returns false, so the caller
        // can tell the variable does not belong to this layout.
        if (37 == variableId) {
            setModel((com.lantevik.app.measurecontrol.ui.vm.MainViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Swaps the observed model, marks bit 0x1 so that every model-derived value is re-read,
     * notifies observers of this binding under id 37, and schedules a rebind. Passing null is
     * allowed: the next pass then writes null texts and null listeners.
     */
    public void setModel(@Nullable com.lantevik.app.measurecontrol.ui.vm.MainViewModel Model) {
        // Moves the property-change registration for local field 0 to the new model, so later
        // property callbacks reach onFieldChange with localFieldId 0.
        updateRegistration(0, Model);
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(37);
        super.requestRebind();
    }

    /**
     * Dispatches property callbacks by local field; only id 0 (the model) exists, so any other id
     * reports no change and triggers no rebind.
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
     * Translates a model property id into a dirty bit and returns true so that a rebind is
     * scheduled; ids not listed return false and are ignored. fieldId 0 means every property
     * changed and maps to the same bit as replacing the model.
     */
    private boolean onChangeModel(com.lantevik.app.measurecontrol.ui.vm.MainViewModel Model, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 49) {
            // Bit 0x2 is tested only by mask 0x43, so this change re-reads isShowBanner and
            // updates the two visibility targets.
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 39) {
            // Bit 0x4 is tested only by mask 0x45, which re-reads the notice text.
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 52) {
            // Bit 0x8 is tested only by mask 0x49, which re-reads the state text for its three
            // views.
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 26) {
            // Bit 0x10 is tested only by mask 0x51, which re-reads the energy text for its four
            // views.
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 27) {
            // Bit 0x20 is tested only by mask 0x61, which re-reads the second energy text.
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    /**
     * Re-reads from the model only the values whose bits are dirty, then writes only the views
     * that depend on them. For example, after only property 52 changes the flags are 0x8: just
     * mask 0x49 matches, so getState is called and three text views are set, while the listeners
     * and the other texts are left alone.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes a snapshot of the flags and clears them under the lock, so a change that arrives
        // while binding runs sets new bits and leads to another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String modelMacAddress = null;
        com.lantevik.app.measurecontrol.ui.vm.MainViewModel Model = mModel;
        OnClickListenerImpl modelOnClickMoreAndroidViewViewOnClickListener = null;
        OnClickListenerImpl1 modelOnClickAddAndroidViewViewOnClickListener = null;
        OnClickListenerImpl2 modelOnClickFileLibAndroidViewViewOnClickListener = null;
        OnClickListenerImpl3 modelOnClickDemandAndroidViewViewOnClickListener = null;
        OnClickListenerImpl4 modelOnClickInvitedAndroidViewViewOnClickListener = null;
        java.lang.String modelEnergy = null;
        OnClickListenerImpl5 modelOnClickSystemSettingAndroidViewViewOnClickListener = null;
        OnClickListenerImpl6 modelOnClickConfigAndroidViewViewOnClickListener = null;
        OnClickListenerImpl7 modelOnClickVideoAndroidViewViewOnClickListener = null;
        boolean modelShowBanner = false;
        OnClickListenerImpl8 modelOnClickDataExportAndroidViewViewOnClickListener = null;
        OnClickListenerImpl9 modelOnClickConnectAndroidViewViewOnClickListener = null;
        java.lang.String modelNotice = null;
        int showBannerViewGONEViewVISIBLE = 0;
        java.lang.String modelEnergy1 = null;
        java.lang.String modelState = null;

        // 0x7f covers all seven bits; when none is set, no model getter is called, and the locals
        // keep their null, false and 0 defaults.
        if ((dirtyFlags & 0x7fL) != 0) {


            // Listeners and the MAC address depend only on the model reference (0x1) or a full
            // invalidate (0x40). Each cached listener is created once and then repointed to the
            // current model. When the model is null this block is skipped and the listeners stay
            // null.
            if (((dirtyFlags & 0x41L) != 0) && (Model != null)) {

                    // read model::onClickMore
                    modelOnClickMoreAndroidViewViewOnClickListener = (((mModelOnClickMoreAndroidViewViewOnClickListener == null) ? (mModelOnClickMoreAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mModelOnClickMoreAndroidViewViewOnClickListener).setValue(Model));
                    // read model::onClickAdd
                    modelOnClickAddAndroidViewViewOnClickListener = (((mModelOnClickAddAndroidViewViewOnClickListener == null) ? (mModelOnClickAddAndroidViewViewOnClickListener = new OnClickListenerImpl1()) : mModelOnClickAddAndroidViewViewOnClickListener).setValue(Model));
                    // read model::onClickFileLib
                    modelOnClickFileLibAndroidViewViewOnClickListener = (((mModelOnClickFileLibAndroidViewViewOnClickListener == null) ? (mModelOnClickFileLibAndroidViewViewOnClickListener = new OnClickListenerImpl2()) : mModelOnClickFileLibAndroidViewViewOnClickListener).setValue(Model));
                    // read model::onClickDemand
                    modelOnClickDemandAndroidViewViewOnClickListener = (((mModelOnClickDemandAndroidViewViewOnClickListener == null) ? (mModelOnClickDemandAndroidViewViewOnClickListener = new OnClickListenerImpl3()) : mModelOnClickDemandAndroidViewViewOnClickListener).setValue(Model));
                    // read model::onClickInvited
                    modelOnClickInvitedAndroidViewViewOnClickListener = (((mModelOnClickInvitedAndroidViewViewOnClickListener == null) ? (mModelOnClickInvitedAndroidViewViewOnClickListener = new OnClickListenerImpl4()) : mModelOnClickInvitedAndroidViewViewOnClickListener).setValue(Model));
                    // read model::onClickSystemSetting
                    modelOnClickSystemSettingAndroidViewViewOnClickListener = (((mModelOnClickSystemSettingAndroidViewViewOnClickListener == null) ? (mModelOnClickSystemSettingAndroidViewViewOnClickListener = new OnClickListenerImpl5()) : mModelOnClickSystemSettingAndroidViewViewOnClickListener).setValue(Model));
                    // read model::onClickConfig
                    modelOnClickConfigAndroidViewViewOnClickListener = (((mModelOnClickConfigAndroidViewViewOnClickListener == null) ? (mModelOnClickConfigAndroidViewViewOnClickListener = new OnClickListenerImpl6()) : mModelOnClickConfigAndroidViewViewOnClickListener).setValue(Model));
                    // read model::onClickVideo
                    modelOnClickVideoAndroidViewViewOnClickListener = (((mModelOnClickVideoAndroidViewViewOnClickListener == null) ? (mModelOnClickVideoAndroidViewViewOnClickListener = new OnClickListenerImpl7()) : mModelOnClickVideoAndroidViewViewOnClickListener).setValue(Model));
                    // read model::onClickDataExport
                    modelOnClickDataExportAndroidViewViewOnClickListener = (((mModelOnClickDataExportAndroidViewViewOnClickListener == null) ? (mModelOnClickDataExportAndroidViewViewOnClickListener = new OnClickListenerImpl8()) : mModelOnClickDataExportAndroidViewViewOnClickListener).setValue(Model));
                    // read model::onClickConnect
                    modelOnClickConnectAndroidViewViewOnClickListener = (((mModelOnClickConnectAndroidViewViewOnClickListener == null) ? (mModelOnClickConnectAndroidViewViewOnClickListener = new OnClickListenerImpl9()) : mModelOnClickConnectAndroidViewViewOnClickListener).setValue(Model));
                    // read model.macAddress
                    modelMacAddress = Model.getMacAddress();
            }
            // Mask 0x51 is bit 0x1 or 0x40 plus the energy bit 0x10; the null check leaves
            // modelEnergy null when no model is set.
            if (((dirtyFlags & 0x51L) != 0) && (Model != null)) {
                // read model.energy
                modelEnergy = Model.getEnergy();
            }
            if (((dirtyFlags & 0x45L) != 0) && (Model != null)) {
                // read model.notice
                modelNotice = Model.getNotice();
            }
            // No null check on the whole block: with a null model, modelShowBanner stays false and
            // the banner targets still receive a computed visibility, namely VISIBLE.
            if ((dirtyFlags & 0x43L) != 0) {
                if (Model != null) {
                    // read model.show_banner
                    modelShowBanner = Model.isShowBanner();
                }
                if((dirtyFlags & 0x43L) != 0) {
                    // Records which branch of the ternary was taken in the local flag copy.
                    if(modelShowBanner) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }

                // read model.show_banner ? View.GONE : View.VISIBLE
                showBannerViewGONEViewVISIBLE = ((modelShowBanner) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            }
            if (((dirtyFlags & 0x61L) != 0) && (Model != null)) {
                // read model.energy1
                modelEnergy1 = Model.getEnergy1();
            }
            if (((dirtyFlags & 0x49L) != 0) && (Model != null)) {
                // read model.state
                modelState = Model.getState();
            }
        }
        // Listener variables are null when the model is null, and that null is what the adapter
        // receives.
        if ((dirtyFlags & 0x41L) != 0) {

            AppBindingAdpater.setOnClickListener(this.btnConnect, modelOnClickConnectAndroidViewViewOnClickListener);
            AppBindingAdpater.setOnClickListener(this.btnInvited, modelOnClickInvitedAndroidViewViewOnClickListener);
            AppBindingAdpater.setOnClickListener(this.btnMy, modelOnClickDemandAndroidViewViewOnClickListener);
            AppBindingAdpater.setOnClickListener(this.btnVideo, modelOnClickVideoAndroidViewViewOnClickListener);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.lblMacAddress, modelMacAddress);
            AppBindingAdpater.setOnClickListener(this.mboundView10, modelOnClickDataExportAndroidViewViewOnClickListener);
            AppBindingAdpater.setOnClickListener(this.mboundView11, modelOnClickFileLibAndroidViewViewOnClickListener);
            AppBindingAdpater.setOnClickListener(this.mboundView15, modelOnClickSystemSettingAndroidViewViewOnClickListener);
            AppBindingAdpater.setOnClickListener(this.mboundView16, modelOnClickConfigAndroidViewViewOnClickListener);
            AppBindingAdpater.setOnClickListener(this.mboundView17, modelOnClickAddAndroidViewViewOnClickListener);
            AppBindingAdpater.setOnClickListener(this.more, modelOnClickMoreAndroidViewViewOnClickListener);
        }
        // The same energy string goes to four text views, so all four always show the same value
        // after a pass.
        if ((dirtyFlags & 0x51L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.btnElectricity, modelEnergy);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.electricQuantity, modelEnergy);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.energy, modelEnergy);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.lblelectricity, modelEnergy);
        }
        // The state string is written to three text views together.
        if ((dirtyFlags & 0x49L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.btnStatus, modelState);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.state, modelState);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.status, modelState);
        }
        if ((dirtyFlags & 0x61L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.lblelectricity1, modelEnergy1);
        }
        // Inverse mapping: a true showBanner hides both spaces (GONE), and false shows them
        // (VISIBLE).
        if ((dirtyFlags & 0x43L) != 0) {

            this.mboundView2.setVisibility(showBannerViewGONEViewVISIBLE);
            this.statusbarSpace.setVisibility(showBannerViewGONEViewVISIBLE);
        }
        // The notice text is updated only when the model changes, on a full invalidate, or when
        // its own bit 0x4 is set.
        if ((dirtyFlags & 0x45L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.notice, modelNotice);
        }
    }
    /**
     * Forwards clicks to onClickMore on the model last stored by setValue. The same pattern
     * repeats for the nine classes below, each calling a different handler.
     */
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private MainViewModel value;
        /**
         * Returns this when a model is set and null otherwise, so a view never receives a listener
         * whose onClick would dereference a null value.
         */
        public OnClickListenerImpl setValue(MainViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClickMore(arg0); 
        }
    }
    /**
     * Forwards clicks to onClickAdd; in executeBindings it is attached to the mboundView17 layout.
     */
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private MainViewModel value;
        public OnClickListenerImpl1 setValue(MainViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClickAdd(arg0); 
        }
    }
    /**
     * Forwards clicks to onClickFileLib; it is attached to the mboundView11 layout.
     */
    public static class OnClickListenerImpl2 implements android.view.View.OnClickListener{
        private MainViewModel value;
        public OnClickListenerImpl2 setValue(MainViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClickFileLib(arg0); 
        }
    }
    /**
     * Forwards clicks to onClickDemand; it is attached to btnMy.
     */
    public static class OnClickListenerImpl3 implements android.view.View.OnClickListener{
        private MainViewModel value;
        public OnClickListenerImpl3 setValue(MainViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClickDemand(arg0); 
        }
    }
    /**
     * Forwards clicks to onClickInvited; it is attached to btnInvited.
     */
    public static class OnClickListenerImpl4 implements android.view.View.OnClickListener{
        private MainViewModel value;
        public OnClickListenerImpl4 setValue(MainViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClickInvited(arg0); 
        }
    }
    /**
     * Forwards clicks to onClickSystemSetting; it is attached to the mboundView15 layout.
     */
    public static class OnClickListenerImpl5 implements android.view.View.OnClickListener{
        private MainViewModel value;
        public OnClickListenerImpl5 setValue(MainViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClickSystemSetting(arg0); 
        }
    }
    /**
     * Forwards clicks to onClickConfig; it is attached to the mboundView16 layout.
     */
    public static class OnClickListenerImpl6 implements android.view.View.OnClickListener{
        private MainViewModel value;
        public OnClickListenerImpl6 setValue(MainViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClickConfig(arg0); 
        }
    }
    /**
     * Forwards clicks to onClickVideo; it is attached to btnVideo.
     */
    public static class OnClickListenerImpl7 implements android.view.View.OnClickListener{
        private MainViewModel value;
        public OnClickListenerImpl7 setValue(MainViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClickVideo(arg0); 
        }
    }
    /**
     * Forwards clicks to onClickDataExport; it is attached to the mboundView10 layout.
     */
    public static class OnClickListenerImpl8 implements android.view.View.OnClickListener{
        private MainViewModel value;
        public OnClickListenerImpl8 setValue(MainViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClickDataExport(arg0); 
        }
    }
    /**
     * Forwards clicks to onClickConnect; it is attached to btnConnect.
     */
    public static class OnClickListenerImpl9 implements android.view.View.OnClickListener{
        private MainViewModel value;
        public OnClickListenerImpl9 setValue(MainViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClickConnect(arg0); 
        }
    }
}
