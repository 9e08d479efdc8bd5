/*
 * Drives a measurement screen: it holds the form's cells and axis labels, the Realm records behind
 * them, and the streams of a serial or Bluetooth link. A ReadThread pulls bytes one at a time from
 * inputStream and hands each to onByteReceived, while writeRs485Frame sends outgoing frames
 * through outputStream2 with the RS-485 line switched around each write. waitForMeasureFinish
 * polls the shared Vector queues until every entry reports a retryAttempts of exactly 100, or
 * until 40 seconds pass after measureStartTime, and then shows either the completion dialog or a
 * timeout dialog. exportMeasureData writes the stored cells of one measurement into a GBK-encoded
 * comma-separated .dat file, and installPlotApk unpacks a bundled APK and opens the system
 * installer for it. Many flags and collections are volatile or concurrent because these threads
 * and the dialog callbacks share them.
 */
package com.lantevik.app.measurecontrol.ui.viewmodel;

import android.app.AlertDialog;
import android.bluetooth.BluetoothSocket;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.util.Log;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.lantevik.app.measurecontrol.BaseActivity;
import com.lantevik.app.measurecontrol.IApplication;
import com.lantevik.app.measurecontrol.listadapter.SimpleListAdapter;
import com.lantevik.app.measurecontrol.calc.FileExporter;
import com.lantevik.app.measurecontrol.calc.FileUtils2;
import com.lantevik.app.measurecontrol.response.DataFrame;
import com.lantevik.app.measurecontrol.protocol.ConnectionState;
import com.lantevik.app.measurecontrol.protocol.TcpServer;
import com.lantevik.app.measurecontrol.serialport.SerialPort;
import com.lantevik.app.measurecontrol.serialport.XrdSerialPort;
import com.lantevik.app.measurecontrol.ui.m.Device;
import com.lantevik.app.measurecontrol.ui.m.Frequency;
import com.lantevik.app.measurecontrol.ui.m.ItemEntity;
import com.lantevik.app.measurecontrol.ui.m.MeasureCell;
import com.lantevik.app.measurecontrol.ui.m.MeasureObject;
import com.lantevik.app.measurecontrol.ui.m.MeasureOfDeviceLibObject;
import com.lantevik.app.measurecontrol.view.BattaryView;
import com.lantevik.app.measurecontrol.view.ItemListDialog;
import com.lantevik.app.measurecontrol.widget.AxisLabel;
import com.lantevik.app.measurecontrol.widget.FormCell;
import com.lantevik.app.measurecontrol.widget.FormView;

import io.realm.RealmQuery;
import io.realm.Realm;
import io.realm.RealmList;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.UUID;
import java.util.Vector;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * 测量视图模型 — 管理表格数据、RS-485串口和蓝牙通信。
 */
public class MeasureViewModel extends BaseViewModel implements FormView.OnDataChangeListener {

    /**
     * Receives battery-level updates: the energy string extra goes to setYBatteryLevel, and a
     * missing or empty extra is dropped, so the level already shown stays unchanged.
     */
    class EnergyReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            Log.d("==MyBrodCastRecive==", "----串口1电量刷新----");
            String data = intent.getStringExtra("energy");
            if (data != null && !data.isEmpty()) {
                MeasureViewModel.this.setYBatteryLevel(data);
            }
        }
    }

    /**
     * Kinds of events carried by messageSubject.
     */
    private enum MessageKind {REQUEST, RESPONSE, TIMEOUT}

    /** 从输入流逐字节读取并交给解析 */
    class ReadThread extends Thread {
        @Override
        public void run() {
            // Thread.run on a thread built without a Runnable does nothing, so this call has no
            // effect on the loop below.
            super.run();
            // Polls until interrupted, and spins without sleeping when no bytes are available; the
            // inputStream field is read again on each pass, so a stream that is set or replaced
            // later is picked up.
            while (!isInterrupted()) {
                try {
                    if (MeasureViewModel.this.inputStream != null && MeasureViewModel.this.inputStream.available() > 0) {
                        // available() is checked first so that read() does not block; each byte is
                        // passed on by itself, so frame assembly happens entirely in
                        // onByteReceived.
                        byte received = (byte) MeasureViewModel.this.inputStream.read();
                        MeasureViewModel.this.onByteReceived(received);
                    }
                } catch (Exception e) {
                    // A read or parse exception is printed and the loop carries on; only an
                    // interrupt ends the thread.
                    e.printStackTrace();
                }
            }
        }
    }

    private static final String LOG_TAG = "MeasureViewModel";
    /**
     * Standard Bluetooth Serial Port Profile service UUID.
     */
    public static final UUID SPP_UUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");

    public String selectedName;
    /**
     * Id of the Device record that gives the export folder name and the frequency columns for
     * measure types other than 1 and 2.
     */
    private String currentDeviceId;
    private String deviceModel;
    private BattaryView batteryView;
    private String deviceType;
    private BattaryView batteryView1;
    /**
     * Written inside the Realm transactions of exportMeasureData and read afterwards to build the
     * folder path.
     */
    private String deviceName;
    private String exportPath;
    private OutputStream outputStream;
    private double upperLimit;
    SimpleListAdapter listAdapter;
    private double lowerLimit;
    SimpleListAdapter deviceAdapter;
    private AlertDialog progressDialog;
    private ProgressBar progressBar;
    SimpleListAdapter primaryAdapter;
    private TextView progressText;
    SimpleListAdapter secondaryAdapter;
    private Timer heartbeatTimer;
    AlertDialog dialog;
    private Timer timeoutTimer;
    private Timer refreshTimer;
    private TextView statusText;
    private SweetAlertDialog sweetDialog;
    private boolean connected;
    private boolean connecting;
    /**
     * Start of the 40-second window that waitForMeasureFinish checks; volatile because both the
     * wait loop and the dialog's wait button touch it.
     */
    volatile long measureStartTime;
    private String lastMessage;
    boolean isAdmt1Device;
    byte frameHead;
    byte frameAddress;
    byte frameCommand;
    /**
     * Shown once by waitForMeasureFinish when every queue entry is finished, so it must be built
     * before that method runs.
     */
    private AlertDialog.Builder completeDialog;
    byte frameSize;
    byte frameStatus;
    public byte channel;
    byte frameData;
    io.reactivex.rxjava3.observers.DisposableObserver<DataFrame> frameObserver;
    private byte frameChecksum;
    private io.reactivex.rxjava3.subjects.PublishSubject<MessageKind> messageSubject;
    byte frameTail;
    /**
     * Header frequency columns of the export when isAdmt1Device is set or the measure type is 1 or
     * 2.
     */
    List<Float> depthValues;
    boolean dataReady;
    public String currentFileName;
    int selectedIndex;
    int rowCount;
    int columnCount;
    TextView titleText;
    int currentColumn;
    ItemListDialog inputModeDialog;
    private IApplication application;
    List<ItemEntity> itemEntities;
    private ArrayList<Byte> byteList;
    private SerialPort serialPort;
    /**
     * Read by ReadThread on every pass; while it is null the thread keeps polling.
     */
    public InputStream inputStream;
    public OutputStream outputStream2;
    public ReadThread readThread;
    EditText inputEdit;
    private androidx.localbroadcastmanager.content.LocalBroadcastManager broadcastManager;
    private EnergyReceiver energyReceiver;
    volatile MeasureObject measureObject;
    /**
     * Used instead of measureObject for the device library lookup of a type 2 export when
     * primaryGroups is empty but secondaryDevices is not.
     */
    private volatile MeasureObject copiedObject;
    private BluetoothSocket bluetoothSocket;
    String macAddress;
    private String serialNumber;
    /**
     * In-memory form cells; the export falls back to them when the stored measurement has no
     * cells.
     */
    List<FormCell> cells = new ArrayList<>();
    List<FormCell> pendingCells = new ArrayList<>();
    volatile int pendingCount = 0;
    ArrayList<Byte> receiveBuffer = new ArrayList<>();
    int receiveIndex = 0;
    int expectedLength = 0;
    byte lastCommand = 0;
    byte lastStatus = 0;
    boolean firstFrame = true;
    private volatile ArrayList<AxisLabel> axisEntries = new ArrayList<>();
    /**
     * Axis labels that become export rows; index 0 is skipped, and row i collects the cells whose
     * col is i.
     */
    private volatile ArrayList<AxisLabel> backupItems = new ArrayList<>();
    private boolean committed = false;
    List<List<byte[]>> commandBatches = new ArrayList<>();
    private boolean reading = false;
    private boolean exporting = false;
    private String message = "";
    private String statusMessage = "";
    private boolean bluetoothMode = false;
    private boolean serialMode = false;
    /**
     * Entries here and in secondaryDevices count as finished in waitForMeasureFinish only when
     * retryAttempts equals 100.
     */
    volatile Vector<ConnectionState> commandQueue = new Vector<>();
    volatile Vector<ConnectionState> secondaryDevices = new Vector<>();
    List<Map> resultMaps = new ArrayList<>();
    boolean firstMeasure = true;
    boolean measuring = false;
    /**
     * Keeps the completion dialog from being shown twice.
     */
    volatile boolean dialogShown = false;
    volatile boolean autoMode = true;
    volatile Vector<List<Float>> primaryGroups = new Vector<>();
    volatile Vector<List<Float>> secondaryGroups = new Vector<>();
    volatile int primaryIndex = 0;
    volatile int secondaryIndex = 0;
    String resultText = "";
    /**
     * Once this is true, a later call to waitForMeasureFinish skips the polling loop.
     */
    volatile boolean measureFinished = false;
    /**
     * Cleared at the start of each polling pass and set only when the 40-second limit is exceeded.
     */
    volatile boolean timedOut = false;
    CopyOnWriteArraySet<String> receivedDeviceIds = new CopyOnWriteArraySet<>();
    CopyOnWriteArraySet<String> processedDeviceIds = new CopyOnWriteArraySet<>();
    ConcurrentHashMap<String, List<Float>> deviceDataMap = new ConcurrentHashMap<>();
    private boolean exported = false;
    Vector<String> primaryNames = new Vector<>();
    Vector<String> secondaryNames = new Vector<>();
    Boolean paused;
    List<List<Float>> groupValues;
    boolean restarting;
    int retryCount;
    private Realm realm;
    private final ActivityHandler dataHandler;
    private final StatusHandler handler;
    private final ConnectHandler connectHandler;
    /**
     * Read once from preferences in the constructor and used by depthFromResistivity.
     */
    private final float depthCoefficient;
    private final e.a.a.a.a_2 calibration;
    private final String measureId;
    private String deviceId;
    private final FormView formView;
    /**
     * Holds the constructor's readOnly argument.
     */
    private boolean measurePending;
    private BluetoothStateReceiver bluetoothStateReceiver;

    /**
     * 构造测量视图模型。
     *
     * @param activity      宿主活动
     * @param measureId     测量ID
     * @param deviceId      设备ID
     * @param formView      表格视图实例
     */
    public MeasureViewModel(BaseActivity activity, String measureId, String deviceId,
                            FormView formView, boolean readOnly, String filePath) {
        super(activity);
        new DecimalFormat("#.0");
        this.paused = Boolean.FALSE;
        this.groupValues = new ArrayList<>();
        this.restarting = false;
        this.retryCount = 0;
        // A Realm instance is bound to the thread that opens it, so realm has to be used from the
        // constructing thread; the export transactions below run on it.
        this.realm = Realm.getDefaultInstance();
        this.dataHandler = new ActivityHandler(activity);
        this.handler = new StatusHandler(activity);
        this.connectHandler = new ConnectHandler(activity);
        // Reads the key config_depth_coefficient from the private configs preferences; when the
        // key is unset, the integer resource default_resistivity is widened to float and used as
        // the default.
        this.depthCoefficient = activity.getSharedPreferences("configs", 0)
                .getFloat("config_depth_coefficient",
                        this.activity.getResources().getInteger(com.lantevik.app.measurecontrol.R.integer.default_resistivity));
        this.calibration = new e.a.a.a.a_2(activity);
        this.measureId = measureId;
        this.deviceId = deviceId;
        this.formView = formView;
        // Registers this instance as the form view's change listener.
        formView.setOnDataChangeListener(this);
        this.measurePending = readOnly;
        // 蓝牙状态变化广播
        this.bluetoothStateReceiver = new BluetoothStateReceiver(this);
    }


    /**
     * Counts the queue entries whose enabled flag is false; an empty queue gives 0.
     */
    private int countPending(List<ConnectionState> queue) {
        int count = 0;
        for (ConnectionState q : queue) {
            if (!q.enabled) count++;
        }
        return count;
    }

    private void sleepQuietly(long millis) {
        // An interrupt ends the sleep early and is swallowed; Thread.sleep clears the interrupt
        // status when it throws, so callers cannot see the interrupt afterwards.
        try { Thread.sleep(millis); } catch (InterruptedException e) { }
    }

    /**
     * Returns sqrt(depthCoefficient / val) times -352.45, which is negative for positive inputs: a
     * coefficient of 100 and val 4 give sqrt(25) = 5, so the result is -1762.25. The division is
     * done in float, so val 0 yields negative infinity rather than an exception, and a negative
     * ratio yields NaN.
     */
    private double depthFromResistivity(float val) {
        float d = this.depthCoefficient;
        double ret = Math.sqrt(d / val);
        return ret * -352.45f;
    }

    /**
     * 导出测量数据。
     */
    private void exportMeasureData(MeasureObject measureObject) {

        // The device name that names the export folder is looked up by measure type: type 1 reads
        // it from a device library record, type 2 from a library record chosen by which queues
        // hold data, and any other type from the Device record for currentDeviceId.
        if (measureObject.getMeasureType() == 1) {
            realm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    RealmQuery<MeasureOfDeviceLibObject> measureOfDeviceLibObjectRealmQuery = realm.where(MeasureOfDeviceLibObject.class);
                    measureOfDeviceLibObjectRealmQuery.equalTo("id", measureObject.getDeviceLibId());
                    MeasureOfDeviceLibObject MeasureOfDeviceLibObjectLib = measureOfDeviceLibObjectRealmQuery.findFirst();
                    // findFirst returns null when no library record matches; the exception this
                    // line then throws makes executeTransaction cancel the transaction and pass
                    // the exception to the caller.
                    deviceName = MeasureOfDeviceLibObjectLib.getDeviceName();
                }
            });
        } else if (measureObject.getMeasureType() == 2) {
            realm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    MeasureOfDeviceLibObject library = null;
                    // A non-empty primaryGroups selects the library of measureObject; otherwise a
                    // non-empty secondaryDevices selects the library of copiedObject.
                    if (primaryGroups.size() > 0) {
                        RealmQuery<MeasureOfDeviceLibObject> query =
                                realm.where(MeasureOfDeviceLibObject.class);
                        query.equalTo("id", measureObject.getDeviceLibId());
                        library = query.findFirst();
                        // Returning here leaves deviceName at its earlier value, and that value
                        // then names the folder.
                        if (library == null) return;
                    } else if (secondaryDevices.size() > 0) {
                        RealmQuery<MeasureOfDeviceLibObject> query =
                                realm.where(MeasureOfDeviceLibObject.class);
                        query.equalTo("id", copiedObject.getDeviceLibId());
                        library = query.findFirst();
                        if (library == null) return;
                    } else {
                        // With neither group present, the library id is taken from measureObject.
                        RealmQuery<MeasureOfDeviceLibObject> query =
                                realm.where(MeasureOfDeviceLibObject.class);
                        query.equalTo("id", measureObject.getDeviceLibId());
                        library = query.findFirst();
                        if (library == null) return;
                    }
                    deviceName = library.getDeviceName();
                }
            });
        } else {
            realm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    RealmQuery<Device> deviceRealmQuery = realm.where(Device.class);
                    deviceRealmQuery.equalTo("id", currentDeviceId);
                    Device device = deviceRealmQuery.findFirst();
                    deviceName = device.getDisplayName();
                }
            });
        }


        // deviceName must be set by now; the length call throws if every lookup left it null.
        Log.i("dirdirdir:", deviceName + "  " + deviceName.length());
        org.threeten.bp.Instant nowDateTime = org.threeten.bp.Instant.now();
        // The date folder name comes from the current instant formatted in UTC, so it can differ
        // from the local calendar date: just after local midnight at UTC+8, the folder still
        // carries the previous day.
        String currentDateTime = org.threeten.bp.Instant.ofEpochMilli(new Date(nowDateTime.toEpochMilli()).getTime())
                .atOffset(org.threeten.bp.ZoneOffset.UTC)
                .format(org.threeten.bp.format.DateTimeFormatter.ofPattern("yyyyMMdd"));
        File dir;
        // From API level 29 the app-specific external files directory is used, because scoped
        // storage restricts writes to the shared storage root that older versions use.
        if (android.os.Build.VERSION.SDK_INT >= 29) {
            dir = new File(activity.getExternalFilesDir("").getAbsolutePath(), "/aidu_export/" + currentDateTime + "/" + deviceName);
        } else {
            dir = new File(Environment.getExternalStorageDirectory(), "/aidu_export/" + currentDateTime + "/" + deviceName);
        }

        if (!dir.exists()) {
            // The result of mkdirs is not checked; a failure surfaces as an IOException when the
            // file is opened below.
            dir.mkdirs();
        }

        Log.w("dir", dir.getPath());

        RealmQuery<MeasureObject> measureObjectRealmQuery = realm.where(MeasureObject.class);
        measureObjectRealmQuery.equalTo("id", measureObject.getId());
        MeasureObject object = measureObjectRealmQuery.findFirst();
        // The file is named after the stored copy of the measurement, so measureObject must
        // already be saved in Realm, or object is null here.
        String fileName = object.getName();

        File file = new File(dir, fileName + ".dat");

        BufferedWriter bw = null;
        try {
            // append is false, so an earlier export with the same name is overwritten; the text is
            // encoded as GBK.
            FileOutputStream fos = new FileOutputStream(file, false);
            OutputStreamWriter osw = new OutputStreamWriter(fos, "GBK");
            bw = new BufferedWriter(osw);

            StringBuilder dataBuilder = new StringBuilder();
            // Header row: two fixed column titles, then one column per frequency, each value
            // followed by MHz.
            dataBuilder.append("测线名称").append(",");
            dataBuilder.append("测点增量").append(",");
            // When isAdmt1Device is set or the measure type is 1 or 2, the columns come from
            // depthValues; in every other case they come from the frequency list of the Device
            // record for currentDeviceId.
            if (isAdmt1Device || measureObject.getMeasureType() == 1 || measureObject.getMeasureType() == 2) {
                for (int j = 0; j < depthValues.size(); j++) {
                    dataBuilder.append(depthValues.get(j)).append("MHz").append(",");
                }
            } else {
                RealmQuery<Device> deviceRealmQuery = realm.where(Device.class);
                deviceRealmQuery.equalTo("id", currentDeviceId);
                Device device = deviceRealmQuery.findFirst();
                RealmList<Frequency> frequencies = device.getFrequencies();
                for (int j = 0; j < frequencies.size(); j++) {
                    dataBuilder.append(frequencies.get(j).getValue()).append("MHz").append(",");
                }
            }
            // Removes the trailing comma; the header always holds at least the two fixed titles,
            // so a comma is there to remove.
            dataBuilder.deleteCharAt(dataBuilder.length() - 1);
            bw.write(dataBuilder.toString());

            // Writes one line per axis label from index 1 on. Each line starts with a newline
            // instead of ending with one, so the file has no trailing newline; with four labels,
            // rows are written for columns 1, 2 and 3.
            for (int i = 1; i < backupItems.size(); i++) {
                AxisLabel item = backupItems.get(i);
                StringBuilder sb = new StringBuilder();
                sb.append("\n");
                sb.append(object.getName()).append(",");
                sb.append(item.getLabel()).append(",");
                // Cells join the row in the order they are stored; String.format uses the default
                // locale, which decides the decimal separator.
                for (int j = 0; j < object.getCells().size(); j++) {
                    MeasureCell cell = object.getCells().get(j);
                    if (cell.getCol() == i) {
                        sb.append(String.format("%.3f", cell.getValue())).append(",");
                    }
                }

                // When the stored measurement has no cells yet, the in-memory form cells of the
                // same column are written instead.
                if (object.getCells().size() == 0) {
                    for (int j = 0; j < cells.size(); j++) {
                        if (cells.get(j).col == i) {
                            sb.append(String.format("%.3f", cells.get(j).getValue())).append(",");
                        }
                    }
                }

                // Drops the trailing comma; the name and the label guarantee at least one.
                sb.deleteCharAt(sb.length() - 1);
                bw.write(sb.toString());
            }
            bw.flush();

        } catch (IOException e) {
            // throwIfFatal rethrows only VirtualMachineError and LinkageError, so for an
            // IOException it returns, the failure is only logged and the caller is not told.
            io.reactivex.rxjava3.exceptions.Exceptions.throwIfFatal(e);
            Log.e(LOG_TAG, "export write failed: " + file.getPath(), e);
        } finally {
            FileUtils2.closeQuietly(bw);
        }
    }

    /**
     * 通过RS-485发送数据帧
     */
    private void writeRs485Frame(byte[] data) {
        // Order of steps: set the ttyS3 RS-485 line to 1, write, wait 10 ms, set the line to 0,
        // then wait 2 ms. Any exception, including one from a null outputStream2, is swallowed,
        // and a throwing write skips every step after it, including the reset to 0.
        try {
            XrdSerialPort.setRS485ttyS3(1);
            outputStream2.write(data);
            sleepQuietly(10);
            XrdSerialPort.setRS485ttyS3(0);
            sleepQuietly(2);
        } catch (Exception e) {
            // ignored
        }
    }

    /**
     * 提取并安装apk
     */
    private void installPlotApk() {
        String fileName = "aiduplot.apk";
        Intent intent;

        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
            try {
                // If unpacking fails here, the method returns without starting the installer; the
                // older branch below only logs the failure and still launches.
                FileExporter.saveApkFile(activity,
                        com.lantevik.app.measurecontrol.R.raw.aiduplot,
                        fileName, "apk_files");
            } catch (Exception e) {
                e.printStackTrace();
                Log.d(LOG_TAG, "installApk(), saveResourceToInternalStorage(), exception.getMessage() = \"" + e.getMessage() + "\"");
                return;
            }

            File internalStorageDir = new File(activity.getExternalFilesDir(null), "apk_files");
            File downloadedApk = new File(internalStorageDir, fileName);
            // The authority is the package name plus .fileProvider. It must match the provider
            // declared for the app, and apk_files under the external files directory must be among
            // that provider's configured paths, or getUriForFile throws.
            String fileProviderAuthority = String.format("%s.fileProvider", IApplication.getContext().getPackageName());
            Uri apkUri = FileProvider.getUriForFile(activity, fileProviderAuthority, downloadedApk);
            intent = new Intent(Intent.ACTION_VIEW);
            intent.setDataAndType(apkUri, "application/vnd.android.package-archive");
            // Read permission on the content URI lets the installer open the file; NEW_TASK is
            // added only in this branch.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        } else {
            try {
                FileExporter.saveRawFile(activity,
                        com.lantevik.app.measurecontrol.R.raw.aiduplot,
                        fileName, "apk_files");
            } catch (Exception e) {
                e.printStackTrace();
                Log.d("ApkInstaller", "installApkExt(), exception.getMessage() = \"" + e.getMessage() + "\"");
            }

            File internalStorageDir = new File(activity.getExternalFilesDir(null), "apk_files");
            File downloadedApk = new File(internalStorageDir, fileName);
            // Whether the file exists is only logged; the intent is started even if the file is
            // missing.
            if (downloadedApk.exists()) {
                Log.d("ApkInstaller", "The file exists at the path \"" + downloadedApk.getAbsolutePath() + "\"");
            } else {
                Log.d("ApkInstaller", "The file does not exist.");
            }
            Uri apkUri = Uri.fromFile(downloadedApk);
            intent = new Intent(Intent.ACTION_VIEW);
            intent.setDataAndType(apkUri, "application/vnd.android.package-archive");
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }

        startIntent(intent);
    }

    /**
     * 等待测量完成 — 监控所有队列是否全部完成，或超时后弹出提示对话框。
     */
    private void waitForMeasureFinish() {
        // Polls without sleeping, so it blocks its calling thread until every queue entry is
        // finished or 40 seconds pass after measureStartTime. Empty queues count as finished, so
        // when both Vectors are empty it completes on the first pass.
        while (!measureFinished) {
            timedOut = false;

            boolean primaryDone = true;
            for (int i = 0; i < commandQueue.size(); i++) {
                // An entry is finished only when retryAttempts is exactly 100; any other value
                // keeps the loop running.
                if (commandQueue.get(i).retryAttempts != 100) {
                    primaryDone = false;
                }
            }
            boolean secondaryDone = true;
            for (int i = 0; i < secondaryDevices.size(); i++) {
                if (secondaryDevices.get(i).retryAttempts != 100) {
                    secondaryDone = false;
                }
            }

            measureFinished = primaryDone && secondaryDone;

            if (measureFinished) {
                Log.e("measure", "line 1762  measureFinish --- ");
                // dialogShown stops repeated completions from showing completeDialog again.
                if (!dialogShown) {
                    dialogShown = true;
                    completeDialog.show();
                }
                return;
            }

            // With measureStartTime at 1000 and a check at 41001, 40001 ms have passed, which
            // exceeds 40000, so the loop breaks; at a difference of exactly 40000 it keeps
            // polling.
            if (System.currentTimeMillis() - measureStartTime > 40000) {
                Log.e("measure", "line 1771  overtime break --- ");
                timedOut = true;
                break;
            }
        }

        if (timedOut) {
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setTitle(com.lantevik.app.measurecontrol.R.string.overtime);
            builder.setMessage(com.lantevik.app.measurecontrol.R.string.termination_tip);

            builder.setNegativeButton(activity.getString(com.lantevik.app.measurecontrol.R.string.termination),
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Terminate marks the measurement finished, closes this view model's
                            // own dialog if there is one, stops all TCP servers and finishes the
                            // activity after 2 seconds; new Handler() binds to the looper of the
                            // thread that runs this click.
                            dialog.dismiss();
                            measureFinished = true;
                            if (MeasureViewModel.this.dialog != null) {
                                MeasureViewModel.this.dialog.dismiss();
                            }
                            TcpServer.stopAll();
                            Log.e("measure", "line 1796  terminator a  ");
                            new android.os.Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    MeasureViewModel.this.activity.finish();
                                }
                            }, 2000);
                            dialogShown = true;
                        }
                    });

            builder.setNeutralButton(com.lantevik.app.measurecontrol.R.string.wait_for,
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Wait restarts the 40-second window and re-enters the polling loop
                            // from inside this click callback, so that callback does not return
                            // until the loop ends.
                            dialog.dismiss();
                            measureStartTime = System.currentTimeMillis();
                            dialogShown = false;
                            waitForMeasureFinish();
                        }
                    });

            // Back presses and outside touches cannot dismiss the dialog, so one of the two
            // buttons must be chosen.
            builder.setCancelable(false);
            builder.show();
            dialogShown = true;
        }
    }
}
