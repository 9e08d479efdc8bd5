/*
 * Binds a navigation layout's views to a MainViewModel through the AndroidX data binding library.
 * The constructor collects the layout's views from a 33-slot array filled by mapBindings and then
 * requests a full first bind. setModel and the model's property-change callbacks (onFieldChange,
 * then onChangeModel) only set bits in the shared mDirtyFlags word and ask for a rebind.
 * executeBindings later takes and clears those bits under the object's lock, reads only the model
 * values that the bits cover, and writes them to text views, visibilities and click listeners. The
 * nested OnClickListenerImpl classes send each click to one MainViewModel click method.
 */
package com.lantevik.app.measurecontrol.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.lantevik.app.measurecontrol.R;

/**
 * Each binding expression maps to a dirty bit: bit 0 for the model reference, bits 1 to 5 for
 * showBanner, notice, state, energy and energy1, and bit 6 for a full invalidate. executeBindings
 * tests masks that join a property bit with bits 0 and 6, so a view is refreshed when its own
 * property changes, when the model is swapped, or when everything is invalidated.
 */
public class NavigationContent2BindingImpl extends NavigationContent2Binding {

    /**
     * Stays null because the layout declares no included layouts that need their own bindings, so
     * mapBindings has no include slots to fill.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps the view ids of views that have no binding expression to their slots in the bindings
     * array. Slots 24 to 32 are filled by id lookup, while the other slots come from the layout's
     * own binding tags.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Built once in the static initializer and shared by every instance, since the id-to-slot
        // mapping is the same for each inflation of this layout.
        sViewsWithIds = new android.util.SparseIntArray();
        // The slot numbers must match the casts in the private constructor. For example, the
        // appbar view lands in bindings[24], and that slot is cast to AppBarLayout for the
        // superclass.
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
    /**
     * Containers and spacers held only by this implementation class. They have no public field in
     * the superclass, but executeBindings still updates their listeners or visibility.
     */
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
    // variables
    @Nullable
    private OnClickListenerImpl mModelOnClickMoreAndroidViewViewOnClickListener;
    /**
     * One cached listener per click handler. Each is created the first time the model is non-null
     * during a bind, then reused, with setValue only replacing the model it calls into. This
     * avoids allocating new listener objects on every rebind.
     */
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

    /**
     * Public entry point for inflation. It fills a 33-element array through mapBindings, then
     * hands the array to the private constructor, which unpacks it.
     */
    public NavigationContent2BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 33 is the total slot count: tagged views in slots 0 to 23 plus id-mapped views in slots
        // 24 to 32, so the highest index read is 32.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 33, sIncludes, sViewsWithIds));
    }
    /**
     * Receives the filled bindings array. Each slot index must agree with the layout, because a
     * wrong index would cast the wrong view or throw ClassCastException.
     */
    private NavigationContent2BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 passed first is the number of observable local fields this binding registers, and
        // it matches the single updateRegistration slot 0 used by setModel. The superclass
        // receives its public view fields in a fixed order, so reordering these casts would assign
        // views to the wrong fields.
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
        // Clears the tag each bound view carried from the inflated layout, so those views keep no
        // leftover binding marker once they are held in fields.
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
        // These private views are assigned here rather than in the superclass, and they are cast
        // from their slots in the same way as the public ones.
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
        // Marks the root view as belonging to this binding, which lets the view be tied back to
        // this binding object after construction.
        setRootTag(root);
        // Forces the first full bind. It replaces the all-ones initial value of mDirtyFlags with
        // the single invalidate bit, so the first executeBindings runs every block with whatever
        // model is set, or with null values if none is set.
        invalidateAll();
    }

    /**
     * Requests a rebind of every expression. Bit 0x40 appears in every mask that executeBindings
     * tests, so setting only this bit refreshes all views.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment, not OR. Any pending specific bits are dropped because the
                // full-invalidate bit already covers them.
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    /**
     * Reports true while any dirty bit is set, that is, after setModel, a model property change,
     * or invalidateAll, until executeBindings clears the word.
     */
    @Override
    public boolean hasPendingBindings() {
        // Read under the same lock that writers use, so a bit set on another thread is seen
        // consistently.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Generic setter used when the variable is set by id. It accepts only id 37, the model, and
     * returns false for every other id so the caller knows the variable does not belong to this
     * layout.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // model
        if (37 == variableId) {
            // Casts without checking, so passing anything other than a MainViewModel, or null, for
            // id 37 throws ClassCastException here.
            setModel((com.lantevik.app.measurecontrol.ui.vm.MainViewModel) variable);
        }
        else {
            variableSet = false;
        }
            // True only when the id matched the model variable.
            return variableSet;
    }

    /**
     * Replaces the bound model. The order matters: the observer registration moves to the new
     * model first, then the field is assigned, the model bit is set, property listeners are
     * notified, and a rebind is scheduled.
     */
    public void setModel(@Nullable com.lantevik.app.measurecontrol.ui.vm.MainViewModel Model) {
        // Registers local field slot 0 to observe this model and drops the observation of any
        // earlier model, so later property changes arrive at onFieldChange with localFieldId 0.
        updateRegistration(0, Model);
        this.mModel = Model;
        synchronized(this) {
            // Bit 0x1 is in every executeBindings mask, so a new model, including null, refreshes
            // all bound views and listeners.
            mDirtyFlags |= 0x1L;
        }
        // Tells observers of this binding that the variable with id 37 changed.
        notifyPropertyChanged(37);
        // Schedules executeBindings instead of running it here, so several changes made before the
        // next frame are merged into one bind.
        super.requestRebind();
    }

    /**
     * Called by the data binding base class when an observed object reports a change. Slot 0 is
     * the only slot registered, so any other slot returns false and causes no rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The cast is safe only because slot 0 is registered only with a MainViewModel in
        // setModel.
        switch (localFieldId) {
            case 0 :
                return onChangeModel((com.lantevik.app.measurecontrol.ui.vm.MainViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Turns a model property-change id into one dirty bit. It returns true when the id is tracked,
     * which asks the base class to schedule a rebind, and false for untracked ids, which are
     * ignored.
     */
    private boolean onChangeModel(com.lantevik.app.measurecontrol.ui.vm.MainViewModel Model, int fieldId) {
        // Field id 0 is the catch-all change notification. It sets the model bit, which refreshes
        // everything, just as a new model does.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 49) {
            // model.showBanner
            synchronized(this) {
                    // For example, a showBanner change sets 0x2. The masks that contain bit 1
                    // (0x43 and the 0x7f guard) then match, so only the banner visibility block
                    // runs, plus the shared guard.
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 39) {
            // model.notice
            synchronized(this) {
                    // Bit 0x4 is contained only in mask 0x45, so only the notice text is
                    // rewritten.
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 52) {
            // model.state
            synchronized(this) {
                    // Bit 0x8 is contained in mask 0x49, which refreshes the three state text
                    // views together.
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 26) {
            // model.energy
            synchronized(this) {
                    // Bit 0x10 is contained in mask 0x51, which refreshes the four views that show
                    // energy.
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 27) {
            // model.energy1
            synchronized(this) {
                    // Bit 0x20 is contained in mask 0x61, which rewrites only lblelectricity1.
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        // There is no id here for macAddress, so a macAddress change alone does not set a bit.
        // That text refreshes only with the model bit or a full invalidate.
        return false;
    }

    /**
     * Runs the pending bind. It snapshots and clears the dirty bits, reads only the model getters
     * that those bits need into locals, and then writes the views in a second phase.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reads and clears the bits under the lock, so a change that arrives during the bind sets
        // fresh bits and causes another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Uses a local copy of the model so that every read in this pass sees the same model, even
        // if setModel runs at the same time.
        com.lantevik.app.measurecontrol.ui.vm.MainViewModel Model = mModel;
        java.lang.String ModelEnergy = null;
        java.lang.String ModelMacAddress = null;
        android.view.View.OnClickListener modelOnClickConnectAndroidViewViewOnClickListener = null;
        com.lantevik.app.measurecontrol.databinding.NavigationContent2BindingImpl.OnClickListenerImpl9 modelOnClickConnectAndroidViewViewOnClickListenerJavaLangObjectNull = null;
        java.lang.String ModelEnergy1 = null;
        android.view.View.OnClickListener modelOnClickMoreAndroidViewViewOnClickListener = null;
        com.lantevik.app.measurecontrol.databinding.NavigationContent2BindingImpl.OnClickListenerImpl modelOnClickMoreAndroidViewViewOnClickListenerJavaLangObjectNull = null;
        android.view.View.OnClickListener modelOnClickInvitedAndroidViewViewOnClickListener = null;
        com.lantevik.app.measurecontrol.databinding.NavigationContent2BindingImpl.OnClickListenerImpl4 modelOnClickInvitedAndroidViewViewOnClickListenerJavaLangObjectNull = null;
        android.view.View.OnClickListener modelOnClickDemandAndroidViewViewOnClickListener = null;
        com.lantevik.app.measurecontrol.databinding.NavigationContent2BindingImpl.OnClickListenerImpl3 modelOnClickDemandAndroidViewViewOnClickListenerJavaLangObjectNull = null;
        android.view.View.OnClickListener modelOnClickVideoAndroidViewViewOnClickListener = null;
        com.lantevik.app.measurecontrol.databinding.NavigationContent2BindingImpl.OnClickListenerImpl7 modelOnClickVideoAndroidViewViewOnClickListenerJavaLangObjectNull = null;
        android.view.View.OnClickListener modelOnClickAddAndroidViewViewOnClickListener = null;
        com.lantevik.app.measurecontrol.databinding.NavigationContent2BindingImpl.OnClickListenerImpl1 modelOnClickAddAndroidViewViewOnClickListenerJavaLangObjectNull = null;
        android.view.View.OnClickListener modelOnClickFileLibAndroidViewViewOnClickListener = null;
        com.lantevik.app.measurecontrol.databinding.NavigationContent2BindingImpl.OnClickListenerImpl2 modelOnClickFileLibAndroidViewViewOnClickListenerJavaLangObjectNull = null;
        java.lang.String ModelState = null;
        android.view.View.OnClickListener modelOnClickConfigAndroidViewViewOnClickListener = null;
        com.lantevik.app.measurecontrol.databinding.NavigationContent2BindingImpl.OnClickListenerImpl6 modelOnClickConfigAndroidViewViewOnClickListenerJavaLangObjectNull = null;
        android.view.View.OnClickListener modelOnClickDataExportAndroidViewViewOnClickListener = null;
        com.lantevik.app.measurecontrol.databinding.NavigationContent2BindingImpl.OnClickListenerImpl8 modelOnClickDataExportAndroidViewViewOnClickListenerJavaLangObjectNull = null;
        android.view.View.OnClickListener modelOnClickSystemSettingAndroidViewViewOnClickListener = null;
        com.lantevik.app.measurecontrol.databinding.NavigationContent2BindingImpl.OnClickListenerImpl5 modelOnClickSystemSettingAndroidViewViewOnClickListenerJavaLangObjectNull = null;
        java.lang.String ModelNotice = null;
        boolean ModelShowBanner = false;
        // Starts at 0, which is View.VISIBLE. With a null model, ModelShowBanner stays false and
        // the banner views are shown.
        int ModelShowBannerViewGONEViewVISIBLE = 0;

        // 0x7f joins bits 0 to 6, so the read phase is skipped entirely when none of the tracked
        // bits is set.
        if ((dirtyFlags & 0x7fL) != 0) {


            // 0x41 is the model bit plus the invalidate bit. Listeners and macAddress are re-read
            // only when the model itself changed or everything was invalidated.
            if ((dirtyFlags & 0x41L) != 0) {
                    // With a null model every listener local stays null and macAddress stays null,
                    // so the write phase clears the click handlers and the MAC text.
                    if (Model != null) {
                        // read model.onClickMore(android.view.View)
                        modelOnClickMoreAndroidViewViewOnClickListenerJavaLangObjectNull = mModelOnClickMoreAndroidViewViewOnClickListener;
                        // Creates the cached listener only the first time. After that the same
                        // instance is reused and setValue only points it at the current model.
                        if ((modelOnClickMoreAndroidViewViewOnClickListenerJavaLangObjectNull == null)) {
                            modelOnClickMoreAndroidViewViewOnClickListenerJavaLangObjectNull = new OnClickListenerImpl();
                            mModelOnClickMoreAndroidViewViewOnClickListener = modelOnClickMoreAndroidViewViewOnClickListenerJavaLangObjectNull;
                        }
                        // setValue returns the listener itself for a non-null model and null
                        // otherwise. This block runs only when Model is non-null, so a listener
                        // object always results here.
                        modelOnClickMoreAndroidViewViewOnClickListener = modelOnClickMoreAndroidViewViewOnClickListenerJavaLangObjectNull.setValue(Model);
                        // read model.onClickAdd(android.view.View)
                        modelOnClickAddAndroidViewViewOnClickListenerJavaLangObjectNull = mModelOnClickAddAndroidViewViewOnClickListener;
                        if ((modelOnClickAddAndroidViewViewOnClickListenerJavaLangObjectNull == null)) {
                            modelOnClickAddAndroidViewViewOnClickListenerJavaLangObjectNull = new OnClickListenerImpl1();
                            mModelOnClickAddAndroidViewViewOnClickListener = modelOnClickAddAndroidViewViewOnClickListenerJavaLangObjectNull;
                        }
                        modelOnClickAddAndroidViewViewOnClickListener = modelOnClickAddAndroidViewViewOnClickListenerJavaLangObjectNull.setValue(Model);
                        // read model.onClickFileLib(android.view.View)
                        modelOnClickFileLibAndroidViewViewOnClickListenerJavaLangObjectNull = mModelOnClickFileLibAndroidViewViewOnClickListener;
                        if ((modelOnClickFileLibAndroidViewViewOnClickListenerJavaLangObjectNull == null)) {
                            modelOnClickFileLibAndroidViewViewOnClickListenerJavaLangObjectNull = new OnClickListenerImpl2();
                            mModelOnClickFileLibAndroidViewViewOnClickListener = modelOnClickFileLibAndroidViewViewOnClickListenerJavaLangObjectNull;
                        }
                        modelOnClickFileLibAndroidViewViewOnClickListener = modelOnClickFileLibAndroidViewViewOnClickListenerJavaLangObjectNull.setValue(Model);
                        // read model.onClickDemand(android.view.View)
                        modelOnClickDemandAndroidViewViewOnClickListenerJavaLangObjectNull = mModelOnClickDemandAndroidViewViewOnClickListener;
                        if ((modelOnClickDemandAndroidViewViewOnClickListenerJavaLangObjectNull == null)) {
                            modelOnClickDemandAndroidViewViewOnClickListenerJavaLangObjectNull = new OnClickListenerImpl3();
                            mModelOnClickDemandAndroidViewViewOnClickListener = modelOnClickDemandAndroidViewViewOnClickListenerJavaLangObjectNull;
                        }
                        modelOnClickDemandAndroidViewViewOnClickListener = modelOnClickDemandAndroidViewViewOnClickListenerJavaLangObjectNull.setValue(Model);
                        // read model.onClickInvited(android.view.View)
                        modelOnClickInvitedAndroidViewViewOnClickListenerJavaLangObjectNull = mModelOnClickInvitedAndroidViewViewOnClickListener;
                        if ((modelOnClickInvitedAndroidViewViewOnClickListenerJavaLangObjectNull == null)) {
                            modelOnClickInvitedAndroidViewViewOnClickListenerJavaLangObjectNull = new OnClickListenerImpl4();
                            mModelOnClickInvitedAndroidViewViewOnClickListener = modelOnClickInvitedAndroidViewViewOnClickListenerJavaLangObjectNull;
                        }
                        modelOnClickInvitedAndroidViewViewOnClickListener = modelOnClickInvitedAndroidViewViewOnClickListenerJavaLangObjectNull.setValue(Model);
                        // read model.onClickSystemSetting(android.view.View)
                        modelOnClickSystemSettingAndroidViewViewOnClickListenerJavaLangObjectNull = mModelOnClickSystemSettingAndroidViewViewOnClickListener;
                        if ((modelOnClickSystemSettingAndroidViewViewOnClickListenerJavaLangObjectNull == null)) {
                            modelOnClickSystemSettingAndroidViewViewOnClickListenerJavaLangObjectNull = new OnClickListenerImpl5();
                            mModelOnClickSystemSettingAndroidViewViewOnClickListener = modelOnClickSystemSettingAndroidViewViewOnClickListenerJavaLangObjectNull;
                        }
                        modelOnClickSystemSettingAndroidViewViewOnClickListener = modelOnClickSystemSettingAndroidViewViewOnClickListenerJavaLangObjectNull.setValue(Model);
                        // read model.onClickConfig(android.view.View)
                        modelOnClickConfigAndroidViewViewOnClickListenerJavaLangObjectNull = mModelOnClickConfigAndroidViewViewOnClickListener;
                        if ((modelOnClickConfigAndroidViewViewOnClickListenerJavaLangObjectNull == null)) {
                            modelOnClickConfigAndroidViewViewOnClickListenerJavaLangObjectNull = new OnClickListenerImpl6();
                            mModelOnClickConfigAndroidViewViewOnClickListener = modelOnClickConfigAndroidViewViewOnClickListenerJavaLangObjectNull;
                        }
                        modelOnClickConfigAndroidViewViewOnClickListener = modelOnClickConfigAndroidViewViewOnClickListenerJavaLangObjectNull.setValue(Model);
                        // read model.onClickVideo(android.view.View)
                        modelOnClickVideoAndroidViewViewOnClickListenerJavaLangObjectNull = mModelOnClickVideoAndroidViewViewOnClickListener;
                        if ((modelOnClickVideoAndroidViewViewOnClickListenerJavaLangObjectNull == null)) {
                            modelOnClickVideoAndroidViewViewOnClickListenerJavaLangObjectNull = new OnClickListenerImpl7();
                            mModelOnClickVideoAndroidViewViewOnClickListener = modelOnClickVideoAndroidViewViewOnClickListenerJavaLangObjectNull;
                        }
                        modelOnClickVideoAndroidViewViewOnClickListener = modelOnClickVideoAndroidViewViewOnClickListenerJavaLangObjectNull.setValue(Model);
                        // read model.onClickDataExport(android.view.View)
                        modelOnClickDataExportAndroidViewViewOnClickListenerJavaLangObjectNull = mModelOnClickDataExportAndroidViewViewOnClickListener;
                        if ((modelOnClickDataExportAndroidViewViewOnClickListenerJavaLangObjectNull == null)) {
                            modelOnClickDataExportAndroidViewViewOnClickListenerJavaLangObjectNull = new OnClickListenerImpl8();
                            mModelOnClickDataExportAndroidViewViewOnClickListener = modelOnClickDataExportAndroidViewViewOnClickListenerJavaLangObjectNull;
                        }
                        modelOnClickDataExportAndroidViewViewOnClickListener = modelOnClickDataExportAndroidViewViewOnClickListenerJavaLangObjectNull.setValue(Model);
                        // read model.onClickConnect(android.view.View)
                        modelOnClickConnectAndroidViewViewOnClickListenerJavaLangObjectNull = mModelOnClickConnectAndroidViewViewOnClickListener;
                        if ((modelOnClickConnectAndroidViewViewOnClickListenerJavaLangObjectNull == null)) {
                            modelOnClickConnectAndroidViewViewOnClickListenerJavaLangObjectNull = new OnClickListenerImpl9();
                            mModelOnClickConnectAndroidViewViewOnClickListener = modelOnClickConnectAndroidViewViewOnClickListenerJavaLangObjectNull;
                        }
                        // Repeats the same cache-then-bind pattern for the connect handler, the
                        // tenth and last click listener.
                        modelOnClickConnectAndroidViewViewOnClickListener = modelOnClickConnectAndroidViewViewOnClickListenerJavaLangObjectNull.setValue(Model);
                        // read model.macAddress
                        ModelMacAddress = Model.getMacAddress();
                    }
            }
            // 0x51 is the energy bit joined with model and invalidate. A null model leaves
            // ModelEnergy null.
            if ((dirtyFlags & 0x51L) != 0) {

                    if (Model != null) {
                        // read model.energy
                        ModelEnergy = Model.getEnergy();
                    }
            }
            // 0x45 covers notice, model and invalidate.
            if ((dirtyFlags & 0x45L) != 0) {

                    if (Model != null) {
                        // read model.notice
                        ModelNotice = Model.getNotice();
                    }
            }
            // 0x43 covers showBanner, model and invalidate. The visibility value below is computed
            // only inside this block.
            if ((dirtyFlags & 0x43L) != 0) {

                    if (Model != null) {
                        // read model.showBanner
                        ModelShowBanner = Model.isShowBanner();
                    }
                // Records which branch of the ternary was taken in bits 0x80 and 0x100. These bits
                // live only in the local copy and are never tested again in this method.
                if ((dirtyFlags & 0x43L) != 0) {
                    // Exactly one of the two bits is set, depending on the banner flag that was
                    // just read.
                    if(ModelShowBanner) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }


                    // read model.showBanner ? View.GONE : View.VISIBLE
                    ModelShowBannerViewGONEViewVISIBLE = ((ModelShowBanner) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            }
            // 0x61 covers energy1, model and invalidate.
            if ((dirtyFlags & 0x61L) != 0) {

                    if (Model != null) {
                        // read model.energy1
                        ModelEnergy1 = Model.getEnergy1();
                    }
            }
            // 0x49 covers state, model and invalidate.
            if ((dirtyFlags & 0x49L) != 0) {

                    if (Model != null) {
                        // read model.state
                        ModelState = Model.getState();
                    }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x41L) != 0) {

            // Each handler goes through AppBindingAdpater.setOnClickListener with the local
            // listener, which is null when the model is null. Most handlers go on the button
            // views, and some go on the private RelativeLayout containers.
            AppBindingAdpater.setOnClickListener(this.btnConnect, modelOnClickConnectAndroidViewViewOnClickListener);
            AppBindingAdpater.setOnClickListener(this.btnInvited, modelOnClickInvitedAndroidViewViewOnClickListener);
            // btnMy receives the demand handler, not a handler named after the view, so the view
            // name and the model method here do not match.
            AppBindingAdpater.setOnClickListener(this.btnMy, modelOnClickDemandAndroidViewViewOnClickListener);
            AppBindingAdpater.setOnClickListener(this.btnVideo, modelOnClickVideoAndroidViewViewOnClickListener);
            // The MAC text shares this block, so it is refreshed only on a model swap or a full
            // invalidate.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.lblMacAddress, ModelMacAddress);
            AppBindingAdpater.setOnClickListener(this.mboundView10, modelOnClickDataExportAndroidViewViewOnClickListener);
            AppBindingAdpater.setOnClickListener(this.mboundView11, modelOnClickFileLibAndroidViewViewOnClickListener);
            AppBindingAdpater.setOnClickListener(this.mboundView15, modelOnClickSystemSettingAndroidViewViewOnClickListener);
            AppBindingAdpater.setOnClickListener(this.mboundView16, modelOnClickConfigAndroidViewViewOnClickListener);
            // mboundView17 receives the add handler, and it is the only container that calls
            // onClickAdd.
            AppBindingAdpater.setOnClickListener(this.mboundView17, modelOnClickAddAndroidViewViewOnClickListener);
            AppBindingAdpater.setOnClickListener(this.more, modelOnClickMoreAndroidViewViewOnClickListener);
        }
        // The four energy views always receive the same string. A null model writes null to all
        // four at once.
        if ((dirtyFlags & 0x51L) != 0) {

            // Goes through TextViewBindingAdapter.setText instead of calling TextView.setText
            // directly.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.btnElectricity, ModelEnergy);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.electricQuantity, ModelEnergy);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.energy, ModelEnergy);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.lblelectricity, ModelEnergy);
        }
        // The three state views are updated together from one getState() read.
        if ((dirtyFlags & 0x49L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.btnStatus, ModelState);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.state, ModelState);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.status, ModelState);
        }
        if ((dirtyFlags & 0x61L) != 0) {

            // Only lblelectricity1 shows energy1, and its separate bit lets it update without
            // touching the four energy views.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.lblelectricity1, ModelEnergy1);
        }
        // Both spacers share one computed visibility. For example, showBanner true gives GONE,
        // which hides both the inner space and statusbarSpace, and false or a null model gives
        // VISIBLE.
        if ((dirtyFlags & 0x43L) != 0) {

            this.mboundView2.setVisibility(ModelShowBannerViewGONEViewVISIBLE);
            this.statusbarSpace.setVisibility(ModelShowBannerViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x45L) != 0) {

            // The notice text is rewritten only when its own bit, the model bit or the invalidate
            // bit is set.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.notice, ModelNotice);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * The model this listener forwards to. It is replaced on each bind through setValue, so
         * one instance can follow successive models.
         */
        private com.lantevik.app.measurecontrol.ui.vm.MainViewModel value;
        /**
         * Stores the model and returns this listener, or null when the model is null. This lets
         * the bind code pass either a working listener or no listener in one expression.
         */
        public OnClickListenerImpl setValue(com.lantevik.app.measurecontrol.ui.vm.MainViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the clicked view to the model's onClickMore, using whichever model setValue
            // stored most recently.
            this.value.onClickMore(arg0); 
        }
    }
    /**
     * Same pattern as OnClickListenerImpl, but it forwards to onClickAdd. Only the target method
     * differs between these listener classes.
     */
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private com.lantevik.app.measurecontrol.ui.vm.MainViewModel value;
        public OnClickListenerImpl1 setValue(com.lantevik.app.measurecontrol.ui.vm.MainViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards to onClickAdd on the current model.
            this.value.onClickAdd(arg0); 
        }
    }
    /**
     * Forwards clicks to onClickFileLib. In executeBindings it is bound to the mboundView11
     * container.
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
     * Forwards clicks to onClickDemand. executeBindings wires it to btnMy.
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
     * Forwards clicks to onClickInvited. executeBindings wires it to btnInvited.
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
     * Forwards clicks to onClickSystemSetting. It is bound to the mboundView15 container.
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
     * Forwards clicks to onClickConfig. It is bound to the mboundView16 container.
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
     * Forwards clicks to onClickVideo. executeBindings wires it to btnVideo.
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
     * Forwards clicks to onClickDataExport. It is bound to the mboundView10 container.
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
     * Forwards clicks to onClickConnect. executeBindings wires it to btnConnect.
     */
    public static class OnClickListenerImpl9 implements android.view.View.OnClickListener{
        private com.lantevik.app.measurecontrol.ui.vm.MainViewModel value;
        public OnClickListenerImpl9 setValue(com.lantevik.app.measurecontrol.ui.vm.MainViewModel value) {
            this.value = value;
            // As in every listener class here, a null model returns null, so executeBindings
            // passes no listener when there is no model.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Uses the model set at the last bind in which the model was non-null.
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
