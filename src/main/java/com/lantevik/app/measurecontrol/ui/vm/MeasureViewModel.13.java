package com.lantevik.app.measurecontrol.ui.vm;

import android.app.AlertDialog;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.databinding.Bindable;
import com.lantevik.app.measurecontrol.AbstractActivity;
import com.lantevik.app.measurecontrol.IApplication;
import com.lantevik.app.measurecontrol.R;
import com.lantevik.app.measurecontrol.bluetooth.req.ReadDataForceReq;
import com.lantevik.app.measurecontrol.bluetooth.req.ReadElectricityReq;
import com.lantevik.app.measurecontrol.bluetooth.req.ReadSampleMethodReq;
import com.lantevik.app.measurecontrol.bluetooth.res.BaseRes;
import com.lantevik.app.measurecontrol.bluetooth.res.HandShakeRes;
import com.lantevik.app.measurecontrol.bluetooth.res.ReadDataCompleteRes;
import com.lantevik.app.measurecontrol.bluetooth.res.ReadDataRes;
import com.lantevik.app.measurecontrol.bluetooth.res.ReadDataScheduleRes;
import com.lantevik.app.measurecontrol.bluetooth.res.ReadElectricityRes;
import com.lantevik.app.measurecontrol.bluetooth.res.ReadSampleMethodRes;
import com.lantevik.app.measurecontrol.bluetooth.res.ReadTimeRes;
import com.lantevik.app.measurecontrol.bluetooth.res.WriteSampleMethodRes;
import com.lantevik.app.measurecontrol.ui.m.MeasureObject;
import com.lantevik.app.measurecontrol.ui.v.WarnDialog;
import com.lantevik.app.measurecontrol.util.LogUtils;
import com.lantevik.app.measurecontrol.util.SharedPrefsUtils;
import com.lantevik.app.measurecontrol.widget.FormView;

import im.delight.android.location.SimpleLocation;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * Drives a measurement session over Bluetooth. Replies from the device arrive on the handler and
 * set off the next request in the chain: handshake, then sample methods, then electricity.
 */
public class MeasureViewModel extends BaseViewModel implements FormView.OnDataChangeListener {

    private static final String LOG_TAG = MeasureViewModel.class.getSimpleName();

    private boolean inited = false;
    private ArrayList<Byte> methods;

    @Bindable
    private volatile MeasureObject obj;

    private IApplication app;
    private ProgressBar mProgress;
    private TextView buttonCancel;
    private AlertDialog downloadDialog;
    private TextView informTv;
    private double latitude;
    private double longitude;
    public byte oldMode;

    private final SimpleLocation location;

    private enum RequestStatus {
        REQUEST,
        RESPONSE,
        TIMEOUT
    }

    public InputStream mInputStream2;

    private byte model;

    /**
     * Keeps the activity only through a WeakReference, so a queued message does not keep it alive.
     * Once the activity has been collected, messages are dropped.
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
                // Only what == 0 is handled. Every other message is ignored.
                switch (msg.what) {
                    case 0:


                        // Rebuilds the reply from its raw bytes, so the instanceof chain below can
                        // pick the concrete response type.
                        BaseRes res = BaseRes.response(((BaseRes) msg.obj).getBytes());

                        if (res instanceof ReadTimeRes) {
                            // 校验时间的返回值
                            callTimeoutResponse();

                        } else if (res instanceof ReadDataScheduleRes) {
                            // 进度值 采样过程中会不断的回传数据

                            if (downloadDialog == null) {
                                // The dialog is created only once. It is dereferenced
                                // unconditionally below, so it must exist past this point.
                                hideAllProgress();
                                showDownloadDialog();
                            }
                            if (informTv != null) {
                                informTv.setVisibility(View.GONE);
                            }
                            // Both timers are stopped and restarted on every progress packet, so
                            // they always count from the latest packet.
                            stopTimer30();
                            stopTimer60();
                            if (!downloadDialog.isShowing()) {
                                hideAllProgress();
                                downloadDialog.show();
                            }
                            int progress = ((ReadDataScheduleRes) res).getData();
                            mProgress.setProgress(progress);
                            // The progress value is shown as a percentage on the cancel button,
                            // e.g. 42 gives "42%".
                            buttonCancel.setText(progress + "%");
                            startTimer30();
                            startTimer60();

                        } else if (res instanceof HandShakeRes) {

                            // A handshake ends any running download, so its dialog is closed
                            // first.
                            if (downloadDialog != null) {
                                downloadDialog.dismiss();
                            }

                            stopTimerSendOrder();
                            callTimeoutResponse(); // 更新返回状态; 异常不能少...

                            byte data = res.getModel();
                            // Keeps the model byte from the handshake in the public oldMode field.
                            oldMode=res.getModel();
                            if (data < 0x80) {
                                LogUtils.d(LOG_TAG, "电极探头:%d", (int) data);
                            } else {
                                LogUtils.d(LOG_TAG, "瓷探头:%d", (int) data);
                            }
                            // The device counts as initialised only after a handshake reply.
                            inited = true;
                            // Coordinates are taken only when location permission is granted.
                            // Otherwise the previous values stay.
                            if (hasLocalPermission()) {
                                longitude = location.getLongitude();
                                latitude = location.getLatitude();
                            }
                            toast(R.string.progress_device_connet_success);
                            showProgress(mContext.getString(R.string.read_sample_method));
                            // Next step of the chain, with a timeout of 1000 * 15 = 15000 ms.
                            sendToBlu(new ReadSampleMethodReq((byte) 0, (byte) 0), 1000 * 15);

                        } else if (res instanceof ReadSampleMethodRes) {
                            callTimeoutResponse(); // 更新返回状态;
                            List<Byte> data = ((ReadSampleMethodRes) res).getData();
                            // Copies the reply list, so later changes to the reply do not reach
                            // methods.
                            methods = new ArrayList<>(data);
                            setEnableMeasure(true);
                            hideAllProgress();

                            // Measuring is already enabled at this point. The electricity read
                            // follows with the same 15 s timeout.
                            sendToBlu(new ReadElectricityReq((byte) 0, (byte) 0), 1000 * 15);

                        } else if (res instanceof ReadElectricityRes) {
                            callTimeoutResponse(); // 更新返回状态;
                            // The electricity value is saved to preferences only when
                            // isShowEnergyB() is true. Otherwise "0" is displayed and the stored
                            // value is left unchanged.
                            if (isShowEnergyB()) {
                                SharedPrefsUtils.getInstance().setEnergy(String.valueOf(((ReadElectricityRes) res).getData()));
                                setEnergy(String.valueOf(((ReadElectricityRes) res).getData()));
                            } else {
                                setEnergy("0");
                            }
                        } else if (res instanceof ReadDataCompleteRes) {
                            // A status of 0 does nothing in this branch. Any other value is
                            // treated as a failed measurement.
                            Short status = ((ReadDataCompleteRes) res).getData();
                            // 失败
                            if (status != 0) {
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
                                        // A forced read gets 1000L * 60 * 20 = 1,200,000 ms, i.e.
                                        // 20 minutes, for both the progress and the request.
                                        showProgress(mContext.getString(R.string.progress_measuring), 1000L * 60 * 20);
                                        sendToBlu(new ReadDataForceReq((byte) 0, (byte) 0), 1000L * 60 * 20);
                                        // Measuring stays disabled until a reply or a timeout
                                        // re-enables it.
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

    class ReadThread2 extends Thread {

        @Override
        public void run() {

            super.run();
            // Reads one byte at a time whenever bytes are available. The loop ends only when the
            // thread is interrupted.
            while (!isInterrupted()) {
                try {

                    if (mInputStream2 != null && mInputStream2.available() > 0) {
                            byte b = (byte) mInputStream2.read();
                            readData(b);
                    }
                } catch (Exception e) {
                    // Read errors are printed and the loop keeps running.
                    e.printStackTrace();
                }

            }

        }
    }


}
