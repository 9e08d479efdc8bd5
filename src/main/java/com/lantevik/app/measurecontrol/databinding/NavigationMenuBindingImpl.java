/*
 * Wires the click handling of a scrolling drawer menu to a MainViewModel. setModel registers the
 * model for change notices, sets a dirty bit and asks for a rebind. executeBindings later reads
 * and clears the dirty bits under the lock, points one cached listener per entry at the current
 * model, and hands each listener to AppBindingAdpater.setOnClickListener. The five nested listener
 * classes each hold the model and forward onClick, with the clicked view, to one model method. Bit
 * 0x1 comes from setModel and from model change notices, and bit 0x2 comes from invalidateAll;
 * either bit makes executeBindings rebind every listener.
 */
package com.lantevik.app.measurecontrol.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Binds the drawer menu to the MainViewModel: each entry (user info, wallet, orders, language,
 * measure type) sends its click to the model. Dirty bits: 0x1 model, 0x2 full rebind.
 */
public class NavigationMenuBindingImpl extends NavigationMenuBinding {

    /**
     * Both static tables are null because the layout has no included layouts and no views reached
     * only by id, so mapBindings finds the views through their binding tags alone.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.ScrollView mboundView0;
    // listeners
    @Nullable
    private OnClickListenerImpl mModelOnClickUserInfoAndroidViewViewOnClickListener;
    @Nullable
    private OnClickListenerImpl1 mModelOnClickWalletAndroidViewViewOnClickListener;
    @Nullable
    private OnClickListenerImpl2 mModelOnClickOrderAndroidViewViewOnClickListener;
    @Nullable
    private OnClickListenerImpl3 mModelOnClickLanguageAndroidViewViewOnClickListener;
    @Nullable
    private OnClickListenerImpl4 mModelOnClickMeasureTypeAndroidViewViewOnClickListener;

    /**
     * Maps the inflated tree into seven slots, with index 0 as the root ScrollView, and passes
     * them to the private constructor.
     */
    public NavigationMenuBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    /**
     * The 1 passed to super reserves one observable slot, which setModel fills through
     * updateRegistration(0, ...). Each view's tag is cleared after mapping, and the closing
     * invalidateAll schedules the first binding pass.
     */
    private NavigationMenuBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[6]
            );
        this.llMeasuretype.setTag(null);
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.navMenuOrder.setTag(null);
        this.navMenuUserInfo.setTag(null);
        this.navMenuWallet.setTag(null);
        this.tvLanguage.setTag(null);
        this.tvMeasuretype.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Assigning instead of OR-ing drops any pending model bit. Nothing is lost, because 0x2
        // alone already passes the 0x3 test in executeBindings and rebinds every listener.
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Stays true from any setter or invalidateAll until executeBindings zeroes the flags.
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
        // Only variable id 37 is accepted, and it is routed to setModel. Any other id changes
        // nothing and returns false.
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
        // Registers the new model as observed field 0 so its change notices reach onFieldChange,
        // then sets bit 0x1, notifies id 37 and requests a rebind. A null model is accepted, and
        // the next pass then hands null to every entry's setOnClickListener.
        updateRegistration(0, Model);
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(37);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the model registered in setModel, is observed; a notice for any
        // other slot returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeModel((com.lantevik.app.measurecontrol.ui.vm.MainViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModel(com.lantevik.app.measurecontrol.ui.vm.MainViewModel Model, int fieldId) {
        // Only fieldId 0, a notice that the whole model changed, sets bit 0x1 and returns true to
        // ask for a rebind. Notices about single properties change nothing, since the bindings
        // only pass the model object itself to the listeners.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and zeroed inside one lock, so a setter running meanwhile sets its
        // bit for the next pass instead of having it wiped.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.lantevik.app.measurecontrol.ui.vm.MainViewModel model = mModel;
        OnClickListenerImpl modelOnClickUserInfoAndroidViewViewOnClickListener = null;
        OnClickListenerImpl1 modelOnClickWalletAndroidViewViewOnClickListener = null;
        OnClickListenerImpl2 modelOnClickOrderAndroidViewViewOnClickListener = null;
        OnClickListenerImpl3 modelOnClickLanguageAndroidViewViewOnClickListener = null;
        OnClickListenerImpl4 modelOnClickMeasureTypeAndroidViewViewOnClickListener = null;

        // Mask 0x3 matches a model change (0x1) or a full rebind (0x2). With a null model the five
        // locals stay null.
        if ((dirtyFlags & 0x3L) != 0) {

                // Each listener field is created on first use and then reused. setValue re-points
                // it at the current model and returns it, so a later setModel changes the target
                // without allocating new listeners.
                if (model != null) {
                    // read model::onClickUserInfo
                    modelOnClickUserInfoAndroidViewViewOnClickListener = (((mModelOnClickUserInfoAndroidViewViewOnClickListener == null) ? (mModelOnClickUserInfoAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mModelOnClickUserInfoAndroidViewViewOnClickListener).setValue(model));
                    // read model::onClickWallet
                    modelOnClickWalletAndroidViewViewOnClickListener = (((mModelOnClickWalletAndroidViewViewOnClickListener == null) ? (mModelOnClickWalletAndroidViewViewOnClickListener = new OnClickListenerImpl1()) : mModelOnClickWalletAndroidViewViewOnClickListener).setValue(model));
                    // read model::onClickOrder
                    modelOnClickOrderAndroidViewViewOnClickListener = (((mModelOnClickOrderAndroidViewViewOnClickListener == null) ? (mModelOnClickOrderAndroidViewViewOnClickListener = new OnClickListenerImpl2()) : mModelOnClickOrderAndroidViewViewOnClickListener).setValue(model));
                    // read model::onClickLanguage
                    modelOnClickLanguageAndroidViewViewOnClickListener = (((mModelOnClickLanguageAndroidViewViewOnClickListener == null) ? (mModelOnClickLanguageAndroidViewViewOnClickListener = new OnClickListenerImpl3()) : mModelOnClickLanguageAndroidViewViewOnClickListener).setValue(model));
                    // read model::onClickMeasureType
                    modelOnClickMeasureTypeAndroidViewViewOnClickListener = (((mModelOnClickMeasureTypeAndroidViewViewOnClickListener == null) ? (mModelOnClickMeasureTypeAndroidViewViewOnClickListener = new OnClickListenerImpl4()) : mModelOnClickMeasureTypeAndroidViewViewOnClickListener).setValue(model));
                }
        }
        // This uses the same mask as above, so listeners are applied on exactly the passes that
        // computed them. The measure-type click goes on the llMeasuretype container, not on
        // tvMeasuretype.
        if ((dirtyFlags & 0x3L) != 0) {

            com.lantevik.app.measurecontrol.databinding.AppBindingAdpater.setOnClickListener(this.navMenuUserInfo, modelOnClickUserInfoAndroidViewViewOnClickListener);
            com.lantevik.app.measurecontrol.databinding.AppBindingAdpater.setOnClickListener(this.navMenuWallet, modelOnClickWalletAndroidViewViewOnClickListener);
            com.lantevik.app.measurecontrol.databinding.AppBindingAdpater.setOnClickListener(this.navMenuOrder, modelOnClickOrderAndroidViewViewOnClickListener);
            com.lantevik.app.measurecontrol.databinding.AppBindingAdpater.setOnClickListener(this.tvLanguage, modelOnClickLanguageAndroidViewViewOnClickListener);
            com.lantevik.app.measurecontrol.databinding.AppBindingAdpater.setOnClickListener(this.llMeasuretype, modelOnClickMeasureTypeAndroidViewViewOnClickListener);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.lantevik.app.measurecontrol.ui.vm.MainViewModel value;
        /**
         * Returns this for a non-null model and null otherwise, so a listener without a target is
         * never handed out.
         */
        public OnClickListenerImpl setValue(com.lantevik.app.measurecontrol.ui.vm.MainViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        /**
         * Forwards the clicked view to onClickUserInfo on the stored model, which relies on
         * setValue having received a non-null model.
         */
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClickUserInfo(arg0); 
        }
    }
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private com.lantevik.app.measurecontrol.ui.vm.MainViewModel value;
        /**
         * Has the same contract as OnClickListenerImpl.setValue: null in gives null back,
         * otherwise this.
         */
        public OnClickListenerImpl1 setValue(com.lantevik.app.measurecontrol.ui.vm.MainViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClickWallet(arg0); 
        }
    }
    public static class OnClickListenerImpl2 implements android.view.View.OnClickListener{
        private com.lantevik.app.measurecontrol.ui.vm.MainViewModel value;
        public OnClickListenerImpl2 setValue(com.lantevik.app.measurecontrol.ui.vm.MainViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClickOrder(arg0); 
        }
    }
    public static class OnClickListenerImpl3 implements android.view.View.OnClickListener{
        private com.lantevik.app.measurecontrol.ui.vm.MainViewModel value;
        public OnClickListenerImpl3 setValue(com.lantevik.app.measurecontrol.ui.vm.MainViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClickLanguage(arg0); 
        }
    }
    public static class OnClickListenerImpl4 implements android.view.View.OnClickListener{
        private com.lantevik.app.measurecontrol.ui.vm.MainViewModel value;
        public OnClickListenerImpl4 setValue(com.lantevik.app.measurecontrol.ui.vm.MainViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClickMeasureType(arg0); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model
        flag 1 (0x2L): null
    flag mapping end*/
}
