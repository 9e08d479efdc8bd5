package com.lantevik.app.measurecontrol.ui.vm;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.databinding.Bindable;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import com.lantevik.app.measurecontrol.IApplication;
import com.lantevik.app.measurecontrol.R;
import com.lantevik.app.measurecontrol.TcpServer.TcpClient;
import com.lantevik.app.measurecontrol.TcpServer.TcpServer;
import com.lantevik.app.measurecontrol.exception.NotFoundException;
import com.lantevik.app.measurecontrol.newprotocol.req.ReadIDReq1;
import com.lantevik.app.measurecontrol.newprotocol.req.ReadModelReq1;
import com.lantevik.app.measurecontrol.ui.m.DepthFloat;
import com.lantevik.app.measurecontrol.ui.m.Device;
import com.lantevik.app.measurecontrol.ui.m.Frequency;
import com.lantevik.app.measurecontrol.ui.m.MeasureCell;
import com.lantevik.app.measurecontrol.ui.m.MeasureObject;
import com.lantevik.app.measurecontrol.ui.m.MeasureOfDeviceLibObject;
import com.lantevik.app.measurecontrol.ui.m.UserInfoModel;
import com.lantevik.app.measurecontrol.util.DeviceBingUtil;
import com.lantevik.app.measurecontrol.util.PreferencesUtils;
import com.lantevik.app.measurecontrol.util.SharedPrefsUtils;
import com.lantevik.app.measurecontrol.view.BattaryView;
import com.lantevik.app.measurecontrol.widget.Cell;
import com.lantevik.app.measurecontrol.widget.FormView;
import com.lantevik.app.measurecontrol.widget.Title;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import im.delight.android.location.SimpleLocation;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.schedulers.Schedulers;
import io.realm.Realm;
import io.realm.RealmList;
import io.realm.RealmObject;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Vector;

/**
 * View model for a measurement screen. It loads a MeasureObject by id from Realm, builds the form
 * titles and cells, then starts measuring over Bluetooth for type 0, serial port for type 1 or TCP
 * clients for type 2.
 */
public class MeasureViewModel extends BaseViewModel implements FormView.OnDataChangeListener {
    private final SimpleLocation location;
    private final String id;
    private final FormView dataView;
    List<Cell> cells = new ArrayList<>();

    private IApplication app;
    /**
     * Written on the io thread and read on the main thread.
     */
    volatile int y = 0;
    boolean start = true;

    private static final String LOG_TAG = MeasureViewModel.class.getSimpleName();
    private static final String TAG = MeasureViewModel.class.getSimpleName();
    private volatile ArrayList<Title> xTitleTexts = new ArrayList<>();
    private volatile ArrayList<Title> yTitleTexts = new ArrayList<>();

    @Bindable
    private volatile MeasureObject obj;
    @Bindable
    private volatile MeasureObject obj2;

    private BattaryView battaryView;
    private BattaryView battaryView1;
    private String createDate;
    public String deviceAddress;
    public String fixedID;

    private LocalBroadcastManager localBroadcastManager;
    private MyBrodCastReciver myBrodCastReciver;

    private String deviceId;
    private String deviceLibId;
    private boolean isLookData;
    public List<Integer> frequency;

    private String deviceModel;
    private String deviceName;
    boolean isADMT1BLUDevice;
    private byte model;
    private byte selectmodel;
    private byte chancel;
    private byte selectchancel;
    private byte type;
    private byte sampleMethod;
    private byte selectSampleMethod;
    private byte admt1_idnum;
    List<Float> admt1_frequency;
    List<List<byte[]>> modelAndDepth = new ArrayList<>();
    int maxADTime;
    int minADTime;
    int selectADTime;
    private boolean mIDReq = false;
    class MyBrodCastReciver extends BroadcastReceiver{
        /**
         * Only a non-empty "energy" extra updates the battery display. The receiver is registered
         * through LocalBroadcastManager, so it only sees in-app broadcasts with the energy action.
         */
        @Override
        public void onReceive(Context context, Intent intent) {
            String energy = intent.getStringExtra("energy");
            if (energy != null && !energy.isEmpty()){
                Log.d("test", "系统电量："+energy);
                setEnergy1(energy);
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The progress dialog has a 30000 ms limit and is otherwise hidden in onError or
        // onComplete.
        mContext.showProgress(null, 30000L, true);
        localBroadcastManager = LocalBroadcastManager.getInstance(mContext);
        myBrodCastReciver = new MyBrodCastReciver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.garmevio.app.energy");
        localBroadcastManager.registerReceiver(myBrodCastReciver, intentFilter);
        battaryView = mContext.findViewById(R.id.battaryView);
        battaryView1 = mContext.findViewById(R.id.battaryView1);
        // 设置第一次进来时为断开
        setConnentState(mContext.getResources().getString(R.string.no_connect));
        //判断定位功能是否开启
        if (!location.hasLocationEnabled()) {
            SimpleLocation.openSettings(mContext);
        }

        // Both title lists start with a placeholder Title at index 0, so data rows and columns
        // start at 1.
        yTitleTexts.add(new Title(0, 0, 0, ""));
        xTitleTexts.add(new Title(0, 0, 0, ""));
        // Steps run in order on the io thread. The first transaction sets obj, deviceId and
        // isADMT1BLUDevice, which the second transaction and the depth block then read. The single
        // 0L only triggers flatMap, which builds the cells. Results reach onNext on the main
        // thread.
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

                        MeasureObject obj2_ = realm.where(MeasureObject.class).
                                equalTo("id", id).findFirst();
                        if (obj2_ == null) {
                            // Returning here only leaves this transaction; the rest of subscribe
                            // still runs with obj unset, and the later onNext(0L) is ignored
                            // because RxJava drops emissions once onError has terminated the
                            // stream.
                            emitter.onError(new NotFoundException(mContext.getString(R.string.please_retry)));
                            Log.w(LOG_TAG, "文件信息不存在");
                            return;
                        }
                        // copyFromRealm gives a detached copy, so obj can still be read after the
                        // transaction ends and on other threads.
                        setObj(realm.copyFromRealm(obj2_));
                        Log.w("aaaaaaaaa MeasureType", obj.getMeasureType() + "");
                        Log.d("aaaaaaaaa", "onClickMeasure: "+obj.getMeasureType());
                        if (obj.getMeasureType() == 1) {
                            Log.d("aaaaaaaaa", "onClickMeasure111111: ");
                        }


                        deviceId = obj2_.getDeviceId();
                        createDate = obj2_.getLibName();
                        deviceLibId = obj2_.getLibId();

                        // Only measure type 0 is tied to a stored Device. When only viewing saved
                        // data, the connection preferences and binding are left alone.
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
                            // A display name containing "ADMT1" switches the columns to the
                            // object's depth list below.
                            isADMT1BLUDevice = device.getDisplayName().contains("ADMT1");
                        }

                    }
                });
                BaseViewModel.executeTransaction(new Realm.Transaction() {
                    @Override
                    public void execute(@NonNull Realm realm) {
                        Log.w(LOG_TAG, "读取对象文件信息,id=" + id);
                        MeasureObject measureObject = realm.where(MeasureObject.class).equalTo("id", id).findFirst();
                        if (obj != null && obj.getMeasureType() == 0) {
                            // y starts from the stored yEnd. onNext enables delete when y >= 1 and
                            // drawing when y >= 6.
                            y = measureObject.getyEnd();
                            Device device = realm.where(Device.class).equalTo("id", deviceId).findFirst();
                            // With no stored device, the measurement object is deleted in this
                            // same transaction and a NullPointerException tagged "device" is
                            // emitted; onError turns that type into the tip_no_device toast.
                            if (device == null) {
                                RealmObject.deleteFromRealm(measureObject);
                                emitter.onError(new NullPointerException("device"));
                            } else {
                                deviceModel = device.getModel();
                                RealmList<Frequency> frequencies = device.getFrequencies();

                                // Title 0 is always an empty placeholder, so data columns run
                                // 1..size and read index ei-1. Labels round to one decimal: a
                                // depth of 3.46 gives Math.round(34.6) = 35, and 35 / 10.0 = 3.5.
                                xTitleTexts.clear();
                                xTitleTexts.add(new Title(0, 0, 0, ""));
                                if (frequencies != null) {
                                    if (!obj.getName().startsWith(mContext.getString(R.string.lines_code))) {
                                        for (int ei = 1; ei <= frequencies.size(); ei++) {
                                            Frequency f = frequencies.get(ei - 1);
                                            xTitleTexts.add(new Title(ei, 0, f.getValue(),
                                                    "" + (Math.round(getDeepin(f.getValue()) * 10) / 10.0)));
                                        }
                                    }
                                }
                            }
                            // Objects whose name starts with lines_code take their columns from
                            // their own depth list, overwriting any frequency titles.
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
                if (obj != null) {
                    // This runs after both transactions and replaces the titles built from device
                    // frequencies. ADMT1 devices and types 1 and 2 always take their columns from
                    // the object's own depth list. admt1_frequency receives the same values as
                    // floats, in the same order as title columns 1..n; for type 2 it may later be
                    // replaced by the first client's list.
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


                emitter.onNext(0L);
                emitter.onComplete();
            }
        }).flatMap(new Function<Long, Observable<List<Cell>>>() {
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

                        // For AMC_6, AMC_7 and ACZ_8 objects, getData holds CRLF-separated lines
                        // of tab-separated text. Only the first line becomes header cells, because
                        // cells_ is empty only until that line is added. That line must have at
                        // least three tab fields, or six for AMC_7, or indexing throws.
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
                                // Stored cells move one step along the second coordinate, so the
                                // header keeps position 0 and data starts at 1.
                                cells_.add(new Cell(yStart, xStart + 1, item.getValue()));
                            }


                        } else {
                            // For other objects, row titles cover yStart..yEnd and are labelled
                            // offset_point * row; an offset of 0.5 gives row 4 the label 2.0. With
                            // no stored cells, only the placeholder title stays, and y keeps its
                            // earlier value.
                            RealmList<MeasureCell> cellItems = obj.getCells();
                            if (cellItems.size() > 0) {
                                int row_max = obj.getyEnd();
                                y = row_max;
                                for (int row = obj.getyStart(); row <= row_max; row++) {
                                    yTitleTexts.add(new Title(1, row, obj.getOffset_point() * row));
                                }
                                for (MeasureCell item : cellItems) {
                                    int yStart = item.getRow();
                                    int xStart = item.getCol();
                                    Cell cell = new Cell(yStart, xStart, item.getValue());
                                    // Cells whose column index equals y, the last row number yEnd,
                                    // get the primary colour.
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
                // When only viewing saved data, the title comes from the lib object's stored
                // device name, and both delete and measure stay off.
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
                    // Type 0 needs a device bonded at the saved address; an empty address or an
                    // unbonded device closes the screen.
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
                    Log.w(LOG_TAG, "设置串口");
                    SetSerialPort();
                    Date date1 = new Date(System.currentTimeMillis());
                    // mIDReq is cleared before the ID request goes out. The thread below waits
                    // until at least 1000 ms have passed since date1 and mIDReq is false, so the
                    // model request always follows the ID request and never comes less than a
                    // second after it.
                    mIDReq = false;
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
                            // 等待至少1秒，且在mIDReq为true时继续等待，然后读取型号
                            while (new Date(System.currentTimeMillis()).getTime() - date1.getTime() <= 1000
                                    || mIDReq) {
                            }

                            ReadModelReq1 baseReq11 = new ReadModelReq1((byte) 0, (byte) 0, (byte) 0, (byte) 0,
                                    (byte) 0, (byte) 0, (byte) 0);
                            send(baseReq11);
                        }
                    }
                    ).start();
                    // The ID request is sent from this thread right after the waiting thread
                    // starts.
                    send(baseReq1);

                } else if (obj.getMeasureType() == 2) {
                    createCitantouObj();
                    // Type 2 uses only online clients that have a fixedID. The first one fills the
                    // view model's device parameters and links the lib object and both measure
                    // objects to its fixedID; later clients are only added to the list.
                    for (TcpClient client : TcpServer.tcpClientList) {
                        if (client.isOffLine || TextUtils.isEmpty(client.fixedID)) {
                            continue;
                        }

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
                                        // If no lib object exists for this libId yet, a new
                                        // managed one is created before it is filled in.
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
                                    // obj and obj2 are replaced with fresh detached copies. Which
                                    // one goes through setObj depends on which client list already
                                    // has entries when the transaction runs.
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
                        citantouTcpList.add(client);
                    }

                    // Device IDs saved from earlier sessions are added as bare TcpClient entries
                    // when no online client with that fixedID is in the list, so previously used
                    // devices still appear.
                    String listJson = PreferencesUtils.getInstance(mContext).getWifiDeviceList();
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
                    TcpServer.setMeasureViewModel(MeasureViewModel.this);
                }
                if (obj != null) {
                    // createFile runs on its own thread for every measure type whenever obj is
                    // set, so it stays off the main thread.
                    new Thread("线程名称") {
                        @Override
                        public void run() {
                            createFile(obj);
                        }
                    }.start();
                }
            }

            @Override
            public void onError(@NonNull Throwable e) {
                // Only a NullPointerException shows a message; every error hides the progress
                // dialog.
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
     * Client lists are Vectors because they are filled and read from the main thread and from
     * worker threads.
     */
    volatile Vector<TcpClient> dianjiTcpList = new Vector<>();
    volatile Vector<TcpClient> citantouTcpList = new Vector<>();
    private boolean inited = false;

}
