/*
 * Loads the package summary from the package service one page of 10 rows at a time and shows it in
 * a pull-to-refresh list. Creation triggers the refresh path, so the first request is for page 0.
 * Refresh resets to page 0, and load-more moves forward while pages remain. Each reply sets the
 * button visibility, the expiry text (forever, a yyyy-MM-dd date in the device zone, or expired)
 * and the page count, then either replaces or appends the adapter rows. The refreshing and
 * load-more flags are cleared on success and on error, so the layout's indicators stop either way.
 */
package com.lantevik.app.measurecontrol.ui.vm;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.lantevik.app.measurecontrol.AbstractActivity;
import com.lantevik.app.measurecontrol.R;
import com.lantevik.app.measurecontrol.component.AbstractAdapter;
import com.lantevik.app.measurecontrol.component.AbstractBindingAdapter;
import com.lantevik.app.measurecontrol.databinding.ActivityPackageMainRecordItemBinding;
import com.lantevik.app.measurecontrol.network.Services;
import com.lantevik.app.measurecontrol.network.response.PackageSummaryResponse;
import com.lantevik.app.measurecontrol.network.services.PackageService;
import com.lantevik.app.measurecontrol.ui.m.PackageSummary;
import com.xlf.nrl.NsRefreshLayout;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.functions.Consumer;

import org.threeten.bp.LocalDateTime;
import org.threeten.bp.OffsetDateTime;
import org.threeten.bp.ZoneId;
import org.threeten.bp.format.DateTimeFormatter;

public class PackageMainViewModel extends BaseViewModel implements AbstractAdapter.onItemActionListener {
    /**
     * Zero-based index of the page to request next; sync reads it, and the refresh listener resets
     * or advances it.
     */
    private int page = 0;

    @Bindable
    private boolean showButton;
    @Bindable
    private String expiryDate;
    @Bindable
    private boolean refreshing = false;
    @Bindable
    private boolean loadMoring = false;
    /**
     * Total pages reported by the last reply; it stays 0 until a reply arrives, so an early
     * load-more only clears its flag.
     */
    private int pageCount;
    /**
     * Set by getAdapter; sync writes into it without a null check, so the view must ask for the
     * adapter before the first reply arrives.
     */
    private RecordAdapter recordAdapter;

    private PackageService service = Services.get(PackageService.class);

    public PackageMainViewModel(AbstractActivity context) {
        super(context);
    }

    public boolean isShowButton() {
        return showButton;
    }

    public void setShowButton(boolean showButton) {
        this.showButton = showButton;
        notifyPropertyChanged(50);
    }

    public String getExpiryDate() {
        return expiryDate;
    }

    public void setExpiryDate(String expiryDate) {
        this.expiryDate = expiryDate;
        notifyPropertyChanged(30);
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

    public void reset(){
        page = 0;
    }
    public void sync() {
        showProgress();
        // The page is captured when the request is sent, so the reply is placed by the page that
        // was actually asked for even if page changes in between.
        final int requestPage = page;

        service.summary(page, 10)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<PackageSummaryResponse>() {
                    @Override
                    public void accept(PackageSummaryResponse response) throws Throwable {
                        hideProgress();
                        setRefreshing(false);
                        setLoadMoring(false);
                        PackageSummary data = response.getData();
                        boolean permanent = data.isPermanent();

                        // Permanent packages hide the button and show the "forever" text; only
                        // non-permanent ones reach the date comparison.
                        setShowButton(!permanent);
                        if(permanent){
                            setExpiryDate(mContext.getString(R.string.forever));
                        }else{
                            OffsetDateTime expiryDate = data.getExpiryDate();
                            // The comparison uses the reply's current date, not the device clock;
                            // an expiry equal to that date counts as expired.
                            if(expiryDate.isAfter(data.getCurrentDate())){
                                DateTimeFormatter formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd");
                                // The instant is moved to the device's default zone before
                                // formatting, so near midnight the shown day can differ from the
                                // day in the reply's offset.
                                LocalDateTime date = LocalDateTime.ofInstant(expiryDate.toInstant(), ZoneId.systemDefault());
                                setExpiryDate(date.format(formatter));
                            }else{
                                setExpiryDate(mContext.getString(R.string.expired));
                            }
                        }

                        pageCount = data.getPageCount();

                        // Page 0 replaces the rows and any later page appends; for example, a
                        // reply for page 2 adds to the rows of pages 0 and 1.
                        if(requestPage == 0) recordAdapter.refresh(data.getList());
                        else recordAdapter.append(data.getList());
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Throwable {
                        throwable.printStackTrace();
                        hideProgress();
                        setRefreshing(false);
                        setLoadMoring(false);
                    }
                });
    }

    private final NsRefreshLayout.NsRefreshLayoutListener refreshLayoutListener = new NsRefreshLayout.NsRefreshLayoutListener() {
        @Override
        public void onRefresh() {
            // Going back to page 0 makes the following sync replace the list instead of appending
            // to it.
            page = 0;
            sync();
        }

        @Override
        public void onLoadMore() {
            // Load more advances only while a page after page exists (pages count from 0, so the
            // last is pageCount - 1); otherwise the flag is cleared here, because no request will
            // run to clear it.
            if(page < pageCount - 1){
                // The page is advanced before sync because sync reads the field; with pageCount 3,
                // page 1 becomes 2, and at page 2 the no-more branch runs.
                ++page;
                sync();
            }else{
                toast(mContext.getResources().getString(R.string.no_more));
                setLoadMoring(false);
            }
        }
    };

    @Override
    public void onCreate(Bundle extras) {
        super.onCreate(extras);
        // The first load goes through the refresh path, so it starts from page 0 and replaces any
        // rows.
        refreshLayoutListener.onRefresh();
    }

    public RecyclerView.Adapter getAdapter() {
        // Each call builds a new adapter and replaces the field, so replies feed whichever adapter
        // was created last.
        recordAdapter = new RecordAdapter(mContext, this);
        return recordAdapter;
    }

    public NsRefreshLayout.NsRefreshLayoutListener getRefreshListener() {
        return refreshLayoutListener;
    }


    @Override
    public void onClick(View view, Intent intent, AbstractAdapter.BaseViewHolder holder) {

    }

    /**
     * Adapter for the summary's package rows; each holder inflates the record item layout through
     * data binding, not attached to the parent, because RecyclerView attaches it.
     */
    public static class RecordAdapter extends AbstractBindingAdapter<PackageSummary.Package, ViewHolder> {
        public RecordAdapter(Context context, AbstractAdapter.onItemActionListener onItemActionListener) {
            super(context, onItemActionListener);
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            ActivityPackageMainRecordItemBinding binding = DataBindingUtil.inflate(
                    LayoutInflater.from(mContext),
                    R.layout.activity_package_main_record_item,
                    parent, false);

            return new ViewHolder(binding, getOnItemActionListener());
        }
    }

    /**
     * Holds one bound record row; binding passes the package item to the layout as its model, and
     * layout expressions read from that model.
     */
    public static class ViewHolder extends AbstractBindingAdapter.BindViewHolder<PackageSummary.Package, ActivityPackageMainRecordItemBinding>{

        public ViewHolder(@NonNull ActivityPackageMainRecordItemBinding binding, AbstractAdapter.onItemActionListener onItemActionListener) {
            super(binding, onItemActionListener);
        }

        @Override
        public void bind(PackageSummary.Package item) {
            binding.setModel(item);
        }

        @Override
        protected Intent getItemClickIntent() {
            return null;
        }
    }
}
