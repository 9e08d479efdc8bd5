package com.lantevik.app.measurecontrol.ui.vm;

import android.app.Activity;
import android.app.AlertDialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.databinding.Bindable;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import com.lantevik.app.measurecontrol.AbstractActivity;
import com.lantevik.app.measurecontrol.IApplication;
import com.lantevik.app.measurecontrol.R;
import com.lantevik.app.measurecontrol.TcpServer.TcpClient;
import com.lantevik.app.measurecontrol.almighty.QuickAdapter;
import com.lantevik.app.measurecontrol.bluetooth.res.BaseRes;
import com.lantevik.app.measurecontrol.serialport.SerialPort;
import com.lantevik.app.measurecontrol.ui.m.ItemEntity;
import com.lantevik.app.measurecontrol.ui.m.MeasureObject;
import com.lantevik.app.measurecontrol.ui.v.WarnDialog;
import com.lantevik.app.measurecontrol.util.IOUtils;
import com.lantevik.app.measurecontrol.util.SharedPrefsUtils;
import com.lantevik.app.measurecontrol.view.BattaryView;
import com.lantevik.app.measurecontrol.view.ListSelectDialog;
import com.lantevik.app.measurecontrol.widget.Cell;
import com.lantevik.app.measurecontrol.widget.FormView;
import com.lantevik.app.measurecontrol.widget.Title;
import com.google.gson.Gson;

import im.delight.android.location.SimpleLocation;
import io.reactivex.rxjava3.observers.DisposableObserver;
import io.reactivex.rxjava3.subjects.PublishSubject;
import io.realm.Realm;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.ref.WeakReference;
import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.UUID;
import java.util.Vector;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArraySet;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import com.lantevik.app.measurecontrol.TcpServer.TcpServer;
import com.lantevik.app.measurecontrol.exception.NotFoundException;
import com.lantevik.app.measurecontrol.newprotocol.req.ReadIDReq1;
import com.lantevik.app.measurecontrol.newprotocol.req.ReadModelReq1;
import com.lantevik.app.measurecontrol.ui.m.DepthFloat;
import com.lantevik.app.measurecontrol.ui.m.Device;
import com.lantevik.app.measurecontrol.ui.m.Frequency;
import com.lantevik.app.measurecontrol.ui.m.MeasureCell;
import com.lantevik.app.measurecontrol.ui.m.MeasureOfDeviceLibObject;
import com.lantevik.app.measurecontrol.ui.m.UserInfoModel;
import com.lantevik.app.measurecontrol.util.DeviceBingUtil;
import com.lantevik.app.measurecontrol.calc.WifiDeviceStore;
import com.google.gson.reflect.TypeToken;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.schedulers.Schedulers;
import io.realm.RealmList;
import io.realm.RealmObject;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import android.content.DialogInterface;
import android.graphics.Color;
import android.widget.ListView;
import com.lantevik.app.measurecontrol.almighty.BaseAdapterHelper;
import com.lantevik.app.measurecontrol.util.ByteUtils;
import com.lantevik.app.measurecontrol.newprotocol.res2.BaseRes2;
import com.lantevik.app.measurecontrol.newprotocol.res2.ReadChancelStateRes2;
import com.lantevik.app.measurecontrol.newprotocol.res2.ReadDataRes2;
import com.lantevik.app.measurecontrol.newprotocol.res2.ReadDataScheduleRes2;
import com.lantevik.app.measurecontrol.newprotocol.res2.ReadElectricityRes2;
import com.lantevik.app.measurecontrol.newprotocol.res2.ReadFrequencyRes2;
import com.lantevik.app.measurecontrol.newprotocol.res2.ReadModelRes2;
import com.lantevik.app.measurecontrol.newprotocol.res2.ReadSupportModelRes2;
import com.lantevik.app.measurecontrol.newprotocol.res2.WriteConversionTimeRes2;
import com.lantevik.app.measurecontrol.ui.v.MeasureResultDialog;
import com.lantevik.app.measurecontrol.util.TimeOutTask;
import java.util.HashMap;
import com.lantevik.app.measurecontrol.bluetooth.req.ReadDataForceReq;
import com.lantevik.app.measurecontrol.bluetooth.req.ReadElectricityReq;
import com.lantevik.app.measurecontrol.bluetooth.req.ReadSampleMethodReq;
import com.lantevik.app.measurecontrol.bluetooth.res.HandShakeRes;
import com.lantevik.app.measurecontrol.bluetooth.res.ReadDataCompleteRes;
import com.lantevik.app.measurecontrol.bluetooth.res.ReadDataRes;
import com.lantevik.app.measurecontrol.bluetooth.res.ReadElectricityRes;
import com.lantevik.app.measurecontrol.bluetooth.res.ReadSampleMethodRes;
import com.lantevik.app.measurecontrol.bluetooth.res.ReadTimeRes;
import com.lantevik.app.measurecontrol.bluetooth.res.WriteSampleMethodRes;
import com.lantevik.app.measurecontrol.newprotocol.req.BaseReq1;
import com.lantevik.app.measurecontrol.serialport.XrdSerialPort;
import com.lantevik.app.measurecontrol.util.LogUtils;
import com.tencent.bugly.crashreport.CrashReport;
import io.reactivex.rxjava3.exceptions.Exceptions;
import java.io.IOException;
import java.security.InvalidParameterException;
import com.lantevik.app.measurecontrol.bluetooth.req.BaseReq;
import com.lantevik.app.measurecontrol.bluetooth.req.HandShakeReq;
import com.lantevik.app.measurecontrol.bluetooth.req.ReadDataReq;
import com.lantevik.app.measurecontrol.newprotocol.req.HandShakeReq1;
import com.lantevik.app.measurecontrol.newprotocol.res.BaseRes1;
import io.reactivex.rxjava3.functions.Consumer;
import android.widget.Button;
import android.widget.RelativeLayout;
import com.lantevik.app.measurecontrol.newprotocol.req.WriteConversionTimeReq1;
import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.TimerTask;
import android.os.Build;
import android.os.Environment;
import android.view.Window;
import android.view.WindowManager;
import com.lantevik.app.measurecontrol.newprotocol.req.ReadDataReq1;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.util.Locale;
import org.threeten.bp.Instant;
import org.threeten.bp.ZoneOffset;
import org.threeten.bp.format.DateTimeFormatter;
import android.view.MenuItem;
import android.widget.AdapterView;
import com.lantevik.app.measurecontrol.SessionStore;
import com.lantevik.app.measurecontrol.newprotocol.req.ReadChancelStateReq1;
import com.lantevik.app.measurecontrol.ui.v.ChangeRemarkActivity;
import com.lantevik.app.measurecontrol.ui.v.DrawDialog1;
import com.lantevik.app.measurecontrol.ui.v.LineChart2Activity;
import com.lantevik.app.measurecontrol.ui.v.LineChartActivity;
import com.lantevik.app.measurecontrol.ui.v.MeasureParamsConfigNewActivity;
import com.lantevik.app.measurecontrol.widget.Point;
import com.google.gson.GsonBuilder;
import java.util.Iterator;
import android.net.Uri;
import androidx.core.content.FileProvider;
import com.garmevio.adlib.po.builder.AdmtCfgBuilder;
import com.garmevio.adlib.po.config.AdmtCfg;
import com.garmevio.adlib.po.wrap.AdxyzVoWrap;
import com.garmevio.adlib.service.AdmtOldService;
import com.garmevio.adlib.service.AdmtService;
import com.lantevik.app.measurecontrol.entity.ConfigEntity;
import com.lantevik.app.measurecontrol.network.Services;
import com.lantevik.app.measurecontrol.network.response.FileUploadResultRespone;
import com.lantevik.app.measurecontrol.network.services.SyncService;
import com.lantevik.app.measurecontrol.ui.v.AiShowActivity1;
import com.lantevik.app.measurecontrol.ui.v.ContourActivity;
import com.lantevik.app.measurecontrol.ui.v.ThreeDActivity;
import com.lantevik.app.measurecontrol.util.ArrayTool;
import com.lantevik.app.measurecontrol.util.FileUtils;
import com.lantevik.app.measurecontrol.util.StorageUtils;
import com.ixtevan.SurfActivity;
import java.io.BufferedReader;
import java.io.FileReader;
import android.Manifest;
import android.content.pm.PackageManager;
import android.text.InputFilter;
import android.text.Spanned;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import com.lantevik.app.measurecontrol.component.AbstractAdapter;
import com.lantevik.app.measurecontrol.db.SingleDeviceDbUtil;
import com.lantevik.app.measurecontrol.db.entity.SingleDeviceInfo;
import com.lantevik.app.measurecontrol.network.request.ReqDevice;
import com.lantevik.app.measurecontrol.network.response.SingleDeviceInfoResponse;
import com.lantevik.app.measurecontrol.network.services.DeviceService;
import com.lantevik.app.measurecontrol.widget.MeasureTable;
import com.lantevik.app.measurecontrol.newprotocol.req.ReadConversionTimeReq1;
import com.lantevik.app.measurecontrol.newprotocol.req.ReadElectricityReq1;
import com.lantevik.app.measurecontrol.newprotocol.req.ReadFrequencyReq1;
import com.lantevik.app.measurecontrol.newprotocol.req.ReadSupportModelReq1;
import com.lantevik.app.measurecontrol.newprotocol.res.HandShakeRes1;
import com.lantevik.app.measurecontrol.newprotocol.res.ReadChancelStateRes1;
import com.lantevik.app.measurecontrol.newprotocol.res.ReadChannelRes1;
import com.lantevik.app.measurecontrol.newprotocol.res.ReadConversionTimeRes1;
import com.lantevik.app.measurecontrol.newprotocol.res.ReadDataRes1;
import com.lantevik.app.measurecontrol.newprotocol.res.ReadDataScheduleRes1;
import com.lantevik.app.measurecontrol.newprotocol.res.ReadElectricityRes1;
import com.lantevik.app.measurecontrol.newprotocol.res.ReadFrequencyRes1;
import com.lantevik.app.measurecontrol.newprotocol.res.ReadIDRes1;
import com.lantevik.app.measurecontrol.newprotocol.res.ReadModelRes1;
import com.lantevik.app.measurecontrol.newprotocol.res.ReadSupportModelRes1;
import com.lantevik.app.measurecontrol.newprotocol.res.WriteConversionTimeRes1;
import com.lantevik.app.measurecontrol.bluetooth.res.ReadDataScheduleRes;

/**
 * Registered as the FormView's data-change listener in the constructor, so edits in the table come
 * back through onChangeTitle, onChangeCells and changeCellsComplete, which save the record or
 * close the drawing progress.
 */
public class MeasureViewModel extends BaseViewModel implements FormView.OnDataChangeListener {

    private static final String LOG_TAG = MeasureViewModel.class.getSimpleName();

    /**
     * Holds the same simple class name as LOG_TAG; both are used as log tags across the class.
     */
    private static final String TAG = MeasureViewModel.class.getSimpleName();

    /**
     * Request code used by onClickParamsConfig; onActivityResult below only reacts to
     * REQUEST_PARAM_REMARK, so results for this code reach only the base class call.
     */
    private static final int REQUEST_PARAM_CONFIG = 4097;
    private static final int REQUEST_PARAM_REMARK = 4098;
    /**
     * Service-record UUID passed to createInsecureRfcommSocketToServiceRecord when
     * createResponseListener opens the socket.
     */
    public static final UUID UUID_OTHER_DEVICE = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");
    /**
     * Static, so the last name found by getDeviceNameByNet is shared by every instance; it is
     * written only after a successful lookup.
     */
    public static String refreshDeviceName = null;

    /**
     * Primary key of the MeasureObject this screen loads and writes; for measure type 2 this is
     * the record that createCitantouObj renames with the "(MN)" suffix.
     */
    private final String id;
    /**
     * Id of the second record used for measure type 2; createCitantouObj renames it with "(TT)"
     * and caches a detached copy in obj2.
     */
    private String citantou_id;
    /**
     * myHandler receives frames from the inline 0x55 framer, myHandler1 frames from readData, and
     * timeHandler the 30 s and 60 s timer messages; each keeps only a weak reference to the
     * activity and does nothing once it is gone.
     */
    private final MyHandler myHandler;
    private final MyHandler1 myHandler1;
    private final TimeHandler timeHandler;
    /**
     * Read once from the "configs" preferences, falling back to the default_resistivity integer
     * resource; getDeepin divides it by each frequency to turn columns into depth titles.
     */
    private final float mResistivity;
    private final SimpleLocation location;
    /**
     * The table shown on screen; onDestroy calls its destroy().
     */
    private final FormView dataView;
    /**
     * View-only mode: onNext in onCreate shows the stored rows, disables measure and delete, and
     * never opens a connection.
     */
    private boolean isLookData;
    public String deviceCount;

    /**
     * Serial receive loop for measure type 1: it checks available() before read() so the read
     * never blocks, hands each byte to readData, and keeps looping until interrupted; exceptions
     * are printed and the loop goes on.
     */
    class ReadThread2 extends Thread{
        @Override
        public void run() {
            super.run();
            while(!isInterrupted()){
                try{
                    // mInputStream2 stays null when SetSerialPort could not open the port, so the
                    // thread then spins without reading.
                    if(mInputStream2 !=null && mInputStream2.available() > 0)
                    {
                        byte b  = (byte) mInputStream2.read();
                        readData(b);
                    }
                } catch(Exception e){
                    e.printStackTrace();
                }
            }
        }
    }
    /**
     * Id of the five-second TimeOutTask started when the parameter dialog closes for measure type
     * 2; a ReadFrequencyRes2 reply cancels it.
     */
    private String timeOutTaskId;
    /**
     * One subject per unanswered Bluetooth request. sendToBlu and sendToBlu1 only send while it is
     * null or terminated, callTimeoutResponse and expireAfter terminate it, and several paths set
     * it to null to let the next request through.
     */
    private PublishSubject<RequestStatus> timeout;
    /** 超时时间 */
    private static final long DEFAULT_TIMEOUT = 15000;

    /** 请求当前状态类型 */
    private enum RequestStatus {
        /** request */
        REQUEST,
        /** response */
        RESPONSE,
        /** timeout */
        TIMEOUT,
    }

    /**
     * The RFCOMM socket in use; the flatMap stage closes the previous one before storing a new
     * one, and onDestroy closes it.
     */
    private BluetoothSocket bluSocket;
    /**
     * Output stream of bluSocket; while it is null sendToBlu and sendToBlu1 send nothing and
     * create no subject.
     */
    private OutputStream bluttoothOutPut;

    /**
     * Serial streams and the read thread for measure type 1, set by SetSerialPort and closed or
     * interrupted in onDestroy.
     */
    public InputStream mInputStream2;
    public OutputStream mOutputStream2;
    public ReadThread2 mReadThread2;
    private SerialPort mSerialPort2;

    /**
     * Rows shown in the table and saved for obj. Cell.x is the column, counted from 1 to match
     * xTitleTexts, and Cell.y is the row; loading maps MeasureCell.getRow() to x and getCol() to
     * y, and the export matches getCol() against the row index.
     */
    List<Cell> cells = new ArrayList<>();
    /**
     * Rows of the second record in measure type 2; saveOrUpdateLocal writes them to obj2 when
     * called with iscitantou true, and onClickDelete trims them with cells.
     */
    List<Cell> citantouCells = new ArrayList<>();
    /**
     * Method choices of the parameter dialog; a ReadChannelRes1 reply rebuilds the list from the
     * new sample-method byte.
     */
    List<ItemEntity> methodItems;
    public List<Integer> frequency;
    List<ItemEntity> chancelItems;
    /**
     * Per-column frequency values for the serial, Wi-Fi and marker-named Bluetooth paths; they
     * become the column titles, the depth list saved with the record and the header of the export
     * files.
     */
    List<Float> admt1_frequency;

    private MyBrodCastReciver myBrodCastReciver;
    private BluetoothStateReceiver bluetoothStateReceiver;
    ListSelectDialog ceLiangdialog;
    private AlertDialog.Builder m_builder;
    private TextView buttonCancel;
    private ProgressBar mProgress;
    private AlertDialog downloadDialog;
    private BattaryView battaryView;
    private BattaryView battaryView1;
    private LocalBroadcastManager localBroadcastManager;
    private WarnDialog connectionDisconnectedDialog;
    DateFormat dfDate = new SimpleDateFormat("HH:mm:ss");

    /**
     * Index of the last measured row, 0 when there is none. It is written on the io thread in
     * onCreate and read on the main thread, hence volatile.
     */
    volatile int y = 0;

    /**
     * Framing state shared by readData and the inline 0x55 framer: the bytes of the open frame,
     * the payload length and count, the two length bytes, and start, which is true while no frame
     * is open.
     */
    ArrayList<Byte> bytes = new ArrayList<>();
    int dataCount = 0;
    int currentData = 0;
    byte hi = 0;
    byte low = 0;
    boolean start = true;

    /**
     * Index 0 of both title lists is a placeholder Title, so the title at index i belongs to
     * column or row i.
     */
    private volatile ArrayList<Title> xTitleTexts = new ArrayList<>();
    private volatile ArrayList<Title> yTitleTexts = new ArrayList<>();

    /**
     * Id byte taken from device replies and passed back as the last value of every request built
     * from the seven device parameters.
     */
    private byte admt1_idnum;
    /**
     * Set in onCreate when the bound Device's display name contains the marker string tested
     * there; it chooses readData and sendToBlu1 over the 0x55 framer and sendToBlu.
     */
    boolean isADMT1BLUDevice;
    TextView tvChancel;

    /**
     * Device parameters in pairs: the value the device reports (model, chancel, sampleMethod) and
     * the value chosen for measuring (selectmodel, selectchancel, selectSampleMethod). Every
     * request of the seven-value protocol is built from these in the same order.
     */
    private byte selectchancel;
    private byte selectmodel;
    private byte model;
    private byte type;
    private byte chancel;
    public byte oldMode;
    /**
     * Index into the model list of the parameter dialog; tvSubmit reads the model code of this
     * entry.
     */
    int modelSelectPosition;
    /**
     * Set after Bluetooth turns on, so the next connection shows the measuring text instead of the
     * detect-device text; the flatMap stage clears it.
     */
    private boolean isConnect = false;
    private boolean isWorking = false;
    /**
     * The binary string of sampleMethod lists the available methods in its first four characters
     * and the chosen one in its last four; setMeasureParameters and the Wi-Fi confirm button keep
     * the first part and rewrite the last.
     */
    private byte sampleMethod;
    private byte selectSampleMethod;
    TextView tvCeLiang;
    /**
     * Decided in the "ai" branch of drawImage1: true when the newly written xyz file differs from
     * the one it replaced.
     */
    private boolean aiNeedUpload = false;
    private TextView informTv;
    /**
     * Start of the 40 s window that loopCheckMeasureFinish waits for all Wi-Fi progress values to
     * reach 100.
     */
    volatile long currentTime;

    QuickAdapter dianjiWifiAdapter, citantouWifiAdapter, dianjiProgressAdapter, citantouProgressAdapter;
    /**
     * Remark shown by onClickNote; filled from the record in setObj and replaced by the
     * ChangeRemarkActivity result.
     */
    String changeRemark;

    /**
     * Position captured from SimpleLocation when a device answers the handshake or model request,
     * and stored with every save.
     */
    private double longitude;
    private double latitude;

    private IApplication app;
    /**
     * First four lines (tabs removed) and length of the xyz file that drawImage1 last replaced;
     * the "ai" branch compares the new file against them to decide whether to upload.
     */
    private String oldDelData = "";
    private long oldDelDataSize = 0;

    /**
     * Models the device supports; each entry is a list of byte arrays where index 0 holds the
     * model code compared with selectmodel and index 1 the value shown to the user.
     */
    List<List<byte[]>> modelAndDepth = new ArrayList<>();
    /**
     * Sample methods from ReadSampleMethodRes, passed to the parameter activity as the "methods"
     * extra.
     */
    private ArrayList<Byte> methods;
    /**
     * Set when the serial device answers the ID request; the waiting threads of measure type 1 end
     * without sending once it is true.
     */
    private volatile boolean mIDReq = false;

    /**
     * AD conversion time range and choice; the dialog lists every value from minADTime to
     * maxADTime inclusive.
     */
    int minADTime;
    int maxADTime;
    int selectADTime;
    EditText mOffsetPoint;

    /**
     * Id reported by ReadIDRes1 on the serial path; stored as the record's device id when the
     * model reply arrives.
     */
    public String fixedID;
    /**
     * Device id of the stored record, used to find the Device row in Realm for titles, export
     * folder names and frequencies.
     */
    private String deviceId;
    private String deviceLibId;
    /**
     * Model of the bound Device; onClickDraw and onDraw choose their column handling from its
     * prefix.
     */
    private String deviceModel;
    /**
     * Folder name for the export files; writetoaidu_export, createFile and the record-binding
     * handlers overwrite it from whichever lookup they run.
     */
    private String deviceName;
    private boolean isNew;
    /**
     * Makes setMeasureParameters build its dialog only once; the five-second timeout of measure
     * type 2 clears it again.
     */
    boolean hadSetDeviceparam;

    /**
     * Library name of the stored record, used as the folder name in drawImage1.
     */
    private String createDate;
    String newDeviceName;


    @Bindable
    private String energy = "";

    @Bindable
    private String connentState;
    public String deviceAddress;

    public int measureType;


    @Bindable
    private MeasureObject cttObj;


    @Bindable
    private boolean enableDelete = false;
    @Bindable
    private String energy1 = "";

    @Bindable
    private String logMsg = "222";

    @Bindable
    private boolean enableMeasure = false;

    @Bindable
    private boolean enableDraw = false;

    /**
     * Detached copy of the record; written on the io thread in onCreate and read on the main
     * thread, hence volatile.
     */
    @Bindable
    private volatile MeasureObject obj;
    /**
     * Detached copy of the second record for measure type 2, set by createCitantouObj and
     * refreshed when a device is bound.
     */
    @Bindable
    private volatile MeasureObject obj2;



    /**
     * Subscription of the Bluetooth connection chain; onDestroy disposes it, which ends the read
     * loop's subscription.
     */
    DisposableObserver<BaseRes> contentDeviceDisposableObserver;

    /**
     * The two groups of Wi-Fi clients. onCreate puts every online client into citantouTcpList, the
     * device dialog lets the user move them, and confirming removes offline ones; measuring then
     * waits for one reply from each entry of both lists.
     */
    volatile Vector<TcpClient> dianjiTcpList = new Vector<>();
    volatile Vector<TcpClient> citantouTcpList = new Vector<>();
    /**
     * Battery reports as maps with "fixedID" and "elec" string values; entries are appended by
     * checkElectricity and by ReadElectricityRes2 replies, and the low-battery check runs when the
     * count equals the number of clients in both lists.
     */
    List<Map> electricityList = new ArrayList<>();
    /**
     * The device dialog is built on the first call of showWifiDevicesList; later calls only
     * refresh its adapters.
     */
    boolean firstGetDevice = true;
    /**
     * Lets the dismiss listener tell confirm from cancel: without confirm, closing the device
     * dialog finishes the activity.
     */
    boolean clickSureBtn = false;

    /**
     * Ensures the Wi-Fi result dialog is shown at most once per measurement; onClickMeasure clears
     * it and the overtime path sets it.
     */
    volatile boolean wifiMeasureCompleted = false;
    /**
     * Kept so the "wait" button of the overtime dialog can still show the result once every client
     * reaches 100.
     */
    private MeasureResultDialog pendingResultDialog;
    /**
     * Makes showWifiProgressList build its dialog once per measurement; onClickMeasure and the
     * result dialog's cancel reset it.
     */
    volatile boolean firstGetProgress = true;
    /**
     * Data of each Wi-Fi device, appended in list order once all replies have arrived.
     */
    volatile Vector<List<Float>> dianjiDatas = new Vector<>();
    volatile Vector<List<Float>> citantouDatas = new Vector<>();

    /**
     * Number of distinct devices that returned data (receivedSet removes repeats);
     * hadReceiveDataDeviceCount2 counts channel-state replies the same way but without
     * de-duplication.
     */
    volatile int hadReceiveDataDeviceCount = 0;
    volatile int hadReceiveDataDeviceCount2 = 0;
    String testTime;
    String tip = "";
    /**
     * Flags of loopCheckMeasureFinish: measureFinish ends its loop, termination marks the 40 s
     * timeout.
     */
    volatile boolean measureFinish = false;
    volatile boolean termination = false;
    /**
     * receivedSet keeps each device's reply counted once, appendSet keeps its data appended once,
     * and measureFloatList holds the latest data per fixedID; onClickMeasure clears all three.
     */
    CopyOnWriteArraySet<String> receivedSet = new CopyOnWriteArraySet<>();
    CopyOnWriteArraySet<String> appendSet = new CopyOnWriteArraySet<>();
    ConcurrentHashMap<String, List<Float>> measureFloatList = new ConcurrentHashMap<>();

    /**
     * True once a device has answered; saveData writes nothing before it, and the connection error
     * path shows the disconnect dialog only after it.
     */
    private boolean inited = false;

    /**
     * Channels reported faulty in the current check, split by the two fault codes; a measurement
     * starts only when both are empty.
     */
    Vector<String> channelStateDataDJ = new Vector<String>();
    Vector<String> channelStateDataCTT = new Vector<String>();

    DecimalFormat df = new DecimalFormat("#.0");

    /**
     * Single-shot timers for the download dialog's 30 s and 60 s messages and the repeating
     * handshake resend; each stop method cancels and nulls its timer.
     */
    private Timer timer;
    private Timer timer60;
    private Timer sendOrderTimer;

    /**
     * Marks a ReadModelReq1 sent from the method choice, so the matching ReadModelRes1 updates
     * only the channel list and closes the choice dialog.
     */
    Boolean isSampleMethodSelect = false;
    AlertDialog wifiProgressDialog;

    /**
     * Rows of the current multi-channel measurement; channel 1 clears it and the dialog opens when
     * the last selected channel arrives.
     */
    List<List<Float>> receiveDataList = new ArrayList<>();
    /**
     * isDrawing and number let changeCellsComplete hide the progress once every new row has been
     * drawn.
     */
    boolean isDrawing = false;
    int number = 0;
    Gson gson = new Gson();
    SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
    SimpleDateFormat sdf1 = new SimpleDateFormat("yyyyMMddHHmmss");
    SimpleDateFormat sdf2 = new SimpleDateFormat("yyyyMMddHHmm");
    /**
     * Opened on the constructing thread and closed at the end of onDestroy; createFile runs on
     * another thread and opens its own instance.
     */
    private Realm mRealm = Realm.getDefaultInstance();

    /**
     * Only reads configuration and wires the table here; receivers, Realm loading and the
     * connection start in onCreate and onResume.
     */
    public MeasureViewModel(final AbstractActivity activity, String id, String citantou_id, FormView dataView, boolean isLookData, String deviceCount) {
        super(activity);
        myHandler = new MyHandler(activity);
        myHandler1 = new MyHandler1(activity);
        timeHandler = new TimeHandler(activity);
        mResistivity = activity.getSharedPreferences("configs", Context.MODE_PRIVATE).getFloat("config_depth_coefficient", mContext.getResources().getInteger(R.integer.default_resistivity));
        location = new SimpleLocation(activity);
        this.id = id;
        this.citantou_id = citantou_id;
        this.dataView = dataView;
        this.dataView.setOnDataChangeListener(this);
        this.isLookData = isLookData;
        this.deviceCount = deviceCount;

        bluetoothStateReceiver = new BluetoothStateReceiver(this);
    }

    public String getConnentState() {
        return connentState;
    }

    public void setConnentState(String connentState) {
        this.connentState = connentState;
        notifyPropertyChanged(12);
    }

    public String getEnergy() {
        return energy;
    }

    /**
     * Parses the value as an int, so callers strip "%" first and a non-numeric value throws
     * NumberFormatException. 0 shows "-", any other value gets "%" appended, e.g. "45" shows
     * "45%"; the battery view gets the plain number.
     */
    public void setEnergy(String energy) {
        int energyInt = Integer.parseInt(energy);
        if (energyInt == 0){
            this.energy = "-";
        } else if(energyInt == 100){
            this.energy = energy + "%";
        } else{
            this.energy = energy + "%";
        }
        notifyPropertyChanged(26);
        battaryView.setBattaryPercent(energyInt);
    }

    public String getEnergy1() {
        return energy1;
    }

    /**
     * Same formatting as setEnergy, for the second battery view and its bound text.
     */
    public void setEnergy1(String energy) {
        int energyInt = Integer.parseInt(energy);
        if (energyInt == 0){
            this.energy1 = "-";
        } else if(energyInt == 100){
            this.energy1 = energy + "%";
        } else{
            this.energy1 = energy + "%";
        }
        notifyPropertyChanged(27);
        Log.d("test", "setEnergy1 energyInt:" + energyInt);
        battaryView1.setBattaryPercent(energyInt);
    }

    public boolean isEnableMeasure() {
        return enableMeasure;
    }

    public void setEnableMeasure(boolean enableMeasure) {
        this.enableMeasure = enableMeasure;
        notifyPropertyChanged(22);
    }

    public void setLogMsg(String logMsg) {
        // Appends rather than replaces: each call adds a comma and the new text to everything
        // logged so far.
        this.logMsg += (","+logMsg);
        notifyPropertyChanged(36);
    }

    public String getLogMsg() {
        return logMsg;
    }

    public boolean isEnableDraw() {
        return enableDraw;
    }

    public void setEnableDraw(boolean enableDraw) {
        this.enableDraw = enableDraw;
        notifyPropertyChanged(21);
    }

    public boolean isEnableDelete() {
        return enableDelete;
    }

    public void setEnableDelete(boolean enableDelete) {
        this.enableDelete = enableDelete;
        notifyPropertyChanged(20);
    }

    public MeasureObject getObj() {
        return obj;
    }

    public void setObj(MeasureObject obj) {
        Log.w(LOG_TAG, obj == null ? "obj=null" : obj.getId());
        this.obj = obj;
        // Reads the remark from the new value, so passing null throws after the log line.
        changeRemark = obj.getRemark();
        notifyPropertyChanged(40);
    }

    /**
     * Lists one line per battery report with its device id and percentage; the list index becomes
     * the item id.
     */
    public void onClickEnergy(){
        List<ItemEntity> electricityItems = new ArrayList<>();
        for(int i = 0;i < electricityList.size();i++){
            Map map = electricityList.get(i);
            electricityItems.add(new ItemEntity(map.get("fixedID").toString() + mContext.getResources().getString(R.string.energy2) + " " + map.get("elec").toString() + "%", i + "","")) ;
        }
        new ListSelectDialog(mContext, mContext.getResources().getString(R.string.energy1), electricityItems).show();
    }

    /**
     * Tears down in order: the local receiver, the three timers, the connection subscription, the
     * table, the socket and serial streams; then it returns the record id to the caller, and
     * closes the Realm after super.onDestroy(). bluetoothStateReceiver is unregistered in onPause,
     * not here.
     */
    @Override
    public void onDestroy() {
        if(localBroadcastManager != null){
            localBroadcastManager.unregisterReceiver(myBrodCastReciver); // 取消注册广播
        }
        stopTimer30();
        stopTimer60();
        stopTimerSendOrder();
        if (contentDeviceDisposableObserver != null && !contentDeviceDisposableObserver.isDisposed()) {
            contentDeviceDisposableObserver.dispose();
            contentDeviceDisposableObserver = null;
        }
        dataView.destroy();
        if (bluSocket!=null){
            IOUtils.closeQuietly(bluSocket);
        }
        if (mReadThread2!=null){
            mReadThread2.interrupt();
        }
        if (mInputStream2!=null){
            IOUtils.closeQuietly(mInputStream2);
        }
        if (mOutputStream2!=null){
            IOUtils.closeQuietly(mOutputStream2);
        }
        // The caller receives the id of the record so it can reload it.
        mContext.setResult(Activity.RESULT_OK, new Intent().putExtra("id", id));
        super.onDestroy();
        if (mRealm != null && !mRealm.isClosed()) mRealm.close();
    }


    /**
     * Shows the device battery from preferences when device reports are used, else "0" (shown as
     * "-"); the second view gets MainViewModel.batteryPct, which must hold an integer string.
     */
    @Override
    public void onResume() {
        super.onResume();
        if(isShowEnergyB()){
            String energy = SharedPrefsUtils.getInstance().getEnergy();
            if(energy.contains("%")){
                energy = energy.replaceAll("%","");
            }
            setEnergy(energy);
        }else{
            setEnergy("0");
        }
        setEnergy1(MainViewModel.batteryPct);

        // The Bluetooth receiver is registered only for measure type 0 with a location permission;
        // onPause unregisters under the same condition, and the two must stay in step because
        // unregistering a receiver that was never registered throws IllegalArgumentException.
        if (measureType == 0 && hasLocalPermission()) {
            location.beginUpdates();
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
            intentFilter.addAction(BluetoothDevice.ACTION_ACL_CONNECTED);
            intentFilter.addAction(BluetoothDevice.ACTION_ACL_DISCONNECTED);
            mContext.registerReceiver(bluetoothStateReceiver, intentFilter);
        }
    }

    /**
     * Stops location updates and unregisters the Bluetooth receiver under the same condition
     * onResume used to register them.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (measureType == 0 && hasLocalPermission()) {
            location.endUpdates();
            mContext.unregisterReceiver(bluetoothStateReceiver);
        }
    }


    /**
     * data is only read for RESULT_OK, since a cancelled activity may return no intent.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(requestCode == REQUEST_PARAM_REMARK){
            if(resultCode == Activity.RESULT_OK) {
                changeRemark = data.getStringExtra("remark");
            }
        }
    }

    /**
     * Runs on the thread that created it. Message 0 comes from startTimer30 and message 1 from
     * startTimer60; both write into informTv, which showDownloadDialog creates before starting
     * those timers, and message 1 also starts resending the handshake every 10 s.
     */
    private class TimeHandler extends Handler {
        private final WeakReference<AbstractActivity> mActivity;

        public TimeHandler(AbstractActivity activity) {
            mActivity = new WeakReference<AbstractActivity>(activity);
        }
        @Override
        public void handleMessage(Message msg) {
            AbstractActivity abstractActivity = mActivity.get();
            super.handleMessage(msg);
            if (abstractActivity != null) {
                switch (msg.what) {
                    case 0:
                        informTv.setVisibility(View.VISIBLE);
                        informTv.setText(mContext.getString(R.string.maintain_bt));
                        break;
                    case 1:
                        informTv.setVisibility(View.VISIBLE);
                        informTv.setText(mContext.getString(R.string.patience_await));
                        startTimerSendOrder();
                        break;
                }
            }
        }
    }

    // 广播监听电量变化
    class MyBrodCastReciver extends BroadcastReceiver {

        /**
         * Takes the "energy" extra of the local broadcast registered in onCreate and shows it on
         * the second battery view; null or empty extras are ignored.
         */
        @Override
        public void onReceive(Context context, Intent intent) {
            String energy = intent.getStringExtra("energy");
            if(energy != null && !energy.isEmpty()){
                Log.d("test","系统电量：" + energy);
                setEnergy1(energy);
            }
        }

    }

    /**
     * Registers the local battery receiver, sets the disconnected state, then loads the record on
     * an io thread in two stages: the first builds the title lists, the second the cells. onNext
     * on the main thread shows them and opens the connection that matches the measure type.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A 30 s progress covers loading and connecting; onComplete, onError and the reply
        // handlers hide it.
        mContext.showProgress(null, 30000L, true);
        localBroadcastManager = LocalBroadcastManager.getInstance(mContext);
        myBrodCastReciver = new MyBrodCastReciver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.garmevio.app.energy");
        localBroadcastManager.registerReceiver(myBrodCastReciver, intentFilter);
        // Both battery views must be found here, before setEnergy or setEnergy1 is first called
        // from onResume.
        battaryView = mContext.findViewById(R.id.battaryView);
        battaryView1 = mContext.findViewById(R.id.battaryView1);
        // 设置第一次进来时为断开
        setConnentState(mContext.getResources().getString(R.string.no_connect));
        //判断定位功能是否开启
        if (!location.hasLocationEnabled()) {
            // Opens the location settings when location is off; the coordinates are read later
            // when a device answers.
            SimpleLocation.openSettings(mContext);
        }

        // Placeholder titles at index 0, so data column or row i lines up with title i.
        yTitleTexts.add(new Title(0, 0, 0, ""));
        xTitleTexts.add(new Title(0, 0, 0, ""));
        // First stage: two Realm transactions on the io thread read the user's device address, the
        // record and its device, and fill xTitleTexts; then it emits a single value that starts
        // the cell stage.
        Observable.create(new ObservableOnSubscribe<Long>() {
            @Override
            public void subscribe(@NonNull ObservableEmitter<Long> emitter) throws Throwable {
                BaseViewModel.executeTransaction(new Realm.Transaction() {
                    @Override
                    public void execute(@NonNull Realm realm) {
                        Log.w(LOG_TAG, "读取设备信息");

                        UserInfoModel userInfo = realm.where(UserInfoModel.class).findFirst();
                        if (userInfo != null) {
                            deviceAddress = userInfo.getDeviceAddr();
                        }

                        MeasureObject storedMeasure = realm.where(MeasureObject.class).
                                equalTo("id", id).findFirst();
                        // A missing record ends the chain through onError, which only hides the
                        // progress for NotFoundException.
                        if (storedMeasure == null) {
                            emitter.onError(new NotFoundException(mContext.getString(R.string.please_retry)));
                            Log.w(LOG_TAG, "文件信息不存在");
                            return;
                        }
                        // copyFromRealm gives a detached copy that stays usable after the
                        // transaction and on other threads.
                        setObj(realm.copyFromRealm(storedMeasure));
                        Log.w("aaaaaaaaa MeasureType", obj.getMeasureType() + "");
                        Log.d("aaaaaaaaa", "onClickMeasure: "+obj.getMeasureType());
                        if (obj.getMeasureType() == 1) {
                            Log.d("aaaaaaaaa", "onClickMeasure111111: ");
                        }


                        deviceId = storedMeasure.getDeviceId();
                        createDate = storedMeasure.getLibName();
                        deviceLibId = storedMeasure.getLibId();

                        // Only Bluetooth records with a device id are bound: outside view-only
                        // mode the device address, model and name go to preferences before
                        // DeviceBingUtil.bindDevice runs.
                        if (!TextUtils.isEmpty(deviceId) && obj.getMeasureType() == 0) {
                            Device device = realm.where(Device.class).equalTo("id", deviceId).findFirst();
                            if (!isLookData) {
                                setDeviceName(device.getModel());
                                SharedPrefsUtils.getInstance().setDeviceAddress(deviceAddress);
                                SharedPrefsUtils.getInstance().setDeviceID("");
                                SharedPrefsUtils.getInstance().setDeviceModel(device.getModel());
                                SharedPrefsUtils.getInstance().setDeviceName(device.getDisplayName());

                                DeviceBingUtil.bindDevice(null);

                                Log.d(TAG, "mContext.setTitle 3");

                            }
                            // The display name decides which framer and request format this screen
                            // uses for the whole connection.
                            isADMT1BLUDevice = device.getDisplayName().contains("ADMT1");
                        }

                    }
                });
                // Second transaction: for Bluetooth records it sets y from the saved last row and
                // builds one column title per stored device frequency.
                BaseViewModel.executeTransaction(new Realm.Transaction() {
                    @Override
                    public void execute(@NonNull Realm realm) {
                        Log.w(LOG_TAG, "读取对象文件信息,id=" + id);
                        MeasureObject measureObject = realm.where(MeasureObject.class).equalTo("id", id).findFirst();
                        if (obj != null && obj.getMeasureType() == 0) {
                            y = measureObject.getyEnd();
                            Device device = realm.where(Device.class).equalTo("id", deviceId).findFirst();
                            // A record whose device no longer exists is deleted, and the
                            // NullPointerException("device") makes onError show the no-device tip.
                            if (device == null) {
                                RealmObject.deleteFromRealm(measureObject);
                                emitter.onError(new NullPointerException("device"));
                            } else {
                                deviceModel = device.getModel();
                                RealmList<Frequency> frequencies = device.getFrequencies();

                                xTitleTexts.clear();
                                xTitleTexts.add(new Title(0, 0, 0, ""));
                                if (frequencies != null) {
                                    // Names starting with the lines_code string take their columns
                                    // from the record's depth list instead, in the block below.
                                    if (!obj.getName().startsWith(mContext.getString(R.string.lines_code))) {
                                        for (int ei = 1; ei <= frequencies.size(); ei++) {
                                            Frequency f = frequencies.get(ei - 1);
                                            // The title text is getDeepin(f) rounded to one
                                            // decimal with round(x*10)/10.0; e.g. -123.456 becomes
                                            // round(-1234.56) = -1235, so -123.5.
                                            xTitleTexts.add(new Title(ei, 0, f.getValue(),
                                                    "" + (Math.round(getDeepin(f.getValue()) * 10) / 10.0)));
                                        }
                                    }
                                }
                            }
                            if (obj.getName().startsWith(mContext.getString(R.string.lines_code))) {
                                RealmList<DepthFloat> depth = obj.getDepth();
                                xTitleTexts.clear();
                                xTitleTexts.add(new Title(0, 0, 0, ""));
                                for (int ei = 1; ei <= depth.size(); ei++) {
                                    xTitleTexts.add(new Title(ei, 0, depth.get(ei - 1).getValue(),
                                            "" + (Math.round(getDeepin(depth.get(ei - 1).getValue()) * 10) / 10.0)));
                                }
                            }
                        }
                    }
                });
                // For the marker-named Bluetooth device and measure types 1 and 2, the record's
                // depth list replaces any titles built above and is also copied into
                // admt1_frequency.
                if (obj != null) {
                    if (isADMT1BLUDevice||obj.getMeasureType()==1||obj.getMeasureType()==2) {
                        admt1_frequency= new ArrayList<Float>();
                        RealmList<DepthFloat> depth = obj.getDepth();
                        xTitleTexts.clear();
                        xTitleTexts.add(new Title(0, 0, 0, ""));
                        for (int ei = 1; ei <= depth.size(); ei++) {
                            xTitleTexts.add(new Title(ei, 0, depth.get(ei - 1).getValue(),
                                    "" + (Math.round(getDeepin(depth.get(ei - 1).getValue()) * 10) / 10.0)));
                             admt1_frequency.add((float) depth.get(ei - 1).getValue());
                        }
                    }
                }


                // The emitted value is never read; it only triggers the flatMap stage.
                emitter.onNext(0L);
                emitter.onComplete();
            }
        }).flatMap(new Function<Long, Observable<List<Cell>>>() {
            // Second stage: builds the cell list from the record, either from raw tab-separated
            // text or from the stored MeasureCells.
            @Override
            public Observable<List<Cell>> apply(@NonNull Long aLong) {
                return Observable.create(new ObservableOnSubscribe<List<Cell>>() {
                    @Override
                    public void subscribe(@NonNull ObservableEmitter<List<Cell>> emitter) throws Throwable {
                        Log.w(LOG_TAG, "生成表头数据" + obj.getName());
                        if (obj == null) {
                            Log.w(LOG_TAG, "obj=null");
                            return;
                        }
                        List<Cell> cells_ = new ArrayList<>();

                        // Records with one of the three raw-text name prefixes carry tab-separated
                        // text: only its first line becomes header cells in row 0 (six columns for
                        // the second prefix, three for the others), and stored cells go one row
                        // below.
                        if (obj.getName().startsWith("AMC_6") || obj.getName().startsWith("AMC_7")
                                || obj.getName().startsWith("ACZ_8")) {
                            String[] date_strs = obj.getData().split("\r\n");
                            int ei = 0;
                            for (String date_str : date_strs) {
                                String[] date_str_ = date_str.split("\t");
                                if (cells_.size() == 0) {

                                    if (obj.getName().startsWith("AMC_6") || obj.getName().startsWith("ACZ_8")) {
                                        cells_.add(new Cell(0, ei, 0f, date_str_[0]));
                                        cells_.add(new Cell(1, ei, 0f, date_str_[1]));
                                        cells_.add(new Cell(2, ei, 0f, date_str_[2]));
                                    } else if (obj.getName().startsWith("AMC_7")) {
                                        cells_.add(new Cell(0, ei, 0f, date_str_[0]));
                                        cells_.add(new Cell(1, ei, 0f, date_str_[1]));
                                        cells_.add(new Cell(2, ei, 0f, date_str_[2]));
                                        cells_.add(new Cell(3, ei, 0f, date_str_[3]));
                                        cells_.add(new Cell(4, ei, 0f, date_str_[4]));
                                        cells_.add(new Cell(5, ei, 0f, date_str_[5]));
                                    }
                                }
                                ei++;
                            }
                            List<MeasureCell> cellItems_ = obj.getCells();
                            for (MeasureCell item : cellItems_) {
                                int yStart = item.getCol();
                                int xStart = item.getRow();
                                // Row index plus one keeps stored values below the header row at
                                // 0.
                                cells_.add(new Cell(yStart, xStart + 1, item.getValue()));
                            }


                        } else {
                            // Other records: rebuild one row title per stored row and highlight
                            // the cells of the last row y.
                            RealmList<MeasureCell> cellItems = obj.getCells();
                            if (cellItems.size() > 0) {
                                int row_max = obj.getyEnd();
                                y = row_max;
                                for (int row = obj.getyStart(); row <= row_max; row++) {
                                    // The row title value is offset times row; with offset 5, rows
                                    // 1 to 3 get 5, 10 and 15.
                                    yTitleTexts.add(new Title(1, row, obj.getOffset_point() * row));
                                }
                                for (MeasureCell item : cellItems) {
                                    int yStart = item.getRow();
                                    int xStart = item.getCol();
                                    Cell cell = new Cell(yStart, xStart, item.getValue());
                                    // getCol() holds the row here, so the cells of row y get the
                                    // primary colour.
                                    if (xStart == y) {
                                        cell.setColor(ContextCompat.getColor(mContext, R.color.colorPrimary));
                                    }
                                    cells_.add(cell);
                                }
                            }
                        }
                        emitter.onNext(cells_);
                        emitter.onComplete();
                    }
                });
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<List<Cell>>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {

            }

            // Shows titles and cells, enables delete once there is a row and drawing from six
            // rows, then starts the transport for the record's measure type.
            @Override
            public void onNext(@NonNull List<Cell> cells_) {
                Log.w(LOG_TAG, "准备开启测量");
                cells = cells_;// 展出数据
                dataView.setTitle(yTitleTexts, xTitleTexts, true);
                dataView.setCells(cells);

                if (y >= 1) {
                    setEnableDelete(true);
                }
                setEnableDraw(y >= 6);
                // View-only mode shows the stored device name as the title and keeps measure and
                // delete disabled.
                if (isLookData) {
                    BaseViewModel.executeTransaction(new Realm.Transaction() {
                        @Override
                        public void execute(@NonNull Realm realm) {
                            MeasureOfDeviceLibObject one = realm.where(MeasureOfDeviceLibObject.class)
                                    .equalTo("id", obj.getDeviceLibId()).findFirst();
                            setDeviceName(one.getDeviceName());
                            Log.d(TAG, "mContext.setTitle 4");

                        }
                    });
                    setEnableDelete(false);
                    setEnableMeasure(false);
                    // 开启测量
                } else if (obj.getMeasureType() == 0) {
                    // Bluetooth needs a stored address of a bonded device; otherwise the screen
                    // closes with a tip.
                    if ((!TextUtils.isEmpty(deviceAddress))) {
                        BluetoothDevice device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(deviceAddress);
                        if (device.getBondState() != BluetoothDevice.BOND_BONDED) {
                            toast(mContext.getString(R.string.bluetooth_tips_1), Toast.LENGTH_LONG);
                            mContext.finish();
                        } else {
                            createResponseListener();
                        }
                    } else {
                        toast("deviceAddress is null");
                        mContext.finish();
                    }
                } else if (obj.getMeasureType() == 1) {
                    // Serial path: open the port, then ask for the fixed id; the model request
                    // follows from the ID reply or, after 1 s without one, from the thread below.
                    Log.w(LOG_TAG, "设置串口");
                    SetSerialPort();
                    Date date1 = new Date(System.currentTimeMillis());
                    // mIDReq is cleared before the ID request goes out. The thread below sends the
                    // model request 1000 ms after date1, unless the ID reply has come by then
                    // (mIDReq): its handler has sent the model request, and the thread ends.
                    mIDReq = false;
                    // All seven parameters are zero for the first ID request, since nothing has
                    // been read from the device yet.
                    byte sampleLine = 0;
                    byte model = 0;
                    byte sensitivity_lv = 0;
                    byte filter_type = 0;
                    byte freq = 0;
                    byte method = 0;
                    byte AD_time = 0;
                    ReadIDReq1 baseReq1 = new ReadIDReq1(sampleLine, model, sensitivity_lv, filter_type, freq, method, AD_time);
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            // Polls every 10 ms for up to 1000 ms measured from date1.
                            while (new Date(System.currentTimeMillis()).getTime() - date1.getTime() <= 1000
                                    && !mIDReq) {
                                Dalay(10);
                            }
                            if (mIDReq) {
                                return;
                            }

                            send(new ReadModelReq1((byte) 0, (byte) 0, (byte) 0, (byte) 0,
                                    (byte) 0, (byte) 0, (byte) 0));
                        }
                    }
                    ).start();
                    // Sent after the waiting thread starts, so a fast reply still finds it
                    // running.
                    send(baseReq1);

                } else if (obj.getMeasureType() == 2) {
                    // Wi-Fi path: rename both records, adopt the parameters of the first online
                    // client with an id, and collect clients for the device dialog.
                    createCitantouObj();
                    for (TcpClient client : TcpServer.tcpClientList) {
                        // Offline clients and clients that have not reported an id are skipped.
                        if (client.isOffLine || TextUtils.isEmpty(client.fixedID)) {
                            continue;
                        }

                        // Only the first accepted client sets the shared parameters and binds both
                        // records to its id; at this point both lists are still empty.
                        if (citantouTcpList.size() == 0) {
                            deviceName = client.deviceName;
                            type = client.type;
                            model = client.model;
                            selectmodel = client.model;
                            chancel = client.chancel;
                            selectchancel = client.selectchancel;
                            sampleMethod = client.sampleMethod;
                            selectSampleMethod = client.selectSampleMethod;
                            admt1_idnum = client.admt1_idnum;
                            admt1_frequency = client.admt1_frequency;
                            modelAndDepth = client.modelAndDepth;
                            maxADTime = client.maxADTime;
                            selectADTime = client.selectADTime;
                            minADTime = client.minADTime;
                            inited=true;

                            BaseViewModel.executeTransaction(new Realm.Transaction() {
                                @Override
                                public void execute(@NonNull Realm realm) {
                                    Log.d("test", "obj.getMeasureType() == 2");
                                    MeasureOfDeviceLibObject one = realm.where(MeasureOfDeviceLibObject.class)
                                            .equalTo("libId", obj.getLibId()).findFirst();
                                    if (one == null) {
                                        one = realm.copyToRealm(new MeasureOfDeviceLibObject());
                                    }
                                    one.setLibId(obj.getLibId());
                                    one.setDeviceName(deviceName);
                                    one.setDeviceId(client.fixedID);

                                    MeasureObject measureObject = realm.where(MeasureObject.class).
                                            equalTo("id", id).findFirst();
                                    measureObject.setDeviceId(client.fixedID);
                                    measureObject.setDeviceLibId(one.getId());

                                    MeasureObject measureObject2 = realm.where(MeasureObject.class).
                                            equalTo("id", obj2.getId()).findFirst();
                                    measureObject2.setDeviceId(client.fixedID);
                                    measureObject2.setDeviceLibId(one.getId());
                                    obj = realm.copyFromRealm(measureObject);
                                    obj2 = realm.copyFromRealm(measureObject2);
                                    if (dianjiTcpList.size() > 0) {
                                        setObj(realm.copyFromRealm(measureObject));
                                    } else if (citantouTcpList.size() > 0) {
                                        setObj(realm.copyFromRealm(measureObject2));
                                    }
                                }
                            });

                        }
                        // Every accepted client starts in citantouTcpList; the user moves them in
                        // the device dialog.
                        citantouTcpList.add(client);
                    }

                    // Ids saved by the last confirm that are not online now are added as
                    // TcpClient(id) entries so the dialog can list them.
                    String listJson = WifiDeviceStore.getInstance(mContext).getWifiDeviceList();
                    if (!TextUtils.isEmpty(listJson)) {
                        Log.w(MeasureViewModel.class.getSimpleName(), "上次保存的设备列表：" + listJson);
                        List<String> list = new Gson().fromJson(listJson, new TypeToken<List<String>>() {
                        }.getType());

                        if (list != null) {
                            for (String id : list) {
                                if (id != null) {
                                    boolean isHave = false;
                                    for (TcpClient tcpClient : citantouTcpList) {
                                        Log.w(MeasureViewModel.class.getSimpleName(), tcpClient.fixedID);
                                        if (id.equals(tcpClient.fixedID) && !tcpClient.isOffLine) {
                                            isHave = true;
                                            break;
                                        }
                                    }
                                    if (!isHave) {
                                        citantouTcpList.add(new TcpClient(id));
                                    }
                                }
                            }
                        }
                    }

                    if (citantouTcpList.size() > 0) {
                        //list中的元素按fixedID升序排列
                        Collections.sort(citantouTcpList, new Comparator<TcpClient>() {
                            @Override
                            public int compare(TcpClient o1, TcpClient o2) {
                                return o1.fixedID.compareTo(o2.fixedID);
                            }
                        });
                        showWifiDevicesList();
                    }
                    // Hands this view model to TcpServer.
                    TcpServer.setMeasureViewModel(MeasureViewModel.this);
                }
                if (obj != null) {
                    // Writes the initial export for the record on a background thread; createFile
                    // returns early when the record has no cells or the file already exists.
                    new Thread("线程名称") {
                        @Override
                        public void run() {
                            createFile(obj);
                        }
                    }.start();
                }
            }

            // NotFoundException only hides the progress; the missing-device error also shows a
            // toast.
            @Override
            public void onError(@NonNull Throwable e) {
                if (NotFoundException.class.isInstance(e)) {

                } else if (NullPointerException.class.isInstance(e)) {
                    toast(mContext.getResources().getString(R.string.tip_no_device));
                }
                hideProgress();
            }

            @Override
            public void onComplete() {
                hideProgress();
            }
        });
    }

    /**
     * 重命名MN与TT记录并缓存TT记录
     */
    public void createCitantouObj() {
        // Appends "(MN)" to the main record and "(TT)" to the second and caches a detached copy of
        // the second; each call appends the suffix again, and onCreate calls it once per screen.
        executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                //mn记录
                MeasureObject obj = realm.where(MeasureObject.class).equalTo("id", id).findFirst();
                obj.setName(obj.getName() + "(MN)");
                realm.copyToRealmOrUpdate(obj);
                //tt记录
                MeasureObject obj2 = realm.where(MeasureObject.class).equalTo("id", citantou_id).findFirst();
                obj2.setName(obj2.getName() + "(TT)");
                realm.copyToRealmOrUpdate(obj2);
                MeasureViewModel.this.obj2 = realm.copyFromRealm(obj2);

            }
        });
    }

    /**
     * First call builds a dialog with two client lists: the arrow swaps an entry with the one
     * above, tvEdit moves it to the other list, and confirm keeps online clients only, rewrites
     * every client's sample method, saves the ids and checks batteries. Later calls only refresh
     * the adapters.
     */
    private void showWifiDevicesList() {
        if (firstGetDevice) {
            firstGetDevice = false;

            final AlertDialog dialog = new AlertDialog.Builder(mContext).create();
            View dialogView = View.inflate(mContext, R.layout.dialog_wifi_list, null);
            dialog.setView(dialogView);
            dialog.show();
            ((TextView) dialogView.findViewById(R.id.textViewTitle)).setText(mContext.getResources().getString(R.string.choose_mode));
            dianjiWifiAdapter = new QuickAdapter<TcpClient>(mContext, R.layout.item_wifi) {
                @Override
                protected void convert(BaseAdapterHelper helper, final TcpClient item) {
                    helper.setText(R.id.tvName, item.fixedID);
                    helper.setText(R.id.tvEdit, mContext.getString(R.string.citan_tou));
                    if (item.isOffLine) {
                        helper.setTextColor(R.id.tvName, Color.parseColor("#cccccc"));
                    } else {
                        helper.setTextColor(R.id.tvName, Color.parseColor("#575757"));
                    }
                    // The arrow is hidden on the first row because the swap uses the entry at
                    // index - 1.
                    helper.setVisible(R.id.ivSort, item != dianjiTcpList.get(0));
                    helper.setOnClickListener(R.id.ivSort, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Swaps with the previous entry; e.g. tapping C in [A, B, C] gives [A,
                            // C, B].
                            int index = dianjiTcpList.indexOf(item);
                            TcpClient tmpItem = dianjiTcpList.get(index - 1);
                            dianjiTcpList.set(index - 1, item);
                            dianjiTcpList.set(index, tmpItem);
                            dianjiWifiAdapter.clear();
                            dianjiWifiAdapter.addAll(dianjiTcpList);
                        }
                    });
                    helper.setOnClickListener(R.id.tvEdit, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dianjiTcpList.remove(item);
                            dianjiWifiAdapter.clear();
                            dianjiWifiAdapter.addAll(dianjiTcpList);
                            citantouTcpList.add(item);
                            citantouWifiAdapter.clear();
                            citantouWifiAdapter.addAll(citantouTcpList);
                            ((TextView) dialogView.findViewById(R.id.lblMN)).setText(mContext.getString(R.string.wifi_mn) + getConnetCount(dianjiTcpList));
                        }
                    });
                    ((TextView) dialogView.findViewById(R.id.lblMN)).setText(mContext.getString(R.string.wifi_mn) + getConnetCount(dianjiTcpList));
                }
            };
            ListView listView = (ListView) dialogView.findViewById(R.id.lstItem1);
            listView.setAdapter(dianjiWifiAdapter);
            dianjiWifiAdapter.addAll(dianjiTcpList);

            citantouWifiAdapter = new QuickAdapter<TcpClient>(mContext, R.layout.item_wifi) {
                @Override
                protected void convert(BaseAdapterHelper helper, final TcpClient item) {
                    helper.setText(R.id.tvName, item.fixedID);
                    if (item.isOffLine) {
                        helper.setTextColor(R.id.tvName, Color.parseColor("#cccccc"));
                    } else {
                        helper.setTextColor(R.id.tvName, Color.parseColor("#575757"));
                    }
                    helper.setVisible(R.id.ivSort, item != citantouTcpList.get(0));
                    helper.setOnClickListener(R.id.ivSort, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            int index = citantouTcpList.indexOf(item);
                            TcpClient tmpItem = citantouTcpList.get(index - 1);
                            citantouTcpList.set(index - 1, item);
                            citantouTcpList.set(index, tmpItem);
                            citantouWifiAdapter.clear();
                            citantouWifiAdapter.addAll(citantouTcpList);
                        }
                    });
                    helper.setOnClickListener(R.id.tvEdit, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            citantouTcpList.remove(item);
                            citantouWifiAdapter.clear();
                            citantouWifiAdapter.addAll(citantouTcpList);
                            dianjiTcpList.add(item);
                            dianjiWifiAdapter.clear();
                            dianjiWifiAdapter.addAll(dianjiTcpList);
                            ((TextView) dialogView.findViewById(R.id.lblTT)).setText(mContext.getString(R.string.wifi_tt) + getConnetCount(citantouTcpList));
                        }
                    });

                    ((TextView) dialogView.findViewById(R.id.lblTT)).setText(mContext.getString(R.string.wifi_tt) + getConnetCount(citantouTcpList));
                }
            };
            listView = (ListView) dialogView.findViewById(R.id.lstItem2);
            listView.setAdapter(citantouWifiAdapter);
            citantouWifiAdapter.addAll(citantouTcpList);

            TextView commitButton = (TextView) dialogView.findViewById(R.id.commit_button);
            TextView cancelButton = (TextView) dialogView.findViewById(R.id.cancel_button);
            //点击确定
            commitButton.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {

                    //校验
                    if (getConnetCount(dianjiTcpList) + getConnetCount(citantouTcpList) == 0) {
                        // At least one online client in either list is required.
                        toast(mContext.getResources().getString(R.string.tip_no_connect));
                        return;
                    }
                    // Offline entries are dropped so the reply counts below only wait for devices
                    // that can answer.
                    removeDisconect(dianjiTcpList);
                    removeDisconect(citantouTcpList);
                    isWorking = true;
                    dialog.dismiss();
                    clickSureBtn = true;
                    //将每个连接的采样方式重新赋值
                    Log.w("测量数据：", "" + TcpServer.tcpClientList.size());
                    List<String> jsonDianjiList = new ArrayList<>();
                    // Runs over every TcpServer client: those in dianjiTcpList get "0001" as the
                    // last four characters of their sample method, all others "0010", e.g.
                    // "00110010" in dianjiTcpList becomes "00110001".
                    for (int index = 0; index < TcpServer.tcpClientList.size(); index++) {
                        TcpClient client = TcpServer.tcpClientList.get(index);
                        String sampleMethodStr = ByteUtils.toBinaryString(client.sampleMethod);
                        //根据列表处理采样方式
                        client.setSelectSampleMethod(ByteUtils.binaryToByte(dianjiTcpList.contains(client) ? sampleMethodStr.substring(0, 4) + "0001" : sampleMethodStr.substring(0, 4) + "0010"));
                        //只保存各连接的标识
                        if (!TextUtils.isEmpty(client.fixedID)) jsonDianjiList.add(client.fixedID);
                    }
                    // The saved ids let the next onCreate list devices that are offline then.
                    WifiDeviceStore.getInstance(mContext).setWifiDeviceList(new Gson().toJson(jsonDianjiList));
                    hideAllProgress();
                    checkElectricity();
                }
            });
            cancelButton.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            // Closing the dialog in any way other than confirm finishes the activity; the flag is
            // cleared for the next dialog.
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    if (!clickSureBtn) mContext.finish();
                    clickSureBtn = false;
                }
            });
        } else {
            dianjiWifiAdapter.clear();
            dianjiWifiAdapter.addAll(dianjiTcpList);
            dianjiWifiAdapter.notifyDataSetChanged();
            citantouWifiAdapter.clear();
            citantouWifiAdapter.addAll(citantouTcpList);
            citantouWifiAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 得到连接数量
     */
    private int getConnetCount(List<TcpClient> list) {
        // Counts the entries that are not marked offline.
        int count = 0;
        for (TcpClient c : list) {
            if (!c.isOffLine) count++;
        }
        return count;
    }

    /**
     * 移除所有断线连接
     */
    private void removeDisconect(List<TcpClient> list) {
        // Walks backwards so removing an entry does not shift the ones still to be checked.
        for (int i = list.size() - 1; i >= 0; i--) {
            if (list.get(i).isOffLine) {
                list.remove(i);
            }
        }
    }

    /**
     * Builds a non-cancelable progress dialog once per measurement, with one row per client
     * showing its scheduleNum; later calls only refresh. Its cancel button asks before leaving.
     */
    private void showWifiProgressList() {
        if (firstGetProgress) {
            firstGetProgress = false;
            wifiProgressDialog = new AlertDialog.Builder(mContext).create();
            wifiProgressDialog.setCancelable(false);
            View dialogView = View.inflate(mContext, R.layout.dialog_wifi_progress_list, null);
            wifiProgressDialog.setView(dialogView);
            wifiProgressDialog.show();
            ((TextView) dialogView.findViewById(R.id.textViewTitle)).setText(mContext.getString(R.string.wifi_progress));
            ((TextView) dialogView.findViewById(R.id.lblTT)).setText(mContext.getString(R.string.wifi_tt) + citantouTcpList.size());
            ((TextView) dialogView.findViewById(R.id.lblMN)).setText(mContext.getString(R.string.wifi_mn) + dianjiTcpList.size());

            dianjiProgressAdapter = new QuickAdapter<TcpClient>(mContext, R.layout.item_wifi_progress) {
                @Override
                protected void convert(BaseAdapterHelper helper, final TcpClient item) {
                    helper.setText(R.id.tvName, item.fixedID);
                    helper.setText(R.id.tvProgress, item.scheduleNum + "%");
                    // A device at 100 turns green; scheduleNum may still be null before its first
                    // report.
                    if (item.scheduleNum != null && item.scheduleNum == 100) {
                        helper.setTextColor(R.id.tvProgress, mContext.getResources().getColor(R.color.main_green_stroke_color));
                    }
                }
            };
            ListView listView = (ListView) dialogView.findViewById(R.id.lstItem1);
            listView.setAdapter(dianjiProgressAdapter);
            dianjiProgressAdapter.addAll(dianjiTcpList);

            citantouProgressAdapter = new QuickAdapter<TcpClient>(mContext, R.layout.item_wifi_progress) {
                @Override
                protected void convert(BaseAdapterHelper helper, final TcpClient item) {
                    helper.setText(R.id.tvName, item.fixedID);
                    helper.setText(R.id.tvProgress, item.scheduleNum + "%");
                    if (item.scheduleNum != null && item.scheduleNum == 100) {
                        helper.setTextColor(R.id.tvProgress, mContext.getResources().getColor(R.color.main_green_stroke_color));
                    }
                }
            };
            listView = (ListView) dialogView.findViewById(R.id.lstItem2);
            listView.setAdapter(citantouProgressAdapter);
            citantouProgressAdapter.addAll(citantouTcpList);

            TextView cancelButton = (TextView) dialogView.findViewById(R.id.cancel_button);
            cancelButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    quitWarn();
                }
            });
        } else {
            dianjiProgressAdapter.notifyDataSetChanged();
            citantouProgressAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Confirming closes the progress dialog and finishes the activity; cancelling keeps waiting.
     */
    public void quitWarn() {
        WarnDialog warnDialog = WarnDialog.getInstance(null, mContext.getResources().getString(R.string.wifi_progress_quit), true);
        warnDialog.setListener(new WarnDialog.Listener() {
            @Override
            public void warnDialogClickOK() {
                wifiProgressDialog.dismiss();
                mContext.finish();
            }

            @Override
            public void warnDialogClickCancel() {

            }

            @Override
            public void tipDialogDismiss() {

            }
        });
        warnDialog.show(mContext.getSupportFragmentManager(), "wifi_progress_quit_dialog");
    }

    /**
     * Handles one parsed Wi-Fi reply by type; tcpClient is the sender, and several branches update
     * the matching entry of both client lists by fixedID.
     */
    public void wifiReceiveData(TcpClient tcpClient, BaseRes2 baseRes2){
        //获取设备型号
        if (baseRes2 instanceof ReadModelRes2) {
            // Model reply: the title becomes the client's fixedID, and both records are bound to
            // that id in the same way as in onCreate.
            String deviceName = ((ReadModelRes2) baseRes2).getData();
            setDeviceName(tcpClient.fixedID);

            Log.d(TAG, "mContext.setTitle 1");
            inited = true;


            if (hasLocalPermission()) {
                longitude = location.getLongitude();
                latitude = location.getLatitude();
            }

            // The local deviceName, the reported model string, is what gets stored as the
            // library's device name.
            executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    Log.d("test", "wifiReceiveData");
                    MeasureOfDeviceLibObject measureOfDeviceLibObject1 = realm.where(MeasureOfDeviceLibObject.class)
                            .equalTo("libId", obj.getLibId()).findFirst();
                    if (measureOfDeviceLibObject1 == null) {
                        measureOfDeviceLibObject1 = realm.copyToRealm(new MeasureOfDeviceLibObject());
                    }
                    measureOfDeviceLibObject1.setLibId(obj.getLibId());
                    measureOfDeviceLibObject1.setDeviceName(deviceName);
                    measureOfDeviceLibObject1.setDeviceId(tcpClient.fixedID);
                    MeasureObject measureObject1 = realm.where(MeasureObject.class).equalTo("id", id).findFirst();
                    measureObject1.setDeviceId(tcpClient.fixedID);
                    measureObject1.setDeviceLibId(measureOfDeviceLibObject1.getId());

                    MeasureObject measureObject2 = realm.where(MeasureObject.class).equalTo("id", obj2.getId()).findFirst();
                    measureObject2.setDeviceId(tcpClient.fixedID);
                    measureObject2.setDeviceLibId(measureOfDeviceLibObject1.getId());
                    obj = realm.copyFromRealm(measureObject1);
                    obj2 = realm.copyFromRealm(measureObject2);
                    if (dianjiTcpList.size() > 0) {
                        setObj(realm.copyFromRealm(measureObject1));
                    } else {
                        if (citantouTcpList.size() > 0)
                            setObj(realm.copyFromRealm(measureObject2));
                    }
                }
            });
        //电量
        }else if (baseRes2 instanceof ReadElectricityRes2){
            // Battery reply: the value is read as a short; the sender is marked online in both
            // lists and added to electricityList.
            Map map = new HashMap();
            Number electricity = ((ReadElectricityRes2) baseRes2).getData();
            Integer electricity_int = (int) electricity.shortValue();
            map.put("fixedID", tcpClient.fixedID);
            map.put("elec", electricity_int + "");
            electricityList.add(map);//加入电量的集合
            for (TcpClient tcpClient1 : dianjiTcpList
            ) {
                if (tcpClient1.fixedID.equals(tcpClient.fixedID)) {
                    tcpClient1.isOffLine = false;
                }
            }
            for (TcpClient tcpClient1 : citantouTcpList
            ) {
                if (tcpClient1.fixedID.equals(tcpClient.fixedID)) {
                    tcpClient1.isOffLine = false;
                }
            }
            dianjiWifiAdapter.notifyDataSetChanged();
            citantouWifiAdapter.notifyDataSetChanged();
            //全部设备电量都获取并判断是否低电量
            if (electricityList.size() == dianjiTcpList.size() + citantouTcpList.size()) {

                // Once every client has reported, the first report sets the battery view, and any
                // value below 20 is listed, e.g. "19" adds "<id>: 19% " and a newline.
                Map firstElectricity = electricityList.get(0);
                if (isShowEnergyB()) {
                    SharedPrefsUtils.getInstance().setEnergy(firstElectricity.get("elec").toString());
                    setEnergy(firstElectricity.get("elec").toString());
                } else {
                    setEnergy("0");
                }

                String lowPowerDeviceNames = "";
                for (int index = 0; index < electricityList.size(); index++) {
                    Map deviceElectricity = electricityList.get(index);
                    if (Integer.valueOf(deviceElectricity.get("elec").toString()) < 20) {//低电量
                        lowPowerDeviceNames += deviceElectricity.get("fixedID").toString() + ": " + deviceElectricity.get("elec").toString() + "% \n";
                    }
                }
                if (lowPowerDeviceNames.length() > 0) {//有设备低电量
                    WarnDialog warnDialog =
                            WarnDialog.getInstance(mContext.getResources().getString(R.string.low_power1),
                                    lowPowerDeviceNames, false);
                    warnDialog.setListener(new WarnDialog.Listener() {
                        @Override
                        public void tipDialogDismiss() {

                        }

                        @Override
                        public void warnDialogClickOK() {
                            // TcpServer.send(3) follows only the low-battery OK or the no-warning
                            // case; cancelling the warning sends nothing.
                            TcpServer.send(3);
                        }

                        @Override
                        public void warnDialogClickCancel() {
                        }
                    });
                    warnDialog.show(mContext.getSupportFragmentManager(), "low_power_dialog");
                }else {
                    TcpServer.send(3);
                }
            }
        //设备支持型号
        } else if (baseRes2 instanceof ReadSupportModelRes2) {
            // Parameters are copied from the first TcpServer client, not from the sender.
            TcpClient tcpClient1 = TcpServer.tcpClientList.get(0);
            type = tcpClient1.type;
            model = tcpClient1.model;
            selectmodel = tcpClient1.model;
            chancel = tcpClient1.chancel;
            selectchancel = tcpClient1.selectchancel;

            sampleMethod = tcpClient1.sampleMethod;
            selectSampleMethod = tcpClient1.selectSampleMethod;

            admt1_idnum = tcpClient1.admt1_idnum;
            admt1_frequency = tcpClient1.admt1_frequency;
            modelAndDepth = tcpClient1.modelAndDepth;

            selectADTime = tcpClient1.selectADTime;
            maxADTime = tcpClient1.maxADTime;
            minADTime = tcpClient1.minADTime;
            hideAllProgress();
        //设定AD转换时间
        } else if (baseRes2 instanceof WriteConversionTimeRes2) {
            Byte data = ((WriteConversionTimeRes2) baseRes2).getData();
            // A zero reply means the AD time was not accepted, and the screen closes.
            if (data == 0) {
                toast(mContext.getString(R.string.set_ad_time_fail));
                mContext.finish();
            }
        //获取频率
        } else if (baseRes2 instanceof ReadFrequencyRes2) {
            // Column titles come from the reporting client's frequencies; measuring is enabled and
            // the five-second parameter timeout is cancelled.
            admt1_frequency = tcpClient.admt1_frequency;
            xTitleTexts.clear();
            xTitleTexts.add(new Title(0, 0, 0, ""));
            for (int i = 1; i <= admt1_frequency.size(); i++) {

                Float aFloat = admt1_frequency.get(i - 1);
                xTitleTexts.add(new Title(i, 0, aFloat, "" + Math.round(getDeepin(aFloat) * 10) / 10.0 + ""));
            }
            hideAllProgress();
            setEnableMeasure(true);
            //停止定时器
            TimeOutTask.getInstance().cancelTask(timeOutTaskId);
        //获取通道状态
        } else if (baseRes2 instanceof ReadChancelStateRes2) {
            ReadChancelStateRes2 readChancelStateRes2 = (ReadChancelStateRes2) baseRes2;
            byte[] data = readChancelStateRes2.getData();

            readChancelStateRes2.getId();
            // Only single-channel devices with a one-byte state are handled; code 0x01 goes to
            // channelStateDataDJ, 0x02 to channelStateDataCTT, and every reply is counted.
            if (chancel == 1 && data.length == 1) {

                if (data[0] == (byte) 0x01) {
                    channelStateDataDJ.add("1");//最后一个通道故障
                    tip = tip + tcpClient.fixedID + ":"+
                            mContext.getResources().getString( R.string.tip_channel1_disconnect);
                } else if (data[0] == (byte) 0x02) {
                    channelStateDataCTT.add("1");//最后一个通道故障
                    tip = tip + tcpClient.fixedID + ":"+
                            mContext.getResources().getString( R.string.tip_channel1_error);
                }
                hadReceiveDataDeviceCount2++;
                // When every client has answered, a clean result starts measuring with a 1200000
                // ms progress and TcpServer.send(8); otherwise the collected tip is shown and the
                // fault lists and tip are reset.
                if (hadReceiveDataDeviceCount2 == dianjiTcpList.size() + citantouTcpList.size()) {

                    hadReceiveDataDeviceCount2 = 0;

                    hideAllProgress();
                    if (channelStateDataDJ.size() == 0 && channelStateDataCTT.size() == 0) {

                        showProgress(mContext.getString(R.string.progress_measuring), 1200000);
                        setEnableMeasure(false);
                        TcpServer.send(8);
                    } else {
                        if (channelStateDataDJ.size() > 0 || channelStateDataCTT.size() > 0) {
                            showDeviceErrorDialog(tip);
                            channelStateDataDJ.clear();
                            channelStateDataCTT.clear();
                            tip = "";
                        }
                    }

                }

                // Channel-state replies end here.
                return;
            }
        //Wifi进度
        } else if (baseRes2 instanceof ReadDataScheduleRes2) {

            // Progress reply: the matching client's scheduleNum is updated and the progress dialog
            // is shown or refreshed.
            hideAllProgress();
            Number data = ((ReadDataScheduleRes2) baseRes2).getData();

            for (int i = 0; i < dianjiTcpList.size(); i++) {
                TcpClient tcpClient1 = dianjiTcpList.get(i);
                if (tcpClient.fixedID.equals(tcpClient1.fixedID)) {
                    tcpClient1.scheduleNum = data.intValue();
                }
            }
            for (int i = 0; i < citantouTcpList.size(); i++) {
                TcpClient tcpClient1 = citantouTcpList.get(i);
                if (tcpClient.fixedID.equals(tcpClient1.fixedID)) {
                    tcpClient1.scheduleNum = data.intValue();
                }
            }
            showWifiProgressList();
        //Wifi读取数据
        } else if (baseRes2 instanceof ReadDataRes2) {
            // The whole data branch runs under this view model's lock, so counting, saving and the
            // completion check happen as one step per reply.
            synchronized (this) {

                Log.e("measure", "line 1537  测量完成 tcpClient.fixedID== " + tcpClient.fixedID);
                // A repeated reply from one fixedID is counted once.
                if (!receivedSet.contains(tcpClient.fixedID)) {
                    receivedSet.add(tcpClient.fixedID);
                    hadReceiveDataDeviceCount++;//接收到响应的设备个数加1
                }

                // Data is stored per fixedID and the matching entry's progress set to 100.
                for (int i = 0; i < dianjiTcpList.size(); i++) {
                    TcpClient tcpClient1 = dianjiTcpList.get(i);
                    if (tcpClient.fixedID.equals(tcpClient1.fixedID)) {
                        tcpClient1.scheduleNum = 100;//接收到数据 进度为100%
                        //保存数据
                        measureFloatList.put(tcpClient.fixedID, (List<Float>) baseRes2.getData());
                    }
                }
                for (int i = 0; i < citantouTcpList.size(); i++) {
                    TcpClient tcpClient1 = citantouTcpList.get(i);
                    if (tcpClient.fixedID.equals(tcpClient1.fixedID)) {
                        tcpClient1.scheduleNum = 100;//接收到数据 进度为100%
                        //保存数据
                        measureFloatList.put(tcpClient.fixedID, (List<Float>) baseRes2.getData());
                    }
                }
                dianjiProgressAdapter.notifyDataSetChanged();
                citantouProgressAdapter.notifyDataSetChanged();
                Log.e(LOG_TAG, "line 1562 hadReceiveDataDeviceCount==" + hadReceiveDataDeviceCount);
                Log.e(LOG_TAG, "line 1563 dianjiTcpList.size() + citantouTcpList.size()==" + (dianjiTcpList.size() + citantouTcpList.size()));

                // Measurement is complete when the distinct replies equal the number of clients in
                // both lists.
                if (hadReceiveDataDeviceCount == dianjiTcpList.size() + citantouTcpList.size()) {//说明测量完成

                    hideAllProgress();

                    // appendSet keeps each device's data appended once, in list order.
                    for (int m = 0; m < dianjiTcpList.size(); m++) {
                        TcpClient tcpClient1 = dianjiTcpList.get(m);
                        if (!appendSet.contains(tcpClient1.fixedID)) {//说明该设备的数据没被添加到dianjiDatas
                            appendSet.add(tcpClient1.fixedID);
                            dianjiDatas.add(measureFloatList.get(tcpClient1.fixedID));
                            Log.e(LOG_TAG, "line 1573 add dianjiTcpList --- ");
                        }
                    }
                    for (int m = 0; m < citantouTcpList.size(); m++) {
                        TcpClient tcpClient1 = citantouTcpList.get(m);
                        if (!appendSet.contains(tcpClient1.fixedID)) {//说明该设备的数据没被添加到citantouDatas
                            appendSet.add(tcpClient1.fixedID);
                            citantouDatas.add(measureFloatList.get(tcpClient1.fixedID));
                            Log.e(LOG_TAG, "line 1582 add citantouTcpList --- ");
                        }
                    }
                    // The result dialog shows the dianji data when there is any, else the citantou
                    // data.
                    if (dianjiDatas.size() > 0 || citantouDatas.size() > 0) {

                        List<Float> alldianjiDatas = new ArrayList<>();
                        List<Float> allcitantouDatas = new ArrayList<>();
                        List<Float> mea25data = new ArrayList<>();
                        for (int k = 0; k < dianjiDatas.size(); k++) {
                            alldianjiDatas.addAll(dianjiDatas.get(k));
                        }

                        for (int k = 0; k < citantouDatas.size(); k++) {
                            allcitantouDatas.addAll(citantouDatas.get(k));
                        }
                        if (alldianjiDatas.size() > 0) {
                            mea25data.addAll(alldianjiDatas);
                        } else {
                            mea25data.addAll(allcitantouDatas);
                        }
                        MeasureResultDialog measureResultDialog =
                                new MeasureResultDialog(mea25data, new MeasureResultDialog.Listener() {
                                    @Override
                                    public void measureResultDialogClickOK() {
                                        // OK: citantou rows go into citantouCells and dianji rows
                                        // into cells, both starting at row y + 1; e.g. with y = 3
                                        // and one group each, both get row 4 and y becomes 4.
                                        if (wifiProgressDialog != null) {
                                            wifiProgressDialog.dismiss();
                                        }
                                        isDrawing = true;
                                        //点击OK 填充图表
                                        int rowInx2 = y + 0;

                                        List<Cell> cells1 = new ArrayList<>();

                                        //磁传头先画 在上一排
                                        if (citantouDatas.size() > 0) {//说明有wifi测量到
                                            for (int i = 0; i < citantouDatas.size(); i++) {//有多少组数据就有多少行
                                                rowInx2 = rowInx2 + 1;

                                                List<Float> adu1_wifi_meas = citantouDatas.get(i);

                                                for (int j = 1; j <= adu1_wifi_meas.size(); j++) {
                                                    // Values beyond the column titles are dropped; with
                                                    // 5 titles (placeholder included) only the first 4
                                                    // values are kept.
                                                    if (j < xTitleTexts.size()) {
                                                        float valueZ = adu1_wifi_meas.get(j - 1);
                                                        cells1.add(new Cell(j, rowInx2, valueZ));
                                                    } else {
                                                        break;
                                                    }
                                                }
                                            }
                                            citantouCells.addAll(cells1);
                                        }
                                        //电极激励 后画 在下一排
                                        if (dianjiDatas.size() > 0) {//说明有wifi测量到
                                            for (int i = 0; i < dianjiDatas.size(); i++) {//有多少组数据就有多少行
                                                List<Float> adu1_wifi_meas = dianjiDatas.get(i);

                                                y = y + 1;
                                                yTitleTexts.add(new Title(0, y,
                                                        y * obj.getOffset_point()));//dep属性需要看看含义

                                                for (int j = 1; j <= adu1_wifi_meas.size(); j++) {
                                                    if (j < xTitleTexts.size()) {
                                                        float valueZ = adu1_wifi_meas.get(j - 1);
                                                        cells.add(new Cell(j, y, valueZ));
                                                    } else {
                                                        break;
                                                    }
                                                }
                                            }

                                        } else {
                                            // With no dianji data the citantou rows go into cells
                                            // instead, with row titles from obj2's offset.
                                            if (citantouDatas.size() > 0) {//说明有wifi测量到
                                                for (int i = 0; i < citantouDatas.size(); i++) {//有多少组数据就有多少行
                                                    List<Float> adu1_wifi_meas = citantouDatas.get(i);
                                                    y = y + 1;
                                                    yTitleTexts.add(new Title(0, y,
                                                            y * obj2.getOffset_point()));//dep属性需要看看含义,借用obj2的偏移量
                                                    for (int j = 1; j <= adu1_wifi_meas.size(); j++) {
                                                        if (j < xTitleTexts.size()) {
                                                            float valueZ = adu1_wifi_meas.get(j - 1);
                                                            cells.add(new Cell(j, y, valueZ));
                                                        } else {
                                                            break;
                                                        }
                                                    }
                                                }
                                            }
                                        }

                                        // Delete stays off for sample records; drawing needs at
                                        // least six rows besides the placeholder.
                                        setEnableDelete(yTitleTexts.size() - 1 > 0 && !obj.sample);
                                        setEnableDraw(yTitleTexts.size() - 1 >= 6);
                                        //保存数据
                                        saveData();
                                        //写入文件 电极激励
                                        if (dianjiDatas.size() > 0) {
                                            // Each group with data is exported to its own record's
                                            // file.
                                            writetoaidu_export(obj);
                                        }
                                        if (citantouDatas.size() > 0) {
                                            writetoaidu_export(obj2);
                                        }
                                        //每一次测量完成并match之后都显示“测量”
                                        setEnableMeasure(true);
                                    }

                                    @Override
                                    public void measureResultDialogClickCancel() {
                                        // Cancel starts a new measurement, which for Wi-Fi resets
                                        // the counts and sends TcpServer.send(7).
                                        onClickMeasure(null);
                                        firstGetProgress = true;
                                        if (wifiProgressDialog != null) {
                                            wifiProgressDialog.dismiss();
                                        }
                                        if (downloadDialog != null) {
                                            downloadDialog.dismiss();
                                        }
                                    }
                                });
                        // The dialog is kept for the overtime path before the wait; every replying
                        // client has scheduleNum 100 by now, so the loop normally ends on its
                        // first pass.
                        measureFinish = false;
                        currentTime = System.currentTimeMillis();
                        pendingResultDialog = measureResultDialog;
                        loopCheckMeasureFinish();
                        // The dialog is shown once; the overtime path sets the flag, so it does
                        // not show here then.
                        if (!wifiMeasureCompleted) {
                            wifiMeasureCompleted = true;
                            hideAllProgress();
                            measureResultDialog.show(mContext.getSupportFragmentManager(), "measureResultDialog");
                        }
                    } else {
                        toast(R.string.no_data_return);
                        setEnableMeasure(true);
                    }
                }
            }
        }
    }

    /**
     * Spins without sleeping until every client in both lists has scheduleNum 100, or until 40000
     * ms have passed since currentTime. On timeout it shows a dialog: terminate closes TcpServer
     * and finishes the activity after 2 s, wait restarts the window and shows the stored result if
     * all finished.
     */
    private void loopCheckMeasureFinish() {
        //开启循环查看 测量结果 是否完成

        while (!measureFinish) {
            termination = false;
            boolean dianjiTag = true;
            for (int i = 0; i < this.dianjiTcpList.size(); i++) {
                TcpClient tcpClient = this.dianjiTcpList.get(i);
                if (tcpClient.scheduleNum != 100) {
                    dianjiTag = false;
                }
            }
            boolean citantouTag = true;
            for (int i = 0; i < this.citantouTcpList.size(); i++) {
                TcpClient tcpClient = this.citantouTcpList.get(i);
                if (tcpClient.scheduleNum != 100) {
                    citantouTag = false;
                }
            }
            // Both groups must be complete; an empty list counts as complete.
            measureFinish = dianjiTag && citantouTag;
            if (measureFinish) {
                Log.e("measure","line 1762  measureFinish --- ");

                // The caller shows the result dialog, once (wifiMeasureCompleted).
                return;
            }
            // e.g. currentTime set at t gives up once the clock passes t + 40000 ms.
            if ((System.currentTimeMillis() - currentTime) > 40000L) {
                Log.e("measure","line 1771  overtime break --- ");

                termination = true;break;
            }
        }

        if (this.termination) {
            WarnDialog warnDialog = WarnDialog.getInstance(mContext.getResources().getString(R.string.overtime),
                    mContext.getResources().getString(R.string.termination_tip), this.mContext.getString(R.string.termination),
                    this.mContext.getString(R.string.wait_for), true);
            warnDialog.setListener(new WarnDialog.Listener() {
                @Override
                public void warnDialogClickOK() {
                    measureFinish = true;

                    if(wifiProgressDialog!=null){
                        wifiProgressDialog.dismiss();
                    }
                    TcpServer.close();
                    Log.e("measure","line 1796  terminator a  ");

                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            MeasureViewModel.this.mContext.finish();
                        }
                    }, 2 * 1000);//延迟两秒后关闭页面
                    wifiMeasureCompleted = true;
                }

                @Override
                public void warnDialogClickCancel() {
                    // Waiting again restarts the window from now.
                    currentTime = System.currentTimeMillis();
                    loopCheckMeasureFinish();
                    if (measureFinish && pendingResultDialog != null) {
                        hideAllProgress();
                        pendingResultDialog.show(mContext.getSupportFragmentManager(), "measureResultDialog");
                    }
                }

                @Override
                public void tipDialogDismiss() {

                }
            });
            warnDialog.show(mContext.getSupportFragmentManager(), "overtime_dialog");
            wifiMeasureCompleted = true;
        }
    }

    /**
     * Opens /dev/ttyS3 through the application's openSerialPort9600 on the first call only; a
     * failure is printed and the streams stay null. A new read thread is started on every call.
     */
    public void SetSerialPort() {
        IApplication application = IApplication.getInstance();
        this.app=application;
        if (this.mSerialPort2 == null) {
            try {
                this.mSerialPort2 = application.openSerialPort9600("/dev/ttyS3");
                this.mOutputStream2 = this.mSerialPort2.getOutputStream();
                this.mInputStream2 = this.mSerialPort2.getInputStream();
                Log.w(LOG_TAG, "打开串口：" + (this.mInputStream2 == null));
            } catch (IOException e) {
                e.printStackTrace();
            }catch (SecurityException e) {
                e.printStackTrace();
            } catch (InvalidParameterException e) {
                e.printStackTrace();
            }
        }
        /* Create a receiving thread */
        mReadThread2 = new ReadThread2();
        mReadThread2.start();
    }
    /**
     * Sends the request's byte form over the serial port; unlike sendToBlu, no timeout is tracked.
     */
    public void send(BaseReq1 req){
        Uart_Send(req.getByte());
    }
    /**
     * Calls setRS485ttyS3(1) before writing and setRS485ttyS3(0) after, with 10 ms after the write
     * and 2 ms at the end; the second call runs even when the write fails or the stream is null.
     */
    private void Uart_Send(byte[] bs) {
        Log.w(LOG_TAG, "aaaaaaaa发送串口数据：" + ByteUtils.toHexString(bs));
        try {
            XrdSerialPort.setRS485ttyS3(1);
            if (mOutputStream2 != null) {
                mOutputStream2.write(bs);
                Dalay(10);
            } else {
                Log.w(LOG_TAG, "串口输出流为空");
            }
        } catch (Exception e) {
            Log.w(LOG_TAG, "串口发送失败", e);
        }
        try {
            XrdSerialPort.setRS485ttyS3(0);
        } catch (Exception e) {
            Log.w(LOG_TAG, "串口切换失败", e);
        }
        Dalay(2);
    }
    /**
     * Sleeps on the calling thread; an interrupt ends the sleep early and its flag is not
     * restored.
     */
    private void Dalay(long delaymillis) {
        try {
            Thread.sleep(delaymillis);
        } catch (InterruptedException e) {
        }
    }

    /**
     * Connects on an io thread with up to three tries, stores the socket, sends the handshake and
     * then reads bytes until the socket disconnects, passing frames to the two handlers. Errors
     * reach onError on the main thread, which offers a retry or a disconnect dialog.
     */
    private void createResponseListener() {
        mContext.showProgress(mContext.getString(R.string.progress_device_connecting), 30000, true);



        contentDeviceDisposableObserver = Observable.create(new ObservableOnSubscribe<BluetoothSocket>() {

            @Override
            public void subscribe(ObservableEmitter<BluetoothSocket> emitter) throws Throwable {
                // Discovery is cancelled first because running discovery slows Bluetooth
                // connections.
                BluetoothAdapter.getDefaultAdapter().cancelDiscovery();
                BluetoothSocket mSocket = null;
                // 最多尝试连接三次
                for (int i = 0; i < 3; i++) {
                    try {
                        // Without an address the chain fails at once.
                        if (TextUtils.isEmpty(deviceAddress)) {
                            emitter.onError(new NullPointerException("deviceAddress mac address"));
                            return;
                        } else {
                            LogUtils.d(LOG_TAG, "before Client");

                            mSocket = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(deviceAddress)
                                    .createInsecureRfcommSocketToServiceRecord(UUID_OTHER_DEVICE);
                            // A new socket is never connected here, so connect() runs and the
                            // first success returns.
                            if (!mSocket.isConnected()) {
                                mSocket.connect();
                                LogUtils.d(LOG_TAG, "after Client");
                                emitter.onNext(mSocket);
                                emitter.onComplete();
                                return;
                            }
                            emitter.onNext(mSocket);
                            emitter.onComplete();
                            LogUtils.d(LOG_TAG, "ready connected");
                        }
                    } catch (IOException e) {
                        // A failed try closes its socket and reports the exception; only the third
                        // failure ends the chain with onError.
                        LogUtils.d(LOG_TAG, "=======" + i);

                        CrashReport.postCatchedException(e);
                        IOUtils.closeQuietly(mSocket);
                        if (i >= 2) {
                            Exceptions.throwIfFatal(e);
                            emitter.onError(e);
                        }

                    }
                }
            }
        })
                .flatMap(new Function<BluetoothSocket, Observable<BaseRes>>() {
                    @Override
                    public Observable<BaseRes> apply(BluetoothSocket mSocket) throws Throwable {
                        return Observable.create(new ObservableOnSubscribe<BaseRes>() {

                            @Override
                            public void subscribe(final ObservableEmitter<BaseRes> emitter) throws Throwable {
                                // Only one socket is kept: the previous one is closed before the
                                // new one is stored.
                                IOUtils.closeQuietly(bluSocket);
                                bluSocket = mSocket;
                                setConnentState(mContext.getResources().getString(R.string.connected));
                                try {

                                    bluttoothOutPut = mSocket.getOutputStream();
                                    changeProgressTitle(MeasureViewModel.this.mContext.getString(R.string.detect_device));
                                    // Set by the Bluetooth STATE_ON path, so a reconnection shows
                                    // the measuring text.
                                    if (isConnect) {
                                        isConnect = false;
                                        changeProgressTitle(MeasureViewModel.this.mContext.getString(R.string.progress_measuring));
                                    }
                                    // The display-name marker picks the seven-value handshake or
                                    // the two-value one.
                                    if(isADMT1BLUDevice){
                                        sendHandShake1();
                                    }else {
                                        sendHandShake();
                                    }

                                } catch (IOException e) {
                                    CrashReport.postCatchedException(e);
                                    emitter.onError(e);
                                }
                                // Reads one byte when available() reports data, so the read never
                                // blocks; any exception ends the loop and the chain with onError.
                                while (mSocket.isConnected()) {
                                    try {
                                        InputStream inputStream = mSocket.getInputStream();

                                        if (inputStream.available() > 0) {
                                            byte b = (byte) inputStream.read();
                                           if(isADMT1BLUDevice){
                                              readData(b);
                                            }else {
                                             // 0x55 framing: 0x55 opens a frame only while none is
                                             // open, and stray bytes before it are dropped. Bytes
                                             // 1 to 3 follow, byte 4 is hi and byte 5 low,
                                             // byteToShort({low, hi}) minus 2 payload bytes come
                                             // after byte 6, and one more byte closes the frame.
                                             if (b == (byte) 0x55 && start) {
                                                start = false;
                                                dataCount = 0;
                                                currentData = 0;
                                                LogUtils.d(LOG_TAG, "读取到开始标记");
                                                bytes.clear();
                                                bytes.add((byte) 0x55);
                                             } else if (start) {
                                                // no frame open: a byte before the next 0x55 is dropped
                                             } else if (bytes.size() < 4) {
                                                bytes.add(b);
                                             } else if (bytes.size() == 4) {
                                                hi = b;
                                                bytes.add(b);
                                             } else if (bytes.size() == 5) {
                                                low = b;
                                                byte[] bs = {low, hi};
                                                // Length 5 gives dataCount 3, so the frame closes at
                                                // 11 bytes (length + 6); a length below 2 makes
                                                // dataCount negative and the frame closes at 8
                                                // bytes.
                                                dataCount = ByteUtils.byteToShort(bs) - 2;
                                                bytes.add(b);
                                             } else if (bytes.size() == 6) {
                                                bytes.add(b);
                                             } else if (bytes.size() > 6 && currentData < dataCount) {
                                                bytes.add(b);
                                                currentData++;
                                             } else {
                                                bytes.add(b);
                                                byte[] thares = new byte[bytes.size()];
                                                for (int i = 0; i < bytes.size(); i++) {
                                                    thares[i] = bytes.get(i);
                                                }
                                                // Parsed and posted to myHandler as message 0, which
                                                // parses the bytes again on the main thread.
                                                BaseRes<?> baseRes = BaseRes.response(thares);
                                                myHandler.sendMessage(myHandler.obtainMessage(0,baseRes));
                                                dataCount = 0;
                                                currentData = 0;
                                                // Reopens the framer for the next 0x55.
                                                start = true;

                                            }
                                            }
                                        }
                                    } catch (Exception e) {
                                        CrashReport.postCatchedException(e);
                                        Exceptions.throwIfFatal(e);
                                        emitter.onError(e);
                                        break;
                                    }
                                }

                            }

                        });
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<BaseRes>() {
                    // Handles a response passed through the chain, with the same types and
                    // follow-up requests as MyHandler; each handled reply first completes the
                    // timeout subject so the next request can be sent.
                    @Override
                    public void onNext(BaseRes t) {
                        BaseRes<?> baseRes = BaseRes.response(t.getBytes());
                        if (baseRes instanceof ReadTimeRes) {
                            callTimeoutResponse();
                        } else if (baseRes instanceof HandShakeRes) {
                            callTimeoutResponse();
                            byte mode = baseRes.getModel();
                            oldMode = baseRes.getModel();
                            // The mode byte is only logged here, in one of two messages chosen by
                            // the 0x80 comparison.
                            if (mode < 0x80) {
                                LogUtils.d(LOG_TAG, "电极探头:%d", mode);
                            } else {
                                LogUtils.d(LOG_TAG, "瓷探头:%d", mode);
                            }
                            inited = true;
                            if (hasLocalPermission()) {

                                longitude = location.getLongitude();
                                latitude = location.getLatitude();
                            }
                            toast(R.string.progress_device_connet_success);
                            showProgress(mContext.getString(R.string.read_sample_method));
                            sendToBlu(new ReadSampleMethodReq((byte) 0x00, (byte) 0x00), 15 * 1000);

                        } else if (baseRes instanceof ReadSampleMethodRes) {
                            callTimeoutResponse();
                            methods = new ArrayList<>(((ReadSampleMethodRes) baseRes).getData());
                            setEnableMeasure(true);
                            hideAllProgress();
                            sendToBlu(new ReadElectricityReq((byte) 0x00, (byte) 0x00), 15 * 1000);

                        } else if (baseRes instanceof ReadElectricityRes) {
                            callTimeoutResponse();
                            IApplication.getInstance().acceptShort(((ReadElectricityRes) baseRes).getData());

                        } else if (baseRes instanceof ReadDataCompleteRes) {
                            Short data = ((ReadDataCompleteRes) baseRes).getData();
                            // A non-zero completion status means the measurement failed; force
                            // measure resends with a 20-minute timeout.
                            if (data != 0x0000) {
                                callTimeoutResponse();
                                hideAllProgress();
                                WarnDialog warnDialog = WarnDialog.getInstance(mContext.getString(R.string.measure_failed),
                                        mContext.getString(R.string.error_code, data), mContext.getString(R.string.force_measure),
                                        mContext.getString(R.string.confirm), true);
                                warnDialog.setListener(new WarnDialog.Listener() {
                                    @Override
                                    public void warnDialogClickOK() {
                                        showProgress(mContext.getString(R.string.progress_measuring), 20 * 60 * 1000);
                                        sendToBlu(new ReadDataForceReq((byte) 0x00, (byte) 0x00), 20 * 60 * 1000);
                                        setEnableMeasure(false);

                                    }

                                    @Override
                                    public void warnDialogClickCancel() {
                                        setEnableMeasure(true);
                                    }

                                    @Override
                                    public void tipDialogDismiss() {

                                    }
                                });
                                warnDialog.show(mContext.getSupportFragmentManager(), "measure_failed_dialog");

                            }
                        } else if (baseRes instanceof ReadDataRes) {
                            callTimeoutResponse();
                            onReceiveData(((ReadDataRes) baseRes).getData(), 1);
                        } else if (baseRes instanceof WriteSampleMethodRes) {//应答是否设置成功
                            callTimeoutResponse();
                            toast(R.string.setup_sample_success);
                            hideProgress();
                        }
                    }

                    // Before any device answered: the "_action_SHOW" intent action gets a
                    // retry-only dialog, any other case the error dialog with a view-data option.
                    // After that a failure means the link was lost, so the disconnect dialog is
                    // shown.
                    @Override
                    public void onError(Throwable e) {
                        CrashReport.postCatchedException(e);
                        e.printStackTrace();
                        if (!inited) {
                            if (mContext.getIntent().getAction() != null) {
                                if (mContext.getIntent().getAction().equals("_action_SHOW")) {

                                    WarnDialog warnDialog = WarnDialog.getInstance(mContext.getString(R.string.progress_device_connet_faild),
                                            mContext.getString(R.string.failure_prompted), mContext.getString(R.string.retry_connect), false);
                                    warnDialog.setListener(new WarnDialog.Listener() {
                                        @Override
                                        public void warnDialogClickOK() {
                                            createResponseListener();
                                        }

                                        @Override
                                        public void tipDialogDismiss() {

                                        }

                                        @Override
                                        public void warnDialogClickCancel() {

                                        }
                                    });
                                    warnDialog.show(mContext.getSupportFragmentManager(), "connet_failed_dialog");

                                } else {
                                    showErrorDialog();
                                }
                            } else {
                                showErrorDialog();
                            }

                        } else {
                            hideProgress();
                            showDisConnectDialog();
                        }
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }
    /**
     * 逐字节组装蓝牙数据包，组装完成后交给 myHandler1 处理
     *
     */
    private void readData(byte aByte) {
        // 0x5A framing: 0x5A opens a frame only while none is open. Bytes 1 to 9 follow, byte 10
        // is hi, byte 11 low, byteToShort({low, hi}) minus 2 payload bytes come after byte 12, and
        // one more byte closes it; length 5 gives a 17-byte frame (length + 12).
        if (aByte == (byte) 0x5A && start) {
            start = false;
            dataCount = 0;
            currentData = 0;
            bytes.clear();
            bytes.add((byte) 0x5A);
        } else if (start) {
            // no frame open: a byte before the next 0x5A is dropped
        } else if (bytes.size() < 10) {
            // Header bytes up to index 9 are stored unchanged.
            bytes.add(aByte);
        } else if (bytes.size() == 10) {
            hi = aByte;
            bytes.add(aByte);
        } else if (bytes.size() == 11) {
            low = aByte;
            dataCount = ByteUtils.byteToShort(new byte[]{aByte, hi}) - 2;
            bytes.add(aByte);
        } else if (bytes.size() == 12) {
            bytes.add(aByte);
        } else if (bytes.size() > 12 && currentData < dataCount) {
            bytes.add(aByte);
            currentData++;
        } else {
            bytes.add(aByte);
            byte[] aBtye=new byte[bytes.size()];
            for (int i = 0; i < bytes.size(); i++) {
                aBtye[i] = bytes.get(i).byteValue();
            }
            LogUtils.d(LOG_TAG, "aaaaaaaaa~~Pacakge Byte :%s", new Object[]{ByteUtils.toHexString(aBtye)});
            //解析包
            BaseRes1 res1 = BaseRes1.response(aBtye);
            // The parsed frame goes to myHandler1 on the main thread, which parses the bytes
            // again.
            Message msg1 = myHandler1.obtainMessage(0, res1);
            myHandler1.sendMessage(msg1);
            dataCount = 0;
            currentData = 0;
            start = true;
        }

    }
    /**
     * 发送握手包
     */
    private void sendHandShake() {
        // Two-value handshake with a 15 s timeout; its reply is handled in MyHandler.
        sendToBlu(new HandShakeReq((byte) 0, (byte) 0), 15 * 1000);
    }
    /**
     * 发送握手包
     */
    private void sendHandShake1() {
        // Seven-value handshake with all parameters zero, since none are known yet; its reply is
        // handled in MyHandler1.
        sendToBlu1(new HandShakeReq1((byte) 0, (byte) 0, (byte) 0, (byte) 0, (byte) 0, (byte) 0, (byte) 0), 15 * 1000);
    }
    /**
     * 发送请求到蓝牙
     *
     */
    private void sendToBlu(BaseReq baseReq, long delaySeconds) {
        // Sends only when no request is waiting: a pending subject makes this call drop the
        // request silently. delaySeconds holds milliseconds; the log divides by 1000 to print
        // seconds.
        if (timeout == null || timeout.hasComplete() || timeout.hasThrowable()) {
            if (bluttoothOutPut != null) {
                try {
                    timeout = PublishSubject.create();
                    // RESPONSE hides the progress; TIMEOUT toasts, hides it and, for data
                    // requests, re-enables the measure button.
                    timeout.observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<RequestStatus>() {
                        @Override
                        public void accept(RequestStatus requestStatus) throws Throwable {
                            Log.d("test", "timeout accept:" + requestStatus);
                            if (requestStatus == RequestStatus.RESPONSE) {
                                hideAllProgress();
                            } else if (requestStatus == RequestStatus.TIMEOUT) {
                                toast(R.string.op_timeout);
                                LogUtils.d(LOG_TAG, "timeout:%s", new Object[]{baseReq.getClass().getName()});
                                hideAllProgress();
                                if (baseReq instanceof ReadDataReq || baseReq instanceof ReadDataForceReq) {
                                    setEnableMeasure(true);
                                }
                            }
                        }
                    });
                    LogUtils.d(LOG_TAG, "超时:%d秒", new Object[]{delaySeconds / 1000});

                    byte[] aByte = baseReq.getByte();
                    bluttoothOutPut.write(aByte);
                    bluttoothOutPut.flush();
                    LogUtils.d(LOG_TAG, "sendToBlu byte[]:%s", new Object[]{ByteUtils.toHexString(aByte)});
                    // REQUEST only starts the cycle; the consumer acts on RESPONSE and TIMEOUT.
                    timeout.onNext(RequestStatus.REQUEST);
                    expireAfter(timeout, delaySeconds);

                } catch (IOException e) {
                    e.printStackTrace();
                    // A failed write clears the subject so the next request is not blocked.
                    timeout = null;
                }
            }
        }

    }
    /**
     * 发送请求到蓝牙
     *
     */
    private void sendToBlu1(BaseReq1 baseReq, long delaySeconds) {
        // Same one-at-a-time gate and millisecond timeout as sendToBlu, for the seven-value
        // request format; a timeout never re-enables the measure button here.
        if (timeout == null || timeout.hasComplete() || timeout.hasThrowable()) {
            if (bluttoothOutPut != null) {
                try {
                    timeout = PublishSubject.create();
                    timeout.observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<RequestStatus>() {
                        @Override
                        public void accept(RequestStatus requestStatus) throws Throwable {
                            if (requestStatus == RequestStatus.RESPONSE) {
                                hideAllProgress();
                            } else if (requestStatus == RequestStatus.TIMEOUT) {
                                toast(R.string.op_timeout);
                                LogUtils.d(LOG_TAG, "timeout:%s", new Object[]{baseReq.getClass().getName()});
                                hideAllProgress();
                            }
                        }
                    });
                    LogUtils.d(LOG_TAG, "超时:%d秒", new Object[]{delaySeconds / 1000});

                    byte[] aByte = baseReq.getByte();
                    LogUtils.d(LOG_TAG, "aByte===%s", new Object[]{aByte});
                    bluttoothOutPut.write(aByte);
                    bluttoothOutPut.flush();
                    LogUtils.d(LOG_TAG, "sendToBlu byte[]:%s", new Object[]{ByteUtils.toHexString(aByte)});
                    timeout.onNext(RequestStatus.REQUEST);
                    expireAfter(timeout, delaySeconds);

                } catch (IOException e) {
                    e.printStackTrace();
                    // A failed write clears the subject so the next request is not blocked.
                    timeout = null;
                }
            }
        }

    }
    /**
     * Without an answer within the given milliseconds the request times out, and the gate in
     * sendToBlu and sendToBlu1 reopens for the next one.
     */
    private void expireAfter(PublishSubject<RequestStatus> sent, long millis) {
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            // A reply that arrived in time has completed the subject, so the timer does nothing; a
            // newer request has its own subject and timer.
            if (!sent.hasComplete() && !sent.hasThrowable()) {
                sent.onNext(RequestStatus.TIMEOUT);
                sent.onComplete();
            }
        }, millis);
    }

    /**
     * 调用超时响应包
     */
    private void callTimeoutResponse() {
        // Completes the subject of the current request, which reopens the send gate; a subject
        // that has already completed ignores the new events.
        if (timeout != null) {
            timeout.onNext(RequestStatus.RESPONSE);
            timeout.onComplete();
        }
    }

    /**
     * Shows the parameter dialog once. Submit stores the chosen channel count, model, AD time and
     * sample method; closing the dialog in any way sends them to the device for the record's
     * measure type and saves them on the record.
     */
    private void setMeasureParameters() {
        if (hadSetDeviceparam) {
            return;
        }
        AlertDialog dialog = new AlertDialog.Builder(mContext).create();
        View contentView = View.inflate(mContext, R.layout.dialog_modelandchancel, null);
        dialog.setView(contentView);

        dialog.show();

        TextView tvModel = (TextView) contentView.findViewById(R.id.tvModel);
        TextView tvChancel = (TextView) contentView.findViewById(R.id.tvChancel);
        // Kept in a field because the ReadChannelRes1 and ReadModelRes1 handlers update it.
        this.tvChancel = tvChancel;
        tvCeLiang = (TextView) contentView.findViewById(R.id.tvCeLiang);
        TextView tvADTime = (TextView) contentView.findViewById(R.id.tvADTime);

        tvChancel.setText(selectchancel + "");
        tvADTime.setText(selectADTime + "");

        List<ItemEntity> modelItems = new ArrayList<>();
        chancelItems = new ArrayList<>();
        methodItems = new ArrayList<>();
        List<ItemEntity> adTimeItems = new ArrayList<>();
        // The first four characters list the methods the device offers and the last four the
        // current one; e.g. "00110001" lists both and shows the one whose code ends in 0001.
        String binaryStr = ByteUtils.toBinaryString(selectSampleMethod);

        if (binaryStr.startsWith("0001"))
            methodItems.add(new ItemEntity(mContext.getString(R.string.dianji_tantou), "", ""));
        else if (binaryStr.startsWith("0010"))
            methodItems.add(new ItemEntity(mContext.getString(R.string.citan_tou), "", ""));
        else if (binaryStr.startsWith("0011")) {
            methodItems.add(new ItemEntity(mContext.getString(R.string.citan_tou), "", ""));
            methodItems.add(new ItemEntity(mContext.getString(R.string.dianji_tantou), "", ""));
        }

        if (binaryStr.endsWith("0001")) {
            tvCeLiang.setText(mContext.getString(R.string.dianji_tantou));
        } else if (binaryStr.endsWith("0010")) {
            tvCeLiang.setText(mContext.getString(R.string.citan_tou));
        }

        if (obj.getMeasureType() == 2) {
            contentView.findViewById(R.id.celiangTip).setVisibility(View.GONE);
            contentView.findViewById(R.id.bgCeLiang).setVisibility(View.GONE);
        }

        // Channel counts from 1 to the device's channel count.
        for (int i = 1; i <= chancel; i++) {
            chancelItems.add(new ItemEntity(i + "", "", ""));
        }
        for (int i = minADTime; i <= maxADTime; i++) {
            adTimeItems.add(new ItemEntity(i + "", "", ""));
        }
        // Each supported model shows its value from index 1, with its code from index 0 kept as
        // the item's third field; the entry whose code matches selectmodel is preselected.
        for (int i = 0; i < modelAndDepth.size(); i++) {
            List<byte[]> bytes = modelAndDepth.get(i);
            modelItems.add(new ItemEntity(String.valueOf(ByteUtils.byteToInt2(ByteBuffer.wrap(bytes.get(1)))), "", String.valueOf(ByteUtils.byteToInt(ByteBuffer.wrap(bytes.get(0))))));
            if (selectmodel == bytes.get(0)[0]) {
                modelSelectPosition = i;
                tvModel.setText(String.valueOf(ByteUtils.byteToInt2(ByteBuffer.wrap(bytes.get(1)))));
            }
        }

        RelativeLayout bgModel = (RelativeLayout) contentView.findViewById(R.id.bgModel);
        bgModel.setOnClickListener((v) -> {
            final ListSelectDialog modeldialog = new ListSelectDialog(mContext, mContext.getResources().getString(R.string.model), modelItems);
            modeldialog.setItemClickListener((parent, view, position, id) -> {
                tvModel.setText(modelItems.get(position).getName());
                modelSelectPosition = position;
                modeldialog.dismiss();
            });
            modeldialog.show();
        });

        RelativeLayout bgChancel = (RelativeLayout) contentView.findViewById(R.id.bgChancel);
        bgChancel.setOnClickListener((v) -> {
            final ListSelectDialog chanceldialog = new ListSelectDialog(mContext, mContext.getResources().getString(R.string.chancelnum), chancelItems);
            chanceldialog.setItemClickListener((parent, view, position, id) -> {
                tvChancel.setText(chancelItems.get(position).getName());
                chanceldialog.dismiss();
            });
            chanceldialog.show();

        });

        // 设置测量方法弹框
        RelativeLayout bgCeLiang = (RelativeLayout) contentView.findViewById(R.id.bgCeLiang);
        bgCeLiang.setOnClickListener((v) -> {
            ceLiangdialog = new ListSelectDialog(mContext, mContext.getResources().getString(R.string.activity_label_input_modeTip), methodItems);
            ceLiangdialog.setItemClickListener((parent, view, position, id) -> {
                tvCeLiang.setText(methodItems.get(position).getName());
                // On the serial path choosing a method asks the device at once with a
                // ReadModelReq1 whose last four characters are replaced; its reply, flagged by
                // isSampleMethodSelect, updates the channels and closes this list. Other types
                // just close it.
                if (obj.getMeasureType() == 1) {
                isSampleMethodSelect = true;
                String oldBinary = ByteUtils.toBinaryString(sampleMethod);
                String newBinary = tvCeLiang.getText().toString().equals(mContext.getString(R.string.dianji_tantou)) ? oldBinary.substring(0, 4) + "0001" : oldBinary.substring(0, 4) + "0010";
                send(new ReadModelReq1(type,
                        model,
                        selectmodel,
                        chancel,
                        selectchancel,
                        ByteUtils.binaryToByte(newBinary),
                        admt1_idnum
                ));
            }else{
                ceLiangdialog.dismiss();
            }
                });
            ceLiangdialog.show();
        });

        RelativeLayout bgADTime = (RelativeLayout) contentView.findViewById(R.id.bgADTime);
        bgADTime.setOnClickListener((v) -> {
            final ListSelectDialog adTimedialog = new ListSelectDialog(mContext, mContext.getResources().getString(R.string.ad_time), adTimeItems);
            adTimedialog.setItemClickListener((parent, view, position, id) -> {
                tvADTime.setText(adTimeItems.get(position).getName());
                adTimedialog.dismiss();
            });
            adTimedialog.show();
        });

        TextView tvSubmit = (TextView) contentView.findViewById(R.id.tvSubmit);
        TextView tvCancel = (TextView) contentView.findViewById(R.id.tvCancel);
        Button btnUpdateChannel = (Button) contentView.findViewById(R.id.btn_updateChannel);

        btnUpdateChannel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Serial only: writes a fixed byte string and shows progress for 4500 ms.
                if(obj.getMeasureType() == 1){

                    Log.d("aaaaaa", "onClick: A500000000000000005A02686A");
                    byte[] bytes = ByteUtils.hexToByteArray("A500000000000000005A02686A");
                    Uart_Send(bytes);
                    showProgress(2131821368L);

                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {

                            hideProgress();
                        }
                    }, 4500);
                }else {
                    toast("需要连接串口设备");
                }
            }
        });

        // Submit: the channel count comes from the text, the model from the code of the chosen
        // list entry, and the method from the text, keeping the first four characters of
        // sampleMethod.
        tvSubmit.setOnClickListener((v) -> {
            dialog.dismiss();
            selectchancel = new Byte(tvChancel.getText().toString());
            selectmodel = ByteUtils.intToByte(Integer.valueOf(modelItems.get(modelSelectPosition).getImgUrl()))[0];
            selectADTime = Integer.valueOf(tvADTime.getText().toString());
            String oldBinary = ByteUtils.toBinaryString(sampleMethod);
            String newBinary = tvCeLiang.getText().toString().equals(mContext.getString(R.string.dianji_tantou)) ? oldBinary.substring(0, 4) + "0001" : oldBinary.substring(0, 4) + "0010";
            selectSampleMethod = ByteUtils.binaryToByte(newBinary);
        });

        tvCancel.setOnClickListener((v) -> {
            dialog.dismiss();
        });

        // Runs after submit and after cancel alike, so the write is also sent on cancel, with the
        // selections left unchanged.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {

            @Override
            public void onDismiss(DialogInterface dialog) {

                Log.d("test", "dialog onDismiss:" + obj.getMeasureType());
                // Bluetooth goes through the gated sendToBlu1 with 15 s; serial writes directly;
                // Wi-Fi copies the selections to every client, starts a five-second timeout and
                // sends TcpServer.send(5).
                if (obj.getMeasureType() == 0) {
                    sendToBlu1(new WriteConversionTimeReq1(type,
                            model,
                            selectmodel,
                            chancel,
                            selectchancel,
                            selectSampleMethod,
                            admt1_idnum,
                            ByteUtils.intToByte(selectADTime)
                    ), 15000);
                } else if (obj.getMeasureType() == 1) {
                    send(new WriteConversionTimeReq1(type,
                            model,
                            selectmodel,
                            chancel,
                            selectchancel,
                            selectSampleMethod,
                            admt1_idnum,
                            ByteUtils.intToByte(selectADTime)
                    ));
                } else if (obj.getMeasureType() == 2) {
                    for (int i = 0; i < TcpServer.tcpClientList.size(); i++) {
                        TcpClient client = TcpServer.tcpClientList.get(i);
                        client.selectchancel = selectchancel;
                        client.selectmodel = selectmodel;
                        client.selectADTime = selectADTime;
                    }
                    // If no frequency reply cancels this task within 5 s, a tip is shown and the
                    // dialog may be built again.
                    timeOutTaskId = TimeOutTask.getInstance().NewTask(5 * 1000, new TimeOutTask.OnTimeOutTaskListener() {

                        @Override
                        public void onCompelet() {
                            mContext.runOnUiThread(new Runnable() {

                                @Override
                                public void run() {

                                    toast(mContext.getResources().getString(R.string.tip_timeout));
                                    hadSetDeviceparam = false;
                                }
                            });

                        }

                        @Override
                        public void onCancel() {
                        }
                    });
                    TcpServer.send(5);
                }
                // The selections are saved on the main record, and for Wi-Fi also on the second
                // record.
                mRealm.executeTransaction(new Realm.Transaction() {
                    @Override
                    public void execute(Realm realm) {
                        MeasureObject obj = realm.where(MeasureObject.class).equalTo("id", id).findFirst();
                        obj.setSelectmodel(selectmodel);
                        obj.setSelectchancel(selectchancel);
                        obj.setSelectSampleMethod(selectSampleMethod);
                        obj.setSelectADTime(selectADTime);

                        if (MeasureViewModel.this.obj.getMeasureType() == 2) {
                            obj = realm.where(MeasureObject.class).equalTo("id", obj2.getId()).findFirst();
                            obj.setSelectmodel(selectmodel);
                            obj.setSelectchancel(selectchancel);
                            obj.setSelectSampleMethod(selectSampleMethod);
                            obj.setSelectADTime(selectADTime);
                        }

                    }
                });
            }
        });
        // Set after the dialog is built, so later calls return at once.
        hadSetDeviceparam = true;
    }

    // 将测量得到的数据渲染到画布上
    private void onReceiveData(List<Float> rcvlist, int channel) {
        // Stops the silence timers, then collects one list per channel: channel 1 clears the
        // collection, and the dialog opens only when the last selected channel arrives; e.g. with
        // three channels, channels 1 and 2 return early and channel 3 shows all three lists
        // joined.
        stopTimer30();
        stopTimer60();
        hideAllProgress();
        if(rcvlist.size()==0){
            // An empty reply is replaced by xTitleTexts.size() zeros, one more than the data
            // columns; the row loop drops the extra value.
            Float[] flots=new Float[xTitleTexts.size()];
            Arrays.fill(flots,new Float(0));
            rcvlist.addAll(Arrays.asList(flots));
        }
        if(selectchancel>1){
            if(channel==1){
                receiveDataList.clear();
            }
            receiveDataList.add(rcvlist);
            if (channel < selectchancel) {
                return;
            }
        }else{
            // A single channel replaces whatever was collected before.
            receiveDataList.clear();
            receiveDataList.add(rcvlist);
        }

        List<Float> allRcv=new ArrayList<>();
        for (int i = 0; i < receiveDataList.size(); i++) {
             allRcv.addAll(receiveDataList.get(i));
        }

        MeasureResultDialog dialog=new MeasureResultDialog(allRcv, new MeasureResultDialog.Listener() {
            @Override
            public void measureResultDialogClickOK() {
                LogUtils.d(LOG_TAG, "qqqqqqqqq 点击确定 %s", new Object[]{dfDate.format(new Date())});
                if (downloadDialog != null) {
                    downloadDialog.dismiss();
                }
                // OK adds one row per collected channel after y, caps columns to the titles,
                // highlights only the new last row, redraws and writes the export.
                isDrawing = true;
                for (int k = 0; k < receiveDataList.size(); k++) {
                    List<Float> data = receiveDataList.get(k);
                    y++;
                    // Row title value is row times the record's offset, e.g. row 4 with offset 5
                    // gives 20.
                    yTitleTexts.add(new Title(0, y, y * obj.getOffset_point()));
                    for (int i = 1; i <= data.size() && i < xTitleTexts.size(); i++) {
                        float value = data.get(i - 1);
                        cells.add(new Cell(i, y, value));
                    }
                }
                for (Cell cell : cells) {
                    if (cell.y == y) {

                        cell.setColor(ContextCompat.getColor(mContext, R.color.colorPrimary));
                    } else {

                        cell.setColor(Color.TRANSPARENT);
                    }
                }
                LogUtils.d(LOG_TAG, "qqqqqqqqq 走完for准备setTitleAndCells; %s", new Object[]{dfDate.format(new Date())});
                dataView.setTitleAndCells(yTitleTexts, xTitleTexts, cells, true);
                LogUtils.d(LOG_TAG, "qqqqqqqqq 走完setTitleAndCells;准备保存 %s", new Object[]{dfDate.format(new Date())});
                writetoaidu_export(obj);
                LogUtils.d(LOG_TAG, "qqqqqqqqq 保存结束 %s", new Object[]{dfDate.format(new Date())});
                setEnableMeasure(true);
            }

            @Override
            public void measureResultDialogClickCancel() {
                // Cancel discards the data and starts a new measurement.
                if (downloadDialog != null) {
                    downloadDialog.dismiss();
                }
                hideAllProgress();
                onClickMeasure(null);
            }
        });
        dialog.show(mContext.getSupportFragmentManager(), "measureResultDialog");
    }

    /**
     * Although scheduled with a period, the task cancels its own timer on the first run, so it
     * fires once after 30 s and posts message 0.
     */
    private void startTimer30() {
        timer = new Timer();
        timer.schedule(new TimerTask() {

            @Override
            public void run() {

                stopTimer30();

                timeHandler.sendEmptyMessage(0);
            }
        }, 30 * 1000, 30 * 1000);
    }

    /**
     * Fires once after 60 s, for the same reason as startTimer30, and posts message 1, which
     * starts the handshake resend.
     */
    private void startTimer60() {
        timer60 = new Timer();
        timer60.schedule(new TimerTask() {

            @Override
            public void run() {

                stopTimer60();

                timeHandler.sendEmptyMessage(1);
            }
        }, 60 * 1000, 60 * 1000);
    }

    /**
     * Every 10 s, starting now, clears the send gate and resends the two-value handshake from the
     * timer thread; the handshake replies, Bluetooth off and onDestroy stop it.
     */
    private void startTimerSendOrder() {
        sendOrderTimer = new Timer();
        sendOrderTimer.schedule(new TimerTask() {

            @Override
            public void run() {

                timeout = null;
                sendHandShake();
            }
        }, 0, 10 * 1000);
    }

    private void stopTimer30() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    private void stopTimer60() {
        if (timer60 != null) {
            timer60.cancel();
            timer60 = null;
        }
    }


    private void stopTimerSendOrder() {
        if (sendOrderTimer != null) {
            sendOrderTimer.cancel();
            sendOrderTimer = null;
        }
    }

    /**
     * The table reports changed row titles: save, then derive delete and draw from the row count
     * without the placeholder.
     */
    @Override
    public void onChangeTitle(List<Title> oldTitle, List<Title> fromPosition) {
        saveData();
        setEnableDelete(fromPosition.size() - 1 > 0 && !obj.sample);
        setEnableDraw(fromPosition.size() - 1 >= 6);
    }

    @Override
    public void onChangeCells(List<Cell> data) {
        saveData();
    }

    /**
     * Writes nothing until a device has answered. Wi-Fi saves each group that has data to its own
     * record; other types save cells to the main record.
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
     * number counts redraw callbacks while isDrawing; the progress closes when it reaches the
     * number of received rows, e.g. the second callback for two rows, and the counter resets.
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
     * Shown only after a device has answered; retry clears the send gate and reconnects, exit
     * finishes the activity.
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
     * Reuses one dialog but sets its content view on every show, so mProgress, buttonCancel and
     * informTv always point at the current views; it then starts the 30 s and 60 s silence timers.
     */
    private void showDownloadDialog() {
        if (downloadDialog == null) {
            downloadDialog = new AlertDialog.Builder(mContext, R.style.dialogStyle).create();

        }
        downloadDialog.setCancelable(false);
        downloadDialog.show();
        Window win = downloadDialog.getWindow();
        // FLAG_ALT_FOCUSABLE_IM keeps the soft keyboard from appearing over the progress dialog.
        win.setFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM, WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        win.setContentView(R.layout.layout_update_progress);
        mProgress = (ProgressBar) win.findViewById(R.id.progress);
        buttonCancel = (TextView) win.findViewById(R.id.buttonCancel);
        informTv = (TextView) win.findViewById(R.id.informTv);


        startTimer30();
        startTimer60();

    }


    /**
     * Force measure sends the data request on the record's transport with a 1200000 ms progress;
     * the other button only re-enables measuring.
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

    /**
     * Retry reconnects; the other button closes the progress and enables drawing when there are at
     * least six rows and the record is not a sample.
     */
    private void showErrorDialog() {
        WarnDialog instance = WarnDialog.getInstance(mContext.getString(R.string.progress_device_connet_faild), mContext.getString(R.string.progress_device_connet_faild_content),
                mContext.getString(R.string.retry_connect), mContext.getString(R.string.view_data), true);
        instance.setListener(new WarnDialog.Listener() {
            @Override
            public void warnDialogClickOK() {
                createResponseListener();
            }

            @Override
            public void warnDialogClickCancel() {
                hideAllProgress();
                if (y >= 6 && !obj.sample)
                    setEnableDraw(true);
            }

            @Override
            public void tipDialogDismiss() {

            }
        });
        instance.show(mContext.getSupportFragmentManager(), "progress_device_connet_faild_dialog");
    }


    /**
     * Resolves the device name for the record's type, then overwrites a GBK file named after the
     * record in the export folder for today's UTC date and that device: a header of frequencies,
     * then one line per row with the record name, row title and values at three decimals.
     */
    private void writetoaidu_export(final MeasureObject obj) {
        if (obj.getMeasureType() == 1) {

            mRealm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    Log.d("test", "obj.getDeviceLibId():" + obj.getName() + "," + obj.getDeviceId() + "," + obj.getLibId() + "," + obj.getLibName() + "," + obj.getDeviceLibId());
                    if (obj.getDeviceLibId() == null)
                        return;
                    MeasureOfDeviceLibObject deviceLibObject = realm.where(MeasureOfDeviceLibObject.class).equalTo("id",obj.getDeviceLibId()).findFirst();
                    deviceName = deviceLibObject.getDeviceName();
                }
            });


        } else if (obj.getMeasureType() == 2) {
            // Wi-Fi takes the name from the main record's library unless only citantouTcpList has
            // entries and no dianji data arrived.
            mRealm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    // The name comes from obj2 when only citantouTcpList has entries, and from obj
                    // otherwise.
                    if (dianjiDatas.size() > 0 || citantouTcpList.size() == 0) {
                        MeasureOfDeviceLibObject deviceLibObject = realm.where(MeasureOfDeviceLibObject.class).equalTo("id", obj.getDeviceLibId()).findFirst();
                        if (deviceLibObject != null)
                            deviceName = deviceLibObject.getDeviceName();

                    } else {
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
        // The folder date is the UTC date, so a save at 07:00 in a UTC+8 zone goes into the
        // previous day's folder.
        String date = Instant.ofEpochMilli(new Date(today.toEpochMilli()).getTime()).atOffset(ZoneOffset.UTC)
                .format(DateTimeFormatter.ofPattern("yyyyMMdd"));
        // From Android 10 the app's own external files folder is used, before that the root of
        // external storage.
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
        // The record is read again from Realm so the latest saved cells are exported.
        String measureName = measureObject.getName();
        // Both "/" and "-" are removed, e.g. "L1/2-3" becomes "L123.dat"; createFile replaces them
        // with "_" instead.
        measureName = measureName.replace("/", "");
        measureName = measureName.replace("-", "");

        File file = new File(f, measureName + ".dat");

        BufferedWriter bufferedWriter = null;
        try {
            // false overwrites any earlier export for this record.
            FileOutputStream fileOutputStream = new FileOutputStream(file, false);
            OutputStreamWriter writer = new OutputStreamWriter(fileOutputStream, "GBK");
            bufferedWriter = new BufferedWriter(writer);
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append("测线名称");
            stringBuilder.append(",");
            stringBuilder.append("测点增量");
            stringBuilder.append(",");
            // Header columns come from admt1_frequency for the marker-named device and types 1 and
            // 2, else from the Device's frequencies.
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
            // Removes the trailing comma of the header.
            stringBuilder.deleteCharAt(stringBuilder.length() - 1);
            bufferedWriter.write(stringBuilder.toString());

            // One line per row title after the placeholder, each starting with a newline.
            for (int i = 1; i < yTitleTexts.size(); i++) {
                Title title = yTitleTexts.get(i);
                stringBuilder = new StringBuilder();
                stringBuilder.append("\n");
                stringBuilder.append(measureObject.getName());
                stringBuilder.append(",");
                stringBuilder.append(title.getText());
                stringBuilder.append(",");
                for (int j = 0; j < measureObject.getCells().size(); j++) {
                    MeasureCell cell = measureObject.getCells().get(j);
                    // Stored cells keep the row in getCol(), so only the values of row i are
                    // written.
                    if (cell.getCol() == i) {
                        stringBuilder.append(String.format(Locale.ENGLISH, "%.3f", cell.getValue()));
                        stringBuilder.append(",");
                    }
                }
                // A record without stored cells is written from the in-memory cells instead.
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
            // throwIfFatal rethrows only fatal JVM errors; a failed write is logged and the
            // partial file is left as written.
            Exceptions.throwIfFatal(e);
            // The partial file stays on disk; the writer is closed in finally.
            Log.e(LOG_TAG, "export write failed: " + file.getPath(), e);
        } finally {
            IOUtils.closeQuietly(bufferedWriter);
        }

    }

    /**
     * Runs on a background thread with its own Realm instance, since Realm instances belong to the
     * thread that opened them. It writes the export once, into a folder named after the record's
     * library, and leaves any existing file alone.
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
        // A record without cells produces no file.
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


        String measureName = measureObject.getName();
        // "/" and "-" become "_", e.g. "L1/2-3" becomes "L1_2_3.dat".
        measureName = measureName.replace("/", "_");
        measureName = measureName.replace("-", "_");

        File file = new File(f, measureName + ".dat");
        // An existing file is never overwritten here.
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
                    MeasureCell cell = measureObject.getCells().get(j);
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

    /**
     * Replaces all cells of the main record, or of the second record when iscitantou is set, with
     * copies of cells or citantouCells; it also stores y as the last row, the time, the position
     * and, for the frequency-list paths, the depth list. _obj is only used for its measure type.
     */
    private void saveOrUpdateLocal(MeasureObject _obj, boolean iscitantou) {
        executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                MeasureObject obj = realm.where(MeasureObject.class).equalTo("id", MeasureViewModel.this.id).findFirst();
                // A new list replaces the stored one, so cells removed in memory disappear from
                // the record as well.
                RealmList<MeasureCell> cellsrm = new RealmList<>();
                cellsrm.clear();
                if(iscitantou){
                    obj = realm.where(MeasureObject.class).equalTo("id", MeasureViewModel.this.obj2.getId()).findFirst();
                    cellsrm = new RealmList<>();
                    cellsrm.clear();
                    for (Cell cell:MeasureViewModel.this.citantouCells) {
                        MeasureCell mCell = realm.copyToRealm(new MeasureCell(cell.x, cell.y, cell.getValue()));
                        cellsrm.add(mCell);
                    }
                    // Rows always start at 1 and end at the in-memory y.
                    obj.setyStart(1);
                    obj.setLastUpdateTime(new Date());
                    obj.setCells(cellsrm);
                    Log.w("savey", "" + MeasureViewModel.this.y);
                    obj.setyEnd(MeasureViewModel.this.y);
                    //gps
                    obj.setLongitude(MeasureViewModel.this.longitude);
                    obj.setLatitude(MeasureViewModel.this.latitude);

                    if (MeasureViewModel.this.isADMT1BLUDevice ||
                            _obj.getMeasureType() == 1 ||
                            _obj.getMeasureType() == 2) {
                        RealmList<DepthFloat> depth = new RealmList<>();
                        for (int i = 1; i <= MeasureViewModel.this.admt1_frequency.size(); i++) {
                            Float aFloat = MeasureViewModel.this.admt1_frequency.get(i - 1);
                            DepthFloat m = new DepthFloat(aFloat);
                            DepthFloat depthFloat = realm.copyToRealm(m);
                            depth.add(depthFloat);
                        }
                        obj.setDepth(depth);
                    }
                }
                else {
                    for (Cell cell : MeasureViewModel.this.cells) {
                        MeasureCell mCell = realm.copyToRealm(new MeasureCell(cell.x, cell.y, cell.getValue()));
                        cellsrm.add(mCell);
                    }

                    obj.setyStart(1);
                    obj.setLastUpdateTime(new Date());
                    obj.setCells(cellsrm);
                    Log.w("savey", "" + MeasureViewModel.this.y);
                    obj.setyEnd(MeasureViewModel.this.y);
                    //gps
                    obj.setLongitude(MeasureViewModel.this.longitude);
                    obj.setLatitude(MeasureViewModel.this.latitude);

                    if (MeasureViewModel.this.isADMT1BLUDevice ||
                            _obj.getMeasureType() == 1 ||
                            _obj.getMeasureType() == 2) {
                        RealmList<DepthFloat> depth = new RealmList<>();
                        for (int i = 1; i <= MeasureViewModel.this.admt1_frequency.size(); i++) {
                            Float aFloat = MeasureViewModel.this.admt1_frequency.get(i - 1);
                            DepthFloat m = new DepthFloat(aFloat);
                            DepthFloat depthFloat = realm.copyToRealm(m);
                            depth.add(depthFloat);
                        }
                        obj.setDepth(depth);
                    }
                }
            }
        });
    }

    /**
     * Starts one measurement. Marker-named Bluetooth devices and the serial path first check
     * channel state, whose replies start the data request; other Bluetooth devices request data at
     * once with a 20-minute timeout; Wi-Fi resets all per-measurement state and sends
     * TcpServer.send(7).
     */
    public void onClickMeasure(View view) {
        try {
            channelStateDataCTT.clear();
            channelStateDataDJ.clear();
            if (obj.getMeasureType() == 0) {
                Log.d("test", "isADMT1BLUDevice:" + isADMT1BLUDevice);
                if (isADMT1BLUDevice) {
                    showProgress(mContext.getString(R.string.auto_checking), 1000L * 120);
                    ReadChancelStateReq1 req = new ReadChancelStateReq1(type, model,
                            selectmodel, chancel, selectchancel, selectSampleMethod,admt1_idnum);
                    // The channel-state reply handler in MyHandler1 sends the data request when no
                    // fault is reported.
                    sendToBlu1(req, 1000L * 15);
                }else {
                    showProgress(mContext.getString(R.string.progress_measuring), 1000L * 60 * 20);
                    ReadDataReq req = new ReadDataReq((byte) 0, (byte) 0);
                    sendToBlu(req, 1000L * 60 * 20);
                    setEnableMeasure(false);
                }
            }
            else if(obj.getMeasureType() == 1){
                showProgress(mContext.getString(R.string.auto_checking), 1000L * 120);
                ReadChancelStateReq1 req = new ReadChancelStateReq1(type, model,
                        selectmodel, chancel, selectchancel, selectSampleMethod,admt1_idnum);
                send(req);
            }
            else if(obj.getMeasureType() == 2){
                wifiMeasureCompleted = false;
                firstGetProgress = true;
                for (int i = 0; i < dianjiTcpList.size(); i++) {
                    dianjiTcpList.get(i).scheduleNum = 0;
                }
                for (int i = 0; i < citantouTcpList.size(); i++) {
                    citantouTcpList.get(i).scheduleNum = 0;
                }
                hadReceiveDataDeviceCount = 0;
                dianjiDatas.clear();
                citantouDatas.clear();
                channelStateDataCTT.clear();
                channelStateDataDJ.clear();
                TcpServer.send(7);
                // Exceptions are logged and the call returns without measuring.
                receivedSet.clear();
                appendSet.clear();
                measureFloatList.clear();
            }
        }catch (Exception e){
            Log.d("aaaaaaaaaa", "onClickMeasure: catch "+e.getMessage());
        }
    }

    /**
     * Passes the device's sample methods when they are known.
     */
    public void onClickParamsConfig(MenuItem menuItem) {
        Intent intent = new Intent(mContext, MeasureParamsConfigNewActivity.class);
        if (methods != null) {
            intent.putExtra("methods", methods);
        }
        startActivityForResult(intent, REQUEST_PARAM_CONFIG);
    }

    public void onClickParamsChangeRemark(MenuItem menuItem) {
        Intent intent = new Intent(mContext, ChangeRemarkActivity.class);
        intent.putExtra("measure_id", id);
        startActivityForResult(intent, REQUEST_PARAM_REMARK);
    }

    /**
     * After confirmation, removes every cell of the last row from both lists, lowers y by one,
     * drops the last row title and redraws with the new last row highlighted.
     */
    public void onClickDelete(View view) {
        WarnDialog warnDialog = WarnDialog.getInstance(mContext.getResources().getString(R.string.warning),
                mContext.getResources().getString(R.string.are_you_sure_to_delete),
                mContext.getResources().getString(R.string.tip_yes),
                mContext.getResources().getString(R.string.tip_no), true);
        warnDialog.setListener(new WarnDialog.Listener() {
            @Override
            public void warnDialogClickOK() {
                // remove the last measured row from both tables
                Iterator<Cell> iterator = MeasureViewModel.this.cells.iterator();
                while (iterator.hasNext()) {
                    Cell c = iterator.next();
                    if (c.y == MeasureViewModel.this.y) {
                        iterator.remove();
                    }
                }
                Iterator<Cell> iterator1 = MeasureViewModel.this.citantouCells.iterator();
                while (iterator1.hasNext()) {
                    Cell c = iterator1.next();
                    if (c.y == MeasureViewModel.this.y) {
                        iterator1.remove();
                    }
                }
                MeasureViewModel.this.y--;
                yTitleTexts.remove(yTitleTexts.size() - 1);
                dataView.setTitleAndCells(yTitleTexts,
                        xTitleTexts,
                        setCurrentColor(cells, Integer.MAX_VALUE, MeasureViewModel.this.y),
                        true);
            }

            @Override
            public void tipDialogDismiss() {

            }

            @Override
            public void warnDialogClickCancel() {

            }
        });
        warnDialog.show(mContext.getSupportFragmentManager(), "delete_result_dialog");
    }

    public void onClickDraw(View view) {
        // For the six-column raw format the user first picks the value column; the chosen id, 1 to
        // 4, becomes the position used by onDraw.
        if (deviceModel != null && deviceModel.startsWith("AMC_7")) {
            List<ItemEntity> items = new ArrayList<>();
            items.add(new ItemEntity(mContext.getResources().getString(R.string.text_X), "1", ""));
            items.add(new ItemEntity(mContext.getResources().getString(R.string.text_X), "2", ""));
            items.add(new ItemEntity(mContext.getResources().getString(R.string.text_Y), "3", ""));
            items.add(new ItemEntity(mContext.getResources().getString(R.string.text_ALL), "4", ""));
            final ListSelectDialog dialog = new ListSelectDialog(mContext, mContext.getResources().getString(R.string.title_choose_column), items);
            dialog.setItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int _position, long id) {
                    onDraw(Integer.parseInt(items.get(_position).getId()), items.get(_position).getName());
                    dialog.dismiss();
                }
            });
            dialog.show();
        } else {
            onDraw(0, "");
        }
    }

    /**
     * Sorts cells by column, then row, collects the depth of each column, and builds tab-separated
     * "point, depth, value, library" lines and chart points; DrawDialog1 then picks the view that
     * receives them.
     */
    private void onDraw(final int position, final String valueName) {
        List<Cell> _cells = cells;
        // _cells is the same list as cells, so the table's list is reordered too.
        Collections.sort(_cells, new Comparator<Cell>() {
            @Override
            public int compare(Cell cell, Cell t1) {
                // Sort key x * 1000 + y orders by column and then by row while there are fewer
                // than 1000 rows; e.g. (2, 5) gives 2005 and comes before (3, 1) at 3001.
                return Integer.compare(cell.getX() * 1000 + cell.getY(), t1.getX() * 1000 + t1.getY());
            }
        });
        final StringBuilder sb = new StringBuilder();
        final List<Double> title = new ArrayList<>();
        // collect the depth of each column; removes the measurement when its device no longer exists
        mRealm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                MeasureObject obj = realm.where(MeasureObject.class).equalTo("id", MeasureViewModel.this.id).findFirst();
                isNew = obj.getName().startsWith(mContext.getString(R.string.lines_code));
                // y is reloaded from the saved last row.
                MeasureViewModel.this.y = obj.getyEnd();
                Log.w("this.y ", MeasureViewModel.this.y + "");
                String _deviceId = obj.getDeviceId();
                Device device = realm.where(Device.class).equalTo("id", _deviceId).findFirst();
                if (MeasureViewModel.this.obj.getMeasureType() == 0) {
                    if (device == null) {
                        // A Bluetooth record whose device no longer exists is deleted and no
                        // titles are collected.
                        RealmObject.deleteFromRealm(obj);
                        return;
                    }
                }
                if (obj.getName().startsWith("AMC_6") ||
                        obj.getName().startsWith("AMC_7") ||
                        obj.getName().startsWith("ACZ_8")) {
                    return;
                }
                // Depth titles come from admt1_frequency, the record's depth list or the device
                // frequencies, in that order of precedence, each rounded to one decimal.
                if (isADMT1BLUDevice ||
                        MeasureViewModel.this.obj.getMeasureType() == 1 ||
                        MeasureViewModel.this.obj.getMeasureType() == 2) {
                    for (int i = 0; i < admt1_frequency.size(); i++) {
                        Float aFloat = admt1_frequency.get(i);
                        title.add(Math.round(getDeepin(aFloat) * 10) / 10.0);
                    }
                    return;
                }
                if (isNew) {
                    RealmList<DepthFloat> depth = obj.getDepth();
                    for (int i = 0; i < depth.size(); i++) {
                        title.add(Math.round(getDeepin(depth.get(i).getValue()) * 10) / 10.0);
                    }
                    return;
                }
                RealmList<Frequency> frequencies = device.getFrequencies();
                for (int i = 1; i <= frequencies.size(); i++) {
                    Frequency fre = frequencies.get(i - 1);
                    title.add(Math.round(getDeepin(fre.getValue()) * 10) / 10.0);
                }
            }
        });
        final List<Point> values = new ArrayList<>();
        if (obj.getName().startsWith("AMC_6") ||
                obj.getName().startsWith("AMC_7") ||
                obj.getName().startsWith("ACZ_8")) {
            // the first line of the raw data is a header
            String[] lines = obj.getData().split("\r\n");
            for (int c = 0; c < lines.length; c++) {
                if (c > 0) {
                    String line = lines[c];
                    String[] lineDatas = line.split("\t");
                    float num = 0;
                    // For the six-column format the chosen position picks field 2 to 5 as the
                    // value; other raw formats use field 2.
                    if (deviceModel.startsWith("AMC_7")) {
                        switch (position) {
                            case 1:
                                num = Float.parseFloat(lineDatas[2]);
                                break;
                            case 2:
                                num = Float.parseFloat(lineDatas[3]);
                                break;
                            case 3:
                                num = Float.parseFloat(lineDatas[4]);
                                break;
                            case 4:
                                num = Float.parseFloat(lineDatas[5]);
                                break;
                        }
                    } else {
                        num = Float.parseFloat(lineDatas[2]);
                    }
                    sb.append(String.format("%d", Integer.parseInt(lineDatas[0])) + "\t");
                    sb.append(String.format("%d", Integer.parseInt(lineDatas[1])) + "\t");
                    sb.append(String.format(Locale.US, "%f", num) + "\t");
                    sb.append(obj.getLibName());
                    sb.append("\n");
                    Point p = new Point();
                    p.setDepth(Integer.parseInt(lineDatas[1]));
                    p.setValue(num);
                    p.setPoint(Integer.parseInt(lineDatas[0]));
                    values.add(p);
                }
            }
        } else {
            for (Cell cell : _cells) {
                // Model prefixes starting with "AMC_" use the row as point and the column as
                // depth, and skip row 0.
                if(deviceModel!=null&&deviceModel.startsWith("AMC_")){
                    if(cell.getY()==0)
                        continue;
                    float value_ = 0;
                    if (this.deviceModel.startsWith("AMC_6") || this.deviceModel.startsWith("ACZ_8")) {
                        value_ = cell.getValue();
                    } else if (this.deviceModel.startsWith("AMC_7")) {
                        switch (position) {
                            case 1:
                            case 2:
                                // Positions 1 and 2 keep rows 1 and 2, positions 3 and 4 keep rows
                                // 1 and 3; other rows of 2 or more are skipped.
                                if (cell.getY() == 2) {
                                    value_ = cell.getValue();
                                } else {
                                    if (cell.getY() >= 2) {
                                        continue;
                                    }
                                    value_ = cell.getValue();
                                }
                                break;
                            case 3:
                            case 4:
                                if (cell.getY() == 3) {
                                    value_ = cell.getValue();
                                } else {
                                    if (cell.getY() >= 2) {
                                        continue;
                                    }
                                    value_ = cell.getValue();
                                }
                                break;
                            case 5:
                            case 6:
                                if (cell.getY() == 4) {
                                    value_ = cell.getValue();
                                } else {
                                    if (cell.getY() >= 2) {
                                        continue;
                                    }
                                    value_ = cell.getValue();
                                }
                                break;
                            case 7:
                            case 8:
                                if (cell.getY() == 5) {
                                    value_ = cell.getValue();
                                } else {
                                    if (cell.getY() >= 2) {
                                        continue;
                                    }
                                    value_ = cell.getValue();
                                }
                                break;
                        }
                    }

                    sb.append(cell.getY() + "\t");
                    sb.append(cell.getX() + "\t");
                    sb.append(value_ + "\t");
                    sb.append(this.obj.getLibName());
                    sb.append("\n");
                    Point p = new Point();
                    p.setDepth(cell.getX());
                    p.setValue(value_);
                    p.setPoint(cell.getY());
                    values.add(p);
                    continue;
                }
                // Other records: point is row times offset and depth the rounded title of the
                // column; e.g. row 3 with offset 5 gives point 15.
                sb.append(cell.getY() * obj.getOffset_point() + "\t");
                sb.append(title.get(cell.getX() - 1) + "\t");
                sb.append(cell.getValue() + "\t");
                sb.append(obj.getLibName());
                sb.append("\n");
                Point p = new Point();
                // The chart point keeps only the integer part of the depth.
                p.setDepth(title.get(cell.getX() - 1).intValue());
                p.setValue(cell.getValue());
                p.setPoint(cell.getY() * obj.getOffset_point());
                values.add(p);
            }
        }

        final DrawDialog1 dialolg = new DrawDialog1();
        Bundle b = new Bundle();
        b.putString("fileId", "aaaaaaaa");
        b.putString("mid", MeasureViewModel.this.id);
        Log.w(TAG, "onDraw: id " + MeasureViewModel.this.id);
        Log.w(TAG, "onDraw: MeasureViewModel.this.id" + MeasureViewModel.this.id);

        dialolg.setArguments(b);
        dialolg.setCancelable(true);
        dialolg.show(mContext.getSupportFragmentManager(), "DrawDialog");
        dialolg.setOnDialogListener(new DrawDialog1.OnDialogListener() {
            @Override
            public void dialogClose(String path) {
                // Line charts receive the points as JSON, with NaN and infinities kept by
                // serializeSpecialFloatingPointValues.
                if (path.equals("drawDialogLine1")) {
                    Intent intent = new Intent(mContext, LineChart2Activity.class);
                    GsonBuilder builder = new GsonBuilder();
                    builder.serializeSpecialFloatingPointValues();
                    Gson gson = builder.create();
                    String cells = gson.toJson(values);
                    intent.putExtra("cells", cells);
                    intent.putExtra("measure_id", id);
                    intent.putExtra("valueName", valueName);

                    intent.putExtra("x_offset", obj.getOffset_point());
                    MeasureViewModel.this.startActivity(intent);
                } else if (path.equals("drawDialogLine2")) {
                    Intent intent = new Intent(mContext, LineChartActivity.class);
                    GsonBuilder builder = new GsonBuilder();
                    builder.serializeSpecialFloatingPointValues();
                    Gson gson = builder.create();
                    String cells = gson.toJson(values);
                    intent.putExtra("cells", cells);
                    intent.putExtra("measure_id", id);
                    intent.putExtra("valueName", valueName);

                    intent.putExtra("x_offset", obj.getOffset_point());
                    MeasureViewModel.this.startActivity(intent);
                } else if (path.equals("drawDialogClassic")) {
                    // The classic contour view stores "<name>[-<valueName>]-<contour_map text>" as
                    // the image name before drawing.
                    MeasureObject tmp = mRealm.where(MeasureObject.class).equalTo("id", id).findFirst();
                    String tmpname = tmp.getName();
                    if (!valueName.equals("")) {
                        tmpname += "-" + valueName;
                    }
                    tmpname += "-" + mContext.getString(R.string.contour_map);
                    SessionStore.setOtherAppLastImgName(mContext, tmpname);
                    drawImage1(sb, "old");
                } else if (path.equals("drawDialogNew")) {
                    drawImage1(sb, "new");
                } else if (path.equals("drawDialogAi")) {
                    drawImage1(sb, "ai");
                }else if (path.equals("draw3d")) {
                    drawImage1(sb, "3d");
                }else if (path.equals("draw3dSlices")) {
                    drawImage1(sb, "3dSlices");
                }
                dialolg.dismiss();
            }

        });
    }//当前ai数据现在是否需要上传（每次都要判断是否上传最新值）


    /**
     * Writes the raw xyz text, processes it with the configured service, and opens the chosen view
     * on the result. Everything needs mounted external storage; processing writes the output both
     * over the xyz file and into a file named after the record id, which the views read.
     */
    private void drawImage1(StringBuilder str,String type) {
        String sdState = Environment.getExternalStorageState();
        if (sdState.equals(Environment.MEDIA_MOUNTED)) {


        MeasureObject info = mRealm.where(MeasureObject.class).equalTo("id", id).findFirst();

        MeasureOfDeviceLibObject lib = mRealm.where(MeasureOfDeviceLibObject.class).equalTo("id", info.getDeviceLibId()).findFirst();
        // The local deviceName, from the record's library, names the folder; the field of the same
        // name is used later by the "ai" branch.
        String deviceName = lib.getDeviceName();

        Log.d(TAG, "info.getDeviceId() :" + info.getDeviceId());
        Log.d(TAG, "deviceName :" + deviceName);



        File fileD;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                // Android 10 (API level 29) 及更高版本使用 getExternalFilesDir()
                fileD = new File(mContext.getExternalFilesDir("").getAbsolutePath(), "/aidu_export/" + createDate + "/" + deviceName + "/");
            } else {
                // Android 9 (API level 28) 及更低版本使用 Environment.getExternalStorageDirectory()
                fileD = new File(Environment.getExternalStorageDirectory(), "/aidu_export/" + createDate + "/" + deviceName + "/");
            }
        if (!fileD.exists()) {
            try {
                fileD.mkdirs();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        //正常
        String nameTmp = info.getName().replace("/", "").replace("-", "");
        // The record name without "/" and "-" plus "_xyz.dat".
        File xyzFile = new File(fileD, nameTmp+"_xyz.dat");
        Log.d(TAG, "drawImage1: xyzFile getPath" + xyzFile.getPath());
        FileOutputStream os = null;
        //原始 xyz 数据
        Log.d(TAG, "drawImage1: aaaaaaaaaaa str "+str.toString());
        //删除重存覆盖
        if (xyzFile.exists()) {

            // Before a previous file is deleted, its first four lines (tabs removed) and length
            // are kept for the upload check.
            oldDelData = "";
            oldDelDataSize = xyzFile.length();
            try (BufferedReader br = new BufferedReader(new FileReader(xyzFile))) {
                String lineStr;int i = 0;
                while ((lineStr = br.readLine()) != null && i++ < 4) {
                    try {
                        oldDelData += lineStr.replaceAll("\\t", "");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

            } catch (IOException e) {
                e.printStackTrace();
            }

            deleteFile(xyzFile);
        } else {

            try {
                xyzFile.createNewFile();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        try {
            os = new FileOutputStream(xyzFile);
            // The raw text is written in UTF-8, unlike the GBK export files.
            byte[] bs = str.toString().getBytes("UTF-8");
            os.write(bs);
            os.close();
        } catch (Exception e) {
            e.printStackTrace();
        }


        File file = null;
        String dataNow = "";
        //xyz新数据
        try {
            ConfigEntity configEntity = new ConfigEntity();
            try {  //生成缓存文件(.dat)

                String config = SharedPrefsUtils.getInstance().getConfigNew();
                // Starts from a default config so a missing or unreadable preference still builds
                // one.
                configEntity = new ConfigEntity();//防止读取缓存失败
                if (!config.isEmpty()) {
                    Log.d(TAG, "drawImage1: configNew " + config);

                        configEntity = gson.fromJson(config, ConfigEntity.class);

                }
                // The builder takes every correction setting from the stored config; only the
                // non-old service uses it.
                AdmtCfg config1 = AdmtCfgBuilder.init()
                        .xArrange(configEntity.getX数据整理())
                        .yArrange(configEntity.getY数据整理())
                        .zArrange(configEntity.getZ数据整理())
                        .xAmp(configEntity.getX修正幅值())
                        .yAmp(configEntity.getY修正幅值())
                        .zAmp(configEntity.getZ修正幅值())
                        .xThr(configEntity.getX修正阈值())
                        .yThr(configEntity.getY修正阈值())
                        .zThr(configEntity.getZ修正阈值())
                        .xSmo(configEntity.getX平滑系数().intValue())
                        .ySmo(configEntity.getY平滑系数().intValue())
                        .zSmo(configEntity.getZ平滑系数().intValue())
                        .tranModel(configEntity.get反演模型())
                        .modelCoe(configEntity.get模型系数())
                        .build();

                    // Config type 2 runs the old service with no config. Every other type runs the
                    // new service with the config built above. Both then overwrite xyzFile with the
                    // processed result and keep a copy named after the obj id.
                    if (configEntity.getConfigType() == 2) {
                        AdmtOldService admtOldService = new AdmtOldService();
                        // The old service reads the raw file and returns processed content without
                        // a config.
                        AdxyzVoWrap ok = admtOldService.handleData(admtOldService.readFile(xyzFile), null);
                        admtOldService.writeFile(xyzFile, ok);
                        //
                        saveXZY(nameTmp+"_xyz",ok.getStrContent());
                        //
                        dataNow = ok.getStrContent();

                        // The fixed app-data path is fed the same processed data as xyzFile. The
                        // file is deleted and recreated first, so the write always starts from an
                        // empty file.
                        File fileTmp = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/Android/data/com.lantevik.app.measurecontrol/files/Data");
                        if (!fileTmp.exists())
                            try {
                                fileTmp.mkdirs();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        file = new File(fileTmp, obj.getId() + ".dat");
                        if (file.exists()) {
                            deleteFile(file);
                        }
                        if (!file.exists()) {
                            try {
                                file.createNewFile();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        // The id-named copy is what the drawing views receive.
                        admtOldService.writeFile(file, ok);



                    } else {
                        // The new service processes the raw file with the config built above.
                        AdmtService admtService = new AdmtService();
                        AdxyzVoWrap ok = admtService.handleData(admtService.readFile(xyzFile), config1);
                        admtService.writeFile(xyzFile, ok);
                        //
                        saveXZY(nameTmp+"_xyz",ok.getStrContent());
                        //
                        dataNow = ok.getStrContent();

                        File fileTmp = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/Android/data/com.lantevik.app.measurecontrol/files/Data");
                        if (!fileTmp.exists())
                            try {
                                fileTmp.mkdirs();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        file = new File(fileTmp, obj.getId() + ".dat");
                        if (file.exists()) {
                            deleteFile(file);
                        }
                        if (!file.exists()) {
                            try {
                                file.createNewFile();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        admtService.writeFile(file, ok);
                    }

            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


        //绘图
        if (file == null) {
            Log.d(LOG_TAG, "file is null!");
            return;
        }
        if (file != null && file.exists()) {
            switch (type) {
                case "old":
                    Log.w(LOG_TAG, "aaaaaaaaaa " + file.getAbsolutePath());

                    Intent intentModel = new Intent(mContext, SurfActivity.class);
                    intentModel.setAction(Intent.ACTION_VIEW);
                    intentModel.setDataAndType(Uri.fromFile(file), "*/dat");
                    startActivity(intentModel);
                    break;
                case "new":
                    Log.w(TAG, "onClick: dataStr " + dataNow);
                    // 截取掉 project
                    int lastIndex = dataNow.indexOf("project");
                    // Everything up to and including "project" (7 characters) is cut off before
                    // parsing.
                    if (lastIndex > -1) {
                        dataNow = dataNow.substring(lastIndex + 7).trim();
                    }
                    // Each line must hold x, y and z separated by tabs; x and y go through
                    // ArrayTool.addData and z through ArrayTool.append.
                    String[] lines = dataNow.split("\\n");//每一行
                    String[] data1 = new String[0];//存放x坐标
                    String[] data2 = new String[0];//存放y坐标
                    String[] data3 = new String[0];//存放z坐标
                    for (String line : lines) {//遍历每一行
                        Log.w("line", line);
                        String[] infos = line.split("\t");
                        String info1 = infos[0];//x坐标
                        String info2 = infos[1];//y坐标
                        String info3 = infos[2];//z坐标
                        data1 = ArrayTool.addData(data1, info1);
                        data2 = ArrayTool.addData(data2, info2);
                        data3 = ArrayTool.append(data3, info3);
                    }

                    Log.w(TAG, "onClick: ~~~~~~~~~~~~~~~~" + Arrays.toString(data3));
                    String contourFileName = obj.getName().replaceAll("/", "_").replace("-", "_");

                    Intent intent = new Intent(mContext, ContourActivity.class);

                    intent.putExtra("array_x", data1);
                    intent.putExtra("array_y", data2);
                    intent.putExtra("array_z", data3);
                    intent.putExtra("filename", contourFileName);

                    startActivity(intent);
                    break;

                case "3d":
                    // The 3D view receives the processed text through a static field.
                    ThreeDActivity.datas = dataNow;
                    startActivity(new Intent(mContext, ThreeDActivity.class));
                    break;
                case "ai":
                    // Upload is needed when the first four lines or the length of the new file
                    // differ from the replaced one (and the new length is above zero); a record
                    // with no stored file id is uploaded either way, otherwise its id opens the AI
                    // view directly.
                    String fileName = obj.getName().replaceAll("/","_").replace("-","_");
                    if(this.deviceName == null) {
                        this.deviceName = obj.getDeviceId();
                    }
                    Long sizeNew = xyzFile.length();
                    //标识符
                    String fileNm = null;
                    try (BufferedReader br = new BufferedReader(new FileReader(xyzFile))) {
                        String lineStr,fileStr = "";int i = 0;
                        while ((lineStr = br.readLine()) != null && i++ < 4) {
                            try {
                                fileStr += lineStr.replaceAll("\\t", "");
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        fileNm = fileStr;
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    //
                    aiNeedUpload = ((fileNm != null && fileNm.isEmpty() == false && fileNm.equals(oldDelData) == false ) ||
                            (sizeNew != oldDelDataSize && sizeNew > 0));
                    //上传完毕之后不进行二次上传，同时获取文件属性

                    String today = sdf2.format(new Date(System.currentTimeMillis()));
                    // The upload name swaps "_xyz.dat" for the current yyyyMMddHHmm followed by
                    // "ai_xyz.dat".
                    String uploadFileName = xyzFile.getName().replace("_xyz.dat", today+"ai_xyz.dat");
                    MeasureObject measureInfo = mRealm.where(MeasureObject.class).equalTo("name", fileName).findFirst();
                    Log.d(TAG, "aiNeedUpload:" + aiNeedUpload + "," + (measureInfo != null ? measureInfo.getAiFileId() : null));
                    if(aiNeedUpload == false && measureInfo != null) {//不需要上传
                        if(measureInfo.getAiFileId() == null || measureInfo.getAiFileId().isEmpty()) {
                            //无需上传，但没有ID
                            upload(file, obj.getCreatedatetime(), fileName,uploadFileName);
                        } else {
                            Intent aiShowIntent = new Intent(mContext, AiShowActivity1.class);
                            aiShowIntent.putExtra("filename", fileName);
                            aiShowIntent.putExtra("fileId", measureInfo.getAiFileId());
                            aiShowIntent.putExtra("dbFileId", id);
                            startActivity(aiShowIntent);
                        }
                    } else {
                        upload(file, obj.getCreatedatetime(), fileName,uploadFileName);
                    }

                    break;
            }
        } else {
            toast(mContext.getString(R.string.file_not_found));
        }
    }
    else {
        toast(mContext.getString(R.string.external_storage_not_available));
    }
}

    /**
     * Uploads the processed file as multipart with the device name; on success the returned id is
     * saved on the record and the AI view opens with it, on failure a toast is shown.
     */
    private void upload(File file, Date createdatetime, String fileName, String uploadFileName) {

        Log.w(TAG, "upload: dataFile.getName() " + file.getName());
        showProgress();
        Services.get3(SyncService.class)
                .upload( deviceName,FileUtils.getMultipartBody(file, uploadFileName))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<FileUploadResultRespone>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(FileUploadResultRespone jsonObject) {

                        executeTransaction(new Realm.Transaction() {
                            @Override
                            public void execute(Realm realm) {
                                MeasureObject info = realm.where(MeasureObject.class).equalTo("id", id).findFirst();
                                info.setAiFileId(jsonObject.getData().getid());
                            }
                        });
                        Intent intent = new Intent(mContext, AiShowActivity1.class);
                        intent.putExtra("filename", fileName);
                        intent.putExtra("fileId", jsonObject.getData().getid());
                        intent.putExtra("dbFileId", id);

                        Log.w(TAG, "run: 1 "+jsonObject.getData().getid());
                        Log.w(TAG, "run: 2 "+fileName);
                        startActivity(intent);
                        hideProgress();
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        hideProgress();
                        toast(mContext.getString(R.string.nofound_error));
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    // 递归删除指定目录下的文件和文件夹的方法
    private void deleteFile(File file) {
        // 判断是否是文件夹
        if (file.isDirectory()) {
            // 获取文件夹下面的所有文件和文件夹
            File[] files = file.listFiles();
            // listFiles() can return null, which counts as an empty folder.
            int length = files != null ? files.length : 0;
            // 遍历所有文件和文件夹，递归删除
            for (int i = 0; i < length; i++) {
                // Children are removed first, because File.delete() cannot remove a folder that
                // still has entries.
                deleteFile(files[i]);
            }
            // 删除空文件夹
            file.delete();
        } else {
            // 判断是否存在文件
            if (file.exists()) {
                // 删除文件
                file.delete();
            }
        }
    }

    private void installAiduPlot() {
        if( Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            //SDK >= 24
            try {
                StorageUtils.saveResourceToInternalStorage(mContext, R.raw.aiduplot, "aiduplot" +
                        ".apk", "apk_files");
            } catch (Exception e) {
                e.printStackTrace();
                Log.d(LOG_TAG, "installApk(), saveResourceToInternalStorage(), exception" +
                        ".getMessage() = \"" + e.getMessage() + "\"");
                return;
            }
            File apkFileDir = new File(mContext.getExternalFilesDir(null), "apk_files");
            File apkFile = new File(apkFileDir, "aiduplot.apk");
            Uri apkUri = FileProvider.getUriForFile(
                    mContext,
                    String.format("%s.fileProvider",
                            IApplication.getContext()
                                    .getPackageName()),
                    apkFile);
            Intent aInstall = new Intent(Intent.ACTION_VIEW);
            aInstall.setDataAndType(apkUri, "application/vnd.android.package-archive");
            aInstall.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            aInstall.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            startActivity(aInstall);
        } else {
            //SDK < 24,安裝輔助程式
            try {
                StorageUtils.saveResourceToExternalStorage(mContext, R.raw.aiduplot, "aiduplot" +
                        ".apk", "apk_files");
            } catch (Exception e) {
                e.printStackTrace();
                Log.d("AppInstaller", "installApkExt(), exception.getMessage() = \"" +
                        e.getMessage() + "\"");
            }
            File apkFileDir = new File(mContext.getExternalFilesDir(null), "apk_files");
            File apkFile = new File(apkFileDir, "aiduplot.apk");
            if (apkFile.exists()) {
                Log.d("AppInstaller", "The file exists at the " +
                        "path \"" + apkFile.getAbsolutePath() + "\"");
            } else {
                Log.d("AppInstaller", "The file does not exist.");
            }

            Uri apkUri = Uri.fromFile(apkFile);
            Intent aInstall = new Intent(Intent.ACTION_VIEW);
            aInstall.setDataAndType(apkUri, "application/vnd.android.package-archive");
            aInstall.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

            startActivity(aInstall);
        }
    }

    public void onClickNote(View v) {
        Log.d(LOG_TAG, "onClickNote() called");
        toast(mContext.getString(R.string.note_p) + changeRemark);

    }

    public void onClickOffsetPointEdit(View v) {
        Log.d(LOG_TAG, "onClickOffsetPointEdit() called");
        showOffsetPointDialog();
    }

    /**
     * 修改测点间距，并重建Y轴标题
     */
    private void showOffsetPointDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        View view = mContext.getLayoutInflater().inflate(R.layout.x_offset_point_dialog, null, false);
        mOffsetPoint = (EditText) view.findViewById(R.id.offset_point);
        mOffsetPoint.setText("" + obj.getOffset_point());
        // 空输入时的小数点补成"0."，小数点后最多一位
        InputFilter[] filters = {new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                if (source.equals(".") && dest.toString().length() == 0) {
                    return "0.";
                }
                if (dest.toString().contains(".")) {
                    int dotIndex = dest.toString().indexOf(".");
                    if (dest.toString().substring(dotIndex).length() == 2) {
                        return "";
                    }
                }
                return null;
            }
        }};
        mOffsetPoint.setFilters(filters);
        TextView.OnEditorActionListener editorActionListener = new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
                // Returning true consumes the keyboard's Done action.
                return actionId == EditorInfo.IME_ACTION_DONE;
            }
        };
        mOffsetPoint.setOnEditorActionListener(editorActionListener);
        builder.setView(view).setTitle(R.string.measure_point_delta1)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        executeTransaction(new Realm.Transaction() {
                            @Override
                            public void execute(Realm realm) {
                                // obj becomes the managed Realm object here, not a detached copy.
                                obj = realm.where(MeasureObject.class).equalTo("id", id).findFirst();
                                // The text is parsed as a float and cut to an int, e.g. "2.5"
                                // stores 2; empty text throws NumberFormatException.
                                obj.setOffset_point((int) Float.parseFloat(mOffsetPoint.getText().toString()));
                                setObj(obj);
                                yTitleTexts.clear();
                                yTitleTexts.add(new Title(0, 0, 0f, ""));
                                int yEnd = obj.getyEnd();
                                y = yEnd;
                                for (int yStart = obj.getyStart(); yStart <= yEnd; yStart++) {
                                    yTitleTexts.add(new Title(1, yStart, obj.getOffset_point() * yStart));
                                }
                            }
                        });
                        // after the transaction: the table's title listener saves in one of its own
                        dataView.setTitle(yTitleTexts, xTitleTexts, true);
                        dialog.dismiss();
                    }
                })
                .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
        builder.show();
    }

    /**
     * 补齐单元格，并将当前行标为主题色
     */
    private List<Cell> setCurrentColor(List<Cell> datas, int lastStartIndex, int currentY) {
        // Pads the list with hidden zero cells until it holds columns times currentY cells, then
        // colours only row currentY. e.g. 5 titles and currentY 3 need 12 cells, so 10 data cells
        // get 2 pads; pad x values count up from lastStartIndex + 1, which wraps to
        // Integer.MIN_VALUE when Integer.MAX_VALUE is passed.
        List<Cell> paddedCells = new ArrayList<>();
        paddedCells.addAll(datas);
        for (int i = 0; i < (xTitleTexts.size() - 1) * currentY - datas.size(); i++) {
            paddedCells.add(new Cell(++lastStartIndex, currentY, 0f).setDisplayText(false));
        }

        // paddedCells holds the same Cell objects as datas, so these color changes also show through
        // the caller's list.
        for (Cell cell : paddedCells) {
            if (cell.y == currentY) {
                cell.setColor(ContextCompat.getColor(mContext, R.color.colorPrimary));
            } else {
                cell.setColor(Color.TRANSPARENT);
            }
        }
        return paddedCells;
    }

    /**
     * 计算深度
     */
    private double getDeepin(float depth) {
        // Computes -352.45 * sqrt(mResistivity / depth); with resistivity 100 and depth 25 that is
        // -352.45 * 2 = -704.9. A depth of 0 gives negative infinity.
        return (-352.45f) * Math.sqrt(mResistivity / depth);
    }

    public MeasureTable.Options getOptions() {
        return new MeasureTable.Options(true)
                .setBorderSize(20).setBorderColor(Color.BLACK)
                .setBackground(Color.RED);
    }

    /**
     * 以当前测量对象为模板保存一条新记录
     */
    private void saveXZY(final String freeID, final String detail) {
        // Saves the processed text as a separate record with id "<record id>_<library id>",
        // copying the library, device and measure type; copyToRealmOrUpdate replaces the earlier
        // one with that id.
        executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                MeasureObject obj1 = new MeasureObject(freeID, obj.getMn_space(), obj.getOffset_point(), "", MeasureObject.FileState.NEED_UPLOAD);
                obj1.setDeviceLibId(obj.getDeviceLibId());
                obj1.setId(obj.getId() + "_" + obj.getLibId());
                obj1.setLibId(obj.getLibId());
                obj1.setDeviceId(obj.getDeviceId());
                obj1.setMeasureType(obj.getMeasureType());
                obj1.setyStart(0);
                obj1.setyEnd(0);
                obj1.setData(detail);
                realm.copyToRealmOrUpdate(obj1);

            }
        });
    }

    /**
     * Reads each TcpServer client's stored energy, shows the first value, and lists every device
     * below 20; the parameter dialog follows after the warning's OK or at once when no device is
     * low, while cancelling the warning shows nothing more.
     */
    private void checkElectricity() {
        for (TcpClient tcpClient : TcpServer.tcpClientList) {
            Map temp = new HashMap();
            temp.put("fixedID", tcpClient.fixedID);
            temp.put("elec", tcpClient.energy + "");
            electricityList.add(temp);
            dianjiWifiAdapter.notifyDataSetChanged();
            citantouWifiAdapter.notifyDataSetChanged();
        }

        if (electricityList.size() > 0) {
            Map minElec = electricityList.get(0);
            if (isShowEnergyB()) {
                //存电量
                SharedPrefsUtils.getInstance().setEnergy(minElec.get("elec").toString());
                setEnergy(minElec.get("elec").toString());
            } else {
                setEnergy("0");
            }


            //若任何一个设备的电量小于20时，显示电量对话框
            String powerLess = "";
            for (int i = 0; i < electricityList.size(); i++) {
                Map temp = electricityList.get(i);
                if (Integer.valueOf(temp.get("elec").toString()) < 20) {
                    powerLess += temp.get("fixedID").toString() + ": " + temp.get("elec").toString() + "% \n";
                }
            }
            if (powerLess.length() > 0) {
                WarnDialog warnDialog = WarnDialog.getInstance(mContext.getResources().getString(R.string.low_power1), powerLess, false);
                warnDialog.setListener(new WarnDialog.Listener() {
                    @Override
                    public void warnDialogClickOK() {
                        setMeasureParameters();
                    }

                    @Override
                    public void warnDialogClickCancel() {
                    }

                    @Override
                    public void tipDialogDismiss() {
                    }
                });
                warnDialog.show(mContext.getSupportFragmentManager(), "low_power2_dialog");
            } else {
                setMeasureParameters();
            }
        }
    }

    /**
     * 获取设备名字，先查本地数据库，再按次数限制查询网络
     */
    public void setDeviceName(String deviceName) {

        // Removes a fixed model prefix and turns "_" into "-" for the title, prefers a name stored
        // for that model in the local device table, and sets the title on the UI thread. The
        // network lookup runs at most twice per process, counted by
        // MainViewModel.hasRefreshDeviceNameTimes.
        newDeviceName = deviceName.replace("AIDU_", "").replace("_", "-");
        Log.d("test", "rawDeviceName:" + deviceName);
        Log.d("test", "newDeviceName:" + newDeviceName);
        List<SingleDeviceInfo> list = SingleDeviceDbUtil.getByModel(mContext, deviceName.replace("AIDU_", ""));
        if (list != null && !list.isEmpty()) {
            newDeviceName = list.get(0).getDeviceName();
        }
        Log.d("test", "list:" + list);
        if (!TextUtils.isEmpty(newDeviceName)) {
            mContext.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mContext.setTitle(newDeviceName);
                }
            });
        }


        if (MainViewModel.hasRefreshDeviceNameTimes < 2) {
            MainViewModel.hasRefreshDeviceNameTimes++;
            getDeviceNameByNet(newDeviceName, false);
        }

    }

    /**
     * Either coarse or fine location permission is enough.
     */
    public boolean hasLocalPermission() {
        if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            //有定位权限
            return true;
        } else {
            return false;
        }
    }

    /**
     * Turns "-" back into "_" and removes the model prefix before asking the device service; a
     * found name is stored locally and becomes the title. Errors only show a message when
     * needShowWait is set.
     */
    private void getDeviceNameByNet(String deviceName, final boolean needShowWait) {
        Log.d("test", "getDeviceNameByNet:" + deviceName);
        if (deviceName == null || deviceName.isEmpty()) {
            toast(mContext.getString(R.string.btn_device_not_connect));
            return;
        }
        if (needShowWait)
            showProgress();
        try {
            deviceName = deviceName.replace("-", "_").replace("AIDU_", "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        ReqDevice reqDevice = new ReqDevice(deviceName);

        Services.get3(DeviceService.class)
                .getDeviceInfoByModel(reqDevice)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<SingleDeviceInfoResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(SingleDeviceInfoResponse response) {
                        if (response.getCode() == 0 && response.getData() != null && response.getData().getDeviceName() != null) {
                            refreshDeviceName = response.getData().getDeviceName();
                            //存入数据库
                            SingleDeviceDbUtil.insertOne(mContext, response.getData());
                            if (needShowWait)
                                hideProgress();
                            Log.d("test", "setDeviceName getDeviceNameByNet:" + refreshDeviceName);
                            mContext.setTitle(refreshDeviceName);
                        } else {
                            if (needShowWait) {
                                hideProgress();
                                toast(R.string.nofound_error);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        if (needShowWait) {
                            hideProgress();
                            toast(R.string.nofound_error);
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 是否使用设备上报的电量
     */
    private boolean isShowEnergyB() {
        // Device-reported battery is used unless the stored measure type is "1" on Android 8.0 or
        // later.
        return !("1".equals(SharedPrefsUtils.getInstance().getMeasureType()) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O);
    }
    /**
     * Reacts to Bluetooth link and adapter events for measure type 0: losing the link to this
     * device after it answered closes the progress views and offers a reconnect; turning the
     * adapter on reconnects; turning it off stops the timers and shows the disconnected state.
     */
    public final class BluetoothStateReceiver extends BroadcastReceiver {
        private final MeasureViewModel model;

        public BluetoothStateReceiver(MeasureViewModel model) {

            this.model = model;
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            BluetoothDevice device = null;
            switch (intent.getAction()) {
                case BluetoothDevice.ACTION_ACL_CONNECTED:
                    device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                    LogUtils.i(LOG_TAG, "ACTION_ACL_CONNECTED(%s)", device.getAddress());


                    break;
                case BluetoothDevice.ACTION_ACL_DISCONNECTED:
                    device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                    // Only the disconnection of this screen's device, after it answered, is
                    // handled.
                    if (device.getAddress().equals(model.deviceAddress) && model.inited) {
                        model.hideAllProgress();
                        if (downloadDialog != null) {
                            downloadDialog.dismiss();
                        }
                        stopTimer30();
                        stopTimer60();

                        model.showDisConnectDialog();
                    }
                    LogUtils.i(LOG_TAG, "ACTION_ACL_DISCONNECTED(%s)", device.getAddress());
                    break;

                case BluetoothAdapter.ACTION_STATE_CHANGED:
                    int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, 0);
                    switch (state) {
                        case BluetoothAdapter.STATE_TURNING_ON:
                            LogUtils.i(LOG_TAG, "TURNING_ON");

                            break;
                        case BluetoothAdapter.STATE_ON:
                            LogUtils.i(LOG_TAG, "STATE_ON");
                            // Turning Bluetooth on clears the send gate and any disconnect dialog,
                            // reconnects, and marks the reconnection for the progress text.
                            setConnentState(mContext.getResources().getString(R.string.connected));
                            timeout = null;
                            if (connectionDisconnectedDialog != null) {
                                connectionDisconnectedDialog.dismiss();
                            }
                            createResponseListener();
                            isConnect = true;
                            break;
                        case BluetoothAdapter.STATE_OFF:
                            if (obj.getMeasureType() == 0) {
                                toast(mContext.getString(R.string.bt_break));
                            }
                            setConnentState(mContext.getResources().getString(R.string.no_connect));
                            if (downloadDialog != null) {
                                downloadDialog.dismiss();
                            }
                            hideAllProgress();
                            stopTimer30();
                            stopTimer60();
                            stopTimerSendOrder();
                            LogUtils.i("TAG", "STATE_OFF");
                            break;
                        case BluetoothAdapter.STATE_TURNING_OFF:
                            LogUtils.i(LOG_TAG, "STATE_TURNING_OFF");
                            break;
                    }
                    break;
            }

        }
    }


    /**
     * Centres the item text; returning null from getItemClickIntent gives items no click intent.
     */
    private static final class AlertViewHolder extends AbstractAdapter.BaseViewHolder {

        public final TextView text;

        public AlertViewHolder(View view, AbstractAdapter.onItemActionListener onItemActionListener) {
            super(view, onItemActionListener);
            text = (TextView) view;
            text.setGravity(Gravity.CENTER);
        }

        @Override
        protected Intent getItemClickIntent() {
            return null;
        }

    }

    /**
     * Handles seven-value protocol frames on the main thread. Bluetooth: handshake, battery, AD
     * time, supported models, then an AD time write (or the parameter dialog for a new record),
     * frequencies, and measuring is enabled. Serial: ID, model, battery, then the same steps. Each
     * handled reply calls callTimeoutResponse before the next sendToBlu1, otherwise the gate would
     * drop that request.
     */
    private class MyHandler1 extends Handler {
        private final WeakReference<AbstractActivity> mActivity;

        public MyHandler1(AbstractActivity activity) {
            mActivity = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            AbstractActivity activity = mActivity.get();
            super.handleMessage(msg);
            Log.d("test", "msg.obj:" + msg.obj);
            if (activity != null) {
                if (msg.what == 0) {
                    BaseRes1 baseRes1 = (BaseRes1) msg.obj;
                    // The frame is parsed again from its bytes, which yields the reply type
                    // checked below.
                    baseRes1 = BaseRes1.response(baseRes1.getBytes());
                    if (baseRes1 instanceof HandShakeRes1) {//握手
                        if (downloadDialog != null) downloadDialog.dismiss();
                        // A handshake reply ends the 10 s resend started by message 1 of
                        // TimeHandler.
                        stopTimerSendOrder();
                        callTimeoutResponse();
                        inited = true;
                        if (hasLocalPermission()) {
                            longitude = location.getLongitude();
                            latitude = location.getLatitude();
                        }
                        toast(R.string.progress_device_connet_success);
                        type = baseRes1.getType();
                        model = baseRes1.getModel();
                        chancel = baseRes1.getChancel();
                        sampleMethod = baseRes1.getSampleMethod();
                        admt1_idnum = baseRes1.getId();
                        // New records take the device's current selection; existing records use
                        // the selection saved on the record.
                        if (mContext.getIntent().getBooleanExtra("isNewAdd", false)) {//新添加
                            selectmodel = baseRes1.getSelectmodel();
                            selectchancel = baseRes1.getSelectchancel();
                            selectSampleMethod = sampleMethod;
                        } else {
                            executeTransaction(new Realm.Transaction() {
                                @Override
                                public void execute(Realm realm) {
                                    MeasureObject object =
                                            realm.where(MeasureObject.class).equalTo("id", id).findFirst();
                                    selectmodel = object.getSelectmodel();
                                    selectchancel = object.getSelectchancel();
                                    selectSampleMethod = object.getSelectSampleMethod();
                                }
                            });
                        }
                        LogUtils.d(LOG_TAG, String.format("HandShakeRes1   type=%s model=%s selectmodel=%s chancel=%s selectchancel=%s selectSampleMethod=%s admt1_idnum=%s",
                                type, model, selectmodel, chancel, selectchancel, selectSampleMethod, admt1_idnum));
                        sendToBlu1(new ReadElectricityReq1(type, model, selectmodel, chancel, selectchancel, selectSampleMethod, admt1_idnum), 15000);

                    } else if (baseRes1 instanceof ReadIDRes1) {//获取固定id
                        // mIDReq is set before the model request. The waiting threads started for
                        // measure type 1 then end without sending.
                        mIDReq = true;
                        // Serial-only reply: the id is stored in preferences with an empty
                        // address, and the model request follows.
                        callTimeoutResponse();
                        fixedID = ((ReadIDRes1) baseRes1).getData();
                        Log.d("test", "ReadIDRes1:" + fixedID);
                        SharedPrefsUtils.getInstance().setDeviceID(fixedID);
                        SharedPrefsUtils.getInstance().setDeviceAddress("");
                        send(new ReadModelReq1((byte) 0, (byte) 0, (byte) 0, (byte) 0, (byte) 0, (byte) 0, (byte) 0));
                    } else if (baseRes1 instanceof ReadChannelRes1) {//主板通道
                        // Uses tvChancel, chancelItems, methodItems and tvCeLiang, which exist
                        // only after setMeasureParameters has built its dialog.
                        chancel = baseRes1.getChancel();
                        selectchancel = baseRes1.getSelectchancel();
                        tvChancel.setText(selectchancel + "");
                        selectSampleMethod = baseRes1.getSampleMethod();
                        Log.d("aaaaaa", "handleMessage selectSampleMethod: " + baseRes1.getSampleMethod());
                        chancelItems.clear();
                        for (int i = 1; i <= chancel; i++) {
                            chancelItems.add(new ItemEntity(i + "", "", ""));
                        }
                        methodItems.clear();
                        String s = ByteUtils.toBinaryString(selectSampleMethod);
                        if (s.startsWith("0001")) {
                            methodItems.add(new ItemEntity(mContext.getString(R.string.dianji_tantou), "", ""));
                        } else if (s.startsWith("0010")) {
                            methodItems.add(new ItemEntity(mContext.getString(R.string.citan_tou), "", ""));
                        } else if (s.startsWith("0011")) {
                            methodItems.add(new ItemEntity(mContext.getString(R.string.citan_tou), "", ""));
                            methodItems.add(new ItemEntity(mContext.getString(R.string.dianji_tantou), "", ""));
                        }
                        if (s.endsWith("0001"))
                            tvCeLiang.setText(mContext.getString(R.string.dianji_tantou));
                        else if (s.endsWith("0010"))
                            tvCeLiang.setText(mContext.getString(R.string.citan_tou));
                        Log.d("aaaaaa", "handleMessage ReadChannelRes1: " + baseRes1.toString());
                        mContext.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                hideProgress();
                                toast(R.string.update_channel_msg);
                            }
                        });
                    } else if (baseRes1 instanceof ReadModelRes1) {//读取型号
                        // Reply to the method change of the parameter dialog: only the channel
                        // choice is updated, and the method list closes.
                        if (isSampleMethodSelect) {
                            chancel = baseRes1.getChancel();
                            selectchancel = baseRes1.getSelectchancel();
                            tvChancel.setText(selectchancel + "");
                            chancelItems.clear();
                            for (int i = 1; i <= chancel; i++) {
                                chancelItems.add(new ItemEntity(i + "", "", ""));
                            }
                            isSampleMethodSelect = false;
                            ceLiangdialog.dismiss();
                            return;
                        }
                        // Model reply: title and preferences take the model, the library gets the
                        // model as its name, and the record gets fixedID as its device id.
                        String deviceName = ((ReadModelRes1) baseRes1).getData();
                        setDeviceName(deviceName);
                        Log.d(TAG, "mContext.setTitle 2");
                        SharedPrefsUtils.getInstance().setDeviceName(deviceName);
                        SharedPrefsUtils.getInstance().setDeviceModel(deviceName);

                        Log.d("test", "getDeviceID:" + SharedPrefsUtils.getInstance().getDeviceID());
                        Log.d("test", "getDeviceModel:" + SharedPrefsUtils.getInstance().getDeviceModel());
                        Log.d("test", "getDeviceAddress:" + SharedPrefsUtils.getInstance().getDeviceAddress());
                        Log.d("test", "fixedID:" + fixedID);
                        DeviceBingUtil.bindDevice(null);
                        inited = true;
                        if (hasLocalPermission()) {
                            longitude = location.getLongitude();
                            latitude = location.getLatitude();
                        }
                        executeTransaction(new Realm.Transaction() {
                            @Override
                            public void execute(Realm realm) {
                                MeasureOfDeviceLibObject deviceLib =
                                        realm.where(MeasureOfDeviceLibObject.class).equalTo("libId", obj.getLibId())
                                                .findFirst();
                         Log.d("test","deviceLib:"+deviceLib);
                                if (deviceLib == null) {
                                    deviceLib = realm.copyToRealm(new MeasureOfDeviceLibObject());
                                }
                                deviceLib.setLibId(obj.getLibId());
                                deviceLib.setDeviceName(deviceName);
                                deviceLib.setDeviceId(null);
                                Log.d("test","res instanceof ReadModelRes1:"+(deviceLib.getDeviceId())+","+deviceName);
                                MeasureObject obj1 =
                                        realm.where(MeasureObject.class).equalTo("id", id)
                                                .findFirst();
                                obj1.setDeviceId(fixedID);
                                obj1.setDeviceLibId(deviceLib.getId());

                                setObj(realm.copyFromRealm(obj1));
                            }
                        });
                        type = baseRes1.getType();
                        model = baseRes1.getModel();
                        chancel = baseRes1.getChancel();
                        sampleMethod = baseRes1.getSampleMethod();
                        admt1_idnum = baseRes1.getId();
                        if (mContext.getIntent().getBooleanExtra("isNewAdd", false)) {//新添加
                            selectmodel = baseRes1.getSelectmodel();
                            selectchancel = baseRes1.getSelectchancel();
                            selectSampleMethod = sampleMethod;
                        } else {
                            executeTransaction(new Realm.Transaction() {
                                @Override
                                public void execute(Realm realm) {
                                    MeasureObject object =
                                            realm.where(MeasureObject.class).equalTo("id", id).findFirst();
                                    selectmodel = object.getSelectmodel();
                                    selectchancel = object.getSelectchancel();
                                    selectSampleMethod = object.getSelectSampleMethod();
                                }
                            });
                        }
                        if (obj.getMeasureType() == 1) {
                            LogUtils.d(LOG_TAG, String.format("aaaaaaaa ReadModelRes1   type=%s model=%s selectmodel=%s chancel=%s selectchancel=%s selectSampleMethod=%s admt1_idnum=%s",
                                    type, model, selectmodel, chancel, selectchancel, selectSampleMethod, admt1_idnum));
                            send(new ReadElectricityReq1(type, model, selectmodel, chancel, selectchancel, selectSampleMethod, admt1_idnum));
                            // From API 26, one second after the battery request, the AD time
                            // request is sent unless mIDReq is set; since the ID reply sets it,
                            // this only fires when the model request went out without an ID reply.
                            Date sendDate = new Date(System.currentTimeMillis());
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                new Thread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // wait one second after the last send; once the ID reply has come (mIDReq) nothing is sent
                                        while ((new Date(System.currentTimeMillis()).getTime() - sendDate.getTime() <= 1000) && !mIDReq) {
                                            Dalay(10);
                                        }
                                        if (!mIDReq) {
                                            send(new ReadConversionTimeReq1(type, model, selectmodel, chancel, selectchancel, selectSampleMethod, admt1_idnum));
                                        }
                                    }
                                }).start();
                            }
                        }
                    } else if (baseRes1 instanceof ReadElectricityRes1) {//读取电量
                        callTimeoutResponse();
                        // Device battery is shown when device reports are used: 16 to 19 gives one
                        // warning, 15 or less the other, e.g. 18 and 15 respectively.
                        if (isShowEnergyB()) {
                            Integer data = (int) ((ReadElectricityRes1) baseRes1).getData().shortValue();
                            SharedPrefsUtils.getInstance().setEnergy(String.valueOf(data));
                            setEnergy(String.valueOf(data));
                            if (data < 20 && data > 15) {
                                toast(mContext.getString(R.string.low_power1));
                            } else if (data <= 15) {
                                toast(mContext.getString(R.string.low_power2));
                            }
                        } else {
                            setEnergy("0");
                        }
                        LogUtils.i(LOG_TAG, String.format("ReadElectricityRes1   type=%s model=%s selectmodel=%s chancel=%s selectchancel=%s selectSampleMethod=%s admt1_idnum=%s",
                                type, model, selectmodel, chancel, selectchancel, selectSampleMethod, admt1_idnum));
                        if (obj != null) {

                            if (obj.getMeasureType() == 0) {
                                sendToBlu1(new ReadConversionTimeReq1(type, model, selectmodel, chancel, selectchancel, selectSampleMethod, admt1_idnum), 15000);
                            } else if (obj.getMeasureType() == 1) {
                                send(new ReadConversionTimeReq1(type, model, selectmodel, chancel, selectchancel, selectSampleMethod, admt1_idnum));
                            }

                        } else {
                            LogUtils.d(LOG_TAG, "obj is null");
                        }

                    } else if (baseRes1 instanceof ReadConversionTimeRes1) {//读取 AD 转换时间
                        callTimeoutResponse();
                        // Existing records use their saved AD time; new ones take the current,
                        // minimum and maximum from fields 0, 1 and 2 of the reply.
                        if (!mContext.getIntent().getBooleanExtra("isNewAdd", false)) {
                            executeTransaction(new Realm.Transaction() {
                                @Override
                                public void execute(Realm realm) {
                                    MeasureObject object =
                                            realm.where(MeasureObject.class).equalTo("id", id).findFirst();
                                    selectADTime = object.getSelectADTime();
                                }
                            });
                        } else {
                            selectADTime = ((ReadConversionTimeRes1) baseRes1).getData().get(0);
                            minADTime = ((ReadConversionTimeRes1) baseRes1).getData().get(1);
                            maxADTime = ((ReadConversionTimeRes1) baseRes1).getData().get(2);
                        }

                        LogUtils.d(LOG_TAG, String.format("aaaaaaaa ReadConversionTimeRes1   type=%s model=%s selectmodel=%s chancel=%s selectchancel=%s selectSampleMethod=%s admt1_idnum=%s",
                                type, model, selectmodel, chancel, selectchancel, selectSampleMethod, admt1_idnum));
                        if (obj.getMeasureType() == 0) {
                            sendToBlu1(new ReadSupportModelReq1(type, model, selectmodel, chancel, selectchancel, selectSampleMethod, admt1_idnum), 15000);
                        } else if (obj.getMeasureType() == 1) {
                            send(new ReadSupportModelReq1(type, model, selectmodel, chancel, selectchancel, selectSampleMethod, admt1_idnum));
                        }
                    } else if (baseRes1 instanceof ReadSupportModelRes1) {
                        callTimeoutResponse();
                        // Existing records write the saved AD time at once; new ones open the
                        // parameter dialog, whose dismissal sends the write.
                        modelAndDepth = (List<List<byte[]>>) ((ReadSupportModelRes1) baseRes1).getData();

                        LogUtils.d(LOG_TAG, String.format("aaaaaaaa ReadSupportModelRes1   type=%s model=%s selectmodel=%s chancel=%s selectchancel=%s selectSampleMethod=%s admt1_idnum=%s",
                                type, model, selectmodel, chancel, selectchancel, selectSampleMethod, admt1_idnum));
                        if (!mContext.getIntent().getBooleanExtra("isNewAdd", false)) {
                            if (obj.getMeasureType() == 0) {
                                sendToBlu1(new WriteConversionTimeReq1(type, model, selectmodel, chancel, selectchancel, selectSampleMethod, admt1_idnum, ByteUtils.intToByte(selectADTime)), 15000);
                            } else if (obj.getMeasureType() == 1) {
                                send(new WriteConversionTimeReq1(type, model, selectmodel, chancel, selectchancel, selectSampleMethod, admt1_idnum, ByteUtils.intToByte(selectADTime)));
                            }
                        } else {
                            setMeasureParameters();
                        }

                    } else if (baseRes1 instanceof WriteConversionTimeRes1) {
                        LogUtils.d(LOG_TAG, String.format("aaaaaaaa WriteConversionTimeRes1   type=%s model=%s selectmodel=%s chancel=%s selectchancel=%s selectSampleMethod=%s admt1_idnum=%s",
                                type, model, selectmodel, chancel, selectchancel, selectSampleMethod, admt1_idnum));
                        callTimeoutResponse();
                        Byte data = ((WriteConversionTimeRes1) baseRes1).getData();
                        // 1 means accepted and frequencies are read next; 0 closes the screen; any
                        // other value does nothing.
                        if (data == 1) {
                            if (obj.getMeasureType() == 0) {
                                sendToBlu1(new ReadFrequencyReq1(type, model, selectmodel, chancel, selectchancel, selectSampleMethod, admt1_idnum), 15000);
                            } else if (obj.getMeasureType() == 1) {
                                send(new ReadFrequencyReq1(type, model, selectmodel, chancel, selectchancel, selectSampleMethod, admt1_idnum));
                            }

                        } else if (data == 0) {
                            toast(mContext.getString(R.string.set_ad_time_fail));
                            mContext.finish();
                        }
                    } else if (baseRes1 instanceof ReadFrequencyRes1) {//读取频率
                        LogUtils.d(LOG_TAG, String.format("aaaaaaaaa ReadFrequencyRes1   type=%s model=%s selectmodel=%s chancel=%s selectchancel=%s selectSampleMethod=%s admt1_idnum=%s",
                                type, model, selectmodel, chancel, selectchancel, selectSampleMethod, admt1_idnum));
                        callTimeoutResponse();
                        // Frequencies become column titles with rounded depths, and measuring is
                        // enabled.
                        admt1_frequency = (List<Float>) ((ReadFrequencyRes1) baseRes1).getData();
                        xTitleTexts.clear();
                        xTitleTexts.add(new Title(0, 0, 0, ""));
                        for (int i = 1; i <= admt1_frequency.size(); i++) {
                            Float f = admt1_frequency.get(i - 1);
                            xTitleTexts.add(new Title(i, 0, f, Math.round(getDeepin(f) * 10) / 10.0 + ""));
                        }
                        hideAllProgress();
                        setEnableMeasure(true);
                    } else if (baseRes1 instanceof ReadChancelStateRes1) {//读取通道工作状态
                        callTimeoutResponse();
                        byte[] values = ((ReadChancelStateRes1) baseRes1).getData();
                        if (obj.getMeasureType() == 0) {
                            // Bluetooth handles single-channel devices only: state 0 starts the
                            // data request with a 20-minute progress but a 15 s gate timeout,
                            // other states show a fault dialog.
                            if (chancel == 1 && values.length == 1) {
                                hideAllProgress();
                                if (values[0] == 0) {
                                    showProgress(mContext.getString(R.string.progress_measuring), (long) 1000 * 60 * 20);
                                    sendToBlu1(new ReadDataReq1(type, model, selectmodel, chancel, selectchancel, selectSampleMethod, admt1_idnum), 15000);
                                    setEnableMeasure(false);
                                } else {
                                    String content = "";
                                    if (values[0] == 1) {
                                        content = mContext.getString(R.string.dianji_error2);
                                    } else if (values[0] == 2) {
                                        content = mContext.getString(R.string.citantou_error);
                                    }
                                    showDeviceErrorDialog(content);
                                }
                            } else {
                                toast(mContext.getResources().getString(R.string.it_is_not_a_single_channel_device));
                            }
                        } else if (obj.getMeasureType() == 1) {
                            // Serial: the channel number comes from the reply's id byte; channels
                            // above the selection or multi-byte states are ignored, faults are
                            // collected, and the last selected channel decides between measuring
                            // and the fault dialog.
                            int channelNum = ByteUtils.byteToInt(ByteBuffer.wrap(new byte[]{((ReadChancelStateRes1) baseRes1).getId(), 0, 0, 0}));
                            if (channelNum > selectchancel || values.length != 1)
                                return;
                            if (values[0] == 1) {
                                channelStateDataDJ.add(channelNum + "");
                            } else if (values[0] == 2) {
                                channelStateDataCTT.add(channelNum + "");
                            }
                            if (channelNum == selectchancel) {
                                hideAllProgress();
                                if (channelStateDataDJ.size() <= 0 && channelStateDataCTT.size() <= 0) {
                                    showProgress(mContext.getString(R.string.progress_measuring), (long) 1000 * 60 * 20);
                                    send(new ReadDataReq1(type, model, selectmodel, chancel, selectchancel, selectSampleMethod, admt1_idnum));
                                    setEnableMeasure(false);
                                } else {
                                    String content = "";
                                    if (channelStateDataDJ.size() > 0) {
                                        content = mContext.getResources().getString(R.string.order);
                                        for (int i = 0; i < channelStateDataDJ.size(); i++) {
                                            // Channels are joined with "、", e.g. faults on 1 and 3
                                            // give the order text, "1、3" and the fault text.
                                            content = content + String.format(i == 0 ? "%s" : "、%s", channelStateDataDJ.get(i));
                                        }
                                        content += mContext.getResources().getString(R.string.tip_channel_disconnect);
                                    }
                                    if (channelStateDataCTT.size() > 0) {
                                        content += mContext.getResources().getString(R.string.order);
                                        for (int i = 0; i < channelStateDataCTT.size(); i++) {
                                            content = content + String.format(i == 0 ? "%s" : "、%s", channelStateDataCTT.get(i));
                                        }
                                        content += mContext.getResources().getString(R.string.tip_channel_error);
                                    }
                                    showDeviceErrorDialog(content);
                                }
                            }
                        }
                    } else if (baseRes1 instanceof ReadDataScheduleRes1) {//读取下载进度
                        // Progress reply: answers the pending request, shows the download dialog
                        // and sets the percentage; restarting the 30 s and 60 s timers on each
                        // report means their messages only appear after that much silence.
                        callTimeoutResponse();
                        if (downloadDialog == null) {
                            hideAllProgress();
                            showDownloadDialog();
                        }
                        if (informTv != null)
                            informTv.setVisibility(View.GONE);
                        stopTimer30();
                        stopTimer60();
                        if (!downloadDialog.isShowing()) {
                            hideAllProgress();
                            downloadDialog.show();
                        }
                        int data = ((ReadDataScheduleRes1) baseRes1).getData();
                        mProgress.setProgress(data);
                        buttonCancel.setText(data + "%");
                        startTimer30();
                        startTimer60();

                    } else if (baseRes1 instanceof ReadDataRes1) {//读取测量数据
                        // The channel number from the id byte tells onReceiveData which part of a
                        // multi-channel measurement this is.
                        callTimeoutResponse();
                        int channelNum = ByteUtils.byteToInt(ByteBuffer.wrap(new byte[]{((ReadDataRes1) baseRes1).getId(), 0, 0, 0}));
                        onReceiveData((List<Float>) ((ReadDataRes1) baseRes1).getData(), channelNum);
                    }
                }
            }
        }
    }

    /**
     * Handles two-value protocol frames on the main thread: handshake, then sample methods (which
     * enable measuring), then battery; progress, completion status and data replies drive a
     * running measurement.
     */
    private class MyHandler extends Handler {

        private final WeakReference<AbstractActivity> mActivity;

        public MyHandler(AbstractActivity activity) {
            mActivity = new WeakReference<AbstractActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            final AbstractActivity activity = mActivity.get();
            super.handleMessage(msg);

            if (activity != null) {
                switch (msg.what) {
                    case 0:


                        // The frame is parsed again from its bytes, which yields the reply type
                        // checked below.
                        BaseRes res = BaseRes.response(((BaseRes) msg.obj).getBytes());

                        if (res instanceof ReadTimeRes) {
                            // 校验时间的返回值
                            callTimeoutResponse();

                        } else if (res instanceof ReadDataScheduleRes) {
                            // 进度值 采样过程中会不断的回传数据

                            if (downloadDialog == null) {
                                // The download dialog is created on the first progress report; the
                                // 30 s and 60 s timers restart on each report.
                                hideAllProgress();
                                showDownloadDialog();
                            }
                            if (informTv != null) {
                                informTv.setVisibility(View.GONE);
                            }
                            stopTimer30();
                            stopTimer60();
                            if (!downloadDialog.isShowing()) {
                                hideAllProgress();
                                downloadDialog.show();
                            }
                            int progress = ((ReadDataScheduleRes) res).getData();
                            mProgress.setProgress(progress);
                            buttonCancel.setText(progress + "%");
                            startTimer30();
                            startTimer60();

                        } else if (res instanceof HandShakeRes) {

                            if (downloadDialog != null) {
                                downloadDialog.dismiss();
                            }

                            // A handshake reply ends the 10 s resend started by message 1 of
                            // TimeHandler.
                            stopTimerSendOrder();
                            callTimeoutResponse(); // 更新返回状态; 异常不能少...

                            byte data = res.getModel();
                            oldMode=res.getModel();
                            if (data < 0x80) {
                                LogUtils.d(LOG_TAG, "电极探头:%d", (int) data);
                            } else {
                                LogUtils.d(LOG_TAG, "瓷探头:%d", (int) data);
                            }
                            inited = true;
                            if (hasLocalPermission()) {
                                longitude = location.getLongitude();
                                latitude = location.getLatitude();
                            }
                            toast(R.string.progress_device_connet_success);
                            showProgress(mContext.getString(R.string.read_sample_method));
                            // Sent after callTimeoutResponse reopened the gate, so it is not
                            // dropped.
                            sendToBlu(new ReadSampleMethodReq((byte) 0, (byte) 0), 1000 * 15);

                        } else if (res instanceof ReadSampleMethodRes) {
                            callTimeoutResponse(); // 更新返回状态;
                            List<Byte> data = ((ReadSampleMethodRes) res).getData();
                            methods = new ArrayList<>(data);
                            setEnableMeasure(true);
                            hideAllProgress();

                            sendToBlu(new ReadElectricityReq((byte) 0, (byte) 0), 1000 * 15);

                        } else if (res instanceof ReadElectricityRes) {
                            callTimeoutResponse(); // 更新返回状态;
                            if (isShowEnergyB()) {
                                SharedPrefsUtils.getInstance().setEnergy(String.valueOf(((ReadElectricityRes) res).getData()));
                                setEnergy(String.valueOf(((ReadElectricityRes) res).getData()));
                            } else {
                                setEnergy("0");
                            }
                        } else if (res instanceof ReadDataCompleteRes) {
                            Short status = ((ReadDataCompleteRes) res).getData();
                            // 失败
                            if (status != 0) {
                                // A failed completion closes the download dialog and timers and
                                // offers a forced measurement with a 20-minute timeout.
                                callTimeoutResponse(); // 更新返回状态; 异常不能少...
                                if (downloadDialog != null) {
                                    downloadDialog.dismiss();
                                }
                                stopTimer30();
                                stopTimer60();
                                hideAllProgress();
                                WarnDialog dlg = WarnDialog.getInstance(mContext.getString(R.string.measure_failed), mContext.getString(R.string.mn_big),
                                        mContext.getString(R.string.force_measure), mContext.getString(R.string.confirm), true);
                                dlg.setListener(new WarnDialog.Listener() {
                                    @Override
                                    public void warnDialogClickOK() {
                                        showProgress(mContext.getString(R.string.progress_measuring), 1000L * 60 * 20);
                                        sendToBlu(new ReadDataForceReq((byte) 0, (byte) 0), 1000L * 60 * 20);
                                        setEnableMeasure(false);
                                    }

                                    @Override
                                    public void warnDialogClickCancel() {
                                        setEnableMeasure(true);
                                    }

                                    @Override
                                    public void tipDialogDismiss() {
                                    }
                                });
                                dlg.show(mContext.getSupportFragmentManager(), "measure_failed_dialog");
                            }

                        } else if (res instanceof ReadDataRes) {

                            callTimeoutResponse(); // 更新返回状态;

                            // 正常的返回值
                            List<Float> data = ((ReadDataRes) res).getData();
                            // Single-channel data: channel 1 replaces any collected rows and opens
                            // the result dialog at once.
                            onReceiveData(data, 1);

                        } else if (res instanceof WriteSampleMethodRes) {

                            callTimeoutResponse(); // 更新返回状态;

                            toast(R.string.setup_sample_success);
                            hideProgress();

                        }
                        break;

                }
            }
        }
    }
}
