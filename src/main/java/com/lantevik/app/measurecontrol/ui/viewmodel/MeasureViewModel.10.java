/*
 * Turns device replies into the next step of a connection and measurement sequence.
 * ActivityHandler parses each message again into a typed response and copies the seven header
 * bytes into shared fields. It then sends the next frame, built from those same seven values, so
 * each reply both updates state and triggers the following command. The activity's "isNewAdd"
 * extra decides whether settings come from the reply headers or from the stored MeasureObject in
 * Realm. Measure type 0 sends through the sendCommand overload taking 15000 ms, and type 1 mostly
 * through the plain one. EnergyReceiver separately feeds a broadcast battery level into the Y
 * battery display.
 */
package com.lantevik.app.measurecontrol.ui.viewmodel;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import com.lantevik.app.measurecontrol.BaseActivity;
import com.lantevik.app.measurecontrol.R;
import com.lantevik.app.measurecontrol.adapter3.BaseListAdapter;
import com.lantevik.app.measurecontrol.calc.AppPreferences;
import com.lantevik.app.measurecontrol.calc.ByteUtils;
import com.lantevik.app.measurecontrol.util.LogUtils;
import com.lantevik.app.measurecontrol.frame.DataFrame;
import com.lantevik.app.measurecontrol.frame.Frame18;
import com.lantevik.app.measurecontrol.frame.Frame32;
import com.lantevik.app.measurecontrol.frame.Frame48;
import com.lantevik.app.measurecontrol.frame.Frame64;
import com.lantevik.app.measurecontrol.frame.Frame80;
import com.lantevik.app.measurecontrol.frame.Frame98;
import com.lantevik.app.measurecontrol.response2.ByteResponse;
import com.lantevik.app.measurecontrol.response2.ChannelGroupResponse;
import com.lantevik.app.measurecontrol.response2.EmptyResponse;
import com.lantevik.app.measurecontrol.response2.FloatListResponse;
import com.lantevik.app.measurecontrol.response2.FloatListResponseAlt;
import com.lantevik.app.measurecontrol.response2.IntListResponse;
import com.lantevik.app.measurecontrol.response2.IntResponse;
import com.lantevik.app.measurecontrol.response2.RawResponse;
import com.lantevik.app.measurecontrol.response2.Response;
import com.lantevik.app.measurecontrol.response2.ShortResponse;
import com.lantevik.app.measurecontrol.response2.StringResponse;
import com.lantevik.app.measurecontrol.response2.TrimmedStringResponse;
import com.lantevik.app.measurecontrol.protocol.ConnectionState;
import com.lantevik.app.measurecontrol.ui.m.ItemEntity;
import com.lantevik.app.measurecontrol.ui.m.MeasureObject;
import com.lantevik.app.measurecontrol.ui.m.MeasureOfDeviceLibObject;
import com.lantevik.app.measurecontrol.view.ItemListDialog;
import com.lantevik.app.measurecontrol.widget.AxisLabel;
import com.lantevik.app.measurecontrol.widget.FormCell;
import com.lantevik.app.measurecontrol.widget.FormView;
import io.realm.Realm;
import io.realm.RealmQuery;
import java.lang.ref.WeakReference;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.Vector;

// This part of MeasureViewModel holds the nested receiver and message handlers and the code
// that reacts to device responses. Members declared in other parts that this part uses:
//   private void notifyResponse()
//   public void sendCommand(CommandFrame frame)
//   private void sendCommand(CommandFrame frame, long millis)
//   private void showSettingsDialog()
//   private void showMeasureResult(List<Float> values, int channelNo)
//   private double depthFromResistivity(float resistivity)
//   public void setXBatteryLevel(String level)
//   public void setYBatteryLevel(String level)
//   public void setMeasuring(boolean measuring)
//   public void loadMeasureObject(MeasureObject object)
//   private void showChannelErrorHint(String message)
//   private void showUpdateProgress()
//   private void startHeartbeatTimer()
//   private void startStatusTimer()
//   private void stopTimeoutTimer()
//   private void stopHeartbeatTimer()
//   private void stopPollTimer()
//   private class StatusHandler extends Handler
public class MeasureViewModel extends BaseViewModel implements FormView.OnDataChangeListener {
    private static final String LOG_TAG;
    /**
     * Holds whatever the StringResponse branch stored, or null before that reply. The device-name
     * branch writes it into both Realm records, so that reply must come first for a real id to be
     * saved.
     */
    public String deviceId;
    /**
     * Dismissed when the channel-count reply arrives while awaitingChannelCount is true.
     */
    ItemListDialog inputModeDialog;
    private final StatusHandler handler;
    private ArrayList<Byte> receivedBytes;
    private EnergyReceiver energyReceiver;
    /**
     * Its measure type, 0 or 1, selects which frames follow and which sendCommand overload most
     * branches use.
     */
    volatile MeasureObject measureObject;
    private ProgressBar progressBar;
    private TextView progressText, statusText;
    /**
     * Dismissed when the EmptyResponse reply arrives, and shown by the IntResponse branch, which
     * fills progressBar and progressText with the reported percentage.
     */
    private AlertDialog progressDialog;
    private Timer timer;
    /**
     * calibrationValueH and calibrationValueI are refreshed from calibration.k() and
     * calibration.l() each time an EmptyResponse or device-name TrimmedStringResponse is handled.
     */
    private double calibrationValueH;
    private double calibrationValueI;
    /**
     * These fields, together with connectState as the sixth value, form the seven arguments passed
     * in the same order to every frame constructor below except Frame18. channel and gain also
     * bound the channel list and the per-channel checks.
     */
    byte header, cmd, selectModel, channel, gain, defaultSampleMethod, admtIdNum;
    /**
     * Sent in the DataFrame as bytes from ByteUtils.fromInt; set by the IntListResponse branch
     * from the reply or from the stored record.
     */
    int adTime;
    /**
     * averageCount and errorCount are filled from list positions 1 and 2 of an IntListResponse,
     * and only when isNewAdd is true.
     */
    int averageCount;
    int errorCount;
    /**
     * Rebuilt as one ItemEntity per channel, labelled 1 through channel, when the channel-count
     * reply arrives.
     */
    List<ItemEntity> chancelItems;
    TextView chancelText;
    /**
     * Holds the float list of the last FloatListResponseAlt reply; each value becomes one axis
     * entry.
     */
    List<Float> depthValues;
    List<FormCell> cells = new ArrayList<>();
    volatile int lastRow = 0;
    byte channelIndex = 0;
    /**
     * As built by the FloatListResponseAlt branch, index 0 is a blank placeholder label and value
     * i-1 of depthValues sits at index i.
     */
    private volatile ArrayList<AxisLabel> axisEntries = new ArrayList<>();
    private volatile ArrayList<AxisLabel> backupItems = new ArrayList<>();
    /**
     * Replaced wholesale by the grouped byte arrays of a ChannelGroupResponse.
     */
    List<List<byte[]>> byteFrames = new ArrayList<>();
    /**
     * Set true once the device answers with a StringResponse.
     */
    private boolean deviceConnected = false;
    volatile Vector<ConnectionState> commandQueue = new Vector<>();
    /**
     * Set true by the EmptyResponse branch and by the device-name TrimmedStringResponse branch.
     */
    private boolean initialized = false;
    //记录未连接数据
    Vector<String> disconnectedChannels = new Vector<>();
    //记录失败数据
    Vector<String> errorChannels = new Vector<>();
    //是否等待通道数量
    Boolean awaitingChannelCount;
    boolean deviceState;
    /**
     * Sixth argument of each frame. For a new record it is taken from header 6 of the reply,
     * otherwise from the stored record's selected sample method.
     */
    private byte connectState;
    private final e.a.a.a.a_2 calibration;
    /**
     * Key used to look up the MeasureObject record by its "id" field in every Realm transaction
     * here.
     */
    private final String measureId;
    private String label;
    private boolean ready2;

    /**
     * Forwards a broadcast's "energy" string extra to the Y battery display. Null or empty extras
     * are ignored, so the last shown level stays.
     */
    class EnergyReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            Log.d("==MyBrodCastRecive==", "----串口1电量刷新----");
            String energy = intent.getStringExtra("energy");
            if (energy != null && !energy.isEmpty()) {
                setYBatteryLevel(energy);
            }
        }
    }

    /**
     * List row holder whose whole item view is a centred TextView. createIntent returns null, so
     * the holder supplies no intent when clicked.
     */
    private static final class TextHolder extends BaseListAdapter.ClickHolder {
        public final TextView label;

        public TextHolder(View itemView, BaseListAdapter.ItemIntentListener listener) {
            super(itemView, listener);
            label = (TextView) itemView;
            label.setGravity(Gravity.CENTER);
        }

        @Override
        protected Intent createIntent() {
            return null;
        }
    }

    // Reacts to device responses and sends the next command of the connection sequence.
    private class ActivityHandler extends Handler {
        /**
         * Holding the activity weakly lets it be collected while messages are still queued; once
         * it is gone, handleMessage ignores them.
         */
        private final WeakReference<BaseActivity> activityRef;

        ActivityHandler(BaseActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            final BaseActivity currentActivity = activityRef.get();
            super.handleMessage(msg);
            // Only message code 0 is handled. The payload's raw bytes are parsed again so
            // Response.parse returns the subclass that picks a branch below, and only the first
            // matching branch runs.
            if (currentActivity != null && msg.what == 0) {
                final Response response = Response.parse(((Response) msg.obj).getRawData());
                // Handshake reply: closes the progress dialog, stops polling, marks the view model
                // initialized and answers with Frame32.
                if (response instanceof EmptyResponse) {
                    if (progressDialog != null) {
                        progressDialog.dismiss();
                    }
                    stopPollTimer();
                    notifyResponse();
                    initialized = true;
                    calibrationValueI = calibration.l();
                    calibrationValueH = calibration.k();
                    showShortToastRes(R.string.progress_device_connet_success);
                    header = response.getHeader1();
                    cmd = response.getHeader2();
                    channel = response.getHeader4();
                    defaultSampleMethod = response.getHeader6();
                    admtIdNum = response.getHeader7();
                    // For a new record the selections come from reply headers 3, 5 and 6.
                    // Otherwise they are read back from the stored MeasureObject, so a reopened
                    // measurement uses its saved settings.
                    if (activity.getIntent().getBooleanExtra("isNewAdd", false)) {

                        selectModel = response.getHeader3();
                        gain = response.getHeader5();
                        connectState = defaultSampleMethod;
                    } else {
                        executeRealmTransaction(new Realm.Transaction() {
                            @Override
                            public void execute(Realm realm) {
                                RealmQuery<MeasureObject> query = realm.where(MeasureObject.class);
                                query.equalTo("id", measureId);
                                final MeasureObject object = query.findFirst();
                                selectModel = object.getSelectmodel();
                                gain = object.getSelectchancel();
                                connectState = object.getSelectSampleMethod();
                            }
                        });

                    }
                    LogUtils.i(LOG_TAG, String.format("HandShakeRes1   type=%s model=%s selectmodel=%s chancel=%s selectchancel=%s selectSampleMethod=%s admt1_idnum=%s",
                            header, cmd, selectModel, channel, gain, connectState, admtIdNum));
                    // The 15000 ms overload is used here whatever the measure type.
                    sendCommand(new Frame32(header, cmd, selectModel, channel, gain, connectState, admtIdNum), 15000L);

                } else if (response instanceof StringResponse) {
                    // Device id reply: stores the id for the later Realm update and sends a
                    // Frame18 with all seven values zero.
                    deviceConnected = true;
                    notifyResponse();
                    deviceId = ((StringResponse) response).getData();
                    sendCommand(new Frame18((byte) 0, (byte) 0, (byte) 0, (byte) 0, (byte) 0, (byte) 0, (byte) 0));
                } else if (response instanceof TrimmedStringResponse) {
                    // The same reply type answers two requests, and awaitingChannelCount tells
                    // them apart. For example, header 4 = 4 and header 5 = 2 shows "2" and
                    // rebuilds items "1" to "4" before the flag is cleared and the dialog closes.
                    if (awaitingChannelCount) {
                        channel = response.getHeader4();
                        gain = response.getHeader5();
                        chancelText.setText(gain + "");
                        chancelItems.clear();
                        // channel is a signed byte, so a header value above 127 arrives negative
                        // and yields no items.
                        for (int i = 1; i <= channel; i++) {
                            chancelItems.add(new ItemEntity(i + "", "", ""));
                        }
                        awaitingChannelCount = false;
                        inputModeDialog.dismiss();
                    } else {
                        // Device-name reply: titles the activity with the name and records the
                        // name against the measure's library entry.
                        final String deviceName = ((TrimmedStringResponse) response).getData();
                        activity.setTitle(deviceName);
                        initialized = true;
                        calibrationValueI = calibration.l();
                        calibrationValueH = calibration.k();
                        // Finds the library entry by the measure's libId or creates one, and
                        // writes the name and deviceId into it. It then links the MeasureObject
                        // record to that entry and reloads it.
                        executeRealmTransaction(new Realm.Transaction() {
                            @Override
                            public void execute(Realm realm) {
                                RealmQuery<MeasureOfDeviceLibObject> query = realm.where(MeasureOfDeviceLibObject.class);
                                query.equalTo("libId", measureObject.getLibId());
                                MeasureOfDeviceLibObject object = query.findFirst();
                                if (object == null) {
                                    // copyToRealm returns the managed object, so the setters below
                                    // act on the stored entry.
                                    object = realm.copyToRealm(new MeasureOfDeviceLibObject());
                                }

                                object.setLibId(measureObject.getLibId());
                                object.setDeviceName(deviceName);
                                object.setDeviceId(deviceId);

                                RealmQuery<MeasureObject> query2 = realm.where(MeasureObject.class);
                                query2.equalTo("id", measureId);
                                final MeasureObject measureRecord = query2.findFirst();
                                measureRecord.setDeviceId(deviceId);
                                measureRecord.setDeviceLibId(object.getId());
                                // copyFromRealm gives an unmanaged copy that can be used outside
                                // this transaction.
                                loadMeasureObject(realm.copyFromRealm(measureRecord));

                            }
                        });
                        header = response.getHeader1();
                        cmd = response.getHeader2();
                        channel = response.getHeader4();
                        defaultSampleMethod = response.getHeader6();
                        admtIdNum = response.getHeader7();
                        if (activity.getIntent().getBooleanExtra("isNewAdd", false)) {

                            selectModel = response.getHeader3();
                            gain = response.getHeader5();
                            connectState = defaultSampleMethod;
                        } else {
                            executeRealmTransaction(new Realm.Transaction() {
                                @Override
                                public void execute(Realm realm) {
                                    RealmQuery<MeasureObject> query = realm.where(MeasureObject.class);
                                    query.equalTo("id", measureId);
                                    final MeasureObject object = query.findFirst();
                                    selectModel = object.getSelectmodel();
                                    gain = object.getSelectchancel();
                                    connectState = object.getSelectSampleMethod();
                                }
                            });

                        }
                        // Only measure type 1 continues from here. Frame48 is sent now on API 26
                        // and above, and below 26 from the ShortResponse branch, so type 1 sends
                        // it once either way.
                        if (measureObject.getMeasureType() == 1) {
                            LogUtils.i(LOG_TAG, String.format("ReadModelRes1   type=%s model=%s selectmodel=%s chancel=%s selectchancel=%s selectSampleMethod=%s admt1_idnum=%s",
                                    header, cmd, selectModel, channel, gain, connectState, admtIdNum));
                            sendCommand(new Frame32(header, cmd, selectModel, channel, gain, connectState, admtIdNum));
                            if (Build.VERSION.SDK_INT >= 26) {
                                sendCommand(new Frame48(header, cmd, selectModel, channel, gain, connectState, admtIdNum));
                            }
                        }
                    }


                } else if (response instanceof ShortResponse) {
                    notifyResponse();
                    // Battery level reply: the value is saved in preferences and shown on the X
                    // display. For example, 18 gives low_power1, 15 or less gives low_power2, and
                    // 20 or more shows no toast.
                    Integer energy = (int) ((ShortResponse) response).getData();
                    AppPreferences.getInstance().setEnergy(String.valueOf(energy));
                    setXBatteryLevel(String.valueOf(energy));
                    if (energy < 20 && energy > 15) {
                        showShortToast(activity.getString(R.string.low_power1));
                    } else if (energy <= 15) {
                        showShortToast(activity.getString(R.string.low_power2));
                    }
                    LogUtils.i(LOG_TAG, String.format("ReadElectricityRes1   type=%s model=%s selectmodel=%s chancel=%s selectchancel=%s selectSampleMethod=%s admt1_idnum=%s",
                            header, cmd, selectModel, channel, gain, connectState, admtIdNum));
                    // Without a loaded measure object, the sequence stops after the battery
                    // update.
                    if (measureObject == null) {
                        return;
                    }
                    // Type 0 always continues with Frame48 here; type 1 does so only below API 26.
                    if (measureObject.getMeasureType() == 0) {
                        sendCommand(new Frame48(header, cmd, selectModel, channel, gain, connectState, admtIdNum), 15000L);
                    } else if (measureObject.getMeasureType() == 1) {
                        if (Build.VERSION.SDK_INT < 26) {
                            sendCommand(new Frame48(header, cmd, selectModel, channel, gain, connectState, admtIdNum));
                        }
                    }
                } else if (response instanceof ChannelGroupResponse) {
                    notifyResponse();
                    byteFrames = (List<List<byte[]>>) ((ChannelGroupResponse) response).getData();
                    LogUtils.i(LOG_TAG, String.format("ReadSupportModelRes1   type=%s model=%s selectmodel=%s chancel=%s selectchancel=%s selectSampleMethod=%s admt1_idnum=%s",
                            header, cmd, selectModel, channel, gain, connectState, admtIdNum));
                    // For a new record the settings dialog is shown instead of continuing the
                    // sequence.
                    if (activity.getIntent().getBooleanExtra("isNewAdd", false)) {
                        showSettingsDialog();
                        return;
                    }

                    if (measureObject.getMeasureType() == 0) {
                        // DataFrame also carries the current adTime, encoded with
                        // ByteUtils.fromInt.
                        sendCommand(new DataFrame(header, cmd, selectModel, channel, gain, connectState, admtIdNum, ByteUtils.fromInt(adTime)), 15000L);
                    } else if (measureObject.getMeasureType() == 1) {
                        sendCommand(new DataFrame(header, cmd, selectModel, channel, gain, connectState, admtIdNum, ByteUtils.fromInt(adTime)));
                    }
                } else if (response instanceof IntListResponse) {
                    notifyResponse();
                    // For a new record the first three list values become adTime, averageCount and
                    // errorCount, and a list shorter than three throws IndexOutOfBoundsException.
                    // Otherwise only adTime is read from the stored record.
                    if (activity.getIntent().getBooleanExtra("isNewAdd", false)) {
                        adTime = (Integer) ((List) ((IntListResponse) response).getData()).get(0);
                        averageCount = (Integer) ((List) ((IntListResponse) response).getData()).get(1);
                        errorCount = (Integer) ((List) ((IntListResponse) response).getData()).get(2);
                    } else {
                        executeRealmTransaction(new Realm.Transaction() {
                            @Override
                            public void execute(Realm realm) {
                                RealmQuery<MeasureObject> query = realm.where(MeasureObject.class);
                                query.equalTo("id", measureId);
                                final MeasureObject object = query.findFirst();
                                adTime = object.getSelectADTime();
                            }
                        });

                    }
                    LogUtils.i(LOG_TAG, String.format("ReadConversionTimeRes1   type=%s model=%s selectmodel=%s chancel=%s selectchancel=%s selectSampleMethod=%s admt1_idnum=%s",
                            header, cmd, selectModel, channel, gain, connectState, admtIdNum));
                    if (measureObject.getMeasureType() == 0) {
                        sendCommand(new Frame64(header, cmd, selectModel, channel, gain, connectState, admtIdNum), 15000L);
                    } else if (measureObject.getMeasureType() == 1) {
                        sendCommand(new Frame64(header, cmd, selectModel, channel, gain, connectState, admtIdNum));
                    }
                } else if (response instanceof ByteResponse) {
                    LogUtils.i(LOG_TAG, String.format("WriteConversionTimeRes1   type=%s model=%s selectmodel=%s chancel=%s selectchancel=%s selectSampleMethod=%s admt1_idnum=%s",
                            header, cmd, selectModel, channel, gain, connectState, admtIdNum));
                    notifyResponse();
                    // A status byte of 1 continues with Frame80, and 0 shows the failure toast and
                    // closes the activity. Any other value stops the sequence without feedback.
                    final Byte data = (byte) ((ByteResponse) response).getData();
                    if (data == 1) {
                        if (measureObject.getMeasureType() == 0) {
                            sendCommand(new Frame80(header, cmd, selectModel, channel, gain, connectState, admtIdNum), 15000L);
                        } else if (measureObject.getMeasureType() == 1) {
                            sendCommand(new Frame80(header, cmd, selectModel, channel, gain, connectState, admtIdNum));
                        }
                    } else if (data == 0) {
                        showShortToast(activity.getString(R.string.set_ad_time_fail));
                        activity.finish();
                    }
                } else if (response instanceof RawResponse) {
                    notifyResponse();
                    // Starts empty; an unrecognised status leaves it empty when the hint is shown.
                    String ERROR = "";
                    final RawResponse rawResponse = (RawResponse) response;
                    byte[] data = rawResponse.getData();
                    if (measureObject.getMeasureType() == 0) {
                        // Type 0 expects a single-channel device and a one-byte status. 0 starts
                        // the measurement with a waiting dialog and Frame98, while 1 and 2 select
                        // an error text for the hint.
                        if (channel == 1 && data.length == 1) {
                            if (data[0] == 0) {
                                showWaitingWithTitle(activity.getString(R.string.progress_measuring));
                                sendCommand(new Frame98(header, cmd, selectModel, channel, gain, connectState, admtIdNum), 15000L);
                                setMeasuring(false);
                            } else {
                                if (data[0] == 1) {
                                    ERROR = activity.getString(R.string.dianji_error2);
                                } else if (data[0] == 2) {
                                    ERROR = activity.getString(R.string.citantou_error);
                                }
                                showChannelErrorHint(ERROR);
                            }
                        } else {
                            showShortToast(activity.getResources().getString(R.string.it_is_not_a_single_channel_device));
                        }

                    } else if (measureObject.getMeasureType() == 1) {
                        //设备电缆链接异常数据
                        ByteBuffer buffer = ByteBuffer.wrap(new byte[]{rawResponse.getHeader7(), 0x00, 0x00, 0x00});
                        // The channel number is header 7 placed as the first of four bytes and
                        // converted by ByteUtils.toInt. It is compared with gain to track progress
                        // through the channels.
                        int cal = ByteUtils.toInt(buffer);
                        // Replies whose channel number is above gain, or whose payload is not
                        // exactly one byte, are ignored. Failing channels accumulate in the two
                        // vectors, and nothing in this handler clears them.
                        if (cal <= gain && data.length == 1) {
                            if (data[0] == 1) {
                                // 通道未连接
                                disconnectedChannels.add(cal + "");
                            } else if (data[0] == 2) {
                                //数据异常
                                errorChannels.add(cal + "");
                            }
                            // The reply for the last channel, where cal equals gain, decides the
                            // outcome. If any channel failed, one hint lists them; otherwise
                            // measurement starts with Frame98.
                            if (cal == gain) {
                                if (disconnectedChannels.size() > 0 || errorChannels.size() > 0) {
                                    if (disconnectedChannels.size() > 0) {
                                        String unconnectedStr = activity.getResources().getString(R.string.order);
                                        for (int i = 0; i < disconnectedChannels.size(); i++) {
                                            // Numbers follow the order prefix, joined with 、. For
                                            // channels 2 and 5 the list reads 2、5, followed by the
                                            // disconnect tip.
                                            unconnectedStr += String.format(i == 0 ? "%s" : "、%s", disconnectedChannels.get(i));
                                        }
                                        unconnectedStr += activity.getResources().getString(R.string.tip_channel_disconnect);
                                        ERROR = unconnectedStr;
                                    }
                                    if (errorChannels.size() > 0) {
                                        String errorStr = activity.getResources().getString(R.string.order);
                                        for (int i = 0; i < errorChannels.size(); i++) {
                                            errorStr += String.format(i == 0 ? "%s" : "、%s", errorChannels.get(i));
                                        }
                                        errorStr += activity.getResources().getString(R.string.tip_channel_error);
                                        // The error text is appended after the disconnect text, so
                                        // both lists appear in one hint.
                                        ERROR += errorStr;
                                    }
                                    showChannelErrorHint(ERROR);
                                } else {
                                    showWaitingWithTitle(activity.getString(R.string.progress_measuring));
                                    sendCommand(new Frame98(header, cmd, selectModel, channel, gain, connectState, admtIdNum));
                                    setMeasuring(false);
                                }
                            }
                        }
                    }
                } else if (response instanceof IntResponse) {
                    notifyResponse();
                    // Progress reply: the dialog is created on first use through
                    // showUpdateProgress and shown if hidden. Its bar and text are then set to the
                    // percentage, so 42 gives "42%".
                    if (progressDialog == null) {
                        clearWaitStack();
                        showUpdateProgress();
                    }
                    if (statusText != null) {
                        statusText.setVisibility(View.GONE);
                    }
                    // The timeout and heartbeat timers are stopped while updating, and the
                    // heartbeat and status timers are started again afterwards, so each progress
                    // reply restarts them.
                    stopTimeoutTimer();
                    stopHeartbeatTimer();
                    if (!progressDialog.isShowing()) {
                        clearWaitStack();
                        progressDialog.show();
                    }
                    final Integer data = (int) ((IntResponse) response).getData();
                    progressBar.setProgress(data);
                    progressText.setText(data + "%");
                    startHeartbeatTimer();
                    startStatusTimer();
                } else if (response instanceof FloatListResponseAlt) {
                    LogUtils.i(LOG_TAG, String.format("ReadFrequencyRes1   type=%s model=%s selectmodel=%s chancel=%s selectchancel=%s selectSampleMethod=%s admt1_idnum=%s",
                            header, cmd, selectModel, channel, gain, connectState, admtIdNum));
                    notifyResponse();

                    // Each value gets an axis label showing the rounded result of
                    // depthFromResistivity. Three values give four entries, index 0 being the
                    // blank label at 0.0.
                    depthValues = (List<Float>) ((FloatListResponseAlt) response).getData();
                    axisEntries.clear();
                    axisEntries.add(new AxisLabel(0, 0, 0.0f, ""));
                    for (int i = 1; i <= depthValues.size(); i++) {
                        Float res = depthValues.get(i - 1);
                        axisEntries.add(new AxisLabel(i, 0, res, Math.round(depthFromResistivity(res)) + ""));
                    }
                    clearWaitStack();
                    setMeasuring(true);

                } else if (response instanceof FloatListResponse) {
                    notifyResponse();
                    final FloatListResponse floatListResponse = (FloatListResponse) response;
                    // The channel number is derived as in the RawResponse branch; the values and
                    // that channel go to showMeasureResult.
                    ByteBuffer buffer = ByteBuffer.wrap(new byte[]{floatListResponse.getHeader7(), 0x00, 0x00, 0x00});
                    int cal = ByteUtils.toInt(buffer);

                    showMeasureResult(floatListResponse.getData(), cal);
                }
            }
        }
    }
}
