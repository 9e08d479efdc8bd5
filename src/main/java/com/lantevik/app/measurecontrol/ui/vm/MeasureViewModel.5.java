package com.lantevik.app.measurecontrol.ui.vm;

import android.app.AlertDialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothSocket;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import com.lantevik.app.measurecontrol.IApplication;
import com.lantevik.app.measurecontrol.R;
import com.lantevik.app.measurecontrol.TcpServer.TcpClient;
import com.lantevik.app.measurecontrol.TcpServer.TcpServer;
import com.lantevik.app.measurecontrol.bluetooth.req.ReadDataForceReq;
import com.lantevik.app.measurecontrol.bluetooth.req.ReadElectricityReq;
import com.lantevik.app.measurecontrol.bluetooth.req.ReadSampleMethodReq;
import com.lantevik.app.measurecontrol.bluetooth.res.BaseRes;
import com.lantevik.app.measurecontrol.bluetooth.res.HandShakeRes;
import com.lantevik.app.measurecontrol.bluetooth.res.ReadDataCompleteRes;
import com.lantevik.app.measurecontrol.bluetooth.res.ReadDataRes;
import com.lantevik.app.measurecontrol.bluetooth.res.ReadElectricityRes;
import com.lantevik.app.measurecontrol.bluetooth.res.ReadSampleMethodRes;
import com.lantevik.app.measurecontrol.bluetooth.res.ReadTimeRes;
import com.lantevik.app.measurecontrol.bluetooth.res.WriteSampleMethodRes;
import com.lantevik.app.measurecontrol.newprotocol.req.BaseReq1;
import com.lantevik.app.measurecontrol.serialport.SerialPort;
import com.lantevik.app.measurecontrol.serialport.XrdSerialPort;
import com.lantevik.app.measurecontrol.ui.v.WarnDialog;
import com.lantevik.app.measurecontrol.util.ByteUtils;
import com.lantevik.app.measurecontrol.util.IOUtils;
import com.lantevik.app.measurecontrol.util.LogUtils;
import com.lantevik.app.measurecontrol.widget.FormView;
import com.tencent.bugly.crashreport.CrashReport;

import im.delight.android.location.SimpleLocation;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;
import io.reactivex.rxjava3.exceptions.Exceptions;
import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.observers.DisposableObserver;
import io.reactivex.rxjava3.schedulers.Schedulers;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.InvalidParameterException;
import java.util.ArrayList;
import java.util.UUID;
import java.util.Vector;

public class MeasureViewModel extends BaseViewModel implements FormView.OnDataChangeListener {
    /**
     * The standard Serial Port Profile UUID, used to create the RFCOMM socket.
     */
    public static final UUID UUID_OTHER_DEVICE = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");
    private static final String LOG_TAG = MeasureViewModel.class.getSimpleName();
    private IApplication app;
    DisposableObserver<BaseRes> contentDeviceDisposableObserver;
    private OutputStream bluttoothOutPut;
    private BluetoothSocket bluSocket;
    private byte model;
    private double longitude;
    private double latitude;
    /**
     * Start of the 40 s wait window used by loopCheckMeasureFinish.
     */
    volatile long currentTime ;

    private boolean isConnect = false;
    private boolean inited = false;
    public String deviceAddress;
    private ArrayList<Byte> methods;
    private final SimpleLocation location;
    private final MyHandler myHandler;
    public InputStream mInputStream2;
    /**
     * Frame parser state: bytes holds the frame so far, dataCount and currentData track the
     * counted run, hi and low hold the length field, and start tells whether a new frame may
     * begin.
     */
    ArrayList<Byte> bytes=new ArrayList<>();
    int dataCount=0;
    int currentData=0;
    byte hi=0;
    byte low=0;
    boolean start=true;
    boolean isADMT1BLUDevice;
    public  byte oldMode;

    //新协议串口相关
    private SerialPort mSerialPort2;
    public OutputStream mOutputStream2;
    public ReadThread2 mReadThread2;

    volatile Vector<TcpClient> dianjiTcpList = new Vector<>();
    volatile Vector<TcpClient> citantouTcpList = new Vector<>();
    volatile boolean wifiMeasureCompleted = false;
    volatile boolean measureFinish = false;
    volatile boolean termination = false;

    AlertDialog wifiProgressDialog;
    private AlertDialog.Builder m_builder;

    private void loopCheckMeasureFinish() {
        //开启循环查看 测量结果 是否完成

        while (!measureFinish) {
            // termination is reset on every pass, so it stays true only when the loop leaves
            // through the timeout break.
            termination = false;
            boolean dianjiTag = true;
            // An empty list leaves its tag true, so a side with no clients never holds up
            // completion. Otherwise every client must report scheduleNum 100.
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
            measureFinish = dianjiTag && citantouTag;
            if (measureFinish) {
                Log.e("measure","line 1762  measureFinish --- ");

                // wifiMeasureCompleted guards m_builder, so the completion dialog is shown once.
                if(!this.wifiMeasureCompleted){
                    this.wifiMeasureCompleted = true ;
                    m_builder.show();

                }
                return;
            }
            // The 40 000 ms window counts from currentTime. The loop polls without sleeping until
            // the window runs out or all clients finish.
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
                    // Marks the run finished, then closes the progress dialog and TcpServer, and
                    // closes the screen two seconds later.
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
                    // Waiting again restarts the 40 s window from now and polls once more. Each
                    // wait adds another nested call.
                    currentTime = System.currentTimeMillis();
                    loopCheckMeasureFinish();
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
     * The port is opened only once, but every call starts another ReadThread2 on the same stream.
     * Open failures are only printed, which leaves the streams null.
     */
    public void SetSerialPort() {
        IApplication application = IApplication.getApplication();
        this.app=application;
        if (this.mSerialPort2 == null) {
            try {
                this.mSerialPort2 = application.getSerialPort("/dev/ttyS3");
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
    public void send(BaseReq1 req){
        Uart_Send(req.getByte());
    }
    private void Uart_Send(byte[] bs) {
        Log.w(LOG_TAG, "aaaaaaaa发送串口数据：" + ByteUtils.toHexString(bs));
        try {
            // setRS485ttyS3 is set to 1 before the write and back to 0 after it. The 10 ms pause
            // keeps the switch back from following right after write returns.
            XrdSerialPort.setRS485ttyS3(1);
            if (mOutputStream2 != null) {
                mOutputStream2.write(bs);
                Dalay(10);
                XrdSerialPort.setRS485ttyS3(0);
                Dalay(2);
            }
        } catch (Exception e) {
        }
    }
    /**
     * The interrupt is swallowed. An interrupted sleep just ends early, and since Thread.sleep
     * clears the interrupt flag when it throws, callers cannot see it.
     */
    private void Dalay(long delaymillis) {
        try {
            Thread.sleep(delaymillis);
        } catch (InterruptedException e) {
        }
    }
    class ReadThread2 extends Thread {
        @Override
        public void run() {
            super.run();
            // read() is called only when available() reports a waiting byte. The loop spins
            // without sleeping and ends only on interrupt, because exceptions are printed and the
            // loop goes on.
            while (!isInterrupted()) {
                try {
                    if (mInputStream2 != null && mInputStream2.available() > 0) {
                        byte b= (byte) mInputStream2.read();
                        readData(b);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    private void createResponseListener() {
        mContext.showProgress(mContext.getString(R.string.progress_device_connecting), 30000, true);



        contentDeviceDisposableObserver = Observable.create(new ObservableOnSubscribe<BluetoothSocket>() {

            @Override
            public void subscribe(ObservableEmitter<BluetoothSocket> emitter) throws Throwable {
                // Discovery is cancelled first because an ongoing Bluetooth scan slows down a
                // connection attempt.
                BluetoothAdapter.getDefaultAdapter().cancelDiscovery();
                BluetoothSocket mSocket = null;
                // 最多尝试连接三次
                for (int i = 0; i < 3; i++) {
                    try {
                        if (TextUtils.isEmpty(deviceAddress)) {
                            emitter.onError(new NullPointerException("deviceAddress mac address"));

                        } else {
                            LogUtils.d(LOG_TAG, "before Client");

                            mSocket = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(deviceAddress)
                                    .createInsecureRfcommSocketToServiceRecord(UUID_OTHER_DEVICE);
                            // A socket that already reports connected is emitted without calling
                            // connect().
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
                        LogUtils.d(LOG_TAG, "=======" + i);

                        CrashReport.postCatchedException(e);
                        if (i >= 2) {
                            Exceptions.throwIfFatal(e);
                            emitter.onError(e);
                            IOUtils.closeQuietly(mSocket);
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
                                // Any earlier socket is closed before the new one takes its place.
                                IOUtils.closeQuietly(bluSocket);
                                bluSocket = mSocket;
                                setConnentState(mContext.getResources().getString(R.string.connected));
                                try {

                                    bluttoothOutPut = mSocket.getOutputStream();
                                    changeProgressTitle(MeasureViewModel.this.mContext.getString(R.string.detect_device));
                                    if (isConnect) {
                                        isConnect = false;
                                        changeProgressTitle(MeasureViewModel.this.mContext.getString(R.string.progress_measuring));
                                    }
                                    // ADMT1 devices get sendHandShake1 and their bytes go to
                                    // readData. All others use sendHandShake and the 0x55 frame
                                    // parser below.
                                    if(isADMT1BLUDevice){
                                        sendHandShake1();
                                    }else {
                                        sendHandShake();
                                    }

                                } catch (IOException e) {
                                    CrashReport.postCatchedException(e);
                                    emitter.onError(e);
                                }
                                // Reading lasts as long as the socket reports connected and takes
                                // one byte at a time, polling available() first.
                                while (mSocket.isConnected()) {
                                    try {
                                        InputStream inputStream = mSocket.getInputStream();

                                        if (inputStream.available() > 0) {
                                            byte b = (byte) inputStream.read();
                                           if(isADMT1BLUDevice){
                                              readData(b);
                                            }else {
                                             // A new frame opens on 0x55 only while start is true.
                                             // Once a frame is open, a 0x55 byte is stored as
                                             // ordinary content.
                                             if (b == (byte) 0x55 && start) {
                                                start = false;
                                                dataCount = 0;
                                                currentData = 0;
                                                LogUtils.d(LOG_TAG, "读取到开始标记");
                                                bytes.clear();
                                                bytes.add((byte) 0x55);
                                             } else if (bytes.size() < 4) {
                                                bytes.add(b);
                                             } else if (bytes.size() == 4) {
                                                // Position 4 holds the high byte of the length field
                                                // and position 5 the low byte. They are passed to
                                                // byteToShort low byte first.
                                                hi = b;
                                                bytes.add(b);
                                             } else if (bytes.size() == 5) {
                                                low = b;
                                                byte[] bs = {low, hi};
                                                // The length field minus 2 is the number of bytes
                                                // counted after position 6. For example, a length of
                                                // 10 gives dataCount 8, so the frame is 7 header
                                                // bytes, 8 counted bytes and one closing byte: 16
                                                // bytes, always the length plus 6.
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
                                                // The finished frame is posted to myHandler as
                                                // message 0, not to the emitter. Resetting start
                                                // afterwards lets the next 0x55 open a new frame.
                                                BaseRes<?> baseRes = BaseRes.response(thares);
                                                myHandler.sendMessage(myHandler.obtainMessage(0,baseRes));
                                                dataCount = 0;
                                                currentData = 0;
                                                start = true;

                                            }
                                            }
                                        }
                                    } catch (Exception e) {
                                        CrashReport.postCatchedException(e);
                                        Exceptions.throwIfFatal(e);
                                        emitter.onError(e);
                                    }
                                }

                            }

                        });
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<BaseRes>() {
                    @Override
                    public void onNext(BaseRes t) {
                        BaseRes<?> baseRes = BaseRes.response(t.getBytes());
                        if (baseRes instanceof ReadTimeRes) {
                            callTimeoutResponse();
                        } else if (baseRes instanceof HandShakeRes) {
                            callTimeoutResponse();
                            byte mode = baseRes.getModel();
                            oldMode = baseRes.getModel();
                            if (mode < 0x80) {
                                LogUtils.d(LOG_TAG, "电极探头:%d", mode);
                            } else {
                                LogUtils.d(LOG_TAG, "瓷探头:%d", mode);
                            }
                            inited = true;
                            // Location is read only with permission. Without it, longitude and
                            // latitude keep their earlier values, 0.0 at first.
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
                            IApplication.getApplication().setElectricity(((ReadElectricityRes) baseRes).getData());

                        } else if (baseRes instanceof ReadDataCompleteRes) {
                            Short data = ((ReadDataCompleteRes) baseRes).getData();
                            // A non-zero value is an error code shown to the user, and zero
                            // triggers nothing here. Forcing the measurement waits up to 20
                            // minutes (20 * 60 * 1000 = 1 200 000 ms) and disables measuring
                            // meanwhile.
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

                    @Override
                    public void onError(Throwable e) {
                        CrashReport.postCatchedException(e);
                        e.printStackTrace();
                        // Before the handshake sets inited, a failure counts as a failed
                        // connection. Only an intent with action "_action_SHOW" gets the retry
                        // dialog, which runs createResponseListener again; any other intent gets
                        // showErrorDialog. After inited, a failure is shown as a disconnect.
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
}
