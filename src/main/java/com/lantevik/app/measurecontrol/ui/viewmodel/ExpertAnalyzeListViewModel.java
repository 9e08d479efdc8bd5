/*
 * Backs a paged, pull-to-refresh list of expert analyses for the user stored in Realm. The refresh
 * listener drives paging through currentPage and totalPages and calls loadPage, which requests ten
 * items per page, replacing the list for page 0 and appending later pages. createAdapter must be
 * called before the first load, since the response handler writes into adapter, and onCreate
 * triggers that first refresh. Tapping a row opens its detail screen, and an OK result reloads
 * from page 0.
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
import androidx.recyclerview.widget.RecyclerView;

import com.lantevik.app.measurecontrol.BaseActivity;
import com.lantevik.app.measurecontrol.R;
import com.lantevik.app.measurecontrol.adapter3.BaseListAdapter;
import com.lantevik.app.measurecontrol.adapter3.BaseListAdapter.ClickHolder;
import com.lantevik.app.measurecontrol.adapter3.BaseListAdapter.ItemIntentListener;
import com.lantevik.app.measurecontrol.adapter3.BindingListAdapter;
import com.lantevik.app.measurecontrol.network.ApiClient;
import com.lantevik.app.measurecontrol.api.ExpertService;
import com.lantevik.app.measurecontrol.databinding.ExpertAnalyzeBinding;
import com.lantevik.app.measurecontrol.network.response.ExpertAnalyzeListResponse2;
import com.lantevik.app.measurecontrol.ui.m.ExpertAnalyze2;
import com.lantevik.app.measurecontrol.ui.m.UserInfoModel;
import com.lantevik.app.measurecontrol.ui.v.AnalyzeDetailActivity;
import com.xlf.nrl.NsRefreshLayout;

import io.realm.Realm;

public class ExpertAnalyzeListViewModel extends BaseViewModel implements BaseListAdapter.ItemIntentListener {
	private ExpertAnalyzeAdapter adapter;
	private int currentPage = 0;
	/**
	 * Set from each response and zero before the first one, so load-more before any response shows
	 * the no-more message.
	 */
	private int totalPages;
	private boolean loadingMore = false;
	private boolean refreshing = false;
	private final ExpertService expertApi;

	public ExpertAnalyzeListViewModel(final BaseActivity activity) {
		super(activity);
		this.expertApi = ApiClient.createAuthService(ExpertService.class);
	}

	private final NsRefreshLayout.NsRefreshLayoutListener refreshListener = new NsRefreshLayout.NsRefreshLayoutListener() {
		@Override
		public void onRefresh() {
			// Resets to the first page so the response replaces the list rather than appending to
			// it.
			currentPage = 0;
			loadPage();
		}

		@Override
		public void onLoadMore() {
			// Pages are zero-based: with totalPages 3, load-more advances from page 0 and 1 and
			// stops at page 2.
			if (currentPage < totalPages - 1) {
				++currentPage;
				loadPage();
			} else {
				showShortToastRes(R.string.no_more);
				setRefreshing(false);
			}
		}
	};

	private void loadPage() {
		Realm realm = Realm.getDefaultInstance();
		UserInfoModel userInfoModel = realm.where(UserInfoModel.class).findFirst();
		// With no stored user there is nothing to query, so it returns without showing the waiting
		// indicator.
		if (userInfoModel == null) {
			realm.close();
			return;
		}
		showWaiting();
		// The page is captured so onNext chooses replace or append by the page that was requested,
		// even if currentPage changes before the response arrives.
		final int requestPage = currentPage;
		expertApi.listExpertAnalyzes(userInfoModel.getId(), "0", "0", currentPage, 10)
			.observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
			.subscribe(new io.reactivex.rxjava3.core.Observer<ExpertAnalyzeListResponse2>() {
				@Override
				public void onSubscribe(io.reactivex.rxjava3.disposables.Disposable d) {
				}

				@Override
				public void onError(Throwable e) {
					e.printStackTrace();
					// A failed load-more rolls the counter back so the next attempt requests the
					// same page again; a failed refresh stays at page 0.
					if (currentPage > 0) currentPage--;
					hideLoading();
					setLoadingMore(false);
					setRefreshing(false);
				}

				@Override
				public void onNext(ExpertAnalyzeListResponse2 response) {
					hideLoading();
					setLoadingMore(false);
					setRefreshing(false);
					totalPages = response.getTotalPage();
					if (requestPage == 0) {
						adapter.setItems(response.getData());
					} else {
						adapter.addAll(response.getData());
					}
				}

				@Override
				public void onComplete() {
				}
			});
		realm.close();
	}

	public RecyclerView.Adapter createAdapter() {
		return adapter = new ExpertAnalyzeAdapter(this.activity, this);
	}

	public NsRefreshLayout.NsRefreshLayoutListener getRefreshListener() {
		return refreshListener;
	}

	public boolean isRefreshing() {
		return refreshing;
	}

	public boolean isLoadingMore() {
		return loadingMore;
	}

	public void setRefreshing(boolean refreshing) {
		this.refreshing = refreshing;
		notifyPropertyChanged(33);
	}

	public void setLoadingMore(boolean loadingMore) {
		this.loadingMore = loadingMore;
		notifyPropertyChanged(43);
	}

	@Override
	public void launch(final View v, final Intent intent, final ClickHolder holder) {
		// Request code 1001 is matched in onActivityResult to reload the list after the detail
		// screen returns OK.
		startIntentForResult(intent, 1001);
	}

	@Override
	public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == 1001) {
			if (resultCode == Activity.RESULT_OK) {
				refreshListener.onRefresh();
			}
		}
	}

	@Override
	public void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		refreshListener.onRefresh();
	}

	public static class ExpertAnalyzeAdapter extends BindingListAdapter<ExpertAnalyze2, AnalyzeViewHolder> {
		public ExpertAnalyzeAdapter(final Context context, ItemIntentListener listener) {
			super(context, listener);
		}

		@Override
		public AnalyzeViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
			ExpertAnalyzeBinding binding = DataBindingUtil.inflate(
					LayoutInflater.from(context), R.layout.expert_analyze_list_item, parent, false);
			return new AnalyzeViewHolder(parent.getContext(), binding, getListener());
		}
	}

	public static class AnalyzeViewHolder extends BindingListAdapter.BindingHolder<ExpertAnalyze2, ExpertAnalyzeBinding> {
		private ExpertAnalyze2 analyze;

		public AnalyzeViewHolder(final Context context, final ExpertAnalyzeBinding binding, final ItemIntentListener listener) {
			super(binding, listener);
		}

		@Override
		protected Intent createIntent() {
			// Relies on the item stored by bindItem, and the type extra is always "0".
			return new Intent(itemView.getContext(), AnalyzeDetailActivity.class)
					.putExtra("id", analyze.getId())
					.putExtra("type", "0");
		}

		@Override
		public void bindItem(final ExpertAnalyze2 item) {
			analyze = item;
			binding.setExpertAnalyze(item);
			// The holder itself is bound as the view model so the layout can call
			// getAnalyzeStatus.
			binding.setViewModel(this);
		}

		public String getAnalyzeStatus(){
			return analyze.getStatus();
		}
	}
}
