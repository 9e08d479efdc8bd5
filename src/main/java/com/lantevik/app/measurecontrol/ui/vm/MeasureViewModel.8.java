package com.lantevik.app.measurecontrol.ui.vm;

import android.app.AlertDialog;
import android.os.Build;
import android.os.Environment;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.databinding.Bindable;
import com.lantevik.app.measurecontrol.IApplication;
import com.lantevik.app.measurecontrol.R;
import com.lantevik.app.measurecontrol.TcpServer.TcpClient;
import com.lantevik.app.measurecontrol.TcpServer.TcpServer;
import com.lantevik.app.measurecontrol.newprotocol.req.ReadDataReq1;
import com.lantevik.app.measurecontrol.ui.m.Device;
import com.lantevik.app.measurecontrol.ui.m.Frequency;
import com.lantevik.app.measurecontrol.ui.m.MeasureCell;
import com.lantevik.app.measurecontrol.ui.m.MeasureObject;
import com.lantevik.app.measurecontrol.ui.m.MeasureOfDeviceLibObject;
import com.lantevik.app.measurecontrol.ui.v.WarnDialog;
import com.lantevik.app.measurecontrol.util.IOUtils;
import com.lantevik.app.measurecontrol.widget.Cell;
import com.lantevik.app.measurecontrol.widget.FormView;
import com.lantevik.app.measurecontrol.widget.Title;
import io.reactivex.rxjava3.exceptions.Exceptions;
import io.reactivex.rxjava3.subjects.PublishSubject;
import io.realm.Realm;
import io.realm.RealmList;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Timer;
import java.util.Vector;

import org.threeten.bp.Instant;
import org.threeten.bp.ZoneOffset;
import org.threeten.bp.format.DateTimeFormatter;

/**
 * View model for the measure screen. It persists form edits through saveOrUpdateLocal, shows the
 * connection and progress dialogs, and writes measurements as comma-separated .dat files under
 * aidu_export.
 */
public class MeasureViewModel extends BaseViewModel implements FormView.OnDataChangeListener {

    private WarnDialog connectionDisconnectedDialog;


    private volatile ArrayList<Title> yTitleTexts = new ArrayList<>();

    private final FormView dataView;

    private AlertDialog downloadDialog;
    private ProgressBar mProgress;
    private TextView informTv;
    private TextView buttonCancel;


    private byte type;
    private byte model;
    private byte chancel;

    private byte selectmodel;
    private byte selectchancel;
    private byte selectSampleMethod;
    private byte admt1_idnum;

    List<Float> admt1_frequency;
    private String deviceId;
    private String deviceName;

    private IApplication app;

    boolean isADMT1BLUDevice;
    @Bindable
    private volatile MeasureObject obj;
    @Bindable
    private volatile MeasureObject obj2;
    private PublishSubject<RequestStatus> timeout;
    private Timer timer3;
    List<Cell> cells = new ArrayList<>();
    volatile int y = 0;
    volatile Vector<TcpClient> citantouTcpList = new Vector<>();
    volatile Vector<List<Float>> dianjiDatas = new Vector<>();
    volatile Vector<List<Float>> citantouDatas = new Vector<>();
    private boolean inited = false;
    List<List<Float>> receiveDataList = new ArrayList<>();
    boolean isDrawing = false;
    int number = 0;
    private Realm mRealm = Realm.getDefaultInstance();


    /**
     * A cancelled Timer cannot schedule again, so the field is cleared and a new Timer must be
     * created for the next run.
     */
    private void stopTimerSendOrder() {
        if (timer3 != null) {
            timer3.cancel();
            timer3 = null;
        }
    }

    /**
     * The first title is the header row, so size() - 1 is the number of data rows. Delete needs at
     * least one data row and a non-sample object. Draw needs six or more rows, so 7 titles enable
     * it and 6 do not.
     */
    @Override
    public void onChangeTitle(List<Title> oldTitle, List<Title> fromPosition) {
        saveData();
        setEnableDelete(fromPosition.size() - 1 > 0 && !obj.realmGet$sample());
        setEnableDraw(fromPosition.size() - 1 >= 6);
    }

    @Override
    public void onChangeCells(List<Cell> data) {
        saveData();
    }

    /**
     * Nothing is saved before inited is set. For measure type 2 the two data sets are saved
     * separately: obj only when dianjiDatas has rows, and obj2 (flagged true) only when
     * citantouDatas has rows.
     */
    private void saveData() {
        if (inited) {
            if (obj.getMeasureType() == 2) {
                if (dianjiDatas.size() > 0)
                    saveOrUpdateLocal(obj, false);
                if (citantouDatas.size() > 0)
                    saveOrUpdateLocal(obj2, true);
            } else {
                saveOrUpdateLocal(obj, false);
            }
        }
    }

    /**
     * number counts drawn rows only while isDrawing, because the && stops ++number from running
     * otherwise. The progress is hidden when the count reaches the received-row total or the size
     * of whichever data vector is filled. The counter is then reset for the next draw.
     */
    @Override
    public void changeCellsComplete() {
        // Hide the progress once every received row has been drawn
        if (isDrawing && (++number == receiveDataList.size()
                || (dianjiDatas.size() > 0 ? number == dianjiDatas.size() : number == citantouDatas.size()))) {
            dataView.getY();
            hideAllProgress();
            isDrawing = false;
            number = 0;
        }
    }


    /**
     * Only shown once initialisation has finished. Retry clears timeout before calling
     * createResponseListener again, and exit finishes the activity.
     */
    private void showDisConnectDialog() {
        if (inited) {
            connectionDisconnectedDialog = WarnDialog.getInstance(mContext.getString(R.string.connection_disconnected),
                    mContext.getString(R.string.disconnected_and_retry),
                    mContext.getString(R.string.retry_connect),
                    mContext.getString(R.string.exit_measure), true);
            connectionDisconnectedDialog.setListener(new WarnDialog.Listener() {
                        @Override
                        public void warnDialogClickOK() {
                            timeout = null;
                            createResponseListener();
                        }

                        @Override
                        public void warnDialogClickCancel() {
                            mContext.finish();
                        }

                        @Override
                        public void tipDialogDismiss() {

                        }
                    });
            connectionDisconnectedDialog.show(mContext.getSupportFragmentManager(), "connection_disconnected_dialog");
        }
    }

    /**
     * The dialog is built once and reused. Its content view is set on the window after show(), and
     * the progress and text views are looked up again each time so the fields point at the views
     * currently shown.
     */
    private void showDownloadDialog() {
        if (downloadDialog == null) {
            downloadDialog = new AlertDialog.Builder(mContext, R.style.dialogStyle).create();

        }
        downloadDialog.setCancelable(false);
        downloadDialog.show();
        Window win = downloadDialog.getWindow();
        win.setFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM, WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        win.setContentView(R.layout.layout_update_progress);
        mProgress = (ProgressBar) win.findViewById(R.id.progress);
        buttonCancel = (TextView) win.findViewById(R.id.buttonCancel);
        informTv = (TextView) win.findViewById(R.id.informTv);


        startTimer30();
        startTimer60();

    }


    /**
     * The OK button forces a measurement despite the error. The progress timeout is 1,200,000 ms
     * (20 minutes). Type 0 sends over sendToBlu1 with a 15,000 ms timeout, type 1 uses send, and
     * type 2 sends 8 through TcpServer. Measure stays disabled until cancel re-enables it.
     */
    private void showDeviceErrorDialog(String error_tip) {


        WarnDialog instance = WarnDialog.getInstance(null, error_tip, mContext.getString(R.string.force_measure), mContext.getString(R.string.check_chancel), true);
        instance.setCanCancel(false);
        instance.setListener(new WarnDialog.Listener() {
            @Override
            public void warnDialogClickOK() {
                showProgress(mContext.getString(R.string.progress_measuring), 1200000L);
                if (obj.getMeasureType() == 0) {
                    sendToBlu1(new ReadDataReq1(type, model, selectmodel, chancel, selectchancel, selectSampleMethod, admt1_idnum), 15000L);
                } else if (obj.getMeasureType() == 1) {
                    send(new ReadDataReq1(type, model, selectmodel, chancel, selectchancel, selectSampleMethod, admt1_idnum));
                } else if (obj.getMeasureType() == 2) {
                    TcpServer.send(8);
                }
                setEnableMeasure(false);
            }

            @Override
            public void warnDialogClickCancel() {
                hideAllProgress();
                setEnableMeasure(true);
            }

            @Override
            public void tipDialogDismiss() {

            }

        });
        instance.show(mContext.getSupportFragmentManager(), "showDeviceErrorDialog");
    }

    private void showErrorDialog() {
        WarnDialog instance = WarnDialog.getInstance(mContext.getString(R.string.progress_device_connet_faild), mContext.getString(R.string.progress_device_connet_faild_content),
                mContext.getString(R.string.retry_connect), mContext.getString(R.string.view_data), true);
        instance.setListener(new WarnDialog.Listener() {
            @Override
            public void warnDialogClickOK() {
                createResponseListener();
            }

            // This is the view-data choice. Draw is re-enabled only under the same six-row,
            // non-sample rule used in onChangeTitle.
            @Override
            public void warnDialogClickCancel() {
                hideAllProgress();
                if (y >= 6 && !obj.realmGet$sample())
                    setEnableDraw(true);
            }

            @Override
            public void tipDialogDismiss() {

            }
        });
        instance.show(mContext.getSupportFragmentManager(), "progress_device_connet_faild_dialog");
    }


    /**
     * Rewrites today's export for obj, replacing any earlier file of the same name. deviceName is
     * a field, so when a lookup finds nothing or returns early, the name from the previous call is
     * used in the path.
     */
    private void writetoaidu_export(final MeasureObject obj) {
        if (obj.getMeasureType() == 1) {

            mRealm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    Log.d("test", "obj.getDeviceLibId():" + obj.getName() + "," + obj.getDeviceId() + "," + obj.getLibId() + "," + obj.getLibName() + "," + obj.getDeviceLibId());
                    // deviceName is left unchanged here, so the directory uses the previous name.
                    if (obj.getDeviceLibId() == null)
                        return;
                    MeasureOfDeviceLibObject deviceLibObject = realm.where(MeasureOfDeviceLibObject.class).equalTo("id",obj.getDeviceLibId()).findFirst();
                    deviceName = deviceLibObject.getDeviceName();
                }
            });


        } else if (obj.getMeasureType() == 2) {
            mRealm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    // The name comes from obj when dianjiDatas has rows, and from obj2 when only
                    // citantouTcpList has entries.
                    if (dianjiDatas.size() > 0) {
                        MeasureOfDeviceLibObject deviceLibObject = realm.where(MeasureOfDeviceLibObject.class).equalTo("id", obj.getDeviceLibId()).findFirst();
                        if (deviceLibObject != null)
                            deviceName = deviceLibObject.getDeviceName();

                    } else if (citantouTcpList.size() > 0) {
                        MeasureOfDeviceLibObject deviceLibObject = realm.where(MeasureOfDeviceLibObject.class).equalTo("id", obj2.getDeviceLibId()).findFirst();
                        if (deviceLibObject != null)
                            deviceName = deviceLibObject.getDeviceName();
                    }


                }
            });

        } else {
            mRealm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {

                    Device deviceMessage = realm.where(Device.class).equalTo("id", deviceId).findFirst();
                    deviceName = deviceMessage.getDisplayName();

                }
            });

        }
        if (deviceName != null) {
            Log.i("dirdirdir:", deviceName + "  " + deviceName.length());
        }
        File f;
        Instant today = Instant.now();
        // The folder date is the current day in UTC in eight-digit yyyyMMdd form, so near midnight
        // it can differ from the local date.
        String date = Instant.ofEpochMilli(new Date(today.toEpochMilli()).getTime()).atOffset(ZoneOffset.UTC)
                .format(DateTimeFormatter.ofPattern("yyyyMMdd"));
        // From Android Q the app-specific external directory is used; older versions write under
        // the shared storage root.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            f = new File(mContext.getExternalFilesDir("").getAbsolutePath(), "/aidu_export/" + date + "/" + deviceName);
        } else {
            f = new File(Environment.getExternalStorageDirectory(), "/aidu_export/" + date + "/" + deviceName);
        }
        if (!f.exists()) {
            f.mkdirs();
        }
        Log.w("dir", f.getPath());

        //从Realm拉取最新一份，避免没有创建cell导致数据错误
        MeasureObject measureObject = mRealm.where(MeasureObject.class).equalTo("id", obj.getId()).findFirst();
        String measureN0 = measureObject.getName();
        // "/" and "-" are removed so the name cannot open a subdirectory. For example, "A-1/2"
        // becomes "A12.dat".
        measureN0 = measureN0.replace("/", "");
        measureN0 = measureN0.replace("-", "");

        File file = new File(f, measureN0 + ".dat");

        BufferedWriter bufferedWriter = null;
        try {
            FileOutputStream fileOutputStream = new FileOutputStream(file, false);
            // The file is GBK-encoded and overwritten (append is false). The header is line name,
            // point increment, then one "<value>MHz" column per frequency.
            OutputStreamWriter writer = new OutputStreamWriter(fileOutputStream, "GBK");
            bufferedWriter = new BufferedWriter(writer);
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append("测线名称");
            stringBuilder.append(",");
            stringBuilder.append("测点增量");
            stringBuilder.append(",");
            // Frequencies come from admt1_frequency for the BLU device and for types 1 and 2;
            // otherwise they come from the stored Device record.
            if (isADMT1BLUDevice || obj.getMeasureType() == 1 || obj.getMeasureType() == 2) {
                for (int i = 0; i < admt1_frequency.size(); i++) {
                    stringBuilder.append(admt1_frequency.get(i));
                    stringBuilder.append("MHz");
                    stringBuilder.append(",");
                }

            } else {
                Device deviceMessage = mRealm.where(Device.class).equalTo("id", deviceId).findFirst();
                RealmList<Frequency> frequencies = deviceMessage.getFrequencies();
                for (int i = 0; i < frequencies.size(); i++) {
                    stringBuilder.append(frequencies.get(i).getValue());
                    stringBuilder.append("MHz");
                    stringBuilder.append(",");
                }

            }
            // Drops the trailing comma left by the loop above.
            stringBuilder.deleteCharAt(stringBuilder.length() - 1);
            bufferedWriter.write(stringBuilder.toString());

            // Title 0 is the header, so data rows start at 1. Each row begins with a newline,
            // which means the file never ends with one.
            for (int i = 1; i < yTitleTexts.size(); i++) {
                Title title = yTitleTexts.get(i);
                stringBuilder = new StringBuilder();
                stringBuilder.append("\n");
                stringBuilder.append(measureObject.getName());
                stringBuilder.append(",");
                stringBuilder.append(title.getText());
                stringBuilder.append(",");
                for (int j = 0; j < measureObject.getCells().size(); j++) {
                    MeasureCell cell = (MeasureCell) measureObject.getCells().get(j);
                    if (cell.getCol() == i) {
                        // Locale.ENGLISH keeps "." as the decimal separator, so values never add
                        // commas to the row. With three decimals, 1.23456 is written as 1.235.
                        stringBuilder.append(String.format(Locale.ENGLISH, "%.3f", cell.getValue()));
                        stringBuilder.append(",");
                    }
                }
                if (measureObject.getCells().size() == 0) {
                    //如果Cells未创建，则从内存中取最新的一份，避免数据错误
                    for (int j = 0; j < cells.size(); j++) {
                        if (cells.get(j).y == i) {
                            stringBuilder.append(String.format(Locale.ENGLISH, "%.3f", cells.get(j).getValue()));
                            stringBuilder.append(",");
                        }
                    }
                }
                // Drops the last comma. When a row has no cell values, this removes the comma
                // after the title text instead.
                stringBuilder.deleteCharAt(stringBuilder.length() - 1);
                String s = stringBuilder.toString();
                bufferedWriter.write(s);
            }
            bufferedWriter.flush();
        } catch (IOException e) {
            // throwIfFatal rethrows only fatal JVM errors, so a failed write is dropped and the
            // partial file is left as written.
            Exceptions.throwIfFatal(e);
        } finally {
            IOUtils.closeQuietly(bufferedWriter);
        }

    }

    /**
     * Writes the export under the library name rather than the date. It writes nothing when the
     * stored object has no cells, and never replaces an existing file.
     */
    private void createFile(final MeasureObject obj) {
        Realm realm = Realm.getDefaultInstance();
        if (obj.getMeasureType() == 1) {

            realm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    MeasureOfDeviceLibObject deviceLibObject = realm.where(MeasureOfDeviceLibObject.class).equalTo("id", obj.getDeviceLibId()).findFirst();
                    if (deviceLibObject == null)
                        return;
                    deviceName = deviceLibObject.getDeviceName();
                }
            });


        } else if (obj.getMeasureType() == 2) {
            realm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    if (dianjiDatas.size() > 0) {
                        MeasureOfDeviceLibObject deviceLibObject = realm.where(MeasureOfDeviceLibObject.class).equalTo("id", obj.getDeviceLibId()).findFirst();
                        if (deviceLibObject != null)
                            deviceName = deviceLibObject.getDeviceName();

                    } else if (citantouTcpList.size() > 0) {
                        MeasureOfDeviceLibObject deviceLibObject = realm.where(MeasureOfDeviceLibObject.class).equalTo("id", obj2.getDeviceLibId()).findFirst();
                        if (deviceLibObject != null)
                            deviceName = deviceLibObject.getDeviceName();
                    }


                }
            });

        } else {
            realm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {

                    Device deviceMessage = realm.where(Device.class).equalTo("id", deviceId).findFirst();
                    deviceName = deviceMessage.getDisplayName();

                }
            });

        }

        File f;
        Instant today = Instant.now();
        Instant.ofEpochMilli(new Date(today.toEpochMilli()).getTime()).atOffset(ZoneOffset.UTC);

        //从Realm拉取最新一份，避免没有创建cell导致数据错误
        MeasureObject measureObject = realm.where(MeasureObject.class).equalTo("id", obj.getId()).findFirst();
        // With no stored cells no file is created, so the in-memory fallback further down is never
        // reached here.
        if (measureObject.getCells().size() == 0)
            return;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            f = new File(mContext.getExternalFilesDir("").getAbsolutePath(), "/aidu_export/" + measureObject.getLibName() + "/" + deviceName);
        } else {
            f = new File(Environment.getExternalStorageDirectory(), "/aidu_export/" + measureObject.getLibName() + "/" + deviceName);
        }

        if (!f.exists()) {
            f.mkdirs();
        }
        Log.w("dir", f.getPath());


        String measureN0 = measureObject.getName();
        // This method replaces "/" and "-" with "_" instead of removing them, so "A-1/2" becomes
        // "A_1_2.dat". Its file name therefore differs from the one writetoaidu_export uses.
        measureN0 = measureN0.replace("/", "_");
        measureN0 = measureN0.replace("-", "_");

        File file = new File(f, measureN0 + ".dat");
        // An existing export is kept unchanged.
        if (file.exists()) {
            return;
        }

        BufferedWriter bufferedWriter = null;
        try {
            FileOutputStream fileOutputStream = new FileOutputStream(file, false);
            OutputStreamWriter writer = new OutputStreamWriter(fileOutputStream, "GBK");
            bufferedWriter = new BufferedWriter(writer);
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append("测线名称");
            stringBuilder.append(",");
            stringBuilder.append("测点增量");
            stringBuilder.append(",");
            if (isADMT1BLUDevice || obj.getMeasureType() == 1 || obj.getMeasureType() == 2) {
                for (int i = 0; i < admt1_frequency.size(); i++) {
                    stringBuilder.append(admt1_frequency.get(i));
                    stringBuilder.append("MHz");
                    stringBuilder.append(",");
                }

            } else {
                Device deviceMessage = mRealm.where(Device.class).equalTo("id", deviceId).findFirst();
                RealmList<Frequency> frequencies = deviceMessage.getFrequencies();
                for (int i = 0; i < frequencies.size(); i++) {
                    stringBuilder.append(frequencies.get(i).getValue());
                    stringBuilder.append("MHz");
                    stringBuilder.append(",");
                }

            }
            stringBuilder.deleteCharAt(stringBuilder.length() - 1);
            bufferedWriter.write(stringBuilder.toString());

            for (int i = 1; i < yTitleTexts.size(); i++) {
                Title title = yTitleTexts.get(i);
                stringBuilder = new StringBuilder();
                stringBuilder.append("\n");
                stringBuilder.append(measureObject.getName());
                stringBuilder.append(",");
                stringBuilder.append(title.getText());
                stringBuilder.append(",");
                for (int j = 0; j < measureObject.getCells().size(); j++) {
                    MeasureCell cell = (MeasureCell) measureObject.getCells().get(j);
                    if (cell.getCol() == i) {
                        stringBuilder.append(String.format(Locale.ENGLISH, "%.3f", cell.getValue()));
                        stringBuilder.append(",");
                    }
                }
                if (measureObject.getCells().size() == 0) {
                    //如果Cells未创建，则从内存中取最新的一份，避免数据错误
                    for (int j = 0; j < cells.size(); j++) {
                        if (cells.get(j).y == i) {
                            stringBuilder.append(String.format(Locale.ENGLISH, "%.3f", cells.get(j).getValue()));
                            stringBuilder.append(",");
                        }
                    }
                }
                stringBuilder.deleteCharAt(stringBuilder.length() - 1);
                String s = stringBuilder.toString();
                bufferedWriter.write(s);
            }
            bufferedWriter.flush();
        } catch (IOException e) {
            Exceptions.throwIfFatal(e);
        } finally {
            IOUtils.closeQuietly(bufferedWriter);
        }

    }
}
