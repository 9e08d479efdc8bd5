/*
 * Pulls measurement files off a paired Bluetooth instrument: a tap connects or reuses the socket,
 * fetches the file list, offers a picker and reads the chosen file. Models named AMC_6, AMC_7 or
 * ACZ_8 reply in newline-ended text and send a GBK text body that ends after two quiet seconds;
 * other models use 0x55-framed packets and a binary body of known size cut into fixed-length
 * records. createListener reads on an I/O thread, and listener dispatches each reply on the main
 * thread. Each file is saved as a Realm MeasureObject plus a .dat copy, then the next queued file
 * is read or the run ends.
 */
package com.lantevik.app.measurecontrol.ui.v;

import android.Manifest;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lantevik.app.measurecontrol.AbstractActivity;
import com.lantevik.app.measurecontrol.R;
import com.lantevik.app.measurecontrol.bluetooth.req.BaseReq;
import com.lantevik.app.measurecontrol.bluetooth.req.ClyReadFileNumsReq;
import com.lantevik.app.measurecontrol.bluetooth.req.ClyReadFileReq;
import com.lantevik.app.measurecontrol.bluetooth.req.HandShakeReq;
import com.lantevik.app.measurecontrol.bluetooth.req.ReadFileNumsReq;
import com.lantevik.app.measurecontrol.bluetooth.req.ReadFileReq;
import com.lantevik.app.measurecontrol.bluetooth.res.BaseRes;
import com.lantevik.app.measurecontrol.bluetooth.res.ClyHandShakeRes;
import com.lantevik.app.measurecontrol.bluetooth.res.ClyReadFileDataRes;
import com.lantevik.app.measurecontrol.bluetooth.res.ClyReadFileNumsRes;
import com.lantevik.app.measurecontrol.bluetooth.res.HandShakeRes;
import com.lantevik.app.measurecontrol.bluetooth.res.ReadFileDataRes;
import com.lantevik.app.measurecontrol.bluetooth.res.ReadFileNumsRes;
import com.lantevik.app.measurecontrol.entity.BottomSelectEntity;
import com.lantevik.app.measurecontrol.network.response.OfflineFileUploadResponse;
import com.lantevik.app.measurecontrol.ui.m.DepthFloat;
import com.lantevik.app.measurecontrol.ui.m.Device;
import com.lantevik.app.measurecontrol.ui.m.FileStorage;
import com.lantevik.app.measurecontrol.ui.m.MeasureCell;
import com.lantevik.app.measurecontrol.ui.m.MeasureLibObject;
import com.lantevik.app.measurecontrol.ui.m.MeasureObject;
import com.lantevik.app.measurecontrol.ui.m.MeasureOfDeviceLibObject;
import com.lantevik.app.measurecontrol.ui.m.UserInfoModel;
import com.lantevik.app.measurecontrol.ui.vm.MeasureViewModel;
import com.lantevik.app.measurecontrol.util.ByteUtils;
import com.lantevik.app.measurecontrol.util.FileUtils;
import com.lantevik.app.measurecontrol.util.IOUtils;
import com.lantevik.app.measurecontrol.util.LogUtils;
import com.lantevik.app.measurecontrol.widget.Cell;
import com.lantevik.app.measurecontrol.widget.Title;
import com.tencent.bugly.crashreport.CrashReport;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import im.delight.android.location.SimpleLocation;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.exceptions.Exceptions;
import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.schedulers.Schedulers;
import io.realm.Realm;
import io.realm.RealmList;
import io.realm.RealmResults;

import java.io.BufferedWriter;
import java.io.EOFException;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;
import java.lang.ref.WeakReference;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Stack;

import org.threeten.bp.Instant;
import org.threeten.bp.OffsetDateTime;
import org.threeten.bp.ZoneId;
import org.threeten.bp.ZoneOffset;
import org.threeten.bp.format.DateTimeFormatter;

/**
 * Reading state lives in fields rather than in the Rx chains: the I/O thread in createListener
 * reads readData, start, currentSelectFileNum and device_model on every pass, while the
 * main-thread callbacks in listener and the dialogs change them between files.
 */
public class DataExportActivity extends AbstractActivity {
    private static final String LOG_TAG = DataExportActivity.class.getSimpleName();

    /**
     * Matched against the request code in onActivityResult; results carrying any other code are
     * ignored there.
     */
    private static final int REQUEST_SELECT_DEVICE = 0x1001;
    private RecyclerView mList;
    private TextView dataExportBt;
    private FileAdapter adapter;
    /**
     * Assigned by createSocket on each connection attempt and again on HandShakeRes.
     * onClickSelectDevice reuses it while it reports connected, startExport always writes to it,
     * and onDestroy closes it.
     */
    private BluetoothSocket socket = null;
    /**
     * Switches createListener between reply mode (false: framed packets or text lines) and
     * file-body mode (true). It is set before each file read; for AMC_6, AMC_7 and ACZ_8 models
     * the reading loop puts it straight back to false, because their file body also arrives
     * through the byte-by-byte path.
     */
    private boolean readData = false;
    /**
     * Positions into files that are still waiting to be exported. startExport pops the top one,
     * and the result callbacks call startExport again while the stack is not empty. The picker
     * leaves exactly one entry, so each export reads one file.
     */
    private Stack<Integer> selectIndexs = new Stack<>();
    /**
     * File list from the last ReadFileNumsRes or ClyReadFileNumsRes. Both store the same FileNum
     * type, whose getNum, getFilename, getSize and getNewLine drive the read requests and the
     * parsing.
     */
    private List<ReadFileNumsRes.FileNum> files;
    /**
     * Device id from the stored UserInfoModel. It is used only for the MeasureOfDeviceLibObject
     * relation; device_id from the launching intent is used to look up the Device row and to tag
     * the MeasureObject.
     */
    private String deviceId;
    /**
     * The file now being read, set by startExport and cleared on every button tap. For AMC_6,
     * AMC_7 and ACZ_8 models, its null state tells createListener whether incoming bytes are a
     * newline-ended reply (null) or a file body ended by silence (set).
     */
    private ReadFileNumsRes.FileNum currentSelectFileNum = null;
    /**
     * Coefficient read from the configs preferences in onCreate. It is used only by getDeepin to
     * turn header values into depth labels.
     */
    private float mResistivity;
    /**
     * Bluetooth address of the paired instrument, taken from UserInfoModel. createSocket connects
     * to it, and an empty value skips the pairing checks in onCreate.
     */
    private String deviceAddress;
    private TransferHandler transferHandler;
    /**
     * Grid cells of the file being saved. TransferHandler case 2 replaces this list with one built
     * from stored cells, and case 3 appends one cell per value of each data line.
     */
    List<Cell> cells = new ArrayList<>();
    /**
     * Column headers built in TransferHandler case 3 from the first binary line, one per value,
     * each labelled with its rounded getDeepin depth. Case 3 also caps each data row at this many
     * values.
     */
    private ArrayList<Title> xTitleTexts = new ArrayList<>();
    /**
     * Row headers added in TransferHandler cases 2 and 3, one per row, each carrying (row - 1)
     * times the object's offset point.
     */
    private ArrayList<Title> yTitleTexts = new ArrayList<>();

    /**
     * Realm-managed copy of the saved file. TransferHandler case 0 loads it by id, and cases 2 and
     * 3 then edit it inside that same transaction.
     */
    private MeasureObject info;
    /**
     * Unmanaged MeasureObject built in listener for each received file. Its id is what
     * TransferHandler case 0 looks up after the save transaction commits.
     */
    private MeasureObject old;
    /**
     * The Realm handed to TransferHandler's case 0 transaction; case 3 copies new cells and depths
     * into the database through it. onDestroy closes it if it is set.
     */
    private Realm mRealm;
    /**
     * Last grid row in use. It is set from yEnd when a file is loaded or parsed, and incremented
     * once per data line in TransferHandler case 3.
     */
    private int rowIndex = 0;
    private SimpleLocation location;
    /**
     * Coordinates sampled when HandShakeRes arrives and written onto the MeasureObject in
     * TransferHandler case 3; text-protocol models do not take either branch.
     */
    private double longitude;
    private double latitude;
    private String device_id;
    private List<ReadFileDataRes.Line> lines;
    /**
     * Id of the saved MeasureObject. TransferHandler case 0 sets it, and writeToFile's transaction
     * reads it on the I/O thread to store the exported text.
     */
    private String oldId;
    /**
     * Number of the binary file last received, used in the saved name and in the empty-file toast.
     */
    private int fileName;
    private String device_model;
    boolean haveExportData = false;
    /**
     * Time of the last byte of a text-protocol file body. It is volatile because the timer thread
     * in createListener reads it while the reading thread keeps updating it.
     */
    private volatile Date runtime = null;
    /**
     * In binary reply mode, true means the loop is waiting for a 0x55 start byte; in binary file
     * mode, true means the body has not been read yet. Callbacks set it back to true before asking
     * for the next file.
     */
    boolean start = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.activity_label_data_export);
        setContentView(R.layout.activity_data_export);
        // Runs before the views are set up, and only prompts when coarse location is not yet
        // granted.
        checkPermission();
        mList = find(R.id.list);
        dataExportBt = find(R.id.dataExportBt);
        // The only start of an export; every later step is driven by replies and dialogs.
        dataExportBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickSelectDevice();
            }
        });
        mList.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        mList.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this)
                .size(3).color(0xffcccccc).build());
        // This handler is not posted to in this class: listener calls its handleMessage directly,
        // so each step runs at once on the calling thread.
        transferHandler = new TransferHandler(this);
        adapter = new FileAdapter(this);
        mList.setAdapter(adapter);

        // A float preference that falls back to the integer resource widened to float. It is read
        // once here, so a change made elsewhere applies the next time this screen is created.
        SharedPreferences sharedPreferences = getSharedPreferences("configs", MODE_PRIVATE);
        mResistivity = sharedPreferences.getFloat("config_depth_coefficient", getResources().getInteger(R.integer.default_resistivity));

        // device_model picks the protocol in every branch below; a null model is sent the
        // binary-protocol requests.
        device_id = getIntent().getStringExtra("deviceID");
        device_model = getIntent().getStringExtra("deviceModel");


        // construct a new instance of SimpleLocation
        location = new SimpleLocation(this);

        // if we can't access the location yet
        if (!location.hasLocationEnabled()) {
            // ask the user to enable location access
            SimpleLocation.openSettings(this);
        }

        // The first UserInfoModel row holds the paired instrument's address and id. The Realm is
        // closed at once because only these two strings are kept.
        Realm realm = Realm.getDefaultInstance();
        UserInfoModel user = realm.where(UserInfoModel.class).findFirst();
        Log.d(LOG_TAG, "user:" + user);
        deviceAddress = user.getDeviceAddr();
        deviceId = user.getDeviceId();
        realm.close();

        // With no saved address the checks are skipped and the screen stays open. Otherwise the
        // screen closes with a toast when Bluetooth is off or when the instrument is not bonded.
        if (!TextUtils.isEmpty(deviceAddress)) {
            BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
            BluetoothDevice device = bluetoothAdapter.getRemoteDevice(deviceAddress);

            if (BluetoothAdapter.getDefaultAdapter().isEnabled()) {
                if (device.getBondState() != BluetoothDevice.BOND_BONDED) {
                    toast(getString(R.string.bluetooth_tips_1));
                    finish();
                }
            } else {
                toast(getString(R.string.bluetooth_tips_2));
                finish();
            }
        }
    }

    /**
     * Requests coarse location when it is missing, except on API 26 and 27, where no request is
     * made. The rationale check runs right after the request, so the toast shows only when the
     * system reports that the user declined before.
     */
    private void checkPermission() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {
            if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O
                    && Build.VERSION.SDK_INT != Build.VERSION_CODES.O_MR1) {
                ActivityCompat.requestPermissions(this,
                        new String[]{Manifest.permission.ACCESS_COARSE_LOCATION},
                        1001);

                if (ActivityCompat.shouldShowRequestPermissionRationale(this,
                        Manifest.permission.ACCESS_COARSE_LOCATION)) {
                    //提示用户开启权限
                    toast(getResources().getString(R.string.bluetooth_permissions_are_required));
                }
            }
        }
    }

    @Override
    protected void onResume() {
        // Updates start only when fine location is granted, which checkPermission does not
        // request. onPause stops them under the same check, so starts and stops stay paired.
        super.onResume();

        //检查权限
        if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            location.beginUpdates();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            location.endUpdates();
        }

    }

    public void onClickSelectDevice() {
        // Starts from an empty list when nothing has been received yet; the file-list reply
        // replaces it.
        if (files == null) {
            LogUtils.d(LOG_TAG, "onClickSelectDevice(), files is null!");
            files = new ArrayList<>();
        }
        // Cleared so that text-protocol replies are framed by newline again, instead of being
        // collected as a file body.
        currentSelectFileNum = null;
        // A live socket is reused, and its listener is already running; otherwise connect opens a
        // socket and subscribes a new listener.
        if (socket != null && socket.isConnected()) {
            showProgress(getResources().getString(R.string.in_export), 30_000);
            // Back to reply mode, so the file-list reply is parsed as a packet or line rather than
            // read as file data.
            readData = false;
            Log.w(LOG_TAG,"readData="+readData);

            //AMC_6、AMC_7、ACZ_8 设备使用单独的读取文件个数指令
            if (device_model != null && (device_model.startsWith("AMC_6") || device_model.startsWith("AMC_7") || device_model.startsWith("ACZ_8"))) {
                // Text-protocol models are asked for the file list directly. Binary models get a
                // handshake first, and the list request follows when HandShakeRes arrives.
                send(socket, new ClyReadFileNumsReq((byte) 0, (byte) 0));
            } else {
                send(socket, new HandShakeReq((byte) 0, (byte) 0));
            }
        } else {
            connect();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closing the socket ends createListener's loop, either because isConnected turns false or
        // because a blocked read throws.
        try {
            if (socket != null) {
                socket.close();
            }

            if (mRealm != null) {
                mRealm.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_SELECT_DEVICE) {
            if (data.hasExtra("device")) {
                BluetoothDevice deviceToPair = data.getParcelableExtra("device");
            }
        }
    }

    /**
     * Shows a connecting progress and opens the socket off the main thread. Then, on the main
     * thread, it starts the listener and sends the first request.
     */
    private void connect() {
        showProgress(getString(R.string.progress_device_connecting));
        createSocket().observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Observer<BluetoothSocket>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull BluetoothSocket bluetoothSocket) {
                        hideProgress();
                        try {
                            // The listener is subscribed before the first request is written, so
                            // the reply cannot arrive before anything reads the stream.
                            listener(bluetoothSocket);
                            // The connecting progress is replaced by the export progress, with the
                            // same 30_000 argument that onClickSelectDevice passes.
                            showProgress(getResources().getString(R.string.in_export), 30_000);

                            //AMC_6、AMC_7、ACZ_8 设备使用单独的读取文件个数指令
                            if (device_model != null && (device_model.startsWith("AMC_6") || device_model.startsWith("AMC_7") || device_model.startsWith("ACZ_8"))) {
                                send(bluetoothSocket, new ClyReadFileNumsReq((byte) 0, (byte) 0));
                            } else {
                                // createSocket already stored this socket in the field, so socket
                                // and bluetoothSocket name the same object here.
                                send(socket, new HandShakeReq((byte) 0, (byte) 0));
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // Reached after createSocket's third failed attempt. The retry button
                        // starts connect again from the beginning, with a new progress and three
                        // new attempts.
                        e.printStackTrace();
                        hideProgress();

                        WarnDialog dialog = WarnDialog.getInstance(
                                getString(R.string.progress_device_connet_faild),
                                getString(R.string.failure_prompted),
                                getString(R.string.retry_connect),
                                true);
                        dialog.setListener(new WarnDialog.Listener() {
                            @Override
                            public void warnDialogClickOK() {
                                connect();
                            }

                            @Override
                            public void warnDialogClickCancel() {
                            }

                            @Override
                            public void tipDialogDismiss() {
                            }
                        });
                        dialog.show(getSupportFragmentManager(), "connet_dialog");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Final step of a run that saved data. OK opens FileLibraryActivity and closes this screen;
     * cancel leaves the screen open on the same socket.
     */
    private void showGoFileDialog() {
        TipDialog dialog = TipDialog.getInstance(getString(R.string.hint),
                getString(R.string.export_complete),
                getString(R.string.go_file),
                false);
        dialog.setListener(new TipDialog.Listener() {
            @Override
            public void tipDialogClickOK() {
                Intent intent = new Intent(DataExportActivity.this, FileLibraryActivity.class);
                startActivity(intent);
                finish();
            }

            @Override
            public void tipDialogClickCancel() {

            }

            @Override
            public void tipDialogDismiss() {

            }
        });

        dialog.show(getSupportFragmentManager(), "go_file_dialog");
    }

    /**
     * Turns a header value into a depth: the square root of mResistivity divided by the value,
     * scaled by a fixed negative factor. With mResistivity 100 and v 25 the root is 2, so the
     * result is twice the factor; a larger v gives a result nearer zero. A v of zero yields
     * negative infinity.
     */
    private double getDeepin(float v) {
        return Math.sqrt(mResistivity / v) * -352.45001220703125;
    }

    private List<Cell> setCurrentColor(List<Cell> cells, int size, int rowIndex) {
        List<Cell> result = new ArrayList<>();
        result.addAll(cells);

        for (int i = 0; i < (xTitleTexts.size() - 1) * rowIndex - cells.size(); i++) {
            result.add((new Cell(++size, rowIndex, 0)).setDisplayText(false));
        }

        for (Cell cell : result) {
            if (cell.y == rowIndex) {
                cell.setColor(ContextCompat.getColor(this, R.color.colorPrimary));
            } else {
                cell.setColor(Color.TRANSPARENT);
            }
        }

        return result;
    }

    /**
     * Subscribes to createListener and dispatches each reply on the main thread by its class.
     * HandShakeRes, ReadFileNumsRes and ReadFileDataRes belong to the binary protocol; the Cly
     * classes belong to the text protocol.
     */
    private void listener(final BluetoothSocket bluetoothSocket) throws IOException {
        createListener(bluetoothSocket).
                subscribe(new Observer<BaseRes>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull BaseRes data) {

                        if (data instanceof HandShakeRes) {
                            // Keeps the socket that answered the handshake, so later requests from
                            // onClickSelectDevice and startExport go to it.
                            DataExportActivity.this.socket = bluetoothSocket;

                            // Position is sampled once per handshake and reused for every file
                            // saved in this run.
                            longitude = location.getLongitude();
                            latitude = location.getLatitude();
                            send(bluetoothSocket, new ReadFileNumsReq((byte) 0, (byte) 0));
                        } else if (data instanceof ReadFileNumsRes) {
                            // The list reply ends the progress and opens the picker; nothing is
                            // read until a file is chosen.
                            hideAllProgress();
                            files = ((ReadFileNumsRes) data).getData();
                            showSelectDialog();
                        } else if (data instanceof ReadFileDataRes) {


                            if (selectIndexs.size() < 0) {
                                hideAllProgress();
                                toast(getString(R.string.no_select_file));
                                return;
                            }

                            ReadFileDataRes res = (ReadFileDataRes) data;

                            lines = res.getLines();

                            fileName = currentSelectFileNum.getNum();
                            // More than one line means there is at least one data row after the
                            // header. Otherwise the file is skipped with a toast, and the run
                            // moves to the next queued index or ends, showing the file-library
                            // dialog only if an earlier file in this run saved data.
                            if (lines.size() > 1) {
                                haveExportData = true;
                                // The first data row's offset is passed into the new object.
                                // yStart and yEnd are set to 0 below, and TransferHandler case 3
                                // later fills in the real rows.
                                old = new MeasureObject(getString(R.string.lines_code) + fileName, 0, lines.get(1).getOffset(), "", MeasureObject.FileState.NEED_UPLOAD);
                                Realm realm = null;
                                try {
                                    realm = Realm.getDefaultInstance();
                                    // One transaction files the new object. It finds or creates
                                    // the library for the creation day, finds or creates the
                                    // library-device relation, drops the first stored object with
                                    // the same name so that a re-read replaces it, and saves the
                                    // new object.
                                    realm.executeTransaction(new Realm.Transaction() {
                                        @Override
                                        public void execute(@NonNull Realm realm) {

                                            // The day key is the UTC date of the creation time in
                                            // yyyyMMdd form. A file made shortly after local
                                            // midnight east of UTC is therefore filed under the
                                            // previous UTC day, while writeToFile names its folder
                                            // with the local date.
                                            OffsetDateTime offsetDateTime = Instant
                                                    .ofEpochMilli(old.getCreatedatetime().getTime())
                                                    .atOffset(ZoneOffset.UTC);
                                            MeasureLibObject libObject = realm.where(MeasureLibObject.class)
                                                    .equalTo("shortDate", offsetDateTime.format(DateTimeFormatter.ofPattern("yyyyMMdd")))
                                                    .findFirst();
                                            if (libObject == null) {
                                                libObject = realm.copyToRealm(new MeasureLibObject());
                                            }

                                            //添加MeasureOfDeviceLibObject关联表
                                            Device device = realm.where(Device.class).equalTo("id", device_id).findFirst();
                                            // The Device row is looked up by the intent's
                                            // device_id, but the relation is keyed by deviceId
                                            // from UserInfoModel.
                                            String deviceName = device.getDisplayName();
                                            MeasureOfDeviceLibObject measureOfDeviceLibObject = realm.where(MeasureOfDeviceLibObject.class)
                                                    .equalTo("libId", libObject.getId())
                                                    .equalTo("deviceId", deviceId).findFirst();
                                            if (measureOfDeviceLibObject == null) {
                                                measureOfDeviceLibObject = realm.copyToRealm(new MeasureOfDeviceLibObject());
                                            }
                                            measureOfDeviceLibObject.setLibId(libObject.getId());
                                            measureOfDeviceLibObject.setDeviceName(deviceName);
                                            measureOfDeviceLibObject.setDeviceId(deviceId);
                                            realm.copyToRealmOrUpdate(measureOfDeviceLibObject);
                                            RealmResults<MeasureObject> rs = realm.where(MeasureObject.class)
                                                    .equalTo("name", getString(R.string.lines_code) + fileName)
                                                    .findAll();
                                            // deleteFirstFromRealm removes one match at most and
                                            // does nothing on an empty result, so the first export
                                            // of a name simply adds it.
                                            rs.deleteFirstFromRealm();
                                            old.setDeviceId(device_id);
                                            old.setyStart(0);
                                            old.setyEnd(0);
                                            old.setLibId(libObject.getId());
                                            old.setDeviceLibId(measureOfDeviceLibObject.getId());
                                            realm.copyToRealmOrUpdate(old);
                                        }
                                    });

                                    // The message goes to handleMessage directly instead of being
                                    // sent. Cases 0, 2, 3 and 4 therefore run now, on the main
                                    // thread, after this save has committed and before the Realm
                                    // below is closed.
                                    Message message = new Message();
                                    message.what = 0;
                                    message.obj = old.getId();

                                    transferHandler.handleMessage(message);
                                }finally {
                                    if(realm != null) realm.close();
                                }
                            } else {
                                toast(String.format(getString(R.string.null_files), Integer.toString(fileName)));
                                Log.w(LOG_TAG, "selectIndexs=" + selectIndexs.size());
                                // Moves on to the next queued index. Setting start back to true
                                // lets the loop, which is still in file mode, read the next body.
                                if (!selectIndexs.isEmpty()) {
                                    startExport();
                                    start = true;
                                    readData = true;
                                } else {
                                    hideAllProgress();

                                    if (haveExportData)
                                        showGoFileDialog();
                                }

                            }

                            // Logs each parsed record of this reply, for both the saved case and
                            // the empty case.
                            List<ReadFileDataRes.Line> lines = res.getLines();

                            LogUtils.d(LOG_TAG, "lines: ");
                            for (ReadFileDataRes.Line line : lines) {
                                LogUtils.d(LOG_TAG, "line.toString() = \"" + line.toString() + "\".");
                            }

                        } else if (data instanceof ClyHandShakeRes) {
                            // Text-protocol handshake reply; the file-list request follows.
                            send(bluetoothSocket, new ClyReadFileNumsReq((byte) 0, (byte) 0));
                        } else if (data instanceof ClyReadFileNumsRes) {
                            hideAllProgress();
                            // Same FileNum list type as the binary protocol, so showSelectDialog
                            // and startExport serve both protocols.
                            files = ((ClyReadFileNumsRes) data).getData();
                            showSelectDialog();
                        } else if (data instanceof ClyReadFileDataRes) {
                            // The timer thread in createListener collected every byte that arrived
                            // before two seconds of silence, so the whole body comes in one reply.
                            byte[] filedata = (byte[]) ((ClyReadFileDataRes) data).getData();
                            Log.w("length", Integer.toString(filedata.length));
                            String filedatastr = "";
                            try {
                                // The instrument's text is GBK. If the charset were unsupported,
                                // the text would stay empty and an object with no rows would be
                                // saved.
                                filedatastr = new String(filedata, "GBK");
                            } catch (UnsupportedEncodingException e) {
                                e.printStackTrace();
                            }
                            Log.w("filedata", filedatastr);

                            // Saved under the model and the instrument's file name; the .dat copy
                            // written below uses the model and the file number instead.
                            String file_name = device_model + "_" + currentSelectFileNum.getFilename();

                            // Same filing steps as the binary branch, but here the rows are parsed
                            // from the text inside the transaction and stored as cells directly.
                            old = new MeasureObject(file_name, 0, 0, "", MeasureObject.FileState.NEED_UPLOAD);
                            Realm realm = null;
                            try {
                                realm = Realm.getDefaultInstance();
                                String finalFiledatastr = filedatastr;
                                realm.executeTransaction(new Realm.Transaction() {
                                    @Override
                                    public void execute(@NonNull Realm realm) {

                                        OffsetDateTime offsetDateTime = Instant
                                                .ofEpochMilli(old.getCreatedatetime().getTime())
                                                .atOffset(ZoneOffset.UTC);
                                        MeasureLibObject libObject = realm.where(MeasureLibObject.class)
                                                .equalTo("shortDate", offsetDateTime.format(DateTimeFormatter.ofPattern("yyyyMMdd")))
                                                .findFirst();
                                        if (libObject == null) {
                                            libObject = realm.copyToRealm(new MeasureLibObject());
                                        }

                                        //添加MeasureOfDeviceLibObject关联表
                                        Device device = realm.where(Device.class).equalTo("id", device_id).findFirst();
                                        String deviceName = device.getDisplayName();
                                        MeasureOfDeviceLibObject measureOfDeviceLibObject = realm.where(MeasureOfDeviceLibObject.class)
                                                .equalTo("libId", libObject.getId())
                                                .equalTo("deviceId", deviceId).findFirst();
                                        if (measureOfDeviceLibObject == null) {
                                            measureOfDeviceLibObject = realm.copyToRealm(new MeasureOfDeviceLibObject());
                                        }
                                        measureOfDeviceLibObject.setLibId(libObject.getId());
                                        measureOfDeviceLibObject.setDeviceName(deviceName);
                                        measureOfDeviceLibObject.setDeviceId(deviceId);
                                        realm.copyToRealmOrUpdate(measureOfDeviceLibObject);
                                        RealmResults<MeasureObject> rs = realm.where(MeasureObject.class)
                                                .equalTo("name", file_name)
                                                .findAll();
                                        rs.deleteFirstFromRealm();
                                        old.setDeviceId(device_id);
                                        old.setyStart(1);
                                        old.setLibId(libObject.getId());
                                        old.setDeviceLibId(measureOfDeviceLibObject.getId());
                                        old.setName(file_name);
                                        old.setData(finalFiledatastr);
                                        RealmList<MeasureCell> measureCells = new RealmList<>();
                                        // split drops trailing empty strings, so a final \r\n adds
                                        // no line. Example for AMC_6:
                                        // "h\r\n1\t2\t3\r\n4\t5\t6\r\n" gives three lines, cells
                                        // in rows 0 and 1 with columns 0 to 2, and a yEnd of 2.
                                        String[] lines = finalFiledatastr.split("\r\n");
                                        //第一行为表头，从第二行开始取数据
                                        int lineIndex = 0;
                                        for (String s : lines) {
                                            if (lineIndex != 0) {
                                                Log.d(LOG_TAG, "line:" + s);
                                                String[] columns = s.split("\t");
                                                // Rows with fewer than three columns, or with an
                                                // empty value among the first three, are skipped but
                                                // still counted in lineIndex. Row numbers therefore
                                                // follow the text lines, and yEnd counts skipped
                                                // rows too.
                                                if (device_model != null && columns.length >= 3) {
                                                    if (!TextUtils.isEmpty(columns[0]) && !TextUtils.isEmpty(columns[1]) && !TextUtils.isEmpty(columns[2])) {
                                                        // AMC_6 and ACZ_8 keep the first three columns.
                                                        // AMC_7 needs at least six columns and keeps six, so
                                                        // a shorter AMC_7 row is dropped. A value
                                                        // Float.parseFloat cannot read throws out of the
                                                        // transaction, which Realm then cancels.
                                                        if (device_model.startsWith("AMC_6") || (device_model.startsWith("ACZ_8") && columns.length >= 3)) {
                                                            //AMC_6、ACZ_8 文件取前三列
                                                            MeasureCell cell0 = new MeasureCell(lineIndex - 1, 0, Float.parseFloat(columns[0]));
                                                            MeasureCell cell1 = new MeasureCell(lineIndex - 1, 1, Float.parseFloat(columns[1]));
                                                            MeasureCell cell2 = new MeasureCell(lineIndex - 1, 2, Float.parseFloat(columns[2]));
                                                            measureCells.add(cell0);
                                                            measureCells.add(cell1);
                                                            measureCells.add(cell2);
                                                        } else if (device_model.startsWith("AMC_7") && columns.length >= 6) {
                                                            //AMC_7 文件取前六列
                                                            MeasureCell cell0 = new MeasureCell(lineIndex - 1, 0, Float.parseFloat(columns[0]));
                                                            MeasureCell cell1 = new MeasureCell(lineIndex - 1, 1, Float.parseFloat(columns[1]));
                                                            MeasureCell cell2 = new MeasureCell(lineIndex - 1, 2, Float.parseFloat(columns[2]));
                                                            MeasureCell cell3 = new MeasureCell(lineIndex - 1, 3, Float.parseFloat(columns[3]));
                                                            MeasureCell cell4 = new MeasureCell(lineIndex - 1, 4,  Float.parseFloat(columns[4]));
                                                            MeasureCell cell5 = new MeasureCell(lineIndex - 1, 5, Float.parseFloat(columns[5]));
                                                            measureCells.add(cell0);
                                                            measureCells.add(cell1);
                                                            measureCells.add(cell2);
                                                            measureCells.add(cell3);
                                                            measureCells.add(cell4);
                                                            measureCells.add(cell5);
                                                        }
                                                    }

                                                }
                                            }
                                            lineIndex++;
                                        }
                                        // rowIndex becomes the number of lines minus the header,
                                        // for example 2 for a header and two rows.
                                        rowIndex = lineIndex - 1;
                                        old.setyEnd(rowIndex);
                                        old.setCells(measureCells);
                                        realm.copyToRealmOrUpdate(old);

                                    }
                                });
                            }finally {
                                if(realm != null) realm.close();
                            }
                            // The text is written off the main thread and upload is called for the
                            // file. Then, on the main thread, the run either ends with the
                            // file-library dialog or reads the next queued index.
                            writeTextToFile(filedatastr).flatMap(new Function<File, Observable<OfflineFileUploadResponse>>() {

                                @Override
                                public Observable<OfflineFileUploadResponse> apply(File file) {
                                    Log.d("test", "file:" + file.getName());
                                    upload(device_model, file);
                                    return Observable.just(new OfflineFileUploadResponse());
                                }
                            }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<OfflineFileUploadResponse>() {
                                @Override
                                public void onSubscribe(Disposable d) {

                                }

                                @Override
                                public void onNext(OfflineFileUploadResponse offlineFileUploadResponse) {
                                    if (selectIndexs.isEmpty()) {
                                        hideAllProgress();
                                        showGoFileDialog();
                                    } else {
                                        start = true;
                                        startExport();
                                        readData = true;
                                    }
                                }

                                @Override
                                public void onError(Throwable e) {
                                    // A write failure only hides the progress: the saved Realm
                                    // object stays, and any next queued index is still read. With
                                    // none left, no dialog appears.
                                    e.printStackTrace();
                                    hideProgress();
                                    LogUtils.e(LOG_TAG, "e.toString() = \"" + e.toString() + "\".");

                                    if (!selectIndexs.isEmpty()) {
                                        startExport();
                                        start = true;
                                        readData = true;
                                    }
                                }

                                @Override
                                public void onComplete() {

                                }
                            });


                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // Errors from the reading loop end this subscription and nothing
                        // reconnects here. A later tap reconnects only if the socket no longer
                        // reports connected.
                        e.printStackTrace();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Lists each file by its toString in a single-choice dialog with the first entry preselected.
     * OK replaces the queue with the chosen position and starts the read.
     */
    private void showSelectDialog() {
        if (files != null) {
            // Index 0 matches the preselected first entry; OK clears the stack before pushing the
            // actual choice.
            selectIndexs.push(0);
            ArrayList<BottomSelectEntity> list = new ArrayList<>();
            for (ReadFileNumsRes.FileNum file : files) {
                list.add(new BottomSelectEntity(file.toString(), file.toString()));
            }

            if (!list.isEmpty() && list.get(0) != null) {
                list.get(0).isSelect = true;
            }

            CenterSelectDialog dialog = new CenterSelectDialog(getString(R.string.select_file), list, true, new CenterSelectDialog.Listener() {
                @Override
                public void centerSelectDialogClickOK(BottomSelectEntity bottomSelectEntity, int position) {
                    selectIndexs.clear();
                    selectIndexs.push(position);

                    if (selectIndexs.empty()) {
                        toast(getString(R.string.no_select_file));
                        return;
                    }
                    // Cleared for each run, so that the dialog after an empty last file shows only
                    // if this run saved data.
                    haveExportData = false;
                    try {
                        showProgress(getResources().getString(R.string.in_export));
                        // readData is set before the request goes out, so a binary body finds the
                        // loop already in file mode.
                        readData = true;
                        startExport();
                    } catch (Exception e) {
                        Log.w(LOG_TAG, e.getMessage());
                    }
                }

                @Override
                public void centerSelectDialogClickCancel() {

                }
            });

            // showNow commits the dialog fragment at once instead of queuing the transaction.
            dialog.showNow(getSupportFragmentManager(), "ReadFileNumsResDialog");
        } else {
            toast(getString(R.string.null_file));
        }
    }

    /**
     * Pops the next queued position, remembers that FileNum and asks the instrument for it: by
     * name for AMC_6, AMC_7 and ACZ_8, and by number otherwise. Does nothing once the queue is
     * empty.
     */
    private void startExport() {
        LogUtils.d(LOG_TAG, "startExport() called.");

        if (!selectIndexs.isEmpty()) {
            //发送读文件指令,发送文件序号
            currentSelectFileNum = files.get(selectIndexs.pop());
            // currentSelectFileNum must be set before the reply arrives: createData reads its size
            // and record length, and the text protocol uses it to tell a file body from a reply
            // line.
            Log.w(LOG_TAG, "currentSelectFileNum=" + currentSelectFileNum + ",device_model = "+device_model+",selectIndexs=" + selectIndexs.size());

            //AMC_6、AMC_7、ACZ_8 设备按文件名读取文件
            if (device_model != null && (device_model.startsWith("AMC_6") || device_model.startsWith("AMC_7") || device_model.startsWith("ACZ_8")))
                send(socket, new ClyReadFileReq(currentSelectFileNum.getFilename()));
            else
                send(socket, new ReadFileReq(currentSelectFileNum.getNum()));

        }
    }

    /**
     * Runs on the reading thread in file mode. It copies exactly getSize bytes from the socket
     * into a temporary file, then reads that file back in records of getNewLine bytes. Each record
     * is a short used as the line number, a short offset, and then four-byte floats until fewer
     * than four bytes remain.
     */
    private BaseRes createData(InputStream inputStream) {
        Log.w(LOG_TAG, "ReadFileDataRes");
        //创建导出目录
        File dir = null;
        // From Android 10 the app's own external files folder is used; older versions write under
        // the shared external storage root.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            dir = new File(getExternalFilesDir("").getAbsolutePath(),
                    "/aidu_export/blue_tooth_temp/");
        } else {
            dir = new File(Environment.getExternalStorageDirectory(),
                    "/aidu_export/blue_tooth_temp/");
        }

        if (!dir.exists()) {
            dir.mkdirs();
        }

        // One temp file per file number, overwritten each time the same number is read.
        String baseName = getString(R.string.lines_code) + currentSelectFileNum.getNum();
        File storage = new File(dir, baseName + ".dat");
        List<ReadFileDataRes.Line> backData = new ArrayList<>();

        InputStream inputNotelines = null;
        try {
            final int size = currentSelectFileNum.getSize();
            // A negative size is refused before anything is read. Zero gives an empty result,
            // which listener reports as an empty file.
            if (size < 0) {
                throw new IOException("invalid file size: " + size);
            }
            byte[] bytes = new byte[8192];
            OutputStream outputStream = new FileOutputStream(storage);
            int len = 0;

            try {
                while (len < size) {
                    // Never asks for more than the bytes still owed, so data after the body stays
                    // in the socket for the next reply. A stream that closes before size bytes
                    // ends the read with EOFException.
                    int n = inputStream.read(bytes, 0, Math.min(bytes.length, size - len));
                    if (n < 0) {
                        throw new EOFException();
                    }
                    outputStream.write(bytes, 0, n);
                    len += n;
                }
                outputStream.flush();
            } finally {
                IOUtils.closeQuietly(outputStream);
            }

            inputNotelines = new FileInputStream(storage);
            ReadFileNumsRes.FileNum file = currentSelectFileNum;
            int offSet = 0;
            int row = file.getNewLine();
            // A record needs at least the two shorts, which take four bytes.
            if (row < 4) {
                throw new IOException("invalid line length: " + row);
            }

            // If size is not a multiple of row, the last record runs past the end of the temp
            // file. The resulting EOFException ends parsing, and the complete records are kept.
            while (offSet < size) {
                int r = 0;
                byte[] datas = new byte[row];

                // Loops until the whole record is in, because a stream read may return fewer bytes
                // than asked.
                while (r < row) {
                    int n = inputNotelines.read(datas, r, row - r);
                    if (n < 0) {
                        throw new EOFException();
                    }
                    r += n;
                }

                offSet += r;

                ByteBuffer buffer = ByteBuffer.wrap(datas);
                short statue = ByteUtils.byteToShort(buffer);
                short Offset = ByteUtils.byteToShort(buffer);

                ArrayList<Float> soundings = new ArrayList<>();
                // Example: a 14-byte record gives the two shorts, then two floats from the next
                // eight bytes; the last two bytes are ignored.
                while (buffer.remaining() >= 4) {
                    byte[] fByte = new byte[4];
                    buffer.get(fByte);

                    float u = ByteUtils.byte2float(fByte, 0);
                    soundings.add(u);
                }

                ReadFileDataRes.Line line = new ReadFileDataRes.Line();
                line.setNum(statue);
                line.setOffset(Offset);
                line.setValues(soundings);
                backData.add(line);
            }
        } catch (IOException e) {
            Exceptions.throwIfFatal(e);
            Log.w(LOG_TAG, "IOException:" + e.getMessage());
        } finally {
            IOUtils.closeQuietly(inputNotelines);
        }

        return new ReadFileDataRes(backData);
    }

    /**
     * Writes the binary file as comma-separated GBK text under aidu_export/<local
     * yyyyMMdd>/<device display name>/ and stores the same text in the saved MeasureObject. Runs
     * on an I/O thread and emits the written file once, or emits an IOException.
     */
    private Observable<File> writeToFile(List<ReadFileDataRes.Line> lines, int num) {
        return Observable.create(new ObservableOnSubscribe<File>() {
            @Override
            public void subscribe(ObservableEmitter<File> emitter) throws Throwable {

                Realm deviceRealm = Realm.getDefaultInstance();

                // The display name becomes a folder name; the Device row is found by the intent's
                // device_id.
                Device device = deviceRealm.where(Device.class).equalTo("id", device_id).findFirst();

                String fileName = device.getDisplayName();

                String datetime = OffsetDateTime.ofInstant(Instant.ofEpochMilli(new Date().getTime()), ZoneId.systemDefault())
                        .format(DateTimeFormatter.ofPattern("yyyyMMdd"));

                //创建导出目录
                File dir = null;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    dir = new File(getExternalFilesDir("").getAbsolutePath(),
                            "/aidu_export/" + datetime + "/" + fileName);
                } else {
                    dir = new File(Environment.getExternalStorageDirectory(),
                            "/aidu_export/" + datetime + "/" + fileName);
                }

                if (!dir.exists()) {
                    dir.mkdirs();
                }

                // Only the display name is needed, so this Realm is closed before the file is
                // written.
                deviceRealm.close();
                String baseName = getString(R.string.lines_code) + currentSelectFileNum.getNum();
                File result = new File(dir, baseName + ".dat");
                FileOutputStream outputStream = null;
                BufferedWriter writer = null;

                try {
                    // false overwrites any earlier export of the same file number for the same day
                    // and device.
                    outputStream = new FileOutputStream(result, false);
                    writer = new BufferedWriter(new OutputStreamWriter(outputStream, "GBK"));
                    StringBuilder builder = new StringBuilder();
                    StringBuilder content = new StringBuilder();
                    builder.append("\u6587\u4ef6\u53f7").append(",").append("\u6d4b\u70b9\u589e\u91cf").append(",");
                    List<Float> top = lines.get(0).getValues();

                    for (float f : top) {
                        builder.append(f).append("MHz").append(",");
                    }

                    builder.deleteCharAt(builder.length() - 1);

                    writer.write(builder.toString());
                    content.append(builder);

                    writer.flush();

                    // Each data row starts with a newline, so the file has no trailing newline.
                    // With file number 3, a row with offset 5 and values 1.5 and 2.5 becomes
                    // \n3,5,1.5,2.5; the file number is written, not the line's own number.
                    for (int i = 1; i < lines.size(); i++) {
                        builder = new StringBuilder("\n");
                        ReadFileDataRes.Line line = lines.get(i);
                        builder.append(num).append(",").append(line.getOffset()).append(",");
                        List<Float> values = line.getValues();

                        for (float f : values) {
                            builder.append(f).append(",");
                        }

                        builder.deleteCharAt(builder.length() - 1);

                        writer.write(builder.toString());
                        content.append(builder);
                        writer.flush();
                    }

                    // content holds the same text as the file. It is stored on the MeasureObject
                    // whose id TransferHandler case 0 saved in oldId.
                    StringBuilder finalSb = content;
                    executeTransaction(new Realm.Transaction() {
                        @Override
                        public void execute(@NonNull Realm realm) {
                            MeasureObject info = realm.where(MeasureObject.class).equalTo("id", oldId).findFirst();
                            info.setData(finalSb.toString());
                            realm.copyToRealmOrUpdate(info);
                            realm.close();
                        }
                    });

                    LogUtils.d(LOG_TAG, "result.getName() = \"" + result.getName() + "\".");
                    LogUtils.d(LOG_TAG, "result.getAbsolutePath() = \"" + result.getAbsolutePath() + "\".");
                    // Reads the whole file back only for the debug log.
                    LogUtils.d(LOG_TAG, "FileUtils.readFileContent(result) = \"" + FileUtils.readFileContent(result) + "\".");

                    emitter.onNext(result);
                    emitter.onComplete();
                } catch (IOException e) {
                    Exceptions.throwIfFatal(e);
                    emitter.onError(e);
                } finally {
                    // Closing the writer also closes the file stream beneath it.
                    IOUtils.closeQuietly(writer);
                }
            }
        }).subscribeOn(Schedulers.io());
    }

    /**
     * Writes a text-protocol body unchanged, GBK-encoded, to the same dated device folder as
     * writeToFile, names it model_number.dat, and emits the file on an I/O thread.
     */
    private Observable<File> writeTextToFile(String file) {
        return Observable.create(new ObservableOnSubscribe<File>() {
            @Override
            public void subscribe(ObservableEmitter<File> emitter) throws Throwable {

                Realm deviceRealm = Realm.getDefaultInstance();

                Device device = deviceRealm.where(Device.class).equalTo("id", device_id).findFirst();

                String fileName = device.getDisplayName();

                String datetime = OffsetDateTime.ofInstant(Instant.ofEpochMilli(new Date().getTime()), ZoneId.systemDefault())
                        .format(DateTimeFormatter.ofPattern("yyyyMMdd"));

                //创建导出目录
                File dir = null;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    dir = new File(getExternalFilesDir("").getAbsolutePath(),
                            "/aidu_export/" + datetime + "/" + fileName);
                } else {
                    dir = new File(Environment.getExternalStorageDirectory(),
                            "/aidu_export/" + datetime + "/" + fileName);
                }

                if (!dir.exists()) {
                    dir.mkdirs();
                }
                deviceRealm.close();
                Log.w("dir", dir.getPath());

                // Named by file number, while the Realm object is named by the instrument's file
                // name.
                String baseName = device_model + "_" + currentSelectFileNum.getNum();
                File result = new File(dir, baseName + ".dat");
                FileOutputStream outputStream = null;
                BufferedWriter writer = null;


                try {
                    outputStream = new FileOutputStream(result, false);
                    writer = new BufferedWriter(new OutputStreamWriter(outputStream, "GBK"));
                    writer.write(file);
                    writer.flush();

                    LogUtils.d(LOG_TAG, "result.getName() = \"" + result.getName() + "\".");
                    LogUtils.d(LOG_TAG, "result.getAbsolutePath() = \"" + result.getAbsolutePath() + "\".");
                    LogUtils.d(LOG_TAG, "FileUtils.readFileContent(result) = \"" + FileUtils.readFileContent(result) + "\".");

                    emitter.onNext(result);
                    emitter.onComplete();
                } catch (IOException e) {
                    Exceptions.throwIfFatal(e);
                    emitter.onError(e);
                } finally {
                    IOUtils.closeQuietly(writer);
                }
            }
        }).subscribeOn(Schedulers.io());
    }

    /**
     * Single reading loop for both protocols. It runs on an I/O thread until the socket stops
     * reporting connected and delivers every reply on the main thread. The mode is chosen again on
     * each pass from readData, start, device_model and currentSelectFileNum.
     */
    private Observable<BaseRes> createListener(final BluetoothSocket mSocket) {

        return Observable.create(new ObservableOnSubscribe<BaseRes>() {
            @Override
            public void subscribe(@NonNull ObservableEmitter<BaseRes> emitter) throws Throwable {

                // A new listener starts by waiting for a start byte.
                start = true;
                // Bytes of the reply or body in progress. The timer thread also touches them, so
                // the text-protocol file path locks on this list.
                ArrayList<Byte> bytes = new ArrayList<>();
                //包内剩余数据长度与已读取的数据字节数
                int count = 0;
                // count is the payload length taken from the header, and received is how much of
                // it has arrived.
                int received = 0;
                // Holds the byte at index 4 until the byte at index 5 arrives to form the length.
                byte pre = 0x00;
                Log.w(LOG_TAG, "mSocket.isConnected():" + mSocket.isConnected());
                while (mSocket.isConnected()) {
                    try {
                        // File mode. For binary models the body is read in one blocking call while
                        // start is true, and start is then cleared so the loop waits for the next
                        // request. Text-protocol models, and a null model, leave file mode at
                        // once.
                        if (readData) {
                            Log.w(LOG_TAG, "readData = true, start:" + start);
                            if (start) {
                                Log.w(LOG_TAG, "readData = true;" + device_model);
                                if (device_model != null && !device_model.startsWith("AMC_6") && !device_model.startsWith("AMC_7") && !device_model.startsWith("ACZ_8")) {
                                    start = false;
                                    // createData blocks this thread until the body is read or the
                                    // stream fails; nothing else reads the socket meanwhile.
                                    emitter.onNext(createData(mSocket.getInputStream()));
                                } else {
                                    readData = false;
                                }


                            }
                        } else {
                            InputStream is = mSocket.getInputStream();

                            // Reply mode polls available and reads one byte per pass, so it does
                            // not block inside read.
                            if (is.available() > 0) {
                                byte readByte = (byte) is.read();

                                //AMC_6、AMC_7、ACZ_8 设备的读取文件逻辑
                                if (device_model != null && (device_model.startsWith("AMC_6") || device_model.startsWith("AMC_7") || device_model.startsWith("ACZ_8"))) {
                                    // A file has been requested, so every byte belongs to its
                                    // body. There is no length or terminator; the body ends when
                                    // no byte arrives for two seconds.
                                    if (currentSelectFileNum != null) {
                                        runtime = new Date();
                                        boolean first;
                                        synchronized (bytes) {
                                            first = bytes.isEmpty();
                                            bytes.add(readByte);
                                        }
                                        // Only the first byte of a body starts a timer thread.
                                        // That thread spins until runtime is two seconds old, then
                                        // copies and clears the buffer and emits one reply built
                                        // with 0x77. Example: bytes at 0 ms, 500 ms and 900 ms
                                        // give one three-byte reply at about 2900 ms.
                                        if (first) {
                                            //2秒内没有新数据则视为文件接收完毕
                                            new Thread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    while (bytes.size() > 0) {
                                                        if (((new Date()).getTime() - runtime.getTime()) >= 2000) {
                                                            synchronized (bytes) {
                                                                Log.d(LOG_TAG, "bytes.size:" + bytes.size());
                                                                int len = bytes.size();//读取到字符个数
                                                                byte[] datas = new byte[len];//容量为读取到的字节数
                                                                //将集合字符数组赋值到字节数组
                                                                for (int i = 0; i < bytes.size(); i++) {
                                                                    if (i < len) {
                                                                        datas[i] = bytes.get(i);
                                                                    }
                                                                }
                                                                //清空集合，为接收下次数据做准备
                                                                bytes.clear();
                                                                BaseRes res = BaseRes.response2(datas, (byte) 0x77);
                                                                emitter.onNext(res);
                                                            }
                                                            return;
                                                        }
                                                    }
                                                }
                                            }).start();
                                        }
                                    } else {
                                        // Without a current file, replies are lines ending in
                                        // 0x0A. The newline itself is not kept, an empty line
                                        // emits nothing, and each line goes to BaseRes.response2
                                        // with 0x75.
                                        if (readByte == (byte) 0x0A) {
                                            if (bytes.size() > 0) {
                                                int len = bytes.size();//读取到字符个数
                                                byte[] datas = new byte[len];//容量为读取到的字节数
                                                //将集合字符数组赋值到字节数组
                                                for (int i = 0; i < bytes.size(); i++) {
                                                    datas[i] = bytes.get(i);
                                                }
                                                BaseRes res = BaseRes.response2(datas, (byte) 0x75);
                                                emitter.onNext(res);
                                                //清空集合，为接收下次数据做准备
                                                bytes.clear();
                                            }
                                        } else {
                                            bytes.add(readByte);
                                        }
                                    }
                                } else {
                                    // Binary packet: a 0x55 while start is true begins a new
                                    // packet and discards earlier bytes. start is then false, so a
                                    // 0x55 inside the packet is kept as data.
                                    if (readByte == (byte) 0x55 && start) {

                                        start = false;
                                        LogUtils.d(LOG_TAG, "读取到开始标记");

                                        bytes.clear();
                                        bytes.add((byte) 0x55);
                                        count = 0;
                                        received = 0;
                                        continue;
                                    } else if (bytes.size() < 4) {
                                        bytes.add(readByte);

                                    } else if (bytes.size() == 4) {
                                        // The byte at index 4 is kept in pre so it can be joined
                                        // with index 5.
                                        bytes.add(readByte);
                                        pre = readByte;
                                    } else if (bytes.size() == 5) {
                                        // The length is built from index 5 then index 4, in that
                                        // order, and count is that length minus 2. Example: a
                                        // length of 5 leaves 3 payload bytes.
                                        int length = ByteUtils.byteToShort(
                                                new byte[]{
                                                        readByte,
                                                        pre
                                                });
                                        count = length - 2;
                                        bytes.add(readByte);
                                    } else if (bytes.size() == 6) {
                                        // Index 6 is the command byte, which is only logged here.
                                        LogUtils.d(LOG_TAG, "读取到cmd:%s", ByteUtils.toHexString(readByte));
                                        bytes.add(readByte);

                                    } else if (bytes.size() > 6 && received < count) {
                                        bytes.add(readByte);
                                        received++;
                                    } else {
                                        LogUtils.d(LOG_TAG, "读取到valiate:%s", ByteUtils.toHexString(readByte));
                                        bytes.add(readByte);

                                        int len = bytes.size();//读取到字符个数
                                        byte[] datas = new byte[len];//容量为读取到的字节数
                                        //将集合字符数组赋值到字节数组
                                        for (int i = 0; i < bytes.size(); i++) {
                                            datas[i] = bytes.get(i);
                                        }

                                        BaseRes res;
                                        LogUtils.d(LOG_TAG, "Pacakge Byte~~~~~~ :%s [:%d]", ByteUtils.toHexString(datas), count);

                                        // BaseRes.response turns the raw packet into the reply
                                        // class that listener dispatches on.
                                        res = BaseRes.response(datas);

                                        // Ready for the next start byte before the reply is handed
                                        // on.
                                        start = true;
                                        emitter.onNext(res);
                                        count = 0;
                                        received = 0;
                                    }
                                }
                            }
                        }
                    } catch (Exception e) {
                        // Any exception, including a parse failure, is reported to Bugly. An
                        // IOException, or one while a file body is read, is passed to the
                        // observer; otherwise the partial reply is dropped and reading goes on.
                        // throwIfFatal rethrows only fatal JVM errors, and those leave the loop.
                        Log.w(LOG_TAG, "Exception:" + e.getMessage());
                        CrashReport.postCatchedException(e);
                        Exceptions.throwIfFatal(e);
                        if (e instanceof IOException || readData) {
                            synchronized (bytes) {
                                emitter.onError(e);
                            }
                        } else {
                            start = true;
                            count = 0;
                            received = 0;
                            synchronized (bytes) {
                                bytes.clear();
                            }
                        }
                    }
                }

                // Completes under the same lock the timer thread holds while it emits, so
                // completion cannot land in the middle of a body reply.
                synchronized (bytes) {
                    emitter.onComplete();
                }
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    private void upload(String device_model, File data) {

    }

    /**
     * Writes one request's bytes and flushes. A failed write is only logged, and the caller is not
     * told.
     */
    private void send(BluetoothSocket mSocket, BaseReq req) {
        try {
            OutputStream os = mSocket.getOutputStream();
            byte[] data = req.getByte();
            LogUtils.d(LOG_TAG, "send request: " + ByteUtils.toHexString(data) + ".");
            os.write(data);
            os.flush();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens an insecure RFCOMM socket to deviceAddress on an I/O thread, storing each attempt in
     * the socket field, and makes up to three attempts. A failed attempt is reported to the crash
     * reporter and its socket is closed. The third failure becomes the error that connect turns
     * into the retry dialog.
     */
    private Observable<BluetoothSocket> createSocket() {
        return Observable.create(new ObservableOnSubscribe<BluetoothSocket>() {
            @Override
            public void subscribe(@NonNull ObservableEmitter<BluetoothSocket> emitter) throws Throwable {
                BluetoothAdapter mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();

                // Discovery is stopped before connecting, because a running scan slows a connect
                // attempt.
                mBluetoothAdapter.cancelDiscovery();

                for (int i = 0; i < 3; i++) {
                    try {
                        LogUtils.d(LOG_TAG, "before Client");

                        BluetoothDevice mmDevice = mBluetoothAdapter.getRemoteDevice(deviceAddress);
                        // Uses the service UUID from MeasureViewModel. The new socket replaces the
                        // field at once, even before it connects.
                        socket = mmDevice.createInsecureRfcommSocketToServiceRecord(MeasureViewModel.UUID_OTHER_DEVICE);

                        if (!socket.isConnected()) {
                            // connect blocks until it succeeds or throws; on success the socket is
                            // emitted and the stream ends.
                            socket.connect();
                            LogUtils.d(LOG_TAG, "after Client");
                            emitter.onNext(socket);
                            emitter.onComplete();
                            return;
                        } else {
                            emitter.onNext(socket);
                            emitter.onComplete();
                            LogUtils.d(LOG_TAG, "ready connected");
                        }
                    } catch (IOException e) {
                        LogUtils.d(LOG_TAG, "=======" + i);
                        CrashReport.postCatchedException(e);

                        IOUtils.closeQuietly(socket);
                        // Example: attempts 0 and 1 fail and are retried; a failure on attempt 2
                        // ends with onError.
                        if (i >= 2) {
                            Exceptions.throwIfFatal(e);
                            emitter.onError(e);
                            IOUtils.closeQuietly(socket);
                            return;
                        }
                    }
                }
            }
        }).subscribeOn(Schedulers.io());
    }

    /**
     * Shows FileStorage items as plain text rows. The holder gets the activity so its dialog can
     * open pages and reach the clipboard.
     */
    private static class FileAdapter extends RecyclerView.Adapter<FileViewHolder> {
        private final Activity activity;
        private List<FileStorage> datas = new ArrayList<>();

        private FileAdapter(Activity activity) {
            this.activity = activity;
        }

        @NonNull
        @Override
        public FileViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int position) {
            // Each row view is a new TextView built by the holder, so no layout is inflated.
            return new FileViewHolder(activity);
        }

        @Override
        public void onBindViewHolder(@NonNull FileViewHolder holder, int position) {
            holder.setItem(datas.get(position));
        }

        @Override
        public int getItemCount() {
            return datas.size();
        }
    }

    /**
     * Row for one FileStorage. It shows the item's name and, on tap, offers two actions on the
     * item's download address.
     */
    private static class FileViewHolder extends RecyclerView.ViewHolder {
        private final Activity activity;
        private TextView tv;
        private FileStorage item;

        public FileViewHolder(Activity activity) {
            super(new TextView(activity));
            this.activity = activity;

            tv = (TextView) itemView;
            tv.setPadding(30, 30, 30, 30);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The item is read when the dialog's OK is pressed, so the row must have been
                    // bound by setItem first.
                    showDialog();
                }
            });
        }

        private void showDialog() {
            ArrayList<BottomSelectEntity> list = new ArrayList<>();
            list.add(new BottomSelectEntity(
                    activity.getResources().getString(R.string.download),
                    activity.getResources().getString(R.string.download)));
            list.add(new BottomSelectEntity(
                    activity.getResources().getString(R.string.copy_download_address),
                    activity.getResources().getString(R.string.copy_download_address)));

            list.get(0).isSelect = true;

            CenterSelectDialog dialog = new CenterSelectDialog(
                    activity.getResources().getString(R.string.select_file),
                    list,
                    true,
                    new CenterSelectDialog.Listener() {
                        @Override
                        public void centerSelectDialogClickOK(BottomSelectEntity bottomSelectEntity, int position) {
                            // The address is a fixed base with the item's key appended.
                            final Uri uri = Uri.parse("https://files.example/api/api/misc/files/" + item.getKey());

                            // Position 0 opens the address with ACTION_VIEW; position 1 copies it
                            // to the clipboard and shows a toast.
                            if (position == 0) {
                                final Intent intent = new Intent(Intent.ACTION_VIEW);
                                intent.setData(uri);

                                activity.startActivity(intent);
                            } else if (position == 1) {
                                final ClipboardManager clipboardManager = (ClipboardManager) activity.getSystemService(CLIPBOARD_SERVICE);

                                clipboardManager.setPrimaryClip(ClipData.newPlainText("", uri.toString()));
                                Toast.makeText(activity, activity.getResources().getString(R.string.copy_succeeded), Toast.LENGTH_SHORT).show();
                            }
                        }

                        @Override
                        public void centerSelectDialogClickCancel() {

                        }
                    });

            // The activity passed to the holder must be a FragmentActivity for this cast.
            dialog.showNow(((FragmentActivity) activity).getSupportFragmentManager(), "fileCopyDialog");
        }

        /**
         * Binding only replaces the item and its text; the click listener set in the constructor
         * reads item at tap time.
         */
        public void setItem(FileStorage item) {
            this.item = item;
            tv.setText(item.getName());
        }
    }

    /**
     * Steps that finish saving a binary file. listener calls handleMessage directly, and each case
     * calls the next the same way, so case 0 runs cases 2, 3 and 4 inside its own Realm
     * transaction, all on the main thread.
     */
    private class TransferHandler extends Handler {
        /**
         * Held weakly so the handler does not keep the activity alive; a cleared reference ends
         * handling.
         */
        private final WeakReference<AbstractActivity> mActivity;

        public TransferHandler(AbstractActivity activity) {
            this.mActivity = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            AbstractActivity activity = mActivity.get();

            super.handleMessage(msg);
            if (activity == null) {
                return;
            }

            switch (msg.what) {
                case 0:
                    String id = (String) msg.obj;

                    // oldId lets writeToFile find this object again from its I/O thread.
                    oldId = id;

                    // The whole chain runs inside this transaction, so the depths, cells and row
                    // range set in case 3 are committed together when case 4 returns.
                    executeTransaction(new Realm.Transaction() {
                        @Override
                        public void execute(@NonNull Realm realm) {
                            // mRealm is the transaction's Realm, which case 3 uses to copy new
                            // objects in.
                            mRealm = realm;
                            DataExportActivity.this.info = mRealm.where(MeasureObject.class).equalTo("id", id).findFirst();
                            rowIndex = info.getyEnd();
                            transferHandler.handleMessage(transferHandler.obtainMessage(2));
                        }
                    });

                    break;
                case 2: {
                    // This local list holds only the stored cells; case 3 works on the field it is
                    // assigned to.
                    List<Cell> cells = new ArrayList<>();
                    RealmList<MeasureCell> measureCells = info.getCells();

                    // Stored cells, if any, become grid cells. With none, the grid starts empty
                    // and only the rowIndex set in case 0 carries over.
                    if (measureCells.size() > 0) {
                        int maxY = info.getyEnd();
                        rowIndex = maxY;
                        LogUtils.d(LOG_TAG, "end:%d", maxY);
                        int minY = info.getyStart();

                        for (int j = minY; j <= maxY; j++) {
                            // Row titles run from yStart to yEnd. For example, yStart 1, yEnd 3
                            // and an offset point of 5 give titles 0, 5 and 10.
                            yTitleTexts.add(new Title(1, j, (j - 1) * info.getOffset_point()));
                        }

                        for (MeasureCell cell : measureCells) {
                            Log.d("CellDebug", "cl = { id: \"" + cell.getId() + "\", col: \"" + cell.getCol() + "\", row:\"" + cell.getRow() + "\", value: \"" + cell.getValue() + "\" }");
                            // Cell takes x then y; here x is the stored row and y the stored
                            // column.
                            int x = cell.getRow();
                            int y = cell.getCol();
                            float value = cell.getValue();
                            Cell c = new Cell(x, y, value);
                            //当前行高亮显示
                            LogUtils.d(LOG_TAG, "currentY:%d,maxY:%d", y, rowIndex);
                            if (y == rowIndex) {
                                c.setColor(ContextCompat.getColor(DataExportActivity.this, R.color.colorPrimary));
                            }
                            cells.add(c);
                        }
                    }

                    DataExportActivity.this.cells = cells;
                    transferHandler.handleMessage(transferHandler.obtainMessage(3));
                    break;
                }
                case 3:
                    for (int i = 0; i < lines.size(); i++) {
                        if (i == 0) {
                            ReadFileDataRes.Line s = lines.get(i);
                            RealmList<DepthFloat> depth = new RealmList<>();
                            for (int j = 1; j <= s.getValues().size(); j++) {
                                // The depth label is rounded to one decimal as Math.round(x * 10)
                                // / 10.0, so -12.34 becomes -12.3.
                                xTitleTexts.add(new Title(j, 0, s.getValues().get(j - 1), "" + (Math.round(getDeepin(s.getValues().get(j - 1)) * 10) / 10.0)));
                                DepthFloat depthFloat = new DepthFloat(s.getValues().get(j - 1));
                                // Each depth has to be copied into the Realm before it can go into
                                // the managed list; mRealm is the open transaction's Realm.
                                depth.add(mRealm.copyToRealm(depthFloat));
                            }

                            info.setDepth(depth);
                        } else {
                            rowIndex++;
                            ReadFileDataRes.Line s = lines.get(i);
                            yTitleTexts.add(new Title(0, rowIndex, (rowIndex - 1) * info.getOffset_point()));

                            for (int j = 1; j <= s.getValues().size(); j++) {
                                // Values beyond the header count are dropped, so no row has more
                                // columns than there are titles.
                                if (j > xTitleTexts.size()) {
                                    break;
                                }
                                float value = s.getValues().get(j - 1);
                                cells.add(new Cell(j, rowIndex, value));

                            }
                            RealmList<MeasureCell> measureCells = new RealmList<>();
                            measureCells.clear();
                            for (Cell cell : cells) {
                                MeasureCell measureCell = new MeasureCell(cell.x, cell.y, cell.getValue());
                                measureCells.add(mRealm.copyToRealm(measureCell));
                            }

                            // The row range, time, cells and the position sampled at handshake are
                            // written on every row pass; only the values from the last pass
                            // remain.
                            info.setyStart(1);
                            info.setLastUpdateTime(new Date());
                            info.setCells(measureCells);
                            info.setyEnd(rowIndex);
                            info.setLongitude(longitude);
                            info.setLatitude(latitude);
                        }
                    }

                    transferHandler.handleMessage(transferHandler.obtainMessage(4));

                    break;
                case 4:
                    // Starts the file write on an I/O thread and returns at once. The transaction
                    // in case 0 therefore commits while the file is still being written, and
                    // writeToFile's own transaction adds the text afterwards.
                    writeToFile(lines, currentSelectFileNum.getNum()).flatMap(new Function<File, Observable<OfflineFileUploadResponse>>() {

                        @Override
                        public Observable<OfflineFileUploadResponse> apply(File file) {
                            Log.d("test", "file:" + file.getName());
                            upload(device_model, file);
                            return Observable.just(new OfflineFileUploadResponse());
                        }
                    }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<OfflineFileUploadResponse>() {
                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onNext(OfflineFileUploadResponse offlineFileUploadResponse) {
                            LogUtils.e(LOG_TAG, "onNext" + selectIndexs.size());
                            // An empty queue ends the run with the file-library dialog. Otherwise
                            // start is reset, so the reading loop reads the next binary body once
                            // startExport has asked for it.
                            if (selectIndexs.isEmpty()) {
                                hideAllProgress();
                                showGoFileDialog();
                            } else {
                                start = true;
                                startExport();
                                readData = true;
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            e.printStackTrace();
                            hideProgress();
                            LogUtils.e(LOG_TAG, "e.toString() = \"" + e.toString() + "\".");

                            // A failed write still moves on to the next file. With none left, the
                            // run ends with the dialog, unlike the text-protocol path.
                            if (!selectIndexs.isEmpty()) {
                                startExport();
                                start = true;
                                readData = true;
                            } else {
                                hideAllProgress();
                                // This callback runs on the main thread, and the dialog is
                                // posted to the UI thread.
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        showGoFileDialog();
                                    }
                                });
                            }
                        }

                        @Override
                        public void onComplete() {

                        }
                    });

                    break;
                case 5:
                    executeTransaction(new Realm.Transaction() {
                        @Override
                        public void execute(@NonNull Realm realm) {
                            info.setData((String) msg.obj);
                            realm.copyToRealmOrUpdate(info);
                        }
                    });
                    break;
            }
        }
    }

}
