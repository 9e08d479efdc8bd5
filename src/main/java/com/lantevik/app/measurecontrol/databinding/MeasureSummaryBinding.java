/*
 * Binds a measurement form layout to a MeasureViewModel and extends MeasureFormBinding with the
 * views this class fills itself. setViewModel and property callbacks from the observed model set
 * bits in mDirtyFlags under a lock. executeBindings takes the bits, calls only the getters whose
 * bits are set, and writes the results to text views, button enabled states and click listeners.
 * Bits 0x1 (a new model) and 0x100 (invalidate all) appear in every mask, so either one refreshes
 * the whole screen. Five cached listener classes forward clicks to the view model.
 */
package com.lantevik.app.measurecontrol.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lantevik.app.measurecontrol.R;
import com.lantevik.app.measurecontrol.ui.m.MeasureObject;
import com.lantevik.app.measurecontrol.ui.viewmodel.MeasureViewModel;
import com.lantevik.app.measurecontrol.view.BattaryView;
import com.lantevik.app.measurecontrol.widget.FormView;

public class MeasureSummaryBinding extends MeasureFormBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Views with no binding expression are found by id and placed in slots 13–18; slots 0–12
        // come from binding tags.
        sViewsWithIds.put(R.id.bgEnergy1, 13);
        sViewsWithIds.put(R.id.battaryView1, 14);
        sViewsWithIds.put(R.id.bgEnergy, 15);
        sViewsWithIds.put(R.id.battaryView, 16);
        sViewsWithIds.put(R.id.lookEnery, 17);
        sViewsWithIds.put(R.id.data_view, 18);
    }
    // views
    @NonNull
    private final TextView mNameView;
    @NonNull
    private final Button mFirstButton;
    @NonNull
    private final Button mSecondButton;
    @NonNull
    private final Button mThirdButton;
    @NonNull
    private final ImageView mFirstIcon;
    @NonNull
    private final TextView mOffsetView;
    @NonNull
    private final ImageView mSecondIcon;
    @NonNull
    private final TextView mTitleView;
    @NonNull
    private final TextView mSummaryView;
    @NonNull
    private final TextView mSpaceView;
    @NonNull
    private final TextView mLabelView;
    @NonNull
    private final TextView mValueView;
    // listeners
    private MeasureClickListenerE mListenerE;
    private MeasureClickListenerA mListenerA;
    private MeasureClickListenerB mListenerB;
    private MeasureClickListenerC mListenerC;
    private MeasureClickListenerD mListenerD;
    // dirty flag
    private long mDirtyFlags = -1L;

    public MeasureSummaryBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 19 is the length of the bindings array, matching slots 0–18.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private MeasureSummaryBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0 and the id-mapped slots 13–18 go to MeasureFormBinding. The single local field is
        // the slot that setViewModel registers the model in.
        super(bindingComponent, root, 1
                , (LinearLayout) bindings[0]
                , (BattaryView) bindings[16]
                , (BattaryView) bindings[14]
                , (LinearLayout) bindings[15]
                , (LinearLayout) bindings[13]
                , (FormView) bindings[18]
                , (LinearLayout) bindings[17]
                );
        this.containerLayout.setTag(null);
        // Slots 1–12 carry binding expressions and are kept here as private final fields; each tag
        // is cleared once its view has been mapped.
        this.mNameView = (TextView) bindings[1];
        this.mNameView.setTag(null);
        this.mFirstButton = (Button) bindings[10];
        this.mFirstButton.setTag(null);
        this.mSecondButton = (Button) bindings[11];
        this.mSecondButton.setTag(null);
        this.mThirdButton = (Button) bindings[12];
        this.mThirdButton.setTag(null);
        this.mFirstIcon = (ImageView) bindings[2];
        this.mFirstIcon.setTag(null);
        this.mOffsetView = (TextView) bindings[3];
        this.mOffsetView.setTag(null);
        this.mSecondIcon = (ImageView) bindings[4];
        this.mSecondIcon.setTag(null);
        this.mTitleView = (TextView) bindings[5];
        this.mTitleView.setTag(null);
        this.mSummaryView = (TextView) bindings[6];
        this.mSummaryView.setTag(null);
        this.mSpaceView = (TextView) bindings[7];
        this.mSpaceView.setTag(null);
        this.mLabelView = (TextView) bindings[8];
        this.mLabelView.setTag(null);
        this.mValueView = (TextView) bindings[9];
        this.mValueView.setTag(null);
        setRootTag(root);
        // This replaces the -1L initial flags with only 0x100 and schedules the first pass.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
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
                // 0x100 is part of every read and write mask, so setting it alone redoes every
                // block.
                mDirtyFlags = 0x100L;
        }
        requestRebind();
    }

    /**
     * Each of the five listener classes stores the model given to setViewModel and forwards one
     * kind of click. executeBindings only ever passes a non-null model, so this class never resets
     * the stored one to null.
     */
    public static class MeasureClickListenerE implements View.OnClickListener{
        private MeasureViewModel mViewModel;
        public MeasureClickListenerE setViewModel(MeasureViewModel viewModel) {
            this.mViewModel = viewModel;
            return viewModel == null ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            this.mViewModel.onClickChooseColumn(arg0);
        }
    }public static class MeasureClickListenerA implements View.OnClickListener{
        private MeasureViewModel mViewModel;
        public MeasureClickListenerA setViewModel(MeasureViewModel viewModel) {
            this.mViewModel = viewModel;
            return viewModel == null ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            this.mViewModel.onClickOffsetPointEdit2(arg0);
        }
    }public static class MeasureClickListenerB implements View.OnClickListener{
        private MeasureViewModel mViewModel;
        public MeasureClickListenerB setViewModel(MeasureViewModel viewModel) {
            this.mViewModel = viewModel;
            return viewModel == null ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            this.mViewModel.onClickNote2(arg0);
        }
    }public static class MeasureClickListenerC implements View.OnClickListener{
        private MeasureViewModel mViewModel;
        public MeasureClickListenerC setViewModel(MeasureViewModel viewModel) {
            this.mViewModel = viewModel;
            return viewModel == null ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            this.mViewModel.onClickMeasure(arg0);
        }
    }public static class MeasureClickListenerD implements View.OnClickListener{
        private MeasureViewModel mViewModel;
        public MeasureClickListenerD setViewModel(MeasureViewModel viewModel) {
            this.mViewModel = viewModel;
            return viewModel == null ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            this.mViewModel.onClickDelete(arg0);
        }
    }
    @Override
    public void setViewModel(@Nullable MeasureViewModel viewModel) {
        // Slot 0 observes the model; passing null unregisters the old model, so its changes stop
        // reaching onFieldChange.
        updateRegistration(0, viewModel);
        this.viewModel = viewModel;
        synchronized (this) {
            // Bit 0x1 is in every mask, so a new model refreshes all views.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only registered slot; any other slot returns false and triggers no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((MeasureViewModel) object, fieldId);
        }
        return false;
    }
    // fieldId 为 BR 中的属性编号，每个属性对应一个脏数据位
    private boolean onChangeViewModel(MeasureViewModel object, int fieldId) {
        // Traced through executeBindings, the ids map as follows: 37 → 0x2 → measureObject fields,
        // 25 → 0x4 → getYBatteryLevel, 24 → 0x8 → getXBatteryLevel, 11 → 0x10 → getEnergy, 18 →
        // 0x20 → isSampleEnabled, 19 → 0x40 → isLimitReached, 20 → 0x80 → isMeasuring. fieldId 0
        // shares bit 0x1 with setViewModel.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 37) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 25) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 24) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 11) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 18) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == 19) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == 20) {
            synchronized (this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are taken and zeroed together under the lock, so bits set while this pass runs
        // are kept for the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        MeasureViewModel viewModel = this.viewModel;
        MeasureObject viewModelMeasureObject = null;
        float viewModelMeasureObjectMn_space = 0.0f;
        int viewModelMeasureObjectOffset_point = 0;
        String viewModelYBatteryLevel = null;
        boolean viewModelIsSampleEnabled = false;
        String viewModelMeasureObjectName = null;
        MeasureSummaryBinding.MeasureClickListenerE viewModelOnClickChooseColumnAndroidViewViewOnClickListener = null;
        String viewModelXBatteryLevel = null;
        boolean viewModelIsMeasuring = false;
        MeasureSummaryBinding.MeasureClickListenerA viewModelOnClickOffsetPointEdit2AndroidViewViewOnClickListener = null;
        MeasureSummaryBinding.MeasureClickListenerB viewModelOnClickNote2AndroidViewViewOnClickListener = null;
        MeasureSummaryBinding.MeasureClickListenerC viewModelOnClickMeasureAndroidViewViewOnClickListener = null;
        boolean viewModelIsLimitReached = false;
        MeasureSummaryBinding.MeasureClickListenerD viewModelOnClickDeleteAndroidViewViewOnClickListener = null;
        String viewModelEnergy = null;

        // 0x1ff spans all nine bits; a pass with none of them set writes nothing.
        if ((dirtyFlags & 0x1ffL) != 0) {
            // read viewModel.isLimitReached
            if ((dirtyFlags & 0x141L) != 0) {
                // A null model leaves this false, which disables mSecondButton below.
                if (viewModel != null) {
                    viewModelIsLimitReached = viewModel.isLimitReached();
                }
            }
            // Example: property id 24 sets 0x8. 0x8 & 0x109 is nonzero, so getXBatteryLevel is the
            // only getter called, and only mSummaryView and mLabelView are rewritten.
            if ((dirtyFlags & 0x109L) != 0) {
                if (viewModel != null) {
                    // read viewModel.xBatteryLevel
                    viewModelXBatteryLevel = viewModel.getXBatteryLevel();
                }
            }
            // The listeners are re-pointed only on a new model or a full invalidation, never on a
            // single property change.
            if ((dirtyFlags & 0x101L) != 0) {
                if(viewModel != null) {
                    // read viewModel.onClickChooseColumn()
                    viewModelOnClickChooseColumnAndroidViewViewOnClickListener = (((mListenerE == null) ? (mListenerE = new MeasureSummaryBinding.MeasureClickListenerE()) : mListenerE).setViewModel(viewModel));
                    // read viewModel.onClickOffsetPointEdit2()
                    viewModelOnClickOffsetPointEdit2AndroidViewViewOnClickListener = (((mListenerA == null) ? (mListenerA = new MeasureSummaryBinding.MeasureClickListenerA()) : mListenerA).setViewModel(viewModel));
                    // read viewModel.onClickNote2()
                    viewModelOnClickNote2AndroidViewViewOnClickListener = (((mListenerB == null) ? (mListenerB = new MeasureSummaryBinding.MeasureClickListenerB()) : mListenerB).setViewModel(viewModel));
                    // read viewModel.onClickMeasure()
                    viewModelOnClickMeasureAndroidViewViewOnClickListener = (((mListenerC == null) ? (mListenerC = new MeasureSummaryBinding.MeasureClickListenerC()) : mListenerC).setViewModel(viewModel));
                    // read viewModel.onClickDelete()
                    viewModelOnClickDeleteAndroidViewViewOnClickListener = (((mListenerD == null) ? (mListenerD = new MeasureSummaryBinding.MeasureClickListenerD()) : mListenerD).setViewModel(viewModel));
                }
            }
            if ((dirtyFlags & 0x181L) != 0) {
                // A null model leaves this false, so mThirdButton is disabled.
                if (viewModel != null) {
                    // read viewModel.isMeasuring
                    viewModelIsMeasuring = viewModel.isMeasuring();
                }
            }
            if ((dirtyFlags & 0x111L) != 0) {
                if (viewModel != null) {
                    // read viewModel.energy
                    viewModelEnergy = viewModel.getEnergy();
                }
            }
            // Bit 0x2, set by property id 37, re-reads the whole MeasureObject. If either the
            // model or its measureObject is null, name stays null, offset_point 0 and mn_space
            // 0.0f, and these defaults are still written to the three views.
            if ((dirtyFlags & 0x103L) != 0) {
                if(viewModel != null) {
                    // read viewModel.measureObject
                    viewModelMeasureObject = viewModel.getMeasureObject();
                }
                if (viewModelMeasureObject != null) {
                    // read viewModel.measureObject.mn_space
                    viewModelMeasureObjectMn_space = viewModelMeasureObject.getMn_space();
                    // read viewModel.measureObject.name
                    viewModelMeasureObjectName = viewModelMeasureObject.getName();
                    // read viewModel.measureObject.offset_point
                    viewModelMeasureObjectOffset_point = viewModelMeasureObject.getOffset_point();
                }
            }
            if ((dirtyFlags & 0x121L) != 0) {
                // A null model leaves isSampleEnabled false, so mFirstButton is disabled.
                if (viewModel != null) {
                    // read viewModel.isSampleEnabled
                    viewModelIsSampleEnabled = viewModel.isSampleEnabled();
                }
            }
            if ((dirtyFlags & 0x105L) != 0) {
                if (viewModel != null) {
                    // read viewModel.YBatteryLevel
                    viewModelYBatteryLevel = viewModel.getYBatteryLevel();
                }
            }
        }

        // 获取 MeasureObject 中的数据推送给界面
        if ((dirtyFlags & 0x103L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mNameView, viewModelMeasureObjectName);
            // The int offset goes through BindingAdapters2.setTextFromResource, and mn_space is
            // converted by FormatUtils.floatToString before reaching mSpaceView.
            BindingAdapters2.setTextFromResource(this.mOffsetView, viewModelMeasureObjectOffset_point);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mSpaceView, FormatUtils.floatToString(viewModelMeasureObjectMn_space));
        }
        if ((dirtyFlags & 0x121L) != 0) {
            // mFirstButton is enabled from isSampleEnabled, while its click goes to onClickDelete
            // in the next block.
            this.mFirstButton.setEnabled(viewModelIsSampleEnabled);
        }
        if ((dirtyFlags & 0x101L) != 0) {
            // Button and icon wiring: mFirstButton → onClickDelete, mSecondButton →
            // onClickChooseColumn, mThirdButton → onClickMeasure, mFirstIcon →
            // onClickOffsetPointEdit2, mSecondIcon → onClickNote2.
            BindingAdapters2.setDebouncedClickListener(this.mFirstButton, viewModelOnClickDeleteAndroidViewViewOnClickListener);
            BindingAdapters2.setDebouncedClickListener(this.mSecondButton, viewModelOnClickChooseColumnAndroidViewViewOnClickListener);
            BindingAdapters2.setDebouncedClickListener(this.mThirdButton, viewModelOnClickMeasureAndroidViewViewOnClickListener);
            BindingAdapters2.setDebouncedClickListener(this.mFirstIcon, viewModelOnClickOffsetPointEdit2AndroidViewViewOnClickListener);
            BindingAdapters2.setDebouncedClickListener(this.mSecondIcon, viewModelOnClickNote2AndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0x141L) != 0) {
            // Enabled exactly when isLimitReached returns true.
            this.mSecondButton.setEnabled(viewModelIsLimitReached);
        }
        if ((dirtyFlags & 0x181L) != 0) {
            // Enabled exactly when isMeasuring returns true.
            this.mThirdButton.setEnabled(viewModelIsMeasuring);
        }
        if ((dirtyFlags & 0x105L) != 0) {
            // mTitleView shows the Y level, while both mSummaryView and mLabelView show the X
            // level below.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mTitleView, viewModelYBatteryLevel);
        }
        if ((dirtyFlags & 0x109L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mSummaryView, viewModelXBatteryLevel);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mLabelView, viewModelXBatteryLevel);
        }
        if ((dirtyFlags & 0x111L) != 0) {
            // mValueView is the only view here that shows getEnergy, refreshed on bit 0x10 from
            // property id 11.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mValueView, viewModelEnergy);
        }
    }
}
