/*
 * Binds a HomeViewModel to a fixed home-screen layout with data binding. The constructor maps 29
 * views from the inflated root, and each property change the view model reports sets one bit in
 * mDirtyFlags. executeBindings later takes and clears those bits under the object lock. It calls
 * only the getters whose bits are set and pushes the values into text, visibility, banner and
 * click-listener setters. Clicks go through small cached listener classes that each forward to one
 * view model method, so rebinds reuse listeners instead of recreating them.
 */
package com.lantevik.app.measurecontrol.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.legacy.widget.Space;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.lantevik.app.measurecontrol.R;
import com.lantevik.app.measurecontrol.ui.m.Banner;
import com.lantevik.app.measurecontrol.ui.viewmodel.HomeViewModel;
import com.facebook.drawee.view.SimpleDraweeView;

public class MeasureBindingImpl extends HomeContentBinding  {

    /**
     * The layout includes no other layouts, so mapBindings receives null here.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views that have an id but no binding expression; mapBindings stores them at indices 25 to 28
     * of the bindings array, after the bound views at 0 to 24.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.appbar, 25);
        sViewsWithIds.put(R.id.battaryView, 26);
        sViewsWithIds.put(R.id.item_back, 27);
        sViewsWithIds.put(R.id.massage_list, 28);
    }

    /**
     * Each click listener is created lazily on the first bind and afterwards only re-pointed at
     * the current view model, so repeated rebinds allocate nothing new.
     */
    private com.lantevik.app.measurecontrol.databinding.MeasureBindingImpl.ListClickListener mViewModelListClickLogjavaLangOb;

    private com.lantevik.app.measurecontrol.databinding.MeasureBindingImpl.HistoryClickListener mViewModelHistoryClickLoviewViewOn;

    private com.lantevik.app.measurecontrol.databinding.MeasureBindingImpl.PrevClickListener mViewModelPrevClickLoviewViewOn;

    private com.lantevik.app.measurecontrol.databinding.MeasureBindingImpl.NextClickListener mViewModelNextClickLoviewViewOn;

    private com.lantevik.app.measurecontrol.databinding.MeasureBindingImpl.ShareClickListener mViewModelShareClickLoviewViewOn;

    private com.lantevik.app.measurecontrol.databinding.MeasureBindingImpl.SaveClickListener mViewModelSaveClickLoviewViewOn;

    private com.lantevik.app.measurecontrol.databinding.MeasureBindingImpl.CancelClickListener mViewModelCancelClickLoviewViewOn;

    private com.lantevik.app.measurecontrol.databinding.MeasureBindingImpl.ResetClickListener mViewModelResetClickLoviewViewOn;

    private com.lantevik.app.measurecontrol.databinding.MeasureBindingImpl.StartClickListener mViewModelStartClickLoviewViewOn;

    private com.lantevik.app.measurecontrol.databinding.MeasureBindingImpl.BackClickListener mViewModelBackClickLoviewViewOn;
    /**
     * Pending-change bits. 0x1 marks a new view model or a change of all its properties, 0x2 to
     * 0x20 each mark one reported property, and 0x40 marks full invalidation. The field starts at
     * -1 (all bits set), so the binding counts as pending before its first pass.
     */
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final LinearLayout mboundView23;
    /**
     * Its visibility is the inverse of viewModel.isReady(), matching footerView.
     */
    @NonNull
    private final Space mboundView3;

    /**
     * mapBindings walks the root and returns 29 views, indexed by their binding tag or by
     * sViewsWithIds.
     */
    public MeasureBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 29, sIncludes, sViewsWithIds));
    }
    /**
     * Views go to the base constructor in the order it declares. The 1 is the number of observed
     * local fields, which is only the view model in slot 0.
     */
    private MeasureBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (com.google.android.material.appbar.AppBarLayout) bindings[25]
            , (cn.bingoogolapple.bgabanner.BGABanner) bindings[1]
            , (com.lantevik.app.measurecontrol.view.BattaryView) bindings[26]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[22]
            , (android.widget.LinearLayout) bindings[27]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[9]
            , (com.lantevik.app.measurecontrol.view.NoScrollListView) bindings[28]
            , (android.widget.TextView) bindings[24]
            , (com.lantevik.app.measurecontrol.widget.AlwaysMarqueeTextView) bindings[4]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[20]
            , (Space) bindings[2]
            );
        // Clears the tags that mapBindings used to find each bound view; once the views are held
        // in fields the tags are no longer needed.
        this.bannerView.setTag(null);
        this.titleView.setTag(null);
        this.subtitleView.setTag(null);
        this.connectTextView.setTag(null);
        this.actionTextView.setTag(null);
        this.statusView.setTag(null);
        this.balanceView.setTag(null);
        this.priceView.setTag(null);
        this.countView.setTag(null);
        this.timeView.setTag(null);
        this.dateView.setTag(null);
        this.noteView.setTag(null);
        this.hintView.setTag(null);
        this.detailView.setTag(null);
        this.labelView.setTag(null);
        this.valueView.setTag(null);
        this.extraView.setTag(null);
        this.mboundView23 = (LinearLayout) bindings[23];
        this.mboundView23.setTag(null);
        this.mboundView3 = (Space) bindings[3];
        this.mboundView3.setTag(null);
        this.marqueeView.setTag(null);
        this.rightView.setTag(null);
        this.trailingView.setTag(null);
        this.connectView.setTag(null);
        this.connectHintView.setTag(null);
        this.footerView.setTag(null);
        // setRootTag attaches this binding to the root view so it can be looked up from that view.
        // invalidateAll then marks everything dirty and schedules the first executeBindings.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Maps a property id reported by the view model to its own dirty bit and returns true, so data
     * binding schedules a rebind; unlisted ids return false and cause no work. The bit decides
     * which getters executeBindings calls again. For example, fieldId 46 sets 0x2, which only the
     * 0x43 mask tests, so only isReady() and the three visibility setters run again.
     */
    private boolean onChangeViewModel(HomeViewModel ViewModel, int fieldId) {
        // Data binding uses fieldId 0 for a change of all properties; 0x1 is part of every read
        // mask, so everything is read again.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 46) {
            // 0x2 is tested only by mask 0x43, which recomputes the ready-driven visibilities.
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 36) {
            // 0x4 is tested only by mask 0x45, which refreshes the serial number in rightView.
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 49) {
            // 0x8 is tested only by mask 0x49, which refreshes the connect text in three views.
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 24) {
            // 0x10 is tested only by mask 0x51, which refreshes the status text in four views.
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 25) {
            // 0x20 is tested only by mask 0x61, which refreshes energyA in extraView.
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        // Assigns rather than ORs, so any other pending bits are dropped. That is enough, because
        // 0x40 is part of every mask in executeBindings and the next pass rebuilds all views.
        synchronized(this) {
                mDirtyFlags = 0x40L;
        }
        // Schedules executeBindings instead of running it inline.
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0 is observed, namely the view model registered in setViewModel; any other
        // slot returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((HomeViewModel) object, fieldId);
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable HomeViewModel ViewModel) {
        // Moves the change listener from the previous view model to this one, so its later
        // property changes reach onFieldChange.
        updateRegistration(0, ViewModel);
        this.viewModel = ViewModel;
        synchronized(this) {
            // 0x1 is contained in every read mask, so a new model, or null, rereads every getter.
            mDirtyFlags |= 0x1L;
        }
        // Tells observers of this binding that one of its own bindable properties changed.
        notifyPropertyChanged(34);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // The first phase calls getters only for set bits; the second writes views only for set
        // bits, so views behind an unset bit are left untouched.
        long dirtyFlags = 0;
        // Snapshot-and-clear under the same lock the setters use. A change that arrives while
        // views are being updated sets a fresh bit for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // With a null view model every local below keeps its default: texts become null, listeners
        // are cleared, and ready counts as false.
        HomeViewModel viewModel = this.viewModel;
        java.lang.String viewModelContent = null;
        java.lang.String statusString = null;
        java.lang.String viewModelSerialNo = null;
        boolean viewModelReady = false;
        int statusViewAndroidVisibilityGoneReadyAndroidVisibilityVisible = 0;
        int viewModelReadyViewVISIBLEViewGONE = 0;
        java.lang.String energyA = null;
        java.lang.String connectGet = null;
        BGABanner.Adapter<SimpleDraweeView, Banner> bannerLoader = null;
        BGABanner.Delegate<SimpleDraweeView, Banner> bannerClickListener = null;
        android.view.View.OnClickListener viewModelListClickLogjavaLangOb = null;
        android.view.View.OnClickListener viewModelHistoryClickLoviewViewOn = null;
        android.view.View.OnClickListener viewModelPrevClickLoviewViewOn = null;
        android.view.View.OnClickListener viewModelNextClickLoviewViewOn = null;
        android.view.View.OnClickListener viewModelShareClickLoviewViewOn = null;
        android.view.View.OnClickListener viewModelSaveClickLoviewViewOn = null;
        android.view.View.OnClickListener viewModelCancelClickLoviewViewOn = null;
        android.view.View.OnClickListener viewModelResetClickLoviewViewOn = null;
        android.view.View.OnClickListener viewModelStartClickLoviewViewOn = null;
        android.view.View.OnClickListener viewModelBackClickLoviewViewOn = null;

        // 0x7f covers every bit that onChangeViewModel and invalidateAll can set; if none is set,
        // no getter is called.
        if ((dirtyFlags & 0x7fL) != 0) {

            // 0x41 means a new model or full invalidation. Listeners, banner adapter and delegate,
            // and content are read again only then, since no property id maps to them.
            if ((dirtyFlags & 0x41L) != 0) {

                // setValue receives a non-null model here, so each call returns its listener. When
                // viewModel is null these locals stay null and the views lose their listeners.
                if (viewModel != null) {
                    // read viewModel::onListClick
                    if (mViewModelListClickLogjavaLangOb == null) {
                        mViewModelListClickLogjavaLangOb = new ListClickListener();
                    }
                    viewModelListClickLogjavaLangOb = mViewModelListClickLogjavaLangOb.setValue(viewModel);
                    // read viewModel::onHistoryClick
                    if (mViewModelHistoryClickLoviewViewOn == null) {
                        mViewModelHistoryClickLoviewViewOn = new HistoryClickListener();
                    }
                    viewModelHistoryClickLoviewViewOn = mViewModelHistoryClickLoviewViewOn.setValue(viewModel);
                    // read viewModel.bannerLoader
                    bannerLoader = viewModel.getBannerLoader();
                    // read viewModel.bannerClickListener
                    bannerClickListener = viewModel.getBannerClickListener();
                    // read viewModel::onPrevClick
                    if (mViewModelPrevClickLoviewViewOn == null) {
                        mViewModelPrevClickLoviewViewOn = new PrevClickListener();
                    }
                    viewModelPrevClickLoviewViewOn = mViewModelPrevClickLoviewViewOn.setValue(viewModel);
                    // read viewModel::onNextClick
                    if (mViewModelNextClickLoviewViewOn == null) {
                        mViewModelNextClickLoviewViewOn = new NextClickListener();
                    }
                    viewModelNextClickLoviewViewOn = mViewModelNextClickLoviewViewOn.setValue(viewModel);
                    // read viewModel::onShareClick
                    if (mViewModelShareClickLoviewViewOn == null) {
                        mViewModelShareClickLoviewViewOn = new ShareClickListener();
                    }
                    viewModelShareClickLoviewViewOn = mViewModelShareClickLoviewViewOn.setValue(viewModel);
                    // read viewModel::onSaveClick
                    if (mViewModelSaveClickLoviewViewOn == null) {
                        mViewModelSaveClickLoviewViewOn = new SaveClickListener();
                    }
                    viewModelSaveClickLoviewViewOn = mViewModelSaveClickLoviewViewOn.setValue(viewModel);
                    // read viewModel::onCancelClick
                    if (mViewModelCancelClickLoviewViewOn == null) {
                        mViewModelCancelClickLoviewViewOn = new CancelClickListener();
                    }
                    viewModelCancelClickLoviewViewOn = mViewModelCancelClickLoviewViewOn.setValue(viewModel);
                    // read viewModel::onResetClick
                    if (mViewModelResetClickLoviewViewOn == null) {
                        mViewModelResetClickLoviewViewOn = new ResetClickListener();
                    }
                    viewModelResetClickLoviewViewOn = mViewModelResetClickLoviewViewOn.setValue(viewModel);
                    // read viewModel::onStartClick
                    if (mViewModelStartClickLoviewViewOn == null) {
                        mViewModelStartClickLoviewViewOn = new StartClickListener();
                    }
                    viewModelStartClickLoviewViewOn = mViewModelStartClickLoviewViewOn.setValue(viewModel);
                    // read viewModel::onBackClick
                    if (mViewModelBackClickLoviewViewOn == null) {
                        mViewModelBackClickLoviewViewOn = new BackClickListener();
                    }
                    viewModelBackClickLoviewViewOn = mViewModelBackClickLoviewViewOn.setValue(viewModel);
                    // read viewModel.content
                    viewModelContent = viewModel.getContent();
                }
            }
            // 0x51 combines the status bit 0x10 with the whole-model bits.
            if ((dirtyFlags & 0x51L) != 0) {

                if (viewModel != null) {
                    // read viewModel.status
                    statusString = viewModel.getStatus();
                }
            }
            // 0x45 combines the serial number bit 0x4 with the whole-model bits.
            if ((dirtyFlags & 0x45L) != 0) {

                if (viewModel != null) {
                    // read viewModel.serialNo
                    viewModelSerialNo = viewModel.getSerialNo();
                }
            }
            // Example: ready true makes bannerView VISIBLE and mboundView3 and footerView GONE;
            // false or a null model gives the reverse.
            if ((dirtyFlags & 0x43L) != 0) {

                if (viewModel != null) {
                    // read viewModel.ready
                    viewModelReady = viewModel.isReady();
                }

                if ((dirtyFlags & 0x43L) != 0) {
                    if (viewModelReady) {
                            dirtyFlags |= 0x100L;
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                            dirtyFlags |= 0x200L;
                    }
                }

                // read ready ? View.GONE : View.VISIBLE
                statusViewAndroidVisibilityGoneReadyAndroidVisibilityVisible = ((viewModelReady) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                // read ready ? View.VISIBLE : View.GONE
                viewModelReadyViewVISIBLEViewGONE = ((viewModelReady) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // 0x61 combines the energyA bit 0x20 with the whole-model bits.
            if ((dirtyFlags & 0x61L) != 0) {

                if (viewModel != null) {
                    // read viewModel.energyA
                    energyA = viewModel.getEnergyA();
                }
            }
            // 0x49 combines the connect bit 0x8 with the whole-model bits.
            if ((dirtyFlags & 0x49L) != 0) {

                if (viewModel != null) {
                    // read viewModel.connect
                    connectGet = viewModel.getConnect();
                }
            }
        }
        // Written under the same mask that computed the two visibility locals, so they are never
        // applied uncomputed.
        if ((dirtyFlags & 0x43L) != 0) {

            this.bannerView.setVisibility(viewModelReadyViewVISIBLEViewGONE);
            this.mboundView3.setVisibility(statusViewAndroidVisibilityGoneReadyAndroidVisibilityVisible);
            this.footerView.setVisibility(statusViewAndroidVisibilityGoneReadyAndroidVisibilityVisible);
        }
        // The click targets do not follow the view names. titleView gets cancel, subtitleView
        // back, connectTextView start, actionTextView save, balanceView share, priceView prev,
        // countView next, timeView history, noteView reset and marqueeView list.
        if ((dirtyFlags & 0x41L) != 0) {

            this.bannerView.setAdapter(bannerLoader);
            this.bannerView.setDelegate(bannerClickListener);
            BindingAdapters.setDebouncedClickListener(this.titleView, viewModelCancelClickLoviewViewOn);
            BindingAdapters.setDebouncedClickListener(this.subtitleView, viewModelBackClickLoviewViewOn);
            BindingAdapters.setDebouncedClickListener(this.connectTextView, viewModelStartClickLoviewViewOn);
            BindingAdapters.setDebouncedClickListener(this.actionTextView, viewModelSaveClickLoviewViewOn);
            BindingAdapters.setDebouncedClickListener(this.balanceView, viewModelShareClickLoviewViewOn);
            BindingAdapters.setDebouncedClickListener(this.priceView, viewModelPrevClickLoviewViewOn);
            BindingAdapters.setDebouncedClickListener(this.countView, viewModelNextClickLoviewViewOn);
            BindingAdapters.setDebouncedClickListener(this.timeView, viewModelHistoryClickLoviewViewOn);
            BindingAdapters.setDebouncedClickListener(this.noteView, viewModelResetClickLoviewViewOn);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.labelView, viewModelContent);
            BindingAdapters.setDebouncedClickListener(this.marqueeView, viewModelListClickLogjavaLangOb);
        }
        // One status string fills four views, so a status change updates all of them together.
        if ((dirtyFlags & 0x51L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.statusView, statusString);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.hintView, statusString);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.detailView, statusString);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.valueView, statusString);
        }
        // One connect string fills three views.
        if ((dirtyFlags & 0x49L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.dateView, connectGet);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.connectView, connectGet);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.connectHintView, connectGet);
        }
        if ((dirtyFlags & 0x61L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.extraView, energyA);
        }
        if ((dirtyFlags & 0x45L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.rightView, viewModelSerialNo);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        // Any set bit counts, including the initial -1 and the 0x40 left by invalidateAll, so this
        // reports true until executeBindings has run once.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Holds one view model and forwards each click to its onBackClick; it is bound to
     * subtitleView. setValue returns null for a null model so no listener gets installed. onClick
     * dereferences value, so the listener must only be attached after a non-null setValue.
     */
    public static class BackClickListener implements android.view.View.OnClickListener{
        private HomeViewModel value;
        public BackClickListener setValue(HomeViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            this.value.onBackClick(view);
        }
    }

    /**
     * Same pattern as BackClickListener; it forwards to onStartClick and is bound to
     * connectTextView.
     */
    public static class StartClickListener implements android.view.View.OnClickListener{
        private HomeViewModel value;
        public StartClickListener setValue(HomeViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            this.value.onStartClick(view);
        }
    }

    /**
     * Same pattern; it forwards to onResetClick and is bound to noteView.
     */
    public static class ResetClickListener implements android.view.View.OnClickListener{
        private HomeViewModel value;
        public ResetClickListener setValue(HomeViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            this.value.onResetClick(view);
        }
    }

    /**
     * Same pattern; it forwards to onCancelClick and is bound to titleView.
     */
    public static class CancelClickListener implements android.view.View.OnClickListener{
        private HomeViewModel value;
        public CancelClickListener setValue(HomeViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            this.value.onCancelClick(view);
        }
    }

    /**
     * Same pattern; it forwards to onSaveClick and is bound to actionTextView.
     */
    public static class SaveClickListener implements android.view.View.OnClickListener{
        private HomeViewModel value;
        public SaveClickListener setValue(HomeViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            this.value.onSaveClick(view);
        }
    }

    /**
     * Same pattern; it forwards to onShareClick and is bound to balanceView.
     */
    public static class ShareClickListener implements android.view.View.OnClickListener{
        private HomeViewModel value;
        public ShareClickListener setValue(HomeViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            this.value.onShareClick(view);
        }
    }

    /**
     * Same pattern; it forwards to onNextClick and is bound to countView.
     */
    public static class NextClickListener implements android.view.View.OnClickListener{
        private HomeViewModel value;
        public NextClickListener setValue(HomeViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            this.value.onNextClick(view);
        }
    }

    /**
     * Same pattern; it forwards to onPrevClick and is bound to priceView.
     */
    public static class PrevClickListener implements android.view.View.OnClickListener{
        private HomeViewModel value;
        public PrevClickListener setValue(HomeViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            this.value.onPrevClick(view);
        }
    }

    /**
     * Same pattern; it forwards to onHistoryClick and is bound to timeView.
     */
    public static class HistoryClickListener implements android.view.View.OnClickListener{
        private HomeViewModel value;
        public HistoryClickListener setValue(HomeViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            this.value.onHistoryClick(view);
        }
    }

    /**
     * Same pattern; it forwards to onListClick and is bound to marqueeView.
     */
    public static class ListClickListener implements android.view.View.OnClickListener{
        private HomeViewModel value;
        public ListClickListener setValue(HomeViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            this.value.onListClick(view);
        }
    }
}
