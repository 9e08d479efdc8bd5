/*
 * Binds a MeasureListViewModel to a refreshable list page. setViewModel registers the view model
 * as local field 0, and onChangeViewModel turns its field ids into dirty bits. executeBindings
 * takes and clears those bits under lock and updates the NsRefreshLayout's loading-more and
 * refreshing states. When the view model itself changed, it also updates the refresh listener and
 * the RecyclerView's adapter and layout manager.
 */
package com.lantevik.app.measurecontrol.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.xlf.nrl.NsRefreshLayout;

public class PageListBindingImpl extends PageListBinding {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewsWithIds = null;
    /**
     * Taken from slot 1 of the bindings array and kept here, because the superclass has no field
     * for the refresh layout.
     */
    private final NsRefreshLayout refreshLayout;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): viewModel.isLoadingMore
        flag 2 (0x4L): viewModel.isRefreshing
        flag 3 (0x8L): invalidateAll
    flag mapping end*/
    private long dirtyFlags = -1;

    public PageListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, includes, viewsWithIds));
    }

    private PageListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
                , (android.widget.RelativeLayout) bindings[0]
                , (androidx.recyclerview.widget.RecyclerView) bindings[2]
        );
        this.rootLayout.setTag(null);
        this.refreshLayout = (NsRefreshLayout) bindings[1];
        this.refreshLayout.setTag(null);
        this.recyclerView.setTag(null);
        setRootTag(root);

        // Schedules a first full bind. Without a view model, it applies false loading states and a
        // null adapter.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x8L;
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
                return onChangeViewModel((com.lantevik.app.measurecontrol.ui.viewmodel.MeasureListViewModel) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModel(com.lantevik.app.measurecontrol.ui.viewmodel.MeasureListViewModel ViewModel
            , int fieldId) {
        // Field id 0 marks the whole view model (0x1). Id 33 marks 0x2, which gates isLoadingMore,
        // and id 43 marks 0x4, which gates isRefreshing. Any other id returns false, so no rebind
        // is requested for it.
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
        return false;
    }

    @Override
    public void setViewModel(com.lantevik.app.measurecontrol.ui.viewmodel.MeasureListViewModel ViewModel) {
        // Moves the observation to the new view model, so the old one can no longer mark this
        // binding dirty.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        com.lantevik.app.measurecontrol.ui.viewmodel.MeasureListViewModel viewModel = mViewModel;
        NsRefreshLayout.NsRefreshLayoutListener viewModelRefreshListener = null;
        boolean viewModelIsLoadingMore = false;
        androidx.recyclerview.widget.RecyclerView.Adapter viewModelCreateAdapter = null;
        androidx.recyclerview.widget.RecyclerView.LayoutManager viewModelCreateLayoutManager = null;
        boolean viewModelIsRefreshing = false;

        if ((dirtyFlags & 0xfL) != 0) {


                // Mask 0x9 is the view-model bit plus invalidateAll. A new adapter and layout
                // manager are created only when the view model is replaced or everything is
                // invalidated, not when a loading flag flips.
                if ((dirtyFlags & 0x9L) != 0 && viewModel != null) {
                    // read viewModel.getRefreshListener
                    viewModelRefreshListener = viewModel.getRefreshListener();
                    // read viewModel.createAdapter
                    viewModelCreateAdapter = viewModel.createAdapter();
                    // read viewModel.createLayoutManager
                    viewModelCreateLayoutManager = viewModel.createLayoutManager();
                }

                // Example: a change with field id 33 leaves dirtyFlags at 0x2. 0x2 & 0xb is
                // nonzero, so isLoadingMore is read and applied, while 0x2 & 0x9 is zero, so the
                // adapter is kept.
                if ((dirtyFlags & 0xbL) != 0 && viewModel != null) {
                    // read viewModel.isLoadingMore
                    viewModelIsLoadingMore = viewModel.isLoadingMore();
                }

                if ((dirtyFlags & 0xdL) != 0 && viewModel != null) {
                    // read viewModel.isRefreshing
                    viewModelIsRefreshing = viewModel.isRefreshing();
                }

        }
        // A null view model yields false for both loading states here.
        if ((dirtyFlags & 0xbL) != 0) {
            BindingAdapters2.setLoadingMore(this.refreshLayout, viewModelIsLoadingMore);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            BindingAdapters2.setRefreshing(this.refreshLayout, viewModelIsRefreshing);
        }
        if ((dirtyFlags & 0x9L) != 0) {
            BindingAdapters2.setRefreshListener(this.refreshLayout,
            viewModelRefreshListener, null, null);
            this.recyclerView.setAdapter(viewModelCreateAdapter);
            this.recyclerView.setLayoutManager(viewModelCreateLayoutManager);
        }
    }
}
