/*
 * View model for the list of device libraries with one libId, shown in a RecyclerView inside a
 * pull-to-refresh layout. Each sync first prunes local Realm data on the I/O thread: it removes
 * measurement records matched by a name and cell rule, then any library left without measurements.
 * On the main thread it repeats the library pruning and loads the libraries for libId from the
 * long-lived mRealm into the adapter. getAdapter creates the adapter and triggers the first
 * refresh, and onResume re-syncs only after that. Rows show an upload, download or done icon from
 * their measurements' file states, and a tap opens the file list, carrying select mode forward
 * when the screen was launched in it.
 */
package com.lantevik.app.measurecontrol.ui.vm;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lantevik.app.measurecontrol.AbstractActivity;
import com.lantevik.app.measurecontrol.R;
import com.lantevik.app.measurecontrol.component.AbstractAdapter;
import com.lantevik.app.measurecontrol.component.AbstractBindingAdapter;
import com.lantevik.app.measurecontrol.databinding.MeasureDeviceLibraryListItemBinding;
import com.lantevik.app.measurecontrol.ui.m.MeasureLibObject;
import com.lantevik.app.measurecontrol.ui.m.MeasureObject;
import com.lantevik.app.measurecontrol.ui.m.MeasureOfDeviceLibObject;
import com.lantevik.app.measurecontrol.ui.v.FileListActivity;
import com.lantevik.app.measurecontrol.util.LogUtils;
import com.xlf.nrl.NsRefreshLayout;

import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;
import io.realm.Realm;
import io.realm.RealmObject;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.List;

public class DeviceListViewModel extends BaseViewModel implements AbstractAdapter.onItemActionListener {
    private static final String LOG_TAG = DeviceListViewModel.class.getSimpleName();

    @Bindable
    private String avatar;

    public String getLibId() {
        return libId;
    }

    public void setLibId(String libId) {
        this.libId = libId;
    }

    /**
     * Created in getAdapter. It stays null until the binding layer asks for the adapter, which is
     * why onResume checks it before syncing.
     */
    private MeasureLibListAdapter listAdapter;
    /**
     * Zero-based page. At 0 the next result replaces the list; higher values append to it.
     */
    private int page = 0;
    private int pageCount;
    private String query = "";
    private String libId = null;

    @Bindable
    private boolean refreshing = false;

    public boolean isRefreshing() {
        return refreshing;
    }

    public void setRefreshing(boolean refreshing) {
        this.refreshing = refreshing;
        notifyPropertyChanged(46);
    }

    @Bindable
    private boolean loadMoring = false;

    public boolean isLoadMoring() {
        return loadMoring;
    }

    public void setLoadMoring(boolean loadMoring) {
        this.loadMoring = loadMoring;
        notifyPropertyChanged(35);
    }

    /**
     * Handed to the refresh layout. Pulling down restarts from page 0, and pulling up advances a
     * page.
     */
    private final NsRefreshLayout.NsRefreshLayoutListener refreshLayoutListener =
            (new NsRefreshLayout.NsRefreshLayoutListener() {
                @Override
                public void onRefresh() {
                    page = 0;
                    sync();
                }

                @Override
                public void onLoadMore() {
                    // Advances only while page is below pageCount - 1. Otherwise it shows the
                    // no-more message and stops the load-more spinner.
                    if (page < pageCount - 1) {
                        page++;
                        sync();
                    } else {
                        toast(mContext.getResources().getString(R.string.no_more));
                        setLoadMoring(false);
                    }
                }
            });

    public NsRefreshLayout.NsRefreshLayoutListener getRefreshListener() {
        return refreshLayoutListener;
    }

    /**
     * Returns a new vertical LinearLayoutManager on each call.
     */
    public RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(mContext);
    }

    /**
     * Each call builds a new adapter, replaces the stored one and runs a refresh at once, so sync
     * results always go to the adapter returned most recently.
     */
    public RecyclerView.Adapter getAdapter() {
        listAdapter = new MeasureLibListAdapter(mContext, this);
        getRefreshListener().onRefresh();
        return listAdapter;
    }

    /**
     * Realm opened in the constructor on the creating thread and kept open, because the adapter
     * holds results queried from it. It is closed in onDestroy.
     */
    private Realm mRealm;

    public DeviceListViewModel(AbstractActivity context, String libId) {
        super(context);
        this.mRealm = Realm.getDefaultInstance();
        setLibId(libId);
    }

    /**
     * Skips the sync on the first resume before getAdapter has run, because sync writes into
     * listAdapter.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (listAdapter != null) {
            page = 0;
            sync();
        }
    }

    /**
     * Prunes off the main thread, then loads on the main thread. The emitted list is always empty
     * and only signals that pruning finished.
     */
    public void sync() {
        observable(new ObservableOnSubscribe<List<MeasureLibObject>>() {

            private void deleteInvalidatePartitions() {
                BaseViewModel.executeTransaction(new Realm.Transaction() {
                    @Override
                    public void execute(Realm realm) {
                        RealmResults<MeasureObject> objects = realm.where(MeasureObject.class)
                                .findAll();
                        for (MeasureObject object : objects) {
                            // Because && binds tighter than ||, a record is removed when it has no
                            // cells and its name contains none of the four markers, or whenever
                            // its name ends with ai_xyz. For example, a cell-less "a_b" is
                            // removed, a cell-less "a_xyz" is kept, and "x_ai_xyz" is removed even
                            // with cells.
                            if (object.getCells().size() <= 0
                                    && !object.getName().contains("_xyz")
                                    && !object.getName().contains("_r2d")
                                    && !object.getName().contains("rtod")
                                    && !object.getName().contains("adxyz")
                                    || object.getName().endsWith("ai_xyz")
                            ) {
                                // 删除一次都没有过的数据
                                Log.d(LOG_TAG, "删除一次都没有过的数据:" + object.getName());
                                RealmObject.deleteFromRealm(object);
                            }
                        }

                        // Runs after the record deletions in the same transaction, and the count
                        // queries see those uncommitted deletes. So a library whose only records
                        // were just removed is deleted too.
                        RealmResults<MeasureOfDeviceLibObject> libs = realm.where(MeasureOfDeviceLibObject.class)
                                .findAll();
                        for (MeasureOfDeviceLibObject lib : libs) {
                            long relatedCount = realm.where(MeasureObject.class)
                                    .equalTo("deviceLibId", lib.getId())
                                    .count();
                            if (relatedCount <= 0) {
                                LogUtils.d(LOG_TAG, "remove lib %s", new Object[]{lib.getShortDate()});
                                lib.deleteFromRealm();
                            }
                        }
                    }
                });
            }

            @Override
            public void subscribe(ObservableEmitter<List<MeasureLibObject>> e) throws Throwable {
                // Pruning goes through executeTransaction, which swallows errors, so onNext is
                // still emitted after a failed prune.
                deleteInvalidatePartitions();
                e.onNext(new ArrayList<>());
                e.onComplete();

            }
        }).subscribe(new Observer<List<MeasureLibObject>>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(List<MeasureLibObject> objects) {
                // 删除没有关联测量数据的库
                executeTransaction(new Realm.Transaction() {
                    @Override
                    public void execute(Realm realm) {
                        RealmResults<MeasureOfDeviceLibObject> libs = realm.where(MeasureOfDeviceLibObject.class)
                                .findAll();
                        for (MeasureOfDeviceLibObject lib : libs) {
                            long relatedCount = realm.where(MeasureObject.class)
                                    .equalTo("deviceLibId", lib.getId())
                                    .count();
                            if (relatedCount <= 0) {
                                lib.deleteFromRealm();
                            }
                        }
                    }
                });
                // Read from mRealm so the results stay live for the adapter after this callback
                // returns. The query returns every library with this libId, not a slice for the
                // current page.
                RealmResults<MeasureOfDeviceLibObject> results = mRealm.where(MeasureOfDeviceLibObject.class)
                        .equalTo("libId", libId)
                        .findAll();
                // Page 0 replaces the adapter data and stops the refresh spinner; later pages
                // append and stop the load-more spinner.
                if (page <= 0) {
                    setRefreshing(false);
                    listAdapter.refresh(results);
                } else {
                    setLoadMoring(false);
                    listAdapter.append(results);
                }

                // Calls initExtDeviceName with the host on every item now in the adapter,
                // including items kept from earlier appends.
                for (MeasureOfDeviceLibObject item : listAdapter.getDatas()) {
                    item.initExtDeviceName(mContext);
                }
            }

            // On failure only the refreshing flag is cleared.
            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                setRefreshing(false);
            }

            @Override
            public void onComplete() {
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * The isClosed check means a repeated onDestroy does not close the Realm twice.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mRealm != null && !mRealm.isClosed())
            mRealm.close();
    }

    /**
     * Both search callbacks return false and apply no filter.
     */
    public boolean onQueryTextSubmit(String query) {
        return false;
    }

    public boolean onQueryTextChange(String newText) {
        return false;
    }

    /**
     * In select mode, shown by the action extra "_action_SELECT", the row intent forwards action
     * and select_suffix and uses request code 1001. This lets its result be told apart from a
     * normal open, which uses 0.
     */
    @Override
    public void onClick(View v, Intent itemClickIntent, AbstractAdapter.BaseViewHolder holder) {
        String action = getExtraValue("action");
        if (action.equals("_action_SELECT")) { // 选择模式
            itemClickIntent.putExtra("action", action);
            itemClickIntent.putExtra("select_suffix", getExtraValue("select_suffix"));
            startActivityForResult(itemClickIntent, 1001);
        } else {
            startActivityForResult(itemClickIntent, 0);
        }
    }

    /**
     * Inflates each row through data binding and passes the adapter's click listener on to the
     * holder.
     */
    public static class MeasureLibListAdapter extends AbstractBindingAdapter<MeasureOfDeviceLibObject, DeviceListViewModel.MeasureLibViewHolder> {
        public MeasureLibListAdapter(Context context, AbstractAdapter.onItemActionListener onItemActionListener) {
            super(context, onItemActionListener);
        }

        @Override
        public MeasureLibViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            MeasureDeviceLibraryListItemBinding binding = DataBindingUtil.inflate(LayoutInflater.from(mContext),
                    R.layout.measure_device_library_list_item, parent, false);
            return new MeasureLibViewHolder(binding, getOnItemActionListener());
        }

    }


    /**
     * The row holder keeps the bound item so the click intent can be built later.
     */
    public static class MeasureLibViewHolder extends AbstractBindingAdapter.BindViewHolder<MeasureOfDeviceLibObject, MeasureDeviceLibraryListItemBinding> {

        public MeasureLibViewHolder(MeasureDeviceLibraryListItemBinding binding, AbstractAdapter.onItemActionListener onItemActionListener) {
            super(binding, onItemActionListener);
        }
        private MeasureOfDeviceLibObject item;

        /**
         * Opens a short-lived Realm to scan this library's measurements and stops once both an
         * upload-needed and a download-needed record have been seen. Upload takes priority for the
         * icon, then download, otherwise done. For example, states NEED_DOWNLOAD then NEED_UPLOAD
         * set both flags, break the loop and show the upload icon.
         */
        @Override
        public void bind(MeasureOfDeviceLibObject item) {
            this.binding.setModel(item);
            Realm realm = Realm.getDefaultInstance();

            RealmResults<MeasureObject> relatedMeasureDataList = realm.where(MeasureObject.class)
                    .equalTo("deviceLibId", item.getId())
                    .findAll();

            boolean hasNeedDownload = false;
            boolean hasNeedUpload = false;
            for (MeasureObject measureObject : relatedMeasureDataList) {
                if (!hasNeedDownload) {
                    if (measureObject.getFileState() == MeasureObject.FileState.NEED_DOWNLOAD) {
                        hasNeedDownload = true;
                    }
                }
                if (!hasNeedUpload) {
                    if (measureObject.getFileState() == MeasureObject.FileState.NEED_UPLOAD) {
                        hasNeedUpload = true;
                    }
                }
                if ((hasNeedUpload && hasNeedDownload))
                    break;
            }

            realm.close();

            if (hasNeedUpload) {
                binding.syncState.setImageResource(R.drawable.ic_upload);
            } else if (hasNeedDownload) {
                binding.syncState.setImageResource(R.drawable.ic_download);
            } else {
                binding.syncState.setImageResource(R.drawable.ic_download_done);
            }
            // Kept for getItemClickIntent; it is null until bind has run.
            this.item = item;
        }

        /**
         * Opens FileListActivity for this library with its id, creation time and device name;
         * onClick may add extras and picks the request code.
         */
        @Override
        protected Intent getItemClickIntent() {
            Log.d(LOG_TAG, "item.getId() = \"" + item.getId() +"\", item.getDeviceName() = \"" + item.getDeviceName() +"\", item.getCreatedatetime() = " + item.getCreatedatetime() +"\"");
            Intent intent = new Intent(itemView.getContext(), FileListActivity.class)
                    .putExtra("deviceLibId", item.getId())
                    .putExtra("createDateTime", item.getCreatedatetime())
                    .putExtra("deviceName", item.getDeviceName());
            return intent;
        }
    }
}
