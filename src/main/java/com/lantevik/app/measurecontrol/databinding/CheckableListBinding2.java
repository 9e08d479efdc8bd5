/*
 * Drives a refresh layout and its RecyclerView from an observable MeasureListViewModel2. The model
 * is observed in slot 0. onItemChanged turns a whole-object change, or a change of property 33 or
 * 43, into its own bit in mDirtyFlags, and invalidateAll sets bit 0x8. executeBindings calls only
 * the model getters whose bits are set and pushes the results through BindingAdapters2 and the
 * RecyclerView. A single property notice therefore touches one setting of the refresh layout and
 * leaves the adapter alone.
 */
package com.lantevik.app.measurecontrol.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.lantevik.app.measurecontrol.R;
import com.lantevik.app.measurecontrol.ui.viewmodel.MeasureListViewModel2;
import com.xlf.nrl.NsRefreshLayout;

public class CheckableListBinding2 extends CheckableListBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    // views
    private final RelativeLayout rootLayout;
    private final NsRefreshLayout refreshLayout;
    /**
     * Bits: 0x1 a new or wholly changed model, 0x2 property 33, 0x4 property 43, 0x8 a full
     * rebind.
     */
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        // These views have ids but no bound expression; they take slots 3 to 5, after the root
        // (0), the refresh layout (1) and the list (2).
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.flContainer, 3);
        sViewsWithIds.put(R.id.llCheckBox, 4);
        sViewsWithIds.put(R.id.checkBox, 5);
    }

    public CheckableListBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private CheckableListBinding2(androidx.databinding.DataBindingComponent bindingComponent,
                                  View root,
                                  Object[] bindings) {
        super(bindingComponent, root, 1
                , (CheckBox) bindings[5]
                , (FrameLayout) bindings[3]
                , (LinearLayout) bindings[4]
                , (RecyclerView) bindings[2]);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.refreshLayout = (NsRefreshLayout) bindings[1];
        this.refreshLayout.setTag(null);
        super.recyclerView.setTag(null);

        setRootTag(root);

        invalidateAll();
    }

    private boolean onItemChanged(MeasureListViewModel2 item, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        } else if (fieldId == 33) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        } else if (fieldId == 43) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onItemChanged((MeasureListViewModel2) object, fieldId);
        }
        return false;
    }

    @Override
    public void setViewModel(MeasureListViewModel2 viewModel) {
        updateRegistration(0, viewModel);

        this.mViewModel = viewModel;
        synchronized (this) {

            mDirtyFlags |= 0x1L;
        }

        notifyPropertyChanged(34);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {

        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        MeasureListViewModel2 viewModel = this.mViewModel;
        androidx.recyclerview.widget.RecyclerView.Adapter itemAdapterValue = null;
        boolean emptyVisibleValue = false;
        androidx.recyclerview.widget.RecyclerView.LayoutManager createLayoutManagerValue = null;
        com.xlf.nrl.NsRefreshLayout.NsRefreshLayoutListener refreshListenerValue = null;
        boolean footerVisibleValue = false;
        // Mask 0xf is every bit. Inside, each getter runs only when its own bit, the model bit 0x1
        // or the full bit 0x8 is set, and only with a non-null model.
        if ((dirtyFlags & 0xfL) != 0) {

            if (((dirtyFlags & 0x9L) != 0) && (viewModel != null)) {
                // read viewModel.refreshListener
                refreshListenerValue = viewModel.getRefreshListener();
                // read viewModel.itemAdapter
                itemAdapterValue = viewModel.getItemAdapter();
                // read viewModel.createLayoutManager
                createLayoutManagerValue = viewModel.createLayoutManager();
            }
            if (((dirtyFlags & 0xbL) != 0) && (viewModel != null)) {
                // read viewModel.footerVisible
                footerVisibleValue = viewModel.isFooterVisible();
            }
            if (((dirtyFlags & 0xdL) != 0) && (viewModel != null)) {
                // read viewModel.emptyVisible
                emptyVisibleValue = viewModel.isEmptyVisible();
            }
        }
        // 0xb is 0x1|0x2|0x8. For example, a notice for property 33 alone leaves dirtyFlags at
        // 0x2: 0x2 & 0xb is non-zero, so the loading-more state is reapplied, while 0x2 & 0xd and
        // 0x2 & 0x9 are zero, so the refreshing state and the adapter are not touched.
        if ((dirtyFlags & 0xbL) != 0) {

            BindingAdapters2.setLoadingMore(this.refreshLayout, footerVisibleValue);
        }
        // 0xd is 0x1|0x4|0x8, so a property 43 notice updates the refreshing flag from
        // isEmptyVisible.
        if ((dirtyFlags & 0xdL) != 0) {

            BindingAdapters2.setRefreshing(this.refreshLayout, emptyVisibleValue);
        }
        // Only a new model or a full rebind resets the listener, adapter and layout manager. The
        // adapter is set before the layout manager, and a null model passes null for all three.
        if ((dirtyFlags & 0x9L) != 0) {

            BindingAdapters2.setRefreshListener(this.refreshLayout, refreshListenerValue, null, null);
            this.recyclerView.setAdapter(itemAdapterValue);
            this.recyclerView.setLayoutManager(createLayoutManagerValue);
        }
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
}
