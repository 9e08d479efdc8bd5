/*
 * Loads the wallet summary page by page and shows its money records in a pull-to-refresh list. The
 * refresh listener resets page to 0 or advances it, then calls sync, which requests ten records
 * for that page. The response sets the balance and pageCount, and either replaces or extends the
 * adapter's records. onCreate triggers the first refresh, and results go to the adapter built by
 * getAdapter, so that adapter must exist before the first response arrives.
 */
package com.lantevik.app.measurecontrol.ui.vm;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.lantevik.app.measurecontrol.AbstractActivity;
import com.lantevik.app.measurecontrol.R;
import com.lantevik.app.measurecontrol.component.AbstractAdapter;
import com.lantevik.app.measurecontrol.component.AbstractBindingAdapter;
import com.lantevik.app.measurecontrol.databinding.ActivityWalletMainRecordItemBinding;
import com.lantevik.app.measurecontrol.network.Services;
import com.lantevik.app.measurecontrol.network.response.WalletSummaryResponse;
import com.lantevik.app.measurecontrol.network.services.WalletService;
import com.lantevik.app.measurecontrol.ui.m.WalletSummary;
import com.xlf.nrl.NsRefreshLayout;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.functions.Consumer;

public class WalletMainViewModel extends BaseViewModel implements AbstractAdapter.onItemActionListener {
    private RecordAdapter recordAdapter;
    /**
     * Zero-based index of the page last requested; onLoadMore advances it and a failed request
     * moves it back.
     */
    private int page = 0;
    /**
     * Page total from the last successful response. It is 0 before any response, which makes
     * onLoadMore report that there is no more.
     */
    private int pageCount;
    @Bindable
    private float balance;
    @Bindable
    private boolean refreshing = false;
    @Bindable
    private boolean loadMoring = false;

    public float getBalance() {
        return balance;
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    public void setRefreshing(boolean refreshing) {
        this.refreshing = refreshing;
        notifyPropertyChanged(46);
    }

    public boolean isLoadMoring() {
        return loadMoring;
    }

    public void setLoadMoring(boolean loadMoring) {
        this.loadMoring = loadMoring;
        notifyPropertyChanged(35);
    }

    public void setBalance(float balance) {
        this.balance = balance;
        notifyPropertyChanged(3);
    }

    public WalletMainViewModel(AbstractActivity context) {
        super(context);
    }
    /**
     * Created when the instance is built, after super(context) returns.
     */
    private WalletService service = Services.get(WalletService.class);
    private void sync () {
        showProgress();
        // Captured now so that the response handler chooses between refresh and append by the page
        // this request asked for, even if page changes before the response returns.
        final int requestPage = page;
        service.summary(page, 10).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<WalletSummaryResponse>() {
                    @Override
                    public void accept(WalletSummaryResponse summary) {
                        hideProgress();
                        // Both indicators are cleared, whichever gesture started the load.
                        setRefreshing(false);
                        setLoadMoring(false);
                        WalletSummary walletSummary = summary.getData();
                        setBalance(walletSummary.getBalance());
                        pageCount = walletSummary.getPageCount();
                        // Page 0 replaces the list, so a pull to refresh drops any appended pages;
                        // every later page is appended.
                        if (requestPage == 0) {
                            recordAdapter.refresh(walletSummary.getList());
                        } else {
                            recordAdapter.append(walletSummary.getList());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        throwable.printStackTrace();
                        // Undoes the increment from onLoadMore, so the next load-more asks for the
                        // same page again; a failed refresh leaves page at 0.
                        if (page > 0) {
                            page--;
                        }
                        hideProgress();
                        setRefreshing(false);
                        setLoadMoring(false);
                    }
                });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Calls the listener directly to load page 0 when the screen is created.
        refreshLayoutListener.onRefresh();
    }

    public RecyclerView.Adapter getAdapter () {
        // Each call makes a new adapter and keeps it as the one sync writes to, so results go only
        // to the latest adapter handed out.
        return recordAdapter = new RecordAdapter(mContext, this);
    }

    private final NsRefreshLayout.NsRefreshLayoutListener refreshLayoutListener = new NsRefreshLayout.NsRefreshLayoutListener() {
        @Override
        public void onRefresh() {
            page = 0;
            sync();
        }

        @Override
        public void onLoadMore() {
            // Example: pageCount 3 means pages 0 to 2. At page 2 the check 2 < 2 fails, so the
            // no-more toast shows and the load-more indicator is cleared without a request.
            if (page < pageCount - 1) {
                page++;
                sync();
            } else {
                toast(R.string.no_more);
                setLoadMoring(false);
            }
        }
    };

    public NsRefreshLayout.NsRefreshLayoutListener getRefreshListener () {
        return refreshLayoutListener;
    }

    /**
     * Row clicks do nothing here.
     */
    @Override
    public void onClick(View view, Intent intent, AbstractAdapter.BaseViewHolder viewHolder) {

    }

    public static class ViewHolder extends AbstractBindingAdapter.BindViewHolder<WalletSummary.MoneyRecord, ActivityWalletMainRecordItemBinding>
    {
        public ViewHolder(ActivityWalletMainRecordItemBinding binding,
                          AbstractAdapter.onItemActionListener onItemActionListener) {
            super(binding, onItemActionListener);
        }

        @Override
        public void bind(WalletSummary.MoneyRecord data) {
            binding.setModel(data);
        }

        /**
         * No intent is supplied, so item clicks start nothing.
         */
        @Override
        protected Intent getItemClickIntent() {
            return null;
        }
    }

    public static class RecordAdapter extends AbstractBindingAdapter<WalletSummary.MoneyRecord, ViewHolder>
    {
        public RecordAdapter(Context context, AbstractAdapter.onItemActionListener onItemActionListener) {
            super(context, onItemActionListener);
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
            // Inflated with attachToRoot false, because RecyclerView adds the row view itself.
            ActivityWalletMainRecordItemBinding binding =
                    DataBindingUtil.inflate(LayoutInflater.from(mContext), R.layout.activity_wallet_main_record_item, parent, false);
            return new ViewHolder(binding, getOnItemActionListener());
        }
    }
}
