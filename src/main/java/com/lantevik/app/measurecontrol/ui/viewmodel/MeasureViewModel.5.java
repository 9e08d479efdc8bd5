/*
 * Manages a Bluetooth serial link to a measuring device and the export of measurement data for the
 * measure screen. connect() opens an RFCOMM socket on an IO scheduler, making up to three
 * attempts, and sends an opening command. It then reads the input stream one byte at a time and
 * assembles packets that begin with 0x55 into DataFrame objects, which it posts to dataHandler;
 * for the other device kind it passes each byte to readData2 instead. The observer runs on the
 * main thread and steps through the device dialogue by frame type, replying with the next command
 * or showing a dialog or result. exportData writes measurement text to two .dat files and opens
 * the second one in a viewer app when that app is installed.
 */
package com.lantevik.app.measurecontrol.ui.viewmodel;
import android.app.AlertDialog;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.lantevik.app.measurecontrol.IApplication;
import com.lantevik.app.measurecontrol.R;
import com.lantevik.app.measurecontrol.calc.ByteUtils;
import com.lantevik.app.measurecontrol.calc.FileUtils2;
import com.lantevik.app.measurecontrol.util.LogUtils;
import com.lantevik.app.measurecontrol.protocol.command.EmptyPayloadFrame32;
import com.lantevik.app.measurecontrol.protocol.command.EmptyPayloadFrame82;
import com.lantevik.app.measurecontrol.protocol.command.EmptyPayloadFrame98;
import com.lantevik.app.measurecontrol.protocol.ConnectionState;
import com.lantevik.app.measurecontrol.response.ByteFrame;
import com.lantevik.app.measurecontrol.response.ByteListFrame;
import com.lantevik.app.measurecontrol.frame.response.DataFrame;
import com.lantevik.app.measurecontrol.response.EmptyFrame;
import com.lantevik.app.measurecontrol.response.FloatListFrame;
import com.lantevik.app.measurecontrol.response.ShortFrame;
import com.lantevik.app.measurecontrol.response.ShortValueFrame;
import com.lantevik.app.measurecontrol.response.TimestampRecordFrame;
import com.lantevik.app.measurecontrol.ui.m.MeasureObject;
import com.lantevik.app.measurecontrol.ui.m.MeasureOfDeviceLibObject;
import com.lantevik.app.measurecontrol.widget.AxisLabel;
import com.lantevik.app.measurecontrol.widget.FormCell;
import com.lantevik.app.measurecontrol.widget.FormView;
import com.tencent.bugly.crashreport.CrashReport;

import io.realm.RealmQuery;
import io.realm.Realm;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.UUID;
import java.util.Vector;

/**
 * Holds the state of one measure session: the socket and its output stream, the fields of the
 * byte-level packet parser, the timers, and the Realm instance used to look up measurement
 * records. The parser fields are written only by the read loop inside connect(), which runs on an
 * IO thread.
 */
public class MeasureViewModel extends BaseViewModel implements FormView.OnDataChangeListener {

    private static final String LOG_TAG;
    public static final UUID SPP_UUID;


    List<FormCell> cells = new ArrayList<>();
    volatile int lastRow = 0;
    public String deviceAddr;
    /**
     * Receives each fully assembled DataFrame from the read loop as a message with what = 0.
     */
    private final StatusHandler dataHandler;
    private final ActivityHandler activityHandler;
    private final ConnectHandler connectHandler;
    /**
     * Taken from the socket after each successful connection, so it always belongs to the latest
     * socket.
     */
    private OutputStream outputStream;
    /**
     * Its l() and k() are copied into calibrationValueI and calibrationValueH when the probe-type
     * reply arrives.
     */
    private final e.a.a.a.a_2 calibration;
    private double calibrationValueH;
    private double calibrationValueI;
    private final Realm realm;
    private final String measureId;
    private String measureName;
    private final FormView formView;
    private final float scaleFactor;
    /**
     * Set from the probe-type reply. An unsigned value below 0x80 is logged as an electrode probe,
     * anything else as a ceramic probe.
     */
    public byte probeType;//当前探头 探头类型
    /**
     * Byte at index 5 of the packet being assembled. Paired with checksum, it forms the length
     * field.
     */
    byte channelIndex = 0;
    /**
     * dataCount is the number of payload bytes expected after the cmd byte, and frameIndex counts
     * how many have been read. Both are reset to 0 at each start marker and at the end of each
     * packet.
     */
    int dataCount = 0, frameIndex = 0;
    /**
     * Byte at index 4 of the packet being assembled, the other half of the length field.
     */
    byte checksum = 0;
    /**
     * Bytes of the packet currently being assembled. Index 0 is always the 0x55 start marker.
     */
    ArrayList<Byte> packetBuffer = new ArrayList<>();
    /**
     * Used as the parser's "waiting for start marker" flag: true between packets, false while a
     * packet is open.
     */
    boolean autoScale = true;
    /**
     * When true, connecting sends the config command instead of the query, and every received byte
     * goes to readData2 instead of the built-in packet parser.
     */
    boolean isAdmt1Device;

    /**
     * The live socket. A new connection closes the previous one before replacing it, so only one
     * socket is held at a time.
     */
    private BluetoothSocket socket;
    private String exportSubFolder;
    private AlertDialog progressDialog;
    private Timer heartbeatTimer;
    private Timer heartbeatTimer2;
    private Timer pollTimer;

    private volatile ArrayList<AxisLabel> axisEntries = new ArrayList<>();
    private volatile ArrayList<AxisLabel> backupItems = new ArrayList<>();

    /**
     * Read once per connection: if set, the waiting title switches to "measuring" and the flag is
     * cleared, so it affects only the next connection.
     */
    private boolean measurePending = false;

    volatile Vector<ConnectionState> commandQueue = new Vector<>();
    private boolean ready2;
    /**
     * Stays false until the probe-type reply is handled. onError uses it to choose between the
     * connect-failed dialogs and the disconnect dialog.
     */
    private boolean initialized = false;

    /**
     * Observer of the most recent connect() call. Each call replaces it.
     */
    io.reactivex.rxjava3.observers.DisposableObserver<DataFrame> connectObserver;
    /**
     * Cleared by the poll timer before every periodic query.
     */
    private io.reactivex.rxjava3.subjects.PublishSubject<MessageKind> requestSubject;
    /**
     * Copy of the list carried by the last ByteListFrame, so later changes to the frame's list do
     * not affect it.
     */
    private ArrayList<Byte> byteList;
    private EnergyReceiver energyReceiver;
    volatile MeasureObject currentMeasure;

    /**
     * Builds and subscribes the whole connection pipeline: socket creation with retries, then an
     * endless read loop that turns bytes into frames, then main-thread handling of each frame by
     * type. It can be called again from the retry dialog, and each call creates a fresh pipeline
     * and observer.
     */
    private void connect() {
        // The progress dialog is made cancelable so the user can leave while the blocking connect
        // is still running.
        activity.progressDialog.setCancelable(true);
        showWaitingWithTitle(activity.getString(R.string.progress_device_connecting));
        io.reactivex.rxjava3.core.Observable<DataFrame> observable = io.reactivex.rxjava3.core.Observable.create(new io.reactivex.rxjava3.core.ObservableOnSubscribe<BluetoothSocket>() {

            @Override
            public void subscribe(io.reactivex.rxjava3.core.ObservableEmitter<BluetoothSocket> emitter) throws Throwable {
                BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
                // Any running discovery is stopped first, because discovery slows down RFCOMM
                // connections.
                adapter.cancelDiscovery();
                BluetoothSocket socket = null;
                // At most three attempts, each with a new socket. Only the last failure reaches
                // onError.
                for (int i = 0; i < 3; i++) {
                    try {
                        // An empty address fails at once with no retry, because the loop breaks
                        // after reporting the error.
                        if (TextUtils.isEmpty(deviceAddr)) {
                            emitter.onError(new NullPointerException("deviceAddress mac address"));
                            break;
                        } else {
                            LogUtils.i(LOG_TAG, "before Client");
                            BluetoothDevice device = adapter.getRemoteDevice(deviceAddr);
                            socket = device.createInsecureRfcommSocketToServiceRecord(SPP_UUID);
                            if (!socket.isConnected()) {
                                // Blocks until the link is up or throws IOException, which the
                                // catch below handles as one failed attempt.
                                socket.connect();
                                LogUtils.i(LOG_TAG, "after Client");
                                emitter.onNext(socket);
                                emitter.onComplete();
                                break;
                            } else {
                                emitter.onNext(socket);
                                emitter.onComplete();
                                LogUtils.i(LOG_TAG, "ready connected");
                            }
                        }
                    } catch (IOException e) {
                        LogUtils.i(LOG_TAG, "=======" + i);
                        CrashReport.postCatchedException(e);
                        // 3 - 1 is the last pass of the retry loop. Every failed socket is closed;
                        // only the final IOException is reported, earlier ones are logged and retried.
                        FileUtils2.closeQuietly(socket);
                        if (i >= 3 - 1) {
                            io.reactivex.rxjava3.exceptions.Exceptions.throwIfFatal(e);
                            emitter.onError(e);
                        }
                    }
                }

            }
        }).flatMap(new io.reactivex.rxjava3.functions.Function<BluetoothSocket, io.reactivex.rxjava3.core.Observable<DataFrame>>() {
            @Override
            public io.reactivex.rxjava3.core.Observable<DataFrame> apply(final BluetoothSocket socket2) throws Throwable {
                return io.reactivex.rxjava3.core.Observable.create(new io.reactivex.rxjava3.core.ObservableOnSubscribe<DataFrame>() {


                    @Override
                    public void subscribe(io.reactivex.rxjava3.core.ObservableEmitter<DataFrame> emitter) throws Throwable {

                        // The previous socket is closed before the field is swapped, so a
                        // reconnect does not leave the old link open.
                        FileUtils2.closeQuietly(MeasureViewModel.this.socket);
                        MeasureViewModel.this.socket = socket2;
                        setNoteInput(activity.getResources().getString(R.string.connected));
                        BluetoothSocket socket = socket2;

                        try {
                            outputStream = socket.getOutputStream();
                            setWaitingTitle(activity.getString(R.string.detect_device));
                            if (measurePending) {
                                measurePending = false;
                                setWaitingTitle(activity.getString(R.string.progress_measuring));
                            }
                            // The opening command depends on the device kind: config for
                            // isAdmt1Device, otherwise the query command.
                            if (isAdmt1Device) {
                                sendConfigCommand();
                            } else {
                                sendQueryCommand();
                            }
                        } catch (IOException e) {
                            CrashReport.postCatchedException(e);
                            emitter.onError(e);
                        }
                        // Polls available() rather than blocking on read, so the loop keeps
                        // spinning while no data arrives, and it exits once the socket reports
                        // disconnected. Bytes are consumed one at a time.
                        while (socket.isConnected()) {
                            try {
                                InputStream ins = socket.getInputStream();
                                int size = ins.available();
                                if (size > 0) {
                                    byte b = (byte) ins.read();
                                    if (isAdmt1Device) {
                                        readData2(b);
                                        continue;
                                    }
                                    // 0x55 opens a packet only while no packet is open. A 0x55
                                    // that arrives inside a packet is kept as an ordinary byte.
                                    if (b == 0x55 && autoScale) {
                                        autoScale = false;
                                        dataCount = 0;
                                        frameIndex = 0;
                                        LogUtils.i(LOG_TAG, "读取到开始标记");
                                        packetBuffer.clear();
                                        packetBuffer.add((byte) 0x55);
                                        continue;
                                    }
                                    // no packet open: a byte before the next 0x55 is dropped
                                    if (autoScale) {
                                        continue;
                                    }
                                    // Indexes 1 to 3 are header bytes and are stored without
                                    // interpretation.
                                    if (packetBuffer.size() < 4) {
                                        //读取帧头
                                        packetBuffer.add(b);

                                    } else if (packetBuffer.size() == 4) {
                                        // The byte at index 4 is kept in checksum, to be combined
                                        // with the next byte into the length field.
                                        checksum = b;
                                        packetBuffer.add(b);
                                    } else if (packetBuffer.size() == 5) {
                                        //读取datacount(short)
                                        channelIndex = b;
                                        // The length field is built from the bytes at indexes 5
                                        // and 4, in that order, minus 2. Example: if toShort
                                        // yields 5, dataCount is 3, and the packet totals 7 header
                                        // bytes, 3 payload bytes and 1 closing byte, 11 bytes in
                                        // all. A field of 2 or less makes dataCount 0 or negative,
                                        // so the byte right after cmd closes the packet.
                                        dataCount = ByteUtils.toShort(new byte[]{channelIndex, checksum}) - 2;
                                        LogUtils.i(LOG_TAG, "读取到data count(short):%d", dataCount);
                                        //Data长度标记
                                        packetBuffer.add(b);
                                    } else if (packetBuffer.size() == 6) {
                                        //读取cmd
                                        LogUtils.i(LOG_TAG, "读取到cmd:%s", ByteUtils.toHex(b));
                                        // The byte at index 6 is the command code. It is only
                                        // logged here; DataFrame.parse works on the whole packet.
                                        packetBuffer.add(b);

                                    } else {
                                        // Payload bytes are counted with frameIndex until
                                        // dataCount of them have been stored.
                                        if (packetBuffer.size() > 6 && frameIndex < dataCount) {
                                            packetBuffer.add(b);
                                            frameIndex++;
                                        } else {
                                            // The first byte after the payload closes the packet.
                                            // The list is copied into an array, parsed and posted,
                                            // and the parser goes back to waiting for 0x55.
                                            LogUtils.i(LOG_TAG, "读取到valiate:%s", ByteUtils.toHex(b));
                                            packetBuffer.add(b);
                                            byte[] packetBytes = new byte[packetBuffer.size()];
                                            for (int i = 0; i < packetBuffer.size(); i++) {
                                                packetBytes[i] = packetBuffer.get(i);
                                            }
                                            LogUtils.i(LOG_TAG, "Pacakge Byte :%s", ByteUtils.toHexString(packetBytes));
                                            DataFrame frame = DataFrame.parse(packetBytes);
                                            dataHandler.sendMessage(dataHandler.obtainMessage(0, frame));
                                            dataCount = 0;
                                            frameIndex = 0;
                                            autoScale = true;
                                        }
                                    }
                                }
                            } catch (Exception e) {
                                CrashReport.postCatchedException(e);
                                io.reactivex.rxjava3.exceptions.Exceptions.throwIfFatal(e);
                                emitter.onError(e);
                                break;
                            }
                        }
                    }
                });
            }
        }).subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
                .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread());

        // Drives the device dialogue. Each reply type calls notifyResponse and then performs the
        // next step.
        io.reactivex.rxjava3.observers.DisposableObserver<DataFrame> observer = new io.reactivex.rxjava3.observers.DisposableObserver<DataFrame>() {
                    @Override
                    public void onError(Throwable e) {
                        CrashReport.postCatchedException(e);
                        e.printStackTrace();
                        // Before the probe-type reply, a failure counts as a failed connection.
                        // After it, the failure counts as a lost connection.
                        if (!initialized) {
                            // When the screen was opened with the "_action_SHOW" action, a
                            // non-cancelable dialog offers a retry that calls connect() again.
                            // Otherwise the generic connect-failed dialog is shown.
                            if (activity.getIntent().getAction() != null
                                    && activity.getIntent().getAction().equals("_action_SHOW")) {
                                SweetAlertDialog sAlertDialog = new SweetAlertDialog(activity, SweetAlertDialog.WARNING_TYPE)
                                        .setTitleText(activity.getString(R.string.progress_device_connet_faild))
                                        .setContentText(activity.getString(R.string.failure_prompted))
                                        .setConfirmText(activity.getString(R.string.retry_connect))
                                        .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                            public void onClick(SweetAlertDialog sDialog) {
                                                sDialog.dismiss();
                                                connect();
                                            }
                                        });
                                sAlertDialog.setCancelable(false);
                                sAlertDialog.setCanceledOnTouchOutside(false);
                                sAlertDialog.show();
                            } else {
                                showConnectFailedDialog();
                            }
                        } else {
                            hideLoading();
                            showDisconnectDialog();
                        }
                    }


                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onNext(DataFrame dataFrame) {
                        // The frame is parsed again from its own bytes, and the branches below
                        // dispatch on the class of that reparsed object.
                        DataFrame frame = DataFrame.parse(dataFrame.getBytes());
                        if (frame instanceof TimestampRecordFrame) {
                            notifyResponse();
                        } else if (frame instanceof EmptyFrame) {
                            notifyResponse();
                            final byte type = frame.getByteValue();
                            probeType = frame.getByteValue();
                            // Masking with 0xFF compares the value as unsigned. Example: 0x85 is
                            // -123 as a signed byte, but 133 after masking, so it is logged as a
                            // ceramic probe.
                            if ((type & 0xFF) < 0x80) {
                                LogUtils.i(LOG_TAG, "电极探头:%d", (int) type);
                            } else {
                                LogUtils.i(LOG_TAG, "瓷探头:%d", (int) type);
                            }
                            // Marks the link as established, so any later error shows the
                            // disconnect dialog instead of the connect-failed one.
                            initialized = true;
                            calibrationValueI = calibration.l();
                            calibrationValueH = calibration.k();
                            showShortToastRes(R.string.progress_device_connet_success);
                            showWaitingWithTitle(activity.getString(R.string.read_sample_method));

                            // The next step asks the device for its sample method, passing 15 *
                            // 1000 = 15000 as the second argument.
                            sendLegacyCommand(new EmptyPayloadFrame82((byte) 0x00, (byte) 0x00), 15 * 1000);

                        } else if (frame instanceof ByteListFrame) {
                            notifyResponse();
                            List<Byte> byteList = (List<Byte>) ((ByteListFrame) frame).getValue();
                            // The list is copied into a new ArrayList before being stored, then
                            // measuring is enabled and command 32 is sent with the same 15000
                            // value.
                            MeasureViewModel.this.byteList = new ArrayList<>(byteList);
                            setMeasuring(true);
                            dismissDialog();
                            sendLegacyCommand(new EmptyPayloadFrame32((byte) 0, (byte) 0), 15 * 1000);
                        } else if (frame instanceof ShortValueFrame) {
                            notifyResponse();
                            // The short value is passed straight to the application object. The
                            // view does not change.
                            IApplication.getInstance().acceptShort(((ShortValueFrame) frame).getValue());
                        } else if (frame instanceof ShortFrame) {
                            Short shortValue = ((ShortFrame) frame).getValue();
                            // A code of 0 means no error: nothing is shown and notifyResponse is
                            // not called.
                            if (shortValue != 0) {
                                notifyResponse();
                                dismissDialog();
                                Dialog errorDialog = new SweetAlertDialog(activity, SweetAlertDialog.ERROR_TYPE)
                                        .setTitleText(activity.getString(R.string.measure_failed))
                                        .setContentText(activity.getString(R.string.error_code, shortValue))
                                        .setCancelText(activity.getString(R.string.confirm))
                                        .setConfirmText(activity.getString(R.string.force_measure))
                                        .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                            @Override
                                            public void onClick(SweetAlertDialog sweetAlertDialog) {
                                                sweetAlertDialog.dismiss();
                                                setMeasuring(true);
                                            }
                                        }).setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                            @Override
                                            public void onClick(SweetAlertDialog sweetAlertDialog) {
                                                sweetAlertDialog.dismiss();
                                                showWaitingWithTitle(activity.getString(R.string.progress_measuring));
                                                sendLegacyCommand(new EmptyPayloadFrame98((byte) 0, (byte) 0), 20 * 60 * 1000);
                                                setMeasuring(false);
                                            }
                                        });
                                errorDialog.setCancelable(false);
                                errorDialog.show();


                            }
                        } else if (frame instanceof FloatListFrame) {
                            //测量结果
                            notifyResponse();
                            final List<Float> result = (List<Float>) ((FloatListFrame) frame).getValue();
                            // Measurement results are shown with the list of floats and a second
                            // argument of 1.
                            showMeasureResult(result, 1);
                        } else if (frame instanceof ByteFrame) {
                            notifyResponse();
                            showShortToastRes(R.string.setup_sample_success);
                            hideLoading();
                        }
                    }
                };
        // The observer is subscribed first and then stored in connectObserver, so the field always
        // refers to the active pipeline.
        observable.subscribeWith(observer);
        connectObserver = observer;
    }

    /**
     * Sends the query immediately (delay 0) and then every 10000 ms on the Timer's own thread, not
     * the main thread. Each run clears requestSubject before sending. The timer runs until
     * stopPollTimer cancels it.
     */
    private void startPollTimer() {
        pollTimer = new Timer();
        pollTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                requestSubject = null;
                sendQueryCommand();
            }
        }, 0, 10000);
    }

    /**
     * Deletes a file or directory tree from the bottom up. Children go first because File.delete
     * fails on a non-empty directory.
     */
    private void deleteRecursively(File score) {
        if (score.isDirectory()) {
            File[] files = score.listFiles();
            // listFiles returns null on an I/O error; that case is treated as an empty directory.
            int cnt = (files != null) ? files.length : 0;
            for (int i = 0; i < cnt; ++i) {
                deleteRecursively(files[i]);
            }
        } else if (!score.exists()) {
            return;
        }
        score.delete();
    }

    /**
     * Cancels the heartbeatTimer field and clears it. A cancelled Timer cannot schedule again, so
     * a new one must be created, and calling this twice does nothing.
     */
    private void stopTimeoutTimer() {
        if (heartbeatTimer != null) {
            heartbeatTimer.cancel();
            heartbeatTimer = null;
        }
    }

    /**
     * Saves the measurement text three ways: through saveMeasureObject, as <name>_xyz.dat under
     * acme_export, and as <current measure id>.dat in public Documents/dat_files. It then tries to
     * open the last file in the demoy2 viewer. All of this happens only when external storage is
     * mounted; otherwise a toast is shown.
     */
    private void exportData(StringBuilder measureData) {
        boolean mExternalStorageAvailable = false;
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            mExternalStorageAvailable = true;
            File datFile;
            // Assumes that Realm holds a MeasureObject with measureId and a device-lib record for
            // its device lib id, because findFirst returns null when nothing matches and the
            // result is used without a check.
            RealmQuery<MeasureObject> query1 = realm.where(MeasureObject.class);
            query1.equalTo("id", measureId);
            MeasureObject measureObject = query1.findFirst();
            RealmQuery<MeasureOfDeviceLibObject> query2 = realm.where(MeasureOfDeviceLibObject.class);
            query2.equalTo("id", measureObject.getDeviceLibId());
            MeasureOfDeviceLibObject measureOfDeviceLibObject = query2.findFirst();
            String deviceLibName = measureOfDeviceLibObject.getDeviceName();
            // API 29 and later write under the app-specific external files directory; older
            // versions write under the external storage root.
            if (Build.VERSION.SDK_INT >= 29) {
                datFile = new File(activity.getExternalFilesDir("").getAbsolutePath(), "/acme_export/" + exportSubFolder + "/" + deviceLibName + "/");
            } else {
                datFile = new File(Environment.getExternalStorageDirectory(), "/acme_export/" + exportSubFolder + "/" + deviceLibName + "/");
            }
            if (!datFile.exists()) {
                try {
                    datFile.mkdirs();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            String name = measureObject.getName();
            // The same text, keyed by <name>_xyz, is passed to saveMeasureObject before the
            // external copy is written.
            saveMeasureObject(name + "_xyz", measureData.toString());
            //存一份到外部
            File file = new File(datFile, name + "_xyz.dat");

            // An existing file is deleted rather than reused. The FileOutputStream below then
            // creates it again, so old content never survives.
            if (!file.exists()) {
                try {
                    file.createNewFile();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                deleteRecursively(file);
            }
            // A write failure is only printed, so this copy may be missing or incomplete while the
            // export continues.
            try {
                FileOutputStream stream = new FileOutputStream(file);
                stream.write(measureData.toString().getBytes("UTF-8"));
                stream.close();
            } catch (Exception e) {
                e.printStackTrace();
            }

            // The public copy is named by the current measure's id, not by the record name used
            // above.
            File directory = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS), "dat_files");
            if (!directory.exists()) {
                try {
                    directory.mkdirs();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            File currentMeasureFile = new File(directory, currentMeasure.getId() + ".dat");
            if (currentMeasureFile.exists()) {
                deleteRecursively(currentMeasureFile);
            }
            if (!currentMeasureFile.exists()) {
                try {
                    currentMeasureFile.createNewFile();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            try {
                FileOutputStream currentMeasureStream = new FileOutputStream(currentMeasureFile);
                currentMeasureStream.write(measureData.toString().getBytes("UTF-8"));
                currentMeasureStream.flush();
                currentMeasureStream.close();
            } catch (Exception e) {
                e.printStackTrace();
                deleteRecursively(currentMeasureFile);
            }

            // The file is opened only if it still exists after writing.
            if (currentMeasureFile.exists()) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.addCategory(Intent.CATEGORY_DEFAULT);
                intent.setDataAndType(Uri.fromFile(currentMeasureFile), "*/dat");
                List<ResolveInfo> resInfos = activity.getPackageManager().queryIntentActivities(intent, 0);
                boolean isInstalled = false;
                for (ResolveInfo info : resInfos) {
                    if (info.activityInfo.packageName.equals("org.cyratra.demoy2")) {
                        isInstalled = true;
                        break;
                    }
                }
                // If demoy2 can handle the intent, the intent is pinned to that package. Otherwise
                // a dialog offers installPlotApk, and its negative button only closes the dialog.
                if (isInstalled) {//安装了 demoy2系统，直接调用
                    Log.w(LOG_TAG, "org.cyratra.demoy2");
                    intent.setPackage("org.cyratra.demoy2");
                    startIntent(intent);

                } else {
                    new AlertDialog.Builder(activity).setTitle(activity.getString(R.string.no_resolve_activity))
                            .setCancelable(true)
                            .setPositiveButton(activity.getString(R.string.install), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    installPlotApk();
                                }
                            }).setNegativeButton(activity.getString(R.string.no_install), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                        }
                    }).show();
                }

            } else {
                showShortToast(activity.getString(R.string.file_not_found));
            }
        }
        // Reached only when the mount check failed, because the flag is set at the start of the
        // mounted branch.
        if (!mExternalStorageAvailable) {
            showShortToast(activity.getString(R.string.external_storage_not_available));
        }
    }

    /**
     * Cancels and clears heartbeatTimer2, leaving the field null so a repeated call does nothing.
     */
    private void stopHeartbeatTimer() {
        if (heartbeatTimer2 != null) {
            heartbeatTimer2.cancel();
            heartbeatTimer2 = null;
        }
    }

    /**
     * Cancels and clears the poll timer, which stops the periodic queries started by
     * startPollTimer.
     */
    private void stopPollTimer() {
        if (pollTimer != null) {
            pollTimer.cancel();
            pollTimer = null;
        }
    }
}
