/*
 * Connects the home-screen layout to a MainViewModel. The constructor maps the layout's views into
 * a bindings array, passes most of them to MeasureContentBinding and marks everything dirty.
 * setViewModel and property-change callbacks from the observed view model only set bits in
 * mDirtyFlags and request a rebind. executeBindings later takes and clears those bits, calls only
 * the getters whose bits are set, and pushes the values into the views. Each method here that
 * writes mDirtyFlags does so while holding this binding's own lock. Ten small listener classes
 * carry clicks; each is created once and then re-pointed at the current view model.
 */
package com.lantevik.app.measurecontrol.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.legacy.widget.Space;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.lantevik.app.measurecontrol.R;
import com.lantevik.app.measurecontrol.ui.m.Banner;
import com.lantevik.app.measurecontrol.ui.vm.MainViewModel;
import com.lantevik.app.measurecontrol.view.BattaryView;
import com.lantevik.app.measurecontrol.view.NoScrollListView;
import com.lantevik.app.measurecontrol.widget.AlwaysMarqueeTextView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.appbar.AppBarLayout;

// 首页视图数据绑定类（MeasureBinding2）
// 功能：
// - 继承自 MeasureContentBinding，用于绑定主页（首页）的内容区域。
// - 将 MainViewModel 的数据与 UI 组件（如 TextView、Banner）进行绑定。
// - 处理按钮点击事件，绑定到 MainViewModel 中对应的点击事件处理方法。
// - 根据 isReady 状态显示或隐藏 Banner 与占位控件。
public class MeasureBinding2 extends MeasureContentBinding{

    /**
     * No included layouts are bound, so mapBindings receives null for them.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views with no binding expression are looked up by id and placed in slots 24–28 of the
        // bindings array; slots 0–23 are found by their binding tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.appbar, 24);
        sViewsWithIds.put(R.id.battaryView, 25);
        sViewsWithIds.put(R.id.item_back, 26);
        sViewsWithIds.put(R.id.btn_electricity, 27);
        sViewsWithIds.put(R.id.massage_list, 28);
    }
    // views
    @NonNull
    private final LinearLayout mRootLayout;
    @NonNull
    private final Space mSpacer;
    /**
     * Each listener is created the first time executeBindings sees a non-null view model and is
     * reused on every later pass; only its stored view model changes.
     */
    @Nullable
    // 监听器（用于各种点击事件）
    private ViewModelClickListenerE mListenerE;
    private ViewModelClickListenerD mListenerD;
    private ViewModelClickListenerC mListenerC;
    private ViewModelClickListenerB mListenerB;
    private ViewModelClickListenerJ mListenerJ;
    private ViewModelClickListenerA mListenerA;
    private ViewModelClickListenerI mListenerI;
    private ViewModelClickListenerG mListenerG;
    private ViewModelClickListenerH mListenerH;
    private ViewModelClickListenerF mListenerF;
    // 脏数据标志位
    private long mDirtyFlags = -1L;

    // 构造函数，初始化视图绑定
    public MeasureBinding2(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 29 is the length of the bindings array, covering slots 0–28.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 29, sIncludes, sViewsWithIds));
    }

    private MeasureBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the local-field count, meaning one observed slot, slot 0, which setViewModel
        // registers the view model in. Each cast relies on the slot numbers mapBindings assigns,
        // so the index in each cast must match the layout's tags and the sViewsWithIds entries.
        super(bindingComponent, root, 1
                , (AppBarLayout) bindings[24]
                , (BGABanner) bindings[1]
                , (BattaryView) bindings[25]
                , (TextView) bindings[12]
                , (TextView) bindings[7]
                , (TextView) bindings[11]
                , (TextView) bindings[18]
                , (TextView) bindings[27]
                , (TextView) bindings[17]
                , (TextView) bindings[14]
                , (TextView) bindings[16]
                , (TextView) bindings[19]
                , (TextView) bindings[20]
                , (TextView) bindings[15]
                , (TextView) bindings[6]
                , (TextView) bindings[13]
                , (LinearLayout) bindings[26]
                , (TextView) bindings[8]
                , (TextView) bindings[10]
                , (TextView) bindings[9]
                , (NoScrollListView) bindings[28]
                , (TextView) bindings[23]
                , (AlwaysMarqueeTextView) bindings[4]
                , (LinearLayout) bindings[0]
                , (TextView) bindings[5]
                , (TextView) bindings[21]
                , (Space) bindings[2]
                );
        // mapBindings found these views by their binding tags; once the views are mapped, the tags
        // are cleared.
        this.banner.setTag(null);
        this.firstText.setTag(null);
        this.secondText.setTag(null);
        this.thirdText.setTag(null);
        this.fourthText.setTag(null);
        this.fifthText.setTag(null);
        this.sixthText.setTag(null);
        this.seventhText.setTag(null);
        this.eighthText.setTag(null);
        this.ninthText.setTag(null);
        this.tenthText.setTag(null);
        this.eleventhText.setTag(null);
        this.twelfthText.setTag(null);
        this.thirteenthText.setTag(null);
        this.fourteenthText.setTag(null);
        this.fifteenthText.setTag(null);
        // mRootLayout and mSpacer are held by this class instead of the base class; in
        // executeBindings mSpacer always receives the opposite visibility to the banner.
        this.mRootLayout = (LinearLayout) bindings[22];
        this.mRootLayout.setTag(null);
        this.mSpacer = (Space) bindings[3];
        this.mSpacer.setTag(null);
        this.sixteenthText.setTag(null);
        this.marqueeText.setTag(null);
        this.headerLayout.setTag(null);
        this.seventeenthText.setTag(null);
        this.eighteenthText.setTag(null);
        this.spacerView.setTag(null);
        // setRootTag stores this binding on the root view. invalidateAll then overwrites the -1L
        // initial flags with 0x40 and schedules the first pass.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any set bit means executeBindings still has work to do; the flags return to zero only
        // when executeBindings takes them.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Every read mask and write mask in executeBindings contains 0x40, so assigning this
            // one bit, rather than ORing it in, is enough to redo every block on the next pass.
            mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    /**
     * setViewModel returns null for a null view model, so the view is given no listener. Each
     * listener class forwards clicks to exactly one MainViewModel method.
     */
    public static class ViewModelClickListenerE implements View.OnClickListener{
        private MainViewModel mViewModel;
        public MeasureBinding2.ViewModelClickListenerE setViewModel(MainViewModel viewModel) {
            this.mViewModel = viewModel;
            return viewModel == null ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            // Attached to fourthText. executeBindings calls setViewModel only inside its non-null
            // branch, so this class never resets the stored model to null.
            this.mViewModel.onClickDataProcess(arg0);
        }
    }

    /**
     * Attached to fifthText.
     */
    public static class ViewModelClickListenerD implements View.OnClickListener{
        private MainViewModel mViewModel;
        public ViewModelClickListenerD setViewModel(MainViewModel viewModel) {
            this.mViewModel = viewModel;
            return viewModel == null ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            this.mViewModel.onClickInvited(arg0);
        }
    }
    /**
     * Attached to seventhText.
     */
    public static class ViewModelClickListenerC implements View.OnClickListener{
        private MainViewModel mViewModel;
        public ViewModelClickListenerC setViewModel(MainViewModel viewModel) {
            this.mViewModel = viewModel;
            return viewModel == null ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            this.mViewModel.openDemandAdd(arg0);
        }
    }
    /**
     * Attached to sixthText.
     */
    public static class ViewModelClickListenerB implements View.OnClickListener{
        private MainViewModel mViewModel;
        public ViewModelClickListenerB setViewModel(MainViewModel viewModel) {
            this.mViewModel = viewModel;
            return viewModel == null ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            this.mViewModel.onClickFileLib(arg0);
        }
    }
    /**
     * Attached to sixteenthText.
     */
    public static class ViewModelClickListenerJ implements View.OnClickListener{
        private MainViewModel mViewModel;
        public ViewModelClickListenerJ setViewModel(MainViewModel viewModel) {
            this.mViewModel = viewModel;
            return viewModel == null ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            this.mViewModel.onClickMore(arg0);
        }
    }
    /**
     * Attached to eighthText.
     */
    public static class ViewModelClickListenerA implements View.OnClickListener{
        private MainViewModel mViewModel;
        public MeasureBinding2.ViewModelClickListenerA setViewModel(MainViewModel viewModel) {
            this.mViewModel = viewModel;
            return viewModel == null ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            this.mViewModel.onClickAdd(arg0);
        }
    }
    /**
     * Attached to secondText.
     */
    public static class ViewModelClickListenerI implements View.OnClickListener{
        private MainViewModel mViewModel;
        public MeasureBinding2.ViewModelClickListenerI setViewModel(MainViewModel viewModel) {
            this.mViewModel = viewModel;
            return viewModel == null ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            this.mViewModel.onClickConnect(arg0);
        }
    }
    /**
     * Attached to tenthText.
     */
    public static class ViewModelClickListenerG implements View.OnClickListener{
        private MainViewModel mViewModel;
        public MeasureBinding2.ViewModelClickListenerG setViewModel(MainViewModel viewModel) {
            this.mViewModel = viewModel;
            return viewModel == null ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            this.mViewModel.openExpertAnalyzeList(arg0);
        }
    }
    /**
     * Attached to thirdText.
     */
    public static class ViewModelClickListenerH implements View.OnClickListener{
        private MainViewModel mViewModel;
        public MeasureBinding2.ViewModelClickListenerH setViewModel(MainViewModel viewModel) {
            this.mViewModel = viewModel;
            return viewModel == null ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            this.mViewModel.onClickDataExport(arg0);
        }
    }
    /**
     * Attached to firstText.
     */
    public static class ViewModelClickListenerF implements View.OnClickListener{
        private MainViewModel mViewModel;
        public MeasureBinding2.ViewModelClickListenerF setViewModel(MainViewModel viewModel) {
            this.mViewModel = viewModel;
            return viewModel == null ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            this.mViewModel.onClickConfig(arg0);
        }
    }
    @Override
    public void setViewModel(@Nullable MainViewModel viewModel) {
        // Observes the model in slot 0 so its property changes arrive at onFieldChange with
        // localFieldId 0; passing null drops the earlier registration.
        updateRegistration(0, viewModel);
        this.viewModel = viewModel;
        synchronized (this) {
            // Every read mask in executeBindings includes 0x1, so a new view model refreshes every
            // view group, not just one.
            mDirtyFlags |= 0x1L;
        }
        // This notifies callbacks that observe the binding object itself; requestRebind on the
        // next line is what schedules executeBindings.
        notifyPropertyChanged(34);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0 is ever registered, so any other slot falls through to false and no rebind
        // is requested.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((MainViewModel) object, fieldId);
        }
        return false;
    }
    // fieldId 为 BR 中的属性编号，每个属性对应一个脏数据位
    private boolean onChangeViewModel(MainViewModel object, int fieldId) {
        // fieldId 0 sets the same bit as setViewModel, so everything is re-read. Traced through
        // executeBindings, the other ids map as follows: 46 → 0x2 → isReady, 36 → 0x4 →
        // getSerialNo, 49 → 0x8 → getState, 24 → 0x10 → getEnergy, 25 → 0x20 → getEnergy1.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 46) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 36) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 49) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 24) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 25) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        // An unrecognized property id returns false, so the framework requests no rebind for it.
        return false;
    }
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and zeroed together under the lock. A change that arrives while
        // this pass runs therefore sets fresh bits that survive for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The model is read into a local once, so every getter in this pass uses the same model
        // even if setViewModel runs meanwhile.
        MainViewModel viewModel = this.viewModel;
        int viewModelIsReadyViewVISIBLEViewGONE = 0;
        int viewModelIsReadyViewGONEViewVISIBLE = 0;
        MeasureBinding2.ViewModelClickListenerE viewModelOnClickDataProcessAndroidViewViewOnClickListener = null;
        BGABanner.Adapter<SimpleDraweeView, Banner> viewModelBannerLoader = null;
        BGABanner.Delegate<SimpleDraweeView, Banner> viewModelBannerDelegate = null;
        MeasureBinding2.ViewModelClickListenerG viewModelOpenExpertAnalyzeListAndroidViewViewOnClickListener = null;
        MeasureBinding2.ViewModelClickListenerH viewModelOnClickDataExportAndroidViewViewOnClickListener = null;
        MeasureBinding2.ViewModelClickListenerF viewModelOnClickConfigAndroidViewViewOnClickListener = null;
        MeasureBinding2.ViewModelClickListenerI viewModelOnClickConnectAndroidViewViewOnClickListener = null;
        String viewModelEnergyB = null;
        String viewModelDeviceAddress = null;
        MeasureBinding2.ViewModelClickListenerJ viewModelOnClickMoreAndroidViewViewOnClickListener = null;
        MeasureBinding2.ViewModelClickListenerA viewModelOnClickAddAndroidViewViewOnClickListener = null;
        String viewModelConnectState = null;
        String viewModelSerialNo = null;
        MeasureBinding2.ViewModelClickListenerB viewModelOnClickFileLibAndroidViewViewOnClickListener = null;
        String viewModelEnergyA = null;
        MeasureBinding2.ViewModelClickListenerC viewModelOpenDemandAddAndroidViewViewOnClickListener = null;
        MeasureBinding2.ViewModelClickListenerD viewModelOnClickInvitedAndroidViewViewOnClickListener = null;

        // 0x7f covers all seven bits. When none is set, no getter is called, and every write block
        // below is skipped as well.
        if ((dirtyFlags & 0x7fL) != 0) {

            // This block runs only for bits 0x1 or 0x40. The listeners, banner adapter and
            // delegate, and getMacAddress are re-read only when the model is replaced or
            // everything is invalidated, never on a single property change.
            if ((dirtyFlags & 0x41L) != 0) {
                if (viewModel != null) {
                    // read viewModel::onClickMore
                    viewModelOnClickMoreAndroidViewViewOnClickListener = (((mListenerJ == null) ? (mListenerJ = new MeasureBinding2.ViewModelClickListenerJ()) : mListenerJ).setViewModel(viewModel));
                    // read viewModel::onClickAdd
                    viewModelOnClickAddAndroidViewViewOnClickListener = (((mListenerA == null) ? (mListenerA = new MeasureBinding2.ViewModelClickListenerA()) : mListenerA).setViewModel(viewModel));
                    // read viewModel.bannerLoader
                    viewModelBannerLoader = viewModel.getBannerAdapter();
                    // read viewModel.bannerDelegate
                    viewModelBannerDelegate = viewModel.getBannerDelegate();
                    // read viewModel::onClickFileLib
                    viewModelOnClickFileLibAndroidViewViewOnClickListener = (((mListenerB == null) ? (mListenerB = new MeasureBinding2.ViewModelClickListenerB()) : mListenerB).setViewModel(viewModel));
                    // read viewModel::openDemandAdd
                    viewModelOpenDemandAddAndroidViewViewOnClickListener = (((mListenerC == null) ? (mListenerC = new MeasureBinding2.ViewModelClickListenerC()) : mListenerC).setViewModel(viewModel));
                    // read viewModel::onClickInvited
                    viewModelOnClickInvitedAndroidViewViewOnClickListener = (((mListenerD == null) ? (mListenerD = new MeasureBinding2.ViewModelClickListenerD()) : mListenerD).setViewModel(viewModel));
                    // read viewModel::onClickDataProcess
                    viewModelOnClickDataProcessAndroidViewViewOnClickListener = (((mListenerE == null) ? (mListenerE = new MeasureBinding2.ViewModelClickListenerE()) : mListenerE).setViewModel(viewModel));
                    // read viewModel::onClickConfig
                    viewModelOnClickConfigAndroidViewViewOnClickListener = (((mListenerF == null) ? (mListenerF = new MeasureBinding2.ViewModelClickListenerF()) : mListenerF).setViewModel(viewModel));
                    // read viewModel::openExpertAnalyzeList
                    viewModelOpenExpertAnalyzeListAndroidViewViewOnClickListener = (((mListenerG == null) ? (mListenerG = new MeasureBinding2.ViewModelClickListenerG()) : mListenerG).setViewModel(viewModel));
                    // read viewModel::onClickDataExport
                    viewModelOnClickDataExportAndroidViewViewOnClickListener = (((mListenerH == null) ? (mListenerH = new MeasureBinding2.ViewModelClickListenerH()) : mListenerH).setViewModel(viewModel));
                    // read viewModel::onClickConnect
                    viewModelOnClickConnectAndroidViewViewOnClickListener = (((mListenerI == null) ? (mListenerI = new MeasureBinding2.ViewModelClickListenerI()) : mListenerI).setViewModel(viewModel));
                    // read viewModel.deviceAddress
                    viewModelDeviceAddress = viewModel.getMacAddress();
                }
            }
            // Example: property id 24 sets 0x10. 0x10 & 0x51 is nonzero, so getEnergy is read,
            // while 0x10 & 0x41 is zero, so the listeners are not touched.
            if ((dirtyFlags & 0x51L) != 0) {
                if (viewModel != null) {
                    // read viewModel.energyB
                    viewModelEnergyB = viewModel.getEnergy();
                }
            }
            // Bit 0x4, set by property id 36, re-reads the value for marqueeText.
            if ((dirtyFlags & 0x45L) != 0) {
                if (viewModel != null) {
                    // read viewModel.serialNo
                    viewModelSerialNo = viewModel.getSerialNo();
                }
            }
            // With a null view model isReady stays false, which gives the not-ready layout: banner
            // GONE and both spacers VISIBLE. The two ints are always opposites, so either the
            // banner or the spacers show, never both.
            if ((dirtyFlags & 0x43L) != 0) {
                boolean viewModelIsReady = false;
                if(viewModel != null) {
                    // read viewModel.isReady
                    viewModelIsReady = viewModel.isReady();
                }
                // read viewModel.isReady ? View.VISIBLE : View.GONE
                viewModelIsReadyViewVISIBLEViewGONE = viewModelIsReady
                        ? View.VISIBLE
                        : View.GONE
                ;
                // read viewModel.isReady ? View.GONE : View.VISIBLE
                viewModelIsReadyViewGONEViewVISIBLE = viewModelIsReady
                        ? View.GONE
                        : View.VISIBLE
                ;
            }
            // getEnergy1 feeds only fifteenthText, while getEnergy above feeds three views.
            if ((dirtyFlags & 0x61L) != 0) {
                if (viewModel != null) {
                    // read viewModel.energyA
                    viewModelEnergyA = viewModel.getEnergy1();
                }
            }
            // Bit 0x8, set by property id 49, re-reads the state string that three text views
            // show.
            if ((dirtyFlags & 0x49L) != 0) {
                if (viewModel != null) {
                    // read viewModel.connectState
                    viewModelConnectState = viewModel.getState();
                }
            }
        }

        // 将读取到的数据推送到界面
        if ((dirtyFlags & 0x43L) != 0) {
            // Each write block tests the same mask as the read that fills its values, so a view is
            // only touched when its source was re-read in this pass.
            this.banner.setVisibility(viewModelIsReadyViewVISIBLEViewGONE);
            this.mSpacer.setVisibility(viewModelIsReadyViewGONEViewVISIBLE);
            this.spacerView.setVisibility(viewModelIsReadyViewGONEViewVISIBLE);
        }

        // With a null view model, these calls receive null for the adapter, the delegate, every
        // listener and the address text.
        if ((dirtyFlags & 0x41L) != 0) {
            this.banner.setAdapter(viewModelBannerLoader);
            this.banner.setDelegate(viewModelBannerDelegate);
            // Clicks are attached through BindingAdapters2.setDebouncedClickListener rather than
            // View.setOnClickListener.
            BindingAdapters2.setDebouncedClickListener(this.firstText, viewModelOnClickConfigAndroidViewViewOnClickListener);
            BindingAdapters2.setDebouncedClickListener(this.secondText, viewModelOnClickConnectAndroidViewViewOnClickListener);
            BindingAdapters2.setDebouncedClickListener(this.thirdText, viewModelOnClickDataExportAndroidViewViewOnClickListener);
            BindingAdapters2.setDebouncedClickListener(this.fourthText, viewModelOnClickDataProcessAndroidViewViewOnClickListener);
            BindingAdapters2.setDebouncedClickListener(this.fifthText, viewModelOnClickInvitedAndroidViewViewOnClickListener);
            BindingAdapters2.setDebouncedClickListener(this.sixthText, viewModelOnClickFileLibAndroidViewViewOnClickListener);
            BindingAdapters2.setDebouncedClickListener(this.seventhText, viewModelOpenDemandAddAndroidViewViewOnClickListener);
            BindingAdapters2.setDebouncedClickListener(this.eighthText, viewModelOnClickAddAndroidViewViewOnClickListener);
            BindingAdapters2.setDebouncedClickListener(this.tenthText, viewModelOpenExpertAnalyzeListAndroidViewViewOnClickListener);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.thirteenthText, viewModelDeviceAddress);
            BindingAdapters2.setDebouncedClickListener(this.sixteenthText, viewModelOnClickMoreAndroidViewViewOnClickListener);
        }
        // All three views get the same string in one pass, so they stay in step.
        if ((dirtyFlags & 0x49L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.ninthText, viewModelConnectState);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.seventeenthText, viewModelConnectState);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.eighteenthText, viewModelConnectState);
        }
        // getEnergy is written to three views together; fifteenthText below takes getEnergy1
        // instead.
        if ((dirtyFlags & 0x51L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.eleventhText, viewModelEnergyB);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.twelfthText, viewModelEnergyB);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.fourteenthText, viewModelEnergyB);
        }
        if ((dirtyFlags & 0x61L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.fifteenthText, viewModelEnergyA);
        }
        if ((dirtyFlags & 0x45L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.marqueeText, viewModelSerialNo);
        }
    }
}
