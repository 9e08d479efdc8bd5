package com.lantevik.app.measurecontrol.ui.vm;

import android.os.Message;
import android.util.Log;
import com.lantevik.app.measurecontrol.IApplication;
import com.lantevik.app.measurecontrol.R;
import com.lantevik.app.measurecontrol.bluetooth.req.BaseReq;
import com.lantevik.app.measurecontrol.bluetooth.req.HandShakeReq;
import com.lantevik.app.measurecontrol.bluetooth.req.ReadDataForceReq;
import com.lantevik.app.measurecontrol.bluetooth.req.ReadDataReq;
import com.lantevik.app.measurecontrol.newprotocol.req.BaseReq1;
import com.lantevik.app.measurecontrol.newprotocol.req.HandShakeReq1;
import com.lantevik.app.measurecontrol.newprotocol.res.BaseRes1;
import com.lantevik.app.measurecontrol.util.ByteUtils;
import com.lantevik.app.measurecontrol.util.LogUtils;
import com.lantevik.app.measurecontrol.widget.FormView;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.subjects.PublishSubject;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;

public class MeasureViewModel extends BaseViewModel implements FormView.OnDataChangeListener {
    private static final String LOG_TAG = MeasureViewModel.class.getSimpleName();
    private IApplication app;
    //蓝牙写入数据流
    private OutputStream bluttoothOutPut;
    private PublishSubject<RequestStatus> timeout;
    ArrayList<Byte> bytes = new ArrayList<>();
    int dataCount = 0;
    int currentData = 0;
    byte hi = 0;
    byte low = 0;
    boolean start = true;
    private final MyHandler1 myHandler1;
    private enum RequestStatus {
        REQUEST, RESPONSE, TIMEOUT
    }
    /**
     * 逐字节组装蓝牙数据包，组装完成后交给 myHandler1 处理
     *
     */
    private void readData(byte aByte) {
        // A new frame begins only on 0x5A while start is true. Once a frame is open, 0x5A is
        // stored as an ordinary byte.
        if (aByte == (byte) 0x5A && start) {
            start = false;
            dataCount = 0;
            currentData = 0;
            bytes.clear();
            bytes.add((byte) 0x5A);
        } else if (bytes.size() < 10) {
            bytes.add(aByte);
        } else if (bytes.size() == 10) {
            hi = aByte;
            bytes.add(aByte);
        } else if (bytes.size() == 11) {
            low = aByte;
            // The length field is bytes 10 and 11, passed with byte 11 first; two is subtracted
            // before counting the payload. If the result is 6, dataCount is 4 and the frame ends
            // at 18 bytes: 13 header bytes, 4 counted bytes and 1 closing byte.
            dataCount = ByteUtils.byteToShort(new byte[]{aByte, hi}) - 2;
            bytes.add(aByte);
        } else if (bytes.size() == 12) {
            bytes.add(aByte);
        } else if (bytes.size() > 12 && currentData < dataCount) {
            bytes.add(aByte);
            currentData++;
        } else {
            // The closing byte is stored too, so the packet handed to BaseRes1.response includes
            // it.
            bytes.add(aByte);
            byte[] aBtye=new byte[bytes.size()];
            for (int i = 0; i < bytes.size(); i++) {
                aBtye[i] = bytes.get(i).byteValue();
            }
            LogUtils.d(LOG_TAG, "aaaaaaaaa~~Pacakge Byte :%s", new Object[]{ByteUtils.toHexString(aBtye)});
            //解析包
            BaseRes1 res1 = BaseRes1.response(aBtye);
            Message msg1 = myHandler1.obtainMessage(0, res1);
            myHandler1.sendMessage(msg1);
            dataCount = 0;
            currentData = 0;
            // Resetting start lets the next 0x5A open a new frame. The list itself is cleared only
            // at that point.
            start = true;
        }

    }
    /**
     * 发送握手包
     */
    private void sendHandShake() {
        sendToBlu(new HandShakeReq((byte) 0, (byte) 0), 15 * 1000);
    }
    /**
     * 发送握手包
     */
    private void sendHandShake1() {
        sendToBlu1(new HandShakeReq1((byte) 0, (byte) 0, (byte) 0, (byte) 0, (byte) 0, (byte) 0, (byte) 0), 15 * 1000);
    }
    /**
     * 发送请求到蓝牙
     *
     */
    private void sendToBlu(BaseReq baseReq, long delaySeconds) {
        // Only one request can be outstanding. The send happens only when there is no subject or
        // it has completed or failed; otherwise the request is dropped without being written.
        if (timeout == null || timeout.hasComplete() || timeout.hasThrowable()) {
            if (bluttoothOutPut != null) {
                try {
                    timeout = PublishSubject.create();
                    // The subscription is made before the write, because a PublishSubject does not
                    // replay REQUEST to late subscribers. It observes on the main thread because
                    // toast and hideAllProgress touch the UI.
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
                    // delaySeconds holds milliseconds, so 15 * 1000 logs as 15.
                    LogUtils.d(LOG_TAG, "超时:%d秒", new Object[]{delaySeconds / 1000});

                    byte[] aByte = baseReq.getByte();
                    bluttoothOutPut.write(aByte);
                    bluttoothOutPut.flush();
                    LogUtils.d(LOG_TAG, "sendToBlu byte[]:%s", new Object[]{ByteUtils.toHexString(aByte)});
                    timeout.onNext(RequestStatus.REQUEST);

                } catch (IOException e) {
                    e.printStackTrace();
                    // Clearing the subject after a failed write lets the next call try again.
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

                } catch (IOException e) {
                    e.printStackTrace();
                    timeout = null;
                }
            }
        }

    }
    /**
     * 调用超时响应包
     */
    private void callTimeoutResponse() {
        if (timeout != null) {
            timeout.onNext(RequestStatus.RESPONSE);
            // Completing the subject reopens the gate in sendToBlu and sendToBlu1 for the next
            // request.
            timeout.onComplete();
        }
    }
}
