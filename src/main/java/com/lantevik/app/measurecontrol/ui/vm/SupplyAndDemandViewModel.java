/*
 * Drives a paged list of supply-and-demand posts shown through a data-bound RecyclerView.
 * Pull-to-refresh resets the page to 0 and load-more advances it until the server-reported page
 * count is reached; both then call sync, which requests 20 items for that page. The list is the
 * user's own posts when the launching intent carries "isfrommy" true, and the general list
 * otherwise. A page-0 response replaces the adapter contents, a later page is appended, and every
 * response or error clears the refreshing and load-more flags. Tapping a row opens a detail screen
 * for result, and a RESULT_OK return reloads from page 0. getAdapter must run before the first
 * response arrives, because sync's callbacks write into the adapter field it sets.
 */
package com.lantevik.app.measurecontrol.ui.vm;

import android.app.Activity;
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
import com.lantevik.app.measurecontrol.SessionStore;
import com.lantevik.app.measurecontrol.component.AbstractAdapter;
import com.lantevik.app.measurecontrol.component.AbstractBindingAdapter;
import com.lantevik.app.measurecontrol.databinding.ItemMainMessage1Binding;
import com.lantevik.app.measurecontrol.network.Services;
import com.lantevik.app.measurecontrol.network.response.SupplyAndDemandResponse;
import com.lantevik.app.measurecontrol.network.services.SupplyAndDemandService;
import com.lantevik.app.measurecontrol.ui.m.SupplyAndDemandModel;
import com.lantevik.app.measurecontrol.ui.m.UserInfoModel;
import com.lantevik.app.measurecontrol.ui.v.SupplyAndDemandActivity;
import com.lantevik.app.measurecontrol.ui.v.SupplyAndDemandDetailActivity;
import com.xlf.nrl.NsRefreshLayout;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;
import io.realm.Realm;

import java.util.List;

/**
 * Implements the adapter's item action listener, so row taps built by ViewHolder reach onClick
 * here.
 */
public class SupplyAndDemandViewModel extends BaseViewModel implements AbstractAdapter.onItemActionListener {
    /**
     * Re-read from the launching intent on every sync call.
     */
    public boolean isfrommy;
    /**
     * Zero-based page index of the next request; refresh and a successful detail result reset it
     * to 0.
     */
    private int page = 0;
    /**
     * Total pages from the latest response, 0 before any. Example: with 3 pages, load-more can
     * fetch pages 1 and 2, and at page 2 the check 2 < 2 fails.
     */
    private int pageCount;
    @Bindable
    private boolean refreshing = false;

    @Bindable
    private boolean loadMoring = false;

    private SupplyAndDemandListAdapter adapter;

    private final SupplyAndDemandService service = Services.get2(SupplyAndDemandService.class);

    private final NsRefreshLayout.NsRefreshLayoutListener refreshLayoutListener = new NsRefreshLayout.NsRefreshLayoutListener() {
        @Override
        public void onRefresh() {
            page = 0;
            sync();
        }

        @Override
        public void onLoadMore() {
            // Before any response pageCount is 0, so 0 < -1 is false and the "no more" path runs.
            if (page <pageCount - 1) {
                page++;
                sync();
            } else {
                toast(R.string.no_more);
                // Without this the load-more indicator would stay visible, because no request is
                // sent to clear it.
                setLoadMoring(false);
            }
        }
    };

    public SupplyAndDemandViewModel(AbstractActivity context) {
        super(context);
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    public void setRefreshing(boolean refreshing) {
        this.refreshing = refreshing;
        // Uses the generated binding id so views bound to isRefreshing re-read it.
        notifyPropertyChanged(46);
    }

    public boolean isLoadMoring() {
        return loadMoring;
    }

    public void setLoadMoring(boolean loadMoring) {
        this.loadMoring = loadMoring;
        notifyPropertyChanged(35);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 1001 is the request code onClick starts detail screens with.
        if (requestCode == 1001 && resultCode == Activity.RESULT_OK) {
            page = 0;
            sync();
        }
    }

    private void sync() {
        // Reads the first stored user record and closes the Realm right away; after closing, only
        // the null check uses the result.
        Realm mRealm = Realm.getDefaultInstance();
        final UserInfoModel userInfo = mRealm.where(UserInfoModel.class).findFirst();
        mRealm.close();
        // Without a stored user no request is sent, and the refresh flags are left as they were.
        if (userInfo == null) return;
        // The progress indicator is hidden again in onNext or onError.
        showProgress();
        // Captures the page at send time, because a later refresh or load-more can change page
        // before this response arrives.
        final int requestPage = page;
        isfrommy = mContext.getIntent().getBooleanExtra("isfrommy", false);
        if (isfrommy) {
            // Posts are published under the signed-in phone, so that phone selects the user's own
            // entries.
            service.my_listSupplyAndDemand(SessionStore.getPhone(mContext),page, 20)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<SupplyAndDemandResponse>() {
                        // The Disposable is not kept, so the request is not cancelled when the
                        // screen goes away.
                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onNext(SupplyAndDemandResponse supplyAndDemandResponse) {
                            hideProgress();
                            setRefreshing(false);
                            setLoadMoring(false);

                            // Stored from every response and read by the next onLoadMore.
                            pageCount = supplyAndDemandResponse.getTotalPage();

                            // The page this request was sent for decides between replacing and
                            // appending.
                            if (requestPage == 0) {
                                adapter.refresh(supplyAndDemandResponse.getData());
                            } else {
                                adapter.append(supplyAndDemandResponse.getData());
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            e.printStackTrace();
                            hideProgress();
                            setRefreshing(false);
                            setLoadMoring(false);
                            // Shows the exception message as the user-facing error.
                            toast(e.getMessage());
                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        } else {
            // General listing, 20 items per page, handled the same way as the user's own list.
            service.listSupplyAndDemand(page, 20)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<SupplyAndDemandResponse>() {
                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onNext(SupplyAndDemandResponse supplyAndDemandResponse) {
                            hideProgress();
                            setRefreshing(false);
                            setLoadMoring(false);

                            pageCount = supplyAndDemandResponse.getTotalPage();

                            if (requestPage == 0) {
                                adapter.refresh(supplyAndDemandResponse.getData());
                            } else {
                                adapter.append(supplyAndDemandResponse.getData());
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            e.printStackTrace();
                            hideProgress();
                            setRefreshing(false);
                            setLoadMoring(false);
                            toast(e.getMessage());
                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        }
    }

    public NsRefreshLayout.NsRefreshLayoutListener getRefreshListener() {
        return refreshLayoutListener;
    }

    public RecyclerView.Adapter getAdapter() {
        // Creates a new adapter on each call and keeps only the latest one, which is the adapter
        // sync fills.
        adapter = new SupplyAndDemandViewModel.SupplyAndDemandListAdapter(mContext, this);
        return adapter;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Loads page 0 when the screen is created.
        refreshLayoutListener.onRefresh();
    }
    @Override
    public void onResume() {
        super.onResume();

        // Reloads from page 0 on every resume, including the first resume after onCreate.
        refreshLayoutListener.onRefresh();
    }

    @Override
    public void onClick(View view, Intent intent, AbstractAdapter.BaseViewHolder holder) {
        // Opens the row's intent under 1001, so onActivityResult can reload when the detail screen
        // returns RESULT_OK.
        startActivityForResult(intent,1001);
    }

    public static class SupplyAndDemandListAdapter extends
            AbstractBindingAdapter<SupplyAndDemandModel, SupplyAndDemandViewModel.ViewHolder> {

        public SupplyAndDemandListAdapter(Context context, AbstractAdapter.onItemActionListener onItemActionListener) {
            super(context, onItemActionListener);
        }

        @Override
        public SupplyAndDemandViewModel.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // attachToParent is false because RecyclerView attaches item views itself.
            ItemMainMessage1Binding binding = DataBindingUtil.inflate(LayoutInflater.from(mContext),
                    R.layout.item_main_message1, parent, false);
            return new SupplyAndDemandViewModel.ViewHolder(parent.getContext(),
                    binding, getOnItemActionListener());
        }


    }
    public static class ViewHolder extends AbstractBindingAdapter.BindViewHolder<SupplyAndDemandModel, ItemMainMessage1Binding> {
        private Context ctx;
        private SupplyAndDemandModel item;

        public ViewHolder(Context ctx, ItemMainMessage1Binding binding, AbstractAdapter.onItemActionListener onItemActionListener) {
            super(binding, onItemActionListener);
            this.ctx = ctx;
        }

        @Override
        public void bind(SupplyAndDemandModel item) {
            // Keeps the bound row so getItemClickIntent can read its id, content and phone.
            this.item = item;
            binding.setModel(item);
            binding.setHolder(this);
        }

        @Override
        protected Intent getItemClickIntent() {
            // Casts the item view's context to SupplyAndDemandActivity, so this holder works only
            // inside that activity. It forwards the same "isfrommy" flag that sync reads.
            boolean  isfrommy= ((SupplyAndDemandActivity)(itemView.getContext())).getIntent().getBooleanExtra("isfrommy",false) ;
            return new Intent(itemView.getContext(), SupplyAndDemandDetailActivity.class)
                    .putExtra("isfrommy", isfrommy)
                    .putExtra("mID", item.getId())
                    .putExtra("mContent", item.getContent())
                    .putExtra("mPhone", item.getPhone());
        }
    }
}
