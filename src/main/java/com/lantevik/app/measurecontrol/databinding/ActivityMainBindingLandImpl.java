/*
 * Binds an inflated layout to a MainViewModel. It maps the view tree into eleven slots, holds two
 * included content bindings plus a header and a menu binding, and draws the device menu item from
 * the model. setModel, invalidateAll and onFieldChange each OR a bit into mDirtyFlags under a
 * lock. executeBindings takes and clears those bits, recomputes only the values whose bits are
 * set, writes them to the views, then flushes the four child bindings.
 */
package com.lantevik.app.measurecontrol.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.lifecycle.LifecycleOwner;

import com.lantevik.app.measurecontrol.R;
import com.lantevik.app.measurecontrol.ui.vm.MainViewModel;

public class ActivityMainBindingLandImpl extends ActivityMainBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Under the view in slot 1 the two content layouts fill slots 5 and 6, and under slot 2
        // the header and menu fill slots 7 and 8; the size 11 matches the slot count passed to
        // mapBindings.
        sIncludes = new ViewDataBinding.IncludedLayouts(11);
        sIncludes.setIncludes(1, 
            new String[] {"navigation_content2", "navigation_content1"},
            new int[] {5, 6},
            new int[] {com.lantevik.app.measurecontrol.R.layout.navigation_content2,
                com.lantevik.app.measurecontrol.R.layout.navigation_content1});
        sIncludes.setIncludes(2, 
            new String[] {"navigation_header2", "navigation_menu"},
            new int[] {7, 8},
            new int[] {com.lantevik.app.measurecontrol.R.layout.navigation_header2,
                com.lantevik.app.measurecontrol.R.layout.navigation_menu});
        // These views are found by resource id rather than by tag and go to slots 9 and 10.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.flToolbar, 9);
        sViewsWithIds.put(R.id.toolBar, 10);
    }
    // views
    @NonNull
    private final NavigationHeader2Binding mboundView2;
    @NonNull
    private final NavigationMenuBinding mboundView21;
    // listeners
    private OnClickListenerImpl1 mModelOnClickConnectNewDeviceAndroidViewViewOnClickListener;
    /**
     * Both listener objects are created on first use in executeBindings and reused afterwards;
     * only their model reference is replaced.
     */
    private OnClickListenerImpl mModelOnClickScanQRcodeAndroidViewViewOnClickListener;
    /**
     * Bits: 0x1 model set or notified with field id 0, 0x2 content1 changed, 0x4 content0 changed,
     * 0x8 and 0x10 model properties 32 and 18, 0x20 full invalidation; the initial -1 marks every
     * bit dirty.
     */
    private long mDirtyFlags = -1L;

    /**
     * Maps the view tree into eleven slots, using sIncludes for the included bindings and
     * sViewsWithIds for the id lookups, then hands the array to the private constructor.
     */
    public ActivityMainBindingLandImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ActivityMainBindingLandImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The count 3 matches the three sources that onFieldChange routes: model, content1 and
        // content0. Slot 5 stays a plain ViewDataBinding and is cast to NavigationContent2Binding
        // only when it receives the model.
        super(bindingComponent, root, 3
            , (ViewDataBinding) bindings[5]
            , (NavigationContent1Binding) bindings[6]
            , (DrawerLayout) bindings[0]
            , (FrameLayout) bindings[9]
            , (TextView) bindings[3]
            , (TextView) bindings[4]
            , (LinearLayout) bindings[2]
            , (LinearLayout) bindings[1]
            , (Toolbar) bindings[10]
            );
        // Clears the tags the mapping step read from these views.
        this.drawer.setTag(null);
        this.itemMenuDevice.setTag(null);
        this.itemMenuScanQR.setTag(null);
        // Marks the header and menu as children of this binding, so their rebinding is driven from
        // here.
        this.mboundView2 = (NavigationHeader2Binding) bindings[7];
        setContainedBinding(this.mboundView2);
        this.mboundView21 = (NavigationMenuBinding) bindings[8];
        setContainedBinding(this.mboundView21);
        this.slideMenu.setTag(null);
        this.titleContainer.setTag(null);
        setRootTag(root);
        // Starts fully dirty so the first pass writes every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs 0x20. Every mask tested in executeBindings includes this
                // bit, so all values are recomputed.
                mDirtyFlags = 0x20L;
        }
        // Children are invalidated as well, and requestRebind only schedules the pass.
        content0.invalidateAll();
        content1.invalidateAll();
        mboundView2.invalidateAll();
        mboundView21.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Pending work anywhere, in this binding or in any of the four children, counts; the
            // checks stop at the first hit.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (content0.hasPendingBindings()) {
            return true;
        }
        if (content1.hasPendingBindings()) {
            return true;
        }
        if (mboundView2.hasPendingBindings()) {
            return true;
        }
        if (mboundView21.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Any id other than 37 returns false, telling the caller the variable was not applied.
        boolean variableSet = true;
        // 37 is the id of the "model" variable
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
        // Registers the model as source 0, replacing any earlier registration, so its property
        // notifications reach onFieldChange with localFieldId 0.
        updateRegistration(0, Model);
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(37);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        content0.setLifecycleOwner(lifecycleOwner);
        content1.setLifecycleOwner(lifecycleOwner);
        mboundView2.setLifecycleOwner(lifecycleOwner);
        mboundView21.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Routes by the local index under which each source was registered; returning true means a
        // dirty bit was set.
        switch (localFieldId) {
            case 0 :
                return onChangeModel((com.lantevik.app.measurecontrol.ui.vm.MainViewModel) object, fieldId);
            case 1 :
                return onChangeContent1((com.lantevik.app.measurecontrol.databinding.NavigationContent1Binding) object, fieldId);
            case 2 :
                return onChangeContent0((androidx.databinding.ViewDataBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Property 32 sets 0x8 and property 18 sets 0x10; other properties are ignored and return
     * false.
     */
    private boolean onChangeModel(com.lantevik.app.measurecontrol.ui.vm.MainViewModel Model, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 32) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 18) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * A field id 0 change of content1 sets 0x2.
     */
    private boolean onChangeContent1(com.lantevik.app.measurecontrol.databinding.NavigationContent1Binding Content1, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * A field id 0 change of content0 sets 0x4.
     */
    private boolean onChangeContent0(androidx.databinding.ViewDataBinding Content0, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing in one locked step means changes arriving while views are written
        // set fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String deviceText = null;
        boolean modelHasDevice = false;
        java.lang.String modelDeviceName = null;
        int modelHasDeviceColor = 0;
        com.lantevik.app.measurecontrol.ui.vm.MainViewModel model = mModel;
        OnClickListenerImpl1 modelOnClickConnectNewDeviceListener = null;
        OnClickListenerImpl modelOnClickScanQRcodeListener = null;

        // 0x39 is full invalidation, a new model, or property 32 or 18: every input that affects
        // the device item's text.
        if ((dirtyFlags & 0x39L) != 0) {
            // Listeners are refreshed only when the model itself changed (0x21); with a null model
            // both stay null and are passed on as null.
            if ((dirtyFlags & 0x21L) != 0 && model != null) {
                if (mModelOnClickScanQRcodeAndroidViewViewOnClickListener == null) {
                    mModelOnClickScanQRcodeAndroidViewViewOnClickListener = new OnClickListenerImpl();
                }
                modelOnClickScanQRcodeListener = mModelOnClickScanQRcodeAndroidViewViewOnClickListener.setValue(model);
                if (mModelOnClickConnectNewDeviceAndroidViewViewOnClickListener == null) {
                    mModelOnClickConnectNewDeviceAndroidViewViewOnClickListener = new OnClickListenerImpl1();
                }
                modelOnClickConnectNewDeviceListener = mModelOnClickConnectNewDeviceAndroidViewViewOnClickListener.setValue(model);
            }

            // A null model leaves modelHasDevice false, so the item shows the connect prompt in
            // the redSecound color.
            if (model != null) {
                // read model.isHasDevice()
                modelHasDevice = model.isHasDevice();
            }
            // remember which branch of hasDevice is taken
            if (modelHasDevice) {
                    dirtyFlags |= 0x80L;
            }
            else {
                    dirtyFlags |= 0x40L;
            }
            // The color mask 0x29 leaves out property 18. A change to that property alone (0x10)
            // refreshes the text but keeps the old color.
            if ((dirtyFlags & 0x29L) != 0) {
                if (modelHasDevice) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
                // read model.isHasDevice() ? @color/black : @color/redSecound
                modelHasDeviceColor = getColorFromResource(itemMenuDevice, modelHasDevice ? R.color.black : R.color.redSecound);
            }
        }
        // The name is read only when the has-device branch was recorded as 0x80. These local bits
        // never reach mDirtyFlags.
        if ((dirtyFlags & 0x80L) != 0 && model != null) {
            // read model.getDeviceName()
            modelDeviceName = model.getDeviceName();
        }
        // Example: setModel with hasDevice false gives flags 0x1, then 0x40 is added; the name is
        // skipped and the text comes from click_connect_device.
        if ((dirtyFlags & 0x39L) != 0) {
            // read model.isHasDevice() ? model.getDeviceName() : @string/click_connect_device
            deviceText = ((modelHasDevice) ? (modelDeviceName) : (itemMenuDevice.getResources().getString(R.string.click_connect_device)));
        }
        // Children receive the model only when it was replaced or everything was invalidated.
        if ((dirtyFlags & 0x21L) != 0) {
            ((NavigationContent2Binding) this.content0).setModel(model);
            this.content1.setModel(model);
            AppBindingAdpater.setOnClickListener(this.itemMenuDevice, modelOnClickConnectNewDeviceListener);
            AppBindingAdpater.setOnClickListener(this.itemMenuScanQR, modelOnClickScanQRcodeListener);
            this.mboundView2.setModel(model);
            this.mboundView21.setModel(model);
        }
        if ((dirtyFlags & 0x39L) != 0) {
            TextViewBindingAdapter.setText(this.itemMenuDevice, deviceText);
        }
        if ((dirtyFlags & 0x29L) != 0) {
            this.itemMenuDevice.setTextColor(modelHasDeviceColor);
        }
        // Child bindings are flushed last, after receiving the model above, so they bind against
        // the current model in the same pass.
        executeBindingsOn(content0);
        executeBindingsOn(content1);
        executeBindingsOn(mboundView2);
        executeBindingsOn(mboundView21);
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.lantevik.app.measurecontrol.ui.vm.MainViewModel value;
        /**
         * Returns null for a null model, so no listener is handed out; otherwise returns this same
         * instance, now pointing at the new model.
         */
        public OnClickListenerImpl setValue(com.lantevik.app.measurecontrol.ui.vm.MainViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            // Forwards the click to the model's scan handler.
            this.value.onClickScanQRcode(view); 
        }
    }
    /**
     * Same pattern as OnClickListenerImpl, forwarding clicks to onClickConnectNewDevice.
     */
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private com.lantevik.app.measurecontrol.ui.vm.MainViewModel value;
        public OnClickListenerImpl1 setValue(com.lantevik.app.measurecontrol.ui.vm.MainViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            this.value.onClickConnectNewDevice(view); 
        }
    }
}
