/*
 * Binds a drawer layout to a MainViewModel, with navigation_content2 as the content include and
 * navigation_header2, held as a UserProfileBaseBinding, as the header. Views and includes are
 * mapped once in the constructor. setViewModel and onFieldChange OR bits into mDirtyFlags under
 * the object's lock, and executeBindings clears them and updates only the matching views. The
 * title shows the device name in black when the view model has a device, and a connect prompt in
 * redSecound when it has none. Three listener classes send throttled clicks on the title, subtitle
 * and action views to the view model.
 */
package com.lantevik.app.measurecontrol.databinding;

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

import com.lantevik.app.measurecontrol.R;
import com.lantevik.app.measurecontrol.ui.vm.MainViewModel;

public class SecondaryDrawerBinding extends DrawerMainBinding{

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The binding array holds 11 slots, indexes 0 to 10, filled by mapBindings.
        sIncludes = new ViewDataBinding.IncludedLayouts(11);
        // Slots 6 and 7 are included under the view at index 1; slot 6 uses navigation_content2
        // and is later cast to HomeContentBinding.
        sIncludes.setIncludes(1,
                new String[] {"navigation_content2", "navigation_content1"},
                new int[] {6, 7},
                new int[] {R.layout.navigation_content2,
                        R.layout.navigation_content1});
        // Slots 8 and 9 are included under the view at index 2; slot 8 uses navigation_header2 and
        // becomes mHeaderBinding.
        sIncludes.setIncludes(2,
                new String[] {"navigation_header2", "navigation_menu"},
                new int[] {8, 9},
                new int[] {R.layout.navigation_header2,
                        R.layout.navigation_menu});
        sViewsWithIds = new android.util.SparseIntArray();
        // The toolbar is located by id and placed in slot 10, outside the tagged binding slots.
        sViewsWithIds.put(R.id.toolBar, 10);
    }

    // views
    private final UserProfileBaseBinding mHeaderBinding;
    @Nullable
    private final StatsBinding mMenuBinding;
    @NonNull
    private final TextView mActionView;
    // listeners
    private SecondaryDrawerBinding.FirstClickListener mListenerA;
    private SecondaryDrawerBinding.SecondClickListener mListenerB;
    private SecondaryDrawerBinding.ThirdClickListener mListenerC;
    // dirty flags
    private long mDirtyFlags = -1L;

    // ============================================================================================
    // Constructor
    // ============================================================================================

    public SecondaryDrawerBinding(DataBindingComponent bindingComponent, View root) {
        // Maps the inflated tree into an 11-entry array, which the private constructor casts slot
        // by slot.
        this(bindingComponent, root,
                ViewDataBinding.mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private SecondaryDrawerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three observed local fields are declared, matching the ids 0 to 2 that onFieldChange
        // dispatches.
        super(bindingComponent, root, 3
                , (ViewDataBinding) bindings[6]
                , (ButtonBarBinding) bindings[7]
                , (DrawerLayout) bindings[0]
                , (TextView) bindings[3]
                , (TextView) bindings[4]
                , (LinearLayout) bindings[2]
                , (FrameLayout) bindings[1]
                , (Toolbar) bindings[10]
        );
        // The binding tags have served their purpose once mapBindings has located the views, so
        // they are cleared.
        this.drawerLayout.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        this.mHeaderBinding = (UserProfileBaseBinding) bindings[8];
        // Each included binding is registered as contained, so executeBindings can run it through
        // executeBindingsOn.
        setContainedBinding(this.mHeaderBinding);
        this.mMenuBinding = (StatsBinding) bindings[9];
        setContainedBinding(this.mMenuBinding);
        this.mActionView = (TextView) bindings[5];
        this.mActionView.setTag(null);
        this.listContainer.setTag(null);
        this.contentContainer.setTag(null);

        setRootTag(root);
        // Sets mDirtyFlags to 0x20 and invalidates the included bindings, so the first pass
        // updates everything.
        invalidateAll();
    }

    // ============================================================================================
    // View Listeners
    // ============================================================================================

    public static class FirstClickListener implements android.view.View.OnClickListener{
        /**
         * Set by bindListener and read on each click; the same instance is reused for later view
         * models.
         */
        private MainViewModel viewModel;
        /**
         * A null view model yields a null listener; a non-null one yields this instance with the
         * model stored.
         */
        public SecondaryDrawerBinding.FirstClickListener bindListener(MainViewModel viewModel) {
            this.viewModel = viewModel;
            return viewModel == null ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            // Uses the model stored by the most recent bindListener, which executeBindings
            // refreshes on a full refresh or a new view model.
            viewModel.onClickConnectNewDevice(arg0);
        }
    }

    /**
     * Sends clicks on mActionView to onClickSystemSetting.
     */
    public static class SecondClickListener implements android.view.View.OnClickListener{
        private MainViewModel viewModel;
        public SecondClickListener bindListener(MainViewModel viewModel) {
            this.viewModel = viewModel;
            return viewModel == null ? null : this;
        }


        @Override
        public void onClick(android.view.View arg0) {
            viewModel.onClickSystemSetting(arg0);
        }
    }

    /**
     * Sends clicks on subtitleText to onClickScanQRcode.
     */
    public static class ThirdClickListener implements android.view.View.OnClickListener {
        private MainViewModel viewModel;
        public SecondaryDrawerBinding.ThirdClickListener bindListener(MainViewModel viewModel) {
            this.viewModel = viewModel;
            return viewModel == null ? null : this;
        }

        @Override
        public void onClick(android.view.View v) {
            this.viewModel.onClickScanQRcode(v);
        }
    }

    // ============================================================================================
    // Binding update
    // ============================================================================================

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 0x20 is in every mask executeBindings tests, so it forces a full update of text,
            // color and listeners.
            mDirtyFlags = 0x20L;
        }
        // Invalidating the includes here makes their own views refresh when executeBindingsOn runs
        // them.
        contentBinding.invalidateAll();
        buttonBarBinding.invalidateAll();
        mHeaderBinding.invalidateAll();
        mMenuBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this){
            // Any dirty bit here, or pending work in any of the four includes, counts as pending;
            // later checks are skipped once one is true.
            if (mDirtyFlags != 0){
                return true;
            }
        }

        if (contentBinding.hasPendingBindings()) {
            return true;
        }
        if (buttonBarBinding.hasPendingBindings()) {
            return true;
        }
        if (mHeaderBinding.hasPendingBindings()) {
            return true;
        }
        if (mMenuBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(MainViewModel viewModel) {
        // Slot 0 observes the view model, so its property changes reach onChangeViewModel.
        updateRegistration(0, viewModel);
        this.viewModel = viewModel;
        synchronized(this) {
            // Bit 0x1 makes the next pass rebind listeners, included view models, title text and
            // color.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Ids 1 and 2 mark bits 0x2 and 0x4, which trigger a rebind pass but no view update of
        // their own here.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((MainViewModel) object, fieldId);
            case 1 :
                return onChangeContentBinding((ButtonBarBinding) object, fieldId);
            case 2 :
                return onChangeHeaderBinding((ViewDataBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModel(MainViewModel object, int fieldId) {
        // A fieldId of 0 reports a change to the whole view model and is treated like a new view
        // model.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        // connected
        else if (fieldId == 30) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        // connect text
        else if (fieldId == 16) {
            synchronized(this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeContentBinding(ButtonBarBinding object, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeHeaderBinding(ViewDataBinding object, int fieldId) {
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
        synchronized(this) {
            // Reading and zeroing under one lock keeps bits set by another thread during the pass
            // for the following pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // variables declarations
        MainViewModel viewModel = this.viewModel;
        boolean viewModelIsConnected = false;
        SecondaryDrawerBinding.FirstClickListener viewModelOnClickConnectNewDeviceAndroidViewViewOnClickListener = null;
        String viewModelGetConnectText = null;

        SecondClickListener viewModelOnClickSystemSettingAndroidViewViewOnClickListener = null;
        int viewModelConnectedViewComRedSecoundViewComBlack = 0;
        String viewModelConnectedViewComRedSecoundViewComBlackTitleTextAndroidStringClickConnectDevice = null;

        SecondaryDrawerBinding.ThirdClickListener viewModelOnClickScanQRcodeAndroidViewViewOnClickListener = null;

        // Any of a full refresh, a new view model or the two watched properties (bits 0x20, 0x1,
        // 0x8, 0x10) requires re-reading isHasDevice.
        if ((dirtyFlags & 0x39L) != 0) {
            // Listener objects are only rebound for 0x21 bits and a non-null view model, otherwise
            // the local listener values remain null.
            if ((dirtyFlags & 0x21L) != 0 && viewModel != null) {
                // listeners are created once and rebound to the current view model
                viewModelOnClickScanQRcodeAndroidViewViewOnClickListener =
                        (mListenerC == null ? (mListenerC = new SecondaryDrawerBinding.ThirdClickListener()) : mListenerC).bindListener(viewModel);
                viewModelOnClickConnectNewDeviceAndroidViewViewOnClickListener =
                        (mListenerA == null ? (mListenerA = new SecondaryDrawerBinding.FirstClickListener()) : mListenerA).bindListener(viewModel);
                viewModelOnClickSystemSettingAndroidViewViewOnClickListener =
                        (mListenerB == null ? (mListenerB = new SecondaryDrawerBinding.SecondClickListener()) : mListenerB).bindListener(viewModel);
            }

            // read viewModel.connected
            if (viewModel != null) {
                viewModelIsConnected = viewModel.isHasDevice();
            }

            // Only 0x80 is checked after this point, where it allows the device name to be read.
            if (viewModelIsConnected) {
                dirtyFlags |= 0x80L;
            } else {
                dirtyFlags |= 0x40L;
            }

            // 0x29 leaves out 0x10, so a change to that property alone keeps the current title
            // color.
            if ((dirtyFlags & 0x29L) != 0) {
                if (viewModelIsConnected) {
                    dirtyFlags |= 0x200L;
                } else {
                    dirtyFlags |= 0x100L;
                }
                // Color resolves to black with a device and to redSecound without one.
                viewModelConnectedViewComRedSecoundViewComBlack = ViewDataBinding.getColorFromResource(this.titleText,
                        viewModelIsConnected ? R.color.black : R.color.redSecound);
            }
        }

        // the connect text is only read while connected
        if ((dirtyFlags & 0x80L) != 0 && viewModel != null) {
            viewModelGetConnectText = viewModel.getDeviceName();
        }

        // Example: with no device the title is the click_connect_device string and the device name
        // is never read; with a device and 0x80 set, the title is whatever getDeviceName returned.
        if ((dirtyFlags & 0x39L) != 0) {
            viewModelConnectedViewComRedSecoundViewComBlackTitleTextAndroidStringClickConnectDevice = !viewModelIsConnected
                    ? this.titleText.getResources().getString(R.string.click_connect_device)
                    : viewModelGetConnectText;
        }

        // The content include is cast to HomeContentBinding and receives the view model along with
        // the button bar, header and menu bindings.
        if ((dirtyFlags & 0x21L) != 0) {
            // set contentBinding.viewModel
            ((HomeContentBinding) this.contentBinding).setViewModel(viewModel);
            // set buttonBarBinding.viewModel
            this.buttonBarBinding.setViewModel(viewModel);
            // The title goes to onClickConnectNewDevice, the subtitle to onClickScanQRcode and the
            // action view to onClickSystemSetting, each limited to one click per 500 ms.
            BindingAdapters2.setDebouncedClickListener(this.titleText, viewModelOnClickConnectNewDeviceAndroidViewViewOnClickListener);
            BindingAdapters2.setDebouncedClickListener(this.subtitleText, viewModelOnClickScanQRcodeAndroidViewViewOnClickListener);
            // set headerBinding.viewModel
            this.mHeaderBinding.setViewModel(viewModel);
            // set menuBinding.viewModel
            this.mMenuBinding.setViewModel(viewModel);
            BindingAdapters2.setDebouncedClickListener(this.mActionView, viewModelOnClickSystemSettingAndroidViewViewOnClickListener);
        }

        if ((dirtyFlags & 0x39L) != 0) {
            // set titleText text
            TextViewBindingAdapter.setText(this.titleText, viewModelConnectedViewComRedSecoundViewComBlackTitleTextAndroidStringClickConnectDevice);
        }

        if ((dirtyFlags & 0x29L) != 0) {
            // set titleText color
            this.titleText.setTextColor(viewModelConnectedViewComRedSecoundViewComBlack);
        }
        // Runs the included bindings after their view models were set in this pass, so they bind
        // against the current model.
        executeBindingsOn(contentBinding);
        executeBindingsOn(buttonBarBinding);
        executeBindingsOn(mHeaderBinding);
        executeBindingsOn(mMenuBinding);
    }
}
