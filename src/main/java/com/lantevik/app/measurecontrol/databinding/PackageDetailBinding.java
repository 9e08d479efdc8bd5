/*
 * Binds a MainViewModel to a layout of seven tagged views rooted in a ScrollView, turning the
 * model into click handlers rather than displayed data. setViewModel registers the model, sets a
 * dirty bit and requests a rebind. executeBindings later takes and clears the bits and, if any is
 * set, points six reusable listener objects at the current model and hands them to
 * BindingAdapters2.setDebouncedClickListener. dirtyFlags, read and written while synchronized on
 * this, is the state shared by the setters, the change callback and executeBindings.
 */
package com.lantevik.app.measurecontrol.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lantevik.app.measurecontrol.ui.vm.MainViewModel;

/**
 * Wires six views of the layout to MainViewModel actions through debounced click listeners. No
 * other data is bound.
 */
public class PackageDetailBinding extends StatsBinding {

    /**
     * Null means the layout has no included sub-layouts and no id-only views for mapBindings to
     * collect.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    // views
    private final TextView summaryView;
    private final TextView stateView;
    private final TextView titleView;
    private final ScrollView scrollRoot;
    /**
     * Each listener is created on first need in executeBindings and then reused; later rebinds
     * only swap the model it points at.
     */
    private PackageDetailBinding.DeleteClickListener listenerF;
    private PackageDetailBinding.ShareClickListener listenerA;
    private PackageDetailBinding.BackClickListener listenerB;
    private PackageDetailBinding.CopyClickListener listenerC;
    private PackageDetailBinding.LinkClickListener listenerD;
    private PackageDetailBinding.ActionClickListener listenerE;
    /**
     * Bit 0x1 means the view model changed and bit 0x2 means a full invalidate. The -1 start is
     * replaced by 0x2 when the constructor calls invalidateAll.
     */
    private long dirtyFlags = -1L;

    public PackageDetailBinding(DataBindingComponent bindingComponent, View view) {
        // mapBindings returns seven slots of tagged views, and the private constructor reads slots
        // 0 to 6, so this count has to match the layout.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 7, sIncludes, sViewsWithIds));
    }

    private PackageDetailBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Slots 3, 1 and 2 go up to the superclass in that order, while slot 0 (the root
        // ScrollView) and slots 4 to 6 are held here. The local field count of 1 reserves id 0 for
        // the view model.
        super(bindingComponent, view, 1, (TextView) bindings[3]
                , (TextView) bindings[1]
                , (TextView) bindings[2]
        );
        this.scrollRoot = (ScrollView) bindings[0];
        this.scrollRoot.setTag(null);
        this.summaryView = (TextView) bindings[4];
        this.summaryView.setTag(null);
        this.titleView = (TextView) bindings[5];
        this.titleView.setTag(null);
        this.stateView = (TextView) bindings[6];
        this.stateView.setTag(null);
        this.firstText.setTag(null);
        this.secondText.setTag(null);
        this.thirdText.setTag(null);
        setRootTag(view);
        // Schedules the first executeBindings; if no model is set by then, every view is given a
        // null listener.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns instead of OR-ing: 0x2 by itself triggers the whole listener pass, so a
            // pending 0x1 adds nothing.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local id 0 is the model registered in setViewModel. A true return makes ViewDataBinding
        // schedule a rebind; other ids give false.
        switch (localFieldId) {
            case 0:
                return onChangeViewModel((MainViewModel) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModel(MainViewModel ViewModel, int fieldId) {
        // Only change id 0 sets the dirty bit. Any other property id returns false and triggers no
        // rebind, since no view here reads model properties.
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void setViewModel(MainViewModel viewModel) {
        // Moves the observer for local id 0 to the new model and off the previous one, so
        // onFieldChange only hears the current model.
        updateRegistration(0, viewModel);
        this.mViewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Snapshot and clear under the lock, so bits set by a concurrent setter survive for
            // the next pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // These stay null unless a model is present, so a null model passes null for all six
        // views.
        PackageDetailBinding.LinkClickListener viewModelOpenMessageListAndroidViewViewOnClickListener = null;
        PackageDetailBinding.DeleteClickListener viewModelOpenExpertAnalyzeListAndroidViewViewOnClickListener = null;
        PackageDetailBinding.ActionClickListener viewModelOnClickDemandAndroidViewViewOnClickListener = null;
        PackageDetailBinding.BackClickListener viewModelOnClickOrderAndroidViewViewOnClickListener = null;
        PackageDetailBinding.CopyClickListener viewModelOnClickUserInfoAndroidViewViewOnClickListener = null;
        PackageDetailBinding.ShareClickListener viewModelOnClickWalletAndroidViewViewOnClickListener = null;
        MainViewModel inViewModel = mViewModel;

        // Mask 0x3 accepts either bit. For example, after setViewModel the flags hold 0x1, and 0x1
        // & 0x3 = 1 runs the pass.
        if ((dirtyFlags & 0x3L) != 0) {
            if (inViewModel != null) {
                if (listenerF == null) {
                    listenerF = new PackageDetailBinding.DeleteClickListener();
                }
                // listenerF.setViewModel changes the one shared instance, so a view already
                // holding it calls the new model from then on.
                viewModelOpenExpertAnalyzeListAndroidViewViewOnClickListener = listenerF.setViewModel(inViewModel);
                if (listenerA == null) {
                    listenerA = new PackageDetailBinding.ShareClickListener();
                }
                viewModelOnClickWalletAndroidViewViewOnClickListener = listenerA.setViewModel(inViewModel);
                if (listenerB == null) {
                    listenerB = new PackageDetailBinding.BackClickListener();
                }
                viewModelOnClickOrderAndroidViewViewOnClickListener = listenerB.setViewModel(inViewModel);
                if (listenerC == null) {
                    listenerC = new PackageDetailBinding.CopyClickListener();
                }
                viewModelOnClickUserInfoAndroidViewViewOnClickListener = listenerC.setViewModel(inViewModel);
                if (listenerD == null) {
                    listenerD = new PackageDetailBinding.LinkClickListener();
                }
                viewModelOpenMessageListAndroidViewViewOnClickListener = listenerD.setViewModel(inViewModel);
                if (listenerE == null) {
                    listenerE = new PackageDetailBinding.ActionClickListener();
                }
                viewModelOnClickDemandAndroidViewViewOnClickListener = listenerE.setViewModel(inViewModel);
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // Click targets: summaryView goes to openMessageList, titleView to
            // openExpertAnalyzeList, stateView to onClickDemand, firstText to onClickOrder,
            // secondText to onClickUserInfo, and thirdText to onClickWallet.
            BindingAdapters2.setDebouncedClickListener(this.summaryView, viewModelOpenMessageListAndroidViewViewOnClickListener);
            BindingAdapters2.setDebouncedClickListener(this.titleView, viewModelOpenExpertAnalyzeListAndroidViewViewOnClickListener);
            BindingAdapters2.setDebouncedClickListener(this.stateView, viewModelOnClickDemandAndroidViewViewOnClickListener);
            BindingAdapters2.setDebouncedClickListener(this.firstText, viewModelOnClickOrderAndroidViewViewOnClickListener);
            BindingAdapters2.setDebouncedClickListener(this.secondText, viewModelOnClickUserInfoAndroidViewViewOnClickListener);
            BindingAdapters2.setDebouncedClickListener(this.thirdText, viewModelOnClickWalletAndroidViewViewOnClickListener);
        }
    }

    // Listener Stub Implementations
    public static class DeleteClickListener implements View.OnClickListener {
        private MainViewModel viewModel;

        /**
         * Returns this for a non-null model and null otherwise, so the result can go straight to
         * the view; the other five listeners follow the same pattern.
         */
        public PackageDetailBinding.DeleteClickListener setViewModel(MainViewModel viewModel) {
            this.viewModel = viewModel;
            return viewModel == null ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            // Relies on viewModel being set: the binding hands this listener to a view only after
            // setViewModel received a non-null model.
            this.viewModel.openExpertAnalyzeList(arg0);
        }
    }

    public static class ShareClickListener implements View.OnClickListener {
        private MainViewModel viewModel;

        public PackageDetailBinding.ShareClickListener setViewModel(MainViewModel viewModel) {
            this.viewModel = viewModel;
            return viewModel == null ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            this.viewModel.onClickWallet(arg0);
        }
    }

    public static class BackClickListener implements View.OnClickListener {
        private MainViewModel viewModel;

        public PackageDetailBinding.BackClickListener setViewModel(MainViewModel viewModel) {
            this.viewModel = viewModel;
            return viewModel == null ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            this.viewModel.onClickOrder(arg0);
        }
    }

    public static class CopyClickListener implements View.OnClickListener {
        private MainViewModel viewModel;

        public PackageDetailBinding.CopyClickListener setViewModel(MainViewModel viewModel) {
            this.viewModel = viewModel;
            return viewModel == null ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            this.viewModel.onClickUserInfo(arg0);
        }
    }

    public static class LinkClickListener implements View.OnClickListener {
        private MainViewModel viewModel;

        public PackageDetailBinding.LinkClickListener setViewModel(MainViewModel viewModel) {
            this.viewModel = viewModel;
            return viewModel == null ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            this.viewModel.openMessageList(arg0);
        }
    }

    public static class ActionClickListener implements View.OnClickListener {
        private MainViewModel viewModel;

        public PackageDetailBinding.ActionClickListener setViewModel(MainViewModel viewModel) {
            this.viewModel = viewModel;
            return viewModel == null ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            this.viewModel.onClickDemand(arg0);
        }
    }
}
