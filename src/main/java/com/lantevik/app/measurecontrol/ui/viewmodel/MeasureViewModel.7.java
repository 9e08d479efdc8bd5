/*
 * Drives a measurement screen. It opens a serial port and starts a thread that reads it one byte
 * at a time, passing each byte to readData2. It encodes command frames and sends them through
 * writeRs485Frame, and keeps table rows (cells, measureSlots, backupItems) in step with a
 * FormView. openSerialPort must run before any bytes are read. onClickMeasure chooses a command
 * path from the measure object's type, so loadMeasureObject must have set measureObject first.
 * Each setter pairs a field with notifyPropertyChanged under a fixed numeric id, so bound views
 * refresh.
 */
package com.lantevik.app.measurecontrol.ui.viewmodel;

import android.app.Activity;
import android.app.AlertDialog;
import android.bluetooth.BluetoothSocket;
import android.content.DialogInterface;
import android.content.Intent;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;

import com.lantevik.app.measurecontrol.IApplication;
import com.lantevik.app.measurecontrol.R;
import com.lantevik.app.measurecontrol.protocol.command.EmptyPayloadFrame96;
import com.lantevik.app.measurecontrol.protocol.ConnectionState;
import com.lantevik.app.measurecontrol.protocol.TcpServer;
import com.lantevik.app.measurecontrol.rs485.frame.CommandFrame;
import com.lantevik.app.measurecontrol.frame.Frame96;
import com.lantevik.app.measurecontrol.serialport.SerialPort;
import com.lantevik.app.measurecontrol.ui.m.ItemEntity;
import com.lantevik.app.measurecontrol.ui.m.MeasureObject;
import com.lantevik.app.measurecontrol.ui.v.ChangeRemarkActivity;
import com.lantevik.app.measurecontrol.view.BattaryView;
import com.lantevik.app.measurecontrol.view.ItemListDialog;
import com.lantevik.app.measurecontrol.widget.AxisLabel;
import com.lantevik.app.measurecontrol.widget.FormCell;
import com.lantevik.app.measurecontrol.widget.FormView;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.InvalidParameterException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.Vector;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * Receives onDrawFinished, onCellsChanged and onDataChanged from the FormView, and answers each by
 * saving changes, updating button flags or advancing the drawing.
 */
public class MeasureViewModel extends BaseViewModel implements FormView.OnDataChangeListener  {
    private static final String LOG_TAG = "MeasureViewModel";

    /**
     * Table view that gets rows through setDataWithCells and reports draw completion and edits
     * back to this object.
     */
    private final FormView formView;
    public OutputStream outputStream2;


    // 表格单元格列表
    List<FormCell> cells = new ArrayList<>();
    /**
     * Holds cells kept alongside cells; a row delete removes entries from both lists by row
     * number.
     */
    List<FormCell> measureSlots = new ArrayList<>();
    // 当前表格行
    volatile int lastRow = 0;
    byte channelIndex = 0;


    private IApplication app;
    private SerialPort serialPort;
    public InputStream inputStream;
    /**
     * Passed with backupItems to setDataWithCells; backupItems holds one entry per table row, and
     * a delete drops its last entry.
     */
    private volatile ArrayList<AxisLabel> axisEntries = new ArrayList<>();
    private volatile ArrayList<AxisLabel> backupItems = new ArrayList<>();


    private boolean calibrated = false;
    private String energy;
    private String status = "";
    private String message = "";

    private String deviceName;
    private String deviceModel;
    private final String measureId;
    private boolean hasDevice = false;
    private boolean hasResult = false;
    public SerialReadThread readThread;
    private BattaryView batteryView, batteryView1;


    // 对象管理
    volatile MeasureObject measureObject;
    private Timer timer;
    private BluetoothSocket socket;
    String remark;
    AlertDialog wifiProgressDialog;

    // 队列与设备状态
    volatile Vector<ConnectionState> commandQueue = new Vector<>();
    volatile Vector<ConnectionState> secondaryDevices = new Vector<>();
    private byte connectState;
    List<Map> elecResults = new ArrayList<>();

    // 标志位
    volatile boolean dialogShown = false;
    volatile boolean ready = true;
    byte header, cmd;
    byte param, channel, gain, admtIdNum;
    boolean isAdmt1Device;

    // 数据分组
    volatile Vector<List<Float>> primaryGroups = new Vector<>();
    volatile Vector<List<Float>> secondaryGroups = new Vector<>();
    volatile int pendingA = 0;

    // 设备管理
    CopyOnWriteArraySet<String> receivedDeviceIds = new CopyOnWriteArraySet<>();
    CopyOnWriteArraySet<String> processedDeviceIds = new CopyOnWriteArraySet<>();
    ConcurrentHashMap<String, List<Float>> deviceDataMap = new ConcurrentHashMap<>();
    Vector<String> disconnectedChannels = new Vector<>();

    Vector<String> errorChannels = new Vector<>();

    /**
     * dataGroups, busy and ackCount work together in onDrawFinished. Acks are counted only while
     * busy is true, and the count is reset once the target is reached.
     */
    List<List<Float>> dataGroups;
    boolean busy;
    int ackCount;



    // 打开串口接收数据
    public void openSerialPort() {
        app = IApplication.getInstance();
        // The port is opened only once, but a new read thread is started on every call. If opening
        // throws, the exception is printed and the streams stay null, so the thread runs but never
        // reads.
        if (serialPort == null) {
            try {
                serialPort = app.openSerialPort9600("/dev/ttyS3");
                outputStream2 = serialPort.getOutputStream();
                inputStream = serialPort.getInputStream();
                Log.w(LOG_TAG, "打开串口：" + (inputStream == null ? "true": "false"));

            } catch (IOException e) {
                e.printStackTrace();
            } catch (SecurityException e) {
                e.printStackTrace();
            } catch (InvalidParameterException e) {
                e.printStackTrace();
            }
        }
        Log.w(LOG_TAG,"开启串口数据接收线程");
        readThread = new SerialReadThread();
        readThread.start();
    }

    class SerialReadThread extends Thread {
        @Override
        public void run() {
            super.run();
            // Polls available() with no sleep and reads only when bytes are waiting. Any exception
            // is printed and the loop continues, so only an interrupt ends it.
            while (!isInterrupted()) {
                try {
                    if (inputStream != null && inputStream.available() > 0) {
                        // 读取一个字节交给解析
                        int b = inputStream.read();
                        // read() returns 0 to 255 here, because it runs only after available()
                        // reported data. The cast keeps the low 8 bits, so 200 becomes -56.
                        byte bb = (byte) b;

                        readData2(bb);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }


    /**
     * The X and Y battery texts live in status and message. setXBatteryLevel and setYBatteryLevel
     * fill them.
     */
    public String getXBatteryLevel() {
        return status;
    }

    public String getYBatteryLevel() {
        return message;
    }

    public MeasureObject getMeasureObject() {
        return measureObject;
    }

    /**
     * Returns calibrated, which setSampleEnabled sets from onDataChanged.
     */
    public boolean isSampleEnabled() {
        return calibrated;
    }

    public boolean isLimitReached() {
        return hasResult;
    }

    public boolean isMeasuring() {
        return hasDevice;
    }

    /**
     * After the user confirms, this removes every cell and slot in row lastRow, moves lastRow back
     * by one, drops the last backupItems entry and redraws. It needs at least one row, because
     * remove(size - 1) on an empty list throws.
     */
    public void onClickDelete(View view) {

        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle(activity.getResources().getString(R.string.warning));
        builder.setMessage(activity.getResources().getString(R.string.are_you_sure_to_delete));
        builder.setCancelable(true);
        builder.setPositiveButton(activity.getResources().getString(R.string.tip_yes),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Uses the iterator's own remove so that entries can be deleted during the
                        // walk without a ConcurrentModificationException.
                        Iterator<FormCell> cellIterator = cells.iterator();
                        while (cellIterator.hasNext()) {
                            if (cellIterator.next().row == lastRow) {
                                cellIterator.remove();
                            }
                        }
                        Iterator<FormCell> slotIterator = measureSlots.iterator();
                        while (slotIterator.hasNext()) {
                            if (slotIterator.next().row == lastRow) {
                                slotIterator.remove();
                            }
                        }
                        lastRow--;
                        backupItems.remove(backupItems.size() - 1);
                        formView.setDataWithCells(backupItems, axisEntries, padItemList(cells, Integer.MAX_VALUE, lastRow), true);
                    }
                }
        );
        builder.setNegativeButton(activity.getResources().getString(R.string.tip_no),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                }
        );
        builder.show();

    }

    public void onClickChooseColumn(View view) {
        // Only device models starting with "AMC_7" get a column chooser. Every other model calls
        // showDrawChooser with id 0 and an empty name.
        if (deviceModel != null && deviceModel.startsWith("AMC_7")) {

            List<ItemEntity> items = new ArrayList<>();
            items.add(new ItemEntity(activity.getResources().getString(R.string.text_X), "1", ""));
            items.add(new ItemEntity(activity.getResources().getString(R.string.text_X), "2", ""));
            items.add(new ItemEntity(activity.getResources().getString(R.string.text_Y), "3", ""));
            items.add(new ItemEntity(activity.getResources().getString(R.string.text_ALL), "4", ""));
            ItemListDialog itemDialog = new ItemListDialog(activity,
                    activity.getResources().getString(R.string.title_choose_column), items);

            itemDialog.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // The clicked position indexes items. For example, position 2 parses id "3"
                    // and passes it with the Y label to showDrawChooser before the dialog closes.
                    showDrawChooser(Integer.parseInt(items.get(position).getId()),items.get(position).getName());
                    itemDialog.dismiss();
                }
            });
            itemDialog.show();

        } else {
            showDrawChooser(0,"");
        }
    }


    /**
     * Builds one dialog entry per elecResults map, labelled fixedID plus the energy text plus elec
     * plus "%", with the list index as its id. Each map needs both keys, or toString fails on
     * null.
     */
    public void showEnergyDialog() {
        List<ItemEntity> items = new ArrayList<>();
        for (int i = 0; i < elecResults.size(); i++) {
            Map map = elecResults.get(i);
            items.add(new ItemEntity(map.get("fixedID").toString() + activity.getResources().getString(R.string.energy2) + " " +
                    map.get("elec").toString() + "%",
                    i + "", ""));
        }

        ItemListDialog itemDialog = new ItemListDialog(activity,
                activity.getResources().getString(R.string.energy1), items);
        itemDialog.show();
    }

    public void onClickMeasure(View view) {
        // Error and disconnect lists are cleared on every click. Measure types other than 0, 1 and
        // 2 do nothing further.
        errorChannels.clear();
        disconnectedChannels.clear();
        if (measureObject.getMeasureType() == 0) {
            if (isAdmt1Device) {
                // The frame is built from the current header, cmd, param, channel, gain,
                // connectState and admtIdNum fields, so these must be set before a measure.
                Frame96 commandFrame = new Frame96(header, cmd, param, channel, gain, connectState, admtIdNum);
                sendTimedCommand(commandFrame, 15000);

            } else {

                showWaitingWithTitle(activity.getString(R.string.progress_measuring));
                EmptyPayloadFrame96 frame96 = new EmptyPayloadFrame96((byte) 0x00, (byte) 0x00);
                // The timeout is 20 * 60 * 1000 = 1,200,000 ms, which is twenty minutes.
                // setMeasuring(false) runs only after sendLegacyCommand returns.
                sendLegacyCommand(frame96, 20 * 60 * 1000);
                setMeasuring(false);
            }
        } else if (measureObject.getMeasureType() == 1) {
            Frame96 commandFrame = new Frame96(header, cmd, param, channel, gain, connectState, admtIdNum);
            sendCommand(commandFrame);

        } else if (measureObject.getMeasureType() == 2) {

            // Type 2 sends no frame. It only resets the state for a fresh round: retry counters go
            // to zero, the group buffers and device sets are emptied, and TcpServer.reset(7) is
            // called.
            ready = true;
            dialogShown = false;

            for (int attemptIndex = 0; attemptIndex < commandQueue.size(); attemptIndex++) {
                commandQueue.get(attemptIndex).retryAttempts = 0;
            }
            for (int connectionIndex = 0; connectionIndex < secondaryDevices.size(); connectionIndex++) {
                secondaryDevices.get(connectionIndex).retryAttempts = 0;
            }
            pendingA = 0;
            primaryGroups.clear();
            secondaryGroups.clear();
            errorChannels.clear();
            disconnectedChannels.clear();
            TcpServer.reset(7);
            receivedDeviceIds.clear();
            processedDeviceIds.clear();
            deviceDataMap.clear();
        }


    }

    public void onClickNote2(View view) {
        Log.d(LOG_TAG,"onClickNote() called");
        showShortToast(activity.getString(R.string.note_p) + remark);

    }

    public void onClickOffsetPointEdit2(View view) {
        Log.d(LOG_TAG,"onClickOffsetPointEdit() called");
        showOffsetPointDialog();

    }

    public void onRemarkMenuClick(MenuItem menuItem) {
        Intent intent = new Intent(activity, ChangeRemarkActivity.class);
        intent.putExtra("measure_id", measureId);
        // Request code 4098 must match the check in onActivityResult for the new remark to be
        // applied.
        startIntentForResult(intent, 4098);
    }


    public void showQuitDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle(activity.getResources().getString(R.string.tips));
        builder.setMessage(activity.getResources().getString(R.string.wifi_progress_quit));
        builder.setCancelable(true);
        builder.setPositiveButton(activity.getResources().getString(R.string.tip_yes),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // wifiProgressDialog must already exist, because it is dismissed before
                        // the activity finishes.
                        wifiProgressDialog.dismiss();
                        activity.finish();
                    }
                }
        );
        builder.setNegativeButton(activity.getResources().getString(R.string.tip_no),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                }
        );
        builder.show();

    }


    public void sendCommand(CommandFrame frame) {
        // The frame encodes itself to bytes, which go straight out through writeRs485Frame; the
        // log records only the length.
        byte[] data = frame.encode();
        writeRs485Frame(data);
        Log.w(LOG_TAG, "发送串口数据：" + data.length);
    }

    /**
     * 绘图完成回调，完成的次数达到数据组数时继续绘制并重置计数
     */
    @Override
    public void onDrawFinished() {
        // Advances when ackCount equals dataGroups.size(), or equals the size of primaryGroups if
        // that list has entries, otherwise secondaryGroups. For example, with 3 data groups and 2
        // primary groups, the second ack advances. dataGroups must be non-null while busy is true.
        if (this.busy) {
            ++this.ackCount;
            if (this.ackCount == this.dataGroups.size() || (primaryGroups.size() > 0 ? ackCount == primaryGroups.size() : ackCount == secondaryGroups.size())) {
                this.formView.getY();
                advanceDrawing();
                this.busy = false;
                this.ackCount = 0;
            }

        }
    }

    @Override
    public void onCellsChanged(List<FormCell> cells) {
        saveChanges();
    }

    /**
     * 表格行数据变化回调函数
     */
    @Override
    public void onDataChanged(List<AxisLabel> backupItems, List<AxisLabel> axisItems) {
        saveChanges();
        // size - 1 > 0 means at least two axis entries. For example, size 2 enables sampling
        // unless measureObject.sample is set, and the limit flag turns on at size 7 or more.
        setSampleEnabled(axisItems.size() - 1 > 0 && !measureObject.sample);
        setLimitReached(axisItems.size() - 1 >= 6);
    }


    public void setNoteInput(String name) {
        // The note text is stored in energy and published under property id 11.
        this.energy = name;
        notifyPropertyChanged(11);
    }

    public void setSampleEnabled(boolean enabled) {
        this.calibrated = enabled;
        notifyPropertyChanged(18);
    }

    public void setLimitReached(boolean reached) {
        this.hasResult = reached;
        notifyPropertyChanged(19);
    }

    public void setMeasuring(boolean measuring) {
        this.hasDevice = measuring;
        notifyPropertyChanged(20);
    }

    public void setXBatteryLevel(String level) {
        // Level must be a decimal string, or parseInt throws. "0" shows as "-" and "85" shows as
        // "85%", while the battery view always gets the number.
        int v = Integer.parseInt(level);
        status = v == 0 ? "-" : level + "%";
        notifyPropertyChanged(24);
        batteryView.setBattaryPercent(v);
    }

    public void setYBatteryLevel(String level) {
        int v = Integer.parseInt(level);
        message = v == 0 ? "-" : level + "%";
        notifyPropertyChanged(25);
        batteryView1.setBattaryPercent(v);
    }

    public void loadMeasureObject(MeasureObject object) {
        Log.w(LOG_TAG, object == null ? "obj=null" : object.getId());
        this.measureObject = object;
        // object must be non-null, because getRemark is called on it right after the log.
        remark = object.getRemark();
        notifyPropertyChanged(37);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The remark is replaced only for request 4098 with RESULT_OK. If the result has no
        // "remark" extra, remark becomes null.
        if (requestCode == 4098 && resultCode == Activity.RESULT_OK) {
            remark = data.getStringExtra("remark");
        }
    }

}
