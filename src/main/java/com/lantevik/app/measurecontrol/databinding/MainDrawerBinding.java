/*
 * Binds a drawer layout to a MainViewModel. The constructor maps the inflated views and four
 * included layouts into fields, and executeBindings pushes view-model state into them. Changes
 * arrive through setViewModel and onFieldChange, which OR bits into mDirtyFlags under the object's
 * lock. requestRebind schedules executeBindings, which swaps the flags for zero and updates only
 * the views whose bits are set. With a device present the title shows the device name in black,
 * otherwise a connect prompt in redSecound. Three listener classes forward throttled clicks on the
 * title, subtitle and action views to the view model.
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

public class MainDrawerBinding extends DrawerMainBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // 11 is the number of binding slots that mapBindings fills, indexes 0 to 10.
        sIncludes = new ViewDataBinding.IncludedLayouts(11);
        // The view at index 1 hosts navigation_content in slot 6 and navigation_content1 in slot
        // 7; the private constructor passes these up as the content and button bar bindings.
        sIncludes.setIncludes(1,
                new String[] {"navigation_content", "navigation_content1"},
                new int[] {6, 7},
                new int[] {R.layout.navigation_content,
                        R.layout.navigation_content1});
        // The view at index 2 hosts navigation_header in slot 8 and navigation_menu in slot 9,
        // kept here as mHeaderBinding and mMenuBinding.
        sIncludes.setIncludes(2,
                new String[] {"navigation_header", "navigation_menu"},
                new int[] {8, 9},
                new int[] {R.layout.navigation_header,
                        R.layout.navigation_menu});
        sViewsWithIds = new android.util.SparseIntArray();
        // The toolbar is found by its id rather than by a binding tag and lands in slot 10.
        sViewsWithIds.put(R.id.toolBar, 10);
    }

    // views
    private final ImageItemBinding mHeaderBinding;
    @Nullable
    private final StatsBinding mMenuBinding;
    @NonNull
    private final TextView mActionView;
    // listeners
    private MainDrawerBinding.FirstClickListener mListenerA;
    private SecondClickListener mListenerB;
    private ThirdClickListener mListenerC;
    // dirty flags
    private long mDirtyFlags = -1L;

    // ============================================================================================
    // Constructor
    // ============================================================================================

    public MainDrawerBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the inflated tree once and returns an array indexed by slot; the
        // private constructor casts each entry to its view or binding type.
        this(bindingComponent, root,
                ViewDataBinding.mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private MainDrawerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the count of observed local fields, matching the ids 0, 1 and 2 handled in
        // onFieldChange.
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
        // Clearing the tags removes the binding markers that mapBindings used to find these views.
        this.drawerLayout.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        this.mHeaderBinding = (ImageItemBinding) bindings[8];
        // Registering the included binding as contained ties it to this binding, whose
        // executeBindings later drives it through executeBindingsOn.
        setContainedBinding(this.mHeaderBinding);
        this.mMenuBinding = (StatsBinding) bindings[9];
        setContainedBinding(this.mMenuBinding);
        this.mActionView = (TextView) bindings[5];
        this.mActionView.setTag(null);
        this.listContainer.setTag(null);
        this.contentContainer.setTag(null);

        setRootTag(root);
        // invalidateAll replaces the all-ones starting value of mDirtyFlags with 0x20, so the
        // first executeBindings refreshes every view.
        invalidateAll();
    }

    // ============================================================================================
    // View Listeners
    // ============================================================================================

    public static class FirstClickListener implements android.view.View.OnClickListener{
        /**
         * Holds the view model from the last bindListener call; one instance is reused across
         * rebinds.
         */
        private MainViewModel viewModel;
        /**
         * Returns null for a null view model, so no click target is produced; otherwise it returns
         * this same instance.
         */
        public MainDrawerBinding.FirstClickListener bindListener(MainViewModel viewModel) {
            this.viewModel = viewModel;
            return viewModel == null ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            // Reads the view model stored at bind time, so a click reaches a new view model only
            // after executeBindings has rebound the listener.
            viewModel.onClickConnectNewDevice(arg0);
        }
    }

    /**
     * Forwards clicks to onClickSystemSetting and is attached to mActionView.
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
     * Forwards clicks to onClickScanQRcode and is attached to subtitleText.
     */
    public static class ThirdClickListener implements android.view.View.OnClickListener {
        private MainViewModel viewModel;
        public ThirdClickListener bindListener(MainViewModel viewModel) {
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
            // 0x20 is the full-refresh bit: each mask tested in executeBindings (0x21, 0x29 and
            // 0x39) includes it.
            mDirtyFlags = 0x20L;
        }
        // The included bindings are invalidated too, so they rebuild when executeBindingsOn runs
        // at the end of executeBindings.
        contentBinding.invalidateAll();
        buttonBarBinding.invalidateAll();
        mHeaderBinding.invalidateAll();
        mMenuBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this){
            // Pending when this binding has any dirty bit or any of the four included bindings
            // reports pending work; the checks stop at the first true.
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
        // Registering slot 0 makes property changes on the view model arrive in onFieldChange with
        // localFieldId 0.
        updateRegistration(0, viewModel);
        this.viewModel = viewModel;
        synchronized(this) {
            // 0x1 selects the listener rebinding, the title text and the title color in the next
            // executeBindings.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Ids 1 and 2 only set bits 0x2 and 0x4; no mask tested in executeBindings contains them,
        // so they only cause a pass that reaches the included bindings.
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
        // fieldId 0 means the whole view model changed, so it marks the same bit as setViewModel.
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
        // Flags are copied and cleared under the lock, so bits set during this pass stay for the
        // next pass rather than being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // variables declarations
        MainViewModel viewModel = this.viewModel;
        boolean viewModelIsConnected = false;
        MainDrawerBinding.FirstClickListener viewModelOnClickConnectNewDeviceAndroidViewViewOnClickListener = null;
        String viewModelGetConnectText = null;

        SecondClickListener viewModelOnClickSystemSettingAndroidViewViewOnClickListener = null;
        int viewModelConnectedViewComRedSecoundViewComBlack = 0;
        String viewModelConnectedViewComRedSecoundViewComBlackTitleTextAndroidStringClickConnectDevice = null;

        ThirdClickListener viewModelOnClickScanQRcodeAndroidViewViewOnClickListener = null;

        // 0x39 covers a full refresh, a new view model and the two watched properties; any of
        // these means the connection state must be read again.
        if ((dirtyFlags & 0x39L) != 0) {
            // Listeners are rebound only on a full refresh or a new view model; with a null view
            // model all three stay null.
            if ((dirtyFlags & 0x21L) != 0 && viewModel != null) {
                // listeners are created once and rebound to the current view model
                viewModelOnClickScanQRcodeAndroidViewViewOnClickListener =
                        (mListenerC == null ? (mListenerC = new ThirdClickListener()) : mListenerC).bindListener(viewModel);
                viewModelOnClickConnectNewDeviceAndroidViewViewOnClickListener =
                        (mListenerA == null ? (mListenerA = new MainDrawerBinding.FirstClickListener()) : mListenerA).bindListener(viewModel);
                viewModelOnClickSystemSettingAndroidViewViewOnClickListener =
                        (mListenerB == null ? (mListenerB = new SecondClickListener()) : mListenerB).bindListener(viewModel);
            }

            // read viewModel.connected
            if (viewModel != null) {
                viewModelIsConnected = viewModel.isHasDevice();
            }

            // 0x80 and 0x40 are local bits for connected and not connected; only 0x80 is tested
            // later, to decide whether the device name is read.
            if (viewModelIsConnected) {
                dirtyFlags |= 0x80L;
            } else {
                dirtyFlags |= 0x40L;
            }

            // The color is recomputed only for 0x29 bits, so a change to the 0x10 property alone
            // leaves it unchanged.
            if ((dirtyFlags & 0x29L) != 0) {
                if (viewModelIsConnected) {
                    dirtyFlags |= 0x200L;
                } else {
                    dirtyFlags |= 0x100L;
                }
                viewModelConnectedViewComRedSecoundViewComBlack = ViewDataBinding.getColorFromResource(this.titleText,
                        viewModelIsConnected ? R.color.black : R.color.redSecound);
            }
        }

        // the connect text is only read while connected
        if ((dirtyFlags & 0x80L) != 0 && viewModel != null) {
            viewModelGetConnectText = viewModel.getDeviceName();
        }

        // Example: with only 0x10 dirty and a device present, 0x39 matches, 0x80 is set and the
        // device name becomes the title, while the 0x21 and 0x29 blocks are skipped so the
        // listeners and color keep their values.
        if ((dirtyFlags & 0x39L) != 0) {
            viewModelConnectedViewComRedSecoundViewComBlackTitleTextAndroidStringClickConnectDevice = !viewModelIsConnected
                    ? this.titleText.getResources().getString(R.string.click_connect_device)
                    : viewModelGetConnectText;
        }

        // Each included binding gets the same view model; contentBinding is cast to
        // MeasureContentBinding to reach its setViewModel.
        if ((dirtyFlags & 0x21L) != 0) {
            // set contentBinding.viewModel
            ((MeasureContentBinding) this.contentBinding).setViewModel(viewModel);
            // set buttonBarBinding.viewModel
            this.buttonBarBinding.setViewModel(viewModel);
            // titleText clicks go to onClickConnectNewDevice, subtitleText clicks to
            // onClickScanQRcode and mActionView clicks to onClickSystemSetting, each throttled to
            // one per 500 ms.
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
        // The included bindings run last, after their view models were set above, so each binds
        // against the current view model.
        executeBindingsOn(contentBinding);
        executeBindingsOn(buttonBarBinding);
        executeBindingsOn(mHeaderBinding);
        executeBindingsOn(mMenuBinding);
    }
}
