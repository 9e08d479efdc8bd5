/*
 * Drives a screen that pages through experts from ExpertService, lets the user pick one row or
 * leave the choice random, then opens ExpertInputActivity and finishes when that screen returns
 * OK. The pull-to-refresh listener resets or advances the shared page field and calls sync, which
 * requests ten items per page and either replaces or appends rows in the adapter. Row clicks come
 * back through onClick, which moves the adapter's single selection and forces manual mode.
 * getAdapter starts the first load, so page 0 is requested as soon as the binding asks for the
 * adapter.
 */
package com.lantevik.app.measurecontrol.ui.vm;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lantevik.app.measurecontrol.AbstractActivity;
import com.lantevik.app.measurecontrol.R;
import com.lantevik.app.measurecontrol.component.AbstractAdapter;
import com.lantevik.app.measurecontrol.component.AbstractBindingAdapter;
import com.lantevik.app.measurecontrol.databinding.SelectExpertListItemBinding;
import com.lantevik.app.measurecontrol.network.Services;
import com.lantevik.app.measurecontrol.network.call.OnResponsePageCallback;
import com.lantevik.app.measurecontrol.network.response.ExpertListResponse;
import com.lantevik.app.measurecontrol.network.services.ExpertService;
import com.lantevik.app.measurecontrol.ui.m.Expert;
import com.lantevik.app.measurecontrol.ui.v.ExpertInputActivity;
import com.lantevik.app.measurecontrol.util.LogUtils;
import com.xlf.nrl.NsRefreshLayout;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.disposables.Disposable;

import java.util.List;

public class SelectExpertListViewModel extends BaseViewModel implements AbstractAdapter.onItemActionListener {

    /**
     * Request code for the ExpertInputActivity launch; onActivityResult reacts only to results
     * that carry this code.
     */
    private static final int REQUEST_CREATE_ANALYZE = 0x1001;
    private final ExpertListAdapter listAdapter;
    private final String id;
    private final NsRefreshLayout.NsRefreshLayoutListener refreshLayoutListener;
    private final ExpertService service;
    /**
     * Number of pages from the last successful response; it starts at 0, so onLoadMore refuses
     * further pages until a first page has arrived.
     */
    private int pageCount;
    /**
     * Starts as random; onClick and the radio group switch it, and onClickNext reads it to decide
     * whether an expert id is sent.
     */
    @Bindable
    private int selectType = SELECT_TYPE_RANDOM;
    public static final int SELECT_TYPE_RANDOM = 0;
    public static final int SELECT_TYPE_MANUAL = 1;

    /**
     * Mirrors the pull-to-refresh state; cleared when page 0 succeeds or when any request fails.
     */
    @Bindable
    private boolean refreshing = false;

    /**
     * Mirrors the load-more state; cleared when a later page arrives, when a request fails, or
     * when no page is left to load.
     */
    @Bindable
    private boolean loadMoring = false;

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

    public SelectExpertListViewModel(AbstractActivity activity, String id) {
        super(activity);
        this.id = id;
        this.service = Services.get(ExpertService.class);
        listAdapter = new ExpertListAdapter(activity, this);
        // The listener owns paging: both callbacks change the page field before sync reads it.
        refreshLayoutListener = new NsRefreshLayout.NsRefreshLayoutListener() {
            @Override
            public void onRefresh() {
                page = 0;
                sync();
            }

            @Override
            public void onLoadMore() {
                // Advances only while another page exists: with pageCount 3, pages 0 and 1 advance
                // to 1 and 2, and page 2 shows the no-more toast instead.
                if (page < pageCount - 1) {
                    page += 1;
                    sync();
                } else {
                    toast(R.string.no_more);
                    // Clears the load-more indicator here because no request will run to clear it.
                    setLoadMoring(false);
                }
            }
        };
    }

    public NsRefreshLayout.NsRefreshLayoutListener getRefreshListener() {
        return refreshLayoutListener;
    }

    public RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(mContext);
    }

    /**
     * Each call resets to page 0 and reloads, so every call refetches the first page.
     */
    public RecyclerView.Adapter getAdapter() {
        getRefreshListener().onRefresh();
        return listAdapter;
    }

    /**
     * Page index for the next request; written by the refresh listener and rolled back by the
     * error callback.
     */
    private int page = 0;

    public void sync() {
        // Captured before the request so onComplete hides the progress only when this call showed
        // it, even if the page field changes in the meantime.
        final boolean firstPage = page == 0;
        if (firstPage) {
            showProgress();
        }
        // Requests ten experts per page and delivers the callbacks on the main thread, since they
        // touch the adapter and bindable state.
        service.list(page, 10)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new OnResponsePageCallback<Expert, ExpertListResponse>() {
                    @Override
                    protected void onSuccess(List<Expert> data, int page, int pageCount, long pageTotal, int count) {
                        // Uses the page number from the response. Later pages are appended, and
                        // page 0 replaces the whole list.
                        // The fifth argument is the number of pages (the third is the page size).
                        SelectExpertListViewModel.this.pageCount = count;
                        if (page > 0) {
                            setLoadMoring(false);
                            listAdapter.append(data);
                        } else {
                            // Clears the selection before the rows are replaced, because the old
                            // position would otherwise highlight a different expert in the new
                            // list.
                            listAdapter.setSelectPosition(-1);
                            listAdapter.refresh(data);
                            setRefreshing(false);
                        }
                    }

                    @Override
                    protected void onResponseError(int code, String message) {
                        toast(message);
                        setRefreshing(false);
                        setLoadMoring(false);
                        // Here page is the field, not a response value: a failed load-more undoes
                        // the increment from onLoadMore, so the next attempt asks for the same
                        // page again.
                        if (page > 0) {
                            page -= 1;
                        }
                    }

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onComplete() {
                        // Only the first-page call showed progress, so only it hides it.
                        if (firstPage) {
                            hideProgress();
                        }
                    }
                });

    }

    /**
     * Called by the row holders; rowData is ignored and the holder's layout position becomes the
     * single selection.
     */
    @Override
    public void onClick(View view, Intent rowData, AbstractAdapter.BaseViewHolder holder) {
        listAdapter.setSelectPosition(holder.getLayoutPosition());
        // Picking a row implies manual mode; the setter notifies the binding so the radio state
        // follows.
        if (selectType != SELECT_TYPE_MANUAL) {
            setSelectType(SELECT_TYPE_MANUAL);
        }
    }

    public int getSelectType() {
        return selectType;
    }

    public void setSelectType(int selectType) {
        this.selectType = selectType;
        notifyPropertyChanged(48);
    }


    /**
     * Radio group callback; it writes the field directly without notifying, and switching to
     * random also drops the highlighted row.
     */
    public void onSelectTypeChange(RadioGroup group, int checkedId) {
        if (checkedId == R.id.custom) {
            selectType = SELECT_TYPE_MANUAL;
        } else if (checkedId == R.id.random) {
            selectType = SELECT_TYPE_RANDOM;
            listAdapter.setSelectPosition(-1);
        }
    }

    /**
     * In manual mode a selection is required, and both the selected expert's id and this screen's
     * id go to ExpertInputActivity; in random mode only this screen's id is sent.
     */
    public void onClickNext(View v) {
        if (selectType == SELECT_TYPE_MANUAL) {
            if (listAdapter.getSelectPosition() < 0) {
                toast(R.string.choose_expert);
            } else {
                Intent intent = new Intent(mContext, ExpertInputActivity.class);
                LogUtils.d("uu", "expertId = " + listAdapter.getItem(listAdapter.getSelectPosition()).getId());
                intent.putExtra("expertId", listAdapter.getItem(listAdapter.getSelectPosition()).getId());
                startActivityForResult(intent.putExtra("id", this.id), REQUEST_CREATE_ANALYZE);
            }
        } else {
            startActivityForResult(new Intent(mContext, ExpertInputActivity.class)
                    .putExtra("id", this.id), REQUEST_CREATE_ANALYZE);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // An OK result from the input screen is passed up to this activity's caller and this
        // screen finishes.
        if (resultCode == AppCompatActivity.RESULT_OK && requestCode == REQUEST_CREATE_ANALYZE) {
            mContext.setResult(AppCompatActivity.RESULT_OK);
            mContext.finish();
        }
    }


    /**
     * Adapter that tracks one selected row by position, with -1 meaning none.
     */
    public static final class ExpertListAdapter extends AbstractBindingAdapter<Expert, ViewHolder> {
        private int selectPosition = -1;

        public ExpertListAdapter(Context context, AbstractAdapter.onItemActionListener onItemActionListener) {
            super(context, onItemActionListener);
        }

        public int getSelectPosition() {
            return selectPosition;
        }

        /**
         * Rebinds only the newly and previously selected rows, with this adapter as payload;
         * setting the same position again does nothing.
         */
        public void setSelectPosition(int selectPosition) {
            if (this.selectPosition != selectPosition) {
                int tmp = this.selectPosition;
                this.selectPosition = selectPosition;
                notifyItemChanged(selectPosition, this);
                notifyItemChanged(tmp, this);
            }
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            super.onBindViewHolder(holder, position);
            // Drives the item layout's selected state from the stored position on every bind.
            holder.binding.setSelect(position == selectPosition);
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new ViewHolder(
                    DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.select_expert_list_item, parent, false), getOnItemActionListener()
            );
        }
    }

    /**
     * Row holder that binds an Expert into the item layout; its click intent is an empty Intent,
     * and onClick reads only the holder's position.
     */
    public static final class ViewHolder extends AbstractBindingAdapter.BindViewHolder<Expert, SelectExpertListItemBinding> {

        public ViewHolder(SelectExpertListItemBinding selectExpertListItemBinding, AbstractAdapter.onItemActionListener onItemActionListener) {
            super(selectExpertListItemBinding, onItemActionListener);
        }


        @Override
        public void bind(Expert model) {
            this.binding.setModel(model);
        }

        @Override
        protected Intent getItemClickIntent() {
            return new Intent();
        }
    }
}
