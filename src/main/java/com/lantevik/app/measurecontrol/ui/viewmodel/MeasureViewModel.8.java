/*
 * Loads one stored measurement record from Realm on a background thread, builds the table's axis
 * labels and cells from it, and then starts the acquisition path that matches the record's measure
 * type. Bluetooth is used for type 0, a serial port with command frames for type 1, and
 * TCP-connected secondary devices for type 2. The Rx chain in onCreate writes measureObject,
 * axisEntries, backupItems, lastRow and depthValues on the io scheduler, and its main-thread
 * onNext reads them to fill the form view. A local broadcast receiver registered in onCreate
 * updates the battery display whenever an energy value arrives.
 */
package com.lantevik.app.measurecontrol.ui.viewmodel;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;
import com.lantevik.app.measurecontrol.R;
import com.lantevik.app.measurecontrol.calc.WifiDeviceStore;
import com.lantevik.app.measurecontrol.frame.Frame18;
import com.lantevik.app.measurecontrol.frame.Frame22;
import com.lantevik.app.measurecontrol.exception.ApiException;
import com.lantevik.app.measurecontrol.protocol.ConnectionState;
import com.lantevik.app.measurecontrol.protocol.TcpServer;
import com.lantevik.app.measurecontrol.ui.m.DepthFloat;
import com.lantevik.app.measurecontrol.ui.m.Device;
import com.lantevik.app.measurecontrol.ui.m.Frequency;
import com.lantevik.app.measurecontrol.ui.m.ItemEntity;
import com.lantevik.app.measurecontrol.ui.m.MeasureCell;
import com.lantevik.app.measurecontrol.ui.m.MeasureObject;
import com.lantevik.app.measurecontrol.ui.m.MeasureOfDeviceLibObject;
import com.lantevik.app.measurecontrol.ui.m.UserInfoModel;
import com.lantevik.app.measurecontrol.view.BattaryView;
import com.lantevik.app.measurecontrol.widget.AxisLabel;
import com.lantevik.app.measurecontrol.widget.FormCell;
import com.lantevik.app.measurecontrol.widget.FormView;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Function;
import io.realm.Realm;
import io.realm.RealmList;
import io.realm.RealmObject;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Timer;
import java.util.UUID;
import java.util.Vector;

/**
 * 测量界面
 */
public class MeasureViewModel extends BaseViewModel implements FormView.OnDataChangeListener {
    private static final String LOG_TAG;
    public static final UUID SPP_UUID;
    /**
     * Filled from the first UserInfoModel row during onCreate and used as the Bluetooth remote
     * address for type-0 records; when it is empty the screen shows a toast and closes.
     */
    public String deviceAddr;
    private String deviceId;
    private String deviceName;
    private BattaryView batteryView;
    private String deviceModel;
    private BattaryView batteryView1;
    private String deviceName2;
    private String exportSubFolder;
    private Timer timer;
    boolean isAdmt1Device;
    /**
     * These protocol bytes, together with adTime, errorCount and averageCount below, are copied
     * from the first matching ConnectionState when a type-2 record binds to a TCP device.
     */
    byte header;
    byte cmd;
    byte paramB0;
    byte channel;
    byte gain;
    byte defaultSampleMethod;
    private byte paramF0;
    byte admtIdNum;
    /**
     * Depth values in the same order as axis labels 1..n: built from the record's depth list for
     * ADMT1 or type-1/2 records, or replaced by the bound TCP device's samples.
     */
    List<Float> depthValues;
    int adTime;
    int errorCount;
    int averageCount;
    List<ItemEntity> itemEntities;
    private ArrayList<Byte> receiveBuffer;
    private androidx.localbroadcastmanager.content.LocalBroadcastManager localBroadcastManager;
    private EnergyReceiver energyReceiver;
    /**
     * Volatile because it is replaced on the io thread by the Rx chain and again inside the type-2
     * Realm transaction, while other threads read it.
     */
    volatile MeasureObject measureObject;
    /**
     * Detached record kept in step with measureObject: the type-2 binding writes the same device
     * id and library id to its managed row and copies it back.
     */
    private volatile MeasureObject copiedObject;
    private BluetoothSocket bluetoothSocket;
    String deviceAddress;
    List<FormCell> cells = new ArrayList<>();
    /**
     * Last measured row, taken from the record's yEnd; rows >= 1 enable sampling, rows >= 6 set
     * the limit flag, and cells in this column are highlighted.
     */
    volatile int lastRow = 0;
    byte statusFlag = 0;
    byte modeFlag = 0;
    /**
     * Axis labels; index 0 always holds an empty placeholder, so real entries start at index 1 and
     * match their frequency or depth position.
     */
    private volatile ArrayList<AxisLabel> axisEntries = new ArrayList<>();
    /**
     * Row offset labels: the placeholder at index 0, then one label per row from yStart to yEnd.
     */
    private volatile ArrayList<AxisLabel> backupItems = new ArrayList<>();
    List<List<byte[]>> byteFrames = new ArrayList<>();
    private boolean deviceConnected = false;
    private String pendingText = "";
    /**
     * Its size decides which record the type-2 binding reloads: a non-empty queue loads
     * measureObject's row, otherwise secondaryDevices decides.
     */
    volatile Vector<ConnectionState> commandQueue = new Vector<>();
    /**
     * Connection states offered for type 2: live, disabled TCP entries with a name, plus saved IPs
     * not already among them, sorted by name before the list dialog is shown.
     */
    volatile Vector<ConnectionState> secondaryDevices = new Vector<>();
    /**
     * Set to true only when a TCP entry's parameters have been copied into this view model.
     */
    private boolean initialized = false;
    private final PacketHandler dataHandler;
    private final StatusHandler handler;
    private final e.a.a.a.a_2 calibration;
    private final String measureId;
    private String label;
    private final FormView formView;
    /**
     * When true, the device title is not set during loading, and onNext sets the title from the
     * device library record, turns sampling and measuring off, and starts no connection.
     */
    private boolean ready2;

    /**
     * Receives the local broadcasts registered in onCreate and passes a non-null, non-empty
     * "energy" string extra to the battery display; empty or missing values are ignored.
     */
    class EnergyReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            Log.d("==MyBrodCastRecive==", "----串口1电量刷新----");
            String value = intent.getStringExtra("energy");
            if (value != null && !value.isEmpty()) {
                // 刷新电量
                setYBatteryLevel(value);
            }

        }

    }

    /**
     * Registers the battery receiver, then runs a two-stage Rx chain: Realm reads and axis
     * building, then cell building. Its main-thread result picks the connection path by measure
     * type.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The waiting indicator stays up until the chain's onError or onComplete calls
        // hideLoading.
        showWaiting();

        IntentFilter filter;
        // A local broadcast manager only delivers intents sent inside this app process, so only
        // in-app senders reach the energy receiver.
        localBroadcastManager = androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(activity);

        //注册本地广播监听，监听电量更新
        energyReceiver = new EnergyReceiver();
        filter = new IntentFilter();  //创建IntentFilter对象
        filter.addAction("com.garmevio.app.energy");
        localBroadcastManager.registerReceiver(energyReceiver, filter);

        batteryView = activity.findViewById(R.id.battaryView);
        batteryView1 = activity.findViewById(R.id.battaryView1);
        // The note starts as "not connected" until a connection path updates it.
        setNoteInput(activity.getResources().getString(R.string.no_connect));


        if (!calibration.o()) {
            e.a.a.a.a_2.w(activity);
        }

        // Both label lists start with a zero placeholder so that later indexes begin at 1;
        // axisEntries is cleared and re-seeded the same way whenever it is rebuilt.
        backupItems.add(new AxisLabel(0, 0, 0, ""));
        axisEntries.add(new AxisLabel(0, 0, 0, ""));

        // The first stage emits a single 0L token once the Realm reads finish; flatMap turns it
        // into the cell list; subscribeOn(io) keeps the Realm work off the main thread, and
        // observeOn moves the result to the main thread for the views.
        Observable.create(new ObservableOnSubscribe<Long>() {
            @Override
            public void subscribe(ObservableEmitter<Long> e) throws Throwable {
                // The first transaction reads the saved device address and the measurement record.
                // A missing record ends the stream with ApiException; later onNext and onComplete
                // calls on the same emitter are then ignored by RxJava, so the cell stage never
                // runs.
                BaseViewModel.executeRealmTransaction(new Realm.Transaction() {
                    @Override
                    public void execute(Realm realm) {
                        Log.w(LOG_TAG, "读取设备信息");
                        UserInfoModel infoModel = realm.where(UserInfoModel.class).findFirst();
                        if (infoModel != null) {
                            deviceAddr = infoModel.getDeviceAddr();
                        }
                        MeasureObject obj = realm.where(MeasureObject.class).equalTo("id", measureId).findFirst();
                        if (obj == null) {
                            e.onError(new ApiException(activity.getString(R.string.please_retry)));
                            Log.w(LOG_TAG, "文件信息不存在");
                            return;
                        }

                        loadMeasureObject(realm.copyFromRealm(obj));

                        Log.w("MeasureType", measureObject.getMeasureType() + "");

                        // These three values come from the managed row obj, not from the detached
                        // copy.
                        deviceId = obj.getDeviceId();
                        exportSubFolder = obj.getLibName();
                        deviceName = obj.getLibId();

                        // 查设备信息
                        if (!TextUtils.isEmpty(deviceId) && measureObject.getMeasureType() == 0) {
                            Device device = realm.where(Device.class).equalTo("id", deviceId).findFirst();
                            if (!ready2) activity.setTitle(device.getDisplayName());
                            isAdmt1Device = device.getDisplayName().contains("ADMT1");
                        }
                    }
                });
                // The second transaction builds frequency-based axis labels and applies only to
                // type-0 records; for any other type it returns at once.
                BaseViewModel.executeRealmTransaction(new Realm.Transaction() {
                    @Override
                    public void execute(Realm realm) {
                        Log.w(LOG_TAG, "读取对象文件信息,id=" + measureId);
                        MeasureObject obj = realm.where(MeasureObject.class).equalTo("id", measureId).findFirst();
                        //查看频率
                        if (measureObject == null || measureObject.getMeasureType() != 0)
                            return;

                        // Restores the last measured row from the stored record so the table can
                        // reopen where it stopped.
                        lastRow = obj.getyEnd();
                        Device device = realm.where(Device.class).equalTo("id", deviceId).findFirst();
                        // If the record's device row no longer exists, the record itself is
                        // deleted and a NullPointerException is emitted; onError turns that into
                        // the "no device" toast.
                        if (device == null) {
                            RealmObject.deleteFromRealm(obj);
                            e.onError(new NullPointerException("device"));
                        } else {
                            deviceModel = device.getModel();

                            RealmList<Frequency> frequencies = device.getFrequencies();
                            axisEntries.clear();
                            axisEntries.add(new AxisLabel(0, 0, 0, ""));
                            // Each frequency becomes label i with its value and the rounded
                            // depthFromResistivity of it as text; three frequencies give labels 1,
                            // 2 and 3 after the placeholder. Names that start with the lines_code
                            // string skip this step.
                            if (frequencies != null && !measureObject.getName().startsWith(activity.getString(R.string.lines_code))) {
                                for (int i = 1; i <= frequencies.size(); i++) {
                                    Frequency frequency = frequencies.get(i - 1);
                                    axisEntries.add(new AxisLabel(i, 0, frequency.getValue(), "" + Math.round(depthFromResistivity(frequency.getValue()))));
                                }
                            }

                        }


                        // 查linescode文件信息
                        if (measureObject.getName().startsWith(activity.getString(R.string.lines_code))) {
                            RealmList<DepthFloat> frequencies = measureObject.getDepth();
                            axisEntries.clear();
                            axisEntries.add(new AxisLabel(0, 0, 0, ""));
                            for (int i = 1; i <= frequencies.size(); i++) {
                                axisEntries.add(new AxisLabel(i, 0, frequencies.get(i - 1).getValue(), "" + Math.round(depthFromResistivity(frequencies.get(i - 1).getValue()))));
                            }

                        }

                    }
                });

                // 查深度信息
                if (measureObject != null && (isAdmt1Device || measureObject.getMeasureType() == 1 || measureObject.getMeasureType() == 2)) {
                    depthValues = new ArrayList<>();
                    RealmList<DepthFloat> frequencies = measureObject.getDepth();
                    axisEntries.clear();
                    axisEntries.add(new AxisLabel(0, 0, 0, ""));
                    for (int i = 1; i <= frequencies.size(); i++) {
                        axisEntries.add(new AxisLabel(i, 0, frequencies.get(i - 1).getValue(), "" + Math.round(depthFromResistivity(frequencies.get(i - 1).getValue()))));
                        depthValues.add(frequencies.get(i - 1).getValue());
                    }
                }

                // One token is enough, because flatMap only needs the signal that the Realm reads
                // are done.
                e.onNext(0L);
                e.onComplete();
            }
        })
                .flatMap(new Function<Long, Observable<List<FormCell>>>() {
                    @Override
                    public Observable<List<FormCell>> apply(Long aLong) {
                        return Observable.create(new ObservableOnSubscribe<List<FormCell>>() {
                            @Override
                            public void subscribe(ObservableEmitter<List<FormCell>> e) throws Throwable {
                                Log.w(LOG_TAG, "生成表头数据" + measureObject.getName());

                                // Returning here emits nothing and does not complete, so neither
                                // onNext nor hideLoading runs for this path.
                                if (measureObject == null) {
                                    Log.w(LOG_TAG, "obj=null");
                                    return;
                                }

                                List<FormCell> cells = new ArrayList<>();
                                // AMC_6, AMC_7 and ACZ_8 records keep header text as
                                // CRLF-separated lines of tab-separated fields. Only the first
                                // line makes header cells: three for AMC_6 and ACZ_8, six for
                                // AMC_7, so that line needs at least that many fields or indexing
                                // throws.
                                if (measureObject.getName().startsWith("AMC_6") || measureObject.getName().startsWith("AMC_7") || measureObject.getName().startsWith("ACZ_8")) {
                                    String[] lines = measureObject.getData().split("\r\n");
                                    int column = 0;
                                    for (String line : lines) {
                                        String[] str = line.split("\t");
                                        if (cells.size() == 0) {
                                            if (measureObject.getName().startsWith("AMC_6") || measureObject.getName().startsWith("ACZ_8")) {
                                                cells.add(new FormCell(0, column, 0, str[0]));
                                                cells.add(new FormCell(1, column, 0, str[1]));
                                                FormCell cell00 = new FormCell(2, column, 0, str[2]);
                                                cells.add(cell00);

                                            } else if (measureObject.getName().startsWith("AMC_7")) {
                                                cells.add(new FormCell(0, column, 0, str[0]));
                                                cells.add(new FormCell(1, column, 0, str[1]));
                                                cells.add(new FormCell(2, column, 0, str[2]));

                                                cells.add(new FormCell(3, column, 0, str[3]));
                                                cells.add(new FormCell(4, column, 0, str[4]));

                                                FormCell cell00 = new FormCell(5, column, 0, str[5]);
                                                cells.add(cell00);
                                            }
                                        }

                                        // The column counter only affects the first line's header
                                        // cells, which all get column 0; later lines add nothing
                                        // once cells is non-empty.
                                        column++;
                                    }
                                    for (MeasureCell cell : measureObject.getCells()) {
                                        int index = cell.getCol();
                                        int row = cell.getRow();
                                        // Stored cells move down one row to leave row 0 for the
                                        // header: a stored cell at row 0, col 2 becomes
                                        // FormCell(2, 1, value).
                                        cells.add(new FormCell(index, row + 1, cell.getValue()));
                                    }
                                    e.onNext(cells);
                                    e.onComplete();
                                } else {

                                    // Other records pass row first and column second, the reverse
                                    // of the branch above; an empty cell list still emits an empty
                                    // table.
                                    RealmList<MeasureCell> cellList = measureObject.getCells();
                                    if (cellList.size() > 0) {

                                        int yEnd = measureObject.getyEnd();
                                        int yStart = measureObject.getyStart();

                                        lastRow = yEnd;

                                        // 预存偏移量
                                        for (int i = yStart; i <= yEnd; i++) {
                                            // Row i gets the offset (i - 1) * offset_point; with
                                            // yStart 1, yEnd 3 and offset 2 the labels hold 0, 2
                                            // and 4.
                                            backupItems.add(new AxisLabel(1, i, (i - 1) * measureObject.getOffset_point()));
                                        }
                                        for (MeasureCell cell : cellList) {
                                            int row = cell.getRow();
                                            int index = cell.getCol();
                                            FormCell formCell = new FormCell(row, index, cell.getValue());
                                            // Only cells whose column equals the last measured row
                                            // get the primary color, which marks the most recent
                                            // measurement.
                                            if (index == lastRow) {
                                                formCell.setColor(androidx.core.content.ContextCompat.getColor(activity, R.color.colorPrimary));
                                            }

                                            cells.add(formCell);
                                        }

                                    }

                                    e.onNext(cells);
                                    e.onComplete();
                                }


                            }
                        });
                    }
                })
                .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
                .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Observer<List<FormCell>>() {
                    @Override
                    public void onError(Throwable e) {
                        // The "no device" toast appears only for the NullPointerException from a
                        // missing device row; an ApiException ends silently, and the loading
                        // indicator is hidden in every case.
                        if (!(ApiException.class.isInstance(e))) {
                            if (NullPointerException.class.isInstance(e)) {
                                showShortToast(activity.getResources().getString(R.string.tip_no_device));
                            }
                        }
                        hideLoading();
                    }

                    @Override
                    public void onComplete() {
                        hideLoading();
                    }

                    @Override
                    public void onNext(final List<FormCell> builtCells) {
                        Log.w(LOG_TAG, "准备开启测量");
                        // Replaces the field's list so later edits through the form view and this
                        // view model work on the same cells.
                        cells = builtCells;
                        formView.setData(backupItems, axisEntries, true);
                        formView.setCells(cells);
                        // Sampling is enabled only when at least one row was measured, and the
                        // limit flag turns on at six rows or more, e.g. lastRow 6 sets both.
                        if (lastRow >= 1) {
                            setSampleEnabled(true);
                        }
                        setLimitReached(lastRow >= 6);

                        // 重测状态
                        if (ready2) {
                            BaseViewModel.executeRealmTransaction(new Realm.Transaction() {
                                @Override
                                public void execute(Realm realm) {
                                    MeasureOfDeviceLibObject lib = realm.where(MeasureOfDeviceLibObject.class).equalTo("id", measureObject.getDeviceLibId()).findFirst();
                                    activity.setTitle(lib.getDeviceName());
                                }
                            });
                            setSampleEnabled(false);
                            setMeasuring(false);
                            return;
                        }


                        // Type 0 stays open only when the saved Bluetooth device is already bonded
                        // and connect() is called; an unpaired device or an empty address shows a
                        // toast and then finishes the activity.
                        if ( measureObject.getMeasureType() == 0) {
                            if (!TextUtils.isEmpty(deviceAddr)) {
                                BluetoothAdapter mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
                                BluetoothDevice device = mBluetoothAdapter.getRemoteDevice(deviceAddr);

                                // 判断是否配对
                                if (device.getBondState() == BluetoothDevice.BOND_BONDED) {
                                    // 已经配对
                                    connect();
                                    return;
                                } else {
                                    // 未配对
                                    showToast(activity.getString(R.string.bluetooth_tips_1),Toast.LENGTH_LONG);
                                }
                            } else {
                                showShortToast("deviceAddress is null");
                            }
                            activity.finish();
                        }
                        else if (measureObject.getMeasureType() == 1) {

                            Log.w(LOG_TAG, "设置串口");
                            // Type 1 opens the serial port, sends the Frame22 command at once, and
                            // sends Frame18 from a second thread.
                            openSerialPort();
                            final Date nowDate = new Date(System.currentTimeMillis());

                            // Cleared before the thread starts so the wait below only continues
                            // past one second while deviceConnected is set again.
                            deviceConnected = false;

                            // 创建命令帧
                            Frame22 startSampling = new Frame22((byte) 0, (byte) 0, (byte) 0, (byte) 0, (byte) 0, (byte) 0, (byte) 0);

                            // The thread spins until at least 1000 ms have passed since nowDate
                            // and deviceConnected is false, so Frame18 is never sent earlier than
                            // one second after this point.
                            new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    // 至少等待1秒，且在 deviceConnected 为 false 后再发送
                                    while ((new Date(System.currentTimeMillis()).getTime() - nowDate.getTime()) <= 1000 || deviceConnected) {
                                    }

                                    sendCommand(new Frame18((byte) 0, (byte) 0, (byte) 0, (byte) 0, (byte) 0, (byte) 0, (byte) 0));
                                }
                            }).start();


                            // 发送命令
                            sendCommand(startSampling);

                        } else if (measureObject.getMeasureType() == 2) {
                            // Type 2 shows the waiting indicator again, resets the secondary
                            // state, then scans live TCP connections for disabled entries that
                            // have a name.
                            showWaiting();
                            // 复位
                            resetSecondary();
                            // 初始化
                            for (ConnectionState item : TcpServer.connections) {
                                if (item.enabled == false && !TextUtils.isEmpty(item.name)) {
                                    // Only the first matching entry, found while secondaryDevices
                                    // is still empty, supplies the protocol bytes, samples, frame
                                    // chunks and counters; every match is added to the list.
                                    if (secondaryDevices.size() == 0) {
                                        deviceName2 = item.message;
                                        header = item.cmdType;
                                        cmd = item.cmdSubtype;
                                        paramB0 = item.cmdSubtype;
                                        channel = item.txFlag;
                                        gain = item.retryCount;
                                        defaultSampleMethod = item.errorCode;
                                        paramF0 = item.mode;
                                        admtIdNum = item.priority;

                                        depthValues = item.samples;
                                        byteFrames = item.chunks;

                                        adTime = item.counter;
                                        errorCount = item.startIndex;
                                        averageCount = item.endIndex;

                                        initialized = true;

                                        // Finds or creates the device library record for this
                                        // libId, writes the device name and id, links both
                                        // measurement records to it, and copies both back as
                                        // detached objects before reloading one of them.
                                        BaseViewModel.executeRealmTransaction(new Realm.Transaction() {
                                            @Override
                                            public void execute(Realm realm) {
                                                MeasureOfDeviceLibObject items = realm.where(MeasureOfDeviceLibObject.class).equalTo("libId", measureObject.getLibId()).findFirst();
                                                if (items == null) {
                                                    items = realm.copyToRealm(new MeasureOfDeviceLibObject());
                                                }
                                                items.setLibId(measureObject.getLibId());
                                                items.setDeviceName(deviceName2);
                                                items.setDeviceId(item.name);

                                                MeasureObject obj = realm.where(MeasureObject.class).equalTo("id", measureId).findFirst();
                                                obj.setDeviceId(item.name);
                                                obj.setDeviceLibId(items.getId());

                                                MeasureObject objCopied = realm.where(MeasureObject.class).equalTo("id", copiedObject.getId()).findFirst();
                                                objCopied.setDeviceId(item.name);
                                                objCopied.setDeviceLibId(items.getId());

                                                measureObject = realm.copyFromRealm(obj);
                                                copiedObject = realm.copyFromRealm(objCopied);

                                                // commandQueue takes priority over secondaryDevices;
                                                // with both empty nothing is reloaded.
                                                if (commandQueue.size() > 0) {
                                                    loadMeasureObject(realm.copyFromRealm(obj));
                                                } else if (secondaryDevices.size() > 0) {
                                                    loadMeasureObject(realm.copyFromRealm(objCopied));
                                                } else {
                                                    return;
                                                }
                                            }
                                        });
                                    }
                                    secondaryDevices.add(item);
                                }

                            }
                            // 加载历史数据
                            String localDeviceList = WifiDeviceStore.getInstance(activity).getWifiDeviceList();
                            if (!TextUtils.isEmpty(localDeviceList)) {
                                Log.w("MeasureViewModel", "上次保存的设备列表：" + localDeviceList);
                                List<String> items = new com.google.gson.Gson().fromJson(localDeviceList, new com.google.gson.reflect.TypeToken<List<String>>() {
                                }.getType());
                                if (items != null) {
                                    for (String ip : items) {
                                        if (ip == null) continue;

                                        boolean found = false;
                                        for (ConnectionState existingItem : secondaryDevices) {
                                            Log.w("MeasureViewModel", existingItem.name);
                                            if (ip.equals(existingItem.name) && existingItem.enabled == false) {
                                                found = true;
                                                break;
                                            }
                                        }
                                        // 如果没有找到相同的值，则添加到列表里
                                        if (!found) {
                                            secondaryDevices.add(new ConnectionState(ip));
                                        }
                                    }
                                }
                            }

                            if (secondaryDevices.size() > 0) {
                                Collections.sort(secondaryDevices, new Comparator<ConnectionState>() {
                                    @Override
                                    public int compare(ConnectionState o1, ConnectionState o2) {
                                        return o1.name.compareTo(o2.name);
                                    }
                                });

                                showWifiListDialog();
                            }
                            // Registers this view model with the TCP server even when no device
                            // was listed.
                            TcpServer.register(MeasureViewModel.this);

                        }
                    }


                    @Override
                    public void onSubscribe(Disposable d) {

                    }
                });
    }

}
