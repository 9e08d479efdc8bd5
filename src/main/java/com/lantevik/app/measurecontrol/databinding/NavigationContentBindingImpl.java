/*
 * Binds a MainViewModel to the views of a navigation layout, so that its text, its visibility and
 * its click handlers follow the model. The constructor collects every view into a 33-slot array,
 * wires the named fields and then schedules a first bind. setModel and the model's property-change
 * callbacks each set one bit in mDirtyFlags and request a rebind. executeBindings reads the bits
 * under the lock, clears them, and then reads and applies only the model properties whose bits
 * were set. Each click handler is a small listener class that holds the model and forwards onClick
 * to one model method.
 */
package com.lantevik.app.measurecontrol.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lantevik.app.measurecontrol.R;

/**
 * The superclass declares the public view fields such as btnStatus, notice and more; this class
 * fills them from the bindings array and adds the private views that the layout gives no id.
 */
public class NavigationContentBindingImpl extends NavigationContentBinding  {

    /**
     * No included layouts, so mapBindings is given only the id table below.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps layout ids to slot positions in the bindings array for views that are found by id
     * rather than by a binding tag.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // These ids take slots 23 to 32; slots 0 to 22 hold the tagged views that carry bound
        // values or listeners.
        sViewsWithIds.put(R.id.appbar, 23);
        sViewsWithIds.put(R.id.battaryView, 24);
        sViewsWithIds.put(R.id.item_back, 25);
        sViewsWithIds.put(R.id.btn_connect, 26);
        sViewsWithIds.put(R.id.btn_config, 27);
        sViewsWithIds.put(R.id.btn_electricity, 28);
        sViewsWithIds.put(R.id.btn_library, 29);
        sViewsWithIds.put(R.id.btn_data_process, 30);
        sViewsWithIds.put(R.id.btn_new, 31);
        // Slot 32 is the highest index in use, which is why the bindings array is sized 33 in the
        // public constructor.
        sViewsWithIds.put(R.id.massage_list, 32);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView11;
    /**
     * Views with no id that still receive a listener or a visibility value; they exist only here
     * and not on the superclass.
     */
    @NonNull
    private final android.widget.RelativeLayout mboundView13;
    @NonNull
    private final android.widget.RelativeLayout mboundView17;
    @NonNull
    private final android.widget.RelativeLayout mboundView18;
    /**
     * Slot 2, hidden or shown together with statusbarSpace according to model.showBanner.
     */
    @NonNull
    private final androidx.legacy.widget.Space mboundView2;
    @NonNull
    private final android.widget.LinearLayout mboundView21;
    @NonNull
    private final android.widget.RelativeLayout mboundView6;
    // variables
    private OnClickListenerImpl7 mModelOnClickVideoAndroidViewViewOnClickListener;
    /**
     * Listener instances are created the first time they are needed and then reused on each
     * rebind; only the model they hold is replaced through setValue.
     */
    private OnClickListenerImpl2 mModelOnClickFileLibAndroidViewViewOnClickListener;
    private OnClickListenerImpl1 mModelOnClickAddAndroidViewViewOnClickListener;
    private OnClickListenerImpl9 mModelOnClickConnectAndroidViewViewOnClickListener;
    private OnClickListenerImpl mModelOnClickMoreAndroidViewViewOnClickListener;
    private OnClickListenerImpl4 mModelOnClickInvitedAndroidViewViewOnClickListener;
    private OnClickListenerImpl8 mModelOnClickDataExportAndroidViewViewOnClickListener;
    private OnClickListenerImpl3 mModelOnClickDemandAndroidViewViewOnClickListener;
    private OnClickListenerImpl6 mModelOnClickConfigAndroidViewViewOnClickListener;
    private OnClickListenerImpl5 mModelOnClickSystemSettingAndroidViewViewOnClickListener;

    /**
     * Entry point used when inflating; it walks the view tree once and passes the filled array on
     * to the private constructor.
     */
    public NavigationContentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 33 must cover every slot index used in the id table and in the casts below; a lower
        // count would make those array reads fail.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 33, sIncludes, sViewsWithIds));
    }
    private NavigationContentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed-object slots, matching the single slot 0 that setModel
        // registers the model in.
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
            , (android.widget.TextView) bindings[31]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[12]
            , (android.widget.LinearLayout) bindings[25]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[7]
            , (com.lantevik.app.measurecontrol.view.NoScrollListView) bindings[32]
            , (android.widget.TextView) bindings[22]
            , (com.lantevik.app.measurecontrol.widget.AlwaysMarqueeTextView) bindings[3]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[20]
            , (androidx.legacy.widget.Space) bindings[1]
            );
        // Clears the tag on each bound view once the array has been filled, so the views end up
        // with no tag left from the lookup.
        this.btnDataExport.setTag(null);
        this.btnInvited.setTag(null);
        this.btnMy.setTag(null);
        this.btnStatus.setTag(null);
        this.btnVideo.setTag(null);
        this.electricQuantity.setTag(null);
        this.energy.setTag(null);
        this.lblMacAddress.setTag(null);
        this.lblelectricity.setTag(null);
        this.lblelectricity1.setTag(null);
        // The private views are cast from their slots here; each cast must agree with the element
        // type in the layout, or construction throws ClassCastException.
        this.mboundView11 = (android.widget.RelativeLayout) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView13 = (android.widget.RelativeLayout) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView17 = (android.widget.RelativeLayout) bindings[17];
        this.mboundView17.setTag(null);
        this.mboundView18 = (android.widget.RelativeLayout) bindings[18];
        this.mboundView18.setTag(null);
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
        // Attaches this binding to the root view, so the binding can later be looked up from that
        // view.
        setRootTag(root);
        // Runs last, after every field has been assigned, so the first bind never sees a null view
        // field.
        invalidateAll();
    }

    /**
     * Forces a full rebind by setting only flag 6, which every mask in executeBindings includes.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment rather than OR: any finer bits pending at this point are dropped,
                // because flag 6 alone already causes every property to be read again.
                mDirtyFlags = 0x40L;
        }
        // Schedules executeBindings instead of running it at once, so several changes in a row are
        // applied in a single pass.
        requestRebind();
    }

    /**
     * Reports pending work whenever any dirty bit is set; this class holds no child bindings that
     * would need checking.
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
     * Generic setter keyed by variable id; only the model id 37 is accepted, and for any other id
     * it returns false and changes nothing.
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
     * Replaces the bound model, which may be null, and marks the whole model dirty.
     */
    @Override
    public void setModel(@Nullable com.lantevik.app.measurecontrol.ui.vm.MainViewModel Model) {
        // Registers the new model in observed slot 0, so its property changes come back through
        // onFieldChange with localFieldId 0.
        updateRegistration(0, Model);
        this.mModel = Model;
        synchronized(this) {
            // Flag 0 is in every mask, so the next bind reads every property again from the new
            // model.
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of this binding itself that the model variable (id 37) changed.
        notifyPropertyChanged(37);
        super.requestRebind();
    }

    /**
     * Dispatches property changes from observed objects by registration slot; slot 0 is the only
     * one used, so any other slot returns false.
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
     * Maps a property id from the model to one dirty bit and returns true when the change concerns
     * this binding. Example: an energy change arrives as fieldId 26 and sets 0x10, and on the next
     * bind the 0x51 block then refreshes the three energy views while the other views stay as they
     * are.
     */
    private boolean onChangeModel(com.lantevik.app.measurecontrol.ui.vm.MainViewModel Model, int fieldId) {
        // 0: all properties
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        // 49: showBanner
        else if (fieldId == 49) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        // 39: notice
        else if (fieldId == 39) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        // 52: state
        else if (fieldId == 52) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        // 26: energy
        else if (fieldId == 26) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        // 27: energy1
        else if (fieldId == 27) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        // Any other property id, macAddress included, sets no bit; lblMacAddress is therefore
        // refreshed only on setModel, on invalidateAll or on a whole-model change (fieldId 0).
        return false;
    }

    /**
     * Applies the pending changes to the views, reading from the model only the properties whose
     * bits are set.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The bits are copied and reset while holding the lock, so a change that arrives while
        // views are being updated sets a fresh bit and schedules another pass rather than being
        // lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // A local copy, so that every read in this pass uses the same model even if setModel runs
        // meanwhile.
        com.lantevik.app.measurecontrol.ui.vm.MainViewModel model = mModel;
        java.lang.String modelMacAddress = null;
        android.view.View.OnClickListener modelOnClickAddAndroidViewViewOnClickListener = null;
        int modelShowBannerViewGONEViewVISIBLE = 0;
        android.view.View.OnClickListener modelOnClickConnectAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener modelOnClickMoreAndroidViewViewOnClickListener = null;
        java.lang.String modelEnergy = null;
        android.view.View.OnClickListener modelOnClickFileLibAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener modelOnClickInvitedAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener modelOnClickDataExportAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener modelOnClickDemandAndroidViewViewOnClickListener = null;
        java.lang.String modelEnergy1 = null;
        android.view.View.OnClickListener modelOnClickConfigAndroidViewViewOnClickListener = null;
        java.lang.String modelNotice = null;
        boolean modelShowBanner = false;
        java.lang.String modelState1 = null;
        android.view.View.OnClickListener modelOnClickVideoAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener modelOnClickSystemSettingAndroidViewViewOnClickListener = null;

        // 0x7f covers flags 0 to 6; no model reads are done when none of these is set.
        if ((dirtyFlags & 0x7fL) != 0) {


            // Listeners and macAddress depend only on the model reference, so they are refreshed
            // only for flag 0 (new model or all properties) or flag 6 (full invalidation).
            if ((dirtyFlags & 0x41L) != 0) {

                    // With a null model the locals keep their defaults: null texts, null listeners
                    // and a showBanner of false, which makes the banner views VISIBLE.
                    if (model != null) {
                        // read model::onClickMore
                        modelOnClickMoreAndroidViewViewOnClickListener = (((mModelOnClickMoreAndroidViewViewOnClickListener == null) ? (mModelOnClickMoreAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mModelOnClickMoreAndroidViewViewOnClickListener).setValue(model));
                        // read model::onClickAdd
                        modelOnClickAddAndroidViewViewOnClickListener = (((mModelOnClickAddAndroidViewViewOnClickListener == null) ? (mModelOnClickAddAndroidViewViewOnClickListener = new OnClickListenerImpl1()) : mModelOnClickAddAndroidViewViewOnClickListener).setValue(model));
                        // read model::onClickFileLib
                        modelOnClickFileLibAndroidViewViewOnClickListener = (((mModelOnClickFileLibAndroidViewViewOnClickListener == null) ? (mModelOnClickFileLibAndroidViewViewOnClickListener = new OnClickListenerImpl2()) : mModelOnClickFileLibAndroidViewViewOnClickListener).setValue(model));
                        // read model::onClickDemand
                        modelOnClickDemandAndroidViewViewOnClickListener = (((mModelOnClickDemandAndroidViewViewOnClickListener == null) ? (mModelOnClickDemandAndroidViewViewOnClickListener = new OnClickListenerImpl3()) : mModelOnClickDemandAndroidViewViewOnClickListener).setValue(model));
                        // read model::onClickInvited
                        modelOnClickInvitedAndroidViewViewOnClickListener = (((mModelOnClickInvitedAndroidViewViewOnClickListener == null) ? (mModelOnClickInvitedAndroidViewViewOnClickListener = new OnClickListenerImpl4()) : mModelOnClickInvitedAndroidViewViewOnClickListener).setValue(model));
                        // read model::onClickSystemSetting
                        modelOnClickSystemSettingAndroidViewViewOnClickListener = (((mModelOnClickSystemSettingAndroidViewViewOnClickListener == null) ? (mModelOnClickSystemSettingAndroidViewViewOnClickListener = new OnClickListenerImpl5()) : mModelOnClickSystemSettingAndroidViewViewOnClickListener).setValue(model));
                        // read model::onClickConfig
                        modelOnClickConfigAndroidViewViewOnClickListener = (((mModelOnClickConfigAndroidViewViewOnClickListener == null) ? (mModelOnClickConfigAndroidViewViewOnClickListener = new OnClickListenerImpl6()) : mModelOnClickConfigAndroidViewViewOnClickListener).setValue(model));
                        // read model::onClickVideo
                        modelOnClickVideoAndroidViewViewOnClickListener = (((mModelOnClickVideoAndroidViewViewOnClickListener == null) ? (mModelOnClickVideoAndroidViewViewOnClickListener = new OnClickListenerImpl7()) : mModelOnClickVideoAndroidViewViewOnClickListener).setValue(model));
                        // read model::onClickDataExport
                        modelOnClickDataExportAndroidViewViewOnClickListener = (((mModelOnClickDataExportAndroidViewViewOnClickListener == null) ? (mModelOnClickDataExportAndroidViewViewOnClickListener = new OnClickListenerImpl8()) : mModelOnClickDataExportAndroidViewViewOnClickListener).setValue(model));
                        // read model::onClickConnect
                        modelOnClickConnectAndroidViewViewOnClickListener = (((mModelOnClickConnectAndroidViewViewOnClickListener == null) ? (mModelOnClickConnectAndroidViewViewOnClickListener = new OnClickListenerImpl9()) : mModelOnClickConnectAndroidViewViewOnClickListener).setValue(model));
                        // read model.macAddress
                        modelMacAddress = model.getMacAddress();
                    }
            }
            // 0x51 is energy (0x10) plus the model and full-rebind bits; each block below follows
            // the same pattern with its own property bit.
            if ((dirtyFlags & 0x51L) != 0) {

                    if (model != null) {
                        // read model.energy
                        modelEnergy = model.getEnergy();
                    }
            }
            // 0x45 adds the notice bit 0x4.
            if ((dirtyFlags & 0x45L) != 0) {

                    if (model != null) {
                        // read model.notice
                        modelNotice = model.getNotice();
                    }
            }
            // 0x43 adds the showBanner bit 0x2.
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
                modelShowBannerViewGONEViewVISIBLE = ((modelShowBanner) ? (8) : (0));
            }
            // 0x61 adds the energy1 bit 0x20.
            if ((dirtyFlags & 0x61L) != 0) {

                    if (model != null) {
                        // read model.energy1
                        modelEnergy1 = model.getEnergy1();
                    }
            }
            // 0x49 adds the state bit 0x8; a single state string is used for three separate text
            // views.
            if ((dirtyFlags & 0x49L) != 0) {

                    if (model != null) {
                        // read model.state
                        modelState1 = model.getState();
                    }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x41L) != 0) {
            // api target 1

            AppBindingAdpater.setOnClickListener(this.btnDataExport, modelOnClickDataExportAndroidViewViewOnClickListener);
            // The listener setter from the app's adapter is called with the local, which stays
            // null when the model is null.
            AppBindingAdpater.setOnClickListener(this.btnInvited, modelOnClickInvitedAndroidViewViewOnClickListener);
            AppBindingAdpater.setOnClickListener(this.btnMy, modelOnClickDemandAndroidViewViewOnClickListener);
            AppBindingAdpater.setOnClickListener(this.btnVideo, modelOnClickVideoAndroidViewViewOnClickListener);
            // The MAC address text is set in the listener block because it has no dirty bit of its
            // own.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.lblMacAddress, modelMacAddress);
            AppBindingAdpater.setOnClickListener(this.mboundView11, modelOnClickConfigAndroidViewViewOnClickListener);
            AppBindingAdpater.setOnClickListener(this.mboundView13, modelOnClickFileLibAndroidViewViewOnClickListener);
            AppBindingAdpater.setOnClickListener(this.mboundView17, modelOnClickSystemSettingAndroidViewViewOnClickListener);
            AppBindingAdpater.setOnClickListener(this.mboundView18, modelOnClickAddAndroidViewViewOnClickListener);
            AppBindingAdpater.setOnClickListener(this.mboundView6, modelOnClickConnectAndroidViewViewOnClickListener);
            AppBindingAdpater.setOnClickListener(this.more, modelOnClickMoreAndroidViewViewOnClickListener);
        }
        // One getState result is written to btnStatus, state and status, so the three always show
        // the same text.
        if ((dirtyFlags & 0x49L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.btnStatus, modelState1);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.state, modelState1);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.status, modelState1);
        }
        // electricQuantity, energy and lblelectricity all show model.energy, while lblelectricity1
        // has a separate energy1 property.
        if ((dirtyFlags & 0x51L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.electricQuantity, modelEnergy);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.energy, modelEnergy);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.lblelectricity, modelEnergy);
        }
        if ((dirtyFlags & 0x61L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.lblelectricity1, modelEnergy1);
        }
        // mboundView2 and statusbarSpace get the same visibility value, so they are always hidden
        // or shown together.
        if ((dirtyFlags & 0x43L) != 0) {
            // api target 1

            this.mboundView2.setVisibility(modelShowBannerViewGONEViewVISIBLE);
            this.statusbarSpace.setVisibility(modelShowBannerViewGONEViewVISIBLE);
        }
        // The notice text is updated only when the notice bit, the model bit or the full-rebind
        // bit is set.
        if ((dirtyFlags & 0x45L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.notice, modelNotice);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * The model that this listener forwards clicks to; it is reassigned on each rebind where
         * flag 0 or flag 6 is set.
         */
        private com.lantevik.app.measurecontrol.ui.vm.MainViewModel value;
        /**
         * Returns this listener when a model is given and null otherwise; the caller invokes it
         * only when the model is non-null, so the returned listener always holds a model.
         */
        public OnClickListenerImpl setValue(com.lantevik.app.measurecontrol.ui.vm.MainViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        /**
         * Forwards the clicked view to model.onClickMore; this is the listener set on the view
         * named more.
         */
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClickMore(arg0); 
        }
    }
    /**
     * Same pattern as the listener above, forwarding to onClickAdd; it is set on mboundView18.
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
     * Forwards to onClickFileLib and is set on mboundView13.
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
     * Forwards to onClickDemand and is set on btnMy.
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
     * Forwards to onClickInvited and is set on btnInvited.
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
     * Forwards to onClickSystemSetting and is set on mboundView17.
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
     * Forwards to onClickConfig and is set on mboundView11.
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
     * Forwards to onClickVideo and is set on btnVideo.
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
     * Forwards to onClickDataExport and is set on btnDataExport.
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
     * Forwards to onClickConnect and is set on mboundView6; like the other nine, it is cached in a
     * field of the outer binding.
     */
    public static class OnClickListenerImpl9 implements android.view.View.OnClickListener{
        private com.lantevik.app.measurecontrol.ui.vm.MainViewModel value;
        public OnClickListenerImpl9 setValue(com.lantevik.app.measurecontrol.ui.vm.MainViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // value is non-null here, since the binding attaches this listener only after setValue
            // has been given a non-null model.
            this.value.onClickConnect(arg0); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model
        flag 1 (0x2L): model.showBanner
        flag 2 (0x4L): model.notice
        flag 3 (0x8L): model.state
        flag 4 (0x10L): model.energy
        flag 5 (0x20L): model.energy1
        flag 6 (0x40L): null
        flag 7 (0x80L): model.showBanner ? View.GONE : View.VISIBLE
        flag 8 (0x100L): model.showBanner ? View.GONE : View.VISIBLE
    flag mapping end*/
}
