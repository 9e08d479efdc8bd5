/*
 * Shows a paged list of orders for one PackageType, loaded ten per page from OrderService into a
 * RecyclerView with pull-to-refresh and load-more. The refresh listener sets page and calls sync.
 * On the main thread, sync replaces the adapter contents for page 0 or appends for later pages,
 * and takes pageCount from each response. Each row's pay action sends a PayActivity intent
 * carrying the order id through onClick, which starts it with request code 1001. A RESULT_OK
 * return reloads from page 0. onCreate starts the first load, and onNext writes into the adapter
 * that getAdapter created.
 */
package com.lantevik.app.measurecontrol.ui.vm;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.lantevik.app.measurecontrol.R;
import com.lantevik.app.measurecontrol.component.AbstractAdapter;
import com.lantevik.app.measurecontrol.component.AbstractBindingAdapter;
import com.lantevik.app.measurecontrol.databinding.FragmentOrderListItemBinding;
import com.lantevik.app.measurecontrol.network.Services;
import com.lantevik.app.measurecontrol.network.response.OrderListResponse;
import com.lantevik.app.measurecontrol.network.services.OrderService;
import com.lantevik.app.measurecontrol.ui.m.Order;
import com.lantevik.app.measurecontrol.ui.m.PackageType;
import com.lantevik.app.measurecontrol.ui.m.Page;
import com.lantevik.app.measurecontrol.ui.v.PayActivity;
import com.xlf.nrl.NsRefreshLayout;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;

public class OrderListViewModel extends BaseViewModel implements AbstractAdapter.onItemActionListener {
    /**
     * Sent with every list request to select which orders are fetched.
     */
    private final PackageType packageType;
    private final OrderService service;

    /**
     * Total pages reported by the latest response; e.g. with pageCount 3, load-more from page 1
     * fetches page 2, and from page 2 it shows the no_more toast.
     */
    private int pageCount;
    private int page = 0;

    private OrderListAdapter adapter;

    @Bindable
    private boolean refreshing = false;

    @Bindable
    private boolean loadMoring = false;

    public boolean isRefreshing() {
        return refreshing;
    }

    /**
     * Each setter stores its value and then notifies data binding so that bound views re-read the
     * getter.
     */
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
    public OrderListViewModel(Fragment fragment, PackageType packageType) {
        super(fragment);
        this.packageType = packageType;
        this.service = Services.get(OrderService.class);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 1001 is the request code onClick uses for PayActivity. The reload starts again from
        // page 0.
        if (requestCode == 1001 && resultCode == Activity.RESULT_OK) {
            refreshLayoutListener.onRefresh();
        }
    }

    private void sync() {
        // Captured when the request is made, so the response is applied as a refresh or an append
        // for the page it asked for even if page changes first, e.g. a refresh during a load-more.
        final int requestPage = page;
        service.list(packageType, page, 10)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<OrderListResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(OrderListResponse orderListResponse) {
                        // Both indicators are cleared whichever listener action started the
                        // request.
                        hideProgress();
                        setRefreshing(false);
                        setLoadMoring(false);
                        Page<Order> pages = orderListResponse.getData();

                        // Updated from every response, including appended pages, so later
                        // load-more checks use the latest count.
                        pageCount = pages.getPageCount();
                        if (requestPage == 0) {
                            adapter.refresh(pages.getList());
                        } else {
                            adapter.append(pages.getList());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();

                        // A failed load-more steps page back, so the next load-more asks for the
                        // same page again; page 0 stays at 0.
                        if (page > 0) {
                            --page;
                        }
                        hideProgress();
                        setRefreshing(false);
                        setLoadMoring(false);
                    }

                    @Override
                    public void onComplete() {

                    }

                });
    }

    private final NsRefreshLayout.NsRefreshLayoutListener refreshLayoutListener = new NsRefreshLayout.NsRefreshLayoutListener() {
        @Override
        public void onRefresh() {
            page = 0;
            sync();
        }

        @Override
        public void onLoadMore() {
            if (page < pageCount - 1) {
                ++page;
                sync();
            } else {
                toast(mContext.getResources().getString(R.string.no_more));
                setLoadMoring(false);
            }
        }
    };

    public NsRefreshLayout.NsRefreshLayoutListener getRefreshListener() {
        return refreshLayoutListener;
    }

    /**
     * Only builds and stores the adapter; the first load comes from onCreate, not from this call.
     */
    public RecyclerView.Adapter getAdapter() {
        adapter = new OrderListAdapter(mContext, this);
        return adapter;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Starts the first page-0 load.
        refreshLayoutListener.onRefresh();
    }

    @Override
    public void onClick(View v, Intent intent, AbstractAdapter.BaseViewHolder holder) {
        // Every click uses request code 1001, the code onActivityResult watches for a reload.
        startActivityForResult(intent, 1001);
    }

    public static class OrderListAdapter extends AbstractBindingAdapter<Order, ViewHolder> {

        public OrderListAdapter(Context context, AbstractAdapter.onItemActionListener listener) {
            super(context, listener);
        }

        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            LayoutInflater layoutInflater = LayoutInflater.from(mContext);
            FragmentOrderListItemBinding binding = DataBindingUtil.inflate(layoutInflater, R.layout.fragment_order_list_item, parent, false);

            return new ViewHolder(binding, getOnItemActionListener());
        }
    }

    /**
     * Binds an order row and also hands the layout this holder, so that it can call onClickPay.
     */
    public static class ViewHolder extends AbstractBindingAdapter.BindViewHolder<Order, FragmentOrderListItemBinding> {

        public ViewHolder(FragmentOrderListItemBinding binding, AbstractAdapter.onItemActionListener listener) {
            super(binding, listener);
        }

        @Override
        public void bind(Order item) {
            binding.setModel(item);
            binding.setHolder(this);
        }

        @Override
        protected Intent getItemClickIntent() {
            // Rows have no whole-row intent; the only navigation from a row goes through
            // onClickPay.
            return null;
        }

        public void onClickPay(View v) {
            // Routes through the view model's onClick, so the payment screen is started with
            // request code 1001 and a successful result refreshes the list.
            mOnItemActionListener.onClick(v, new Intent(v.getContext(), PayActivity.class)
                    .putExtra("orderId", binding.getModel().getId()), this);
        }
    }
}
