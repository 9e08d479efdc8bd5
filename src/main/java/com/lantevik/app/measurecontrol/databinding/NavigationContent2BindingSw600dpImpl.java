/*
 * Binds a MainViewModel to the views of a navigation layout: it fills the text views, the banner
 * and its adapter, two spacer visibilities and ten click listeners from the model's properties.
 * The constructor collects the views into a 34-slot array, assigns them to fields and calls
 * invalidateAll to schedule the first pass. setModel registers the model in observer slot 0, so
 * each property change reaches onChangeModel, which sets one bit in mDirtyFlags. executeBindings
 * then takes and clears those bits, reads only the properties whose masks match, and pushes the
 * values to the views. mDirtyFlags is the state shared between these paths, and every access to it
 * goes through synchronized(this).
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

import cn.bingoogolapple.bgabanner.BGABanner;

import com.lantevik.app.measurecontrol.R;
import com.lantevik.app.measurecontrol.ui.m.Banner;
import com.facebook.drawee.view.SimpleDraweeView;

public class NavigationContent2BindingSw600dpImpl extends NavigationContent2Binding  {

    /**
     * Null because the layout has no included layouts to bind, so mapBindings has nothing to set
     * up for them.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views with an id but no binding expression are found by resource id and placed in slots
        // 25 to 33. Views that carry expressions fill slots 0 to 24 through their binding tags.
        // Both sets share the one array built in the constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.appbar, 25);
        sViewsWithIds.put(R.id.battaryView, 26);
        sViewsWithIds.put(R.id.item_back, 27);
        sViewsWithIds.put(R.id.btn_data_export, 28);
        sViewsWithIds.put(R.id.btn_library, 29);
        sViewsWithIds.put(R.id.btn_data_process, 30);
        sViewsWithIds.put(R.id.btn_config, 31);
        sViewsWithIds.put(R.id.btn_new, 32);
        sViewsWithIds.put(R.id.massage_list, 33);
    }
    // views
    @NonNull
    private final Space mboundView3;
    /**
     * These layouts have no field in the base class. They are kept here because executeBindings
     * attaches click listeners to them by slot: 11, 12, 16, 17 and 18.
     */
    @NonNull
    private final RelativeLayout mboundView11;
    @NonNull
    private final RelativeLayout mboundView12;
    @NonNull
    private final RelativeLayout mboundView16;
    @NonNull
    private final RelativeLayout mboundView17;
    @NonNull
    private final RelativeLayout mboundView18;
    @NonNull
    private final LinearLayout mboundView23;
    // listeners
    private OnClickListenerImpl mModelOnClickMoreAndroidViewViewOnClickListener;
    /**
     * One cached listener per model action. Each pass rebinds the same instance to the current
     * model instead of allocating a new one, so a view keeps the same listener object across
     * rebinds.
     */
    private OnClickListenerImpl1 mModelOnClickAddAndroidViewViewOnClickListener;
    private OnClickListenerImpl2 mModelOnClickFileLibAndroidViewViewOnClickListener;
    private OnClickListenerImpl3 mModelOnClickDemandAndroidViewViewOnClickListener;
    private OnClickListenerImpl4 mModelOnClickInvitedAndroidViewViewOnClickListener;
    private OnClickListenerImpl5 mModelOnClickDataProcessAndroidViewViewOnClickListener;
    private OnClickListenerImpl6 mModelOnClickConfigAndroidViewViewOnClickListener;
    private OnClickListenerImpl7 mModelOnClickVideoAndroidViewViewOnClickListener;
    private OnClickListenerImpl8 mModelOnClickDataExportAndroidViewViewOnClickListener;
    private OnClickListenerImpl9 mModelOnClickConnectAndroidViewViewOnClickListener;

    /**
     * mapBindings walks the tree under root and fills an array of 34 entries, putting each view at
     * its tag index or at its index from sViewsWithIds. The size must stay above the largest index
     * used, which is 33.
     */
    public NavigationContent2BindingSw600dpImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 34, sIncludes, sViewsWithIds));
    }
    private NavigationContent2BindingSw600dpImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observable slots; only slot 0 is used, and it holds the model.
        // Each cast pairs an array slot with a base-class view field in order. A slot whose view
        // has a different type fails with ClassCastException during construction.
        super(bindingComponent, root, 1
            , (com.google.android.material.appbar.AppBarLayout) bindings[25]
            , (cn.bingoogolapple.bgabanner.BGABanner) bindings[1]
            , (com.lantevik.app.measurecontrol.view.BattaryView) bindings[26]
            , (android.widget.TextView) bindings[31]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[32]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[22]
            , (android.widget.LinearLayout) bindings[27]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[7]
            , (com.lantevik.app.measurecontrol.view.NoScrollListView) bindings[33]
            , (android.widget.TextView) bindings[24]
            , (com.lantevik.app.measurecontrol.widget.AlwaysMarqueeTextView) bindings[4]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[20]
            , (androidx.legacy.widget.Space) bindings[2]
            );
        // mapBindings found these views through their binding tags. Clearing the tags removes
        // those layout markers, so each view's tag holds nothing set by the layout.
        this.bannerGuide.setTag(null);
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
        // Each local view is read from its slot before its tag is cleared, the same as the
        // base-class fields above.
        this.mboundView11 = (android.widget.RelativeLayout) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView12 = (android.widget.RelativeLayout) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView16 = (android.widget.RelativeLayout) bindings[16];
        this.mboundView16.setTag(null);
        this.mboundView17 = (android.widget.RelativeLayout) bindings[17];
        this.mboundView17.setTag(null);
        this.mboundView18 = (android.widget.RelativeLayout) bindings[18];
        this.mboundView18.setTag(null);
        this.mboundView23 = (android.widget.LinearLayout) bindings[23];
        this.mboundView23.setTag(null);
        this.mboundView3 = (androidx.legacy.widget.Space) bindings[3];
        this.mboundView3.setTag(null);
        this.more.setTag(null);
        this.notice.setTag(null);
        this.root.setTag(null);
        this.state.setTag(null);
        this.status.setTag(null);
        this.statusbarSpace.setTag(null);
        // Stores this binding on the root view, so the library can hand back this same binding for
        // that view later.
        setRootTag(root);
        // This runs last so that the first scheduled pass sees every view field already assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x40 is the full-invalidation bit, and every mask tested in executeBindings
                // includes it, so the next pass refreshes every view even while no model is set.
                // Assigning the value instead of OR-ing it drops any other bits, but 0x40 alone
                // already selects every block.
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // A set bit means executeBindings still has views to update. This binding holds no
            // child bindings, so nothing else needs checking.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returning false for any other id lets a caller see that this layout declares no such
        // variable.
        boolean variableSet = true;
        // 34: id of the "model" variable
        if (34 == variableId) {
            setModel((com.lantevik.app.measurecontrol.ui.vm.MainViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable com.lantevik.app.measurecontrol.ui.vm.MainViewModel Model) {
        // Slot 0 detaches the change listener from the previous model and attaches it to the new
        // one, or to none when the new model is null. That registration is what later routes the
        // model's property changes into onFieldChange with localFieldId 0.
        updateRegistration(0, Model);
        this.mModel = Model;
        synchronized(this) {
            // 0x1 marks a whole-model change. Every mask in executeBindings includes 0x1, so the
            // next pass re-reads every property of the new model.
            mDirtyFlags |= 0x1L;
        }
        // Tells observers of this binding that its model variable changed. requestRebind then
        // schedules executeBindings instead of running it on this call.
        notifyPropertyChanged(34);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number given to updateRegistration. Only slot 0 exists, so any
        // other id returns false and causes no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeModel((com.lantevik.app.measurecontrol.ui.vm.MainViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Turns a property id into one dirty bit. The masks in executeBindings show the mapping: 0 to
     * 0x1, 46 to 0x2 (showBanner), 36 to 0x4 (notice), 49 to 0x8 (state), 24 to 0x10 (energy) and
     * 25 to 0x20 (energy1). Returning true asks the library for a rebind. An unknown id returns
     * false and leaves the views alone.
     */
    private boolean onChangeModel(com.lantevik.app.measurecontrol.ui.vm.MainViewModel Model, int fieldId) {
        // Id 0 is the library's signal that all properties changed, so it gets the same bit that
        // setModel sets.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 46) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 36) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 49) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 24) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 25) {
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
        // The bits are taken and zeroed under the lock. A change that arrives while views are
        // being updated sets fresh bits and triggers another pass, so it is not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String modelEnergy = null;
        java.lang.String modelNotice = null;
        java.lang.String modelEnergy1 = null;
        java.lang.String modelState = null;
        // The model is read once, so one pass reads every property from the same instance.
        com.lantevik.app.measurecontrol.ui.vm.MainViewModel model = mModel;
        // These defaults are what the views receive when the model is null: null strings, adapter,
        // delegate and listeners, and showBanner false. False leaves the banner GONE and both
        // spaces VISIBLE.
        boolean modelIsShowBanner = false;
        java.lang.String modelMacAddress = null;
        int viewVisibilityModelIsShowBanner = 0;
        int modelIsShowBannerViewVisibleViewGone = 0;
        BGABanner.Adapter<SimpleDraweeView, Banner> modelBannerAdapter = null;
        BGABanner.Delegate<SimpleDraweeView, Banner> modelBannerDelegate = null;
        OnClickListenerImpl modelOnClickMoreAndroidViewViewOnClickListener = null;
        OnClickListenerImpl1 modelOnClickAddAndroidViewViewOnClickListener = null;
        OnClickListenerImpl2 modelOnClickFileLibAndroidViewViewOnClickListener = null;
        OnClickListenerImpl3 modelOnClickDemandAndroidViewViewOnClickListener = null;
        OnClickListenerImpl4 modelOnClickInvitedAndroidViewViewOnClickListener = null;
        OnClickListenerImpl5 modelOnClickDataProcessAndroidViewViewOnClickListener = null;
        OnClickListenerImpl6 modelOnClickConfigAndroidViewViewOnClickListener = null;
        OnClickListenerImpl7 modelOnClickVideoAndroidViewViewOnClickListener = null;
        OnClickListenerImpl8 modelOnClickDataExportAndroidViewViewOnClickListener = null;
        OnClickListenerImpl9 modelOnClickConnectAndroidViewViewOnClickListener = null;

        // 0x7f covers the seven bits 0x1 through 0x40. If none of them is set, no property is read
        // and no view is touched.
        if ((dirtyFlags & 0x7fL) != 0) {


            // 0x41 means the model was replaced or everything was invalidated. The listeners,
            // adapter, delegate and macAddress refresh only then, never on a single property
            // notice. For example, a notice change sets only 0x4, and 0x41 & 0x4 is 0, so this
            // block is skipped.
            if ((dirtyFlags & 0x41L) != 0) {

                    if (model != null) {
                        // reuse the cached listeners, bound to the current model
                        modelOnClickMoreAndroidViewViewOnClickListener = (((mModelOnClickMoreAndroidViewViewOnClickListener == null) ? (mModelOnClickMoreAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mModelOnClickMoreAndroidViewViewOnClickListener).setValue(model));
                        modelOnClickAddAndroidViewViewOnClickListener = (((mModelOnClickAddAndroidViewViewOnClickListener == null) ? (mModelOnClickAddAndroidViewViewOnClickListener = new OnClickListenerImpl1()) : mModelOnClickAddAndroidViewViewOnClickListener).setValue(model));
                        // read model.bannerAdapter
                        modelBannerAdapter = model.getBannerAdapter();
                        // read model.bannerDelegate
                        modelBannerDelegate = model.getBannerDelegate();
                        // The conditional creates each listener on first use and reuses it
                        // afterwards. setValue returns the listener itself here because the model
                        // is non-null inside this check.
                        modelOnClickFileLibAndroidViewViewOnClickListener = (((mModelOnClickFileLibAndroidViewViewOnClickListener == null) ? (mModelOnClickFileLibAndroidViewViewOnClickListener = new OnClickListenerImpl2()) : mModelOnClickFileLibAndroidViewViewOnClickListener).setValue(model));
                        modelOnClickDemandAndroidViewViewOnClickListener = (((mModelOnClickDemandAndroidViewViewOnClickListener == null) ? (mModelOnClickDemandAndroidViewViewOnClickListener = new OnClickListenerImpl3()) : mModelOnClickDemandAndroidViewViewOnClickListener).setValue(model));
                        modelOnClickInvitedAndroidViewViewOnClickListener = (((mModelOnClickInvitedAndroidViewViewOnClickListener == null) ? (mModelOnClickInvitedAndroidViewViewOnClickListener = new OnClickListenerImpl4()) : mModelOnClickInvitedAndroidViewViewOnClickListener).setValue(model));
                        modelOnClickDataProcessAndroidViewViewOnClickListener = (((mModelOnClickDataProcessAndroidViewViewOnClickListener == null) ? (mModelOnClickDataProcessAndroidViewViewOnClickListener = new OnClickListenerImpl5()) : mModelOnClickDataProcessAndroidViewViewOnClickListener).setValue(model));
                        modelOnClickConfigAndroidViewViewOnClickListener = (((mModelOnClickConfigAndroidViewViewOnClickListener == null) ? (mModelOnClickConfigAndroidViewViewOnClickListener = new OnClickListenerImpl6()) : mModelOnClickConfigAndroidViewViewOnClickListener).setValue(model));
                        modelOnClickVideoAndroidViewViewOnClickListener = (((mModelOnClickVideoAndroidViewViewOnClickListener == null) ? (mModelOnClickVideoAndroidViewViewOnClickListener = new OnClickListenerImpl7()) : mModelOnClickVideoAndroidViewViewOnClickListener).setValue(model));
                        modelOnClickDataExportAndroidViewViewOnClickListener = (((mModelOnClickDataExportAndroidViewViewOnClickListener == null) ? (mModelOnClickDataExportAndroidViewViewOnClickListener = new OnClickListenerImpl8()) : mModelOnClickDataExportAndroidViewViewOnClickListener).setValue(model));
                        modelOnClickConnectAndroidViewViewOnClickListener = (((mModelOnClickConnectAndroidViewViewOnClickListener == null) ? (mModelOnClickConnectAndroidViewViewOnClickListener = new OnClickListenerImpl9()) : mModelOnClickConnectAndroidViewViewOnClickListener).setValue(model));
                        // read model.macAddress
                        modelMacAddress = model.getMacAddress();
                    }
            }
            // 0x51 is 0x40 | 0x10 | 0x1, so energy is re-read on its own change, on a model swap
            // or on full invalidation.
            if ((dirtyFlags & 0x51L) != 0) {

                    if (model != null) {
                        // read model.energy
                        modelEnergy = model.getEnergy();
                    }
            }
            // 0x45 adds bit 0x4, which onChangeModel sets for property id 36.
            if ((dirtyFlags & 0x45L) != 0) {

                    if (model != null) {
                        // read model.notice
                        modelNotice = model.getNotice();
                    }
            }
            // Worked case: when showBanner changes, only 0x2 is set. 0x43 & 0x2 is 2, so this
            // block runs, while 0x41, 0x45, 0x49, 0x51 and 0x61 each give 0 and skip theirs.
            if ((dirtyFlags & 0x43L) != 0) {

                    if (model != null) {
                        // read model.showBanner
                        modelIsShowBanner = model.isShowBanner();
                    }
                if((dirtyFlags & 0x43L) != 0) {
                    if(modelIsShowBanner) {
                            dirtyFlags |= 0x100L;
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                            dirtyFlags |= 0x200L;
                    }
                }


                    // the spaces are hidden while the banner is shown
                    viewVisibilityModelIsShowBanner = modelIsShowBanner ? android.view.View.GONE : android.view.View.VISIBLE;
                    // the banner is visible only while it is shown
                    modelIsShowBannerViewVisibleViewGone = modelIsShowBanner ? android.view.View.VISIBLE : android.view.View.GONE;
            }
            // 0x61 adds bit 0x20, which is set for property id 25.
            if ((dirtyFlags & 0x61L) != 0) {

                    if (model != null) {
                        // read model.energy1
                        modelEnergy1 = model.getEnergy1();
                    }
            }
            // 0x49 adds bit 0x8, which is set for property id 49.
            if ((dirtyFlags & 0x49L) != 0) {

                    if (model != null) {
                        // read model.state
                        modelState = model.getState();
                    }
            }
        }
        // Views are written under the same mask that read their values. A pass with a null model
        // therefore clears the adapter, delegate, listeners and macAddress text.
        if ((dirtyFlags & 0x41L) != 0) {

            this.bannerGuide.setAdapter(modelBannerAdapter);
            this.bannerGuide.setDelegate(modelBannerDelegate);
            // Pairings: connect goes to btnConnect, invited to btnInvited, demand to btnMy and
            // video to btnVideo. Each listener may be null when the model is null.
            AppBindingAdpater.setOnClickListener(this.btnConnect, (android.view.View.OnClickListener)modelOnClickConnectAndroidViewViewOnClickListener);
            AppBindingAdpater.setOnClickListener(this.btnInvited, (android.view.View.OnClickListener)modelOnClickInvitedAndroidViewViewOnClickListener);
            AppBindingAdpater.setOnClickListener(this.btnMy, (android.view.View.OnClickListener)modelOnClickDemandAndroidViewViewOnClickListener);
            AppBindingAdpater.setOnClickListener(this.btnVideo, (android.view.View.OnClickListener)modelOnClickVideoAndroidViewViewOnClickListener);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.lblMacAddress, modelMacAddress);
            // The unnamed layouts take data export in slot 11, file library in 12, data process in
            // 16, config in 17 and add in 18.
            AppBindingAdpater.setOnClickListener(this.mboundView11, (android.view.View.OnClickListener)modelOnClickDataExportAndroidViewViewOnClickListener);
            AppBindingAdpater.setOnClickListener(this.mboundView12, (android.view.View.OnClickListener)modelOnClickFileLibAndroidViewViewOnClickListener);
            AppBindingAdpater.setOnClickListener(this.mboundView16, (android.view.View.OnClickListener)modelOnClickDataProcessAndroidViewViewOnClickListener);
            AppBindingAdpater.setOnClickListener(this.mboundView17, (android.view.View.OnClickListener)modelOnClickConfigAndroidViewViewOnClickListener);
            AppBindingAdpater.setOnClickListener(this.mboundView18, (android.view.View.OnClickListener)modelOnClickAddAndroidViewViewOnClickListener);
            AppBindingAdpater.setOnClickListener(this.more, (android.view.View.OnClickListener)modelOnClickMoreAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0x51L) != 0) {

            // One energy string fills four text views, so all of them change together.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.btnElectricity, modelEnergy);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.electricQuantity, modelEnergy);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.energy, modelEnergy);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.lblelectricity, modelEnergy);
        }
        if ((dirtyFlags & 0x49L) != 0) {

            // One state string fills three text views.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.btnStatus, modelState);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.state, modelState);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.status, modelState);
        }
        if ((dirtyFlags & 0x61L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.lblelectricity1, modelEnergy1);
        }
        if ((dirtyFlags & 0x45L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.notice, modelNotice);
        }
        // The banner and the two spaces always take opposite visibilities. With showBanner true
        // the banner is VISIBLE and both spaces are GONE, and with it false the reverse holds.
        if ((dirtyFlags & 0x43L) != 0) {

            this.bannerGuide.setVisibility(modelIsShowBannerViewVisibleViewGone);
            this.mboundView3.setVisibility(viewVisibilityModelIsShowBanner);
            this.statusbarSpace.setVisibility(viewVisibilityModelIsShowBanner);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.lantevik.app.measurecontrol.ui.vm.MainViewModel value;
        /**
         * Returns null for a null model, so callers pass null instead of a listener with no
         * target. onClick calls the model directly and relies on value being set. Views receive a
         * listener only when setValue returned it for a non-null model. This listener forwards
         * clicks on the more view to onClickMore.
         */
        public OnClickListenerImpl setValue(com.lantevik.app.measurecontrol.ui.vm.MainViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClickMore(arg0); 
        }
    }
    /**
     * Forwards clicks on the layout in slot 18 to the model's onClickAdd, using the same null rule
     * in setValue.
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
     * Forwards clicks on the layout in slot 12 to onClickFileLib.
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
     * Forwards clicks on the layout in slot 16 to onClickDataProcess.
     */
    public static class OnClickListenerImpl5 implements android.view.View.OnClickListener{
        private com.lantevik.app.measurecontrol.ui.vm.MainViewModel value;
        public OnClickListenerImpl5 setValue(com.lantevik.app.measurecontrol.ui.vm.MainViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClickDataProcess(arg0); 
        }
    }
    /**
     * Forwards clicks on the layout in slot 17 to onClickConfig.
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
     * Forwards clicks on the layout in slot 11 to onClickDataExport.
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
            this.value.onClickConnect(arg0); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

}
