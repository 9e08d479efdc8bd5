/*
 * Binds a SupplyDemandListViewModel to a refreshable list. setViewModel observes the view model as
 * local field 0, and onChangeViewModel maps its field ids to dirty bits. executeBindings clears
 * those bits under lock and updates the NsRefreshLayout's loading-more and refreshing states. When
 * the view model itself changed, it also updates the refresh listener and the RecyclerView
 * adapter. No layout manager is set here.
 */
package com.lantevik.app.measurecontrol.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.xlf.nrl.NsRefreshLayout;

public class RefreshListBindingImpl extends RefreshListBinding2 {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewsWithIds = null;
    /**
     * Slot 0 of the bindings array. It is kept here because the superclass does not hold the root
     * layout, and only its tag is cleared.
     */
    private final LinearLayout rootLayout;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): viewModel.isLoading
        flag 2 (0x4L): viewModel.isRefreshing
        flag 3 (0x8L): invalidateAll
    flag mapping end*/
    private long dirtyFlags = -1;

    public RefreshListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, includes, viewsWithIds));
    }

    private RefreshListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
                , (com.xlf.nrl.NsRefreshLayout) bindings[1]
                , (androidx.recyclerview.widget.RecyclerView) bindings[2]
        );
        this.refreshLayout.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.recyclerView.setTag(null);
        setRootTag(root);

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
                return onChangeViewModel((com.lantevik.app.measurecontrol.ui.viewmodel.SupplyDemandListViewModel) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModel(com.lantevik.app.measurecontrol.ui.viewmodel.SupplyDemandListViewModel ViewModel
            , int fieldId) {
        // Field id 0 marks the whole view model (0x1). Id 33 marks 0x2, which gates the isLoading
        // read, and id 43 marks 0x4, which gates isRefreshing. Other ids return false and cause no
        // rebind.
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
    public void setViewModel(com.lantevik.app.measurecontrol.ui.viewmodel.SupplyDemandListViewModel ViewModel) {
        // Re-registers slot 0, so only the current view model's changes mark this binding dirty. A
        // null view model just drops the registration.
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
        com.lantevik.app.measurecontrol.ui.viewmodel.SupplyDemandListViewModel viewModel = mViewModel;
        NsRefreshLayout.NsRefreshLayoutListener viewModelRefreshListener = null;
        boolean viewModelIsLoading = false;
        androidx.recyclerview.widget.RecyclerView.Adapter viewModelCreateAdapter = null;
        boolean viewModelIsRefreshing = false;

        if ((dirtyFlags & 0xfL) != 0) {


                // Only a replaced view model or invalidateAll (mask 0x9) creates a new adapter. A
                // loading change keeps the existing one.
                if ((dirtyFlags & 0x9L) != 0 && viewModel != null) {
                    // read viewModel.getRefreshListener
                    viewModelRefreshListener = viewModel.getRefreshListener();
                    // read viewModel.createAdapter
                    viewModelCreateAdapter = viewModel.createAdapter();
                }

                // Example: after field id 33, dirtyFlags is 0x2. 0x2 & 0xb is nonzero, so
                // isLoading is read, and 0x2 & 0xd is zero, so the refreshing state is left alone.
                if ((dirtyFlags & 0xbL) != 0 && viewModel != null) {
                    // read viewModel.isLoading
                    viewModelIsLoading = viewModel.isLoading();
                }

                if ((dirtyFlags & 0xdL) != 0 && viewModel != null) {
                    // read viewModel.isRefreshing
                    viewModelIsRefreshing = viewModel.isRefreshing();
                }

        }
        if ((dirtyFlags & 0xbL) != 0) {
            // The isLoading value drives the refresh layout's loading-more state.
            BindingAdapters2.setLoadingMore(this.refreshLayout, viewModelIsLoading);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            BindingAdapters2.setRefreshing(this.refreshLayout, viewModelIsRefreshing);
        }
        if ((dirtyFlags & 0x9L) != 0) {
            BindingAdapters2.setRefreshListener(this.refreshLayout,
            viewModelRefreshListener, null, null);
            // With a null view model, this sets a null adapter and passes a null refresh listener.
            this.recyclerView.setAdapter(viewModelCreateAdapter);
        }
    }
}
