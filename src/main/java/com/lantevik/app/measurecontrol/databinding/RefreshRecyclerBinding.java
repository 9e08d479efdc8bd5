/*
 * Binds an OrderListViewModel to a pull-to-refresh layout wrapping a RecyclerView. Change
 * callbacks from the registered model map each field id to its own dirty bit, so executeBindings
 * redoes only the dependent work: the listener and adapter, the loading-more state, or the
 * refreshing state. setViewModel sets a bit that every part depends on, and invalidateAll sets
 * another that does the same. The bits live in dirtyFlags under a lock and are taken and cleared
 * in one step at the start of executeBindings.
 */
package com.lantevik.app.measurecontrol.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.lantevik.app.measurecontrol.ui.viewmodel.OrderListViewModel;
import com.xlf.nrl.NsRefreshLayout;

public class RefreshRecyclerBinding extends RefreshListBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    // views
    private final LinearLayout container;
    /**
     * Bits: 0x1 means a new model, 0x2 that field 33 changed, 0x4 that field 43 changed, and 0x8 a
     * full invalidate.
     */
    private long dirtyFlags = -1L;

    public RefreshRecyclerBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 3, sIncludes, sViewsWithIds));
    }

    private RefreshRecyclerBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Slot 1 (NsRefreshLayout) and slot 2 (RecyclerView) go up to the superclass; slot 0, the
        // root LinearLayout, is kept here.
        super(bindingComponent, view, 1
                , (NsRefreshLayout) bindings[1]
                , (RecyclerView) bindings[2]
                );
        this.refreshLayout.setTag(null);
        this.container = (LinearLayout) bindings[0];
        this.container.setTag(null);
        this.recyclerView.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x8 is in every mask used by executeBindings, so it reruns all three parts.
            dirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModel((OrderListViewModel) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModel(OrderListViewModel ViewModel, int fieldId) {
        switch (fieldId) {
            // Id 0 counts as a whole-model change and sets 0x1, which reruns everything including
            // createAdapter().
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x1L;
                }
                return true;
            }
            // Example: field 33 sets 0x2, and 0x2 passes only mask 0xb, so loading-more is
            // refreshed while the adapter is left alone.
            case 33: {
                synchronized (this) {
                    dirtyFlags |= 0x2L;
                }
                return true;
            }
            // Field 43 sets 0x4, which passes only mask 0xd and updates the refreshing state.
            case 43: {
                synchronized (this) {
                    dirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void setViewModel(OrderListViewModel viewModel) {
        updateRegistration(0, viewModel);
        this.mViewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        NsRefreshLayout.NsRefreshLayoutListener viewModelRefreshListener = null;
        RecyclerView.Adapter<?> viewModelCreateAdapter = null;
        OrderListViewModel inViewModel = mViewModel;
        // false is what the layout gets for both states when the model is null.
        boolean inViewModelLoadingMore = false;
        boolean inViewModelRefreshing = false;

        if ((dirtyFlags & 0xfL) != 0) {
            // Mask 0x9 means a new model or a full invalidate; createAdapter() is called again
            // here, and its result replaces the RecyclerView's adapter.
            if ((dirtyFlags & 0x9L) != 0) {
                // With a null model, getRefreshListener() and createAdapter() are not called.
                // setRefreshListener and setAdapter then receive null, and the RecyclerView is left
                // with no adapter.
                if (inViewModel != null) {
                    viewModelRefreshListener = inViewModel.getRefreshListener();
                    viewModelCreateAdapter = inViewModel.createAdapter();
                }
            }
            // Mask 0xb covers a new model, field 33 or an invalidate, and reads isLoading().
            if ((dirtyFlags & 0xbL) != 0) {
                if (inViewModel != null) {
                    inViewModelLoadingMore = inViewModel.isLoading();
                }
            }
            // Mask 0xd covers a new model, field 43 or an invalidate, and reads isRefreshing().
            if ((dirtyFlags & 0xdL) != 0) {
                if (inViewModel != null) {
                    inViewModelRefreshing = inViewModel.isRefreshing();
                }
            }
        }
        if ((dirtyFlags & 0xbL) != 0) {
            BindingAdapters2.setLoadingMore(this.refreshLayout, inViewModelLoadingMore);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            BindingAdapters2.setRefreshing(this.refreshLayout, inViewModelRefreshing);
        }
        if ((dirtyFlags & 0x9L) != 0) {
            BindingAdapters2.setRefreshListener(this.refreshLayout, viewModelRefreshListener, null, null);
            this.recyclerView.setAdapter(viewModelCreateAdapter);
        }
    }
}
