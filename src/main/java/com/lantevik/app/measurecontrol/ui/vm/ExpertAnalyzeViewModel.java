/*
 * Shows a paged list of expert analyses for the first user record stored in Realm, loading ten
 * items per page from ExpertService with both filters fixed at "0". The refresh listener resets or
 * advances the shared page counter and calls sync, which applies the response on the main thread:
 * page 0 replaces the list and later pages append to it. Tapping an item opens
 * AnalyzeDetailActivity for a result, and a RESULT_OK return reloads from the first page. The
 * adapter field is set only by getAdapter, so that call must happen before the first response
 * arrives.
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
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.lantevik.app.measurecontrol.AbstractActivity;
import com.lantevik.app.measurecontrol.R;
import com.lantevik.app.measurecontrol.component.AbstractAdapter;
import com.lantevik.app.measurecontrol.component.AbstractBindingAdapter;
import com.lantevik.app.measurecontrol.databinding.ExpertAnalyzeListItemBinding;
import com.lantevik.app.measurecontrol.network.Services;
import com.lantevik.app.measurecontrol.network.response.ExpertAnalyzeListResponse2;
import com.lantevik.app.measurecontrol.network.services.ExpertService;
import com.lantevik.app.measurecontrol.ui.m.ExpertAnalyze2;
import com.lantevik.app.measurecontrol.ui.m.UserInfoModel;
import com.lantevik.app.measurecontrol.ui.v.AnalyzeDetailActivity;
import com.xlf.nrl.NsRefreshLayout;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;
import io.realm.Realm;

public class ExpertAnalyzeViewModel extends BaseViewModel implements AbstractAdapter.onItemActionListener {
    /**
     * Total page count from the latest response. onLoadMore compares against it, and it stays 0
     * until a response arrives.
     */
    private int pageCount;
    /**
     * Zero-based index of the most recently requested page, shared by the refresh listener, sync
     * and its error handler.
     */
    private int page = 0;
    @Bindable
    private boolean refreshing = false;
    @Bindable
    private boolean loadMoring = false;
    private ExpertAnalyzeListAdapter adapter;

    private final ExpertService service = Services.get2(ExpertService.class);

    public boolean isRefreshing() {
        return refreshing;
    }

    public void setRefreshing(boolean refreshing) {
        this.refreshing = refreshing;
        // Notifies data binding observers so views bound to this flag update. setLoadMoring does
        // the same with its own id.
        notifyPropertyChanged(46);
    }

    public boolean isLoadMoring() {
        return loadMoring;
    }

    public void setLoadMoring(boolean loadMoring) {
        this.loadMoring = loadMoring;
        notifyPropertyChanged(35);
    }

    public ExpertAnalyzeViewModel(AbstractActivity activity) {
        super(activity);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 1001 matches the request code used in onClick, so only a successful return from the
        // detail screen triggers a reload from page 0.
        if (requestCode == 1001 && resultCode == Activity.RESULT_OK) {
            page = 0;
            sync();
        }
    }

    private void sync() {
        // Reads the first UserInfoModel and copies it out of Realm so its id stays readable after
        // the instance is closed. With no stored user, nothing is requested and no progress is
        // shown.
        final Realm realm = Realm.getDefaultInstance();
        final UserInfoModel managed = realm.where(UserInfoModel.class).findFirst();
        final UserInfoModel model = managed == null ? null : realm.copyFromRealm(managed);
        realm.close();
        if (model == null) return;

        showProgress();
        // Captured so the response is applied by the page it was requested for, even if page
        // changes before it arrives.
        final int requestPage = page;

        service.listAnalyze2(model.getId(), "0", "0", page, 10)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ExpertAnalyzeListResponse2>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ExpertAnalyzeListResponse2 response) {
                        hideProgress();
                        setRefreshing(false);
                        setLoadMoring(false);
                        // Each successful response overwrites pageCount, which bounds later
                        // load-more calls.
                        pageCount = response.getTotalPage();

                        if (requestPage == 0) {
                            adapter.refresh(response.getData());
                        } else {
                            adapter.append(response.getData());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        // Undoes the increment from onLoadMore so the next load-more retries the
                        // same page; for example, a failed page 2 drops back to 1, while page 0
                        // stays 0.
                        if (page > 0) page--;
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
            // With pageCount 3, pages 0, 1 and 2 exist. From page 1 it loads page 2, but at page 2
            // the check 2 < 2 fails, so a toast shows and the load-more flag is cleared.
            if (page < pageCount - 1) {
                page++;
                sync();
            } else {
                toast(R.string.no_more);
                setLoadMoring(false);
            }
        }
    };

    public NsRefreshLayout.NsRefreshLayoutListener getRefreshListener() {
        return refreshLayoutListener;
    }

    public RecyclerView.Adapter getAdapter() {
        // Creates a new adapter on every call and keeps it, so sync writes into whichever adapter
        // was returned last.
        return adapter = new ExpertAnalyzeListAdapter(mContext, this);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Starts the first load from page 0 as soon as the screen is created.
        refreshLayoutListener.onRefresh();
    }


    public static class ExpertAnalyzeListAdapter extends AbstractBindingAdapter<ExpertAnalyze2, ViewHolder> {
        public ExpertAnalyzeListAdapter(Context ctx, AbstractAdapter.onItemActionListener onItemActionListener) {
            super(ctx, onItemActionListener);
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            ExpertAnalyzeListItemBinding binding = DataBindingUtil
                    .inflate(LayoutInflater.from(mContext), R.layout.expert_analyze_list_item, parent, false);
            return new ViewHolder(parent.getContext(), binding, getOnItemActionListener());
        }
    }

    public static class ViewHolder extends AbstractBindingAdapter.BindViewHolder<ExpertAnalyze2, ExpertAnalyzeListItemBinding> {
        private Context ctx;
        private ExpertAnalyze2 item;

        public ViewHolder(Context ctx, ExpertAnalyzeListItemBinding binding, AbstractAdapter.onItemActionListener actionListener) {
            super(binding, actionListener);
            this.ctx = ctx;
        }

        @Override
        public void bind(ExpertAnalyze2 data) {
            // Keeps the bound item so getStatusText and getItemClickIntent read this row's current
            // data.
            item = data;
            binding.setModel(item);
            binding.setHolder(this);
        }

        public String getStatusText() {
            return item.getStatus();
        }

        @Override
        protected Intent getItemClickIntent() {
            // Passes the item's id and a fixed type "0" to the detail screen.
            return new Intent(itemView.getContext(), AnalyzeDetailActivity.class)
                    .putExtra("id", item.getId())
                    .putExtra("type", "0");
        }
    }

    @Override
    public void onClick(View v, Intent data, AbstractAdapter.BaseViewHolder holder) {
        // Opens the intent built by the holder with request code 1001, which onActivityResult
        // checks.
        startActivityForResult(data, 1001);
    }
}
