/*
 * Binds an ExpertSelectPresenter to a screen with a refreshable list and a two-button radio group
 * that chooses a selection mode. setViewModel registers the presenter as local field 0, so its
 * property changes come back through onFieldChange and onChangeViewModel, which turn field ids
 * into bits of dirtyFlags. executeBindings takes and clears those bits under lock and updates only
 * the views whose bits are set: the adapter, layout manager and listeners on a presenter change,
 * the refresh layout's loading states, and which radio button is checked. Checking a button calls
 * back into the presenter through one reused CheckedChangeListener.
 */
package com.lantevik.app.measurecontrol.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RadioGroup;

import androidx.databinding.ViewDataBinding;

import com.xlf.nrl.NsRefreshLayout;

public class MeasureFilterBindingImpl extends RadioListBinding {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewsWithIds = null;
    private final NsRefreshLayout refreshLayout;
    /**
     * Created on the first bind and then reused, so each rebind only swaps the presenter it
     * forwards to.
     */
    private MeasureFilterBindingImpl.CheckedChangeListener checkedListener;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): viewModel.isLoadingMore
        flag 2 (0x4L): viewModel.isLoading
        flag 3 (0x8L): viewModel.selectionMode
        flag 4 (0x10L): invalidateAll
    flag mapping end*/
    private long dirtyFlags = -1;

    public MeasureFilterBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, includes, viewsWithIds));
    }

    private MeasureFilterBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 matches the single observed object, the presenter registered at
        // slot 0.
        super(bindingComponent, root, 1
                , (android.widget.LinearLayout) bindings[0]
                , (android.widget.RadioButton) bindings[4]
                , (androidx.recyclerview.widget.RecyclerView) bindings[2]
                , (android.widget.RadioButton) bindings[5]
                , (android.widget.RadioGroup) bindings[3]
        );
        this.containerLayout.setTag(null);
        this.firstRadioButton.setTag(null);
        this.listView.setTag(null);
        this.refreshLayout = (NsRefreshLayout) bindings[1];
        this.refreshLayout.setTag(null);
        this.secondRadioButton.setTag(null);
        this.radioGroup.setTag(null);
        setRootTag(root);

        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // This assigns rather than ORs, but 0x10 is part of every mask in executeBindings, so
            // all views are still refreshed.
            dirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((com.lantevik.app.measurecontrol.ui.viewmodel.ExpertSelectPresenter) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModel(com.lantevik.app.measurecontrol.ui.viewmodel.ExpertSelectPresenter ViewModel
            , int fieldId) {
        // Field id 0 marks the whole presenter dirty (0x1). Ids 33, 43 and 45 mark 0x2, 0x4 and
        // 0x8, which gate the isLoadingMore, isLoading and selectionMode reads. Returning false
        // for any other id tells the library that no rebind is needed.
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 33) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 43) {
            synchronized(this) {
                    dirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 45) {
            synchronized(this) {
                    dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(com.lantevik.app.measurecontrol.ui.viewmodel.ExpertSelectPresenter ViewModel) {
        // Re-registers slot 0 for the new presenter, so a previous presenter no longer marks this
        // binding dirty. A null presenter only removes the registration.
        updateRegistration(0, ViewModel);
        this.viewModel = ViewModel;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }

    public static class CheckedChangeListener implements RadioGroup.OnCheckedChangeListener{
        private com.lantevik.app.measurecontrol.ui.viewmodel.ExpertSelectPresenter value;
        /**
         * Returns null for a null presenter, so the radio group is then left without a listener.
         */
        public CheckedChangeListener setValue(com.lantevik.app.measurecontrol.ui.viewmodel.ExpertSelectPresenter value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            // Passes the group and the checked button's id to the presenter's onModeChanged.
            this.value.onModeChanged(group, checkedId);
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        com.lantevik.app.measurecontrol.ui.viewmodel.ExpertSelectPresenter viewModel = this.viewModel;
        boolean viewModelIsLoadingMore = false;
        NsRefreshLayout.NsRefreshLayoutListener viewModelRefreshListener = null;
        androidx.recyclerview.widget.RecyclerView.Adapter viewModelCreateAdapter = null;
        boolean secondRadioButtonLoaded = false;
        androidx.recyclerview.widget.RecyclerView.LayoutManager viewModelCreateLayoutManager = null;
        boolean firstRadioButtonLoaded = false;
        CheckedChangeListener viewModelCheckedChangeListener = null;
        int viewModelSelectionMode = 0;
        boolean viewModelIsLoading = false;

        if ((dirtyFlags & 0x1fL) != 0) {

                // Mask 0x11 is the presenter bit plus invalidateAll. The adapter, layout manager,
                // refresh listener and radio listener are rebuilt only then, not on a loading or
                // mode change. For example, a change with only 0x4 set skips this block and keeps
                // the current adapter.
                if ((dirtyFlags & 0x11L) != 0 && viewModel != null) {
                    // read viewModel.getRefreshListener
                    viewModelRefreshListener = viewModel.getRefreshListener();
                    if (checkedListener == null) {
                        checkedListener = new CheckedChangeListener();
                    }
                    viewModelCheckedChangeListener = checkedListener.setValue(viewModel);
                    // read viewModel.createAdapter
                    viewModelCreateAdapter = viewModel.createAdapter();
                    // read viewModel.createLayoutManager
                    viewModelCreateLayoutManager = viewModel.createLayoutManager();
                }

                if ((dirtyFlags & 0x13L) != 0 && viewModel != null) {
                    // read viewModel.isLoadingMore
                    viewModelIsLoadingMore = viewModel.isLoadingMore();
                }

                // Example: selectionMode 1 checks the first button and unchecks the second, and 0
                // does the reverse. A null presenter leaves the mode at 0 and so checks the second
                // button. Any other value, such as 2, unchecks both.
                if ((dirtyFlags & 0x19L) != 0) {
                        // read viewModel.selectionMode
                        if (viewModel != null) {
                            viewModelSelectionMode = viewModel.getSelectionMode();
                        }
                        // read (viewModel.selectionMode) == (1)
                        firstRadioButtonLoaded = viewModelSelectionMode == 1;
                        // read (viewModel.selectionMode) == (0)
                        secondRadioButtonLoaded = viewModelSelectionMode == 0;
                }

                if ((dirtyFlags & 0x15L) != 0 && viewModel != null) {
                    // read viewModel.isLoading
                    viewModelIsLoading = viewModel.isLoading();
                }
        }
        if ((dirtyFlags & 0x19L) != 0) {
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.firstRadioButton, firstRadioButtonLoaded);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.secondRadioButton, secondRadioButtonLoaded);
        }
        // With a null presenter, these calls set a null adapter, layout manager, refresh listener
        // and radio listener.
        if ((dirtyFlags & 0x11L) != 0) {
            this.listView.setAdapter(viewModelCreateAdapter);
            this.listView.setLayoutManager(viewModelCreateLayoutManager);
            BindingAdapters2.setRefreshListener(this.refreshLayout,
            viewModelRefreshListener, null, null);
            androidx.databinding.adapters.RadioGroupBindingAdapter.setListeners(this.radioGroup, viewModelCheckedChangeListener,
                    null);
        }
        if ((dirtyFlags & 0x13L) != 0) {
            BindingAdapters2.setLoadingMore(this.refreshLayout, viewModelIsLoadingMore);
        }
        if ((dirtyFlags & 0x15L) != 0) {
            BindingAdapters2.setRefreshing(this.refreshLayout, viewModelIsLoading);
        }
    }
}
