/*
 * Drives a measurement session from device replies: ConnectHandler runs on the main thread,
 * re-parses each DataFrame it receives, and branches on the frame's concrete type to update
 * dialogs, timers and stored state. The handshake runs in order: an EmptyFrame reply records the
 * probe byte and calibration values and sends EmptyPayloadFrame82, and a ByteListFrame reply
 * stores the channel bytes and sends EmptyPayloadFrame32. Other branches show progress, battery
 * level, a failure prompt, results or a setup acknowledgement. SerialReadThread polls inputStream
 * and passes each byte it reads to readData2.
 */
package com.lantevik.app.measurecontrol.ui.viewmodel;
import android.app.AlertDialog;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.pedant.SweetAlert.SweetAlertDialog;
import com.lantevik.app.measurecontrol.BaseActivity;
import com.lantevik.app.measurecontrol.R;
import com.lantevik.app.measurecontrol.calc.AppPreferences;
import com.lantevik.app.measurecontrol.util.LogUtils;
import com.lantevik.app.measurecontrol.frame.command.CommandFrame;
import com.lantevik.app.measurecontrol.protocol.command.EmptyPayloadFrame32;
import com.lantevik.app.measurecontrol.protocol.command.EmptyPayloadFrame82;
import com.lantevik.app.measurecontrol.protocol.command.EmptyPayloadFrame98;
import com.lantevik.app.measurecontrol.response.ByteFrame;
import com.lantevik.app.measurecontrol.response.ByteListFrame;
import com.lantevik.app.measurecontrol.frame.response.DataFrame;
import com.lantevik.app.measurecontrol.response.EmptyFrame;
import com.lantevik.app.measurecontrol.response.FloatListFrame;
import com.lantevik.app.measurecontrol.response.IntFrame;
import com.lantevik.app.measurecontrol.response.ShortFrame;
import com.lantevik.app.measurecontrol.response.ShortValueFrame;
import com.lantevik.app.measurecontrol.response.TimestampRecordFrame;
import com.lantevik.app.measurecontrol.widget.AxisLabel;
import com.lantevik.app.measurecontrol.widget.FormView;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import measure.probe.calibration.data.CalibrationSource;

/**
 * 测量页面控制器，是测量控制的核心控制器，处理指令与页面事件。
 */
public class MeasureViewModel extends BaseViewModel implements FormView.OnDataChangeListener {

    private static final String LOG_TAG;
    /**
     * Holds the raw command byte of the most recent EmptyFrame reply, which also decides which
     * probe kind is logged.
     */
    public byte probeType;

    /**
     * Copied from calibration when the EmptyFrame reply arrives, so it stays 0.0 until the
     * handshake reaches that step.
     */
    private double primaryCalibration;
    private double secondaryCalibration;
    volatile int lastRow = 0;
    int ackCount;
    private final StatusHandler handler;
    private boolean ready2;
    /**
     * Polled by SerialReadThread, which reads nothing while this is null.
     */
    public InputStream inputStream;
    private Timer timer;
    private String label;
    byte channelIndex = 0;


    /**
     * The IntFrame branch uses these after calling showUpdateProgress when progressDialog is null,
     * so that call must create the dialog, bar and text.
     */
    private ProgressBar progressBar;
    private TextView progressText;
    private TextView statusText;
    private AlertDialog progressDialog;
    private final String measureId;
    /**
     * Set to true only when an EmptyFrame reply has been handled.
     */
    private boolean initialized = false;
    /**
     * Replaced with a new copy on every ByteListFrame reply, so later frames overwrite earlier
     * channel lists.
     */
    private ArrayList<Byte> byteList;
    private volatile ArrayList<AxisLabel> axisEntries = new ArrayList<>();
    List<List<Float>> dataGroups;
    private EnergyReceiver energyReceiver;
    private final CalibrationSource calibration;




    /**
     * Holds the activity through a weak reference. When the activity has been collected, or
     * msg.what is not 0, the message is dropped after the base handling.
     */
    private class ConnectHandler extends Handler {

        private final WeakReference<BaseActivity> activityRef;

        public ConnectHandler(BaseActivity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            BaseActivity activity = this.activityRef.get();
            super.handleMessage(msg);
            if (activity != null && msg.what == 0) {
                // Each frame is parsed again from its raw bytes to get the concrete subclass. Only
                // the first matching instanceof branch runs, and a type that matches none is
                // ignored.
                DataFrame frame = DataFrame.parse(((DataFrame) msg.obj).getRaw());
                if (frame instanceof TimestampRecordFrame) {
                    // A timestamp record only acknowledges the pending request; no state changes.
                    notifyResponse();
                } else {
                    CommandFrame command;
                    AppPreferences preferences;
                    if (frame instanceof IntFrame) {

                        // The dialog is created on the first progress frame only; later frames
                        // reuse it and show it again if it was hidden.
                        if (progressDialog == null) {
                            clearWaitStack();
                            showUpdateProgress();
                        }
                        if (statusText != null) {
                            statusText.setVisibility(View.GONE);
                        }
                        // Every progress frame stops the timeout and heartbeat timers and then
                        // starts the heartbeat and status timers again, so each frame restarts the
                        // waiting period.
                        stopTimeoutTimer();

                        stopHeartbeatTimer();
                        if (!progressDialog.isShowing()) {
                            clearWaitStack();
                            progressDialog.show();
                        }
                        int progress = ((IntFrame) frame).getValue();

                        progressBar.setProgress(progress);
                        // A frame value of 42 sets the bar to 42 and the text to "42%".
                        progressText.setText(progress + "%");

                        startHeartbeatTimer();
                        startStatusTimer();

                    }

                    else if (frame instanceof EmptyFrame) {

                        // The connection reply ends any progress display and polling before the
                        // probe type is read.
                        if (progressDialog != null) {
                            progressDialog.dismiss();
                        }
                        stopPollTimer();
                        notifyResponse();

                        byte cmd = frame.getCmd();
                        probeType = frame.getCmd();


                        // 最高位为 0 表示电极探头，否则为瓷探头
                        if ((cmd & 0xFF) < 0x80) { //十进制 128
                            LogUtils.d(LOG_TAG, "电极探头:%d", (int) cmd);
                        } else {
                            // Because cmd is a signed byte, 0x85 gives 133 after masking, which
                            // counts as ceramic, but it is logged as -123. By contrast, 0x05 gives
                            // 5 and counts as electrode.
                            LogUtils.d(LOG_TAG, "瓷探头:%d", (int) cmd);
                        }
                        initialized = true;


                        primaryCalibration = calibration.getPrimaryValue();
                        secondaryCalibration = calibration.getSecondaryValue();



                        showShortToastRes(R.string.progress_device_connet_success);
                        showWaitingWithTitle(context.getString(R.string.read_sample_method));

                        // Next handshake step. The waiting dialog titled for reading the sample
                        // method stays up while this request has a 15000 ms timeout.
                        command = new EmptyPayloadFrame82((byte) 0, (byte) 0);
                        sendLegacyCommand(command, 15000L);

                    } else if (frame instanceof ByteListFrame) {

                        notifyResponse();
                        ByteListFrame echo = (ByteListFrame) frame;
                        List<Byte> channels = (List<Byte>) echo.getValue();

                        byteList = new ArrayList<>(channels); // 拷贝到成员变量


                        // Measuring is flagged before EmptyPayloadFrame32 is sent with the same
                        // 15000 ms timeout.
                        setMeasuring(true);
                        clearWaitStack();
                        command = new EmptyPayloadFrame32((byte) 0, (byte) 0);

                        sendLegacyCommand(command, 15000L);

                    } else if (frame instanceof ShortValueFrame) {  //读取设备电量

                        notifyResponse();
                        preferences = AppPreferences.getInstance();
                        DataFrame batteryFrame = (ShortValueFrame) frame;
                        // The battery value is saved as a string in preferences and passed to
                        // setXBatteryLevel.
                        preferences.setEnergy(String.valueOf(batteryFrame.getValue()));

                        setXBatteryLevel(String.valueOf(batteryFrame.getValue()));
                    }

                    else if (frame instanceof ShortFrame) {

                        // A zero value is ignored completely, with no acknowledgement. Any
                        // non-zero value stops the timers and clears waiting before a blocking
                        // error dialog is shown.
                        if (((ShortFrame) frame).getValue().shortValue() != 0x00) {
                            notifyResponse();

                            if (progressDialog != null) {
                                progressDialog.dismiss();
                            }
                            stopTimeoutTimer();
                            stopHeartbeatTimer();

                            clearWaitStack();


                            SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(context, SweetAlertDialog.ERROR_TYPE)
                                    .setTitleText(context.getString(R.string.measure_failed))
                                    .setContentText(context.getString(R.string.mn_big))
                                    .setCancelText(context.getString(R.string.confirm))
                                    .setConfirmText(context.getString(R.string.force_measure))
                                    .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                        @Override
                                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                                            // The cancel button, labelled confirm, only closes the
                                            // dialog and marks measuring as true again.
                                            sweetAlertDialog.dismiss();
                                            setMeasuring(true);

                                        }

                                    })
                                    .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                        @Override
                                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                                            sweetAlertDialog.dismiss();
                                            showWaitingWithTitle(context.getString(R.string.progress_measuring));

                                            // Forcing the measurement sends EmptyPayloadFrame98
                                            // with a timeout of 20 * 60 * 1000 = 1,200,000 ms,
                                            // that is 20 minutes, and then marks measuring as
                                            // false.
                                            CommandFrame command = new EmptyPayloadFrame98((byte) 0, (byte) 0);
                                            sendLegacyCommand(command, 20 * 60 * 1000L);
                                            setMeasuring(false);

                                        }
                                    });
                            sweetAlertDialog.setCancelable(false); //不允许返回关闭
                            sweetAlertDialog.show();
                        }
                    }
                    else if (frame instanceof FloatListFrame) {   //显示测量结果

                        notifyResponse();
                        // Results are passed to showMeasureResult with 1 as the second argument.
                        showMeasureResult((List<Float>) ((FloatListFrame) frame).getValue(), 1);

                    } else if (frame instanceof ByteFrame) {

                        notifyResponse();

                        // A single-byte reply counts as confirmation that the sample setup was
                        // accepted, and it closes the loading view.
                        showShortToastRes(R.string.setup_sample_success); //显示设置方案成功
                        hideLoading();

                    }
                }
            }
        }
    }


    private enum MessageKind {
        REQUEST,
        RESPONSE,
        TIMEOUT
    }


    /**
     * Runs until interrupted. It checks available() before read() so the read does not block and
     * the interrupt check keeps running. Any exception is printed and the loop continues.
     */
    class SerialReadThread extends java.lang.Thread {
        @Override
        public void run() {
            super.run();
            while (!this.isInterrupted()) {

                try {
                    if (inputStream != null && inputStream.available() > 0) {
                        byte data = (byte) inputStream.read();
                        // Bytes go to readData2 one at a time, in the order they arrive.
                        readData2(data);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        }
    }
}
