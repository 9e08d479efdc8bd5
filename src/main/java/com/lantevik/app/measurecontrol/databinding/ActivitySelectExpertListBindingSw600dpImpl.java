/*
 * Keeps a SelectExpertListViewModel and the views of its layout in step: a refresh layout, a
 * RecyclerView, and a radio group holding two buttons. setModel and model property notifications,
 * routed from onFieldChange to onChangeModel, only record dirty bits in mDirtyFlags and request a
 * rebind. executeBindings then snapshots and clears those bits under the lock, reads only the
 * model values whose bits are set, and applies them to the views. User choices in the radio group
 * return to the model through a reused OnCheckedChangeListenerImpl.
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
public class ActivitySelectExpertListBindingSw600dpImpl extends ActivitySelectExpertListBinding  {

    // Neither included layouts nor views found only by id exist in this layout, so both tables are
    // null.
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    // views
    private final NsRefreshLayout mboundView1;
    // listeners
    private OnCheckedChangeListenerImpl mModelOnSelectTypeChangeAndroidWidgetRadioGroupOnCheckedChangeListener;
    // dirty flag bits: 0x1 model, 0x2 loadMoring, 0x4 refreshing, 0x8 selectType, 0x10 invalidate all
    private long mDirtyFlags = -1L;

    // Collects the six tagged views into an array: 0 root LinearLayout, 1 NsRefreshLayout, 2
    // RecyclerView, 3 RadioGroup, 4 and 5 the RadioButtons.
    public ActivitySelectExpertListBindingSw600dpImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ActivitySelectExpertListBindingSw600dpImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed local field is declared; slot 0 is the model, the same slot used by
        // updateRegistration and onFieldChange.
        super(bindingComponent, root, 1
            , (LinearLayout) bindings[0]
            , (RadioButton) bindings[4]
            , (RecyclerView) bindings[2]
            , (RadioButton) bindings[5]
            , (RadioGroup) bindings[3]
            );
        // Each view's tag is cleared now that mapBindings has located it.
        this.activitySelectExpertList.setTag(null);
        this.custom.setTag(null);
        this.list.setTag(null);
        // The base class exposes no field for the refresh layout, so this binding holds its own
        // reference.
        this.mboundView1 = (NsRefreshLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.random.setTag(null);
        this.selectType.setTag(null);
        // Links the root view to this binding so it can be retrieved from the view later.
        setRootTag(root);
        // Setting the invalidate-all bit makes the first pass write every view, using defaults
        // while the model is still null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // An assignment rather than an OR, since 0x10 is part of every mask
                // executeBindings checks.
                mDirtyFlags = 0x10L;
        }
        // Schedules the pass; executeBindings does not run within this call.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero flag word, including bits raised during a running pass, means work is
            // still pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // 37 is the only variable id handled, the one setModel announces; other ids return false
        // with no effect.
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
        // Observation moves to the new model in slot 0 before the field is set, so its
        // notifications reach onFieldChange; a null model just stops observing the old one.
        updateRegistration(0, Model);
        this.mModel = Model;
        synchronized(this) {
            // 0x1 is part of every mask in executeBindings, so replacing the model rewrites all
            // views.
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of this binding that the model variable changed.
        notifyPropertyChanged(37);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing other than slot 0 is observed, so other slots return false.
        switch (localFieldId) {
            case 0 :
                return onChangeModel((SelectExpertListViewModel) object, fieldId);
        }
        return false;
    }
    // Turns a model property id into a single dirty bit; true means a rebind is needed, and ids
    // other than 0, 35, 46 and 48 give false.
    private boolean onChangeModel(SelectExpertListViewModel Model, int fieldId) {
        // Id 0 reports that all properties changed, so it sets the same bit as replacing the
        // model.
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
        // Taking and zeroing the flags together under the lock keeps bits raised mid-pass for the
        // next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // With a null model every value stays at these defaults: null adapter, layout manager and
        // listeners, false loading states, select type 0.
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
            // 0x11 covers model replacement or invalidate-all only, since these values have no bit
            // of their own. The listener object is built on first use, then re-aimed at the
            // current model each time.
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
            // The comparisons run even when the model is null, using 0, so random ends up checked
            // and custom unchecked; any type other than 0 or 1 leaves both unchecked.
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
        // One select type drives both buttons, so they can never both be checked.
        if ((dirtyFlags & 0x19L) != 0) {
            CompoundButtonBindingAdapter.setChecked(this.custom, customSelectTypeInt1);
            CompoundButtonBindingAdapter.setChecked(this.random, modelSelectTypeInt0);
        }
        if ((dirtyFlags & 0x11L) != 0) {
            this.list.setAdapter(modelAdapter);
            this.list.setLayoutManager(modelLayoutManager);
            // Null inverse listeners mean no refresh state is written back to the model through
            // these arguments.
            AppBindingAdpater.setOnRefreshListener(this.mboundView1, modelRefreshListener, (InverseBindingListener) null, (InverseBindingListener) null);
            // With no inverse listener, the selection reaches the model only by way of
            // onSelectTypeChange.
            RadioGroupBindingAdapter.setListeners(this.selectType, modelOnSelectTypeChangeAndroidWidgetRadioGroupOnCheckedChangeListener, (InverseBindingListener)null);
        }
        if ((dirtyFlags & 0x13L) != 0) {
            // Updates only the load-more state; the list and listeners stay as they are.
            AppBindingAdpater.setLoadMoring(this.mboundView1, modelIsLoadMoring);
        }
        if ((dirtyFlags & 0x15L) != 0) {
            AppBindingAdpater.setRefreshing(this.mboundView1, modelIsRefreshing);
        }
    }
    // callback impls
    public static class OnCheckedChangeListenerImpl implements RadioGroup.OnCheckedChangeListener{
        /**
         * Target of radio group events, re-set on every rebind of the model.
         */
        private SelectExpertListViewModel value;
        /**
         * Gives back null for a null model, so no listener is installed and onCheckedChanged is
         * not called with a null target through this path.
         */
        public OnCheckedChangeListenerImpl setValue(SelectExpertListViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onCheckedChanged(RadioGroup radioGroup, int arg1) {
            // Forwards the group and the checked button id unchanged.
            this.value.onSelectTypeChange(radioGroup, arg1); 
        }
    }
}
