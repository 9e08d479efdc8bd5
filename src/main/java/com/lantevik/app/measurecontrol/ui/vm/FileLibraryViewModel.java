/*
 * Lists measurement libraries (MeasureLibObject rows) from the default Realm, newest first, in a
 * RecyclerView that a pull-to-refresh layout drives. Adapter creation, refresh and resume all call
 * sync. In one transaction, sync deletes empty or sample MeasureObjects, links the remaining ones
 * to a MeasureOfDeviceLibObject by device display name, and deletes libraries left without
 * measurements. Its observer then deletes libraries that have no device-lib entries, reads all
 * libraries through mRealm, and either replaces or appends the adapter's rows depending on page.
 * mRealm is opened in onCreate and closed in onDestroy, and the observer reads through it. Tapping
 * a row opens DeviceListActivity for that library, and the select extras are forwarded when
 * present.
 */
package com.lantevik.app.measurecontrol.ui.vm;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lantevik.app.measurecontrol.AbstractActivity;
import com.lantevik.app.measurecontrol.R;
import com.lantevik.app.measurecontrol.component.AbstractAdapter;
import com.lantevik.app.measurecontrol.component.AbstractBindingAdapter;
import com.lantevik.app.measurecontrol.databinding.MeasureFileLibraryListItemBinding;
import com.lantevik.app.measurecontrol.ui.m.Device;
import com.lantevik.app.measurecontrol.ui.m.MeasureLibObject;
import com.lantevik.app.measurecontrol.ui.m.MeasureObject;
import com.lantevik.app.measurecontrol.ui.m.MeasureOfDeviceLibObject;
import com.lantevik.app.measurecontrol.ui.v.DeviceListActivity;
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
import io.realm.Sort;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * 测量记录的ViewModel
 */
public class FileLibraryViewModel extends BaseViewModel implements AbstractAdapter.onItemActionListener {
    private static final String LOG_TAG = FileLibraryViewModel.class.getSimpleName();
    //下拉刷新
    private int pageCount;
    /**
     * Zero-based page for the next sync; 0 makes onNext replace the adapter contents, anything
     * higher makes it append.
     */
    private int page = 0;
    private String query = "";

    /**
     * Created only in getAdapter; onResume skips syncing until it exists, and clickSort and sync's
     * onNext both dereference it.
     */
    private MeasureLibListAdapter listAdapter;

    @Bindable
    private boolean refreshing = false;

    /**
     * Label of the sort button; onCreate overwrites the initial literal with the asc string
     * resource, and every page-0 load sets it back to asc.
     */
    @Bindable
    private String btnSortText = "desc";

    @Bindable
    private boolean loadMoring = false;

    /**
     * Realm that sync's onNext uses to read the library list; it is not opened until onCreate and
     * is closed in onDestroy.
     */
    private Realm mRealm;

    @Bindable
    private String avatar;

    public String getBtnSortText() {
        return btnSortText;
    }

    /**
     * Each setter stores its value and then notifies data binding so that bound views re-read the
     * matching getter.
     */
    public void setBtnSortText(String btnSortText) {
        this.btnSortText = btnSortText;
        notifyPropertyChanged(4);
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

    /**
     * Cleared both after an appended page arrives and when load-more is refused.
     */
    public void setLoadMoring(boolean loadMoring) {
        this.loadMoring = loadMoring;

        notifyPropertyChanged(35);
    }

    public FileLibraryViewModel(AbstractActivity activity) {
        super(activity);
    }

    /**
     * 倒序排列
     * @param v
     */
    public void clickSort(View v){
        // This reverses the adapter's list in place, without a query. Any later reload of page 0
        // is newest-first again and sets the label back to the asc string.
        Collections.reverse(listAdapter.getDatas());
        listAdapter.notifyDataSetChanged();
        // A label equal to the desc resource becomes asc; any other value becomes desc, so the
        // label alternates on each click.
        if(mContext.getString(R.string.desc).equals(btnSortText)){
            setBtnSortText(mContext.getString(R.string.asc));
        }else {
            setBtnSortText(mContext.getString(R.string.desc));
        }
    }

    /**
     * onRefresh always restarts at page 0; onLoadMore advances page and syncs only while page is
     * below pageCount - 1, otherwise it shows the no_more toast and clears the load-more
     * indicator.
     */
    private final NsRefreshLayout.NsRefreshLayoutListener refreshLayoutListener = new NsRefreshLayout.NsRefreshLayoutListener() {
        @Override
        public void onRefresh() {
            page = 0;
            sync();
        }

        @Override
        public void onLoadMore() {
            if (page < pageCount - 1) {
                ++page;
                sync();
            } else {
                toast(mContext.getResources().getString(R.string.no_more));
                setLoadMoring(false);
            }
        }
    };

    public NsRefreshLayout.NsRefreshLayoutListener getRefreshListener() {
        return refreshLayoutListener;
    }

    /**
     * Each call builds a new adapter, stores it in listAdapter and at once triggers a page-0 sync,
     * so the first data load is tied to this call; a second call replaces the earlier adapter.
     */
    public RecyclerView.Adapter getAdapter() {
        listAdapter = new MeasureLibListAdapter(mContext, this);
        getRefreshListener().onRefresh();
        return listAdapter;
    }

    /**
     * A new LinearLayoutManager is returned on every call; nothing is cached.
     */
    public RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(mContext);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Without this check, a resume before getAdapter would reach listAdapter in onNext while
        // it is still null; afterwards every resume, such as a return from DeviceListActivity,
        // reloads from page 0.
        if (listAdapter != null) {
            page = 0;
            sync();
        }
    }

    /**
     * Runs in two phases: the subscribe body does the main cleanup transaction and emits an empty
     * list, and onNext runs a second cleanup and then takes its rows from a fresh mRealm query
     * rather than from the emitted list.
     */
    public void sync() {

        observable(new ObservableOnSubscribe<List<MeasureLibObject>>() {
            @Override
            public void subscribe(@NonNull ObservableEmitter<List<MeasureLibObject>> emitter) throws Throwable {
                // The passes run in order inside one transaction, so the final library pass counts
                // MeasureObjects after the earlier deletions; a library whose measurements were
                // all just removed is dropped in the same sync.
                executeTransaction(new Realm.Transaction() {
                    @Override
                    public void execute(@NonNull Realm realm) {
                        //删除一次都没有过的数据
                        RealmResults<MeasureObject> measureObjects = realm.where(MeasureObject.class).findAll();
                        for (MeasureObject o :
                                measureObjects) {
                            // && binds tighter than ||, so an object with no cells is deleted
                            // unless its name contains one of the listed substrings, and a name
                            // ending in "ai_xyz" is deleted whatever its cells; e.g. an empty
                            // "a_xyz" is kept, while "bai_xyz" with cells is deleted.
                            if (o.getCells().size() <= 0 && !o.getName().contains("_xyz") && !o.getName().contains("_r2d") && !o.getName().contains("rtod") && !o.getName().contains("adxyz")
                            || o.getName().endsWith("ai_xyz")) {
                                Log.d(LOG_TAG, "删除一次都没有过的数据:" + o.getName());
                                RealmObject.deleteFromRealm(o);
                            }
                        }
                        //删除sample为真的案例数据
                        measureObjects = realm.where(MeasureObject.class).findAll();
                        for (MeasureObject o :
                                measureObjects) {
                            if(o.sample){
                                Log.d(LOG_TAG, "删除案例数据:" + o.getName());
                                RealmObject.deleteFromRealm(o);
                            }
                        }
                        //给原有数据填充lib中对应设备的id
                        RealmResults results = realm.where(MeasureObject.class).findAll();


                        for (int i = 0 ; i < results.size(); i++) {

                            MeasureObject o = (MeasureObject) results.get(i);
                            if(o.getDeviceLibId() == null){
                                    String deviceId = o.getDeviceId();
                                    // findFirst returns null when no Device has this id; such an
                                    // object is skipped and keeps no deviceLibId.
                                    Device device = realm.where(Device.class).equalTo("id", deviceId).findFirst();
                                    if (device == null) {
                                        continue;
                                    }
                                    String deviceName = device.getDisplayName();
                                    String libId = o.getLibId();
                                    RealmResults <MeasureOfDeviceLibObject> measureOfDeviceLibObjects = realm.where(MeasureOfDeviceLibObject.class).equalTo("libId", libId).findAll();
                                    // The loop below never breaks, so when several entries match,
                                    // the last one in descending createdatetime order wins, which
                                    // is the oldest; e.g. matches created at t3 > t1 leave id set
                                    // to the t1 entry.
                                    measureOfDeviceLibObjects = measureOfDeviceLibObjects.sort("createdatetime", Sort.DESCENDING);
                                    boolean flag = false;
                                    String id = "";
                                    for (int j = 0; j < measureOfDeviceLibObjects.size(); j++) {
                                        MeasureOfDeviceLibObject object = measureOfDeviceLibObjects.get(j);
                                        // Entries that are null or have no deviceName are skipped,
                                        // so they can never match.
                                        if(object != null && object.getDeviceName() != null) {
                                            if(object.getDeviceName().equals(deviceName)){
                                                flag = true;
                                                id = object.getId();
                                            }
                                        }
                                    }
                                    // When no lib entry for this device name exists under libId,
                                    // one is created so that every MeasureObject whose device
                                    // exists ends up with a deviceLibId.
                                    if(flag){
                                        o.setDeviceLibId(id);
                                    }else {
                                        //添加后获取id，才能正确关联
                                        MeasureOfDeviceLibObject measureOfDeviceLibObject = realm.copyToRealm(new MeasureOfDeviceLibObject());
                                        measureOfDeviceLibObject.setLibId(libId);
                                        measureOfDeviceLibObject.setDeviceName(deviceName);
                                        realm.copyToRealmOrUpdate(measureOfDeviceLibObject);
                                        o.setDeviceLibId(measureOfDeviceLibObject.getId());
                                        realm.copyToRealmOrUpdate(o);
                                    }
                            }

                        }
                        //删除没有测量数据的记录
                        RealmResults<MeasureLibObject> libObjects = realm.where(MeasureLibObject.class)
                                .findAll();
                        for (MeasureLibObject libObject :
                                libObjects) {
                            if(realm.where(MeasureObject.class).equalTo("libId", libObject.getId()).count() <= 0){
                                LogUtils.d(LOG_TAG, "remove lib %s", libObject.getShortDate());
                                libObject.deleteFromRealm();
                            }
                        }
                    }
                });
                // The emitter sends one list and completes, so onNext runs once per sync.
                List<MeasureLibObject> items = new ArrayList<>();
                emitter.onNext(items);
                emitter.onComplete();
            }
        }).subscribe(new Observer<List<MeasureLibObject>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(List<MeasureLibObject> items) {
                // Second cleanup: a library with no MeasureOfDeviceLibObject under its id is
                // deleted even if measurements still reference it, e.g. ones whose Device was not
                // found in the linking pass.
                executeTransaction(new Realm.Transaction() {
                    @Override
                    public void execute(@NonNull Realm realm) {
                        RealmResults<MeasureLibObject> libObjects = realm.where(MeasureLibObject.class)
                                .findAll();
                        for (MeasureLibObject libObject :
                                libObjects) {
                            if(realm.where(MeasureOfDeviceLibObject.class).equalTo("libId", libObject.getId()).count() <= 0){
                                libObject.deleteFromRealm();
                            }
                        }
                    }
                });
                // The query has no page limit; page only decides below whether the adapter is
                // refreshed or appended to.
                RealmResults realmResults = mRealm.where(MeasureLibObject.class)
                        .findAll();
                realmResults = realmResults.sort("createdatetime", Sort.DESCENDING);
                // On a page-0 load the list is newest first again, so the label returns to asc,
                // matching what clickSort would switch to next.
                if (page <= 0) {
                    setRefreshing(false);
                    setBtnSortText(mContext.getString(R.string.asc));
                    listAdapter.refresh(realmResults);
                } else {
                    setLoadMoring(false);
                    listAdapter.append(realmResults);
                }
            }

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
        // Opened here because sync's onNext reads through mRealm; the label field is assigned
        // directly, without notifying bindings.
        mRealm = Realm.getDefaultInstance();
        btnSortText = mContext.getString(R.string.asc);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Closed only if it is still open, so a repeated destroy does not close it twice.
        if (mRealm != null && !mRealm.isClosed()) {
            mRealm.close();
        }

    }

    @Override
    public void onClick(View v, Intent intent, AbstractAdapter.BaseViewHolder holder) {
        // When the screen was opened with action "_action_SELECT", the action and select_suffix
        // extras are forwarded and request code 1001 is used; any other action starts the intent
        // with request code 0.
        String action = getExtraValue("action");
        if (action.equals("_action_SELECT")){
            intent.putExtra("action", action);
            intent.putExtra("select_suffix", getExtraValue("select_suffix"));
            startActivityForResult(intent, 1001);
        }else {
            startActivityForResult(intent, 0);
        }
    }

    public boolean onQueryTextSubmit(String newText) {
        return false;
    }

    public boolean onQueryTextChange(String newText) {
        return false;
    }

    /**
     * Binds one library row: it sets the model and picks a sync-state icon from the states of the
     * library's measurements.
     */
    public static class MeasureLibViewHolder extends AbstractBindingAdapter.BindViewHolder<MeasureLibObject, MeasureFileLibraryListItemBinding> {
        private MeasureLibObject item;


        public MeasureLibViewHolder(MeasureFileLibraryListItemBinding binding, AbstractAdapter.onItemActionListener listener) {
            super(binding, listener);
        }

        @Override
        public void bind(MeasureLibObject item) {
            binding.setModel(item);

            RealmResults<MeasureObject> measureObjects;
            // Opens its own Realm instance for this bind and closes it once the scan below is
            // finished.
            Realm realm = Realm.getDefaultInstance();
            measureObjects = realm
                    .where(MeasureObject.class)
                    .equalTo("libId", item.getId())
                    .findAll();
            boolean isDownLoad = false;
            boolean isUpload = false;
            measureObjects = measureObjects.sort("createdatetime", Sort.DESCENDING);
            // Stops scanning once both states are found; upload wins over download, so any
            // NEED_UPLOAD gives ic_upload, otherwise any NEED_DOWNLOAD gives ic_download,
            // otherwise ic_download_done.
            for (MeasureObject measureObject : measureObjects) {
                if(!isDownLoad){
                    if(measureObject.getFileState() == MeasureObject.FileState.NEED_DOWNLOAD){
                        isDownLoad = true;
                    }
                }
                if(!isUpload){
                    if(measureObject.getFileState() == MeasureObject.FileState.NEED_UPLOAD){
                        isUpload = true;
                    }
                }
                if(isDownLoad && isUpload){
                    break;
                }
            }
            realm.close();
            if(isUpload){
                binding.syncState.setImageResource(R.drawable.ic_upload);
            }else {
                if(isDownLoad){
                    binding.syncState.setImageResource(R.drawable.ic_download);
                }else {
                    binding.syncState.setImageResource(R.drawable.ic_download_done);
                }
            }


            // Kept for getItemClickIntent, which reads it when the row is tapped.
            this.item = item;
        }

        @Override
        protected Intent getItemClickIntent() {
            Log.d(LOG_TAG, "item.getId() = \""+item.getId()+"\", item.getDeviceName() = \""+item.getDeviceName()+"\", item.getCreatedatetime() = " + item.getCreatedatetime() + "\"");
            FileListActivity.s_createDateTime = item.getCreatedatetime();
            Intent intent = new Intent(itemView.getContext(), DeviceListActivity.class);
            intent.putExtra("libId", item.getId());
            return intent;
        }

    }

    /**
     * Inflates measure_file_library_list_item through data binding and gives each holder the
     * adapter's item-action listener.
     */
    public static class MeasureLibListAdapter extends AbstractBindingAdapter<MeasureLibObject, MeasureLibViewHolder> {

        public MeasureLibListAdapter(Context context, AbstractAdapter.onItemActionListener listener) {
            super(context, listener);
        }

        @Override
        public MeasureLibViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

            LayoutInflater layoutInflater = LayoutInflater.from(mContext);
            MeasureFileLibraryListItemBinding binding = DataBindingUtil.inflate(layoutInflater, R.layout.measure_file_library_list_item, parent, false);

            return new MeasureLibViewHolder(binding, getOnItemActionListener());
        }

    }


}
