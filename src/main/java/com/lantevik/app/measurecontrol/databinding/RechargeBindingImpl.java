/*
 * Binds a WalletViewModel to the recharge screen: balance text, loading and load-more indicators,
 * refresh listener and list adapter. The model is observed as local field 0; its property changes
 * set dirty bits in onChangeViewModel, and executeBindings reads and applies only the values
 * behind the set bits. The listener and the adapter have no bit of their own, so they change only
 * when the model is replaced or everything is invalidated.
 */
package com.lantevik.app.measurecontrol.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.lantevik.app.measurecontrol.R;
import com.lantevik.app.measurecontrol.ui.viewmodel.WalletViewModel;

public class RechargeBindingImpl extends RechargeBinding2  {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewsWithIds = new SparseIntArray();
    static {
        // Only the button has an id without an expression, and it takes slot 4; slots 0 to 3 are
        // the container, the balance text, the refresh layout and the recycler view.
        viewsWithIds.put(R.id.button_recharge, 4);
    }
    // views
    private final android.widget.TextView mboundView1;

    // General
    private long mDirtyFlags = -1L;

    public RechargeBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, includes, viewsWithIds));
    }
    private RechargeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 4 is passed as fab, so the button_recharge view becomes the floating action button.
        super(bindingComponent, root, 1
            , (com.xlf.nrl.NsRefreshLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[0]
            , (com.melnykov.fab.FloatingActionButton) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            );
        this.refreshLayout.setTag(null);
        this.container.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.recyclerView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is the full-refresh bit, and every mask below contains it.
                mDirtyFlags = 0x10L;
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
                return onChangeViewModel((WalletViewModel) object, fieldId);
        }
        return false;
    }
    // fieldId is a BR property id; each one marks its own dirty bit
    private boolean onChangeViewModel(WalletViewModel ViewModel, int fieldId) {
        // Traced through the masks: 0 sets 0x1 (whole model), 3 sets 0x2 (balance, 0x13), 33 sets
        // 0x4 (isLoadingMore, 0x15) and 43 sets 0x8 (isLoading, 0x19); any other id returns false
        // and causes no rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 3) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 33) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 43) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(WalletViewModel ViewModel) {
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x1 is in every mask, so a new model re-reads all values and re-applies the listener
            // and the adapter.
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
        androidx.recyclerview.widget.RecyclerView.Adapter viewModelRefreshAdapter = null;
        // With a null model the balance stays 0f and both flags stay false, so floatToString
        // receives 0 and both indicator adapters receive false.
        float viewModelBalance = 0f;
        boolean viewModelIsLoadingMore = false;
        boolean viewModelIsLoading = false;
        com.xlf.nrl.NsRefreshLayout.NsRefreshLayoutListener viewModelRefreshListener = null;
        WalletViewModel viewModel = mViewModel;

        if ((dirtyFlags & 0x1fL) != 0) {


            if ((dirtyFlags & 0x11L) != 0) {

                    // The listener and the adapter are read together under 0x11 because no
                    // property id sets a bit for them alone.
                    if (viewModel != null) {
                        // read viewModel.refreshListener
                        viewModelRefreshListener = viewModel.getRefreshListener();
                    }
                    if (viewModel != null) {
                        // read viewModel.refreshAdapter
                        viewModelRefreshAdapter = viewModel.getRefreshAdapter();
                    }
            }
            if ((dirtyFlags & 0x13L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.balance
                        viewModelBalance = viewModel.getBalance();
                    }
            }
            if ((dirtyFlags & 0x15L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.isLoadingMore
                        viewModelIsLoadingMore = viewModel.isLoadingMore();
                    }
            }
            if ((dirtyFlags & 0x19L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.isLoading
                        viewModelIsLoading = viewModel.isLoading();
                    }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x15L) != 0) {
            BindingAdapters2.setLoadingMore(this.refreshLayout, viewModelIsLoadingMore);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            BindingAdapters2.setRefreshing(this.refreshLayout, viewModelIsLoading);
        }
        if ((dirtyFlags & 0x11L) != 0) {
            BindingAdapters2.setRefreshListener(this.refreshLayout, viewModelRefreshListener, null, null);
            // A null model sets a null adapter, which detaches the list's current one.
            this.recyclerView.setAdapter(viewModelRefreshAdapter);
        }
        if ((dirtyFlags & 0x13L) != 0) {
            // The balance is formatted by FormatUtils.floatToString before display; for example, a
            // change reported with id 3 runs only this step and the 0x13 read.
            TextViewBindingAdapter.setText(this.mboundView1, FormatUtils.floatToString(viewModelBalance));
        }
    }
}
