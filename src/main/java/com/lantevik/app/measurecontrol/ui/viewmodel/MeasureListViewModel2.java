/*
 * Drives a list screen of stored measure records and screenshots: loadData queries Realm by device
 * filter and search keyword, turns the results into FileRecord rows and hands them to
 * MeasureListAdapter, whose holders report taps back through launch. launch picks a show, draw,
 * upload, download, picture or pick flow from the intent action. A multi-select action mode,
 * driven by one shared MultiSelector, adds buttons to export to analysis, delete locally or on the
 * server, and share. Uploads go through a direct OkHttp multipart call and other server calls
 * through the Rx ApiClient services; each successful round trip rewrites Realm state and then
 * refreshes the affected rows. setSelectionBar and setSelectAllBox must be called before selection
 * mode first begins.
 */
package com.lantevik.app.measurecontrol.ui.viewmodel;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.lantevik.app.measurecontrol.BaseActivity;
import com.lantevik.app.measurecontrol.IApplication;
import com.lantevik.app.measurecontrol.R;
import com.lantevik.app.measurecontrol.SessionStore;
import com.lantevik.app.measurecontrol.adapter3.BaseListAdapter;
import com.lantevik.app.measurecontrol.adapter3.BindingListAdapter;
import com.lantevik.app.measurecontrol.network.ApiClient;
import com.lantevik.app.measurecontrol.callback.BaseResponseCallback;
import com.lantevik.app.measurecontrol.api.AccountService;
import com.lantevik.app.measurecontrol.api.SyncService;
import com.lantevik.app.measurecontrol.calc.FileExporter;
import com.lantevik.app.measurecontrol.util.LogUtils;
import com.lantevik.app.measurecontrol.country.Country;
import com.lantevik.app.measurecontrol.country.CountryPicker;
import com.lantevik.app.measurecontrol.country.CountrySelectListener;
import com.lantevik.app.measurecontrol.databinding.FileItemBinding;
import com.lantevik.app.measurecontrol.databinding.FileItemBindingBase;
import com.lantevik.app.measurecontrol.network.response.CommonResponse;
import com.lantevik.app.measurecontrol.network.response.SyncDownloadResponse;
import com.lantevik.app.measurecontrol.ui.m.MeasureCell;
import com.lantevik.app.measurecontrol.ui.m.MeasureFile;
import com.lantevik.app.measurecontrol.ui.m.MeasureLibObject;
import com.lantevik.app.measurecontrol.ui.m.MeasureObject;
import com.lantevik.app.measurecontrol.ui.m.MeasureOfDeviceLibObject;
import com.lantevik.app.measurecontrol.ui.m.ScreenshotsObject;
import com.lantevik.app.measurecontrol.ui.v.CreateAnalyzeActivity;
import com.lantevik.app.measurecontrol.ui.v.ImageGalleryDialogFragment;
import com.lantevik.app.measurecontrol.ui.vm.record.FileRecord;
import com.lantevik.app.measurecontrol.ui.vm.record.FileRecordHolder;
import com.lantevik.app.measurecontrol.ui.vm.record.ImageRecordHolder;
import com.lantevik.app.measurecontrol.ui.vm.record.RecordHolder;
import com.lantevik.app.measurecontrol.ui.vm.record.RecordItem;
import com.xlf.nrl.NsRefreshLayout;
import com.bignerdranch.android.multiselector.ModalMultiSelectorCallback;
import com.bignerdranch.android.multiselector.MultiSelector;

import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import io.realm.Case;
import io.realm.Realm;
import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.RealmQuery;
import io.realm.RealmResults;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves both as the screen's bound view model and as the item-intent listener of its own adapter,
 * so every row tap that the holders forward lands in launch.
 */
public class MeasureListViewModel2 extends BaseViewModel implements BaseListAdapter.ItemIntentListener {

    final static String TAG = "com.lantevik.app.measurecontrol.ui.vm.h";

    /**
     * Zero-based page of the current load; zero or less makes onNext replace the adapter's items,
     * anything higher makes it append.
     */
    private int pageIndex = 0;
    /**
     * Upper bound read by onLoadMore; pageIndex may only advance while it is below pageCount - 1.
     */
    private int pageCount;
    /**
     * Case-insensitive substring filter on measure names, measure remarks and screenshot image
     * names; null or empty disables it. loadData overwrites it with "_xyz" whenever the screen
     * runs in select mode.
     */
    private String searchKeyword = null;
    /**
     * Backs isEmptyVisible; it is set only after a first-page load, and is true when that load
     * returned no rows.
     */
    private boolean emptyVisible = false;
    /**
     * Device library filter for measures and screenshots; null or empty lists every device. The
     * export button also forwards it to CreateAnalyzeActivity.
     */
    String deviceLibId = null;
    /**
     * Shown while selection mode is active and hidden when it ends; it must be set through
     * setSelectionBar before the first selection mode is created, because both callbacks use it.
     */
    LinearLayout selectionBar;
    /**
     * Select-all toggle inside the selection bar; its listener is installed again each time
     * selection mode is created.
     */
    CheckBox selectAllBox;
    /**
     * One selection state shared by the action-mode callback, the adapter and every holder, so
     * positions read here are the rows that are highlighted.
     */
    MultiSelector selectionTracker = new MultiSelector();
    /**
     * Detached copy of the measure last opened by the draw or show action; dialog callbacks read
     * it later, after the Realm it came from has been closed.
     */
    MeasureObject currentMeasure;
    /**
     * Built once in the constructor and kept for the view model's lifetime; getItemAdapter always
     * returns this same instance.
     */
    MeasureListAdapter adapter;

    /**
     * Builds the adapter together with its selection-mode callback. The callback's handlers read
     * the adapter field only when they run, after the assignment has finished, so they can refer
     * to the adapter that is being constructed here.
     */
    public MeasureListViewModel2(BaseActivity activity) {
        super(activity);
        adapter = new MeasureListAdapter(activity, new ModalMultiSelectorCallback(selectionTracker) {
            @Override
            public void onDestroyActionMode(androidx.appcompat.view.ActionMode mode) {
                super.onDestroyActionMode(mode);
                // Selections are cleared before notifyDataSetChanged because bindItem picks each
                // row's background from the current selection; repainting first would keep the old
                // highlight.
                selectionTracker.clearSelections();
                adapter.notifyDataSetChanged();
                selectionBar.setVisibility(View.GONE);
            }

            @Override
            public boolean onCreateActionMode(androidx.appcompat.view.ActionMode mode, Menu menu) {
                selectionBar.setVisibility(View.VISIBLE);
                // The select-all listener is attached each time the mode is created, and it reads
                // the item count only when toggled, so it covers the rows present at that moment;
                // unchecking clears every selection.
                selectAllBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        // Selecting all works by feeding every position 0..itemCount-1 to
                        // restoreSelectionStates under the "position" key; with 4 rows the list is
                        // [0, 1, 2, 3], and with no rows it is empty, so nothing becomes selected.
                        if (isChecked) {
                            Bundle bundle = new Bundle();
                            ArrayList<Integer> list = new ArrayList<>();
                            int itemCount = adapter.getItemCount();
                            for (int i = 0; i < itemCount; i++) {
                                list.add(i);
                            }
                            bundle.putIntegerArrayList("position", list);
                            selectionTracker.restoreSelectionStates(bundle);
                        } else {
                            selectionTracker.clearSelections();
                        }
                        adapter.notifyDataSetChanged();
                    }
                });
                // Three items with ids 0, 1 and 2 and blank titles; each gets a custom TextView
                // action view with an icon, and clicks are handled on those views, which is why
                // onActionItemClicked has nothing to do.
                menu.add(Menu.NONE, 0, 0, "");
                menu.add(Menu.NONE, 1, 1, "");
                menu.add(Menu.NONE, 2, 2, "");
                MenuItem export = menu.findItem(0);
                export.setActionView(R.layout.menu_item);
                TextView exportView = (TextView) export.getActionView();
                exportView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_menu_export, 0, 0, 0);
                exportView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Joins the paths of selected rows that have no folder name with commas
                        // and skips rows that have one; selected paths "a" and "b" plus a folder
                        // row give "a,b". If no row qualifies, a toast asks the user to choose a
                        // data file and no screen opens.
                        String ids = "";
                        for (Integer i : selectionTracker.getSelectedPositions()) {
                            if (((FileRecord) adapter.getItem(i)).getFolderName() == null) {
                                if (ids.equals("")) {
                                    ids = ids + adapter.getItem(i).getPath();
                                } else {
                                    ids = ids + "," + adapter.getItem(i).getPath();
                                }
                            }
                        }
                        if (ids.length() > 0) {
                            Intent intent = new Intent(activity, CreateAnalyzeActivity.class);
                            intent.putExtra("ids", ids);
                            intent.putExtra("deviceLibId", deviceLibId);
                            startIntent(intent);
                        } else {
                            showLongToast(activity.getString(R.string.choose_dat));
                        }
                    }
                });
                MenuItem delete = menu.findItem(1);
                delete.setActionView(R.layout.menu_item);
                TextView deleteView = (TextView) delete.getActionView();
                deleteView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_menu_delete, 0, 0, 0);
                deleteView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // If any selected row lacks a folder name, the user chooses between local
                        // and server deletion, where index 0 of the two strings is local and 1 is
                        // server; with no such row the selection is deleted locally without
                        // asking.
                        boolean isUploadFileState = false;
                        for (Integer i : selectionTracker.getSelectedPositions()) {
                            FileRecord item = (FileRecord) adapter.getItem(i);
                            if (item != null && item.getFolderName() == null) {
                                isUploadFileState = true;
                            }
                        }
                        if (!isUploadFileState) {
                            deleteLocal();
                        } else {
                            new AlertDialog.Builder(activity)
                                    .setItems(new String[]{activity.getString(R.string.local_delete), activity.getString(R.string.cloud_delete)}, new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            if (which == 0) {
                                                deleteLocal();
                                            } else if (which == 1) {
                                                deleteFromCloud();
                                            }
                                            dialog.dismiss();
                                        }
                                    })
                                    .show();
                        }
                    }
                });
                MenuItem share = menu.findItem(2);
                share.setActionView(R.layout.menu_item);
                TextView shareView = (TextView) share.getActionView();
                shareView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_share, 0, 0, 0);
                shareView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The share dialog asks for an account and a country code; it ignores back
                        // presses and outside taps and closes only through its two buttons.
                        AlertDialog.Builder dialog = new AlertDialog.Builder(activity);
                        View view = activity.getLayoutInflater().inflate(R.layout.share_dialog, null, false);
                        TextView countryView = view.findViewById(R.id.country);
                        countryView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // A picked country stores its code as digits in countryCode and
                                // shows it with a leading "+"; code 44 stores "44" and displays
                                // "+44". Without a pick, the field's default "86" is used.
                                CountryPicker picker = CountryPicker.newInstance(null, new CountrySelectListener() {
                                    @Override
                                    public void onCountrySelected(Country country) {
                                        countryCode = Integer.toString(country.code);
                                        countryPrefix = "+" + Integer.toString(country.code);
                                        countryView.setText(countryPrefix);
                                    }
                                });
                                picker.show(activity.getSupportFragmentManager(), "country");
                            }
                        });
                        EditText accountInput = view.findViewById(R.id.etAccount);
                        dialog.setView(view)
                                .setTitle(R.string.Please_enter_shared_account)
                                .setPositiveButton(R.string.share, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        // A blank account, after trimming, stops the share with a
                                        // toast and nothing is sent.
                                        if (accountInput.getText().toString().trim().isEmpty()) {
                                            showLongToast(activity.getResources().getString(R.string.Please_enter_shared_account));
                                            return;
                                        }
                                        List<Integer> positions = selectionTracker.getSelectedPositions();
                                        List<String> ids = new ArrayList<>();
                                        Realm realm = Realm.getDefaultInstance();
                                        boolean isUploadFileState = false;
                                        // Validation is all-or-nothing: any selected row with a
                                        // folder name, or any row whose state is NEED_UPLOAD,
                                        // stops the whole share with a toast before any request is
                                        // made, and each early return closes the Realm opened
                                        // above. Otherwise each row's server file id comes from
                                        // the MeasureFile whose measureObjectId equals the row
                                        // path; rows without a MeasureFile add no id.
                                        for (Integer i : positions) {
                                            FileRecord item = (FileRecord) adapter.getItem(i);
                                            if (item.getFolderName() == null) {
                                                if (item.getState() == MeasureObject.FileState.NEED_UPLOAD) {
                                                    showLongToast(activity.getResources().getString(R.string.Files_must_be_uploaded_before_sharing));
                                                    realm.close();
                                                    return;
                                                }
                                                if (item != null && item.getFolderName() == null) {
                                                    isUploadFileState = true;
                                                }
                                                RealmQuery<MeasureFile> measureFile = realm.where(MeasureFile.class);
                                                measureFile.equalTo("measureObjectId", item.getPath());
                                                MeasureFile file = measureFile.findFirst();
                                                if (file != null) {
                                                    ids.add(file.getId());
                                                }
                                            } else {
                                                showLongToast(activity.getString(R.string.choose_dat));
                                                realm.close();
                                                return;
                                            }
                                        }
                                        realm.close();
                                        // isUploadFileState is true here whenever at least one row
                                        // passed the checks, so this branch only fires for an
                                        // empty selection.
                                        if (!isUploadFileState) {
                                            String string = activity.getString(R.string.choose_dat);

                                            showLongToast(string);
                                            return;
                                        }
                                        // Sends one syncShare request per collected id, all to the
                                        // same target made of countryCode followed by the trimmed
                                        // account: code "44" and account "12345" give "4412345".
                                        // Results are observed on the main thread.
                                        for (int i = 0; i < ids.size(); i++) {
                                            AccountService service = ApiClient.createService(AccountService.class);
                                            service.syncShare(ids.get(i), countryCode + accountInput.getText().toString().trim())
                                                    .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
                                                    .subscribe(new BaseResponseCallback<com.google.gson.JsonArray, CommonResponse>() {
                                                        @Override
                                                        public void onSubscribe(Disposable d) {
                                                        }

                                                        @Override
                                                        public void onComplete() {

                                                        }

                                                        @Override
                                                        protected void onApiError(int code, String s) {

                                                        }

                                                        @Override
                                                        protected void onDataReceived(com.google.gson.JsonArray data) {
                                                            // Only the first element of the returned array is
                                                            // checked; a "code" of "1" shows the success toast,
                                                            // while any other code or unparsable JSON shows
                                                            // nothing.
                                                            String str = data.get(0).toString();
                                                            try {
                                                                JSONObject jsonObject = new JSONObject(str);
                                                                if (jsonObject.optString("code").equals("1")) {
                                                                    showLongToast(activity.getResources().getString(R.string.share_success));
                                                                }
                                                            } catch (JSONException e) {
                                                                e.printStackTrace();
                                                            }
                                                        }
                                                    });
                                        }

                                    }
                                })
                                .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }
                                });
                        AlertDialog alertDialog = dialog.create();
                        alertDialog.setCancelable(false);
                        alertDialog.setCanceledOnTouchOutside(false);
                        alertDialog.show();
                    }
                });
                // The library callback runs last, after the items are built, and returning true
                // lets the action mode appear.
                super.onCreateActionMode(mode, menu);
                return true;
            }

            @Override
            public boolean onActionItemClicked(androidx.appcompat.view.ActionMode mode, MenuItem item) {
                // Returning false leaves item clicks unhandled here; the action views' own click
                // listeners do the work.
                return false;
            }
        }, this, this, selectionTracker);
    }

    /**
     * Dialing code put before the account on share; it starts as "86" and is replaced by the
     * country picker, while countryPrefix holds only the displayed "+code" form.
     */
    String countryCode = "86";
    String countryPrefix = "";

    /**
     * Deletes every selected row locally inside one Realm transaction, then reloads the list. A
     * row with a folder name is handled as a screenshot: the ScreenshotsObject whose id equals
     * that folder name is removed, and the exported file with the row's file name is deleted from
     * disk. Any other row deletes its MeasureObject and then prunes parents that are now empty.
     */
    final void deleteLocal() {
        executeRealmTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                for (Integer i : selectionTracker.getSelectedPositions()) {
                    FileRecord item = (FileRecord) adapter.getItem(i);
                    if (item == null || item.getFolderName() != null) {
                        RealmQuery<ScreenshotsObject> screenshotsObjectRealmQuery = realm.where(ScreenshotsObject.class);
                        screenshotsObjectRealmQuery.equalTo("id", item.getFolderName());
                        ScreenshotsObject screenshotsObject = screenshotsObjectRealmQuery.findFirst();
                        if (screenshotsObject != null) {
                            RealmObject.deleteFromRealm(screenshotsObject);
                        }
                        // The export folder is rebuilt as <library short date>/<device name> from
                        // the device library named by the activity's "deviceLibId" extra, not from
                        // the row; short date "d1" and device "Pump" give aidu_export/d1/Pump.
                        String deviceLibId = activity.getIntent().getStringExtra("deviceLibId");
                        RealmQuery<MeasureOfDeviceLibObject> where = realm.where(MeasureOfDeviceLibObject.class);
                        where.equalTo("id", deviceLibId);
                        MeasureOfDeviceLibObject measureOfDeviceLibObject = where.findFirst();
                        String deviceName = measureOfDeviceLibObject.getDeviceName();
                        RealmQuery<MeasureLibObject> object = realm.where(MeasureLibObject.class);
                        object.equalTo("id", measureOfDeviceLibObject.getLibId());
                        MeasureLibObject measureLibObject = object.findFirst();
                        String shortDate = measureLibObject.getShortDate();
                        String folderName = shortDate + "/" + deviceName;
                        File folder = null;
                        // From Android 10 (Q) on, the export root is the app-specific external
                        // files directory; older versions use the shared external storage root.
                        // uploadMeasure picks its root the same way.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                            folder = new File(activity.getExternalFilesDir("").getAbsolutePath(), "/aidu_export/" + folderName);

                        } else {
                            folder = new File(Environment.getExternalStorageDirectory(), "/aidu_export/" + folderName);
                        }
                        // A missing folder or file is skipped; the Realm deletion above stays in
                        // effect either way.
                        if (!folder.exists()) {
                            continue;
                        }
                        File f = new File(folder, item.getFileName());
                        if (f.exists()) {
                            f.delete();
                        }
                        continue;
                    }
                    RealmQuery<MeasureObject> object = realm.where(MeasureObject.class);
                    object.equalTo("id", adapter.getItem(i).getPath());
                    MeasureObject record = object.findFirst();
                    // The device library id is copied out before the measure is deleted, because a
                    // Realm object cannot be read after deleteFromRealm.
                    String deviceLibId = new String(record.getDeviceLibId());
                    RealmObject.deleteFromRealm(record);

                    RealmQuery<MeasureOfDeviceLibObject> deviceLibObjectRealmQuery = realm.where(MeasureOfDeviceLibObject.class);
                    deviceLibObjectRealmQuery.equalTo("id", deviceLibId);
                    MeasureOfDeviceLibObject deviceLibObject = deviceLibObjectRealmQuery.findFirst();

                    // For the same reason, the parent library id is captured before the device
                    // library may be deleted below.
                    String libId = deviceLibObject != null ? new String(deviceLibObject.getLibId()) : null;
                    boolean isDeviceObjectCanDeleted = false;
                    if (deviceLibObject != null) {
                        RealmQuery<MeasureObject> measureRealmQuery = realm.where(MeasureObject.class);
                        measureRealmQuery.equalTo("deviceLibId", deviceLibObject.getId());

                        // The count runs after the measure's own deletion in the same transaction,
                        // so it sees only the remaining measures; zero means the device library is
                        // now empty.
                        long count = measureRealmQuery.count();
                        if (count <= 0) {
                            isDeviceObjectCanDeleted = true;
                            RealmObject.deleteFromRealm(deviceLibObject);
                        }

                    }
                    // 若设备库中无绑定的测量条目（测量次数为0）时，同时删除设备库
                    if (isDeviceObjectCanDeleted) {
                        // The library is removed only when no other device library still points to
                        // it. For library L with device libraries D1 and D2, deleting D1's last
                        // measure removes D1 but keeps L, since D2 still counts.
                        RealmQuery<MeasureLibObject> measureLibObjectRealmQuery = realm.where(MeasureLibObject.class);
                        measureLibObjectRealmQuery.equalTo("id", libId);
                        MeasureLibObject libObject = measureLibObjectRealmQuery.findFirst();
                        if (libObject != null) {
                            RealmQuery<MeasureOfDeviceLibObject> deviceLibQuery = realm.where(MeasureOfDeviceLibObject.class);
                            deviceLibQuery.equalTo("libId", libObject.getId());
                            long count = deviceLibQuery.count();
                            if (count <= 0) {
                                RealmObject.deleteFromRealm(libObject);
                            }
                        }
                    }
                }
                // Reloading from inside the transaction makes the list reflect the deletions;
                // selection mode itself is not ended here.
                loadData();

            }
        });
    }

    /**
     * Asks the server to delete the uploaded copy of each selected row, one syncDelete per row,
     * using the id of the MeasureFile linked by measureObjectId. The first row without a
     * MeasureFile logs a warning, hides the spinner and ends the method, so later rows are not
     * sent.
     */
    final void deleteFromCloud() {
        if (selectionTracker.getSelectedPositions().size() <= 0) {
            return;
        }
        for (Integer position : selectionTracker.getSelectedPositions()) {
            showWaitingWithTitle(activity.getString(R.string.deleting));
            String measureId = adapter.getItem(position).getPath();
            Realm cloudRealm = Realm.getDefaultInstance();
            RealmQuery<MeasureFile> measureFile = cloudRealm.where(MeasureFile.class);
            measureFile.equalTo("measureObjectId", measureId);
            MeasureFile file = measureFile.findFirst();
            // The id is read before the Realm is closed, since a managed MeasureFile cannot be
            // accessed afterwards.
            String fileId = file != null ? file.getId() : null;
            cloudRealm.close();
            if (file == null) {
                Log.w(TAG, "删除失败：" + measureId);
                hideLoading();
                return;
            }
            AccountService service = ApiClient.createService(AccountService.class);
            service
                    .syncDelete(fileId)
                    .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(new BaseResponseCallback<com.google.gson.JsonArray, CommonResponse>() {
                        @Override
                        protected void onApiError(int code, String s) {

                        }

                        @Override
                        protected void onDataReceived(com.google.gson.JsonArray data) {
                            String str = data.get(0).toString();
                            try {
                                JSONObject jsonObject = new JSONObject(str);
                                // On a "code" of "1" the measure goes back to NEED_UPLOAD and its
                                // MeasureFile id is reset to "0", the value uploadMeasure sends
                                // for a measure that has no server copy yet. The row is also
                                // deselected so its highlight clears after the reload.
                                if (jsonObject.optString("code").equals("1")) {
                                    showLongToast(activity.getResources().getString(R.string.delete_succeeded));
                                    executeRealmTransaction(new Realm.Transaction() {
                                        @Override
                                        public void execute(Realm realm) {
                                            selectionTracker.setSelected(position, 0L, false);
                                            RealmQuery<MeasureObject> object = realm.where(MeasureObject.class);
                                            object.equalTo("id", measureId);
                                            MeasureObject measureObject = object.findFirst();
                                            measureObject.setFileState(MeasureObject.FileState.NEED_UPLOAD);
                                            RealmQuery<MeasureFile> measureFile = realm.where(MeasureFile.class);
                                            measureFile.equalTo("measureObjectId", measureId);
                                            MeasureFile file = measureFile.findFirst();
                                            if (file != null) {
                                                file.setId("0");
                                            }
                                            loadData();
                                        }
                                    });
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onComplete() {
                            // Hides the waiting dialog once this row's request completes.
                            hideLoading();
                        }
                    });
        }

    }

    /**
     * Backs isFooterVisible; it is cleared whenever load-more appends rows or finds no further
     * page.
     */
    private boolean footerVisible = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Deletes a file or a whole directory tree depth-first, children before their parent, because
     * File.delete fails on a non-empty directory. A path that does not exist returns at once; a
     * directory whose listing fails (null) is still tried on its own.
     */
    private void deleteRecursively(File f) {
        if (f.isDirectory()) {
            File[] children = f.listFiles();
            if (children != null) {
                for (File c : children)
                    deleteRecursively(c);
            }
        } else if (!f.exists()) {
            return;
        }
        f.delete();
    }

    /**
     * Fetches one measure from the server by id, stores it in Realm as DONE along with any missing
     * library and device library it belongs to, then marks the matching rows DONE in the adapter.
     */
    private void downloadMeasure(String id) {
        showWaiting();
        ApiClient.createService(SyncService.class)
                .downloadSync(id)
                .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseResponseCallback<MeasureObject, SyncDownloadResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    protected void onApiError(int code, String s) {

                    }

                    @Override
                    protected void onDataReceived(MeasureObject data) {
                        Realm.getDefaultInstance().executeTransaction(new Realm.Transaction() {
                            @Override
                            public void execute(Realm realm) {
                                // The library is looked up by the downloaded libId; if it is
                                // missing, a new one is built from the measure's creation time and
                                // the measure is re-pointed to that library's id, which may differ
                                // from the one the server sent.
                                String libId = data.getLibId();
                                RealmQuery<MeasureLibObject> objectRealmQuery = realm.where(MeasureLibObject.class);
                                objectRealmQuery.equalTo("id", libId);
                                MeasureLibObject libObject = objectRealmQuery.findFirst();
                                if (libObject == null) {
                                    libObject = new MeasureLibObject(data.getCreatedatetime());
                                    realm.copyToRealmOrUpdate(libObject);
                                }
                                data.setLibId(libObject.getId());

                                String deviceLibId = data.getDeviceLibId();
                                RealmQuery<MeasureOfDeviceLibObject> query = realm.where(MeasureOfDeviceLibObject.class);
                                query.equalTo("id", deviceLibId);
                                MeasureOfDeviceLibObject deviceLibObject = query.findFirst();
                                if (deviceLibObject == null) {
                                    deviceLibObject = new MeasureOfDeviceLibObject(data.getCreatedatetime());
                                    realm.copyToRealmOrUpdate(deviceLibObject);
                                }

                                // The device library gets the same treatment, so the stored
                                // measure refers to parents that exist locally.
                                data.setDeviceLibId(deviceLibObject.getId());
                                RealmList<MeasureCell> cells = data.getCells();
                                data.setFileState(MeasureObject.FileState.DONE);
                                // copyToRealmOrUpdate replaces objects that share a primary key,
                                // so downloading the same measure again updates its cells and
                                // record in place; cells are written before the measure that lists
                                // them.
                                for (MeasureCell cell : cells) {
                                    realm.copyToRealmOrUpdate(cell);
                                }
                                realm.copyToRealmOrUpdate(data);
                                realm.close();
                            }
                        });
                        // Runs after the transaction and updates only the in-memory rows whose
                        // path equals the requested id; the list is not reloaded.
                        updateFileState(id, MeasureObject.FileState.DONE);
                    }

                    @Override
                    public void onComplete() {
                        hideLoading();
                    }
                });
    }

    /**
     * Copies the bundled APK from the raw resource into apk_files under the app's external files
     * directory and opens the system installer on it.
     */
    private void installApk2() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // 调用 FileExporter.saveApkFile
            try {
                FileExporter.saveApkFile(activity, R.raw.aiduplot, "aiduplot.apk", "apk_files");

            } catch (Exception e) {
                e.printStackTrace();
                Log.d(TAG, "installApk(), saveResourceToInternalStorage(), exception.getMessage() = \"" + e.getMessage() + "\"");
                return;
            }
            // apk_files 目录下生成apk文件
            File folder = new File(activity.getExternalFilesDir(null), "apk_files");
            // The content URI below uses the authority "<package name>.fileProvider", which
            // getUriForFile accepts only when a FileProvider with that authority is declared and
            // this path lies under one of its roots.
            File f = new File(folder, "aiduplot.apk");
            // 获取 Content URI

            Uri apkUri = FileProvider.getUriForFile(activity, String.format("%s.fileProvider", IApplication.getContext().getPackageName()), f);

            // 创建安装 Intent
            Intent installIntent = new Intent(Intent.ACTION_VIEW);
            installIntent.setDataAndType(apkUri, "application/vnd.android.package-archive");
            // The read grant lets the installer open the content URI, and NEW_TASK starts it in a
            // task of its own.
            installIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            installIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startIntent(installIntent);
        } else {
            // 调用 FileExporter.saveRawFile
            try {
                FileExporter.saveRawFile(activity, R.raw.aiduplot, "aiduplot.apk", "apk_files");
            } catch (Exception e) {
                e.printStackTrace();
                Log.d("SampleDev", "installApkExt(), exception.getMessage() = \"" + e.getMessage() + "\"");
            }

            File folder = new File(activity.getExternalFilesDir(null), "apk_files");
            File f = new File(folder, "aiduplot.apk");
            boolean fileExists = f.exists();
            if (fileExists) {
                Log.d("SampleDev", "The file exists at the path \"" + f.getAbsolutePath() + "\"");
            } else {
                Log.d("SampleDev", "The file does not exist.");
            }

            // 创建安装Intent
            Uri apkUri = Uri.fromFile(f);
            Intent installIntent = new Intent(Intent.ACTION_VIEW);
            installIntent.setDataAndType(apkUri, "application/vnd.android.package-archive");
            installIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            startIntent(installIntent);
        }
    }

    /**
     * Sets the state of every adapter row whose path equals id and repaints just those rows; id
     * must not be null. The scan is linear, so several rows with the same path are all updated.
     */
    final void updateFileState(String id, MeasureObject.FileState state) {
        for (int i = 0; i < adapter.getItems().size(); i++) {
            RecordItem item = adapter.getItem(i);
            if (id.equals(item.getPath())) {
                item.setState(state);
                adapter.notifyItemChanged(i);
            }
        }
    }

    /**
     * Formats creation times as eight digits, year then month then day, with no separators, for
     * the measureDate query parameter.
     */
    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd");

    /**
     * Uploads one measure as a .dat file. It reads the measure, its device library and its
     * MeasureFile from Realm, writes the data to disk if the file is not there yet, and posts it
     * as multipart form data. On a success reply it stores the server id in MeasureFile and marks
     * the measure DONE.
     */
    private void uploadMeasure(String id) {
        Realm realm = Realm.getDefaultInstance();
        RealmQuery<MeasureObject> object = realm.where(MeasureObject.class);
        object.equalTo("id", id);
        // copyFromRealm detaches the measure so its name, data and dates stay readable after
        // realm.close below; the device name, device id and file id are copied into locals for the
        // same reason.
        MeasureObject measureObject = realm.copyFromRealm(object.findFirst());
        RealmQuery<MeasureOfDeviceLibObject> deviceLibObjectRealmQuery = realm.where(MeasureOfDeviceLibObject.class);
        deviceLibObjectRealmQuery.equalTo("id", measureObject.getDeviceLibId());
        MeasureOfDeviceLibObject deviceLibObject = deviceLibObjectRealmQuery.findFirst();
        RealmQuery<MeasureFile> measureFile = realm.where(MeasureFile.class);
        measureFile.equalTo("measureObjectId", id);
        MeasureFile file = measureFile.findFirst();

        String deviceName = deviceLibObject.getDeviceName();
        String deviceId = deviceLibObject.getId();
        Date createTime = measureObject.getCreatedatetime();
        // "0" is the id sent when the measure has no MeasureFile yet, and it is also forced for
        // any file whose name ends in "_xyz.dat".
        String measureId = "0";
        if (file != null) {
            measureId = file.getId();
        }
        realm.close();

        showWaiting();
        // 创建文件夹
        File folder = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            folder = new File(activity.getExternalFilesDir("").getAbsolutePath(), "/aidu_export/" + measureObject.getLibName() + "/" + deviceName + "/");
        } else {
            folder = new File(Environment.getExternalStorageDirectory(), "/aidu_export/" + measureObject.getLibName() + "/" + deviceName + "/");
        }
        if (!folder.exists()) {
            folder.mkdirs();
        }
        // 创建文件
        File f = new File(folder, measureObject.getName() + ".dat");
        if (f.getName().endsWith("_xyz.dat")) {
            measureId = "0";
        }
        // Data is written only when the file does not exist, so an existing file with this name is
        // uploaded as it is; the content is the measure's data string encoded as UTF-8.
        if (!f.exists()) {
            // 文件不存在，创建并写入内容

            try {
                f.createNewFile();
                // 写入内容到文件
                FileOutputStream outputStream = new FileOutputStream(f);
                outputStream.write(measureObject.getData().getBytes("UTF-8"));
                outputStream.close();
            } catch (IOException e) {
                hideLoading();
                showLongToast(e.getMessage());
            }
        }
        // One form part named "uploadFile" carries the file as text/plain under its own file name.
        MultipartBody.Builder builder = new MultipartBody.Builder();
        builder.setType(MultipartBody.FORM);
        builder.addFormDataPart("uploadFile", f.getName(), RequestBody.create(MediaType.parse("text/plain"), f));
        MultipartBody body = builder.build();
        String url = "http://203.0.113.10:8080/app/admin/PhoneHandler_user/sync";
        // Query parameters are the user id from SessionStore, the URL-encoded file name, the
        // server id, the URL-encoded device name and the creation date from dateFormat; file
        // "m1.dat" on device "Pump A" sends fileName=m1.dat and device=Pump%20A.
        url = url + "?user_id=" + SessionStore.getUserId(activity) + "&fileName=" + Uri.encode(f.getName()) + "&id=" + measureId
                + "&device=" + Uri.encode(deviceName) + "&measureDate=" + dateFormat.format(createTime);
        OkHttpClient.Builder okHttpClientBuilder = new OkHttpClient.Builder();
        // Connect and read timeouts are raised to 120 seconds each, and a new client is built on
        // every upload.
        okHttpClientBuilder.connectTimeout(120L, TimeUnit.SECONDS);
        okHttpClientBuilder.readTimeout(120L, TimeUnit.SECONDS);
        OkHttpClient okHttpClient = okHttpClientBuilder.build();
        Request.Builder requestBuilder = new Request.Builder();
        requestBuilder.url(url);
        requestBuilder.post(body);
        Request request = requestBuilder.build();
        Call call = okHttpClient.newCall(request);
        // OkHttp runs these callbacks on a background thread, so view and Realm updates are posted
        // to the UI thread through runOnUiThread.
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.d(TAG, "---- okhttp  uploadFile  ---- onFailure==" + e.getCause());
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        hideLoading();
                        showLongToast(e.getMessage());
                    }
                });
            }


            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String res = response.body().string();
                Log.d(TAG, "---- okhttp  uploadFile  ---- onResponse==" + res);
                hideLoading();
                try {
                    JSONObject jsonObject = new JSONObject(res);
                    // This endpoint reports success with a "code" of "0"; any other code leaves
                    // Realm and the row unchanged, and a body that fails to parse is only logged.
                    if (jsonObject.optString("code").equals("0")) {
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                executeRealmTransaction(new Realm.Transaction() {
                                    @Override
                                    public void execute(Realm realm) {
                                        RealmQuery<MeasureObject> object = realm.where(MeasureObject.class);
                                        object.equalTo("id", id);
                                        MeasureObject measureObject = object.findFirst();
                                        measureObject.setFileState(MeasureObject.FileState.DONE);
                                        RealmQuery<MeasureFile> measureFile = realm.where(MeasureFile.class);
                                        measureFile.equalTo("measureObjectId", id);
                                        MeasureFile file = measureFile.findFirst();
                                        // If the measure has no MeasureFile yet, one is created
                                        // and linked by measureObjectId; copyToRealmOrUpdate then
                                        // inserts or overwrites it.
                                        if (file == null) {
                                            file = new MeasureFile();
                                            file.setMeasureObjectId(id);
                                        }
                                        // The id returned by the server replaces the previous one,
                                        // including the "0" placeholder, and is what later share
                                        // and delete calls send.
                                        file.setId(jsonObject.optString("id"));
                                        file.setUser_id(SessionStore.getUserId(activity));
                                        file.setFile_name(f.getName());
                                        file.setCreatetime(createTime);
                                        file.setDirName(new SimpleDateFormat("yyyyMMdd").format(createTime));
                                        file.setDevice(deviceId);
                                        file.setDeviceName(deviceName);
                                        file.setUploadSuccess("1");
                                        realm.copyToRealmOrUpdate(file);
                                    }
                                });
                                // Refreshes only the affected row after the transaction instead of
                                // reloading the whole list.
                                updateFileState(id, MeasureObject.FileState.DONE);
                            }
                        });
                    }
                } catch (Exception e) {
                    hideLoading();
                    Log.w(TAG, e.getMessage());
                }
            }
        });
    }

    /**
     * Binding adapter that picks a row layout by item type, passes the search keyword to each
     * holder and paints selected rows. Holders receive the action-mode callback, the owning view
     * model, the item listener and the shared MultiSelector, so they can start selection mode and
     * forward taps to launch.
     */
    public static class MeasureListAdapter extends BindingListAdapter<RecordItem, RecordHolder> {

        private final BaseActivity activity;
        private final MeasureListViewModel2 owner;
        private final androidx.appcompat.view.ActionMode.Callback actionCallback;
        private String keyword;
        private final MultiSelector selectionTracker;

        public MeasureListAdapter(BaseActivity acitivty, androidx.appcompat.view.ActionMode.Callback callback, MeasureListViewModel2 owner, BaseListAdapter.ItemIntentListener listener, MultiSelector selectionTracker) {
            super(acitivty, listener);
            this.activity = acitivty;
            this.actionCallback = callback;
            this.selectionTracker = selectionTracker;
            this.owner = owner;
        }

        /**
         * Holders get the keyword before the base binding runs; only file holders also get this
         * adapter as their click listener.
         */
        @Override
        public void bindItem(RecordHolder holder, int i) {
            if (holder instanceof FileRecordHolder) {
                FileRecordHolder fileHolder = (FileRecordHolder) holder;
                fileHolder.setClickListener(this);
                fileHolder.setKeyword(keyword);
            } else if (holder instanceof ImageRecordHolder) {
                ImageRecordHolder imageHolder = (ImageRecordHolder) holder;
                imageHolder.setKeyword(keyword);
            }
            super.bindItem(holder, i);
            FrameLayout root = holder.itemView.findViewById(R.id.root);
            // Selected positions get a "#0096A6" background and all others white; since this runs
            // on every bind, notifyDataSetChanged after a selection change is enough to repaint
            // the highlight.
            root.setBackgroundColor(Color.parseColor(selectionTracker.getSelectedPositions().contains(i) ? "#0096A6" : "#ffffff"));
        }

        @Override
        public RecordHolder createItem(ViewGroup parent, int viewType) {
            // View type 1 uses the data-file layout with FileRecordHolder; every other type falls
            // back to the image layout with ImageRecordHolder.
            if (viewType == 1) {
                FileItemBindingBase binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.measure_file_list_data_item, parent, false);
                return new FileRecordHolder(binding, activity, actionCallback, owner, getListener(), selectionTracker);
            }
            FileItemBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.measure_file_list_img_item, parent, false);
            return new ImageRecordHolder(binding, activity, actionCallback, owner, getListener(), selectionTracker);
        }

        public void setKeyword(String keyword) {
            this.keyword = keyword;
        }

        /**
         * The view type is the row's own type field, which createItem then maps to a layout.
         */
        @Override
        public int getItemViewType(int position) {
            return getItem(position).type;
        }
    }

    /**
     * Starts a first-page load through the refresh listener each time the adapter is requested,
     * then returns the same adapter that load fills.
     */
    public RecyclerView.Adapter getItemAdapter() {

        getRefreshListener().onRefresh();
        return adapter;
    }

    public RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutManager(activity);
    }

    public NsRefreshLayout.NsRefreshLayoutListener getRefreshListener() {
        return refreshListener;
    }

    public boolean isFooterVisible() {
        return footerVisible;
    }

    public boolean isEmptyVisible() {
        return emptyVisible;
    }

    /**
     * Switches to a device filter and drops any keyword, resetting to page zero so the result
     * replaces the current rows.
     */
    public void filterByDevice(String itemId) {
        deviceLibId = itemId;
        searchKeyword = null;
        adapter.setKeyword("");
        pageIndex = 0;
        showWaiting();
        loadData();
    }

    /**
     * Switches to a keyword search across all devices; the device and keyword filters exclude each
     * other, since each setter clears the other.
     */
    public void searchByKeyword(String keyword) {
        searchKeyword = keyword;
        deviceLibId = null;
        pageIndex = 0;
        adapter.setKeyword(keyword);
        showWaiting();
        loadData();
    }

    /**
     * Handles row taps. If the screen was opened with an "action" extra of "_action_SELECT", the
     * tapped row's intent becomes the activity result with the caller's "deviceName" added, and
     * the screen closes. Otherwise the intent's action selects the flow, and an unknown action is
     * started for a result with request code 0.
     */
    @Override
    public void launch(View view, Intent intent, BaseListAdapter.ClickHolder holder) {
        if ("_action_SELECT".equals(getIntentExtra("action"))) {
            intent.putExtra("deviceName", getIntentExtra("deviceName"));
            activity.setResult(Activity.RESULT_OK, intent);
            activity.finish();
        } else if ("_action_DRAW".equals(intent.getAction())) {
            // The row's measure, which the show action would otherwise have loaded.
            Realm realm = Realm.getDefaultInstance();
            // Loads the tapped measure by its "measure_id" extra as a detached copy before closing
            // the Realm, so the dialog callback can still read its name.
            currentMeasure = realm.copyFromRealm(realm.where(MeasureObject.class).equalTo("id", intent.getStringExtra("measure_id")).findFirst());
            realm.close();
            AlertDialog.Builder dialog = new AlertDialog.Builder(activity);
            dialog.setTitle(activity.getResources().getString(R.string.hint));
            dialog.setMessage(activity.getResources().getString(R.string.draw_directly));
            dialog.setPositiveButton(activity.getResources().getString(R.string.submit), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Confirming only stores the measure name plus a fixed suffix through
                    // SessionStore; this dialog starts no activity.
                    final String opName = currentMeasure.getName() + "-等直线";
                    SessionStore.setOtherAppLastImgName(activity, opName);
                }
            });
            AlertDialog alertDialog = dialog.create();
            alertDialog.setCanceledOnTouchOutside(false);
            alertDialog.show();

        } else if ("_action_SHOW".equals(intent.getAction())) {
            // The show flow also reads its measure as a detached copy; currentMeasure is used
            // right after this call, so the transaction must have run by the time it returns.
            executeRealmTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    String measureId = intent.getStringExtra("measure_id");
                    RealmQuery<MeasureObject> where = realm.where(MeasureObject.class);
                    where.equalTo("id", measureId);
                    MeasureObject unmanagedObject = where.findFirst();
                    currentMeasure = realm.copyFromRealm(unmanagedObject);
                }
            });
            SweetAlertDialog dialog = null;

            // Names containing "_xyz" are handed to an external viewer; other measures open the
            // given intent, directly for measure type 2 or after asking whether to test or only
            // view the data.
            if (currentMeasure.getName().contains("_xyz")) {
                dialog = new SweetAlertDialog(activity, SweetAlertDialog.WARNING_TYPE)
                        .setTitleText(activity.getString(R.string.hint))
                        .setContentText(activity.getResources().getString(R.string.draw_directly))
                        .setConfirmText(activity.getResources().getString(R.string.submit))
                        .setCancelText(activity.getResources().getString(R.string.cancel))
                        .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sDialog) {
                                sDialog.dismiss();
                            }
                        })
                        .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sweetAlertDialog) {
                                sweetAlertDialog.dismiss();
                                File folder = new File(
                                        Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS),
                                        "dat_files"
                                );
                                //判断文件是否存在 没有则创建文件夹
                                if (!folder.exists()) {
                                    try {
                                        folder.mkdirs();
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                                final String opName = currentMeasure.getName() + "-等直线";
                                SessionStore.setOtherAppLastImgName(activity, opName);
                                File f = new File(folder, "temp.dat");
                                if (f.exists()) {
                                    deleteRecursively(f);
                                }
                                if (!f.exists()) {
                                    try {
                                        f.createNewFile();
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                                try {
                                    FileOutputStream outputStream = new FileOutputStream(f);
                                    outputStream.write(currentMeasure.getData().getBytes("UTF-8"));
                                    outputStream.flush();
                                    outputStream.close();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                Intent starter = new Intent(Intent.ACTION_VIEW);
                                starter.addCategory(Intent.CATEGORY_DEFAULT);
                                starter.setDataAndType(Uri.fromFile(f), "*/dat");
                                PackageManager manager = activity.getPackageManager();

                                // The intent is aimed at one specific package; if
                                // queryIntentActivities lists no activity from that package, the
                                // user is offered the bundled APK through installApk2 and nothing
                                // is started.
                                List<ResolveInfo> activities = manager.queryIntentActivities(starter, 0);
                                boolean addFlag = false;
                                for (ResolveInfo resolveInfo : activities) {
                                    if (resolveInfo.activityInfo.packageName.equals("org.cyratra.demoy2")) {
                                        addFlag = true;
                                        break;
                                    }
                                }
                                if (!addFlag) {
                                    AlertDialog.Builder dialog = new AlertDialog.Builder(activity).setTitle(activity.getString(R.string.no_resolve_activity)).setCancelable(true)
                                            .setPositiveButton(activity.getString(R.string.install), new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog, int which) {
                                                    installApk2();
                                                }
                                            })
                                            .setNegativeButton(activity.getString(R.string.no_install), new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog, int which) {

                                                }
                                            });
                                    dialog.show();
                                    return;
                                }

                                Log.w(TAG, "org.cyratra.demoy2");
                                starter.setPackage("org.cyratra.demoy2");
                                startIntent(starter);
                            }
                        });
            } else {
                // Measure type 2 skips the dialog and always opens in view-only mode, with
                // isLookData true.
                if (currentMeasure.getMeasureType() == 2) {
                    intent.putExtra("isLookData", true);
                    startIntent(intent);
                    return;
                }
                dialog = new SweetAlertDialog(activity, SweetAlertDialog.WARNING_TYPE)
                        .setTitleText(activity.getString(R.string.hint))
                        .setContentText(activity.getString(R.string.data_hint))
                        .setConfirmText(activity.getString(R.string.test))
                        .setCancelText(activity.getString(R.string.view_data))
                        .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            // The cancel button opens the data in view-only mode with isLookData
                            // true; the confirm button below opens it with isLookData false.
                            @Override
                            public void onClick(SweetAlertDialog sDialog) {
                                sDialog.dismissWithAnimation();
                                intent.putExtra("isLookData", true);
                                startIntent(intent);
                            }
                        })
                        .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sweetAlertDialog) {
                                sweetAlertDialog.dismiss();
                                intent.putExtra("isLookData", false);
                                startIntent(intent);
                            }
                        });
            }
            // dialog is assigned by one of the two branches above before this point, since the
            // type-2 case has already returned.
            dialog.show();
        } else if ("_action_download".equals(intent.getAction())) {
            String id = intent.getStringExtra("id");
            LogUtils.d(TAG, "intent.getAction() = \"" + intent.getAction() + "\"");
            LogUtils.d(TAG, "intent.getStringExtra(\"id\") = \"" + id + "\"");
            // Download and upload both read the id from the "id" extra and run asynchronously,
            // each ending by updating the matching row's state.
            downloadMeasure(id);
        } else if ("_action_UPLOAD".equals(intent.getAction())) {
            String id = intent.getStringExtra("id");
            LogUtils.d(TAG, "intent.getAction() = \"" + intent.getAction() + "\"");
            LogUtils.d(TAG, "intent.getStringExtra(\"id\") = \"" + id + "\"");
            uploadMeasure(id);
        } else if ("show_pic".equals(intent.getAction())) {
            // Shows the single "url" extra in the gallery dialog, opened at index 0.
            ArrayList<String> strings = new ArrayList<>();
            strings.add(intent.getStringExtra("url"));
            ImageGalleryDialogFragment.newInstance(strings, 0, false).show(activity.getFragmentManager(), "images");
            LogUtils.d(TAG, "intent.getAction() = \"" + intent.getAction() + "\"");
            LogUtils.d(TAG, "intent.getStringExtra(\"url\") = \"" + intent.getStringExtra("url") + "\"");
        } else {
            LogUtils.d(TAG, "intent.getAction() = \"" + intent.getAction() + "\"");
            startIntentForResult(intent, 0);
        }
    }

    /**
     * Must be set before selection mode is first created, because onCreateActionMode installs its
     * listener on this box.
     */
    public void setSelectAllBox(CheckBox checkBox) {
        selectAllBox = checkBox;
    }

    public void setSelectionBar(LinearLayout view) {
        selectionBar = view;
    }

    /**
     * Stores the flag and notifies data binding so views bound to isFooterVisible update;
     * setEmptyVisible does the same for isEmptyVisible.
     */
    public void setFooterVisible(boolean footerVisible) {
        this.footerVisible = footerVisible;
        notifyPropertyChanged(33);
    }

    public void setEmptyVisible(boolean emptyVisible) {
        this.emptyVisible = emptyVisible;
        notifyPropertyChanged(43);
    }

    /**
     * Pull-to-refresh and load-more callbacks of the refresh layout; both lead into loadData,
     * where pageIndex decides between replacing and appending.
     */
    private final NsRefreshLayout.NsRefreshLayoutListener refreshListener = new NsRefreshLayout.NsRefreshLayoutListener() {

        @Override
        public void onRefresh() {
            // Refresh always restarts at page zero, so the reload replaces the list.
            pageIndex = 0;
            loadData();
        }

        @Override
        public void onLoadMore() {
            // Advances only while another page exists: with pageCount 3, pages 0, 1 and 2 load,
            // and at pageIndex 2 the check 2 < 2 fails, so a toast reports no more pages and the
            // footer is hidden.
            if (pageIndex < (pageCount - 1)) {
                pageIndex++;
                loadData();
            } else {
                showShortToastRes(R.string.no_more);
                setFooterVisible(false);
            }
        }
    };

    /**
     * Rebuilds the row list through applySchedulers and delivers it to the adapter. The query is
     * not paged: each call emits every match, ordered as name-matching measures, then remark-only
     * matches, then screenshots.
     */
    public void loadData() {
        // In select mode the keyword is forced to "_xyz", so only records whose names, or measure
        // remarks, contain it are listed, whatever keyword was set before.
        if ("_action_SELECT".equals(getIntentExtra("action"))) {
            searchKeyword = "_xyz";
        }
        applySchedulers(new ObservableOnSubscribe<List<RecordItem>>() {
            @Override
            public void subscribe(ObservableEmitter<List<RecordItem>> emitter) throws Throwable {
                executeRealmTransaction(new Realm.Transaction() {
                    @Override
                    public void execute(Realm realm) {
                        // Each filter applies only when non-empty, so null and "" behave the same,
                        // and the name test is a case-insensitive substring match.
                        RealmQuery<MeasureObject> object = realm.where(MeasureObject.class);
                        if (!TextUtils.isEmpty(deviceLibId)) object.equalTo("deviceLibId", deviceLibId);
                        if (!TextUtils.isEmpty(searchKeyword)) {
                            object.contains("name", searchKeyword, Case.INSENSITIVE);
                        }
                        List<MeasureObject> objects = object.findAll();
                        List<RecordItem> boxes = new ArrayList<>();
                        // Each measure becomes a FileRecord whose path is the measure id, carrying
                        // name, times, file state, picture flag and the record's md5.
                        for (MeasureObject record : objects) {
                            boolean hasPic = record.isHasPic();
                            String id = record.getId();
                            LogUtils.d(this, "%s==>has pic%s", id, hasPic);

                            FileRecord item = new FileRecord(
                                    id,
                                    record.getName(),
                                    record.getCreatedatetime(),
                                    record.getLastUpdateTime(),
                                    record.getFileState(),
                                    hasPic,
                                    record.md5()
                            );
                            boxes.add(item);
                        }

                        // Adds measures that match only by remark, without repeating those already
                        // found by name.
                        scanRemakeObject(realm, objects, boxes);

                        // Screenshots use the same device filter and match the keyword against
                        // imgName; they are appended after all measures.
                        RealmQuery<ScreenshotsObject> screenshotQuery = realm.where(ScreenshotsObject.class);
                        if (!TextUtils.isEmpty(deviceLibId))
                            screenshotQuery.equalTo("deviceLibId", deviceLibId);
                        if (!TextUtils.isEmpty(searchKeyword)) {
                            screenshotQuery.contains("imgName", searchKeyword, Case.INSENSITIVE);
                        }
                        RealmResults<ScreenshotsObject> screenshots = screenshotQuery.findAll();
                        for (ScreenshotsObject record : screenshots) {
                            FileRecord item = new FileRecord(
                                    record.getId(),
                                    record.getImgName(),
                                    record.getBitmapStr(),
                                    record.getImgType(),
                                    record.getDeviceLibId(),
                                    record.getCreatedatetime()
                            );
                            boxes.add(item);
                        }
                        // The list is emitted once and followed by completion, which hides the
                        // loading indicator in onComplete.
                        emitter.onNext(boxes);
                        emitter.onComplete();
                    }
                });
            }
        }).subscribe(new Observer<List<RecordItem>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(List<RecordItem> items) {
                // A first-page load replaces the rows and decides whether the empty view shows; a
                // later page hides the footer and appends its rows after the existing ones.
                if (pageIndex <= 0) {
                    setEmptyVisible(items.isEmpty());
                    adapter.setItems(items);
                } else {
                    setFooterVisible(false);
                    adapter.addAll(items);
                }
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                hideLoading();
            }

            @Override
            public void onComplete() {
                hideLoading();
            }
        });
    }

    /**
     * Acts only when a keyword is set: it finds measures whose remark contains it, under the same
     * device filter, and appends any not already in boxes. If name matches are A and B and remark
     * matches are B and C, only C is added, giving A, B, C.
     */
    private void scanRemakeObject(Realm realm, List<MeasureObject> measureObjects, List<RecordItem> boxes) {
        RealmQuery<MeasureObject> object = realm.where(MeasureObject.class);
        if (!TextUtils.isEmpty(deviceLibId)) object.equalTo("deviceLibId", deviceLibId);
        if (!TextUtils.isEmpty(searchKeyword)) {
            object.contains("remark", searchKeyword, Case.INSENSITIVE);
            List<MeasureObject> remarkMatches = object.findAll();
            // With no earlier rows, every remark match is added directly; otherwise each is
            // compared with every existing row's path, a nested scan of remark matches times rows.
            if (boxes.size() <= 0) {
                for (MeasureObject record : remarkMatches) {
                    boolean hasPic = record.isHasPic();
                    String id = record.getId();
                    FileRecord item = new FileRecord(
                            id,
                            record.getName(),
                            record.getCreatedatetime(),
                            record.getLastUpdateTime(),
                            record.getFileState(),
                            hasPic,
                            record.md5()
                    );
                    boxes.add(item);
                }
            } else {
                for (int i = 0; i < remarkMatches.size(); i++) {
                    MeasureObject measureObject = remarkMatches.get(i);
                    boolean isEquals = false;
                    for (int j = 0; j < boxes.size(); j++) {
                        if (boxes.get(j).getPath().equals(measureObject.getId())) {
                            isEquals = true;
                        }
                    }
                    if (!isEquals) {
                        boolean hasPic = measureObject.isHasPic();
                        FileRecord item = new FileRecord(
                                measureObject.getId(),
                                measureObject.getName(),
                                measureObject.getCreatedatetime(),
                                measureObject.getLastUpdateTime(),
                                measureObject.getFileState(),
                                hasPic,
                                measureObject.md5()
                        );
                        boxes.add(item);
                    }
                }
            }
        }
    }
}
