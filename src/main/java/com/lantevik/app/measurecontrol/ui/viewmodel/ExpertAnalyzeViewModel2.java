/*
 * Shows a paged list of expert analyses for the signed-in user and opens a detail screen for a
 * tapped row. A radio group switches the list between two kinds of analysis. Every load goes
 * through loadData, which reads the stored user, requests one page of ten, and then either
 * replaces or extends the adapter's list. A tab switch, pull-to-refresh, onCreate and a RESULT_OK
 * return from the detail screen all reset pageIndex to 0 first, while load-more advances it.
 * pageIndex, totalPage and analyzeType are shared by the UI callbacks and by the response handler,
 * which is observed on the main thread.
 */
package com.lantevik.app.measurecontrol.ui.viewmodel;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.lantevik.app.measurecontrol.BaseActivity;
import com.lantevik.app.measurecontrol.R;
import com.lantevik.app.measurecontrol.SessionStore;
import com.lantevik.app.measurecontrol.adapter3.BaseListAdapter;
import com.lantevik.app.measurecontrol.adapter3.BindingListAdapter;
import com.lantevik.app.measurecontrol.databinding.ExpertAnalyzeBinding2;
import com.lantevik.app.measurecontrol.network.response.ExpertAnalyzeListResponse2;
import com.lantevik.app.measurecontrol.network.ApiClient;
import com.lantevik.app.measurecontrol.api.ExpertService;
import com.lantevik.app.measurecontrol.ui.m.ExpertAnalyze2;
import com.lantevik.app.measurecontrol.ui.m.UserInfoModel;
import com.lantevik.app.measurecontrol.ui.v.AnalyzeDetailActivity;
import com.xlf.nrl.NsRefreshLayout;

import io.realm.Realm;

import java.util.List;

public class ExpertAnalyzeViewModel2 extends BaseViewModel implements BaseListAdapter.ItemIntentListener {
    private ExpertService expertAnalyzeApi;
    /**
     * Zero-based index of the last page requested; onError steps it back so that a failed
     * load-more is retried on the next attempt.
     */
    private int pageIndex = 0;
    private ExpertAnalyzeAdapter adapter;
    private boolean loading = false;
    /**
     * Page count from the last successful response; it stays 0 until a response arrives, so before
     * then load-more finds no further page.
     */
    private int totalPage;
    private boolean refreshing = false;

    /**
     * Kind of analysis listed: "0" for the btnMy tab and "1" for btnOther. It is sent with each
     * request and stamped onto every returned item so that the detail screen receives it.
     */
    public String analyzeType = "0";

    public ExpertAnalyzeViewModel2(BaseActivity activity) {
        super(activity);

        expertAnalyzeApi = ApiClient.createAuthService(ExpertService.class);

        final RadioGroup radioGroup = (RadioGroup) this.activity.findViewById(R.id.radiogroup);
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Only the two known buttons change the type and reload; any other id returns
                // without touching the list.
                switch (checkedId) {
                    case R.id.btnMy:
                        analyzeType = "0";
                        break;
                    case R.id.btnOther:
                        analyzeType = "1";
                        break;
                    default:
                        return;
                }
                // A new type starts over at the first page, so its response replaces the list
                // instead of appending to it.
                pageIndex = 0;
                loadData();
            }
        });
    }

    private void loadData() {
        final Realm realm = Realm.getDefaultInstance();
        // The first stored user is copied out of Realm so it stays usable after the instance is
        // closed on the next line. With no stored user nothing is requested and the list keeps its
        // contents.
        final UserInfoModel found = realm.where(UserInfoModel.class).findFirst();
        final UserInfoModel userInfoModel = found == null ? null : realm.copyFromRealm(found);
        realm.close();
        if (userInfoModel == null) return;

        showWaiting();
        // Type and page are captured at request time, because the fields may change before the
        // response arrives.
        final String requestType = analyzeType;
        final int requestPage = pageIndex;

        expertAnalyzeApi.listExpertAnalyzes(userInfoModel.getId(), SessionStore.getExpert(activity), analyzeType, pageIndex, 10)
                .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new io.reactivex.rxjava3.core.Observer<ExpertAnalyzeListResponse2>() {
                    @Override
                    public void onNext(ExpertAnalyzeListResponse2 value) {
                        // A response for a tab the user has already left is dropped, so it cannot
                        // overwrite the list of the tab now shown.
                        if (!requestType.equals(analyzeType)) {
                            hideLoading();
                            return;
                        }
                        hideLoading();
                        setLoading(false);
                        setRefreshing(false);
                        // Each item is tagged with the type it was fetched for; page 0 replaces
                        // the adapter contents and later pages append. adapter comes from
                        // createAdapter, which must have run before a response arrives.
                        totalPage = value.getTotalPage();
                        List<ExpertAnalyze2> data = value.getData();
                        if (requestPage == 0) {
                            for (int i = 0; i < data.size(); i++) {
                                data.get(i).setType(requestType);
                            }
                            adapter.setItems(data);
                        } else {
                            for (int i = 0; i < data.size(); i++) {
                                data.get(i).setType(requestType);
                            }
                            adapter.addAll(data);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        // Undoes the increment made by onLoadMore. After a failure at page 2,
                        // pageIndex returns to 1, and the next load-more asks for page 2 again.
                        if (pageIndex > 0) pageIndex--;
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
            loadData();
        }

        @Override
        public void onLoadMore() {
            // Pages are zero-based. With totalPage 3, pages 1 and 2 can still follow page 0; at
            // pageIndex 2 the check 2 < 2 fails and the user is told there is no more.
            if (pageIndex < totalPage - 1) {
                pageIndex++;
                loadData();
            } else {
                showShortToastRes(R.string.no_more);
                setRefreshing(false);
            }
        }
    };


    public RecyclerView.Adapter createAdapter() {
        adapter = new ExpertAnalyzeAdapter(activity, this);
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
    public void launch(View view, Intent intent, BaseListAdapter.ClickHolder holder) {
        // Request code 1001 ties the detail screen's answer to onActivityResult below.
        startIntentForResult(
                intent,
                1001
        );
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // When the detail screen answers RESULT_OK, the list is reloaded from the first page so
        // changes made there show up.
        if (requestCode == 1001) {
            if (resultCode == Activity.RESULT_OK) {
                pageIndex = 0;
                loadData();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The initial load takes the same path as pull-to-refresh.
        refreshListener.onRefresh();
    }

    public static class ExpertAnalyzeAdapter extends BindingListAdapter<ExpertAnalyze2, ExpertAnalyzeHolder> {

        public ExpertAnalyzeAdapter(Context context, BaseListAdapter.ItemIntentListener listener) {
            super(context, listener);
        }

        @Override
        public ExpertAnalyzeHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            ExpertAnalyzeBinding2 binding = DataBindingUtil.inflate(
                    LayoutInflater.from(context), R.layout.expert_analyze_list_item2, parent, false);

            return new ExpertAnalyzeHolder(parent.getContext(), binding, getListener());
        }
    }

    public static class ExpertAnalyzeHolder extends BindingListAdapter.BindingHolder<ExpertAnalyze2, ExpertAnalyzeBinding2> {

        /**
         * Item last bound to this holder; createIntent reads it, so the holder must have been
         * bound before a click.
         */
        private ExpertAnalyze2 analyze;

        public ExpertAnalyzeHolder(Context context, ExpertAnalyzeBinding2 binding,
                                   BaseListAdapter.ItemIntentListener listener) {
            super(binding, listener);
        }

        @Override
        protected Intent createIntent() {
            // Passes the item's id and the type that loadData stamped on it.
            return new Intent(itemView.getContext(), AnalyzeDetailActivity.class)
                    .putExtra("id", analyze.getId())
                    .putExtra("type", analyze.getType());
        }

        @Override
        public void bindItem(ExpertAnalyze2 item) {
            analyze = item;
            binding.setExpertAnalyze(item);
            // The holder itself is bound as the model so that the layout can call getStatus.
            binding.setModel(this);
        }

        public String getStatus() {
            return analyze.getStatus();
        }
    }
}
