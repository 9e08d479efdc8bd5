package com.lantevik.app.measurecontrol.ui.vm;

import android.app.AlertDialog;
import android.util.Log;
import androidx.databinding.Bindable;
import com.lantevik.app.measurecontrol.IApplication;
import com.lantevik.app.measurecontrol.R;
import com.lantevik.app.measurecontrol.TcpServer.TcpClient;
import com.lantevik.app.measurecontrol.TcpServer.TcpServer;
import com.lantevik.app.measurecontrol.almighty.QuickAdapter;
import com.lantevik.app.measurecontrol.newprotocol.res2.BaseRes2;
import com.lantevik.app.measurecontrol.newprotocol.res2.ReadChancelStateRes2;
import com.lantevik.app.measurecontrol.newprotocol.res2.ReadDataRes2;
import com.lantevik.app.measurecontrol.newprotocol.res2.ReadDataScheduleRes2;
import com.lantevik.app.measurecontrol.newprotocol.res2.ReadElectricityRes2;
import com.lantevik.app.measurecontrol.newprotocol.res2.ReadFrequencyRes2;
import com.lantevik.app.measurecontrol.newprotocol.res2.ReadModelRes2;
import com.lantevik.app.measurecontrol.newprotocol.res2.ReadSupportModelRes2;
import com.lantevik.app.measurecontrol.newprotocol.res2.WriteConversionTimeRes2;
import com.lantevik.app.measurecontrol.ui.m.MeasureObject;
import com.lantevik.app.measurecontrol.ui.m.MeasureOfDeviceLibObject;
import com.lantevik.app.measurecontrol.ui.v.MeasureResultDialog;
import com.lantevik.app.measurecontrol.ui.v.WarnDialog;
import com.lantevik.app.measurecontrol.util.SharedPrefsUtils;
import com.lantevik.app.measurecontrol.util.TimeOutTask;
import com.lantevik.app.measurecontrol.widget.Cell;
import com.lantevik.app.measurecontrol.widget.FormView;
import com.lantevik.app.measurecontrol.widget.Title;

import im.delight.android.location.SimpleLocation;
import io.realm.Realm;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArraySet;

public class MeasureViewModel extends BaseViewModel implements FormView.OnDataChangeListener {
    List<Float> admt1_frequency;
    private byte admt1_idnum;
    private IApplication app;
    private byte chancel;
    volatile long currentTime;
    private String deviceName;
    private AlertDialog downloadDialog;
    public String fixedID;
    private double latitude;
    private double longitude;
    QuickAdapter mAdapter1;
    QuickAdapter mAdapter11;
    QuickAdapter mAdapter2;
    QuickAdapter mAdapter22;
    int maxADTime;
    int minADTime;
    private byte model;
    @Bindable
    private volatile MeasureObject obj;
    @Bindable
    private volatile MeasureObject obj2;
    private byte sampleMethod;
    int selectADTime;
    private byte selectSampleMethod;
    private byte selectchancel;
    private byte selectmodel;
    private String timeOutTaskId;
    private byte type;

    List<Cell> cells = new ArrayList<>();//图表数据点的集合
    List<Cell> citantouCells = new ArrayList<>();//图表数据点的集合
    volatile int y = 0;//最后第index行 从第0行开始
    private volatile ArrayList<Title> xTitleTexts = new ArrayList<Title>();//x方向上的刻度
    private volatile ArrayList<Title> yTitleTexts = new ArrayList<Title>();//y方向上的刻度
    List<List<byte[]>> modelAndDepth = new ArrayList<>();//模块编号和深度

    volatile Vector<TcpClient> dianjiTcpList = new Vector<>();
    volatile Vector<TcpClient> citantouTcpList = new Vector<>();

    private static final String TAG = MeasureViewModel.class.getSimpleName();
    private final SimpleLocation location;
    private final String id;

    List<Map> electricityList = new ArrayList<>();//电量的集合
    volatile boolean wifiMeasureCompleted = false;//wifi测量完成
    volatile boolean firstGetProgress = true;//第一次获取进度

    volatile Vector<List<Float>> dianjiDatas = new Vector<>();
    volatile Vector<List<Float>> citantouDatas = new Vector<>();

    volatile int hadReceiveDataDeviceCount = 0;
    volatile int hadReceiveDataDeviceCount2 = 0;
    String tip="";
    volatile boolean measureFinish = false;

    CopyOnWriteArraySet<String> receivedSet = new CopyOnWriteArraySet<>();
    CopyOnWriteArraySet<String> appendSet = new CopyOnWriteArraySet<>();
    ConcurrentHashMap<String, List<Float>> measureFloatList = new ConcurrentHashMap<>();
    AlertDialog wifiProgressDialog;//连接wifi进度Dialog

    private boolean inited = false;//是否已经初始化
    Vector<String> channelStateDataDJ = new Vector<>();//最后一通道的状态，正常为空，不为空表示异常
    Vector<String> channelStateDataCTT = new Vector<>();//最后一通道的状态，正常为空，不为空表示异常
    boolean isDrawing = false;

    private final static String LOG_TAG = MeasureViewModel.class.getSimpleName();

    /**
     * Routes one parsed response from one device connection. Each branch handles one response
     * type, and several branches advance the measuring flow only after every client in
     * dianjiTcpList and citantouTcpList has answered.
     */
    public void wifiReceiveData(TcpClient tcpClient, BaseRes2 baseRes2){
        //获取设备型号
        if (baseRes2 instanceof ReadModelRes2) {
            // This local, not the field, is the name stored in the lib record. The field is set to
            // the fixedID.
            String deviceName = ((ReadModelRes2) baseRes2).getData();
            setDeviceName(tcpClient.fixedID);

            Log.d(TAG, "mContext.setTitle 1");
            inited = true;


            // Without permission, the previous coordinates are kept.
            if (hasLocalPermission()) {
                longitude = location.getLongitude();
                latitude = location.getLatitude();
            }

            // Finds or creates the lib record for obj's libId, then links both measure records to
            // it and to this device.
            executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    Log.d("test", "wifiReceiveData");
                    MeasureOfDeviceLibObject measureOfDeviceLibObject1 = realm.where(MeasureOfDeviceLibObject.class)
                            .equalTo("libId", obj.getLibId()).findFirst();
                    if (measureOfDeviceLibObject1 == null) {
                        measureOfDeviceLibObject1 = realm.copyToRealm(new MeasureOfDeviceLibObject());
                    }
                    measureOfDeviceLibObject1.setLibId(obj.getLibId());
                    measureOfDeviceLibObject1.setDeviceName(deviceName);
                    measureOfDeviceLibObject1.setDeviceId(tcpClient.fixedID);
                    MeasureObject measureObject1 = realm.where(MeasureObject.class).equalTo("id", id).findFirst();
                    measureObject1.setDeviceId(tcpClient.fixedID);
                    measureObject1.setDeviceLibId(measureOfDeviceLibObject1.getId());

                    MeasureObject measureObject2 = realm.where(MeasureObject.class).equalTo("id", obj2.getId()).findFirst();
                    measureObject2.setDeviceId(tcpClient.fixedID);
                    measureObject2.setDeviceLibId(measureOfDeviceLibObject1.getId());
                    // Detached copies, so obj and obj2 can be used after the transaction ends.
                    obj = realm.copyFromRealm(measureObject1);
                    obj2 = realm.copyFromRealm(measureObject2);
                    // The bound object follows dianjiTcpList first and falls back to obj2 only
                    // when only citantouTcpList has clients.
                    if (dianjiTcpList.size() > 0) {
                        setObj(realm.copyFromRealm(measureObject1));
                    } else {
                        if (citantouTcpList.size() > 0)
                            setObj(realm.copyFromRealm(measureObject2));
                    }
                }
            });
        //电量
        }else if (baseRes2 instanceof ReadElectricityRes2){
            Map map = new HashMap();
            Number electricity = ((ReadElectricityRes2) baseRes2).getData();
            // Goes through shortValue, so any fractional part is dropped and values outside the
            // short range wrap.
            Integer electricity_int = (int) electricity.shortValue();
            map.put("fixedID", tcpClient.fixedID);
            map.put("elec", electricity_int + "");
            // Adds one entry per battery response, so repeated responses from one device also
            // count toward the size check below.
            electricityList.add(map);//加入电量的集合
            for (TcpClient tcpClient1 : dianjiTcpList
            ) {
                if (tcpClient1.fixedID.equals(tcpClient.fixedID)) {
                    // Any battery response marks the device online in whichever list holds its
                    // fixedID.
                    tcpClient1.isOffLine = false;
                }
            }
            for (TcpClient tcpClient1 : citantouTcpList
            ) {
                if (tcpClient1.fixedID.equals(tcpClient.fixedID)) {
                    tcpClient1.isOffLine = false;
                }
            }
            mAdapter1.notifyDataSetChanged();
            mAdapter2.notifyDataSetChanged();
            //全部设备电量都获取并判断是否低电量
            if (electricityList.size() == dianjiTcpList.size() + citantouTcpList.size()) {

                // The displayed energy comes from whichever device answered first.
                Map map1 = electricityList.get(0);
                if (isShowEnergyB()) {
                    SharedPrefsUtils.getInstance().setEnergy(map1.get("elec").toString());
                    setEnergy(map1.get("elec").toString());
                } else {
                    setEnergy("0");
                }

                String lowPowerDeviceNames = "";
                for (int index = 0; index < electricityList.size(); index++) {
                    Map map1_v = electricityList.get(index);
                    // Below 20 is low, so 19 warns and 20 does not.
                    if (Integer.valueOf(map1_v.get("elec").toString()) < 20) {//低电量
                        lowPowerDeviceNames += map1_v.get("fixedID").toString() + ": " + map1_v.get("elec").toString() + "% \n";
                    }
                }
                if (lowPowerDeviceNames.length() > 0) {//有设备低电量
                    WarnDialog warnDialog =
                            WarnDialog.getInstance(mContext.getResources().getString(R.string.low_power1),
                                    lowPowerDeviceNames, false);
                    warnDialog.setListener(new WarnDialog.Listener() {
                        @Override
                        public void tipDialogDismiss() {

                        }

                        @Override
                        public void warnDialogClickOK() {
                            // The flow continues with send(3) only if the user confirms the
                            // warning. Cancelling leaves it stopped here.
                            TcpServer.send(3);
                        }

                        @Override
                        public void warnDialogClickCancel() {
                        }
                    });
                    warnDialog.show(mContext.getSupportFragmentManager(), "low_power_dialog");
                }else {
                    // No device is low, so the flow continues at once.
                    TcpServer.send(3);
                }
            }
        //设备支持型号
        } else if (baseRes2 instanceof ReadSupportModelRes2) {
            // Settings are copied from the first client in TcpServer.tcpClientList, not from the
            // one that answered. That list must not be empty here.
            TcpClient tcpClient1 = TcpServer.tcpClientList.get(0);
            type = tcpClient1.type;
            model = tcpClient1.model;
            selectmodel = tcpClient1.model;
            chancel = tcpClient1.chancel;
            selectchancel = tcpClient1.selectchancel;

            sampleMethod = tcpClient1.sampleMethod;
            selectSampleMethod = tcpClient1.selectSampleMethod;

            admt1_idnum = tcpClient1.admt1_idnum;
            admt1_frequency = tcpClient1.admt1_frequency;
            modelAndDepth = tcpClient1.modelAndDepth;

            selectADTime = tcpClient1.selectADTime;
            maxADTime = tcpClient1.maxADTime;
            minADTime = tcpClient1.minADTime;
            hideAllProgress();
        //设定AD转换时间
        } else if (baseRes2 instanceof WriteConversionTimeRes2) {
            Byte data = ((WriteConversionTimeRes2) baseRes2).getData();
            // Zero means the device rejected the setting, so the screen is closed.
            if (data == 0) {
                toast(mContext.getString(R.string.set_ad_time_fail));
                mContext.finish();
            }
        //获取频率
        } else if (baseRes2 instanceof ReadFrequencyRes2) {
            admt1_frequency = tcpClient.admt1_frequency;
            xTitleTexts.clear();
            // Index 0 is a placeholder so that frequency i lands in column i. The plotting loops
            // start columns at 1 and stop at j < xTitleTexts.size(). For example, 3 frequencies
            // give size 4, so only the first 3 values of a data set are plotted.
            xTitleTexts.add(new Title(0, 0, 0, ""));
            for (int i = 1; i <= admt1_frequency.size(); i++) {

                Float aFloat = admt1_frequency.get(i - 1);
                // Rounds to one decimal place, for example 12.347 becomes 123 after scaling and
                // 12.3 after dividing by 10.0.
                xTitleTexts.add(new Title(i, 0, aFloat, "" + Math.round(getDeepin(aFloat) * 10) / 10.0 + ""));
            }
            hideAllProgress();
            setEnableMeasure(true);
            //停止定时器
            TimeOutTask.getInstance().cancelTask(timeOutTaskId);
        //获取通道状态
        } else if (baseRes2 instanceof ReadChancelStateRes2) {
            ReadChancelStateRes2 readChancelStateRes2 = (ReadChancelStateRes2) baseRes2;
            byte[] data = readChancelStateRes2.getData();

            readChancelStateRes2.getId();
            // Only a single-channel status of one byte is counted. Any other status returns
            // nothing and does not advance hadReceiveDataDeviceCount2.
            if (chancel == 1 && data.length == 1) {

                // 0x01 is recorded in channelStateDataDJ and 0x02 in channelStateDataCTT. Any
                // other byte is counted as a reply with no fault.
                if (data[0] == (byte) 0x01) {
                    channelStateDataDJ.add("1");//最后一个通道故障
                    tip = tip + tcpClient.fixedID + ":"+
                            mContext.getResources().getString( R.string.tip_channel1_disconnect);
                } else if (data[0] == (byte) 0x02) {
                    channelStateDataCTT.add("1");//最后一个通道故障
                    tip = tip + tcpClient.fixedID + ":"+
                            mContext.getResources().getString( R.string.tip_channel1_error);
                }
                hadReceiveDataDeviceCount2++;
                if (hadReceiveDataDeviceCount2 == dianjiTcpList.size() + citantouTcpList.size()) {

                    // Reset before acting, so the next status round counts from zero.
                    hadReceiveDataDeviceCount2 = 0;

                    hideAllProgress();
                    if (channelStateDataDJ.size() == 0 && channelStateDataCTT.size() == 0) {

                        showProgress(mContext.getString(R.string.progress_measuring), 1200000);
                        setEnableMeasure(false);
                        // Measuring starts only when no device reported a channel fault.
                        TcpServer.send(8);
                    } else {
                        if (channelStateDataDJ.size() > 0 || channelStateDataCTT.size() > 0) {
                            showDeviceErrorDialog(tip);
                            // The fault lists and text are cleared after the dialog so the next
                            // attempt starts empty.
                            channelStateDataDJ.clear();
                            channelStateDataCTT.clear();
                            tip = "";
                        }
                    }

                }

                return;
            }
        //Wifi进度
        } else if (baseRes2 instanceof ReadDataScheduleRes2) {

            hideAllProgress();
            Number data = ((ReadDataScheduleRes2) baseRes2).getData();

            for (int i = 0; i < dianjiTcpList.size(); i++) {
                TcpClient tcpClient1 = dianjiTcpList.get(i);
                if (tcpClient.fixedID.equals(tcpClient1.fixedID)) {
                    // A fixedID present in both lists gets its progress updated in both.
                    tcpClient1.scheduleNum = data.intValue();
                }
            }
            for (int i = 0; i < citantouTcpList.size(); i++) {
                TcpClient tcpClient1 = citantouTcpList.get(i);
                if (tcpClient.fixedID.equals(tcpClient1.fixedID)) {
                    tcpClient1.scheduleNum = data.intValue();
                }
            }
            showWifiProgressList();
        //Wifi读取数据
        } else if (baseRes2 instanceof ReadDataRes2) {
            // Serializes data responses so the counter, receivedSet and measureFloatList change
            // together.
            synchronized (this) {

                Log.e("measure", "line 1537  测量完成 tcpClient.fixedID== " + tcpClient.fixedID);
                // receivedSet makes the counter count distinct devices. A second data response
                // from the same fixedID overwrites its saved list but does not count again.
                if (!receivedSet.contains(tcpClient.fixedID)) {
                    receivedSet.add(tcpClient.fixedID);
                    hadReceiveDataDeviceCount++;//接收到响应的设备个数加1
                }

                for (int i = 0; i < dianjiTcpList.size(); i++) {
                    TcpClient tcpClient1 = dianjiTcpList.get(i);
                    if (tcpClient.fixedID.equals(tcpClient1.fixedID)) {
                        tcpClient1.scheduleNum = 100;//接收到数据 进度为100%
                        //保存数据
                        measureFloatList.put(tcpClient.fixedID, (List<Float>) baseRes2.getData());
                    }
                }
                for (int i = 0; i < citantouTcpList.size(); i++) {
                    TcpClient tcpClient1 = citantouTcpList.get(i);
                    if (tcpClient.fixedID.equals(tcpClient1.fixedID)) {
                        tcpClient1.scheduleNum = 100;//接收到数据 进度为100%
                        //保存数据
                        measureFloatList.put(tcpClient.fixedID, (List<Float>) baseRes2.getData());
                    }
                }
                mAdapter11.notifyDataSetChanged();
                mAdapter22.notifyDataSetChanged();
                Log.e(LOG_TAG, "line 1562 hadReceiveDataDeviceCount==" + hadReceiveDataDeviceCount);
                Log.e(LOG_TAG, "line 1563 dianjiTcpList.size() + citantouTcpList.size()==" + (dianjiTcpList.size() + citantouTcpList.size()));

                // Completion means the number of distinct responders equals the combined size of
                // both client lists.
                if (hadReceiveDataDeviceCount == dianjiTcpList.size() + citantouTcpList.size()) {//说明测量完成

                    hideAllProgress();

                    for (int m = 0; m < dianjiTcpList.size(); m++) {
                        TcpClient tcpClient1 = dianjiTcpList.get(m);
                        // appendSet lets each fixedID's data be appended only once, even if the
                        // completion branch runs again. This method never clears it.
                        if (!appendSet.contains(tcpClient1.fixedID)) {//说明该设备的数据没被添加到dianjiDatas
                            appendSet.add(tcpClient1.fixedID);
                            dianjiDatas.add(measureFloatList.get(tcpClient1.fixedID));
                            Log.e(LOG_TAG, "line 1573 add dianjiTcpList --- ");
                        }
                    }
                    for (int m = 0; m < citantouTcpList.size(); m++) {
                        TcpClient tcpClient1 = citantouTcpList.get(m);
                        if (!appendSet.contains(tcpClient1.fixedID)) {//说明该设备的数据没被添加到citantouDatas
                            appendSet.add(tcpClient1.fixedID);
                            citantouDatas.add(measureFloatList.get(tcpClient1.fixedID));
                            Log.e(LOG_TAG, "line 1582 add citantouTcpList --- ");
                        }
                    }
                    if (dianjiDatas.size() > 0 || citantouDatas.size() > 0) {

                        List<Float> alldianjiDatas = new ArrayList<>();
                        List<Float> allcitantouDatas = new ArrayList<>();
                        List<Float> mea25data = new ArrayList<>();
                        for (int k = 0; k < dianjiDatas.size(); k++) {
                            alldianjiDatas.addAll(dianjiDatas.get(k));
                        }

                        for (int k = 0; k < citantouDatas.size(); k++) {
                            allcitantouDatas.addAll(citantouDatas.get(k));
                        }
                        // The result dialog shows dianjiDatas when any exist, and citantouDatas
                        // only otherwise.
                        if (alldianjiDatas.size() > 0) {
                            mea25data.addAll(alldianjiDatas);
                        } else {
                            mea25data.addAll(allcitantouDatas);
                        }
                        MeasureResultDialog measureResultDialog =
                                new MeasureResultDialog(mea25data, new MeasureResultDialog.Listener() {
                                    @Override
                                    public void measureResultDialogClickOK() {
                                        if (wifiProgressDialog != null) {
                                            wifiProgressDialog.dismiss();
                                        }
                                        isDrawing = true;
                                        //点击OK 填充图表
                                        int rowInx2 = y + 0;

                                        List<Cell> cells1 = new ArrayList<>();

                                        //磁传头先画 在上一排
                                        if (citantouDatas.size() > 0) {//说明有wifi测量到
                                            for (int i = 0; i < citantouDatas.size(); i++) {//有多少组数据就有多少行
                                                rowInx2 = rowInx2 + 1;

                                                List<Float> adu1_wifi_meas = citantouDatas.get(i);

                                                for (int j = 1; j <= adu1_wifi_meas.size(); j++) {
                                                    // Values beyond the frequency columns are dropped.
                                                    if (j < xTitleTexts.size()) {
                                                        float valueZ = adu1_wifi_meas.get(j - 1);
                                                        cells1.add(new Cell(j, rowInx2, valueZ));
                                                    } else {
                                                        break;
                                                    }
                                                }
                                            }
                                            citantouCells.addAll(cells1);
                                        }
                                        //电极激励 后画 在下一排
                                        if (dianjiDatas.size() > 0) {//说明有wifi测量到
                                            for (int i = 0; i < dianjiDatas.size(); i++) {//有多少组数据就有多少行
                                                List<Float> adu1_wifi_meas = dianjiDatas.get(i);

                                                y = y + 1;
                                                // Depth title is row times offset, for example row 3
                                                // with offset 0.5 gives 1.5.
                                                yTitleTexts.add(new Title(0, y,
                                                        y * obj.getOffset_point()));//dep属性需要看看含义

                                                for (int j = 1; j <= adu1_wifi_meas.size(); j++) {
                                                    if (j < xTitleTexts.size()) {
                                                        float valueZ = adu1_wifi_meas.get(j - 1);
                                                        cells.add(new Cell(j, y, valueZ));
                                                    } else {
                                                        break;
                                                    }
                                                }
                                            }

                                        } else {
                                            // With no dianjiDatas, the citantouDatas rows also go
                                            // into cells and advance y, using obj2's offset for
                                            // the depth titles. These rows then exist in both
                                            // citantouCells and cells.
                                            if (citantouDatas.size() > 0) {//说明有wifi测量到
                                                for (int i = 0; i < citantouDatas.size(); i++) {//有多少组数据就有多少行
                                                    List<Float> adu1_wifi_meas = citantouDatas.get(i);
                                                    y = y + 1;
                                                    yTitleTexts.add(new Title(0, y,
                                                            y * obj2.getOffset_point()));//dep属性需要看看含义,借用obj2的偏移量
                                                    for (int j = 1; j <= adu1_wifi_meas.size(); j++) {
                                                        if (j < xTitleTexts.size()) {
                                                            float valueZ = adu1_wifi_meas.get(j - 1);
                                                            cells.add(new Cell(j, y, valueZ));
                                                        } else {
                                                            break;
                                                        }
                                                    }
                                                }
                                            }
                                        }

                                        // Delete needs more than one y title and a non-sample obj.
                                        // Drawing needs at least 7 y titles, since 7 - 1 = 6.
                                        setEnableDelete(yTitleTexts.size() - 1 > 0 && !obj.realmGet$sample());
                                        setEnableDraw(yTitleTexts.size() - 1 >= 6);
                                        //保存数据
                                        saveData();
                                        //写入文件 电极激励
                                        if (dianjiDatas.size() > 0) {
                                            // Each object is exported only if its kind of data
                                            // arrived.
                                            writetoaidu_export(obj);
                                        }
                                        if (citantouDatas.size() > 0) {
                                            writetoaidu_export(obj2);
                                        }
                                        //每一次测量完成并match之后都显示“测量”
                                        setEnableMeasure(true);
                                    }

                                    @Override
                                    public void measureResultDialogClickCancel() {
                                        // Cancel starts measuring again and resets
                                        // firstGetProgress, so the progress handling runs as for a
                                        // first read.
                                        onClickMeasure(null);
                                        firstGetProgress = true;
                                        if (wifiProgressDialog != null) {
                                            wifiProgressDialog.dismiss();
                                        }
                                        if (downloadDialog != null) {
                                            downloadDialog.dismiss();
                                        }
                                    }
                                });
                        // The finish flag and start time are reset before loopCheckMeasureFinish
                        // starts, so that check measures from this moment.
                        measureFinish = false;
                        currentTime = System.currentTimeMillis();
                        loopCheckMeasureFinish();
                        // This method never resets wifiMeasureCompleted, so the result dialog is
                        // shown only while the flag is still false.
                        if (!wifiMeasureCompleted) {
                            wifiMeasureCompleted = true;
                            hideAllProgress();
                            measureResultDialog.show(mContext.getSupportFragmentManager(), "measureResultDialog");
                        }
                    } else {
                        // Every device answered but none of their data was appended, so measuring
                        // is re-enabled without a dialog.
                        toast(R.string.no_data_return);
                        setEnableMeasure(true);
                    }
                }
            }
        }
    }
}
