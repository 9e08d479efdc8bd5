package com.lantevik.app.measurecontrol.ui.vm;

import android.app.AlertDialog;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.databinding.Bindable;
import com.lantevik.app.measurecontrol.AbstractActivity;
import com.lantevik.app.measurecontrol.IApplication;
import com.lantevik.app.measurecontrol.R;
import com.lantevik.app.measurecontrol.newprotocol.req.ReadConversionTimeReq1;
import com.lantevik.app.measurecontrol.newprotocol.req.ReadDataReq1;
import com.lantevik.app.measurecontrol.newprotocol.req.ReadElectricityReq1;
import com.lantevik.app.measurecontrol.newprotocol.req.ReadFrequencyReq1;
import com.lantevik.app.measurecontrol.newprotocol.req.ReadModelReq1;
import com.lantevik.app.measurecontrol.newprotocol.req.ReadSupportModelReq1;
import com.lantevik.app.measurecontrol.newprotocol.req.WriteConversionTimeReq1;
import com.lantevik.app.measurecontrol.newprotocol.res.BaseRes1;
import com.lantevik.app.measurecontrol.newprotocol.res.HandShakeRes1;
import com.lantevik.app.measurecontrol.newprotocol.res.ReadChancelStateRes1;
import com.lantevik.app.measurecontrol.newprotocol.res.ReadChannelRes1;
import com.lantevik.app.measurecontrol.newprotocol.res.ReadConversionTimeRes1;
import com.lantevik.app.measurecontrol.newprotocol.res.ReadDataRes1;
import com.lantevik.app.measurecontrol.newprotocol.res.ReadDataScheduleRes1;
import com.lantevik.app.measurecontrol.newprotocol.res.ReadElectricityRes1;
import com.lantevik.app.measurecontrol.newprotocol.res.ReadFrequencyRes1;
import com.lantevik.app.measurecontrol.newprotocol.res.ReadIDRes1;
import com.lantevik.app.measurecontrol.newprotocol.res.ReadModelRes1;
import com.lantevik.app.measurecontrol.newprotocol.res.ReadSupportModelRes1;
import com.lantevik.app.measurecontrol.newprotocol.res.WriteConversionTimeRes1;
import com.lantevik.app.measurecontrol.ui.m.ItemEntity;
import com.lantevik.app.measurecontrol.ui.m.MeasureObject;
import com.lantevik.app.measurecontrol.ui.m.MeasureOfDeviceLibObject;
import com.lantevik.app.measurecontrol.util.ByteUtils;
import com.lantevik.app.measurecontrol.util.DeviceBingUtil;
import com.lantevik.app.measurecontrol.util.LogUtils;
import com.lantevik.app.measurecontrol.util.SharedPrefsUtils;
import com.lantevik.app.measurecontrol.view.ListSelectDialog;
import com.lantevik.app.measurecontrol.widget.FormView;
import com.lantevik.app.measurecontrol.widget.Title;

import im.delight.android.location.SimpleLocation;
import io.realm.Realm;
import java.lang.ref.WeakReference;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Vector;

/**
 * Drives the device exchange: each reply handled in MyHandler1 sends the next request. Setup runs
 * handshake, battery, AD conversion time and supported models. An existing record then writes its
 * AD time back and reads frequency, after which measuring is enabled. A new record leaves the
 * chain at setMeasureParameters. Measure type 0 sends through sendToBlu1 with a 15000 timeout
 * argument and type 1 through send. Any other type sends nothing further.
 */
public class MeasureViewModel extends BaseViewModel implements FormView.OnDataChangeListener {
    private static final String LOG_TAG = MeasureViewModel.class.getSimpleName();
    private static final String TAG = MeasureViewModel.class.getSimpleName();
    private final String id;
    private final SimpleLocation location;
    boolean start = true;

    /**
     * Axis titles, rebuilt on each frequency reply; index 0 is a placeholder.
     */
    private volatile ArrayList<Title> xTitleTexts = new ArrayList<>();

    //频率
    List<Float> admt1_frequency;
    //支持的测量模式及深度
    List<List<byte[]>> modelAndDepth = new ArrayList<>();
    int selectADTime;
    int minADTime;
    int maxADTime;
    private byte type;
    //ID号
    private byte admt1_idnum;
    //测量模式
    private byte model;
    //选择的测量模式
    private byte selectmodel;
    //通道个数
    private byte chancel;
    //主板通道
    private byte selectchancel;
    //采样方式  bit0电极探头 bit1侧探头
    private byte sampleMethod;
    //采样方式  选择后的值
    private byte selectSampleMethod;
    private double longitude;
    private double latitude;
    //fixed ID Number
    public String fixedID;
    private AlertDialog downloadDialog;
    private ProgressBar mProgress;
    private TextView buttonCancel;
    private TextView informTv;
    @Bindable
    private volatile MeasureObject obj;
    private IApplication app;
    private boolean mIDReq = false;
    private boolean inited = false;

    private String deviceName;
    TextView tvChancel;
    TextView tvCeLiang;
    List<ItemEntity> chancelItems;
    List<ItemEntity> methodItems;
    ListSelectDialog ceLiangdialog;
    /**
     * Channels that reported state 1 and state 2 in their status replies, used to build the error
     * dialog text.
     */
    Vector<String> channelStateDataDJ = new Vector<>();
    Vector<String> channelStateDataCTT = new Vector<>();
    /**
     * True while a sample method change is pending; the next ReadModelRes1 is then treated as its
     * reply.
     */
    Boolean isSampleMethodSelect = false;

    /**
     * The activity is held weakly so queued messages do not keep it alive. Once it is collected,
     * messages are dropped, and only what 0 is handled.
     */
    private class MyHandler1 extends Handler {
        private final WeakReference<AbstractActivity> mActivity;

        public MyHandler1(AbstractActivity activity) {
            mActivity = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            AbstractActivity activity = mActivity.get();
            super.handleMessage(msg);
            Log.d("test", "msg.obj:" + msg.obj);
            if (activity != null) {
                if (msg.what == 0) {
                    BaseRes1 baseRes1 = (BaseRes1) msg.obj;
                    // The message carries a generic BaseRes1. Its bytes are parsed again through
                    // BaseRes1.response so the instanceof chain below can match the concrete reply
                    // type.
                    baseRes1 = BaseRes1.response(baseRes1.getBytes());
                    if (baseRes1 instanceof HandShakeRes1) {//握手
                        if (downloadDialog != null) downloadDialog.dismiss();
                        stopTimerSendOrder();
                        callTimeoutResponse();
                        inited = true;
                        // Coordinates are taken only with location permission. Otherwise they keep
                        // their earlier values, which are 0.0 at first.
                        if (hasLocalPermission()) {
                            longitude = location.getLongitude();
                            latitude = location.getLatitude();
                        }
                        toast(R.string.progress_device_connet_success);
                        type = baseRes1.getType();
                        model = baseRes1.getModel();
                        chancel = baseRes1.getChancel();
                        sampleMethod = baseRes1.getSampleMethod();
                        admt1_idnum = baseRes1.getId();
                        // When "isNewAdd" is true, the record is new and takes the selections the
                        // device reports. Otherwise the selections saved on the MeasureObject with
                        // this id are loaded, so that record must exist.
                        if (mContext.getIntent().getBooleanExtra("isNewAdd", false)) {//新添加
                            selectmodel = baseRes1.getSelectmodel();
                            selectchancel = baseRes1.getSelectchancel();
                            selectSampleMethod = sampleMethod;
                        } else {
                            executeTransaction(new Realm.Transaction() {
                                @Override
                                public void execute(Realm realm) {
                                    MeasureObject object =
                                            realm.where(MeasureObject.class).equalTo("id", id).findFirst();
                                    selectmodel = object.getSelectmodel();
                                    selectchancel = object.getSelectchancel();
                                    selectSampleMethod = object.getSelectSampleMethod();
                                }
                            });
                        }
                        LogUtils.d(LOG_TAG, String.format("HandShakeRes1   type=%s model=%s selectmodel=%s chancel=%s selectchancel=%s selectSampleMethod=%s admt1_idnum=%s",
                                type, model, selectmodel, chancel, selectchancel, selectSampleMethod, admt1_idnum));
                        // The handshake path uses sendToBlu1 with a 15000 timeout whatever the
                        // measure type.
                        sendToBlu1(new ReadElectricityReq1(type, model, selectmodel, chancel, selectchancel, selectSampleMethod, admt1_idnum), 15000);

                    } else if (baseRes1 instanceof ReadIDRes1) {//获取固定id
                        // mIDReq is set before the model request. The conversion-time thread
                        // started for measure type 1 waits while it is true.
                        mIDReq = true;
                        callTimeoutResponse();
                        fixedID = ((ReadIDRes1) baseRes1).getData();
                        Log.d("test", "ReadIDRes1:" + fixedID);
                        SharedPrefsUtils.getInstance().setDeviceID(fixedID);
                        SharedPrefsUtils.getInstance().setDeviceAddress("");
                        // Every parameter is zero because type, model, channel and sample method
                        // are only learned from the ReadModelRes1 reply.
                        send(new ReadModelReq1((byte) 0, (byte) 0, (byte) 0, (byte) 0, (byte) 0, (byte) 0, (byte) 0));
                    } else if (baseRes1 instanceof ReadChannelRes1) {//主板通道
                        chancel = baseRes1.getChancel();
                        selectchancel = baseRes1.getSelectchancel();
                        tvChancel.setText(selectchancel + "");
                        selectSampleMethod = baseRes1.getSampleMethod();
                        Log.d("aaaaaa", "handleMessage selectSampleMethod: " + baseRes1.getSampleMethod());
                        chancelItems.clear();
                        // Items run from "1" to chancel, so a chancel of 4 gives "1" to "4".
                        // Because a byte is signed, zero or any value above 127 leaves the list
                        // empty.
                        for (int i = 1; i <= chancel; i++) {
                            chancelItems.add(new ItemEntity(i + "", "", ""));
                        }
                        methodItems.clear();
                        // These checks treat the string as eight characters. The first four pick
                        // the methods offered in the dialog, and the last four pick the method
                        // shown as selected. For example, "00110001" offers both probes and shows
                        // dianji_tantou. With any other pattern, methodItems stays empty or
                        // tvCeLiang keeps its text.
                        String s = ByteUtils.toBinaryString(selectSampleMethod);
                        if (s.startsWith("0001")) {
                            methodItems.add(new ItemEntity(mContext.getString(R.string.dianji_tantou), "", ""));
                        } else if (s.startsWith("0010")) {
                            methodItems.add(new ItemEntity(mContext.getString(R.string.citan_tou), "", ""));
                        } else if (s.startsWith("0011")) {
                            methodItems.add(new ItemEntity(mContext.getString(R.string.citan_tou), "", ""));
                            methodItems.add(new ItemEntity(mContext.getString(R.string.dianji_tantou), "", ""));
                        }
                        if (s.endsWith("0001"))
                            tvCeLiang.setText(mContext.getString(R.string.dianji_tantou));
                        else if (s.endsWith("0010"))
                            tvCeLiang.setText(mContext.getString(R.string.citan_tou));
                        Log.d("aaaaaa", "handleMessage ReadChannelRes1: " + baseRes1.toString());
                        mContext.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                hideProgress();
                                toast(R.string.update_channel_msg);
                            }
                        });
                    } else if (baseRes1 instanceof ReadModelRes1) {//读取型号
                        // A ReadModelRes1 that arrives after a sample method change only refreshes
                        // the channel list and closes the dialog. The flag is cleared so the next
                        // ReadModelRes1 takes the full device setup path below.
                        if (isSampleMethodSelect) {
                            chancel = baseRes1.getChancel();
                            selectchancel = baseRes1.getSelectchancel();
                            tvChancel.setText(selectchancel + "");
                            chancelItems.clear();
                            for (int i = 1; i <= chancel; i++) {
                                chancelItems.add(new ItemEntity(i + "", "", ""));
                            }
                            isSampleMethodSelect = false;
                            ceLiangdialog.dismiss();
                            return;
                        }
                        // This local deviceName shadows the field; setDeviceName is what updates
                        // the field.
                        String deviceName = ((ReadModelRes1) baseRes1).getData();
                        setDeviceName(deviceName);
                        Log.d(TAG, "mContext.setTitle 2");
                        SharedPrefsUtils.getInstance().setDeviceName(deviceName);
                        SharedPrefsUtils.getInstance().setDeviceModel(deviceName);

                        Log.d("test", "getDeviceID:" + SharedPrefsUtils.getInstance().getDeviceID());
                        Log.d("test", "getDeviceModel:" + SharedPrefsUtils.getInstance().getDeviceModel());
                        Log.d("test", "getDeviceAddress:" + SharedPrefsUtils.getInstance().getDeviceAddress());
                        Log.d("test", "fixedID:" + fixedID);
                        DeviceBingUtil.bindDevice(null);
                        inited = true;
                        if (hasLocalPermission()) {
                            longitude = location.getLongitude();
                            latitude = location.getLatitude();
                        }
                        // Finds or creates the device library record for obj's libId and stores
                        // the model name there with no device id. It then links this MeasureObject
                        // to fixedID and that record. obj is replaced with an unmanaged copy from
                        // copyFromRealm so it stays readable outside the transaction.
                        executeTransaction(new Realm.Transaction() {
                            @Override
                            public void execute(Realm realm) {
                                MeasureOfDeviceLibObject deviceLib =
                                        realm.where(MeasureOfDeviceLibObject.class).equalTo("libId", obj.getLibId())
                                                .findFirst();
                         Log.d("test","deviceLib:"+deviceLib);
                                if (deviceLib == null) {
                                    // copyToRealm returns the managed copy, so the setters below
                                    // are stored with the transaction.
                                    deviceLib = realm.copyToRealm(new MeasureOfDeviceLibObject());
                                }
                                deviceLib.setLibId(obj.getLibId());
                                deviceLib.setDeviceName(deviceName);
                                deviceLib.setDeviceId(null);
                                Log.d("test","res instanceof ReadModelRes1:"+(deviceLib.getDeviceId())+","+deviceName);
                                MeasureObject obj1 =
                                        realm.where(MeasureObject.class).equalTo("id", id)
                                                .findFirst();
                                obj1.setDeviceId(fixedID);
                                obj1.setDeviceLibId(deviceLib.getId());

                                setObj(realm.copyFromRealm(obj1));
                            }
                        });
                        type = baseRes1.getType();
                        model = baseRes1.getModel();
                        chancel = baseRes1.getChancel();
                        sampleMethod = baseRes1.getSampleMethod();
                        admt1_idnum = baseRes1.getId();
                        if (mContext.getIntent().getBooleanExtra("isNewAdd", false)) {//新添加
                            selectmodel = baseRes1.getSelectmodel();
                            selectchancel = baseRes1.getSelectchancel();
                            selectSampleMethod = sampleMethod;
                        } else {
                            executeTransaction(new Realm.Transaction() {
                                @Override
                                public void execute(Realm realm) {
                                    MeasureObject object =
                                            realm.where(MeasureObject.class).equalTo("id", id).findFirst();
                                    selectmodel = object.getSelectmodel();
                                    selectchancel = object.getSelectchancel();
                                    selectSampleMethod = object.getSelectSampleMethod();
                                }
                            });
                        }
                        if (obj.getMeasureType() == 1) {
                            LogUtils.d(LOG_TAG, String.format("aaaaaaaa ReadModelRes1   type=%s model=%s selectmodel=%s chancel=%s selectchancel=%s selectSampleMethod=%s admt1_idnum=%s",
                                    type, model, selectmodel, chancel, selectchancel, selectSampleMethod, admt1_idnum));
                            send(new ReadElectricityReq1(type, model, selectmodel, chancel, selectchancel, selectSampleMethod, admt1_idnum));
                            Date sendDate = new Date(System.currentTimeMillis());
                            // From this branch the conversion-time request is sent only on API
                            // level 26 or higher. The ReadElectricityRes1 branch also sends it for
                            // measure type 1.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                new Thread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // wait at least one second after the last send, and while the ID request flag is set
                                        while ((new Date(System.currentTimeMillis()).getTime() - sendDate.getTime() <= 1000) || mIDReq) {
                                        }
                                        send(new ReadConversionTimeReq1(type, model, selectmodel, chancel, selectchancel, selectSampleMethod, admt1_idnum));
                                    }
                                }).start();
                            }
                        }
                    } else if (baseRes1 instanceof ReadElectricityRes1) {//读取电量
                        callTimeoutResponse();
                        if (isShowEnergyB()) {
                            // The battery level is read as a short. For example, 18 shows
                            // low_power1, 15 or below shows low_power2, and 20 or more shows
                            // nothing.
                            Integer data = (int) ((ReadElectricityRes1) baseRes1).getData().shortValue();
                            SharedPrefsUtils.getInstance().setEnergy(String.valueOf(data));
                            setEnergy(String.valueOf(data));
                            if (data < 20 && data > 15) {
                                toast(mContext.getString(R.string.low_power1));
                            } else if (data <= 15) {
                                toast(mContext.getString(R.string.low_power2));
                            }
                        } else {
                            // With energy display off, the level is shown as "0" and nothing is
                            // stored.
                            setEnergy("0");
                        }
                        LogUtils.i(LOG_TAG, String.format("ReadElectricityRes1   type=%s model=%s selectmodel=%s chancel=%s selectchancel=%s selectSampleMethod=%s admt1_idnum=%s",
                                type, model, selectmodel, chancel, selectchancel, selectSampleMethod, admt1_idnum));
                        if (obj != null) {

                            if (obj.getMeasureType() == 0) {
                                sendToBlu1(new ReadConversionTimeReq1(type, model, selectmodel, chancel, selectchancel, selectSampleMethod, admt1_idnum), 15000);
                            } else if (obj.getMeasureType() == 1) {
                                send(new ReadConversionTimeReq1(type, model, selectmodel, chancel, selectchancel, selectSampleMethod, admt1_idnum));
                            }

                        } else {
                            LogUtils.d(LOG_TAG, "obj is null");
                        }

                    } else if (baseRes1 instanceof ReadConversionTimeRes1) {//读取 AD 转换时间
                        callTimeoutResponse();
                        // An existing record keeps its saved AD time and leaves minADTime and
                        // maxADTime untouched. A new record reads selected, min and max from
                        // positions 0, 1 and 2 of the reply, so the reply must hold at least three
                        // values.
                        if (!mContext.getIntent().getBooleanExtra("isNewAdd", false)) {
                            executeTransaction(new Realm.Transaction() {
                                @Override
                                public void execute(Realm realm) {
                                    MeasureObject object =
                                            realm.where(MeasureObject.class).equalTo("id", id).findFirst();
                                    selectADTime = object.getSelectADTime();
                                }
                            });
                        } else {
                            selectADTime = ((ReadConversionTimeRes1) baseRes1).getData().get(0);
                            minADTime = ((ReadConversionTimeRes1) baseRes1).getData().get(1);
                            maxADTime = ((ReadConversionTimeRes1) baseRes1).getData().get(2);
                        }

                        LogUtils.d(LOG_TAG, String.format("aaaaaaaa ReadConversionTimeRes1   type=%s model=%s selectmodel=%s chancel=%s selectchancel=%s selectSampleMethod=%s admt1_idnum=%s",
                                type, model, selectmodel, chancel, selectchancel, selectSampleMethod, admt1_idnum));
                        if (obj.getMeasureType() == 0) {
                            sendToBlu1(new ReadSupportModelReq1(type, model, selectmodel, chancel, selectchancel, selectSampleMethod, admt1_idnum), 15000);
                        } else if (obj.getMeasureType() == 1) {
                            send(new ReadSupportModelReq1(type, model, selectmodel, chancel, selectchancel, selectSampleMethod, admt1_idnum));
                        }
                    } else if (baseRes1 instanceof ReadSupportModelRes1) {
                        callTimeoutResponse();
                        modelAndDepth = (List<List<byte[]>>) ((ReadSupportModelRes1) baseRes1).getData();

                        LogUtils.d(LOG_TAG, String.format("aaaaaaaa ReadSupportModelRes1   type=%s model=%s selectmodel=%s chancel=%s selectchancel=%s selectSampleMethod=%s admt1_idnum=%s",
                                type, model, selectmodel, chancel, selectchancel, selectSampleMethod, admt1_idnum));
                        // An existing record writes its saved AD time back to the device before
                        // the frequency read. A new record goes to setMeasureParameters instead.
                        if (!mContext.getIntent().getBooleanExtra("isNewAdd", false)) {
                            if (obj.getMeasureType() == 0) {
                                sendToBlu1(new WriteConversionTimeReq1(type, model, selectmodel, chancel, selectchancel, selectSampleMethod, admt1_idnum, ByteUtils.intToByte(selectADTime)), 15000);
                            } else if (obj.getMeasureType() == 1) {
                                send(new WriteConversionTimeReq1(type, model, selectmodel, chancel, selectchancel, selectSampleMethod, admt1_idnum, ByteUtils.intToByte(selectADTime)));
                            }
                        } else {
                            setMeasureParameters();
                        }

                    } else if (baseRes1 instanceof WriteConversionTimeRes1) {
                        LogUtils.d(LOG_TAG, String.format("aaaaaaaa WriteConversionTimeRes1   type=%s model=%s selectmodel=%s chancel=%s selectchancel=%s selectSampleMethod=%s admt1_idnum=%s",
                                type, model, selectmodel, chancel, selectchancel, selectSampleMethod, admt1_idnum));
                        callTimeoutResponse();
                        Byte data = ((WriteConversionTimeRes1) baseRes1).getData();
                        // Only 1 continues to the frequency read. A 0 shows the failure toast and
                        // closes the screen, and any other value ends the exchange here.
                        if (data == 1) {
                            if (obj.getMeasureType() == 0) {
                                sendToBlu1(new ReadFrequencyReq1(type, model, selectmodel, chancel, selectchancel, selectSampleMethod, admt1_idnum), 15000);
                            } else if (obj.getMeasureType() == 1) {
                                send(new ReadFrequencyReq1(type, model, selectmodel, chancel, selectchancel, selectSampleMethod, admt1_idnum));
                            }

                        } else if (data == 0) {
                            toast(mContext.getString(R.string.set_ad_time_fail));
                            mContext.finish();
                        }
                    } else if (baseRes1 instanceof ReadFrequencyRes1) {//读取频率
                        LogUtils.d(LOG_TAG, String.format("aaaaaaaaa ReadFrequencyRes1   type=%s model=%s selectmodel=%s chancel=%s selectchancel=%s selectSampleMethod=%s admt1_idnum=%s",
                                type, model, selectmodel, chancel, selectchancel, selectSampleMethod, admt1_idnum));
                        callTimeoutResponse();
                        admt1_frequency = (List<Float>) ((ReadFrequencyRes1) baseRes1).getData();
                        // The axis titles are rebuilt from scratch. Entry 0 is an empty
                        // placeholder, followed by one entry per frequency labelled with its depth
                        // to one decimal. A depth of 12.34 gives 123.4, which rounds to 123, so
                        // the label is "12.3".
                        xTitleTexts.clear();
                        xTitleTexts.add(new Title(0, 0, 0, ""));
                        for (int i = 1; i <= admt1_frequency.size(); i++) {
                            Float f = admt1_frequency.get(i - 1);
                            xTitleTexts.add(new Title(i, 0, f, Math.round(getDeepin(f) * 10) / 10.0 + ""));
                        }
                        hideAllProgress();
                        // Measuring is enabled only here, at the end of the setup chain.
                        setEnableMeasure(true);
                    } else if (baseRes1 instanceof ReadChancelStateRes1) {//读取通道工作状态
                        callTimeoutResponse();
                        byte[] values = ((ReadChancelStateRes1) baseRes1).getData();
                        if (obj.getMeasureType() == 0) {
                            // Measure type 0 accepts only a single-channel device with exactly one
                            // status byte. A 0 means ready and starts reading under a 20-minute
                            // progress (1000 * 60 * 20 = 1,200,000 ms). A 1 or 2 picks an error
                            // text, and any other value shows the dialog with empty content.
                            if (chancel == 1 && values.length == 1) {
                                hideAllProgress();
                                if (values[0] == 0) {
                                    showProgress(mContext.getString(R.string.progress_measuring), (long) 1000 * 60 * 20);
                                    sendToBlu1(new ReadDataReq1(type, model, selectmodel, chancel, selectchancel, selectSampleMethod, admt1_idnum), 15000);
                                    setEnableMeasure(false);
                                } else {
                                    String content = "";
                                    if (values[0] == 1) {
                                        content = mContext.getString(R.string.dianji_error2);
                                    } else if (values[0] == 2) {
                                        content = mContext.getString(R.string.citantou_error);
                                    }
                                    showDeviceErrorDialog(content);
                                }
                            } else {
                                toast(mContext.getResources().getString(R.string.it_is_not_a_single_channel_device));
                            }
                        } else if (obj.getMeasureType() == 1) {
                            // The channel number is taken from the reply's id byte. Replies above
                            // the selected channel count, or with more than one status byte, are
                            // dropped.
                            int channelNum = ByteUtils.byteToInt(ByteBuffer.wrap(new byte[]{((ReadChancelStateRes1) baseRes1).getId(), 0, 0, 0}));
                            if (channelNum > selectchancel || values.length != 1)
                                return;
                            if (values[0] == 1) {
                                channelStateDataDJ.add(channelNum + "");
                            } else if (values[0] == 2) {
                                channelStateDataCTT.add(channelNum + "");
                            }
                            // The result is decided only when the reply for channel selectchancel
                            // arrives, so the lists must already hold the states of all lower
                            // channels by then.
                            if (channelNum == selectchancel) {
                                hideAllProgress();
                                if (channelStateDataDJ.size() <= 0 && channelStateDataCTT.size() <= 0) {
                                    showProgress(mContext.getString(R.string.progress_measuring), (long) 1000 * 60 * 20);
                                    send(new ReadDataReq1(type, model, selectmodel, chancel, selectchancel, selectSampleMethod, admt1_idnum));
                                    setEnableMeasure(false);
                                } else {
                                    String content = "";
                                    if (channelStateDataDJ.size() > 0) {
                                        content = mContext.getResources().getString(R.string.order);
                                        for (int i = 0; i < channelStateDataDJ.size(); i++) {
                                            // Channel numbers are joined with "、". For example,
                                            // channels 2 and 5 give the order text, then "2、5",
                                            // then the tip.
                                            content = content + String.format(i == 0 ? "%s" : "、%s", channelStateDataDJ.get(i));
                                        }
                                        content += mContext.getResources().getString(R.string.tip_channel_disconnect);
                                    }
                                    if (channelStateDataCTT.size() > 0) {
                                        content = mContext.getResources().getString(R.string.order);
                                        for (int i = 0; i < channelStateDataCTT.size(); i++) {
                                            content = content + String.format(i == 0 ? "%s" : "、%s", channelStateDataCTT.get(i));
                                        }
                                        content += mContext.getResources().getString(R.string.tip_channel_error);
                                    }
                                    showDeviceErrorDialog(content);
                                }
                            }
                        }
                    } else if (baseRes1 instanceof ReadDataScheduleRes1) {//读取下载进度
                        callTimeoutResponse();
                        // The download dialog is created on the first progress reply and shown
                        // again if it was dismissed.
                        if (downloadDialog == null) {
                            hideAllProgress();
                            showDownloadDialog();
                        }
                        if (informTv != null)
                            informTv.setVisibility(View.GONE);
                        // Stopping and restarting both timers on every progress reply makes them
                        // count from the latest reply.
                        stopTimer30();
                        stopTimer60();
                        if (!downloadDialog.isShowing()) {
                            hideAllProgress();
                            downloadDialog.show();
                        }
                        int data = ((ReadDataScheduleRes1) baseRes1).getData();
                        // The data is a percentage, mirrored on the cancel button text; for
                        // example, 42 shows "42%".
                        mProgress.setProgress(data);
                        buttonCancel.setText(data + "%");
                        startTimer30();
                        startTimer60();

                    } else if (baseRes1 instanceof ReadDataRes1) {//读取测量数据
                        callTimeoutResponse();
                        // Measured data is passed on with the channel number taken from the
                        // reply's id byte.
                        int channelNum = ByteUtils.byteToInt(ByteBuffer.wrap(new byte[]{((ReadDataRes1) baseRes1).getId(), 0, 0, 0}));
                        onReceiveData((List<Float>) ((ReadDataRes1) baseRes1).getData(), channelNum);
                    }
                }
            }
        }
    }
}
