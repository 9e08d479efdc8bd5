/*
 * Shows a paged list of orders of one package type, ten per page, and lets a row start payment.
 * loadOrders requests the page in pageIndex and either replaces or extends the adapter list.
 * onCreate and pull-to-refresh start from page 0, and load-more advances while pages remain. A
 * row's pay button hands a PayActivity intent to the holder's launcher, while this view model's
 * launch starts intents with request code 1001. A RESULT_OK answer to that code reloads the first
 * page.
 */
package com.lantevik.app.measurecontrol.ui.viewmodel;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.lantevik.app.measurecontrol.R;
import com.lantevik.app.measurecontrol.adapter3.BaseListAdapter;
import com.lantevik.app.measurecontrol.adapter3.BindingListAdapter;
import com.lantevik.app.measurecontrol.databinding.OrderItemBinding;
import com.lantevik.app.measurecontrol.network.response.OrderListResponse;
import com.lantevik.app.measurecontrol.network.ApiClient;
import com.lantevik.app.measurecontrol.api.OrderService;
import com.lantevik.app.measurecontrol.ui.m.Order;
import com.lantevik.app.measurecontrol.ui.m.PackageType;
import com.lantevik.app.measurecontrol.ui.m.Page;
import com.lantevik.app.measurecontrol.ui.v.PayActivity;
import com.xlf.nrl.NsRefreshLayout;

public class OrderListViewModel extends BaseViewModel implements BaseListAdapter.ItemIntentListener {
    private OrderService orderApi;
    private int pageIndex = 0;
    private OrderListAdapter adapter;
    private boolean loading = false;
    private int totalPage;
    /**
     * Fixed at construction and sent with every request, so one instance lists a single package
     * type.
     */
    private final PackageType packageType;
    private boolean refreshing = false;

    public OrderListViewModel(Fragment fragment, PackageType packageType) {
        super(fragment);

        this.packageType = packageType;
        orderApi = ApiClient.createService(OrderService.class);
    }

    private void loadOrders() {
        // The page captured at request time decides between replacing and appending, whatever
        // happens to pageIndex later.
        final int requestPage = pageIndex;
        orderApi.listOrders(packageType,
                pageIndex, 10)
                .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new io.reactivex.rxjava3.core.Observer<OrderListResponse>() {
                    @Override
                    public void onNext(OrderListResponse value) {
                        hideLoading();
                        setLoading(false);
                        setRefreshing(false);

                        Page<Order> data = value.getData();
                        // The page count from the server bounds load-more; it stays 0 until the
                        // first successful response.
                        totalPage = data.getPageCount();
                        if (requestPage == 0) {
                            adapter.setItems(data.getList());
                        } else {
                            adapter.addAll(data.getList());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        // Steps back the page that onLoadMore advanced, so the next load-more asks
                        // for the failed page again; page 0 is left as it is.
                        if (pageIndex > 0) {
                            pageIndex--;
                        }
                        hideLoading();
                        setLoading(false);
                        setRefreshing(false);
                    }

                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onSubscribe(io.reactivex.rxjava3.disposables.Disposable disposable) {
                    }
                });
    }

    private final NsRefreshLayout.NsRefreshLayoutListener refreshListener = new NsRefreshLayout.NsRefreshLayoutListener() {
        @Override
        public void onRefresh() {
            pageIndex = 0;
            loadOrders();
        }

        @Override
        public void onLoadMore() {
            // Pages are zero-based. With a page count of 2, only page 1 can follow page 0, and the
            // next attempt shows the no-more message.
            if (pageIndex < totalPage - 1) {
                pageIndex++;
                loadOrders();
            } else {
                showShortToast(activity.getResources().getString(R.string.no_more));
                setRefreshing(false);
            }
        }
    };

    public RecyclerView.Adapter createAdapter() {
        adapter = new OrderListAdapter(activity, this);
        return adapter;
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

    public void setRefreshing(boolean refreshing) {
        this.refreshing = refreshing;
        notifyPropertyChanged(33);
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
        notifyPropertyChanged(43);
    }

    @Override
    public void launch(View v, Intent intent, BaseListAdapter.ClickHolder holder) {
        // Every launch uses 1001 so that onActivityResult can recognise the answer.
        startIntentForResult(intent, 1001);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 1001) {
            // A RESULT_OK answer reloads from page 0 so the list reflects the change.
            if (resultCode == Activity.RESULT_OK) {
                pageIndex = 0;
                loadOrders();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        refreshListener.onRefresh();
    }

    public static class OrderListAdapter extends BindingListAdapter<Order, OrderHolder> {

        public OrderListAdapter(Context context, BaseListAdapter.ItemIntentListener listener) {
            super(context, listener);
        }

        @Override
        public OrderHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            OrderItemBinding binding = DataBindingUtil.inflate(
                    LayoutInflater.from(context), R.layout.fragment_order_list_item, parent, false);
            return new OrderHolder(binding, getListener());
        }
    }

    public static class OrderHolder extends BindingListAdapter.BindingHolder<Order, OrderItemBinding> {

        public OrderHolder(OrderItemBinding binding, BaseListAdapter.ItemIntentListener listener) {
            super(binding, listener);
        }

        @Override
        protected Intent createIntent() {
            // Rows produce no intent here; the only navigation from a row is onPayClick.
            return null;
        }

        @Override
        public void bindItem(Order item) {
            binding.setOrder(item);
            // The holder is bound as the handler so that the layout's pay button can call
            // onPayClick.
            binding.setHandler(this);
        }

        public void onPayClick(View view) {
            // The order id travels as the orderId extra. The intent goes to the launcher held by
            // the base holder rather than being started here.
            intentLauncher.launch(view,
                    new Intent(view.getContext(), PayActivity.class)
                            .putExtra("orderId", binding.getOrder().getId()),
                    this
            );
        }
    }
}
