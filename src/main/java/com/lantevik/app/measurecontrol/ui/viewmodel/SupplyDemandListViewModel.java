/*
 * Lists supply and demand posts in pages of 20, with pull-to-refresh and load-more, and opens a
 * detail screen when a post is tapped. A refresh resets pageIndex to 0, and load-more advances it
 * while it is below totalPages minus one. loadData then chooses between all posts and the
 * signed-in user's own posts, based on the activity's "isfrommy" extra. A page-0 response replaces
 * the adapter items and any later page is appended. createAdapter has to run before a response
 * arrives, because the observers write into the adapter field it sets.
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
import com.lantevik.app.measurecontrol.SessionStore;
import com.lantevik.app.measurecontrol.adapter3.BaseListAdapter;
import com.lantevik.app.measurecontrol.adapter3.BindingListAdapter;
import com.lantevik.app.measurecontrol.databinding.AbstractSupplyDemandBinding;
import com.lantevik.app.measurecontrol.network.ApiClient;
import com.lantevik.app.measurecontrol.api.SupplyDemandService;
import com.lantevik.app.measurecontrol.network.response.SupplyAndDemandResponse;
import com.lantevik.app.measurecontrol.ui.m.SupplyAndDemandModel;
import com.lantevik.app.measurecontrol.ui.m.UserInfoModel;
import com.lantevik.app.measurecontrol.ui.v.SupplyAndDemandActivity;
import com.lantevik.app.measurecontrol.ui.v.SupplyAndDemandDetailActivity;
import com.xlf.nrl.NsRefreshLayout;

import io.realm.Realm;

public class SupplyDemandListViewModel extends BaseViewModel implements BaseListAdapter.ItemIntentListener {

    /**
     * Loading and refreshing are bound properties; every response and every error clears both, so
     * the refresh layout stops its indicators.
     */
    public void setLoading(boolean loading) {
        this.loading = loading;
        notifyPropertyChanged(33);
    }

    public void setRefreshing(boolean refreshing) {
        this.refreshing = refreshing;
        notifyPropertyChanged(43);
    }

    public static class SupplyAndDemandViewHolder extends BindingListAdapter.BindingHolder<SupplyAndDemandModel, AbstractSupplyDemandBinding> {
        private SupplyAndDemandModel model;

        public SupplyAndDemandViewHolder(Context context, AbstractSupplyDemandBinding binding, BaseListAdapter.ItemIntentListener itemIntentListener) {
            super(binding, itemIntentListener);
        }

        @Override
        protected Intent createIntent() {
            // Casts the row's context to SupplyAndDemandActivity to read its "isfrommy" extra,
            // then forwards that flag to the detail screen together with the bound post's id,
            // content and phone.
            boolean isFromMy = ((SupplyAndDemandActivity) itemView.getContext()).getIntent().getBooleanExtra("isfrommy", false);
            return new Intent(itemView.getContext(), SupplyAndDemandDetailActivity.class).
                    putExtra("isfrommy", isFromMy)
                    .putExtra(    "mID", model.getId())
                    .putExtra(    "mContent", model.getContent())
                    .putExtra(    "mPhone", model.getPhone());
        }

        @Override
        public void bindItem(SupplyAndDemandModel item) {
            // The model is kept so that createIntent can read the bound post when the row is
            // clicked.
            model = item;
            binding.setSupplyDemand(item);
            binding.setViewModel(this);
        }
    }


    public static class SupplyAndDemandAdapter extends BindingListAdapter<SupplyAndDemandModel, SupplyAndDemandViewHolder> {
        public SupplyAndDemandAdapter(Context context, BaseListAdapter.ItemIntentListener itemIntentListener) {
            super(context, itemIntentListener);
        }

        @Override
        public SupplyAndDemandViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            AbstractSupplyDemandBinding binding = DataBindingUtil
                    .inflate(LayoutInflater.from(context),
                            R.layout.item_main_message1, parent, false);
            return new SupplyAndDemandViewHolder(parent.getContext(), binding, getListener());
        }
    }

    /**
     * pageIndex is zero-based. totalPages comes from the latest response and is 0 until the first
     * one arrives.
     */
    private int pageIndex = 0;
    private int totalPages;
    private boolean refreshing = false;
    private boolean loading = false;
    public boolean isFromMy;

    private final SupplyDemandService supplyService;

    private SupplyAndDemandAdapter adapter;

    /**
     * onRefresh() reloads from page 0 and onLoadMore() fetches the next page.
     */
    private final NsRefreshLayout.NsRefreshLayoutListener refreshListener = new NsRefreshLayout.NsRefreshLayoutListener() {
        @Override
        public void onRefresh() {
            pageIndex = 0;
            loadData();
        }

        @Override
        public void onLoadMore() {
            // Example: totalPages 3 allows pages 0, 1 and 2. At pageIndex 2 the test 2 < 2 fails,
            // so a "no more" toast shows and the loading flag is cleared without a request.
            if (pageIndex < totalPages - 1) {
                pageIndex++;
                loadData();
            } else {
                showShortToastRes(R.string.no_more);
                setLoading(false);
            }
        }
    };

    public NsRefreshLayout.NsRefreshLayoutListener getRefreshListener() {
        return refreshListener;
    }

    private void loadData() {
        // Realm is opened only to check that a stored user exists and is closed right away.
        // Without a user the method returns before the waiting indicator is shown.
        Realm realm = Realm.getDefaultInstance();
        UserInfoModel userInfoModel = realm.where(UserInfoModel.class).findFirst();
        realm.close();
        if (userInfoModel==null) return;
        showWaiting();
        // The page is captured at request time, so the response decides between replace and append
        // by the page it asked for, even if pageIndex changes in between.
        final int requestPage = pageIndex;
        io.reactivex.rxjava3.core.Observable<SupplyAndDemandResponse> result;
        io.reactivex.rxjava3.core.Observer<SupplyAndDemandResponse> observer;
        // The assignment inside the condition stores the extra in the public isFromMy field and
        // branches on it in the same step.
        if (isFromMy = activity.getIntent().getBooleanExtra("isfrommy", false)){
            // The user's own posts are queried by the signed-in phone they are published under.
            result = supplyService.listSupplyByPhone(SessionStore.getPhone(activity), pageIndex, 20).observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread());
            observer = new io.reactivex.rxjava3.core.Observer<SupplyAndDemandResponse>() {
                @Override
                public void onError(Throwable throwable) {
                    throwable.printStackTrace();
                    hideLoading();
                    setRefreshing(false);
                    setLoading(false);
                    showShortToast(throwable.getMessage());
                }

                @Override
                public void onComplete() {
                }

                @Override
                public void onNext(SupplyAndDemandResponse supplyAndDemandResponse) {
                    hideLoading();
                    setRefreshing(false);
                    setLoading(false);
                    // totalPages is replaced on every response, so the bound checked in onLoadMore() always
                    // matches the last reply.
                    totalPages = supplyAndDemandResponse.getTotalPage();
                    if (requestPage == 0) {
                        adapter.setItems(supplyAndDemandResponse.getData());
                    } else {
                        adapter.addAll(supplyAndDemandResponse.getData());
                    }
                }

                @Override
                public void onSubscribe(io.reactivex.rxjava3.disposables.Disposable d) {
                }
            };
        }else {
            // All posts are requested with the same page size, and the response is handled the
            // same way as for the user's own posts.
            result = supplyService.listSupply(pageIndex, 20).observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread());
            observer = new io.reactivex.rxjava3.core.Observer<SupplyAndDemandResponse>() {
                @Override
                public void onError(Throwable throwable) {
                    throwable.printStackTrace();
                    hideLoading();
                    setRefreshing(false);
                    setLoading(false);
                    showShortToast(throwable.getMessage());
                }

                @Override
                public void onComplete() {
                }

                @Override
                public void onNext(SupplyAndDemandResponse supplyAndDemandResponse) {
                    hideLoading();
                    setRefreshing(false);
                    setLoading(false);
                    totalPages = supplyAndDemandResponse.getTotalPage();
                    if (requestPage == 0) {
                        adapter.setItems(supplyAndDemandResponse.getData());
                    } else {
                        adapter.addAll(supplyAndDemandResponse.getData());
                    }
                }

                @Override
                public void onSubscribe(io.reactivex.rxjava3.disposables.Disposable d) {
                }
            };
        }

        // Subscribing starts the request; the disposable is not kept.
        result.subscribe(observer);
    }

    public boolean isLoading() {
        return loading;
    }

    public boolean isRefreshing() {
        return refreshing;
    }


    public SupplyDemandListViewModel(BaseActivity activity) {
        super(activity);
        supplyService = ApiClient.createAuthService(SupplyDemandService.class);
    }

    public RecyclerView.Adapter createAdapter() {
        adapter = new SupplyAndDemandAdapter(activity, this);
        return adapter;
    }

    @Override
    public void launch(View view, Intent intent, BaseListAdapter.ClickHolder clickHolder) {
        // The intent comes from the clicked holder's createIntent and is started with request code
        // 1001.
        startIntentForResult(intent, 1001);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both onCreate and every onResume reload from page 0, so any pages appended earlier are
        // replaced by a fresh first page.
        refreshListener.onRefresh();
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshListener.onRefresh();
    }
}
