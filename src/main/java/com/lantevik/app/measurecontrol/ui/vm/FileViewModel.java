/*
 * Backs the measurement file list: it reads measurements and screenshots from the local Realm
 * database into a RecyclerView adapter and handles row actions (show, draw, upload, download,
 * picture preview) and multi-select actions (export, delete, share). sync() is the central reload
 * path; refresh, paging, both searches and every completed delete end by calling it, and the page
 * field decides whether its result replaces or extends the list. One MultiSelector instance is
 * shared by the adapter, its view holders and the action-mode callback built in the constructor.
 * Network results are observed on the main thread, where dialogs, toasts and row states are
 * updated, while upload runs on a worker thread and posts its UI work back.
 */
package com.lantevik.app.measurecontrol.ui.vm;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.view.ActionMode;
import androidx.core.content.FileProvider;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lantevik.app.measurecontrol.AbstractActivity;
import com.lantevik.app.measurecontrol.IApplication;
import com.lantevik.app.measurecontrol.R;
import com.lantevik.app.measurecontrol.SessionStore;
import com.lantevik.app.measurecontrol.component.AbstractAdapter;
import com.lantevik.app.measurecontrol.component.AbstractBindingAdapter;
import com.lantevik.app.measurecontrol.databinding.MeasureFileListDataItemBinding;
import com.lantevik.app.measurecontrol.databinding.MeasureFileListImgItemBinding;
import com.lantevik.app.measurecontrol.network.Services;
import com.lantevik.app.measurecontrol.network.call.HttpException;
import com.lantevik.app.measurecontrol.network.call.OnResponseCallback;
import com.lantevik.app.measurecontrol.network.request.BatchSyncStatusRequest;
import com.lantevik.app.measurecontrol.network.request.CreateExportRequestNew;
import com.lantevik.app.measurecontrol.network.request.SyncStatusRequest;
import com.lantevik.app.measurecontrol.network.response.BatchSyncStatusResponse;
import com.lantevik.app.measurecontrol.network.response.CommonResponse;
import com.lantevik.app.measurecontrol.network.response.CreateExportResponse;
import com.lantevik.app.measurecontrol.network.response.FileUploadResultRespone;
import com.lantevik.app.measurecontrol.network.response.SyncDownloadResponse;
import com.lantevik.app.measurecontrol.network.response.SyncStatusResponse;
import com.lantevik.app.measurecontrol.network.services.AccountService;
import com.lantevik.app.measurecontrol.network.services.ExportService;
import com.lantevik.app.measurecontrol.network.services.SyncService;
import com.lantevik.app.measurecontrol.ui.m.MeasureCell;
import com.lantevik.app.measurecontrol.ui.m.MeasureFile;
import com.lantevik.app.measurecontrol.ui.m.MeasureLibObject;
import com.lantevik.app.measurecontrol.ui.m.MeasureObject;
import com.lantevik.app.measurecontrol.ui.m.MeasureObjectNew;
import com.lantevik.app.measurecontrol.ui.m.MeasureOfDeviceLibObject;
import com.lantevik.app.measurecontrol.ui.m.ScreenshotsObject;
import com.lantevik.app.measurecontrol.ui.v.AiShowActivity1;
import com.lantevik.app.measurecontrol.ui.v.DrawDialog;
import com.lantevik.app.measurecontrol.ui.v.ImageGalleryDialogFragment;
import com.lantevik.app.measurecontrol.ui.v.InputSharePhoneDialog;
import com.lantevik.app.measurecontrol.ui.v.TipDialog;
import com.lantevik.app.measurecontrol.ui.v.WarnDialog;
import com.lantevik.app.measurecontrol.ui.vm.file.DataViewEntry;
import com.lantevik.app.measurecontrol.ui.vm.file.DataViewHolder;
import com.lantevik.app.measurecontrol.ui.vm.file.ImageViewHolder;
import com.lantevik.app.measurecontrol.ui.vm.file.ViewEntry;
import com.lantevik.app.measurecontrol.ui.vm.file.ViewHolder;
import com.lantevik.app.measurecontrol.util.FileUtils;
import com.lantevik.app.measurecontrol.util.LogUtils;
import com.lantevik.app.measurecontrol.util.StorageUtils;
import com.lantevik.app.measurecontrol.calc.ShareDialogs;
import com.lantevik.app.measurecontrol.calc.BitmapUtils;
import com.bignerdranch.android.multiselector.ModalMultiSelectorCallback;
import com.bignerdranch.android.multiselector.MultiSelector;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.xlf.nrl.NsRefreshLayout;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Function;
import io.realm.Case;
import io.realm.Realm;
import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.RealmQuery;
import io.realm.Sort;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import me.shaohui.shareutil.ShareUtil;
import me.shaohui.shareutil.share.ShareListener;

import org.json.JSONException;
import org.json.JSONObject;
import org.threeten.bp.Instant;
import org.threeten.bp.OffsetDateTime;
import org.threeten.bp.ZoneOffset;

/**
 * Row clicks from the adapter's view holders arrive in onClick, because this view model is passed
 * to the adapter as its item action listener.
 */
public class FileViewModel extends BaseViewModel implements AbstractAdapter.onItemActionListener {

    /**
     * Built once in the constructor and shared with the data-binding layout through getAdapter().
     */
    public MeasureListAdapter listAdapter;
    /**
     * These action strings are matched against the clicked row's intent action in onClick;
     * ACTON_SELECT is instead matched against the screen's own "action" extra.
     */
    public static final String ACTON_SHOW = "_action_SHOW";
    private static final String LOG_TAG = FileViewModel.class.getName();
    private static final String TAG = FileViewModel.class.getName();
    public static final String ACTON_DOWNLOAD = "_action_download";
    public static final String ACTON_UPLOAD = "_action_UPLOAD";
    public static final String ACTON_SELECT = "_action_SELECT";
    public static final String ACTON_DRAW = "_action_DRAW";
    @Bindable
    private String avatar;
    /**
     * Detached copy of the measurement most recently opened by the show or draw action; dialog
     * callbacks read it after the Realm that produced it has closed.
     */
    MeasureObject measureObject;
    /**
     * Created lazily by showProgressDialog and reused afterwards, so repeated calls show the same
     * dialog again.
     */
    private ProgressDialog progressDialog;
    /**
     * Zero or less means the next sync result replaces the list; a positive value means it is
     * appended. onRefresh and both search methods reset it to zero.
     */
    private int page = 0;
    /**
     * Substring filter applied case-insensitively to measurement names and remarks and to
     * screenshot image names; null or empty means no filter. In select mode sync overwrites it.
     */
    private String query = null;
    @Bindable
    private boolean refreshing = false;
    /**
     * Device library filter for sync; preExport also uses it to look up screenshots for unsynced
     * measurements. Null or empty lists every library.
     */
    private String libId = null;
    /**
     * Holds the selected adapter positions; the select-all checkbox, the action-mode callback and
     * all three bulk actions read and change this one instance.
     */
    private MultiSelector multiSelector = new MultiSelector();
    @Bindable
    private boolean loadMoring = false;
    /**
     * Both views must be supplied through their setters before the action mode starts, because
     * onCreateActionMode uses them without a null check.
     */
    private CheckBox checkBox;
    private LinearLayout llCheckBox;
    /**
     * Upper bound checked by onLoadMore; paging stops once page reaches pageCount - 1.
     */
    private int pageCount;
    private String contryCode = "86";

    public LinearLayout getLlCheckBox() {
        return llCheckBox;
    }

    public void setLlCheckBox(LinearLayout llCheckBox) {
        this.llCheckBox = llCheckBox;
    }

    public CheckBox getCheckBox() {
        return checkBox;
    }

    public void setCheckBox(CheckBox checkBox) {
        this.checkBox = checkBox;
    }

    private Gson gson = new Gson();

    /**
     * Messages with what == 1 carry a two-element String array (file name, then file id) and open
     * AiShowActivity1 with those extras; the progress dialog is hidden for every message, whatever
     * its code. updateState posts here when an upload asks for the result to be shown.
     */
    Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            hideProgressDialog();
            if (msg.what == 1){
                String[] message = (String[]) msg.obj;
                Intent intent = new Intent(mContext, AiShowActivity1.class);
                intent.putExtra("filename",message[0]);
                intent.putExtra("fileId",message[1]);
                startActivity(intent);
            }
        }
    };

    private void hideProgressDialog() {
        if (progressDialog != null){
            progressDialog.dismiss();
        }
    }

    /**
     * Returns the default display of the given activity's window manager.
     */
    public Display getDisplay(Activity activity) {
        return activity.getWindowManager().getDefaultDisplay();
    }

    /**
     * Back can cancel the dialog, while touches outside it are ignored.
     */
    private void showProgressDialog() {
        if (progressDialog == null) {
            this.progressDialog = new ProgressDialog(mContext);
            this.progressDialog.setCanceledOnTouchOutside(false);
        }
        this.progressDialog.setTitle(R.string.waiting);
        this.progressDialog.setCancelable(true);
        this.progressDialog.show();
    }

    public boolean isRefreshing() {
        return this.refreshing;
    }

    /**
     * Notifies data binding so the bound refresh indicator follows this flag.
     */
    public void setRefreshing(boolean refreshing) {
        this.refreshing = refreshing;
        this.notifyPropertyChanged(46);
    }

    public boolean isLoadMoring() {
        return this.loadMoring;
    }

    /**
     * Notifies data binding so the bound load-more indicator follows this flag.
     */
    public void setLoadMoring(boolean loadMoring) {
        this.loadMoring = loadMoring;
        this.notifyPropertyChanged(35);
    }

    public NsRefreshLayout.NsRefreshLayoutListener getRefreshListener() {
        return this.refreshLayoutListener;
    }

    /**
     * Exports the selected data files and offers the result for sharing. Selected data entries
     * become sync-check records, the server reports each one's sync status, and the flatMap turns
     * that into one export request: entries the server already holds are sent by id, the rest as
     * full local copies with matching screenshots. On success a share dialog offers a link built
     * from the export id plus text holding the export password.
     */
    public void preExport(ActionMode mode) {
        List<DataViewEntry> files = new ArrayList<>();
        List<SyncStatusRequest.SyncCheckInfo> s = new ArrayList<>();
        // Filled inside the flatMap callback, after the server answers, and read there as well; it
        // has to be declared here so the anonymous function can capture it.
        List<ScreenshotsObject> screenshots = new ArrayList<>();
        Realm realm = Realm.getDefaultInstance();
        for (Integer position : this.multiSelector.getSelectedPositions()) {
            ViewEntry entry = this.listAdapter.getItem(position);
            if (entry instanceof DataViewEntry) {
                DataViewEntry e = (DataViewEntry) entry;
                // only data files are exported, not screenshots
                if (e.getImgId() == null) {
                    files.add(e);
                    SyncStatusRequest.SyncCheckInfo info = new SyncStatusRequest.SyncCheckInfo();
                    info.setId(e.getId());
                    // The local Date is converted to a UTC offset date-time through its epoch
                    // milliseconds; for example 0 ms becomes 1970-01-01T00:00Z. A null time leaves
                    // the field unset.
                    if (e.getLastupdatetime() != null) {
                        info.setLastUpdateTime(OffsetDateTime.ofInstant(Instant.ofEpochMilli(e.getLastupdatetime().getTime()), ZoneOffset.UTC));
                    }
                    info.setMd5(e.getMd5());
                    s.add(info);
                }
            }
        }
        realm.close();
        // With no data entries selected (for example only screenshots), the method returns before
        // mode.finish(), so the action mode and its selection stay open.
        if (s.size() <= 0) {
            toastLong(mContext.getString(R.string.choose_dat));
            return;
        }
        for (int m = 0; m < 5; m++) {
            showProgress(mContext.getString(R.string.processing_export));
        }
        // observeOn sits before flatMap, so the Realm reads in the callback run on the main
        // thread.
        Services.get(SyncService.class)
                .batchStatus(new BatchSyncStatusRequest(s))
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new Function<BatchSyncStatusResponse, Observable<CreateExportResponse>>() {
                    @Override
                    public Observable<CreateExportResponse> apply(BatchSyncStatusResponse response) {
                        List<CreateExportRequestNew.ExportNew> ls = new ArrayList<>();
                        // Each status entry is checked on its own, so one export can mix entries
                        // referenced by id with full local copies.
                        for (SyncStatusResponse.SyncStatusInfo syncStatus : (List<SyncStatusResponse.SyncStatusInfo>) response.getData()) {
                            if (syncStatus.getStatus() == SyncStatusResponse.Status.NONE) {
                                // already on the server, export by id
                                ls.add(new CreateExportRequestNew.ExportNew(syncStatus.getId()));
                            } else {
                                // not synced, send the full local record
                                Realm realm=Realm.getDefaultInstance();
                                MeasureObject measureObject = realm.copyFromRealm(realm.where(MeasureObject.class).equalTo("id", syncStatus.getId()).findFirst());
                                // Every field that the export should carry is copied one by one
                                // into a MeasureObjectNew, the type
                                // CreateExportRequestNew.ExportNew accepts for a full record.
                                MeasureObjectNew measureObjectNew = new MeasureObjectNew();
                                measureObjectNew.setCells(measureObject.getCells());
                                measureObjectNew.setDepth(measureObject.getDepth());
                                measureObjectNew.setCreatedatetime(measureObject.getCreatedatetime());
                                measureObjectNew.setDeviceId(measureObject.getDeviceId());
                                measureObjectNew.setHasPic(measureObject.isHasPic());
                                measureObjectNew.setId(measureObject.getId());
                                measureObjectNew.setLastUpdateTime(measureObject.getLastUpdateTime());
                                measureObjectNew.setLatitude(measureObject.getLatitude());
                                measureObjectNew.setLibId(measureObject.getLibId());
                                measureObjectNew.setLongitude(measureObject.getLongitude());
                                measureObjectNew.setMn_space(measureObject.getMn_space());
                                measureObjectNew.setName(measureObject.getName());
                                measureObjectNew.setOffset_point(measureObject.getOffset_point());
                                measureObjectNew.setRemark(measureObject.getRemark());
                                measureObjectNew.setResistivity(measureObject.getResistivity());
                                measureObjectNew.setyEnd(measureObject.getyEnd());
                                measureObjectNew.setyStart(measureObject.getyStart());

                                // Screenshots come from the device library in the libId field, not
                                // from the measurement's own library, and are kept when their
                                // image name contains the measurement's name and their flag equals
                                // "1". Because it is a substring test, a measurement named "L1"
                                // also picks up "L10_a.png".
                                List<ScreenshotsObject> screenshotsObjectList = realm.where(ScreenshotsObject.class).equalTo("deviceLibId", libId).findAll();
                                for (int i = 0; i < screenshotsObjectList.size(); i++) {
                                    ScreenshotsObject screenshotsObject = screenshotsObjectList.get(i);
                                    if (screenshotsObject.getImgName().contains(measureObjectNew.getName()) && screenshotsObject.getIsSceeshot().equals("1")) {
                                        screenshots.add(realm.copyFromRealm(screenshotsObject));
                                    }
                                }
                                realm.close();
                                ls.add(new CreateExportRequestNew.ExportNew(measureObjectNew));
                            }
                        }
                        // Each screenshot's stored Base64 string is decoded to a Bitmap and
                        // re-encoded with BitmapUtils, then put in a map with "filename" and
                        // "file" keys; the list is sent as a JSON string, which is "[]" when no
                        // screenshot matched.
                        List<Map<String, Object>> screenShotList = new ArrayList<>();
                        for (int i = 0; i < screenshots.size(); i++) {
                            ScreenshotsObject obj = screenshots.get(i);
                            Map<String, Object> map = new HashMap<>();
                            String imageBase64 = BitmapUtils.encodeToBase64(stringToBitmap(obj.getBitmapStr()));
                            map.put("filename", obj.getImgName());
                            map.put("file", imageBase64);
                            screenShotList.add(map);
                        }
                        String screenShotStr = new Gson().toJson(screenShotList);
                        CreateExportRequestNew request = new CreateExportRequestNew(ls);
                        return Services.get(ExportService.class).add(request, screenShotStr)
                                .observeOn(AndroidSchedulers.mainThread());
                    }
                }).subscribe(new OnResponseCallback<CreateExportResponse.ExportInfo, CreateExportResponse>() {
            @Override
            public void onComplete() {
                hideProgress();
            }

            @Override
            public void onSubscribe(Disposable d) {

            }

            // Hides progress, then builds the share data. The target URL combines the export path,
            // the export id as sid and the current time in milliseconds as _t, so each share link
            // is distinct.
            @Override
            protected void onSuccess(CreateExportResponse.ExportInfo response) {
                hideProgress();
                ShareDialogs.ShareData shareInfo = new ShareDialogs.ShareData();
                shareInfo.targetUrl = String.format(Locale.getDefault(), "%s%s?sid=%s&_t=%d",
                        "https://app.example/api/",
                        "export",
                        response.getId(),
                        System.currentTimeMillis());
                shareInfo.title = mContext.getString(R.string.export_share_title);
                // The localized description is a format string that receives the export password.
                shareInfo.content = String.format(Locale.getDefault(), mContext.getString(R.string.export_share_desc), response.getPassword());
                ShareDialogs.createShareDialog(mContext, new ShareListener() {
                            @Override
                            public void shareSuccess() {
                                toast(R.string.export_success);
                            }

                            @Override
                            public void shareFailure(Exception e) {

                            }

                            @Override
                            public void shareCancel() {

                            }
                        }, shareInfo)
                        .show();
            }

            @Override
            protected void onHttpError(HttpException e) {
                super.onHttpError(e);
                hideProgress();
            }

            @Override
            protected void onResponseError(int code, String message) {
                hideProgress();
            }
        });

        // Runs right after subscribing, without waiting for the server; closing the action mode
        // clears the selection in onDestroyActionMode, which the request no longer needs because
        // its list is already built.
        mode.finish();
    }

    /**
     * Decodes a Base64 string into a Bitmap. Any exception while decoding is caught and printed
     * and null is returned; BitmapFactory also returns null when the bytes are not an image.
     */
    public static Bitmap stringToBitmap(String string) {
        Bitmap bitmap = null;
        try {
            byte[] bitmapArray;
            bitmapArray = Base64.decode(string, Base64.DEFAULT);
            bitmap = BitmapFactory.decodeByteArray(bitmapArray, 0, bitmapArray.length);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    /**
     * Kept as a field so the share listener can reopen the chooser after a failed or cancelled
     * share.
     */
    private AlertDialog chooseShareDialog;

    /**
     * Shows a two-item chooser for an export; each item shares the same title, password text, link
     * and launcher icon through ShareUtil.shareMedia, differing only in the platform code passed.
     * After a failure or cancel, the listener shows the chooser again unless it is already
     * showing.
     */
    private void showShareDialog(CreateExportResponse.ExportInfo export) {
        ShareListener listener = new ShareListener() {
            @Override
            public void shareSuccess() {
                toast(R.string.share_success);
            }

            @Override
            public void shareFailure(Exception e) {
                toast(R.string.share_failed);
                e.printStackTrace();
                if (chooseShareDialog != null && !chooseShareDialog.isShowing()) {
                    chooseShareDialog.show();
                }
            }

            @Override
            public void shareCancel() {
                if (chooseShareDialog != null && !chooseShareDialog.isShowing()) {
                    chooseShareDialog.show();
                }
            }
        };
        chooseShareDialog = new AlertDialog.Builder(mContext)
                .setItems(R.array.share_items, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The link is built at click time, so each choice gets a fresh _t value.
                        String shareUrl = String.format(Locale.getDefault(), "%s%s?sid=%s&_t=%d",
                                "https://app.example/api/",
                                "export",
                                export.getId(),
                                System.currentTimeMillis());

                        // Only indexes 0 and 1 are handled; any other item in the share_items
                        // array closes the chooser without sharing.
                        switch (which) {
                            case 0: {
                                ShareUtil.shareMedia(mContext, 3,
                                        mContext.getString(R.string.aidu_data_export),
                                        mContext.getString(R.string.aidu_data_export_pw, export.getPassword()),
                                        shareUrl,
                                        BitmapFactory.decodeResource(mContext.getResources(), R.mipmap.ic_launcher),
                                        listener
                                );
                                break;
                            }
                            case 1: {
                                ShareUtil.shareMedia(mContext, 4,
                                        mContext.getString(R.string.aidu_data_export),
                                        mContext.getString(R.string.aidu_data_export_pw, export.getPassword()),
                                        shareUrl,
                                        BitmapFactory.decodeResource(mContext.getResources(), R.mipmap.ic_launcher),
                                        listener
                                );
                                break;
                            }
                        }

                    }
                })
                .create();
        chooseShareDialog.show();
    }

    /**
     * Pull-to-refresh reloads from page zero, which makes sync replace the list. Load-more
     * advances page only while more pages remain: with pageCount 3, page goes 0 to 1 to 2, and a
     * further pull at 2 shows the "no more" toast and stops the indicator.
     */
    private final NsRefreshLayout.NsRefreshLayoutListener refreshLayoutListener = new NsRefreshLayout.NsRefreshLayoutListener() {
        @Override
        public void onRefresh() {
            FileViewModel.this.page = 0;
            FileViewModel.this.sync();
        }

        @Override
        public void onLoadMore() {
            if (page < pageCount - 1) {
                page++;
                sync();
            }
            else {
                toast(R.string.no_more);
                setLoadMoring(false);
            }
        }
    };

    public RecyclerView.Adapter getAdapter() {
        return this.listAdapter;
    }

    /**
     * A new LinearLayoutManager is created on each call, so the binding should ask for it once per
     * RecyclerView.
     */
    public RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(mContext);
    }

    /**
     * The action mode callback shows the select-all bar and adds three menu items. Items 0, 1 and 2
     * get action views for export, delete and share. Clicks are handled on those views, so
     * onActionItemClicked returns false.
     */
    public FileViewModel(AbstractActivity activity) {
        super(activity);
        // The adapter receives a ModalMultiSelectorCallback tied to the shared multiSelector; the
        // view holders use it to start this action mode, and this view model is passed both as the
        // model and as the item action listener.
        listAdapter = new MeasureListAdapter(mContext, new ModalMultiSelectorCallback(multiSelector) {
            @Override
            public boolean onCreateActionMode(ActionMode actionMode, final Menu menu) {
                llCheckBox.setVisibility(View.VISIBLE);
                // select-all checkbox
                checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                        // Checking selects every position from 0 to getItemCount() - 1 (for
                        // example [0, 1, 2] for three rows), handed to the selector through a
                        // Bundle; unchecking clears all selections. Both redraw the whole list so
                        // row backgrounds follow.
                        if (b) {
                            Bundle bundle = new Bundle();
                            ArrayList<Integer> positions = new ArrayList<Integer>();
                            for (int i = 0; i < listAdapter.getItemCount(); i++) {
                                positions.add(i);
                            }
                            bundle.putIntegerArrayList("position",positions);
                            multiSelector.restoreSelectionStates(bundle);
                            listAdapter.notifyDataSetChanged();
                        } else {
                            multiSelector.clearSelections();
                            listAdapter.notifyDataSetChanged();
                        }
                    }
                });
                // Three items get ids 0, 1 and 2 with empty titles; each receives an icon-only
                // TextView action view below, found again with findItem by the same id.
                menu.add(0, 0, 0, "");
                menu.add(0, 1, 1, "");
                menu.add(0, 2, 2, "");
                MenuItem mexport = menu.findItem(0);
                mexport.setActionView(R.layout.menu_item);
                TextView tvexport = (TextView) mexport.getActionView();
                tvexport.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_menu_export, 0, 0, 0);
                // The action mode is passed along so preExport can finish it once the export
                // request is under way.
                tvexport.setOnClickListener(v -> preExport(actionMode));
                MenuItem mdel = menu.findItem(1);
                mdel.setActionView(R.layout.menu_item);
                TextView tvdel = (TextView) mdel.getActionView();
                tvdel.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_menu_delete, 0, 0, 0);
                tvdel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Deletion needs two confirmations when a data file is among the
                        // selection: after the warning, a second dialog offers local deletion (OK)
                        // or cloud deletion (cancel). A selection of only screenshots goes
                        // straight to local deletion.
                        final WarnDialog warnDialog = WarnDialog.getInstance(null, mContext.getString(R.string.are_you_sure_to_delete));
                        warnDialog.setListener(new WarnDialog.Listener() {
                            @Override
                            public void warnDialogClickOK() {
                                Log.d("TAG", "onClick: aaaaaaaaaaaaaaaaaa");
                                boolean hasServerData = false;
                                for (Integer position : multiSelector.getSelectedPositions()) {
                                    // The cast assumes every row in this adapter is a
                                    // DataViewEntry; screenshots are DataViewEntry objects with a
                                    // non-null image id.
                                    DataViewEntry e = (DataViewEntry) listAdapter.getItem(position);
                                    if (e != null && e.getImgId() == null) {
                                        hasServerData = true;
                                    }
                                }
                                if (!hasServerData) {
                                    deleteByLocal();
                                }
                                else {
                                    TipDialog dialog = TipDialog.getInstance(null, mContext.getString(R.string.select_del_type), mContext.getString(R.string.local_delete), mContext.getString(R.string.cloud_delete), true);
                                    dialog.setListener(new TipDialog.Listener() {
                                        @Override
                                        public void tipDialogClickOK() {
                                            deleteByLocal();
                                        }

                                        @Override
                                        public void tipDialogClickCancel() {
                                            deleteByServer();
                                        }

                                        @Override
                                        public void tipDialogDismiss() {

                                        }
                                    });
                                    dialog.show(mContext.getSupportFragmentManager(), "del_confirm_dialog");
                                }

                            }

                            @Override
                            public void warnDialogClickCancel() {
                                Log.d("TAG", "onClick: bbbbbbbbbbbbbbbbbbbb");
                            }

                            @Override
                            public void tipDialogDismiss() {

                            }
                        });
                        warnDialog.show(mContext.getSupportFragmentManager(), "del_dialog");
                    }
                });
                MenuItem mshare = menu.findItem(2);
                mshare.setActionView(R.layout.menu_item);
                TextView tvshare = (TextView) mshare.getActionView();
                tvshare.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_share,0,0,0);
                tvshare.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Shares the selected data files with the account for the entered phone
                        // number. Any screenshot, or any file still waiting for upload, aborts the
                        // whole share with a toast before a request is sent. Files without a local
                        // MeasureFile record are skipped silently, so three selected rows with two
                        // records send two requests.
                        InputSharePhoneDialog inputSharePhoneDialog = new InputSharePhoneDialog();
                        inputSharePhoneDialog.setListener(new InputSharePhoneDialog.Listener() {
                            @Override
                            public void onClickOK(String phone) {
                                List<Integer> integerList = multiSelector.getSelectedPositions();
                                List<String> s = new ArrayList<>();
                                boolean canShare = false;
                                Realm realm = Realm.getDefaultInstance();
                                for (Integer position : integerList) {
                                    DataViewEntry e = (DataViewEntry) listAdapter.getItem(position);
                                    // Realm is closed on each early return, because the instance
                                    // was opened above this loop.
                                    if (e.getImgId() != null) {
                                        toastLong(mContext.getString(R.string.choose_dat));
                                        realm.close();
                                        return;
                                    }
                                    if(e.getState() == MeasureObject.FileState.NEED_UPLOAD){
                                        toastLong(mContext.getResources().getString(R.string.Files_must_be_uploaded_before_sharing));
                                        realm.close();
                                        return;
                                    }
                                    // Set once any data entry passes the checks above, so the
                                    // toast below fires only when nothing shareable was selected.
                                    if (e != null && e.getImgId() == null) {
                                        canShare = true;
                                    }
                                    MeasureFile f = realm.where(MeasureFile.class).equalTo("measureObjectId", e.getId()).findFirst();
                                    if (f != null) {
                                        s.add(f.getId());
                                    }
                                }
                                realm.close();
                                if (!canShare) {
                                    toastLong(mContext.getString(R.string.choose_dat));
                                    return;
                                }
                                // One shareNewFile request goes out per file id; the requests are
                                // independent, so each success shows its own toast.
                                for (int i = 0; i < s.size(); i++) {
                                    Services.get(AccountService.class).shareNewFile(s.get(i), phone)
                                            .observeOn(AndroidSchedulers.mainThread())
                                            .subscribe(new OnResponseCallback<JsonArray, CommonResponse>() {
                                                @Override
                                                public void onComplete() {

                                                }

                                                @Override
                                                public void onSubscribe(Disposable d) {

                                                }

                                                @Override
                                                protected void onResponseError(int code, String message) {

                                                }

                                                @Override
                                                protected void onSuccess(JsonArray response) {
                                                    // Only the first element of the response array is
                                                    // read; a "code" of "1" counts as success and
                                                    // anything else shows nothing.
                                                    String jsonString = response.get(0).toString();
                                                    JSONObject jsonObject = null;
                                                    try {
                                                        jsonObject = new JSONObject(jsonString);
                                                        String code = jsonObject.optString("code");
                                                        if (code.equals("1")) {
                                                            toastLong(mContext.getResources().getString(R.string.share_success));
                                                        }

                                                    } catch (JSONException e) {
                                                        e.printStackTrace();
                                                    }
                                                }
                                            });
                                }
                            }
                        });
                        inputSharePhoneDialog.show(mContext.getSupportFragmentManager(), "input_account_dialog");
                    }
                });
                // The superclass call comes after the menu items are built; returning true lets
                // the action mode appear.
                super.onCreateActionMode(actionMode, menu);
                return true;
            }

            @Override
            public void onDestroyActionMode(ActionMode actionMode) {
                // Ending the action mode clears every selection, redraws the rows to drop their
                // highlight and hides the select-all bar.
                super.onDestroyActionMode(actionMode);
                multiSelector.clearSelections();
                listAdapter.notifyDataSetChanged();
                llCheckBox.setVisibility(View.GONE);
            }

            @Override
            public boolean onActionItemClicked(ActionMode actionMode, MenuItem menuItem) {
                return false;
            }
        }, this, this, multiSelector);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Downloads one measurement by id and stores it locally in a single transaction, then marks
     * its row DONE. Progress shown here is hidden in onComplete; onResponseError does nothing
     * itself.
     */
    private void download(String id) {
        showProgress();
        Services.get(SyncService.class)
                .download(id)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new OnResponseCallback<MeasureObject, SyncDownloadResponse>() {
                    @Override
                    public void onComplete() {
                        hideProgress();
                    }

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    protected void onSuccess(final MeasureObject downData) {
                        Realm.getDefaultInstance().executeTransaction(new Realm.Transaction() {
                            @Override
                            public void execute(Realm realm) {
                                // reuse the measure library if present, otherwise create one
                                String libId = downData.getLibId();
                                // If the measure library named by the downloaded record is not
                                // stored locally, a new one is created from the record's creation
                                // time and the record is relinked to that new id, so the stored
                                // measurement never points at a missing library.
                                MeasureLibObject libObject = realm.where(MeasureLibObject.class).equalTo("id", libId).findFirst();
                                if(libObject == null){
                                    MeasureLibObject measureLibObject = new MeasureLibObject(downData.getCreatedatetime());
                                    realm.copyToRealmOrUpdate(measureLibObject);
                                 downData.setLibId( measureLibObject.getId());
                                }else {
                                    downData.setLibId(libObject.getId());
                                }

                                // reuse the device library if present, otherwise create one
                                String deviceLibId = downData.getDeviceLibId();
                                MeasureOfDeviceLibObject existingDeviceLib = realm.where(MeasureOfDeviceLibObject.class).equalTo("id", deviceLibId).findFirst();
                                if(existingDeviceLib == null ){
                                    MeasureOfDeviceLibObject deviceLibObject = new MeasureOfDeviceLibObject(downData.getCreatedatetime());
                                    realm.copyToRealmOrUpdate(deviceLibObject);
                                    downData.setDeviceLibId( deviceLibObject.getId());
                                }else {
                                    downData.setDeviceLibId(existingDeviceLib.getId());
                                }


                                RealmList<MeasureCell> cells = downData.getCells();
                                // The state is set before copying, so the stored record is already
                                // DONE; cells are upserted one by one and then the measurement
                                // itself.
                                downData.setFileState(MeasureObject.FileState.DONE);
                                for (MeasureCell cell : cells) {
                                    realm.copyToRealmOrUpdate(cell);
                                }
                                realm.copyToRealmOrUpdate(downData);
                                realm.close();
                            }
                        });
                        // Runs after the transaction above has finished, so the list shows DONE
                        // only once the data is stored.
                        updateState(id, MeasureObject.FileState.DONE);
                    }

                    @Override
                    protected void onResponseError(int code, String message) {

                    }
                });
    }

    /**
     * Scans the whole adapter list and updates every row with this id, notifying each changed
     * position on its own; no match changes nothing.
     */
    private void updateState(String id, MeasureObject.FileState state) {
        for (int i = 0; i < listAdapter.getDatas().size(); i++) {
            ViewEntry d = listAdapter.getItem(i);
            if (id.equals(d.getId())) {
                d.setState(state);
                listAdapter.notifyItemChanged(i);
            }
        }
    }

    /**
     * Same row update as the two-argument version; with show true it also posts a message to
     * handler so AiShowActivity1 opens with the given file name and id.
     */
    private void updateState(String id, MeasureObject.FileState state, Boolean show, String filename, String fileId) {
        for (int i = 0; i < listAdapter.getDatas().size(); i++) {
            ViewEntry d = listAdapter.getItem(i);
            if (id.equals(d.getId())) {
                d.setState(state);
                listAdapter.notifyItemChanged(i);
            }
        }
        if (show) {
            // open the uploaded file on the main thread
            Message message = new Message();
            String[] des = new String[2];
            des[0] = filename;
            des[1] = fileId;
            message.what = 1;
            message.obj = des;
            handler.sendMessage(message);
        }
    }

    /**
     * Updates the state of rows matching the measurement id and then replaces their id with
     * fileId, so later lookups must use the file id.
     */
    private void updateState(String measureObjId, String fileId, MeasureObject.FileState state) {

        for (int i = 0; i < listAdapter.getDatas().size(); i++) {
            ViewEntry d = listAdapter.getItem(i);
            if (measureObjId.equals(d.getId())) {
                d.setState(state);
                d.setId(fileId);
                listAdapter.notifyItemChanged(i);
            }
        }
    }
    /**
     * Null or empty input gives "". Otherwise the text is URL-encoded as UTF-8, for example "a
     * b/c" becomes "a+b%2Fc"; any exception is swallowed and "" is returned.
     */
    public  static String UrlEncoded(String asciiString) {
        if(TextUtils.isEmpty(asciiString)){
            return "";
        }
        String encoded = "";
        try {
            encoded = URLEncoder.encode(new String(asciiString.getBytes(), "UTF-8"), "UTF-8");
        } catch (Exception ignored) {
        }
        return encoded;
    }
    /**
     * Runs on a worker thread started by onClick. It reads the measurement and its device library,
     * writes the measurement's data to a .dat file under aidu_export, uploads the file with the
     * device name, then records the server file id in a MeasureFile and marks the row DONE. UI
     * calls go through runOnUiThread or the main-thread observer.
     */
    private void upload(final String measureObjId, Boolean show) {
        Log.w(LOG_TAG, "measureObjId " + measureObjId);
        final String deviceName;
        final String deviceId;
        final Date createdatetime;
        final String filename;
        Realm realm = Realm.getDefaultInstance();
        // copyFromRealm detaches the measurement so its fields stay readable after this worker
        // thread closes the Realm below.
        final MeasureObject object = realm.copyFromRealm(realm.where(MeasureObject.class).equalTo("id", measureObjId).findFirst());
        MeasureOfDeviceLibObject deviceLib = realm.where(MeasureOfDeviceLibObject.class).equalTo("id",object.getDeviceLibId()).findFirst();
        deviceName = deviceLib.getDeviceName();
        deviceId = deviceLib.getId();
        createdatetime = object.getCreatedatetime();
        // Timestamp name built with the yyyyMMddHHmmss pattern, replaced by the measurement name
        // plus ".dat" when the object exists.
        filename = sdf1.format(new Date()) + ".dat";
        String name = filename;
        if(object !=null){
            name = object.getName() + ".dat";
        }
        realm.close();
        mContext.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showProgress();
            }
        });

        File outputDir;
        // Slashes in the library name become underscores so the name stays one directory level;
        // "A/B" gives the folder "A_B".
        Log.w(LOG_TAG, "/aidu_export/" + object.getLibName().replaceAll("/", "_") + "/" + deviceName + "/");
        // From Android Q the app-specific external files directory is used; older versions write
        // under the shared external storage root.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            outputDir = new File(mContext.getExternalFilesDir("").getAbsolutePath(), "/aidu_export/" + object.getLibName().replaceAll("/", "_") + "/" + deviceName + "/");
        } else {
            outputDir = new File(Environment.getExternalStorageDirectory(), "/aidu_export/" + object.getLibName().replaceAll("/", "_") + "/" + deviceName + "/");
        }
        if (!outputDir.exists()) {
            outputDir.mkdirs();
        }
        File dataFile = new File(outputDir, name);

        Log.d(TAG, "11111111111 upload dataFile.getName() : "+dataFile.getName());
        // write the data file if it is missing; "_xyz" files are always rewritten
        if (!dataFile.exists() || dataFile.getName().endsWith("_xyz.dat")) {
            // A measurement without data stops the upload after hiding the progress; nothing is
            // written or sent.
            if (object.getData() == null) {
                Log.w(LOG_TAG, "\u6570\u636e\u4e3a\u7a7a");
                mContext.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        hideProgress();
                    }
                });
                return;
            }
            // The data is written as UTF-8 and the stream is closed in finally; on IOException the
            // partial file is deleted and the error message is shown, and no upload follows.
            try {
                dataFile.createNewFile();
                FileOutputStream out = new FileOutputStream(dataFile);
                try {
                    out.write(object.getData().getBytes("UTF-8"));
                } finally {
                    out.close();
                }
            } catch (IOException i) {
                dataFile.delete();
                mContext.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        hideProgress();
                        toastLong(i.getMessage());
                    }
                });
                return;
            }
        }
        // Upload goes through Services.get3 with a plain Observer, so errors reach onError
        // directly, which hides progress and shows the not-found toast.
        Services.get3(SyncService.class)
                .upload(deviceName, FileUtils.getMultipartBody(dataFile, dataFile.getName()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<FileUploadResultRespone>() {
                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(FileUploadResultRespone jsonObject) {
                        // Finds or creates the MeasureFile keyed by measureObjectId and stores the
                        // server-assigned id, current user, file name and device; dirName is the
                        // creation date in yyyyMMdd form.
                        BaseViewModel.executeTransaction(new Realm.Transaction() {
                            @Override
                            public void execute(Realm realm) {
                                MeasureObject measureObject = realm.where(MeasureObject.class).equalTo("id", measureObjId).findFirst();
                                measureObject.setFileState(MeasureObject.FileState.DONE);
                                MeasureFile measureFile = realm.where(MeasureFile.class).equalTo("measureObjectId", measureObjId).findFirst();
                                if (measureFile == null) {
                                    measureFile = new MeasureFile();
                                    measureFile.setMeasureObjectId(measureObjId);
                                }
                                measureFile.setId(jsonObject.getData().getid());
                                measureFile.setUser_id(SessionStore.getUserId(mContext));
                                measureFile.setFile_name(dataFile.getName());
                                measureFile.setCreatetime(createdatetime);
                                measureFile.setDirName(new SimpleDateFormat("yyyyMMdd").format(createdatetime));
                                measureFile.setDevice(deviceId);
                                measureFile.setDeviceName(deviceName);
                                measureFile.setUploadSuccess("1");
                                realm.copyToRealmOrUpdate(measureFile);
                            }
                        });
                        // show decides whether the DONE update also opens AiShowActivity1 for the
                        // uploaded file; the upload started from onClick passes false.
                        if (show) {
                            updateState(measureObjId, MeasureObject.FileState.DONE, true, dataFile.getName(), jsonObject.getData().getid());
                        } else {
                            updateState(measureObjId, MeasureObject.FileState.DONE);
                        }
                        hideProgress();
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        throwable.printStackTrace();
                        hideProgress();
                        Toast.makeText(mContext, mContext.getString(R.string.nofound_error), Toast.LENGTH_SHORT).show();
                    }
                });
    }


    /**
     * In select mode any row click returns to the caller with RESULT_OK, copying deviceName and
     * createDateTime from this screen's own extras into the row intent, and finishes. Otherwise
     * the row intent's action chooses draw, show, download, upload, picture preview, or starting
     * the intent for a result.
     */
    @Override
    public void onClick(View view, final Intent intent, AbstractAdapter.BaseViewHolder holder) {
        if (ACTON_SELECT.equals(getExtraValue("action"))) {
            String createDateTime = getExtraValue("createDateTime");
            intent.putExtra("deviceName", getExtraValue("deviceName"));
            intent.putExtra("time_dir", createDateTime);
            mContext.setResult(Activity.RESULT_OK, intent);
            mContext.finish();
        } else {
            Log.d(TAG, "onClick: intent.getAction() " + intent.getAction());
            if (ACTON_DRAW.equals(intent.getAction())) {
                // The row's measure, which the show action would otherwise have loaded.
                Realm realm = Realm.getDefaultInstance();
                // The measurement is copied out so the dialog callback can still read its name
                // after this Realm closes.
                measureObject = realm.copyFromRealm(realm.where(MeasureObject.class).equalTo("id", intent.getStringExtra("measure_id")).findFirst());
                realm.close();
                TipDialog instance = TipDialog.getInstance(mContext.getResources().getString(R.string.draw_directly));
                instance.setListener(new TipDialog.Listener() {
                    @Override
                    public void tipDialogClickOK() {
                        // Stores the measurement name joined by "-" to the integer value of the
                        // R.id.aival_left_button resource id.
                        SessionStore.setOtherAppLastImgName(mContext, measureObject.getName() + "-" + R.id.aival_left_button);
                    }

                    @Override
                    public void tipDialogClickCancel() {

                    }

                    @Override
                    public void tipDialogDismiss() {

                    }
                });
                instance.show(mContext.getSupportFragmentManager(), "draw_directly_dialog");
            } else if (ACTON_SHOW.equals(intent.getAction())) {
                // The branches below read measureObject right after this call, so they depend on
                // the transaction having already set it.
                executeTransaction(new Realm.Transaction() {
                    @Override
                    public void execute(Realm realm) {
                        String mid = intent.getStringExtra("measure_id");
                        MeasureObject info = realm.where(MeasureObject.class).equalTo("id", mid).findFirst();
                        measureObject = realm.copyFromRealm(info);
                        Log.d(TAG, "execute: ~~~~~~~~~~~~~~~~~~~~~~~~~~" );
                        Log.d(TAG, "execute: mid  " +mid+ "/");
                        Log.d(TAG, "execute: MeasureObject info.getId  " +info.getId()+ "/");
                        Log.d(TAG, "execute:  getFileState"+measureObject.getFileState());
                    }
                });

                // Names are checked in order: "_xyz" opens DrawDialog, "adxyz" opens it with
                // show3d, measure type 2 opens the data view, and anything else asks first.
                // "site_xyz" takes the first branch and "siteadxyz" the second.
                if (measureObject.getName().contains("_xyz")) {
                    final DrawDialog dialog = new DrawDialog();
                    Bundle bundle = new Bundle();
                    bundle.putString("fileId","aaaaaaaa");
                    bundle.putString("mid", intent.getStringExtra("measure_id"));
                    dialog.setArguments(bundle);
                    dialog.setCancelable(true);
                    dialog.show(mContext.getSupportFragmentManager(), "DrawDialog");
                    dialog.setOnDialogListener(new DrawDialog.OnDialogListener() {
                        @Override
                        public void dialogClose(String result) {
                            Log.d(TAG, "dialogClose: ~~~~~~~~~~ result " + result);
                            // The list is redrawn only when the dialog closes with the
                            // "drawDialogAi" result; the dialog is dismissed in every case.
                            if (result == "drawDialogAi") {
                                listAdapter.notifyDataSetChanged();
                            }
                            dialog.dismiss();
                        }
                    });
                    Log.w(TAG, "onClick: xxxxxxxxxxxxxxx");
                } else if (measureObject.getName().contains("adxyz")) {
                    final DrawDialog dialog = new DrawDialog();
                    Bundle bundle = new Bundle();
                    bundle.putString("fileId","aaaaaaaa");
                    bundle.putString("mid", intent.getStringExtra("measure_id"));
                    bundle.putBoolean("show3d", true);
                    dialog.setArguments(bundle);
                    dialog.show(mContext.getSupportFragmentManager(), "DrawDialog");
                    dialog.setOnDialogListener(new DrawDialog.OnDialogListener() {
                        @Override
                        public void dialogClose(String result) {
                            if (result == "drawDialogAi") {
                                listAdapter.notifyDataSetChanged();
                            }
                            dialog.dismiss();
                        }
                    });
                } else if (measureObject.getMeasureType() == 2) {
                    intent.putExtra("isLookData", true);
                    startActivity(intent);
                } else {
                    // The positive choice starts the activity in test mode (isLookData false), the
                    // negative one in view-only mode (isLookData true).
                    TipDialog dialog = TipDialog.getInstance(null, mContext.getString(R.string.data_hint), mContext.getString(R.string.test), mContext.getString(R.string.view_data), true);
                    dialog.setListener(new TipDialog.Listener() {
                        @Override
                        public void tipDialogClickOK() {
                            intent.putExtra("isLookData", false);
                            startActivity(intent);
                        }

                        @Override
                        public void tipDialogClickCancel() {
                            intent.putExtra("isLookData", true);
                            startActivity(intent);
                        }

                        @Override
                        public void tipDialogDismiss() {

                        }
                    });
                    dialog.show(mContext.getSupportFragmentManager(), "view_data_dialog");
                }
            } else if (ACTON_DOWNLOAD.equals(intent.getAction())) {
                String measureObjId = intent.getStringExtra("id");
                LogUtils.d(LOG_TAG, "intent.getAction() = \"" + intent.getAction() + "\"");
                LogUtils.d(LOG_TAG, "intent.getStringExtra(\"id\") = \"" + measureObjId + "\"");
                download(measureObjId);
            } else if (ACTON_UPLOAD.equals(intent.getAction())) {
                final String measureObjId = intent.getStringExtra("id");
                LogUtils.d(LOG_TAG, "intent.getAction() = \"" + intent.getAction() + "\"");
                LogUtils.d(LOG_TAG, "intent.getStringExtra(\"id\") = \"" + measureObjId + "\"");
                // Upload reads Realm, writes a file and runs synchronous setup, so it runs off the
                // main thread on a new thread.
                Thread thread = new Thread("\u7ebf\u7a0b\u540d\u79f0") {
                    @Override
                    public void run() {
                        upload(measureObjId, false);
                    }
                };
                thread.start();

            } else if ("show_pic".equals(intent.getAction())) {
                // The gallery gets a one-element list and opens at index 0.
                ArrayList<String> url = new ArrayList<String>();
                url.add(intent.getStringExtra("url"));
                ImageGalleryDialogFragment idf = ImageGalleryDialogFragment.newInstance(url, 0, false);
                idf.show(mContext.getFragmentManager(), "images");
                LogUtils.d(LOG_TAG, "intent.getAction() = \"" + intent.getAction() + "\"");
                LogUtils.d(LOG_TAG, "intent.getStringExtra(\"url\") = \"" + intent.getStringExtra("url") + "\"");

            } else {
                LogUtils.d(LOG_TAG, "intent.getAction() = \"" + intent.getAction() + "\"");
                // Any other action starts the row intent with request code 0.
                startActivityForResult(intent, 0);
            }
        }
    }

    /**
     * Switching to a device library drops any text query and clears the adapter's highlight text,
     * then reloads from page zero.
     */
    public void searchByLibId(String libId) {
        this.libId = libId;
        query = null;
        listAdapter.setQuery("");
        page = 0;
        showProgress();
        sync();
    }


    /**
     * A text search clears the library filter, so results span every device library.
     */
    public void searchByQuery(String query){
        this.query = query;
        libId = null;
        page = 0;
        listAdapter.setQuery(query);
        showProgress();
        sync();
    }

    /**
     * Reloads the list from Realm. In select mode the query becomes the "select_suffix" extra when
     * it is non-empty, otherwise "_xyz"; an extra of "adxyz" lists only names containing "adxyz".
     * The override stays in the query field after this call.
     */
    public void sync() {
        if (ACTON_SELECT.equals(getExtraValue("action"))) {
            // in select mode only files with the given suffix are listed
            query = "_xyz";
            String temp = getExtraValue("select_suffix");
            Log.d("test", "suffix:" + temp);
            if (temp != null) {
                if (temp.isEmpty() == false) {
                    query = temp;
                }
            }
        }

        // The result is built inside one transaction and emitted once: name matches newest first,
        // then remark-only matches, then screenshots whose image name matches. With query "x", A
        // matching by name and remark and B only by remark give [A, B, screenshots].
        observable(new ObservableOnSubscribe<List<ViewEntry>>() {
            @Override
            public void subscribe(ObservableEmitter<List<ViewEntry>> e) throws Throwable {
                FileViewModel.executeTransaction(new Realm.Transaction() {
                    @Override
                    public void execute(Realm realm) {
                        // Filters are added only when set, so with no library and no query every
                        // measurement is listed.
                        RealmQuery<MeasureObject> ma = realm.where(MeasureObject.class).sort("createdatetime", Sort.DESCENDING);
                        if (!TextUtils.isEmpty(libId)){
                            ma = ma.equalTo("deviceLibId", libId);
                        }
                        Log.d("test", "query:" + query);
                        if (!TextUtils.isEmpty(query)) {
                            ma = ma.contains("name", query, Case.INSENSITIVE);
                        }
                        List<MeasureObject> measures = ma.findAll();

                        List<ViewEntry> entries = new ArrayList<>();
                        for (MeasureObject m : measures) {
                            boolean has = m.isHasPic();
                            String objId = m.getId();
                            LogUtils.d(this, "%s==>has pic%s", objId, has);
                            DataViewEntry d = new DataViewEntry(objId, m.getName(), m.getCreatedatetime(), m.getLastUpdateTime(), m.getFileState(), has, m.md5());
                            entries.add(d);
                        }
                        // also match the query against the remark, skipping entries already found by name
                        RealmQuery<MeasureObject> remarkQuery = realm.where(MeasureObject.class).sort("createdatetime", Sort.DESCENDING);
                        if (!TextUtils.isEmpty(libId)){
                            remarkQuery = remarkQuery.equalTo("deviceLibId",libId);
                        }
                        if (!TextUtils.isEmpty(query)){
                            remarkQuery = remarkQuery.contains("remark",query,Case.INSENSITIVE);
                            measures = remarkQuery.findAll();
                            // With no name matches there is nothing to collide with, so all remark
                            // matches are added without a duplicate check.
                            if (entries.size() <= 0){
                                for (MeasureObject remarkMatch:measures){
                                    boolean has = remarkMatch.isHasPic();
                                    String objId = remarkMatch.getId();
                                    DataViewEntry d = new DataViewEntry(objId, remarkMatch.getName(), remarkMatch.getCreatedatetime(), remarkMatch.getLastUpdateTime(), remarkMatch.getFileState(), has, remarkMatch.md5());
                                    entries.add(d);
                                }
                            }else {
                                // Each remark match is compared with every entry collected so far
                                // and added only if its id is not present yet.
                                for(int i = 0; i<measures.size() ; i++){
                                    MeasureObject remarkMatch = measures.get(i);
                                    boolean isTrue = false;
                                    for (int j = 0 ;j<entries.size();j++){
                                        if( entries.get(j).getId().equals(remarkMatch.getId())){
                                            isTrue = true;
                                        }
                                    }
                                    if(isTrue == false){
                                        boolean has = remarkMatch.isHasPic();
                                        DataViewEntry d = new DataViewEntry(remarkMatch.getId(), remarkMatch.getName(), remarkMatch.getCreatedatetime(), remarkMatch.getLastUpdateTime(), remarkMatch.getFileState(), has, remarkMatch.md5());
                                        entries.add(d);
                                    }
                                }
                            }
                        }


                        // Screenshots use the same library filter but match the query against the
                        // image name; they become image entries through the other DataViewEntry
                        // constructor.
                        RealmQuery<ScreenshotsObject> s = realm.where(ScreenshotsObject.class).sort("createdatetime", Sort.DESCENDING);
                        if (!TextUtils.isEmpty(libId)) {
                            s = s.equalTo("deviceLibId", libId);
                        }
                        if (!TextUtils.isEmpty(query)) {
                            s = s.contains("imgName", query, Case.INSENSITIVE);
                        }
                        List<ScreenshotsObject> shots = s.findAll();
                        for (ScreenshotsObject s1 : shots) {
                            DataViewEntry d = new DataViewEntry(s1.getId(), s1.getImgName(), s1.getBitmapStr(), s1.getImgType(), s1.getDeviceLibId(), s1.getCreatedatetime());
                            entries.add(d);
                        }
                        e.onNext(entries);
                        e.onComplete();
                    }
                });
            }
        }).subscribe(new Observer<List<ViewEntry>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(List<ViewEntry> viewEntries) {
                // Page zero or less replaces the list and stops the refresh indicator; a positive
                // page appends and stops the load-more indicator.
                if (page <= 0) {
                    setRefreshing(false);
                    listAdapter.refresh(viewEntries);
                } else {
                    setLoadMoring(false);
                    listAdapter.append(viewEntries);
                }
            }

            @Override
            public void onComplete() {
                // Hides the progress shown by the search methods once the single emission is
                // delivered.
                hideProgress();
            }

            @Override
            public void onError(Throwable throwable) {
                throwable.printStackTrace();
                hideProgress();
            }
        });
    }

    SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
    SimpleDateFormat sdf1 = new SimpleDateFormat("yyyyMMddHHmmss");

    /**
     * Chooses the row layout from each entry's viewType, gives every view holder the activity,
     * action-mode callback, model, click listener and shared selector, and colours rows by
     * selection state on each bind.
     */
    public static class MeasureListAdapter extends AbstractBindingAdapter<ViewEntry, ViewHolder> {

        private final MultiSelector mMultiSelector;
        private final ActionMode.Callback callback;
        private final AbstractActivity activity;
        private final FileViewModel model;
        private String query;

        public String getQuery() {
            return query;
        }

        public void setQuery(String query) {
            this.query = query;
        }

        public MeasureListAdapter(AbstractActivity activity, ActionMode.Callback callback, FileViewModel model, AbstractAdapter.onItemActionListener l, MultiSelector mMultiSelector) {
            super(activity, l);
            this.activity = activity;
            this.callback = callback;
            this.mMultiSelector = mMultiSelector;
            this.model = model;
        }

        @Override
        public int getItemViewType(int position) {
            return this.getItem(position).viewType;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            ViewHolder viewHolder;
            // view type 1 is a data file, anything else a screenshot
            if (viewType == 1) {
                MeasureFileListDataItemBinding binding = DataBindingUtil.inflate(LayoutInflater.from(mContext), R.layout.measure_file_list_data_item, parent, false);
                viewHolder = new DataViewHolder(binding, this.activity, callback, model, this.getOnItemActionListener(), mMultiSelector);
            } else {
                MeasureFileListImgItemBinding binding = DataBindingUtil.inflate(LayoutInflater.from(mContext), R.layout.measure_file_list_img_item, parent, false);
                viewHolder = new ImageViewHolder(binding, this.activity, callback, model, this.getOnItemActionListener(), mMultiSelector);
            }
            return viewHolder;
        }


        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            // The current query is pushed into every holder before binding so it can highlight the
            // matching text; only the data holder also receives the adapter.
            if (holder instanceof DataViewHolder) {
                DataViewHolder dataViewHolder = (DataViewHolder) holder;
                dataViewHolder.setmAdapter(this);
                dataViewHolder.setQuery(query);
            } else if (holder instanceof ImageViewHolder) {
                ImageViewHolder imageViewHolder = (ImageViewHolder) holder;
                imageViewHolder.setQuery(query);
            }
            super.onBindViewHolder(holder, position);
            // Both row layouts must contain a FrameLayout with id root, since the background
            // colour is set on it.
            FrameLayout frameLayout = (FrameLayout) holder.itemView.findViewById(R.id.root);
            // highlight selected rows
            if (mMultiSelector.getSelectedPositions().contains(position)) {
                frameLayout.setBackgroundColor(Color.parseColor("#0096A6"));
            } else {
                // Unselected rows are set back to white explicitly, so a recycled holder never
                // keeps a previous row's highlight.
                frameLayout.setBackgroundColor(Color.parseColor("#ffffff"));
            }
        }
    }

    /**
     * Deletes the selected rows in one transaction: a data entry removes its measurement and then
     * any device library or measure library left empty; a screenshot removes its record and its
     * image file. The list is reloaded with sync() at the end, inside the transaction.
     */
    private void deleteByLocal() {
        executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                for (Integer position : multiSelector.getSelectedPositions()) {
                    DataViewEntry dataViewEntry = (DataViewEntry) listAdapter.getItem(position);
                    if (dataViewEntry != null && dataViewEntry.getImgId() == null) {
                        MeasureObject object = realm.where(MeasureObject.class).equalTo("id", listAdapter.getItem(position).getId()).findFirst();
                        // The device library id is read before deleteFromRealm, because a deleted
                        // Realm object can no longer be accessed.
                        String deviceLibId = new String(object.getDeviceLibId());
                        RealmObject.deleteFromRealm(object);
                        // remove the device library once it holds no more measurements
                        boolean flag = false;
                        MeasureOfDeviceLibObject deviceLibObject = realm.where(MeasureOfDeviceLibObject.class).equalTo("id", deviceLibId).findFirst();
                        // The parent library id is likewise read before the device library may be
                        // deleted below.
                        String libId = deviceLibObject != null ? new String(deviceLibObject.getLibId()) : null;
                        if (deviceLibObject != null) {
                            // Counts the measurements still in this device library; if it held two
                            // and one was deleted the count is 1 and it stays, and deleting the
                            // last one gives 0 and removes it.
                            long count = realm.where(MeasureObject.class).equalTo("deviceLibId", deviceLibObject.getId()).count();
                            if (count <= 0) {
                                flag = true;
                                RealmObject.deleteFromRealm(deviceLibObject);
                            }
                        }
                        // and the measure library once it holds no more device libraries
                        if (flag) {
                            MeasureLibObject libObject = realm.where(MeasureLibObject.class).equalTo("id", libId).findFirst();
                            if(libObject != null){
                                long moDeviceLibCount = realm.where(MeasureOfDeviceLibObject.class).equalTo("libId", libObject.getId()).count();
                                if(moDeviceLibCount<=0)
                                    RealmObject.deleteFromRealm(libObject);
                            }
                        }
                    }else{
                        // Screenshot rows are found by the entry id; a missing record is skipped,
                        // but file removal still goes ahead.
                        ScreenshotsObject object = realm.where(ScreenshotsObject.class).equalTo("id", dataViewEntry.getId()).findFirst();
                        if (object != null) {
                            RealmObject.deleteFromRealm(object);
                        }

                        // The folder is taken from the device library named in the activity's
                        // intent, not from the screenshot's own record: aidu_export, then the
                        // library's short date, then the device name.
                        String deviceLibId = mContext.getIntent().getStringExtra("deviceLibId");
                        MeasureOfDeviceLibObject deviceLibrary = realm.where(MeasureOfDeviceLibObject.class).equalTo("id", deviceLibId).findFirst();
                        String deviceName = deviceLibrary.getDeviceName();
                        MeasureLibObject measureLibrary = realm.where(MeasureLibObject.class).equalTo("id", deviceLibrary.getLibId()).findFirst();
                        String time_dir = measureLibrary.getShortDate() + "/" + deviceName;
                        File parentFile;
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                            parentFile = new File(mContext.getExternalFilesDir("").getAbsolutePath(), "/aidu_export/" + time_dir);
                        } else {
                            parentFile = new File(Environment.getExternalStorageDirectory(), "/aidu_export/" + time_dir);
                        }
                        // A missing folder skips only this item's file.
                        if (!parentFile.exists()) {
                            continue;
                        }
                        File files = new File(parentFile, dataViewEntry.getImgName());
                        if (files.exists()) {
                            files.delete();
                        }
                    }
                }
                sync();
            }
        });
    }

    /**
     * Deletes the selected files on the server one request per row. A row without a local
     * MeasureFile logs, hides progress and returns, which also stops every row after it. On a
     * "code" of "1" the row is deselected, its measurement goes back to NEED_UPLOAD, its
     * MeasureFile id becomes "0" and the list reloads.
     */
    private void deleteByServer() {
        if (multiSelector.getSelectedPositions().size() <= 0) {
            return;
        }
        for (final Integer position : multiSelector.getSelectedPositions()) {
            // Progress is shown once per selected row, while each request hides it in its own
            // onComplete.
            showProgress(mContext.getString(R.string.deleting));
            final String id = listAdapter.getItem(position).getId();
            Realm realm = Realm.getDefaultInstance();
            MeasureFile params = realm.where(MeasureFile.class).equalTo("measureObjectId", id).findFirst();
            if (params == null) {
                Log.w(LOG_TAG, "\u5220\u9664\u5931\u8d25\uff1a" + id);
                realm.close();
                hideProgress();
                return;
            }
            String fileId = params.getId();
            realm.close();

            Services.get(AccountService.class).delNewFile(fileId)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new OnResponseCallback<JsonArray, CommonResponse>() {
                        @Override
                        public void onComplete() {
                            hideProgress();
                        }

                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        protected void onResponseError(int code, String message) {
                        }

                        @Override
                        protected void onSuccess(JsonArray response) {
                            String jsonString = response.get(0).toString();
                            JSONObject jsonObject = null;
                            try {
                                jsonObject = new JSONObject(jsonString);
                                String code = jsonObject.optString("code");
                                if (code.equals("1")) {
                                    toastLong(mContext.getResources().getString(R.string.delete_succeeded));
                                    executeTransaction(new Realm.Transaction() {
                                        @Override
                                        public void execute(Realm realm) {
                                            // Deselects the row whose delete succeeded, using item
                                            // id 0.
                                            multiSelector.setSelected(position, 0, false);
                                            // the local copy has to be uploaded again
                                            MeasureObject object = realm.where(MeasureObject.class).equalTo("id", id).findFirst();
                                            object.setFileState(MeasureObject.FileState.NEED_UPLOAD);
                                            MeasureFile file = realm.where(MeasureFile.class).equalTo("measureObjectId", id).findFirst();
                                            if (file != null) {
                                                file.setId("0");
                                            }
                                            sync();
                                        }
                                    });

                                }

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    });
        }
    }

    /**
     * Deletes depth-first, so a directory a holding b/c.txt loses c.txt, then b, then a itself.
     * When listFiles returns null the size is treated as 0 and only the directory delete is tried.
     */
    private void deleteFile(File file) {
        if (file.isDirectory()) {
            File[] files = file.listFiles();
            int size = files == null ? 0 : files.length;
            for (int i = 0; i < size; i++) {
                deleteFile(files[i]);
            }
            file.delete();
        } else if (file.exists()) {
            file.delete();
        }
    }

    private void installAiduPlot() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            try {
                StorageUtils
                        .saveResourceToInternalStorage(mContext,
                                R.raw.aiduplot,
                                "aiduplot.apk",
                                "apk_files");
            } catch (Exception exception) {
                exception.printStackTrace();
                Log.d(LOG_TAG, "installApk(), saveResourceToInternalStorage(), exception.getMessage() = \"" + exception.getMessage() + "\"");
                return;
            }

            // The installer gets temporary read access to the content URI and starts in a new
            // task.
            File file = new File(new File(mContext.getExternalFilesDir(null), "apk_files"), "aiduplot.apk");
            Uri contentUri = FileProvider.getUriForFile(
                    mContext,
                    String.format("%s.fileProvider", IApplication.getContext().getPackageName()),
                    file);
            Intent installIntent = new Intent(Intent.ACTION_VIEW);
            installIntent.setDataAndType(contentUri, "application/vnd.android.package-archive");
            installIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            installIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            this.startActivity(installIntent);
        } else {
            try {
                StorageUtils
                        .saveResourceToExternalStorage(mContext,
                                R.raw.aiduplot,
                                "aiduplot.apk",
                                "apk_files");
            } catch (Exception exception) {
                exception.printStackTrace();
                Log.d("PlotInstaller", "installApkExt(), exception.getMessage() = \"" + exception.getMessage() + "\"");
            }

            File file = new File(new File(mContext.getExternalFilesDir(null), "apk_files"), "aiduplot.apk");
            // Only logs whether the copied APK exists; the install intent is started either way.
            if (file.exists()) {
                Log.d("PlotInstaller", "The file exists at the path \"" + file.getAbsolutePath() + "\"");
            } else {
                Log.d("PlotInstaller", "The file does not exist.");
            }

            Uri apkUri = Uri.fromFile(file);
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setDataAndType(apkUri, "application/vnd.android.package-archive");
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

            this.startActivity(intent);
        }
    }

}
