/*
 * Backs a screen for choosing an expert for a package. It pages experts from ExpertService into
 * ExpertListAdapter ten at a time and passes the choice to ExpertInputActivity. The refresh
 * listener drives loading: onRefresh resets to page 0, onLoadMore advances pageIndex while pages
 * remain, and both call loadPage, whose callback replaces or appends rows. selectionMode and the
 * adapter's selectedPosition change together: tapping a row selects it and switches to mode 1,
 * while picking the random option sets mode 0 and clears the selection. onConfirmClick starts
 * ExpertInputActivity with request code 4097, and a successful result closes this screen with OK.
 */
package com.lantevik.app.measurecontrol.ui.viewmodel;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lantevik.app.measurecontrol.BaseActivity;
import com.lantevik.app.measurecontrol.R;
import com.lantevik.app.measurecontrol.adapter3.BaseListAdapter.ClickHolder;
import com.lantevik.app.measurecontrol.adapter3.BaseListAdapter.ItemIntentListener;
import com.lantevik.app.measurecontrol.adapter3.BindingListAdapter;
import com.lantevik.app.measurecontrol.network.ApiClient;
import com.lantevik.app.measurecontrol.callback.BasePageCallback;
import com.lantevik.app.measurecontrol.api.ExpertService;
import com.lantevik.app.measurecontrol.databinding.AbstractExpertBinding;
import com.lantevik.app.measurecontrol.network.response.ExpertListResponse;
import com.lantevik.app.measurecontrol.ui.m.Expert;
import com.lantevik.app.measurecontrol.ui.v.ExpertInputActivity;
import com.xlf.nrl.NsRefreshLayout;

import java.util.List;

public class ExpertSelectPresenter extends BaseViewModel implements ItemIntentListener {

    /**
     * 0 means random and 1 means a specific expert, as onModeChanged assigns them; onConfirmClick
     * sends an expertId only in mode 1.
     */
    private int selectionMode = 0;
    private boolean loading = false;
    private boolean loadingMore = false;
    private final String packageId;
    /**
     * Zero-based index of the latest page request; loadPage reads it, the listener moves it
     * forward, and onApiError steps it back.
     */
    private int pageIndex = 0;
    /**
     * Compared with pageIndex in onLoadMore to decide whether another page exists; it is set from
     * each page response.
     */
    private int pageCount;
    private final ExpertService expertApi;
    private final ExpertListAdapter adapter;
    private final NsRefreshLayout.NsRefreshLayoutListener refreshListener;

    public ExpertSelectPresenter(BaseActivity activity, String packageId) {
        super(activity);
        this.packageId = packageId;
        expertApi = ApiClient.createService(ExpertService.class);
        adapter = new ExpertListAdapter(activity, this);
        // Built once in the constructor, so the refresh layout and createAdapter both use the same
        // listener object.
        refreshListener = new NsRefreshLayout.NsRefreshLayoutListener() {
            @Override
            public void onRefresh() {
                pageIndex = 0;
                loadPage();
            }

            @Override
            public void onLoadMore() {
                // More pages remain only while pageIndex is below the last index. With pageCount
                // 3, indexes 0 and 1 load the next page, and index 2 shows the no-more toast
                // instead.
                if (pageIndex < pageCount - 1) {
                    pageIndex++;
                    loadPage();
                } else {
                    showShortToastRes(R.string.no_more);
                    // No request is made on this path, so the load-more flag has to be cleared
                    // here.
                    setLoadingMore(false);
                }
            }
        };
    }


    public NsRefreshLayout.NsRefreshLayoutListener getRefreshListener() {
        return refreshListener;
    }

    public RecyclerView.Adapter createAdapter() {
        // Asking for the adapter also starts the first-page load, so the view that attaches the
        // adapter begins the fetch.
        getRefreshListener().onRefresh();
        return adapter;
    }

    public RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutManager(activity);
    }

    public int getSelectionMode() {
        return selectionMode;
    }

    public boolean isLoadingMore() {
        return loadingMore;
    }

    public boolean isLoading() {
        return loading;
    }

    public void onConfirmClick(View view) {
        Intent intent;

        // Mode 1 needs a selected row. A position below zero means none is selected, so a toast is
        // shown and nothing is started.
        if (selectionMode == 1) {
            if (adapter.getSelectedPosition() < 0) {
                showShortToastRes(R.string.choose_expert);
                return;
            } else {
                intent = new Intent(activity, ExpertInputActivity.class);
                com.lantevik.app.measurecontrol.util.LogUtils.d("uu","expertId = " + adapter.getItem(adapter.getSelectedPosition()).getId());
                // The selected row's id goes in the "expertId" extra. In mode 0 the intent carries
                // only the package id added below.
                intent.putExtra("expertId",adapter.getItem(adapter.getSelectedPosition()).getId());
            }
        } else {
            intent = new Intent(activity, ExpertInputActivity.class);
        }
        // Request code 4097 must match the check in onActivityResult for this screen to close on
        // success.
        startIntentForResult(intent.putExtra("id", packageId), 4097);
    }

    /**
     * Assigns selectionMode directly, without a property notification. Switching to random also
     * clears any highlighted row, and any other id leaves the mode unchanged.
     */
    public void onModeChanged(RadioGroup group, int checkedId) {
        if (checkedId == R.id.custom) {
            selectionMode = 1;
        } else if (checkedId == R.id.random) {
            selectionMode = 0;
            adapter.setSelectedPosition(-1);
        }
    }

    public void setLoadingMore(boolean loadingMore) {
        this.loadingMore = loadingMore;
        notifyPropertyChanged(33);
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
        notifyPropertyChanged(43);
    }

    public void setSelectionMode(int selectionMode) {
        this.selectionMode = selectionMode;
        notifyPropertyChanged(45);
    }

    public void loadPage() {
        // showWaiting here, and hideLoading below, run only for the first page, so load-more
        // leaves them alone.
        final boolean firstPage = pageIndex == 0;
        if (firstPage) {
            showWaiting();
        }
        // Requests page pageIndex with ten items per page. The callback is moved to the main
        // thread because it changes the adapter and bound properties.
        expertApi.listExperts(pageIndex, 10)
                .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BasePageCallback<Expert, ExpertListResponse>() {

                    @Override
                    public void onComplete() {
                        if (firstPage) {
                            hideLoading();
                        }
                    }

                    @Override
                    public void onSubscribe(io.reactivex.rxjava3.disposables.Disposable d) {}

                    @Override
                    protected void onPageReceived(List<Expert> list, int currentPage, int totalPage, long totalItemCount, int itemCountPerPage) {
                        pageCount = itemCountPerPage;
                        // The response's currentPage, not pageIndex, decides between append and
                        // replace. Later pages are appended and end load-more, while page 0 clears
                        // the selection, because the old index would point into the old list, and
                        // then replaces all rows.
                        if (currentPage > 0) {
                            setLoadingMore(false);
                            adapter.addAll(list);
                        } else {
                            adapter.setSelectedPosition(-1);
                            adapter.setItems(list);
                            setLoading(false);
                        }
                    }

                    @Override
                    protected void onApiError(int code, String message) {
                        showShortToast(message);
                        setLoading(false);
                        setLoadingMore(false);
                        // A failed later page rolls pageIndex back, so the next load-more asks for
                        // the same page again; page 0 has nothing to roll back.
                        if (pageIndex > 0) {
                            pageIndex--;
                        }
                    }
                });
    }

    @Override
    public void launch(View view, Intent intent, ClickHolder holder) {
        // Only the holder's position is used; the intent is ignored. Selecting a row moves the
        // screen to mode 1, with a binding notification only when it was not already in that mode.
        adapter.setSelectedPosition(holder.getPosition());
        if (selectionMode != 1) {
            setSelectionMode(1);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // On success from ExpertInputActivity, this screen passes OK on to its caller and closes.
        if (resultCode == Activity.RESULT_OK && requestCode == 4097) {
            activity.setResult(Activity.RESULT_OK);
            activity.finish();
        }
    }

    /**
     * Single-selection list adapter: selectedPosition is -1 when nothing is chosen, and otherwise
     * it indexes the rows held by the base adapter.
     */
    public static final class ExpertListAdapter extends BindingListAdapter<Expert, ExpertViewHolder> {


        private int selectedPosition = -1;

        public ExpertListAdapter(Context context, ItemIntentListener listener) {
            super(context, listener);
        }

        @Override
        public ExpertViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ExpertViewHolder(DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.select_expert_list_item, parent, false), getListener());
        }

        public int getSelectedPosition() {
            return selectedPosition;
        }

        public void setSelectedPosition(int position) {
            // Setting the same position does nothing. Otherwise both the new row and the old row
            // are redrawn, so only one row shows as selected.
            if (selectedPosition != position) {
                int previousPosition = selectedPosition;
                selectedPosition = position;
                notifyItemChanged(selectedPosition, this);
                notifyItemChanged(previousPosition, this);
            }
        }

        @Override
        public void onBindViewHolder(ExpertViewHolder holder, int position) {
            super.onBindViewHolder(holder, position);
            // The selected flag is set on every bind because holders are recycled and would
            // otherwise keep an earlier row's state.
            if (position == selectedPosition) {
                holder.binding.setSelected(true);
            } else {
                holder.binding.setSelected(false);
            }
        }


    }

    /**
     * Binds one Expert into a list row, and row clicks reach the presenter's launch through the
     * listener passed from the adapter.
     */
    public static final class ExpertViewHolder extends
            BindingListAdapter.BindingHolder<Expert, AbstractExpertBinding> {

        public ExpertViewHolder(AbstractExpertBinding binding, ItemIntentListener listener) {
            super(binding, listener);
        }

        @Override
        protected Intent createIntent() {
            // Returns an empty intent, which launch does not read.
            return new Intent();
        }

        @Override
        public void bindItem(Expert item) {
            binding.setExpert(item);
        }
    }

}
