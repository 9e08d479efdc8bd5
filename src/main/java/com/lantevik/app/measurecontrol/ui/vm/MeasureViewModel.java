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

public class MeasureViewModel extends BaseViewModel implements FormView.OnDataChangeListener {

    private static final String LOG_TAG = MeasureViewModel.class.getSimpleName();

    private static final String TAG = MeasureViewModel.class.getSimpleName();

    private static final int REQUEST_PARAM_CONFIG = 4097;
    private static final int REQUEST_PARAM_REMARK = 4098;
    /**
     * This is the standard Serial Port Profile UUID, used to open an RFCOMM socket to a classic
     * Bluetooth serial device.
     */
    public static final UUID UUID_OTHER_DEVICE = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");
    public static String refreshDeviceName = null;

    private final String id;
    private String citantou_id;
    private final MyHandler myHandler;
    private final MyHandler1 myHandler1;
    private final TimeHandler timeHandler;
    private final float mResistivity;
    private final SimpleLocation location;
    private final FormView dataView;
    private boolean isLookData;
    public String deviceCount;

    /**
     * Polls mInputStream2 one byte at a time and passes each byte to readData in arrival order.
     * The thread ends only through interrupt().
     */
    class ReadThread2 extends Thread{
        @Override
        public void run() {
            super.run();
            while(!isInterrupted()){
                try{
                    // Checking available() first means read() never blocks here, so the
                    // isInterrupted() test runs again on every pass.
                    if(mInputStream2 !=null && mInputStream2.available() > 0)
                    {
                        // read() returns an int from 0 to 255. The cast keeps the low 8 bits, so
                        // 200 becomes the byte -56.
                        byte b  = (byte) mInputStream2.read();
                        readData(b);
                    }
                } catch(Exception e){
                    e.printStackTrace();
                }
            }
        }
    }
    private String timeOutTaskId;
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

    private BluetoothSocket bluSocket;
    private OutputStream bluttoothOutPut;

    public InputStream mInputStream2;
    public OutputStream mOutputStream2;
    public ReadThread2 mReadThread2;
    private SerialPort mSerialPort2;

    List<Cell> cells = new ArrayList<>();
    List<Cell> citantouCells = new ArrayList<>();
    List<ItemEntity> methodItems;
    public List<Integer> frequency;
    List<ItemEntity> chancelItems;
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

    volatile int y = 0;

    ArrayList<Byte> bytes = new ArrayList<>();
    int dataCount = 0;
    int currentData = 0;
    byte hi = 0;
    byte low = 0;
    boolean start = true;

    private volatile ArrayList<Title> xTitleTexts = new ArrayList<>();
    private volatile ArrayList<Title> yTitleTexts = new ArrayList<>();

    private byte admt1_idnum;
    boolean isADMT1BLUDevice;
    TextView tvChancel;

    private byte selectchancel;
    private byte selectmodel;
    private byte model;
    private byte type;
    private byte chancel;
    public byte oldMode;
    int modelSelectPosition;
    private boolean isConnect = false;
    private boolean isWorking = false;
    private byte sampleMethod;
    private byte selectSampleMethod;
    TextView tvCeLiang;
    private boolean aiNeedUpload = false;
    private TextView informTv;
    volatile long currentTime;

    QuickAdapter mAdapter1, mAdapter2, mAdapter11, mAdapter22;
    String changeRemark;

    private double longitude;
    private double latitude;

    private IApplication app;
    private String oldDelData = "";
    private long oldDelDataSize = 0;

    List<List<byte[]>> modelAndDepth = new ArrayList<>();
    private ArrayList<Byte> methods;
    private boolean mIDReq = false;

    int minADTime;
    int maxADTime;
    int selectADTime;
    EditText mOffsetPoint;

    public String fixedID;
    private String deviceId;
    private String deviceLibId;
    private String deviceModel;
    private String deviceName;
    private boolean isNew;
    boolean hadSetDeviceparam;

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

    @Bindable
    private volatile MeasureObject obj;
    @Bindable
    private volatile MeasureObject obj2;



    DisposableObserver<BaseRes> contentDeviceDisposableObserver;

    volatile Vector<TcpClient> dianjiTcpList = new Vector<>();
    volatile Vector<TcpClient> citantouTcpList = new Vector<>();
    List<Map> electricityList = new ArrayList<>();
    boolean firstGetDevice = true;
    boolean clickSureBtn = false;

    volatile boolean wifiMeasureCompleted = false;
    volatile boolean firstGetProgress = true;
    volatile Vector<List<Float>> dianjiDatas = new Vector<>();
    volatile Vector<List<Float>> citantouDatas = new Vector<>();

    volatile int hadReceiveDataDeviceCount = 0;
    volatile int hadReceiveDataDeviceCount2 = 0;
    String testTime;
    String tip = "";
    volatile boolean measureFinish = false;
    volatile boolean termination = false;
    CopyOnWriteArraySet<String> receivedSet = new CopyOnWriteArraySet<>();
    CopyOnWriteArraySet<String> appendSet = new CopyOnWriteArraySet<>();
    ConcurrentHashMap<String, List<Float>> measureFloatList = new ConcurrentHashMap<>();

    private boolean inited = false;

    Vector<String> channelStateDataDJ = new Vector<String>();
    Vector<String> channelStateDataCTT = new Vector<String>();

    /**
     * The "#.0" pattern always shows one decimal but no leading zero, so 3.14 gives "3.1" and 0.5
     * gives ".5".
     */
    DecimalFormat df = new DecimalFormat("#.0");

    private Timer timer;
    private Timer timer2;
    private Timer timer3;

    Boolean isSampleMethodSelect = false;
    AlertDialog wifiProgressDialog;

    List<List<Float>> receiveDataList = new ArrayList<>();
    boolean isDrawing = false;
    int number = 0;
    Gson gson = new Gson();
    /**
     * SimpleDateFormat holds mutable state, so these shared formatters must not be used from
     * several threads at once. sdf1 yields 14 digits and sdf2 yields 12.
     */
    SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
    SimpleDateFormat sdf1 = new SimpleDateFormat("yyyyMMddHHmmss");
    SimpleDateFormat sdf2 = new SimpleDateFormat("yyyyMMddHHmm");
    /**
     * A Realm instance is tied to the thread that opened it. This one must be used on the thread
     * that builds the view model, and it is closed in onDestroy.
     */
    private Realm mRealm = Realm.getDefaultInstance();

    public MeasureViewModel(final AbstractActivity activity, String id, String citantou_id, FormView dataView, boolean isLookData, String deviceCount) {
        super(activity);
        myHandler = new MyHandler(activity);
        myHandler1 = new MyHandler1(activity);
        timeHandler = new TimeHandler(activity);
        // The stored float is read under "config_depth_coefficient". When it is absent, the
        // integer resource default_resistivity is used as a float.
        mResistivity = activity.getSharedPreferences("configs", Context.MODE_PRIVATE).getFloat("config_depth_coefficient", mContext.getResources().getInteger(R.integer.default_resistivity));
        location = new SimpleLocation(activity);
        this.id = id;
        this.citantou_id = citantou_id;
        this.dataView = dataView;
        this.dataView.setOnDataChangeListener(this);
        this.isLookData = isLookData;
        this.deviceCount = deviceCount;

        // The receiver is only created here. It is registered in onResume and unregistered in
        // onPause.
        bluetoothStateReceiver = new BluetoothStateReceiver(this);
    }

    public String getConnentState() {
        return connentState;
    }

    public void setConnentState(String connentState) {
        this.connentState = connentState;
        // The literal numbers passed to notifyPropertyChanged are binding ids for each property.
        // Each must match the id the binding layer uses for that property, or bound views will not
        // refresh.
        notifyPropertyChanged(12);
    }

    public String getEnergy() {
        return energy;
    }

    public void setEnergy(String energy) {
        // Throws NumberFormatException on an empty or non-numeric value, including one with a "%"
        // sign. Callers strip "%" first.
        int energyInt = Integer.parseInt(energy);
        // A value of 0 shows "-"; any other value shows with "%", e.g. "85" becomes "85%".
        // battaryView must be assigned before the first call.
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

    public void setEnergy1(String energy) {
        // Same rules as setEnergy, but this updates battaryView1, which must be assigned before
        // the first call.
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
        // Appends rather than replaces, e.g. after setLogMsg("a") the text reads "222,a".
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
        // obj must be non-null. The log handles null, but getRemark() is called on the next lines
        // regardless.
        Log.w(LOG_TAG, obj == null ? "obj=null" : obj.getId());
        this.obj = obj;
        // This overwrites any remark received earlier through onActivityResult.
        changeRemark = obj.getRemark();
        notifyPropertyChanged(40);
    }

    public void onClickEnergy(){
        List<ItemEntity> electricityList2 = new ArrayList<>();
        for(int i = 0;i < electricityList.size();i++){
            Map map = electricityList.get(i);
            // Every map needs non-null "fixedID" and "elec" entries, or toString() throws. The row
            // index is passed as a string.
            electricityList2.add(new ItemEntity(map.get("fixedID").toString() + mContext.getResources().getString(R.string.energy2) + " " + map.get("elec").toString() + "%", i + "","")) ;
        }
        new ListSelectDialog(mContext, mContext.getResources().getString(R.string.energy1), electricityList2).show();
    }

    @Override
    public void onDestroy() {
        // Teardown releases listeners and timers first, then the Bluetooth socket and the serial
        // streams, and the Realm last.
        if(localBroadcastManager != null){
            localBroadcastManager.unregisterReceiver(myBrodCastReciver); // 取消注册广播
        }
        stopTimer30();
        stopTimer60();
        if (contentDeviceDisposableObserver != null && !contentDeviceDisposableObserver.isDisposed()) {
            contentDeviceDisposableObserver.dispose();
            contentDeviceDisposableObserver = null;
        }
        dataView.destroy();
        if (bluSocket!=null){
            IOUtils.closeQuietly(bluSocket);
        }
        if (mReadThread2!=null){
            // The read thread is interrupted before its streams are closed, so its loop sees the
            // interrupt instead of failing on a closed stream.
            mReadThread2.interrupt();
        }
        if (mInputStream2!=null){
            IOUtils.closeQuietly(mInputStream2);
        }
        if (mOutputStream2!=null){
            IOUtils.closeQuietly(mOutputStream2);
        }
        // The caller receives this record's id with RESULT_OK.
        mContext.setResult(Activity.RESULT_OK, new Intent().putExtra("id", id));
        super.onDestroy();
        if (mRealm != null && !mRealm.isClosed()) mRealm.close();
    }


    @Override
    public void onResume() {
        super.onResume();
        if(isShowEnergyB()){
            String energy = SharedPrefsUtils.getInstance().getEnergy();
            // The stored value may carry a "%" sign, which setEnergy cannot parse, e.g. "85%"
            // becomes "85".
            if(energy.contains("%")){
                energy = energy.replaceAll("%","");
            }
            setEnergy(energy);
        }else{
            setEnergy("0");
        }
        setEnergy1(MainViewModel.batteryPct);

        // The registration condition must stay identical to the one in onPause. Unregistering a
        // receiver that was never registered throws IllegalArgumentException.
        if (measureType == 0 && hasLocalPermission()) {
            location.beginUpdates();
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
            intentFilter.addAction(BluetoothDevice.ACTION_ACL_CONNECTED);
            intentFilter.addAction(BluetoothDevice.ACTION_ACL_DISCONNECTED);
            mContext.registerReceiver(bluetoothStateReceiver, intentFilter);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Mirrors onResume. If permission changes between resume and pause, the two calls no
        // longer pair up.
        if (measureType == 0 && hasLocalPermission()) {
            location.endUpdates();
            mContext.unregisterReceiver(bluetoothStateReceiver);
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(requestCode == REQUEST_PARAM_REMARK){
            if(resultCode == Activity.RESULT_OK) {
                // The result intent is only read on RESULT_OK. REQUEST_PARAM_CONFIG results are
                // not handled here.
                changeRemark = data.getStringExtra("remark");
            }
        }
    }

    /**
     * Holds the activity only weakly, so a queued message does not keep the activity alive.
     * Messages are ignored once the activity has been collected.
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
                    // what 0 shows the keep-Bluetooth notice. what 1 shows the waiting notice and
                    // starts the send-order timer. informTv must be assigned before either message
                    // arrives.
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

        @Override
        public void onReceive(Context context, Intent intent) {
            String energy = intent.getStringExtra("energy");
            // Null or empty extras are skipped because setEnergy1 would fail to parse them.
            if(energy != null && !energy.isEmpty()){
                Log.d("test","系统电量：" + energy);
                setEnergy1(energy);
            }
        }

    }
}
