/*
 * Shows the account's package summary: a validity line and a paged list of package records from
 * PackageService, ten per page. onCreate loads the first page through the same refresh listener
 * the refresh layout uses, and onLoadMore advances pageIndex while pages remain. Each response
 * sets the expiry flag and validity text, then replaces or appends rows in PackageRecordAdapter.
 * Tapping a row does nothing.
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
import com.lantevik.app.measurecontrol.adapter3.BaseListAdapter.ClickHolder;
import com.lantevik.app.measurecontrol.adapter3.BaseListAdapter.ItemIntentListener;
import com.lantevik.app.measurecontrol.adapter3.BindingListAdapter;
import com.lantevik.app.measurecontrol.network.ApiClient;
import com.lantevik.app.measurecontrol.api.PackageService;
import com.lantevik.app.measurecontrol.databinding.PackageItemBinding;
import com.lantevik.app.measurecontrol.network.response.PackageSummaryResponse;
import com.lantevik.app.measurecontrol.ui.m.PackageSummary;
import com.xlf.nrl.NsRefreshLayout;

public class PackageMainPresenter extends BaseViewModel implements ItemIntentListener {

    public PackageMainPresenter(BaseActivity activity) {
        super(activity);
    }

    private int pageIndex = 0;
    private int pageCount;
    private boolean expires;
    private String validityText;
    private boolean loading = false;
    private boolean loadingMore = false;

    /**
     * Null until createAdapter runs. Because loadPage's success callback writes to it,
     * createAdapter must be called before the first response arrives.
     */
    private PackageRecordAdapter adapter;

    private PackageService packageApi = ApiClient.createService(PackageService.class);

    /**
     * Row taps are ignored.
     */
    @Override
    public void launch(View view, Intent intent, ClickHolder holder) {

    }

    /**
     * Each call builds a new adapter and replaces the field, so later responses go to the most
     * recent adapter.
     */
    public RecyclerView.Adapter createAdapter() {
        adapter = new PackageRecordAdapter(activity, this);
        return adapter;
    }

    public String getValidityText() {
        return validityText;
    }

    public void setValidityText(String validityText) {
        this.validityText = validityText;
        notifyPropertyChanged(28);
    }

    public boolean isLoadingMore() {
        return loadingMore;
    }

    public void setLoadingMore(boolean loadingMore) {
        this.loadingMore = loadingMore;
        notifyPropertyChanged(33);
    }

    public boolean isLoading() {
        return loading;
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
        notifyPropertyChanged(43);
    }

    public boolean isExpires() {
        return expires;
    }

    public void setExpires(boolean expires) {
        this.expires = expires;
        notifyPropertyChanged(47);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Starts with the first page: the listener's onRefresh() resets pageIndex to 0 and calls loadPage.
        refreshListener.onRefresh();
    }

    public NsRefreshLayout.NsRefreshLayoutListener getRefreshListener() {
        return refreshListener;
    }

    /**
     * Only resets the index; no request is made.
     */
    public void resetPageIndex() {
        pageIndex = 0;
    }

    public void loadPage() {
        // The waiting dialog is shown for every page, first or later, and both callbacks hide it.
        showWaiting();
        // The page number is captured when the request is made, so the response replaces or
        // appends according to the page it actually asked for.
        final int requestPage = pageIndex;
        packageApi.getPackageSummary(pageIndex, 10)
                .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new io.reactivex.rxjava3.functions.Consumer<PackageSummaryResponse>() {
            @Override
            public void accept(PackageSummaryResponse response) throws Throwable {
                hideLoading();
                setLoading(false);
                setLoadingMore(false);
                PackageSummary data = response.getData();

                // Permanent packages show the forever text and set expires to false. Otherwise the
                // expiry is compared with the current date carried in the response, not with the
                // device clock.
                boolean permanent = data.isPermanent();
                setExpires(!permanent);
                if (permanent) {
                    setValidityText(activity.getString(R.string.forever));
                } else {
                    org.threeten.bp.OffsetDateTime expiryTime = data.getExpiryDate();
                    boolean valid = expiryTime.isAfter(data.getCurrentDate());
                    if (valid) {
                        // An expiry still in the future is shown as a year-month-day string in the
                        // device's time zone, and a past one shows the expired text.
                        org.threeten.bp.format.DateTimeFormatter timeFormatter = org.threeten.bp.format.DateTimeFormatter.ofPattern("yyyy-MM-dd");
                        String timeStr1 = org.threeten.bp.LocalDateTime.ofInstant(expiryTime.toInstant(), org.threeten.bp.ZoneId.systemDefault()).format(timeFormatter);
                        setValidityText(timeStr1);
                    } else {
                        setValidityText(activity.getString(R.string.expired));
                    }
                }

                // Stored for the load-more check in the listener's onLoadMore().
                pageCount = data.getPageCount();

                if (requestPage == 0) {
                    adapter.setItems(data.getList());
                } else {
                    adapter.addAll(data.getList());
                }
            }
        }, new io.reactivex.rxjava3.functions.Consumer<Throwable>() {
            // Failures are only logged. The dialog and both loading flags are cleared so the
            // loading indicators end.
            @Override
            public void accept(Throwable e) throws Throwable {
                e.printStackTrace();
                hideLoading();
                setLoading(false);
                setLoadingMore(false);
            }
        });
    }

    private final NsRefreshLayout.NsRefreshLayoutListener refreshListener = new NsRefreshLayout.NsRefreshLayoutListener() {
        @Override
        public void onRefresh() {
            pageIndex = 0;
            loadPage();
        }

        @Override
        public void onLoadMore() {
            // Pages run from 0 to pageCount - 1. With pageCount 2, index 0 loads page 1, and at
            // index 1 the no-more toast is shown.
            if (pageIndex < pageCount - 1) {
                pageIndex++;
                loadPage();
            } else {
                showShortToast(activity.getResources().getString(R.string.no_more));
                setLoadingMore(false);
            }
        }
    };

    public static class PackageRecordAdapter extends BindingListAdapter<PackageSummary.Package, PackageRecordViewHolder> {

        public PackageRecordAdapter(Context context, ItemIntentListener listener) {
            super(context, listener);
        }

        @Override
        public PackageRecordViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            PackageItemBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context),
                    R.layout.activity_package_main_record_item,
                    parent, false);
            return new PackageRecordViewHolder(binding, getListener());
        }
    }

    /**
     * Binds one package record into a row. Its createIntent returns null, and the presenter's
     * launch ignores its arguments.
     */
    public static class PackageRecordViewHolder extends
            BindingListAdapter.BindingHolder<PackageSummary.Package, PackageItemBinding> {
        public PackageRecordViewHolder(PackageItemBinding binding,
                                       ItemIntentListener listener) {
            super(binding, listener);
        }

        @Override
        protected Intent createIntent() {
            return null;
        }

        @Override
        public void bindItem(PackageSummary.Package item) {
            binding.setPackage(item);
        }
    }
}
