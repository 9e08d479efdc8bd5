/*
 * Lists measurement libraries stored in the local Realm database and opens a device list for a
 * tapped library. Each load first runs a cleanup transaction over the stored files and libraries.
 * A second transaction then drops libraries with no linked device entry, and only after that are
 * the remaining libraries read, sorted by creation time, into the adapter. createAdapter starts
 * the first load and onResume reloads once the adapter exists. The response handler reads from the
 * Realm instance opened in onCreate and closed in onDestroy, and each row's icon shows whether any
 * file in its library still needs upload or download.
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
import com.lantevik.app.measurecontrol.databinding.MeasureItemBinding;
import com.lantevik.app.measurecontrol.ui.m.Device;
import com.lantevik.app.measurecontrol.ui.m.MeasureLibObject;
import com.lantevik.app.measurecontrol.ui.m.MeasureObject;
import com.lantevik.app.measurecontrol.ui.m.MeasureOfDeviceLibObject;
import com.lantevik.app.measurecontrol.ui.v.DeviceListActivity;
import com.lantevik.app.measurecontrol.ui.v.FileListActivity;
import com.xlf.nrl.NsRefreshLayout;

import io.realm.Realm;
import io.realm.RealmObject;
import io.realm.RealmQuery;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.List;

public class MeasureLibViewModel extends BaseViewModel implements BaseListAdapter.ItemIntentListener {
    private final static String TAG = "com.lantevik.app.measurecontrol.ui.vm.g";
    private MeasureLibAdapter adapter;
    /**
     * Reset to 0 by refresh and onResume. It only decides whether a result replaces the list or is
     * appended to it, since every load reads all libraries.
     */
    private int pageIndex = 0;
    private boolean loading = false;
    /**
     * Never assigned in this class, so it stays 0.
     */
    private int totalPage;
    private boolean refreshing = false;

    public MeasureLibViewModel(BaseActivity activity) {
        super(activity);
    }

    public RecyclerView.Adapter createAdapter() {
        adapter = new MeasureLibAdapter(activity, this);
        // The first load starts as soon as the adapter exists, because the response handler writes
        // into it.
        getRefreshListener().onRefresh();
        return adapter;
    }

    public RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutManager(activity);
    }

    public NsRefreshLayout.NsRefreshLayoutListener getRefreshListener() {
        return refreshListener;
    }

    private final NsRefreshLayout.NsRefreshLayoutListener refreshListener = new NsRefreshLayout.NsRefreshLayoutListener() {
        @Override
        public void onRefresh() {
            pageIndex = 0;
            loadLibs();
        }

        @Override
        public void onLoadMore() {
            // Because totalPage stays 0, the check 0 < -1 fails. Load-more therefore only shows
            // the no-more message and stops the refresh indicator.
            if (pageIndex < totalPage - 1) {
                pageIndex++;
                loadLibs();
            } else {
                showShortToast(activity.getResources().getString(R.string.no_more));
                setRefreshing(false);
            }
        }
    };

    public boolean isLoading() {
        return loading;
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    public void setRefreshing(boolean refreshing) {
        this.refreshing = refreshing;
        notifyPropertyChanged(33);
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
        notifyPropertyChanged(43);
    }

    public void loadLibs() {
        // Cleanup runs inside the setup supplied by applySchedulers. The emitted empty list only
        // signals that cleanup finished; onNext reads the libraries itself.
        applySchedulers(new io.reactivex.rxjava3.core.ObservableOnSubscribe<List<MeasureLibObject>>() {
            @Override
            public void subscribe(io.reactivex.rxjava3.core.ObservableEmitter<List<MeasureLibObject>> emitter) throws Throwable {
                executeRealmTransaction(new Realm.Transaction() {
                    @Override
                    public void execute(Realm realm) {
                        //删除没有数据且名称不含_xyz或_r2d的文件
                        RealmResults<MeasureObject> emptyCandidates = realm.where(MeasureObject.class).findAll();
                        for (MeasureObject obj : emptyCandidates) {
                            // A file is deleted only when both name checks fail, so an empty file
                            // whose name contains _xyz or _r2d is kept.
                            if (obj.getCells().size() <= 0 && !obj.getName().contains("_xyz") && !obj.getName().contains("_r2d")) {
                                RealmObject.deleteFromRealm(obj);
                            }
                        }

                        RealmResults<MeasureObject> sampleCandidates = realm.where(MeasureObject.class).findAll();
                        for (MeasureObject measureObject : sampleCandidates) {
                            // Files flagged as samples are removed whatever their contents.
                            if (measureObject.sample == true) {
                                RealmObject.deleteFromRealm(measureObject);
                            }
                        }

                        //补全MeasureOfDeviceLibId
                        RealmResults<MeasureObject> unlinkedCandidates = realm.where(MeasureObject.class).findAll();
                        for (int i = 0; i < unlinkedCandidates.size(); i++) {
                            MeasureObject measureObject = unlinkedCandidates.get(i);
                            // The file is linked to its library's device entry whose device name
                            // equals the display name of the file's Device. Files whose Device is
                            // no longer stored stay unlinked and are tried again on the next load.
                            if (measureObject.getDeviceLibId() == null) {       //如该MeasureObject的DeviceLibId为空
                                String deviceId = measureObject.getDeviceId();
                                RealmQuery<Device> deviceRealmQuery = realm.where(Device.class).equalTo("id", deviceId);
                                Device device = deviceRealmQuery.findFirst();
                                if (device == null) {
                                    continue;
                                }
                                String deviceName = device.getDisplayName();
                                String libId = measureObject.getLibId();
                                RealmQuery<MeasureOfDeviceLibObject> realQuery = realm.where(MeasureOfDeviceLibObject.class).equalTo("libId", libId);
                                RealmResults<MeasureOfDeviceLibObject> results = realQuery.findAll();
                                boolean hasMeasureOfDeviceLibObject = false;
                                String id = "";

                                // If several entries of the library match the name, the last one
                                // in the results wins, because the loop does not stop at the first
                                // match.
                                for (int j = 0; j < results.size(); j++) {
                                    MeasureOfDeviceLibObject measureOfDeviceLibObject = results.get(j);
                                    if (measureOfDeviceLibObject != null && measureOfDeviceLibObject.getDeviceName() != null) {
                                        if (measureOfDeviceLibObject.getDeviceName().equals(deviceName)) {     //该仪器实体在measureOfDeviceLibObject中存在
                                            id = measureOfDeviceLibObject.getId();
                                            hasMeasureOfDeviceLibObject = true;
                                        }
                                    }

                                }
                                if (hasMeasureOfDeviceLibObject) {
                                    measureObject.setDeviceLibId(id);
                                } else {
                                    // With no match, a new managed entry is created for this
                                    // library and device name, and the file takes whatever id that
                                    // entry holds.
                                    MeasureOfDeviceLibObject measureOfDeviceLibObject = new MeasureOfDeviceLibObject();
                                    measureOfDeviceLibObject = realm.copyToRealm(measureOfDeviceLibObject);
                                    measureOfDeviceLibObject.setLibId(libId);
                                    measureOfDeviceLibObject.setDeviceName(deviceName);
                                    realm.copyToRealmOrUpdate(measureOfDeviceLibObject);

                                    measureObject.setDeviceLibId(measureOfDeviceLibObject.getId());
                                    realm.copyToRealmOrUpdate(measureObject);
                                }
                            }
                        }

                        //删除没有文件的Lib
                        RealmResults<MeasureLibObject> measureLibObjects = realm.where(MeasureLibObject.class).findAll();
                        // This runs after the deletions above, so a library whose only files were
                        // empty or sample files is removed in the same load.
                        for (MeasureLibObject measureLibObject : measureLibObjects) {
                            RealmQuery<MeasureObject> realmQuery = realm.where(MeasureObject.class);
                            realmQuery.equalTo("libId", measureLibObject.getId());
                            if (realmQuery.count() <= 0L) {
                                LogUtils.i(TAG, "remove lib %s", measureLibObject.getShortDate());
                                measureLibObject.deleteFromRealm();
                            }
                        }
                    }
                });
                emitter.onNext(new ArrayList<MeasureLibObject>());
                emitter.onComplete();
            }
        })
                .subscribe(new io.reactivex.rxjava3.core.Observer<List<MeasureLibObject>>() {
                    @Override
                    public void onNext(List<MeasureLibObject> value) {
                        // A separate transaction drops libraries with no device entry. Entries
                        // created by the linking step above count, so a library whose files were
                        // just linked survives.
                        executeRealmTransaction(new Realm.Transaction() {
                            @Override
                            public void execute(Realm realm) {
                                //删除没有仪器的Lib
                                RealmResults<MeasureLibObject> measureLibObjects = realm.where(MeasureLibObject.class).findAll();
                                for (MeasureLibObject measureLibObject : measureLibObjects) {    //遍历各Lib
                                    RealmQuery<MeasureOfDeviceLibObject> realmQuery = realm.where(MeasureOfDeviceLibObject.class);
                                    realmQuery.equalTo("libId", measureLibObject.getId());

                                    if (realmQuery.count() <= 0L) {        //如果Lib下无仪器
                                        measureLibObject.deleteFromRealm();
                                    }
                                }
                            }
                        });
                        // Reads through the Realm field opened in onCreate, so onCreate must have
                        // run before the first result arrives; the sorted live results go straight
                        // to the adapter.
                        RealmResults<MeasureLibObject> items = realm.where(MeasureLibObject.class)
                                .findAll()
                                .sort("createdatetime");
                        // Page 0 replaces the list and clears the loading flag. A later page would
                        // append the same full result and clear the refreshing flag instead.
                        if (pageIndex <= 0) {
                            setLoading(false);
                            adapter.setItems(items);
                        } else {
                            setRefreshing(false);
                            adapter.addAll(items);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        // Only the loading flag is cleared; there is no page to step back, since
                        // every load reads the whole table.
                        setLoading(false);
                    }

                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onSubscribe(io.reactivex.rxjava3.disposables.Disposable disposable) {
                    }
                });
    }

    @Override
    public void launch(View v, Intent intent, BaseListAdapter.ClickHolder holder) {
        int requestCode = 0;
        // The action comes from the intent that started this screen. In select mode it is
        // forwarded to the next screen and the start uses request code 1001; otherwise the code is
        // 0.
        String action = getIntentExtra("action");

        if (action.equals("_action_SELECT")) {
            intent.putExtra("action", action);
            requestCode = 1001;
        }

        startIntentForResult(intent, requestCode);
    }

    /**
     * Instance that onNext uses to read the libraries; it is opened in onCreate and closed in
     * onDestroy if still open.
     */
    private Realm realm;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        realm = Realm.getDefaultInstance();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (realm != null && !realm.isClosed()) {
            realm.close();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Before createAdapter runs there is no adapter to fill, and createAdapter starts its own
        // load, so resume reloads only after that.
        if (adapter != null) {
            pageIndex = 0;
            loadLibs();
        }
    }

    public static class MeasureLibAdapter extends BindingListAdapter<MeasureLibObject, MeasureLibHolder> {

        public MeasureLibAdapter(Context context, BaseListAdapter.ItemIntentListener listener) {
            super(context, listener);
        }

        @Override
        public MeasureLibHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            MeasureItemBinding binding = DataBindingUtil.inflate(
                    LayoutInflater.from(context), R.layout.measure_file_library_list_item, parent, false);
            return new MeasureLibHolder(binding, getListener());
        }
    }

    public static class MeasureLibHolder extends BindingListAdapter.BindingHolder<MeasureLibObject, MeasureItemBinding> {

        private MeasureLibObject lib;

        public MeasureLibHolder(MeasureItemBinding binding,
                                BaseListAdapter.ItemIntentListener listener) {
            super(binding, listener);
        }

        @Override
        protected Intent createIntent() {
            Log.d(TAG, "item.getId() = \"" + lib.getId() + "\", item.getDeviceName() = \"" + lib.getDeviceName() + "\", item.getCreatedatetime() = " + lib.getCreatedatetime() + "\"");
            // The creation time is not put in the intent but stored in a static field of
            // FileListActivity; only libId travels as an extra.
            FileListActivity.s_createDateTime = lib.getCreatedatetime();
            Intent intent = new Intent(itemView.getContext(), DeviceListActivity.class);
            intent.putExtra("libId",lib.getId());
            return intent;
        }

        @Override
        public void bindItem(MeasureLibObject item) {
            binding.setMeasureObject(item);
            // Opens its own Realm instance for the lookup and closes it before the icon is chosen,
            // separately from the view model's instance.
            Realm realm = Realm.getDefaultInstance();
            RealmQuery<MeasureObject> query = realm.where(MeasureObject.class).equalTo("libId", item.getId());
            RealmResults<MeasureObject> results = query.findAll();
            boolean has_download = false;
            boolean has_upload = false;
            // Scanning stops once both states have been seen. Upload takes precedence over
            // download for the icon, and the done icon shows only when no file needs either, which
            // includes a library with no files.
            for (MeasureObject object : results) {
                if (!has_download) {
                    if (object.getFileState() == MeasureObject.FileState.NEED_DOWNLOAD) {
                        has_download = true;
                    }
                }
                if (!has_upload) {
                    if (object.getFileState() == MeasureObject.FileState.NEED_UPLOAD) {
                        has_upload = true;
                    }
                }
                if (has_download && has_upload) {
                    break;
                }
            }
            realm.close();
            int resId;
            if (has_upload) {
                resId = R.drawable.ic_upload;
            } else if (has_download) {
                resId = R.drawable.ic_download;
            } else {
                resId = R.drawable.ic_download_done;
            }
            binding.imageView.setImageResource(resId);
            // lib is set at the end of binding; createIntent reads it when the row is clicked.
            lib = item;
        }
    }
}
