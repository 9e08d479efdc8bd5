/*
 * Binds a SelectExpertListViewModel to a layout holding a refresh layout, a RecyclerView and a
 * radio group with two buttons, and keeps those views in step with the model. Changes arrive
 * through setModel or through model property notifications that onFieldChange routes into
 * onChangeModel. Both only set bits in mDirtyFlags and ask for a rebind. executeBindings later
 * takes and clears those bits in one locked step, reads from the model only the values the bits
 * cover, and pushes them onto the views. Radio group selections travel the other way, through a
 * cached OnCheckedChangeListenerImpl that forwards them to the model.
 */
package com.lantevik.app.measurecontrol.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.RadioGroupBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.lantevik.app.measurecontrol.ui.vm.SelectExpertListViewModel;
import com.xlf.nrl.NsRefreshLayout;

@SuppressWarnings({"unchecked","deprecation"})
public class ActivitySelectExpertListBindingImpl extends ActivitySelectExpertListBinding  {

    // Both tables are null, so the layout has no included layouts and no views that are looked up
    // by id alone.
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    // views
    private final NsRefreshLayout mboundView1;
    // listeners
    private OnCheckedChangeListenerImpl mModelOnSelectTypeChangeAndroidWidgetRadioGroupOnCheckedChangeListener;
    // dirty flag bits: 0x1 model, 0x2 loadMoring, 0x4 refreshing, 0x8 selectType, 0x10 invalidate all
    private long mDirtyFlags = -1L;

    // Maps six tagged views into an array and hands it to the private constructor: index 0 is the
    // root LinearLayout, 1 the NsRefreshLayout, 2 the RecyclerView, 3 the RadioGroup, and 4 and 5
    // the two RadioButtons.
    public ActivitySelectExpertListBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ActivitySelectExpertListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields; slot 0 holds the model, matching
        // updateRegistration(0, ...) and case 0 in onFieldChange.
        super(bindingComponent, root, 1
            , (LinearLayout) bindings[0]
            , (RadioButton) bindings[4]
            , (RecyclerView) bindings[2]
            , (RadioButton) bindings[5]
            , (RadioGroup) bindings[3]
            );
        // Clears the tag on each view, which mapBindings used to find it.
        this.activitySelectExpertList.setTag(null);
        this.custom.setTag(null);
        this.list.setTag(null);
        // The refresh layout has no public field in the base class, so it is kept here for
        // executeBindings.
        this.mboundView1 = (NsRefreshLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.random.setTag(null);
        this.selectType.setTag(null);
        // Ties this binding to the root view so it can be found again from that view.
        setRootTag(root);
        // Starts with the invalidate-all bit, so the first pass pushes every value, including
        // defaults and nulls when no model is set yet.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Replaces the flags instead of ORing into them, because 0x10 alone already satisfies
        // every mask tested in executeBindings.
        synchronized(this) {
                mDirtyFlags = 0x10L;
        }
        // Only schedules executeBindings; the views are not updated inside this call.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any set bit counts as pending, including bits set while a pass was already running.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only variable id 37 is accepted, the same id setModel announces; any other id leaves the
        // binding untouched and returns false.
        if (37 == variableId) {
            setModel((SelectExpertListViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(SelectExpertListViewModel Model) {
        // Registers the new model in observer slot 0 before storing it, so its property changes
        // reach onFieldChange; passing null drops the observation of the previous model.
        updateRegistration(0, Model);
        this.mModel = Model;
        synchronized(this) {
            // Bit 0x1 alone satisfies all four masks in executeBindings, so a new model refreshes
            // every view.
            mDirtyFlags |= 0x1L;
        }
        // Tells observers of this binding that its model variable has changed.
        notifyPropertyChanged(37);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0 is registered, so a change in any other slot returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeModel((SelectExpertListViewModel) object, fieldId);
        }
        return false;
    }
    // Maps a model property id to one dirty bit and returns true when that change affects a view;
    // ids other than 0, 35, 46 and 48 return false and request no rebind.
    private boolean onChangeModel(SelectExpertListViewModel Model, int fieldId) {
        // Id 0 reports a change of all properties, so it marks the whole model dirty, as if the
        // model had been replaced.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 35) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 46) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 48) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the flags in one locked step, so a change flagged while the views are
        // being updated stays set for the next pass instead of being wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The locals start at defaults, so with a null model the views get a null adapter, layout
        // manager and listeners, false for both loading states, and a select type of 0.
        int modelSelectType = 0;
        boolean customSelectTypeInt1 = false;
        boolean modelIsRefreshing = false;
        RecyclerView.Adapter modelAdapter = null;
        RecyclerView.LayoutManager modelLayoutManager = null;
        boolean modelSelectTypeInt0 = false;
        SelectExpertListViewModel model = mModel;
        NsRefreshLayout.NsRefreshLayoutListener modelRefreshListener = null;
        OnCheckedChangeListenerImpl modelOnSelectTypeChangeAndroidWidgetRadioGroupOnCheckedChangeListener = null;
        boolean modelIsLoadMoring = false;

        if ((dirtyFlags & 0x1fL) != 0) {
            // Mask 0x11 means the model was replaced or everything is invalid; these values have
            // no property bit of their own. The listener is created once, kept in the field, and
            // pointed at the current model on each such pass.
            if ((dirtyFlags & 0x11L) != 0 && model != null) {
                // read model.refreshListener
                modelRefreshListener = model.getRefreshListener();
                // read onSelectTypeChangeAndroidWidgetRadioGroupOnCheckedChangeListener
                modelOnSelectTypeChangeAndroidWidgetRadioGroupOnCheckedChangeListener = (((mModelOnSelectTypeChangeAndroidWidgetRadioGroupOnCheckedChangeListener == null) ? (mModelOnSelectTypeChangeAndroidWidgetRadioGroupOnCheckedChangeListener = new OnCheckedChangeListenerImpl()) : mModelOnSelectTypeChangeAndroidWidgetRadioGroupOnCheckedChangeListener).setValue(model));
                // read model.adapter
                modelAdapter = model.getAdapter();
                // read model.layoutManager
                modelLayoutManager = model.getLayoutManager();
            }
            if ((dirtyFlags & 0x13L) != 0 && model != null) {
                // read model.isLoadMoring
                modelIsLoadMoring = model.isLoadMoring();
            }
            // The null check sits inside this block, so the comparisons still run on the default
            // 0. A null model therefore leaves random checked and custom unchecked, and a select
            // type of 2 unchecks both.
            if ((dirtyFlags & 0x19L) != 0) {
                if (model != null) {
                    // read model.selectType
                    modelSelectType = model.getSelectType();
                }
                    // read (model.selectType == 0)
                    modelSelectTypeInt0 = (modelSelectType == 0);
                    // read (model.selectType == 1)
                    customSelectTypeInt1 = (modelSelectType == 1);
            }
            if ((dirtyFlags & 0x15L) != 0 && model != null) {
                // read model.isRefreshing
                modelIsRefreshing = model.isRefreshing();
            }
        }
        // Both buttons are driven by the same select type, so at most one of them ends up checked.
        if ((dirtyFlags & 0x19L) != 0) {
            CompoundButtonBindingAdapter.setChecked(this.custom, customSelectTypeInt1);
            CompoundButtonBindingAdapter.setChecked(this.random, modelSelectTypeInt0);
        }
        if ((dirtyFlags & 0x11L) != 0) {
            this.list.setAdapter(modelAdapter);
            this.list.setLayoutManager(modelLayoutManager);
            // Both inverse listener arguments are null, so nothing is written back to the model
            // through them.
            AppBindingAdpater.setOnRefreshListener(this.mboundView1, modelRefreshListener, (InverseBindingListener) null, (InverseBindingListener) null);
            // Installs the forwarding listener with no inverse listener, so the model learns of a
            // selection only through onSelectTypeChange.
            RadioGroupBindingAdapter.setListeners(this.selectType, modelOnSelectTypeChangeAndroidWidgetRadioGroupOnCheckedChangeListener, (InverseBindingListener)null);
        }
        if ((dirtyFlags & 0x13L) != 0) {
            // Runs on a load-more change alone without touching the list or the listeners.
            AppBindingAdpater.setLoadMoring(this.mboundView1, modelIsLoadMoring);
        }
        if ((dirtyFlags & 0x15L) != 0) {
            AppBindingAdpater.setRefreshing(this.mboundView1, modelIsRefreshing);
        }
    }
    // callback impls
    public static class OnCheckedChangeListenerImpl implements RadioGroup.OnCheckedChangeListener{
        /**
         * The model that radio group events go to; it is replaced whenever executeBindings rebinds
         * the model.
         */
        private SelectExpertListViewModel value;
        /**
         * Returning null for a null model leaves the radio group with no listener, so
         * onCheckedChanged is not reached with a null value through this path.
         */
        public OnCheckedChangeListenerImpl setValue(SelectExpertListViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onCheckedChanged(RadioGroup radioGroup, int arg1) {
            // Passes the group and the id of the newly checked button straight to the model.
            this.value.onSelectTypeChange(radioGroup, arg1); 
        }
    }
}
