/*
 * Handles each response frame a connected measuring device sends, keeping the whole flow of one
 * measurement in the view model's shared fields. Battery, channel-check and result frames are each
 * counted until every device in commandQueue and secondaryDevices has answered, and only then does
 * the next step run: command 3 after battery, command 8 after a clean channel check, a result
 * dialog after data. The device-model frame links both measure records to the device in Realm and
 * keeps detached copies of them. Confirming the result dialog turns each device's value list into
 * a table column starting after lastRow, then saves and exports.
 */
package com.lantevik.app.measurecontrol.ui.viewmodel;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.lantevik.app.measurecontrol.R;
import com.lantevik.app.measurecontrol.listadapter.SimpleListAdapter;
import com.lantevik.app.measurecontrol.protocol.data.ByteArrayFrame;
import com.lantevik.app.measurecontrol.protocol.data.ByteFrame;
import com.lantevik.app.measurecontrol.protocol.data.ByteTripleListFrame;
import com.lantevik.app.measurecontrol.protocol.data.DeviceModelFrame;
import com.lantevik.app.measurecontrol.protocol.data.FloatListFrame;
import com.lantevik.app.measurecontrol.protocol.data.IntFrame;
import com.lantevik.app.measurecontrol.protocol.data.ResponseFrame;
import com.lantevik.app.measurecontrol.protocol.data.ScaledFloatListFrame;
import com.lantevik.app.measurecontrol.protocol.data.ShortFrame;
import com.lantevik.app.measurecontrol.adapter3.BaseListAdapter;
import com.lantevik.app.measurecontrol.protocol.ConnectionState;
import com.lantevik.app.measurecontrol.protocol.TcpServer;
import com.lantevik.app.measurecontrol.ui.m.MeasureObject;
import com.lantevik.app.measurecontrol.ui.m.MeasureOfDeviceLibObject;
import com.lantevik.app.measurecontrol.calc.AppPreferences;
import com.lantevik.app.measurecontrol.calc.TaskScheduler;
import com.lantevik.app.measurecontrol.view.ItemListDialog;
import com.lantevik.app.measurecontrol.widget.AxisLabel;
import com.lantevik.app.measurecontrol.widget.FormCell;
import com.lantevik.app.measurecontrol.widget.FormView;
import com.yqritc.recyclerviewflexibledivider.FlexibleDividerDecoration;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import ext.device.core.calc.Calibration;
import io.realm.Realm;
import io.realm.RealmQuery;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Timer;
import java.util.Vector;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * View model for one measurement screen; the fields below carry state from one response frame to
 * the next, so the order in which frames arrive drives what each branch of handleResponseData
 * does.
 */
public class MeasureViewModel extends BaseViewModel implements FormView.OnDataChangeListener {
    private static final String LOG_TAG = "MeasureViewModel";
    /**
     * Id used to look up the primary MeasureObject inside the device-model transaction.
     */
    private final String measureId;
    private String label;
    private final FormView formView;
    /**
     * Replaced by a detached Realm copy when the device model arrives; its libId keys the device
     * lib record and its offset point spaces primary columns.
     */
    volatile MeasureObject measureObject;
    /**
     * Second measure record, used for the columns, offset and export of secondary devices.
     */
    private volatile MeasureObject copiedObject;
    private String deviceName;
    private String exportSubFolder;
    /**
     * Source of calibrationValueI and calibrationValueH, read when the device model frame arrives.
     */
    private final Calibration calibration;
    private double calibrationValueI;
    private double calibrationValueH;
    private final StatusHandler handler;
    private boolean ready2;
    /**
     * Table cells built on confirmation, from primary groups, or from secondary groups when there
     * are no primary ones.
     */
    List<FormCell> cells = new ArrayList();
    /**
     * Cells built from secondary groups only.
     */
    List<FormCell> measureSlots = new ArrayList();
    /**
     * The handler calls notifyDataSetChanged on these four adapters with no null check, so they
     * must be set before battery or result frames arrive: A and B after battery, C and D after
     * result data.
     */
    SimpleListAdapter chartSeriesA;
    SimpleListAdapter chartSeriesC;
    SimpleListAdapter chartSeriesB;
    SimpleListAdapter chartSeriesD;

    AlertDialog dialog;
    private AlertDialog progressDialog;
    private AlertDialog.Builder completeDialog;
    ItemListDialog inputModeDialog;
    private Timer timer;

    /**
     * Set to true once the user confirms a measurement result.
     */
    volatile boolean busy;
    /**
     * These device parameters are copied from the first entry of TcpServer.devices when a
     * ByteTripleListFrame arrives; cmd and paramB0 both take cmdSubtype.
     */
    byte cmd;
    byte header;
    byte paramB0;
    /**
     * Only a value of 1 lets ByteArrayFrame channel-check replies be processed.
     */
    byte channel;
    byte gain;
    byte defaultSampleMethod;
    private byte connectState;
    byte admtIdNum;
    byte firstFlag = 0;
    byte secondFlag = 0;
    /**
     * Filled by triple-list or float-list frames; the float-list branch turns it into axisEntries.
     */
    List<Float> depthValues;
    int adTime;
    int errorCount;
    int averageCount;
    private ArrayList<Byte> byteList;
    List<List<byte[]>> byteFrames = new ArrayList();
    private String lastError;
    private String message = "";
    /**
     * Primary devices; the size of this list plus secondaryDevices is the device count every
     * completion check waits for.
     */
    volatile Vector<ConnectionState> commandQueue = new Vector<>();
    volatile Vector<ConnectionState> secondaryDevices = new Vector<>();
    /**
     * One result list per primary device, added once per device name through processedDeviceIds.
     */
    volatile Vector<List<Float>> primaryGroups = new Vector<>();
    volatile Vector<List<Float>> secondaryGroups = new Vector<>();
    private boolean initialized;
    /**
     * Last table column in use; each group placed in cells on confirmation advances it by one.
     */
    volatile int lastRow = 0;
    /**
     * Each ShortFrame adds one map with keys fixedID and elec, so a device that reports twice is
     * counted twice.
     */
    List<Map> elecResults = new ArrayList();  //保存各设备电量
    /**
     * Set just before the result dialog is shown, and the dialog is shown only while it is false.
     */
    volatile boolean dialogShown = false;
    volatile boolean ready = true;
    /**
     * Row labels; entry 0 is a placeholder, and the list size bounds which value indexes become
     * table cells.
     */
    private volatile ArrayList<AxisLabel> axisEntries = new ArrayList();
    /**
     * Column labels, one per confirmed group; its size minus one decides the column flags set
     * after confirmation.
     */
    private volatile ArrayList<AxisLabel> backupItems = new ArrayList();
    /**
     * Number of distinct devices that have sent result data, deduplicated through
     * receivedDeviceIds.
     */
    volatile int pendingA = 0;
    /**
     * Count of channel-check replies; reset to zero once every device has answered.
     */
    volatile int finishedCount = 0;
    /**
     * Accumulates one message per failing channel reply until the hint is shown.
     */
    String channelMessage = "";
    Vector<String> disconnectedChannels = new Vector();
    Vector<String> errorChannels = new Vector();
    volatile boolean measureFinished = false;
    volatile long measureStartTime;
    CopyOnWriteArraySet<String> receivedDeviceIds = new CopyOnWriteArraySet<>();
    CopyOnWriteArraySet<String> processedDeviceIds = new CopyOnWriteArraySet<>();
    /**
     * Latest result list per device name; a later frame from the same device overwrites the
     * earlier one.
     */
    ConcurrentHashMap<String, List<Float>> deviceDataMap = new ConcurrentHashMap<>();

    /**
     * Holder that wraps a bare TextView and centres its text; createIntent returns null, and the
     * result grid creates it with a null listener.
     */
    private static final class TextHolder extends BaseListAdapter.Holder {
        public final TextView textView;

        public TextHolder(View view, BaseListAdapter.OnItemClickListener listener) {
            super(view, listener);
            textView = (TextView) view;
            textView.setGravity(Gravity.CENTER);
        }

        @Override
        protected Intent createIntent() {
            return null;
        }
    }

    /**
     * Exactly one branch runs for each frame, chosen by its runtime type; tcpClient is the sending
     * connection, matched by name against commandQueue and secondaryDevices.
     */
    public void handleResponseData(final ConnectionState tcpClient, ResponseFrame dataObj) {
        if (dataObj instanceof DeviceModelFrame) {
            final String deviceModel = ((DeviceModelFrame) dataObj).getData();
            this.activity.setTitle(deviceModel);
            // Marks the model as known and snapshots both calibration values at this point.
            this.initialized = true;
            this.calibrationValueI = this.calibration.getValueI();
            this.calibrationValueH = this.calibration.getValueH();
            // The transaction finds or creates the lib record for the measure's libId, links both
            // measure records to this device and lib, and then swaps in detached copies.
            BaseViewModel.executeRealmTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    RealmQuery query = realm.where(MeasureOfDeviceLibObject.class);
                    query.equalTo("libId", MeasureViewModel.this.measureObject.getLibId());
                    MeasureOfDeviceLibObject measureOfDeviceLibObject = (MeasureOfDeviceLibObject) query.findFirst();
                    // Creates the lib record when none exists for this libId, so the links below
                    // always have a target.
                    if (measureOfDeviceLibObject == null) {
                        measureOfDeviceLibObject = realm.copyToRealm(new MeasureOfDeviceLibObject());
                    }
                    measureOfDeviceLibObject.setLibId(MeasureViewModel.this.measureObject.getLibId());
                    measureOfDeviceLibObject.setDeviceName(deviceModel);
                    measureOfDeviceLibObject.setDeviceId(tcpClient.name);

                    RealmQuery query2 = realm.where(MeasureObject.class);
                    query2.equalTo("id", MeasureViewModel.this.measureId);
                    // Dereferenced without a check, so a record with measureId must already exist;
                    // the same holds for copiedObject's id below.
                    MeasureObject measureObj = (MeasureObject) query2.findFirst();
                    measureObj.setDeviceId(tcpClient.name);
                    measureObj.setDeviceLibId(measureOfDeviceLibObject.getId());

                    RealmQuery query4 = realm.where(MeasureObject.class);
                    query4.equalTo("id", MeasureViewModel.this.copiedObject.getId());
                    MeasureObject copiedRecord = (MeasureObject) query4.findFirst();
                    copiedRecord.setDeviceId(tcpClient.name);
                    copiedRecord.setDeviceLibId(measureOfDeviceLibObject.getId());
                    // Detached copies stay readable after the transaction ends, which the volatile
                    // fields need.
                    MeasureViewModel.this.measureObject = realm.copyFromRealm(measureObj);
                    MeasureViewModel.this.copiedObject = realm.copyFromRealm(copiedRecord);

                    // Primary devices take precedence: the secondary record is applied only when
                    // commandQueue is empty, and with neither list filled nothing is applied.
                    if (MeasureViewModel.this.commandQueue.size() > 0) {
                        MeasureViewModel.this.applyMeasureObject(realm.copyFromRealm(measureObj));
                    } else if (MeasureViewModel.this.secondaryDevices.size() > 0) {
                        MeasureViewModel.this.applyMeasureObject(realm.copyFromRealm(copiedRecord));
                    }
                }
            });
        } else if (dataObj instanceof ShortFrame) {
            Map<String, String> map = new HashMap<>();
            // The battery level arrives as a short and is stored as its decimal string.
            Integer n = (int) ((ShortFrame) dataObj).getData().shortValue();
            map.put("fixedID", tcpClient.name);
            map.put("elec", "" + n);
            elecResults.add(map);
            // The reporting device is disabled in both device lists so the adapters refreshed next
            // show its new state.
            for (ConnectionState tcpClientTemp : this.commandQueue) {
                if (tcpClientTemp.name.equals(tcpClient.name)) {
                    tcpClientTemp.enabled = false;
                }
            }
            for (ConnectionState tcpClientTemp : this.secondaryDevices) {
                if (tcpClientTemp.name.equals(tcpClient.name)) {
                    tcpClientTemp.enabled = false;
                }
            }
            chartSeriesA.notifyDataSetChanged();
            chartSeriesB.notifyDataSetChanged();
            // Waits until there are as many entries as devices; with 2 primary and 1 secondary
            // device, the third report triggers this block.
            if (elecResults.size() == this.commandQueue.size() + this.secondaryDevices.size()) {
                // The first entry's level is stored as the app energy value and shown in the
                // battery indicator.
                Map<String, String> mapTemp = elecResults.get(0);
                AppPreferences.getInstance().setEnergy(mapTemp.get("elec").toString());
                updateBattery(mapTemp.get("elec").toString());
                String strTemp = "";
                for (int i = 0; i < elecResults.size(); i++) {
                    Map<String, String> map_temp = elecResults.get(i);
                    // Levels below 20 are listed, so a report of 15 appears and a report of 20
                    // does not.
                    if (Integer.valueOf(map_temp.get("elec").toString()) < 20) {
                        strTemp = strTemp + map_temp.get("fixedID").toString() + ": " + map_temp.get("elec").toString() + "% \n";
                    }
                }
                // With any low level the dialog must be acknowledged before command 3 is sent;
                // otherwise it is sent at once.
                if (strTemp.length() > 0) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(this.activity);
                    builder.setTitle(this.activity.getResources().getString(R.string.low_power1));
                    builder.setMessage(strTemp);
                    builder.setCancelable(false);
                    builder.setPositiveButton(this.activity.getResources().getString(R.string.tip_yes), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            TcpServer.sendCommand(3);
                        }
                    });
                    builder.show();
                } else {
                    TcpServer.sendCommand(3);
                }
            }
        } else if (dataObj instanceof ByteTripleListFrame) {
            // Reads the first entry of TcpServer.devices, so that list must not be empty when this
            // frame arrives.
            ConnectionState tcpClientTemp = TcpServer.devices.get(0);
            this.header = tcpClientTemp.cmdType;
            this.cmd = tcpClientTemp.cmdSubtype;
            this.paramB0 = tcpClientTemp.cmdSubtype;
            this.channel = tcpClientTemp.txFlag;
            this.gain = tcpClientTemp.retryCount;
            this.defaultSampleMethod = tcpClientTemp.errorCode;
            this.connectState = tcpClientTemp.mode;
            this.admtIdNum = tcpClientTemp.priority;
            this.depthValues = tcpClientTemp.samples;
            this.byteFrames = tcpClientTemp.chunks;
            this.adTime = tcpClientTemp.counter;
            this.errorCount = tcpClientTemp.startIndex;
            this.averageCount = tcpClientTemp.endIndex;
            hideLoading();
        } else if (dataObj instanceof ByteFrame) {
            Byte b = ((ByteFrame) dataObj).getData();
            // A reply of zero means the setting failed, and the screen is closed after the toast.
            if (b == 0) {
                showToast(this.activity.getString(R.string.set_ad_time_fail));
                this.activity.finish();
            }
        } else if (dataObj instanceof FloatListFrame) {
            // The values are taken from the connection's samples, not from the frame itself.
            this.depthValues = tcpClient.samples;
            this.axisEntries.clear();
            // The placeholder at index 0 shifts entry i onto sample i - 1; with 3 samples there
            // are 4 entries, so value rows 1 to 3 are accepted later.
            this.axisEntries.add(new AxisLabel(0, 0, 0.0f, ""));
            for (int i = 1; i <= this.depthValues.size(); i++) {
                Float f = this.depthValues.get(i - 1);
                // Each row label is the rounded result of depthFromResistivity for that sample.
                this.axisEntries.add(new AxisLabel(i, 0, f, "" + Math.round(depthFromResistivity(f))));
            }
            hideLoading();
            enableUi(true);
            // Cancels the scheduled task whose key is lastError.
            TaskScheduler.getInstance().cancelTask(this.lastError);
        } else if (dataObj instanceof ByteArrayFrame) {
            ByteArrayFrame resendObj = (ByteArrayFrame) dataObj;
            byte[] bArr = (byte[]) resendObj.getData();
            // The unit is read but its value is not used.
            resendObj.getUnit();

            // Channel-check replies are handled only when channel is 1; for other channels the
            // frame is ignored.
            if (channel == 1) {
                // A single-byte reply of 1 marks a disconnected channel, 2 an error, and any other
                // value is fine; all of them count as answered, while longer replies return
                // without counting.
                if (bArr.length == 1) {
                    if (bArr[0] == 1) {
                        disconnectedChannels.add("1");
                        channelMessage += tcpClient.name + ":" + this.activity.getResources().getString(R.string.tip_channel1_disconnect);
                    } else if (bArr[0] == 2) {
                        errorChannels.add("1");
                        channelMessage += tcpClient.name + ":" + this.activity.getResources().getString(R.string.tip_channel1_error);
                    }
                    finishedCount++;
                } else {
                    return;
                }
                // Once every device has answered, a clean check starts the measurement with
                // command 8; otherwise the hint is shown and the lists and message are cleared for
                // the next attempt.
                if (finishedCount == (this.commandQueue.size() + this.secondaryDevices.size())) {
                    finishedCount = 0;
                    hideLoading();
                    if (disconnectedChannels.size() == 0 && errorChannels.size() == 0) {
                        this.showWaitingWithTitle(this.activity.getString(R.string.progress_measuring));
                        enableUi(false);
                        TcpServer.sendCommand(8);
                        return;
                    } else if (disconnectedChannels.size() > 0 || errorChannels.size() > 0) {
                        showChannelErrorHint(channelMessage);
                        disconnectedChannels.clear();
                        errorChannels.clear();
                        channelMessage = "";
                        return;
                    }
                }
            }
        } else if (dataObj instanceof IntFrame) {
            hideLoading();
            // The progress value is stored on every device entry with the sender's name in both
            // lists before the progress display is refreshed.
            Integer n = ((IntFrame) dataObj).getData();
            for (int i = 0; i < this.commandQueue.size(); i++) {
                ConnectionState tcpClientTemp = this.commandQueue.get(i);
                if (tcpClient.name.equals(tcpClientTemp.name)) {
                    tcpClientTemp.retryAttempts = n;
                }
            }
            for (int i = 0; i < this.secondaryDevices.size(); i++) {
                ConnectionState tcpClientTemp = this.secondaryDevices.get(i);
                if (tcpClient.name.equals(tcpClientTemp.name)) {
                    tcpClientTemp.retryAttempts = n;
                }
            }
            refreshProgress();
        } else if (dataObj instanceof ScaledFloatListFrame) {
            // Locking on the view model keeps the counters, sets and map consistent if result
            // frames are handled concurrently.
            synchronized (this) {
                Log.e("measure", "line 1537  测量完成 tcpClient.fixedID== " + tcpClient.name);
                // Counting each name once stops a device that resends its data from completing the
                // measurement early.
                if (!receivedDeviceIds.contains(tcpClient.name)) {
                    receivedDeviceIds.add(tcpClient.name);
                    this.pendingA++;
                }
                for (int i = 0; i < this.commandQueue.size(); i++) {
                    ConnectionState tcpClientTemp = this.commandQueue.get(i);
                    if (tcpClient.name.equals(tcpClientTemp.name)) {
                        // Marks the device's progress as 100 and stores its values under its name,
                        // replacing any earlier list.
                        tcpClientTemp.retryAttempts = 100;
                        deviceDataMap.put(tcpClient.name, (List<Float>) dataObj.getData());
                    }
                }
                for (int i = 0; i < this.secondaryDevices.size(); i++) {
                    ConnectionState tcpClientTemp = this.secondaryDevices.get(i);
                    if (tcpClient.name.equals(tcpClientTemp.name)) {
                        tcpClientTemp.retryAttempts = 100;
                        deviceDataMap.put(tcpClient.name, (List<Float>) dataObj.getData());
                    }
                }
                chartSeriesC.notifyDataSetChanged();
                chartSeriesD.notifyDataSetChanged();
                Log.e(LOG_TAG, "line 1562 hadReceiveDataDeviceCount==" + this.pendingA);
                Log.e(LOG_TAG, "line 1563 dianjiTcpList.size() + citantouTcpList.size()==" + (this.commandQueue.size() + this.secondaryDevices.size()));

                // Completion needs results from every device; with 2 primary and 1 secondary
                // device, the third distinct sender triggers it.
                if (this.pendingA == (this.commandQueue.size() + this.secondaryDevices.size())) {
                    //测量完成
                    hideLoading();
                    //保存数组 并且分类
                    for (int i = 0; i < this.commandQueue.size(); i++) {
                        ConnectionState tcpClientTemp = this.commandQueue.get(i);
                        // processedDeviceIds stops a device's list from being grouped twice if
                        // this block runs again.
                        if (!processedDeviceIds.contains(tcpClientTemp.name)) {
                            processedDeviceIds.add(tcpClientTemp.name);
                            primaryGroups.add(deviceDataMap.get(tcpClientTemp.name));
                            Log.e(LOG_TAG, "line 1573 add dianjiTcpList --- ");
                        }
                    }

                    for (int i = 0; i < this.secondaryDevices.size(); i++) {
                        ConnectionState tcpClientTemp = this.secondaryDevices.get(i);
                        if (!processedDeviceIds.contains(tcpClientTemp.name)) {
                            processedDeviceIds.add(tcpClientTemp.name);
                            secondaryGroups.add(deviceDataMap.get(tcpClientTemp.name));
                            Log.e(LOG_TAG, "line 1582 add citantouTcpList --- ");
                        }
                    }

                    // With no grouped data at all, the waiting title reports it and the UI is
                    // re-enabled without a dialog.
                    if (primaryGroups.size() <= 0 && secondaryGroups.size() <= 0) {
                        setWaitingTitle(R.string.no_data_return);
                        enableUi(true);
                        return;
                    }

                    // 显示第一组数据，没有时显示第二组数据
                    List<Float> floatList_total = new ArrayList<>();
                    // Concatenation of every secondary device's values, in device order.
                    List<Float> floatList_size = new ArrayList();

                    for (int i = 0; i < this.primaryGroups.size(); i++) {
                        floatList_total.addAll(this.primaryGroups.get(i));
                    }
                    for (int i = 0; i < this.secondaryGroups.size(); i++) {
                        floatList_size.addAll(this.secondaryGroups.get(i));
                    }
                    List<Float> floatListTemp=new ArrayList<>();
                    // Secondary values are shown only when the primary lists together hold no
                    // values, including when primary lists exist but are all empty.
                    if (floatList_total.size() > 0) {
                        floatListTemp.addAll(floatList_total);
                    }else {
                        floatListTemp.addAll(floatList_size);
                    }

                    // Called before the dialog is built so result handling runs even if the dialog
                    // is never shown.
                    onResultsReady();
                    RecyclerView recyclerView=new RecyclerView(this.activity);
                    this.completeDialog = new AlertDialog.Builder(this.activity);
                    this.completeDialog.setTitle(R.string.measure_result);
                    this.completeDialog.setCancelable(false);
                    this.completeDialog.setView(recyclerView);
                    recyclerView.setPadding(30,30,30,30);
                    // Five values per grid row, so 12 values make rows of 5, 5 and 2.
                    recyclerView.setLayoutManager(new GridLayoutManager(this.activity,5));
                    FlexibleDividerDecoration.Builder<HorizontalDividerItemDecoration.Builder> items=new HorizontalDividerItemDecoration.Builder(this.activity);
                    // A 30-pixel divider with colour 0, which is fully transparent, so it only
                    // adds spacing between rows.
                    items.size(30);
                    items.color(0);
                    recyclerView.addItemDecoration(((HorizontalDividerItemDecoration.Builder) items).build());
                    recyclerView.setAdapter(new BaseListAdapter<Float, TextHolder>(this.activity, floatListTemp, null) {
                        @Override
                        public void onBindViewHolder(TextHolder holder, int position) {
                            // Each value is shown with four decimal places in the device's default
                            // locale.
                            holder.textView.setText(String.format(Locale.getDefault(), "%.4f", getItem(position)));
                        }

                        @Override
                        public TextHolder onCreateViewHolder(ViewGroup group, int viewType) {
                            return new TextHolder(new TextView(context), null);
                        }
                    });
                    // Confirming places the results in the table, updates the column flags, saves
                    // and exports.
                    this.completeDialog.setNegativeButton(this.activity.getString(R.string.confirm), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface di, int pos) {
                            di.dismiss();
                            if (dialog != null)
                                dialog.dismiss();
                            MeasureViewModel.this.busy = true;
                            // Secondary groups go to measureSlots with column indexes counted on
                            // from lastRow, but lastRow itself is not advanced here.
                            // Primary groups, or secondary groups when there are no primary ones,
                            // then take those same columns in cells.
                            int index = MeasureViewModel.this.lastRow + 0;
                            List<FormCell> secondaryCells = new ArrayList();
                            if (secondaryGroups.size() > 0) {
                                for (int i = 0; i < secondaryGroups.size(); i++) {
                                    index = index + 1;
                                    List<Float> data_temp = secondaryGroups.get(i);
                                    for (int j = 1; j <= data_temp.size(); j++) {
                                        // Only value indexes below the row-label count are kept;
                                        // with 4 labels, a list of 5 values keeps indexes 1 to 3.
                                        if (j < axisEntries.size()) {
                                            float value = data_temp.get(j - 1);
                                            secondaryCells.add(new FormCell(j, index, value));
                                        }

                                    }
                                }
                                measureSlots.addAll(secondaryCells);
                            }
                            if (primaryGroups.size() > 0) {
                                for (int i = 0; i < primaryGroups.size(); i++) {
                                    List<Float> data_temp = primaryGroups.get(i);
                                    // Each group gets the next column, and its axis label is
                                    // placed at (column - 1) * offset_point. With lastRow at
                                    // 2 and an offset of 0.5, the next group goes to column 3 with
                                    // label 1.0.
                                    lastRow = lastRow + 1;
                                    backupItems.add(new AxisLabel(0, lastRow,
                                            (lastRow - 1) * measureObject.getOffset_point()));
                                    for (int j = 1; j <= data_temp.size(); j++) {
                                        if (j < axisEntries.size()) {
                                            float value = data_temp.get(j - 1);
                                            cells.add(new FormCell(j, lastRow, value));
                                        }
                                    }
                                }
                            } else if (secondaryGroups.size() > 0) {
                                for (int i = 0; i < secondaryGroups.size(); i++) {
                                    List<Float> data_temp = secondaryGroups.get(i);
                                    lastRow = lastRow + 1;
                                    backupItems.add(new AxisLabel(0, lastRow,
                                            (lastRow - 1) * copiedObject.getOffset_point()));
                                    for (int j = 1; j <= data_temp.size(); j++) {
                                        if (j < axisEntries.size()) {
                                            float value = data_temp.get(j - 1);
                                            cells.add(new FormCell(j, lastRow, value));
                                        }
                                    }
                                }
                            }
                            // Columns count as present once there is more than one column label
                            // and measureObject is not a sample.
                            setHasColumns(backupItems.size() - 1 > 0 &&
                                    !measureObject.sample);
                            // With 7 column labels, 7 - 1 = 6 meets the threshold and the flag is
                            // set.
                            setHasEnoughColumns(backupItems.size() - 1 >= 6);
                            // Changes are saved before export, and both records are exported when
                            // both kinds of group exist.
                            saveChanges();
                            if (primaryGroups.size() > 0)
                                MeasureViewModel.this.exportMeasureData(measureObject);
                            if (secondaryGroups.size() > 0)
                                MeasureViewModel.this.exportMeasureData(copiedObject);
                            enableUi(true);
                        }
                    });
                    // Retrying starts a new measurement, sets ready to true and dismisses any open
                    // waiting or progress dialogs.
                    this.completeDialog.setNeutralButton(R.string.retry_measure, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface di, int pos) {
                            di.dismiss();
                            MeasureViewModel.this.onClickMeasure(null);
                            MeasureViewModel.this.ready = true;
                            if (MeasureViewModel.this.dialog != null)
                                MeasureViewModel.this.dialog.dismiss();
                            if (progressDialog != null)
                                MeasureViewModel.this.progressDialog.dismiss();
                        }
                    });
                    measureFinished = false;  // 初始化标志位
                    // The start time is taken after measureFinished is cleared and before
                    // waitForMeasureFinish runs.
                    measureStartTime = System.currentTimeMillis();
                    waitForMeasureFinish();
                    // The guard lets the result dialog open only once, even if this block is
                    // reached again.
                    if (!dialogShown) {
                        dialogShown = true;
                        hideLoading();
                        completeDialog.show();
                    }
                }
            }
        }
    }


}
