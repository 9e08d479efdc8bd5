/*
 * Binds a MeasureLibViewModel to a pull-to-refresh list. Loading and load-more state go to the
 * refresh layout, while the refresh listener, adapter and layout manager go to that layout and its
 * RecyclerView. The model is observed as local field 0; onChangeViewModel turns its property
 * changes into dirty bits, and executeBindings reads and applies only what those bits cover.
 */
package com.lantevik.app.measurecontrol.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lantevik.app.measurecontrol.ui.viewmodel.MeasureLibViewModel;

public class RefreshListBindingImpl2 extends RefreshListBindingBase  {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * No views are id-only here: the three slots are the root container (0), the refresh layout
     * (1) and the recycler view (2), all found through layout tags.
     */
    private static final SparseIntArray viewsWithIds = null;
    // views
    private final com.xlf.nrl.NsRefreshLayout mboundView1;

    // General
    private long mDirtyFlags = -1L;

    public RefreshListBindingImpl2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, includes, viewsWithIds));
    }
    private RefreshListBindingImpl2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves the slot that setViewModel observes.
        super(bindingComponent, root, 1
            , (android.widget.RelativeLayout) bindings[0]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            );
        this.container.setTag(null);
        this.mboundView1 = (com.xlf.nrl.NsRefreshLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.recyclerView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is the full-refresh bit, and it appears in every mask below.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((MeasureLibViewModel) object, fieldId);
        }
        return false;
    }
    // fieldId is a BR property id; each one marks its own dirty bit
    private boolean onChangeViewModel(MeasureLibViewModel ViewModel, int fieldId) {
        // Traced through the masks: 0 sets 0x1 (whole model), 33 sets 0x2 (isLoadingMore, 0xb) and
        // 43 sets 0x4 (isLoading, 0xd); other ids return false, so no rebind is scheduled.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 33) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 43) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(MeasureLibViewModel ViewModel) {
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x1 is in every mask, so a new model re-reads all five values.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the bits together keeps property changes reported during this pass
        // for the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean viewModelIsLoadingMore = false;
        boolean viewModelIsLoading = false;
        androidx.recyclerview.widget.RecyclerView.LayoutManager viewModelRecyclerLayoutManager = null;
        MeasureLibViewModel viewModel = mViewModel;
        androidx.recyclerview.widget.RecyclerView.Adapter viewModelRefreshAdapter = null;
        com.xlf.nrl.NsRefreshLayout.NsRefreshLayoutListener viewModelRefreshListener = null;

        // 0xf matches any of the four bits; with a null model every value stays null or false and
        // is still applied.
        if ((dirtyFlags & 0xfL) != 0) {


            // The listener, adapter and layout manager have no bit of their own, so only a new
            // model or a full refresh (0x9) re-reads them.
            if ((dirtyFlags & 0x9L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.refreshListener
                        viewModelRefreshListener = viewModel.getRefreshListener();
                    }
                    if (viewModel != null) {
                        // read viewModel.refreshAdapter
                        viewModelRefreshAdapter = viewModel.getRefreshAdapter();
                    }
                    if (viewModel != null) {
                        // read viewModel.recyclerLayoutManager
                        viewModelRecyclerLayoutManager = viewModel.getRecyclerLayoutManager();
                    }
            }
            if ((dirtyFlags & 0xbL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.isLoadingMore
                        viewModelIsLoadingMore = viewModel.isLoadingMore();
                    }
            }
            if ((dirtyFlags & 0xdL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.isLoading
                        viewModelIsLoading = viewModel.isLoading();
                    }
            }
        }
        // batch finished
        if ((dirtyFlags & 0xbL) != 0) {
            // For example, a change reported with id 33 sets 0x2, passes only the 0xb tests and
            // updates just the load-more state.
            BindingAdapters2.setLoadingMore(this.mboundView1, viewModelIsLoadingMore);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            BindingAdapters2.setRefreshing(this.mboundView1, viewModelIsLoading);
        }
        if ((dirtyFlags & 0x9L) != 0) {
            BindingAdapters2.setRefreshListener(this.mboundView1, viewModelRefreshListener, null, null);
            this.recyclerView.setAdapter(viewModelRefreshAdapter);
            // When the model is null, both the adapter and the layout manager are set to null.
            this.recyclerView.setLayoutManager(viewModelRecyclerLayoutManager);
        }
    }
}
