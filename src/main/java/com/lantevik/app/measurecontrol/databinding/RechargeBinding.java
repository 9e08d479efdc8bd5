/*
 * Binds a PackageMainPresenter to a recharge list screen: the presenter supplies the refresh
 * listener and an adapter for the list, loading and loading-more states for the refresh layout,
 * the validity text in the empty view, and an expires flag that shows or hides the button layout.
 * The presenter is observed as local field 0, so its property notifications set single dirty bits,
 * and executeBindings rereads only what those bits, the whole-presenter bit and the invalidate-all
 * bit call for. Setters, notifications and the binding pass share the flag word under one lock.
 */
package com.lantevik.app.measurecontrol.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.lantevik.app.measurecontrol.R;
import com.melnykov.fab.FloatingActionButton;
import com.xlf.nrl.NsRefreshLayout;

public class RechargeBinding extends RechargeListBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    // Only the recharge button is looked up by id, into slot 5; the other slots come from tagged
    // views.
    sViewsWithIds.put(R.id.button_recharge, 5);
  }
  /**
   * Held here rather than in the parent class; its visibility follows the expires flag.
   */
  private final FrameLayout buttonLayout;
  private long dirtyFlags = -1L;

  public RechargeBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }
  private RechargeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 1
        , (NsRefreshLayout) bindings[2]
        , (LinearLayout) bindings[0]
        , (FloatingActionButton) bindings[5]
        , (TextView) bindings[1]
        , (RecyclerView) bindings[3]
        );
    this.refreshLayout.setTag(null);
    this.headerLayout.setTag(null);
    this.emptyView.setTag(null);
    this.buttonLayout = (FrameLayout) bindings[4];
    this.buttonLayout.setTag(null);
    this.recyclerView.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Every mask in executeBindings includes 0x20, so all views refresh.
        dirtyFlags = 0x20L;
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
  public void setViewModel(com.lantevik.app.measurecontrol.ui.viewmodel.PackageMainPresenter viewModel) {
    // Observing the presenter routes its property changes to onFieldChange with id 0.
    updateRegistration(0, viewModel);
    this.mViewModel = viewModel;
    synchronized(this) {
        dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(34);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onViewModelChanged((com.lantevik.app.measurecontrol.ui.viewmodel.PackageMainPresenter) object, fieldId);
    }
    return false;
  }
  private boolean onViewModelChanged(com.lantevik.app.measurecontrol.ui.viewmodel.PackageMainPresenter ViewModel, int fieldId) {
    // Per the flag table below, ids 28, 33, 43 and 47 stand for validityText, loadingMore, loading
    // and expires, and 0 marks the whole presenter; any other id returns false.
    switch (fieldId) {
      case 0: {
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        return true;
      }
      case 28: {
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        return true;
      }
      case 33: {
        synchronized(this) {
            dirtyFlags |= 0x4L;
        }
        return true;
      }
      case 43: {
        synchronized(this) {
            dirtyFlags |= 0x8L;
        }
        return true;
      }
      case 47: {
        synchronized(this) {
            dirtyFlags |= 0x10L;
        }
        return true;
      }
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    java.lang.String viewModelValidityText = null;
    boolean viewModelLoadingMore = false;
    androidx.recyclerview.widget.RecyclerView.Adapter viewModelCreateAdapter = null;
    int viewModelExpiresViewVISIBLEViewGONE = 0;
    boolean viewModelLoading = false;
    com.lantevik.app.measurecontrol.ui.viewmodel.PackageMainPresenter viewModel = mViewModel;
    com.xlf.nrl.NsRefreshLayout.NsRefreshLayoutListener viewModelRefreshListener = null;
    boolean viewModelExpires = false;

    // 0x3f covers all six source bits.
    if ((dirtyFlags & 0x3fL) != 0) {



        if ((dirtyFlags & 0x23L) != 0) {

            if (viewModel != null) {
                // read viewModel.validityText
                viewModelValidityText = viewModel.getValidityText();
            }
        }
        // Listener and adapter depend only on the presenter object, so they are refetched only for
        // a new presenter or invalidate-all; each such time createAdapter is called and its result
        // replaces the list's adapter.
        if ((dirtyFlags & 0x21L) != 0) {


            if (viewModel != null) {
                // read viewModel::refreshListener
                viewModelRefreshListener = viewModel.getRefreshListener();
                // read viewModel.createAdapter()
                viewModelCreateAdapter = viewModel.createAdapter();
            }
        }
        if ((dirtyFlags & 0x25L) != 0) {

            if (viewModel != null) {
                // read viewModel.loadingMore
                viewModelLoadingMore = viewModel.isLoadingMore();
            }
        }
        if ((dirtyFlags & 0x29L) != 0) {

            if (viewModel != null) {
                // read viewModel.loading
                viewModelLoading = viewModel.isLoading();
            }
        }
        // With a null presenter expires stays false, so the button layout is hidden.
        if ((dirtyFlags & 0x31L) != 0) {

            if (viewModel != null) {
                // read viewModel.expires
                viewModelExpires = viewModel.isExpires();
            }
            // With expires true the local flags gain 0x80 and the button layout gets VISIBLE; with
            // false they gain 0x40 and it gets GONE.
            if((dirtyFlags & 0x31L) != 0) {
                if(viewModelExpires) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }


                // read viewModel.expires ? View.VISIBLE : View.GONE
                viewModelExpiresViewVISIBLEViewGONE = ((viewModelExpires) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
    }
    // A loading-more change sets 0x4, which matches 0x25 but not 0x29, so only setLoadingMore runs
    // and the refreshing state is left as is.
    if ((dirtyFlags & 0x25L) != 0) {

      BindingAdapters2.setLoadingMore(this.refreshLayout, viewModelLoadingMore);
    }
    if ((dirtyFlags & 0x29L) != 0) {

      BindingAdapters2.setRefreshing(this.refreshLayout, viewModelLoading);
    }
    if ((dirtyFlags & 0x21L) != 0) {

      BindingAdapters2.setRefreshListener(this.refreshLayout, viewModelRefreshListener, null, null);
      this.recyclerView.setAdapter(viewModelCreateAdapter);
    }
    if ((dirtyFlags & 0x23L) != 0) {

      TextViewBindingAdapter.setText(this.emptyView, viewModelValidityText);
    }
    if ((dirtyFlags & 0x31L) != 0) {

      this.buttonLayout.setVisibility(viewModelExpiresViewVISIBLEViewGONE);
    }
  }
  /* dirty flags
      0x1L: viewModel
      0x2L: viewModel.validityText
      0x4L: viewModel.loadingMore
      0x8L: viewModel.loading
      0x10L: viewModel.expires
      0x20L: invalidate all
      0x40L, 0x80L: viewModel.expires ? View.VISIBLE : View.GONE
  */
}
