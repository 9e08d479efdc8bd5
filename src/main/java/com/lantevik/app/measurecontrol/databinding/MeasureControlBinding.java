/*
 * Binds a MeasureViewModel to a measurement control layout. It sets texts for the measure object's
 * name, mn space and offset point, for the getBattaryLevel, standby and energy values, sets the
 * enabled state of three buttons, and attaches click listeners to three buttons and two icons. The
 * view model is observed at local field slot 0, and onChangeViewModel turns each property id it
 * reports into one dirty bit. executeBindings snapshots and clears those bits, reads from the view
 * model only the values whose mask matches, and then writes only the matching views. The five
 * click listeners are cached per binding and pointed at the current view model on each rebind.
 */
package com.lantevik.app.measurecontrol.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.lantevik.app.measurecontrol.R;
import com.lantevik.app.measurecontrol.ui.m.MeasureObject;
import com.lantevik.app.measurecontrol.ui.viewmodel.MeasureViewModel;
import com.lantevik.app.measurecontrol.view.BattaryView;
import com.lantevik.app.measurecontrol.widget.FormView;

public class MeasureControlBinding extends MeasureFormBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    /**
     * These listener fields start null and are created once, on the first rebind that has a view
     * model; later rebinds reuse them and only swap the view model they forward to.
     */
    private ChooseColumnClickListener mChooseColumnListener;
    private OffsetPointEditClickListener mOffsetPointEditListener;
    private NoteClickListener mNoteListener;
    private MeasureClickListener mMeasureListener;
    private DeleteClickListener mDeleteListener;

    // Bit 0: view model, bits 1-7: its observed properties, bit 8: rebind everything.
    private long mDirtyFlags = -1L;
    private final TextView mNameView;
    private final Button mPrimaryButton;
    private final Button mSecondaryButton;
    private final Button mTertiaryButton;
    private final TextView mMnSpaceView;
    private final TextView mValueView;
    private final TextView mTitleView;
    private final TextView mOffsetView;
    private final ImageView mLeftIcon;
    private final ImageView mRightIcon;
    private final TextView mSubtitleView;
    private final TextView mStatusView;

    public MeasureControlBinding(DataBindingComponent bindingComponent, View root) {
        // Nineteen slots are filled: 0 to 12 are located through their layout tags, and 13 to 18
        // through the ids listed in sViewsWithIds, which are handed to the superclass.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }

    private MeasureControlBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observable local fields: the view model, registered at slot 0 by
        // setViewModel.
        super(bindingComponent, root, 1,
                (LinearLayout) bindings[0],
                (BattaryView) bindings[16],
                (BattaryView) bindings[14],
                (LinearLayout) bindings[15],
                (LinearLayout) bindings[13],
                (FormView) bindings[18],
                (LinearLayout) bindings[17]);

        // Each mapped view has its tag cleared, starting with the root container from slot 0,
        // which is held by the superclass.
        containerLayout.setTag(null);
        this.mNameView = (TextView) bindings[1];
        this.mNameView.setTag(null);
        this.mPrimaryButton = (Button) bindings[10];
        this.mPrimaryButton.setTag(null);
        this.mSecondaryButton = (Button) bindings[11];
        this.mSecondaryButton.setTag(null);
        this.mTertiaryButton = (Button) bindings[12];
        this.mTertiaryButton.setTag(null);
        this.mMnSpaceView = (TextView) bindings[2];
        this.mMnSpaceView.setTag(null);
        this.mValueView = (TextView) bindings[3];
        this.mValueView.setTag(null);
        this.mTitleView = (TextView) bindings[4];
        this.mTitleView.setTag(null);
        this.mOffsetView = (TextView) bindings[5];
        this.mOffsetView.setTag(null);
        this.mLeftIcon = (ImageView) bindings[6];
        this.mLeftIcon.setTag(null);
        this.mRightIcon = (ImageView) bindings[7];
        this.mRightIcon.setTag(null);
        this.mSubtitleView = (TextView) bindings[8];
        this.mSubtitleView.setTag(null);
        this.mStatusView = (TextView) bindings[9];
        this.mStatusView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            } else {
                return false;
            }
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 256 is part of every mask in executeBindings, so this forces every view to
            // refresh on the next pass.
            this.mDirtyFlags = 256L;
        }

        this.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0, the view model, is observed; changes reported for any other slot are
        // ignored and return false.
        switch(localFieldId) {
            case 0: {
                return this.onChangeViewModel((MeasureViewModel)object, fieldId);
            }
            default: {
                return false;
            }
        }
    }

    /**
     * Maps each property id to its own bit: 0→1, 37→2, 25→4, 24→8, 11→16, 18→32, 19→64, 20→128.
     * Returning true makes the framework schedule a rebind. An unknown id returns false and leaves
     * the flags unchanged.
     */
    private boolean onChangeViewModel(MeasureViewModel viewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                this.mDirtyFlags |= 1L;
                return true;
            }
        } else if (fieldId == 37) {
            synchronized(this) {
                this.mDirtyFlags |= 2L;
                return true;
            }
        } else if (fieldId == 25) {
            synchronized(this) {
                this.mDirtyFlags |= 4L;
                return true;
            }
        } else if (fieldId == 24) {
            synchronized(this) {
                this.mDirtyFlags |= 8L;
                return true;
            }
        } else if (fieldId == 11) {
            synchronized(this) {
                this.mDirtyFlags |= 16L;
                return true;
            }
        } else if (fieldId == 18) {
            synchronized(this) {
                this.mDirtyFlags |= 32L;
                return true;
            }
        } else if (fieldId == 19) {
            synchronized(this) {
                this.mDirtyFlags |= 64L;
                return true;
            }
        } else if (fieldId == 20) {
            synchronized(this) {
                this.mDirtyFlags |= 128L;
                return true;
            }
        } else {
            return false;
        }
    }

    @Override
    public void setViewModel(MeasureViewModel viewModel) {
        // Moves the observer from any previous view model to this one, so its property changes
        // reach onFieldChange. Bit 1 is then set, and because every mask includes it, all views
        // refresh.
        this.updateRegistration(0, viewModel);
        this.viewModel = viewModel;
        synchronized(this) {
            this.mDirtyFlags |= 1L;
        }

        // Notifies observers of this binding under property id 34.
        this.notifyPropertyChanged(34);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // The flags are copied and zeroed under the lock, so property changes arriving while views
        // are being written set fresh bits for the next pass.
        synchronized(this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        float floatNotNullable4 = 0.0F;
        MeasureViewModel viewModel = this.viewModel;

        boolean canMeasureNotNullable;
        // 321 is 256|64|1: full rebind, property 19, or a new view model. The false default for a
        // null model is written only through the enable call below, which tests the same mask.
        if ((dirtyFlags & 321L) != 0L && viewModel != null) {
            canMeasureNotNullable = viewModel.getCanMeasure();
        } else {
            canMeasureNotNullable = false;
        }

        String standbyNotNullable;
        // 265 is 256|8|1. A change to property id 24 alone sets dirtyFlags to 8, and 8 & 265 = 8,
        // so only the title and subtitle texts are rewritten.
        if ((dirtyFlags & 265L) != 0L && viewModel != null) {
            standbyNotNullable = viewModel.getStandby();
        } else {
            standbyNotNullable = null;
        }

        DeleteClickListener deleteClick = null;
        ChooseColumnClickListener chooseColumnClick = null;
        MeasureClickListener measureClick = null;
        OffsetPointEditClickListener offsetPointEditClick = null;
        NoteClickListener noteClick = null;

        // Listeners are prepared only when the view model was replaced or a full rebind is
        // pending, and a view model exists. With a null model all five stay null, and null is what
        // reaches the click adapter.
        if ((dirtyFlags & 257L) != 0L && viewModel != null) {
            ChooseColumnClickListener chooseColumnListener = this.mChooseColumnListener;
            if (this.mChooseColumnListener == null) {
                chooseColumnListener = new ChooseColumnClickListener();
                this.mChooseColumnListener = chooseColumnListener;
            }

            // withViewModel returns the listener only after storing a non-null model, which
            // onClick then calls.
            chooseColumnClick = chooseColumnListener.withViewModel(viewModel);
            OffsetPointEditClickListener offsetPointEditListener = this.mOffsetPointEditListener;
            if (this.mOffsetPointEditListener == null) {
                offsetPointEditListener = new OffsetPointEditClickListener();
                this.mOffsetPointEditListener = offsetPointEditListener;
            }

            offsetPointEditClick = offsetPointEditListener.withViewModel(viewModel);
            NoteClickListener noteListener = this.mNoteListener;
            if (this.mNoteListener == null) {
                noteListener = new NoteClickListener();
                this.mNoteListener = noteListener;
            }

            noteClick = noteListener.withViewModel(viewModel);
            MeasureClickListener measureListener = this.mMeasureListener;
            if (this.mMeasureListener == null) {
                measureListener = new MeasureClickListener();
                this.mMeasureListener = measureListener;
            }

            measureClick = measureListener.withViewModel(viewModel);
            DeleteClickListener deleteListener = this.mDeleteListener;
            if (this.mDeleteListener == null) {
                deleteListener = new DeleteClickListener();
                this.mDeleteListener = deleteListener;
            }

            deleteClick = deleteListener.withViewModel(viewModel);
        }

        String valueStringNameNullable = null;

        String energyNotNullable;
        // 273 is 256|16|1, tied to property id 11; the value goes to mStatusView.
        if ((dirtyFlags & 273L) != 0L && viewModel != null) {
            energyNotNullable = viewModel.getEnergy();
        } else {
            energyNotNullable = null;
        }

        boolean measureSampleEnabledNotNullable;
        // 289 is 256|32|1, tied to property id 18; the result sets the primary button's enabled
        // state.
        if ((dirtyFlags & 289L) != 0L && viewModel != null) {
            measureSampleEnabledNotNullable = viewModel.isMeasureSampleEnabled();
        } else {
            measureSampleEnabledNotNullable = false;
        }

        boolean canMeasureNotNullable2;
        // 385 is 256|128|1, tied to property id 20. isMeasureEnabled drives the tertiary button,
        // separately from getCanMeasure, which drives the secondary one.
        if ((dirtyFlags & 385L) != 0L && viewModel != null) {
            canMeasureNotNullable2 = viewModel.isMeasureEnabled();
        } else {
            canMeasureNotNullable2 = false;
        }

        int offsetPointNameResIdDefault = 0;
        MeasureObject measureObject = null;
        // 259 is 256|2|1, tied to property id 37. A missing view model or measure object leaves
        // the name null, mn space 0.0 and the offset resource id 0, and these defaults are still
        // written below.
        if ((dirtyFlags & 259L) != 0L) {
            if (viewModel != null) {
                measureObject = viewModel.getMeasureObject();
            }

            if (measureObject != null) {
                floatNotNullable4 = measureObject.getMn_space();
                valueStringNameNullable = measureObject.getName();
                offsetPointNameResIdDefault = measureObject.getOffset_point();
            }
        }

        String battaryLevelNotNullable;
        // 261 is 256|4|1, tied to property id 25; the text goes to mValueView.
        if ((dirtyFlags & 261L) != 0L && viewModel != null) {
            battaryLevelNotNullable = viewModel.getBattaryLevel();
        } else {
            battaryLevelNotNullable = null;
        }

        if ((dirtyFlags & 259L) != 0L) {
            TextViewBindingAdapter.setText(this.mNameView, valueStringNameNullable);
            // The mn space float is turned into text by FormatUtils.floatToString, and the offset
            // point id is resolved through setTextFromResource.
            TextViewBindingAdapter.setText(this.mMnSpaceView, FormatUtils.floatToString(floatNotNullable4));
            BindingAdapters2.setTextFromResource(this.mOffsetView, offsetPointNameResIdDefault);
        }

        if ((dirtyFlags & 289L) != 0L) {
            this.mPrimaryButton.setEnabled(measureSampleEnabledNotNullable);
        }

        // Mapping follows the calls here: the primary button runs delete, the secondary runs
        // choose column, the tertiary runs measure, the left icon runs offset point edit, and the
        // right icon runs note.
        if ((dirtyFlags & 257L) != 0L) {
            BindingAdapters2.setDebouncedClickListener(this.mPrimaryButton, deleteClick);
            BindingAdapters2.setDebouncedClickListener(this.mSecondaryButton, chooseColumnClick);
            BindingAdapters2.setDebouncedClickListener(this.mTertiaryButton, measureClick);
            BindingAdapters2.setDebouncedClickListener(this.mLeftIcon, offsetPointEditClick);
            BindingAdapters2.setDebouncedClickListener(this.mRightIcon, noteClick);
        }

        if ((dirtyFlags & 321L) != 0L) {
            this.mSecondaryButton.setEnabled(canMeasureNotNullable);
        }

        if ((dirtyFlags & 385L) != 0L) {
            this.mTertiaryButton.setEnabled(canMeasureNotNullable2);
        }

        if ((dirtyFlags & 261L) != 0L) {
            TextViewBindingAdapter.setText(this.mValueView, battaryLevelNotNullable);
        }

        if ((dirtyFlags & 265L) != 0L) {
            TextViewBindingAdapter.setText(this.mTitleView, standbyNotNullable);
            // The same standby string fills both the title and the subtitle.
            TextViewBindingAdapter.setText(this.mSubtitleView, standbyNotNullable);
        }

        if ((dirtyFlags & 273L) != 0L) {
            TextViewBindingAdapter.setText(this.mStatusView, energyNotNullable);
        }

    }

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Each entry maps a view id to its slot in the bindings array; these six views go to the
        // superclass instead of to fields here.
        sViewsWithIds.put(R.id.bgEnergy1, 13);
        sViewsWithIds.put(R.id.battaryView1, 14);
        sViewsWithIds.put(R.id.bgEnergy, 15);
        sViewsWithIds.put(R.id.battaryView, 16);
        sViewsWithIds.put(R.id.lookEnery, 17);
        sViewsWithIds.put(R.id.data_view, 18);
    }

    /**
     * Each nested listener holds one view model and forwards onClick to one of its handlers,
     * passing the clicked view along.
     */
    public static class MeasureClickListener implements View.OnClickListener {
        private MeasureViewModel mViewModel;

        public MeasureClickListener withViewModel(MeasureViewModel value) {
            this.mViewModel = value;
            // A null model yields null, so the click adapter receives null rather than a listener
            // with nothing to forward to.
            return value == null ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            this.mViewModel.onClickMeasure(arg0);
        }
    }

    public static class OffsetPointEditClickListener implements View.OnClickListener {
        private MeasureViewModel mViewModel;

        public OffsetPointEditClickListener withViewModel(MeasureViewModel value) {
            this.mViewModel = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            // The left icon's clicks arrive here.
            this.mViewModel.onClickOffsetPointEdit2(arg0);
        }
    }

    public static class NoteClickListener implements View.OnClickListener {
        private MeasureViewModel mViewModel;

        public NoteClickListener withViewModel(MeasureViewModel value) {
            this.mViewModel = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            // The right icon's clicks arrive here.
            this.mViewModel.onClickNote2(arg0);
        }
    }

    public static class ChooseColumnClickListener implements View.OnClickListener {
        private MeasureViewModel mViewModel;

        public ChooseColumnClickListener withViewModel(MeasureViewModel value) {
            this.mViewModel = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            this.mViewModel.onClickChooseColumn(arg0);
        }
    }

    public static class DeleteClickListener implements View.OnClickListener {
        private MeasureViewModel mViewModel;

        public DeleteClickListener withViewModel(MeasureViewModel value) {
            this.mViewModel = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            // Attached to the primary button, whose enabled state follows isMeasureSampleEnabled.
            this.mViewModel.onClickDelete(arg0);
        }
    }
}
