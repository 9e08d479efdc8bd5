/*
 * Backs a wallet screen that loads money records from WalletService ten per page into a
 * WalletAdapter and exposes the balance as a bound property. The NsRefreshLayout listener drives
 * the paging: refresh resets to page 0, and load-more advances while pages remain. onCreate starts
 * the first load through the same refresh path. The response handler writes into the adapter, so
 * getAdapter must have been called before the first response arrives.
 */
package com.lantevik.app.measurecontrol.ui.viewmodel;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.lantevik.app.measurecontrol.BaseActivity;
import com.lantevik.app.measurecontrol.R;
import com.lantevik.app.measurecontrol.adapter3.BaseListAdapter;
import com.lantevik.app.measurecontrol.adapter3.BindingListAdapter;
import com.lantevik.app.measurecontrol.network.ApiClient;
import com.lantevik.app.measurecontrol.api.WalletService;
import com.lantevik.app.measurecontrol.databinding.MoneyRecordBinding;
import com.lantevik.app.measurecontrol.network.response.WalletSummaryResponse;
import com.lantevik.app.measurecontrol.ui.m.WalletSummary;
import com.xlf.nrl.NsRefreshLayout;

public class WalletViewModel extends BaseViewModel implements BaseListAdapter.ItemIntentListener {


    private WalletService walletService = ApiClient.createService(WalletService.class);

    /**
     * Zero-based index of the most recently requested page.
     */
    private int page = 0;

    private float balance;

    private boolean loading = false;
    private boolean refreshing = false;

    /**
     * Page total from the last response; it is 0 before any response, so load-more then shows the
     * no-more toast.
     */
    private int pageCount;

    private WalletAdapter adapter;

    public WalletViewModel(BaseActivity activity) {
        super(activity);
    }

    private final NsRefreshLayout.NsRefreshLayoutListener refreshListener = new NsRefreshLayout.NsRefreshLayoutListener() {
        @Override
        public void onRefresh() {
            page = 0;
            loadRecords();
        }

        @Override
        public void onLoadMore() {
            // For example, with pageCount 3 the pages are 0, 1 and 2; at page 2 the test 2 < 2
            // fails and loading stops.
            if (page < pageCount - 1) {
                page++;
                loadRecords();
            } else {
                showShortToastRes(R.string.no_more);
                // No request runs on this path, so the refreshing flag is cleared directly.
                setRefreshing(false);
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        refreshListener.onRefresh();
    }

    private void loadRecords() {
        showWaiting();
        // Captures the page at call time so the response decides between replacing and appending
        // by the page it actually asked for.
        final int requestPage = page;
        walletService
                .getWalletSummary(page, 10)
                .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new io.reactivex.rxjava3.functions.Consumer<WalletSummaryResponse>() {
                    @Override
                    public void accept(WalletSummaryResponse walletSummaryResponse) {
                        hideLoading();
                        setLoading(false);
                        setRefreshing(false);
                        WalletSummary summary = walletSummaryResponse.getData();
                        setBalance(summary.getBalance());
                        pageCount = summary.getPageCount();
                        // Page 0 replaces the whole list; later pages are appended.
                        if (requestPage == 0) {
                            adapter.setItems(summary.getList());
                        } else {
                            adapter.addAll(summary.getList());
                        }
                    }
                }, new io.reactivex.rxjava3.functions.Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) {
                        e.printStackTrace();
                        // Stepping back lets the next load-more retry the same page; page 0 stays
                        // at 0.
                        if (page > 0) {
                            page--;
                        }
                        hideLoading();
                        setLoading(false);
                        setRefreshing(false);
                    }
                });
    }

    public NsRefreshLayout.NsRefreshLayoutListener getRefreshListener() {
        return refreshListener;
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    public boolean isLoading() {
        return loading;
    }

    public float getBalance() {
        return balance;
    }

    public void setBalance(float balance) {
        this.balance = balance;
        notifyPropertyChanged(3);
    }

    public void setRefreshing(boolean refreshing) {
        this.refreshing = refreshing;
        notifyPropertyChanged(33);
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
        notifyPropertyChanged(43);
    }

    /**
     * Each call makes a new adapter and keeps only the latest in the field, which is the one
     * loadRecords fills.
     */
    public RecyclerView.Adapter getAdapter() {
        adapter = new WalletAdapter(activity, this);
        return adapter;
    }

    public static class WalletAdapter extends BindingListAdapter<WalletSummary.MoneyRecord,
            WalletRecordHolder> {
        public WalletAdapter(Context context, BaseListAdapter.ItemIntentListener intentListener) {
            super(context, intentListener);
        }

        @Override
        public WalletRecordHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            MoneyRecordBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context),
                    R.layout.activity_wallet_main_record_item, parent, false);
            return new WalletRecordHolder(binding, getListener());
        }
    }

    /**
     * Row taps are received here and do nothing.
     */
    @Override
    public void launch(View view, Intent action, BaseListAdapter.ClickHolder holder) {

    }


    public static class WalletRecordHolder extends
            BindingListAdapter.BindingHolder<WalletSummary.MoneyRecord, MoneyRecordBinding> {

        public WalletRecordHolder(MoneyRecordBinding binding, BaseListAdapter.ItemIntentListener listener) {
            super(binding, listener);
        }

        /**
         * Wallet rows build no intent.
         */
        @Override
        protected Intent createIntent() {
            return null;
        }

        @Override
        public void bindItem(WalletSummary.MoneyRecord item) {
            binding.setRecord(item);
        }
    }
}
