/*
 * Lists the device libraries of one libId in a pull-to-refresh list. Each load first prunes the
 * database on an io thread: it deletes measurements with no cells, unless their names contain
 * "_xyz" or "_r2d", and then any library left with no measurements. On the main thread it repeats
 * the library pruning, queries the libraries of libId, and replaces or appends the adapter's items
 * depending on page. Each row shows an upload, download or done icon based on its measurements'
 * file states.
 */
package com.lantevik.app.measurecontrol.ui.viewmodel;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lantevik.app.measurecontrol.BaseActivity;
import com.lantevik.app.measurecontrol.R;
import com.lantevik.app.measurecontrol.adapter3.BaseListAdapter;
import com.lantevik.app.measurecontrol.adapter3.BindingListAdapter;
import com.lantevik.app.measurecontrol.util.LogUtils;
import com.lantevik.app.measurecontrol.databinding.DeviceItemBinding;
import com.lantevik.app.measurecontrol.ui.m.MeasureLibObject;
import com.lantevik.app.measurecontrol.ui.m.MeasureObject;
import com.lantevik.app.measurecontrol.ui.m.MeasureOfDeviceLibObject;
import com.lantevik.app.measurecontrol.ui.v.FileListActivity;
import com.xlf.nrl.NsRefreshLayout;

import io.realm.RealmQuery;
import io.realm.Realm;
import io.realm.RealmObject;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.List;

public class MeasureListViewModel extends BaseViewModel implements BaseListAdapter.ItemIntentListener {

    private static final String TAG = "com.lantevik.app.measurecontrol.ui.vm.c";

    private final NsRefreshLayout.NsRefreshLayoutListener refreshListener;
    /**
     * Zero means a refresh; loadPage replaces the list when page is 0 and appends to it otherwise.
     */
    private int page = 0;
    /**
     * Upper bound for onLoadMore: another page is loaded only while page < pageCount - 1.
     */
    private int pageCount;
    private String libId = null;
    private boolean refreshing = false;
    private boolean loadingMore = false;
    private DeviceLibAdapter adapter;
    /**
     * Opened in the constructor and closed in onDestroy. It is queried only in onNext, which
     * observeOn moves to the main thread, because a Realm instance is confined to the thread that
     * opened it.
     */
    private Realm realm = null;

    public MeasureListViewModel(BaseActivity activity, String libId) {
        super(activity);
        realm = Realm.getDefaultInstance();
        setLibId(libId);
        refreshListener = new NsRefreshLayout.NsRefreshLayoutListener() {
            @Override
            public void onRefresh() {
                // Resetting page to 0 makes onNext replace the adapter contents and clear the
                // refreshing flag.
                page = 0;
                loadPage();
            }

            @Override
            public void onLoadMore() {
                // Example: with pageCount 3, pages 0 and 1 can advance. At page 2 the toast shows
                // and loadingMore is set back to false.
                if (page < pageCount - 1) {
                    page++;
                    loadPage();
                } else {
                    showShortToast(activity.getResources().getString(R.string.no_more));
                    setLoadingMore(false);
                }
            }
        };
    }


    /**
     * The adapter is built before the first refresh is triggered, because onNext writes into it;
     * its existence is also what lets onResume reload.
     */
    public RecyclerView.Adapter createAdapter() {
        adapter = new DeviceLibAdapter(activity, MeasureListViewModel.this);
        getRefreshListener().onRefresh();
        return adapter;
    }

    public RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutManager(activity);
    }

    public boolean isLoadingMore() {
        return loadingMore;
    }

    public void setLoadingMore(boolean loadingMore) {
        this.loadingMore = loadingMore;
        notifyPropertyChanged(33);
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    public void setRefreshing(boolean refreshing) {
        this.refreshing = refreshing;
        notifyPropertyChanged(43);
    }

    public NsRefreshLayout.NsRefreshLayoutListener getRefreshListener() {
        return refreshListener;
    }

    public void setLibId(String libId) {
        this.libId = libId;
    }

    /**
     * The subscribe block runs on the io scheduler and opens its own Realm through
     * executeRealmTransaction. The emitted empty list only triggers onNext, which ignores it.
     * Because executeRealmTransaction catches its own exceptions, a failed cleanup still reaches
     * onNext rather than onError.
     */
    public void loadPage() {
        applySchedulers(new io.reactivex.rxjava3.core.ObservableOnSubscribe<List<MeasureLibObject>>() {
            @Override
            public void subscribe(io.reactivex.rxjava3.core.ObservableEmitter<List<MeasureLibObject>> e) throws Throwable {
                // 删除没有数据的测量记录（名称含 _xyz、_r2d 的除外）以及空的设备库
                executeRealmTransaction(new Realm.Transaction() {
                    @Override
                    public void execute(Realm realm) {
                        // Measurements are removed before libraries, so a library emptied by this
                        // pass is deleted by the loop below in the same transaction.
                        RealmResults<MeasureObject> preInstalls = realm.where(MeasureObject.class).findAll();
                        for (MeasureObject single : preInstalls) {
                            if (single.getCells().size() <= 0) {
                                if (!single.getName().contains("_xyz") && !single.getName().contains("_r2d")) {
                                    RealmObject.deleteFromRealm(single);
                                }
                            }
                        }

                        RealmResults<MeasureOfDeviceLibObject> list = realm.where(MeasureOfDeviceLibObject.class).findAll();
                        for (MeasureOfDeviceLibObject item : list) {
                            RealmQuery<MeasureObject> query = realm.where(MeasureObject.class);
                            query.equalTo("deviceLibId", item.getId());
                            long count = query.count();
                            if (count <= 0) {
                                LogUtils.i(TAG, "remove lib %s", item.getShortDate());
                                item.deleteFromRealm();
                            }
                        }
                    }
                });
                e.onNext(new ArrayList<>());
                e.onComplete();
            }
        }).subscribe(new io.reactivex.rxjava3.core.Observer<List<MeasureLibObject>>() {

            @Override
            public void onError(Throwable e) {
                // Only refreshing is cleared on error; loadingMore keeps its value.
                e.printStackTrace();
                setRefreshing(false);
            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onNext(List<MeasureLibObject> measureLibObjects) {
                // Repeats the empty-library pruning on the main thread, so such libraries are
                // removed before the query below reads them.
                executeRealmTransaction(new Realm.Transaction() {
                    @Override
                    public void execute(Realm realm) {
                        RealmResults<MeasureOfDeviceLibObject> libs = realm.where(MeasureOfDeviceLibObject.class).findAll();
                        for (MeasureOfDeviceLibObject lib : libs) {
                            RealmQuery<MeasureObject> query = realm.where(MeasureObject.class);
                            query.equalTo("deviceLibId", lib.getId());
                            long count = query.count();
                            if (count <= 0) {
                                lib.deleteFromRealm();
                            }
                        }
                    }
                });
                // Uses the long-lived realm, so items is a live RealmResults tied to that instance
                // and stays usable after this callback until onDestroy closes it.
                RealmQuery<MeasureOfDeviceLibObject> query = realm.where(MeasureOfDeviceLibObject.class);
                query.equalTo("libId", libId);
                RealmResults<MeasureOfDeviceLibObject> items = query.findAll();
                // The query is the same for every page. page only decides between replacing the
                // items and clearing refreshing, or appending them and clearing loadingMore.
                if (page <= 0) {
                    setRefreshing(false);
                    adapter.setItems(items);
                } else {
                    setLoadingMore(false);
                    adapter.addAll(items);
                }
            }

            @Override
            public void onSubscribe(io.reactivex.rxjava3.disposables.Disposable d) {

            }
        });
    }

    @Override
    public void launch(View hostView, Intent intent, BaseListAdapter.ClickHolder viewHolder) {
        // The action comes from the activity's own launching intent. getIntentExtra yields "" when
        // it is absent, so equals never sees null.
        String action = getIntentExtra("action");
        int requestCode = 0;
        // In select mode the action is forwarded to the next screen with request code 1001, so
        // onActivityResult can tell that result apart; otherwise request code 0 is passed.
        if (action.equals("_action_SELECT")) {
            intent.putExtra("action", action);
            requestCode = 1001;
        }
        startIntentForResult(intent, requestCode);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Closes the Realm opened in the constructor; the isClosed check keeps a second onDestroy
        // from closing it twice.
        if (realm != null && !realm.isClosed()) {
            realm.close();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // adapter is null until createAdapter runs, and onNext writes into it, so resume reloads
        // page 0 only once the adapter exists.
        if (adapter != null) {
            page = 0;
            loadPage();
        }
    }

    public static class DeviceLibAdapter extends BindingListAdapter<MeasureOfDeviceLibObject, DeviceLibViewHolder> {

        public DeviceLibAdapter(Context context, BaseListAdapter.ItemIntentListener itemIntentListener) {
            super(context, itemIntentListener);
        }

        @Override
        public DeviceLibViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            LayoutInflater inflater = LayoutInflater.from(context);
            DeviceItemBinding binding = DataBindingUtil.inflate(inflater,
                    R.layout.measure_device_library_list_item, parent, false);
            return new DeviceLibViewHolder(binding, getListener());
        }
    }

    public static class DeviceLibViewHolder extends BindingListAdapter.BindingHolder<MeasureOfDeviceLibObject, DeviceItemBinding> {
        private MeasureOfDeviceLibObject item;

        public DeviceLibViewHolder(DeviceItemBinding binding, BaseListAdapter.ItemIntentListener itemIntentListener) {
            super(binding, itemIntentListener);
        }

        @Override
        protected Intent createIntent() {
            // item is assigned at the end of bindItem, so building the intent relies on the holder
            // having been bound first.
            Log.d(TAG, "item.getId() = \"" + item.getId() + "\", " +
                    "item.getDeviceName() = \"" + item.getDeviceName() + "\", item.getCreatedatetime() = " + item.getCreatedatetime() + "\"");
            return new Intent(itemView.getContext(), FileListActivity.class)
                    .putExtra("deviceLibId", item.getId())
                    .putExtra("createDateTime", item.getCreatedatetime())
                    .putExtra("deviceName", item.getDeviceName());
        }

        @Override
        public void bindItem(MeasureOfDeviceLibObject entity) {
            binding.setMeasureObject(entity);
            // Opens its own Realm instance for this lookup and closes it before the icon is set,
            // independent of the view model's instance.
            Realm bindRealm = Realm.getDefaultInstance();
            RealmQuery<MeasureObject> query = bindRealm.where(MeasureObject.class);
            query.equalTo("deviceLibId", entity.getId());
            RealmResults<MeasureObject> result = query.findAll();
            boolean needUpload = false;
            boolean needDownload = false;
            for (MeasureObject measureObject : result) {
                if (!needDownload && measureObject.getFileState() == MeasureObject.FileState.NEED_DOWNLOAD) {
                    needDownload = true;
                }
                if (!needUpload && measureObject.getFileState() == MeasureObject.FileState.NEED_UPLOAD) {
                    needUpload = true;
                }
                if (needUpload && needDownload) break;
            }
            bindRealm.close();
            // Upload takes priority over download: a library with one NEED_UPLOAD and one
            // NEED_DOWNLOAD measurement shows ic_upload. ic_download_done appears only when
            // neither state occurs.
            binding.imageView.setImageResource(
                    needUpload ? R.drawable.ic_upload :
                            (needDownload ? R.drawable.ic_download : R.drawable.ic_download_done));
            item = entity;
        }
    }

}
