/*
 * Turns readings from a measuring device into table rows, stores them with Realm, and prepares
 * them for charts or export. readData2 assembles incoming bytes into packets and posts each parsed
 * Response to dataHandler; showMeasureResult collects reading groups, shows them, and on confirm
 * appends rows to cells and redraws formView. saveChanges and saveMeasure write cells, lastRow,
 * position and depths into the stored records. showDrawChooser reads a record back and builds
 * tab-separated text and CellSpec lists for a line chart or a contour export. lastRow is shared:
 * showDrawChooser restores it from the record's yEnd, each committed group raises it by one, and
 * saves write it back as yEnd.
 */
package com.lantevik.app.measurecontrol.ui.viewmodel;

import android.app.AlertDialog;
import android.bluetooth.BluetoothSocket;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.pedant.SweetAlert.SweetAlertDialog;
import com.lantevik.app.measurecontrol.R;
import com.lantevik.app.measurecontrol.SessionStore;
import com.lantevik.app.measurecontrol.adapter3.BaseListAdapter;
import com.lantevik.app.measurecontrol.calc.ByteUtils;
import com.lantevik.app.measurecontrol.util.LogUtils;
import com.lantevik.app.measurecontrol.calc.MeasurementProcessor;
import com.lantevik.app.measurecontrol.response2.Response;
import com.lantevik.app.measurecontrol.protocol.ConnectionState;
import com.lantevik.app.measurecontrol.ui.m.DepthFloat;
import com.lantevik.app.measurecontrol.ui.m.Device;
import com.lantevik.app.measurecontrol.ui.m.Frequency;
import com.lantevik.app.measurecontrol.ui.m.MeasureCell;
import com.lantevik.app.measurecontrol.ui.m.MeasureObject;
import com.lantevik.app.measurecontrol.ui.v.LineChart2Activity;
import com.lantevik.app.measurecontrol.view.ItemListDialog;
import com.lantevik.app.measurecontrol.widget.AxisLabel;
import com.lantevik.app.measurecontrol.widget.CellSpec;
import com.lantevik.app.measurecontrol.widget.FormCell;
import com.lantevik.app.measurecontrol.widget.FormView;
import com.yqritc.recyclerviewflexibledivider.FlexibleDividerDecoration;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import io.realm.Realm;
import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.RealmQuery;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Timer;
import java.util.UUID;
import java.util.Vector;

public class MeasureViewModel extends BaseViewModel implements FormView.OnDataChangeListener {

    private static final String LOG_TAG;
    /**
     * Table cells of the primary measurement; confirmed result rows are appended here, saveMeasure
     * writes them into the record with measureId, and showDrawChooser reads them for charting.
     */
    List<FormCell> cells = new ArrayList<>();
    /**
     * Cells written into the copied record when saveMeasure runs with backup true.
     */
    List<FormCell> measureSlots = new ArrayList<>();
    public static final UUID SPP_UUID;
    private final String measureId;
    /**
     * Receives each parsed Response from readData2 as a message with what 0.
     */
    private final ActivityHandler dataHandler;
    private final FormView formView;
    private String label;
    //每一次采集数据的y坐标值
    volatile int lastRow = 0;
    /**
     * When above 1, showMeasureResult gathers this many groups before showing the result dialog;
     * at 0 or 1 each group is shown alone.
     */
    byte gain;
    volatile MeasureObject measureObject;
    /**
     * Second record saved alongside measureObject for measure type 2, looked up by its own id.
     */
    private volatile MeasureObject copiedObject;
    private boolean ready2;
    private boolean isLines;
    private BluetoothSocket socket;
    private ArrayList<Byte> byteList;
    private double latitude;
    private double longitude;
    public ReadThread readThread;
    //用于解析返回包的变量
    ArrayList<Byte> packetBuffer = new ArrayList<>();
    int dataCount = 0; //数据包的有效byte位数
    /**
     * Count of payload bytes appended so far in the current packet; compared against dataCount to
     * find the closing byte.
     */
    int frameIndex = 0;
    /**
     * Holds the byte at buffer position 10, which is combined with the following byte to form the
     * payload length.
     */
    byte checksum = 0;
    /**
     * Holds the byte at buffer position 11, the second length byte.
     */
    byte channelIndex = 0;
    /**
     * True while readData2 waits for the start byte 90, false while a packet is being collected;
     * bytes other than 90 that arrive while this is true are dropped.
     */
    boolean autoScale = true;
    /**
     * Depth values used as x positions for admt1 devices and measure types 1 and 2, and persisted
     * as DepthFloat lists on save.
     */
    List<Float> depthValues;
    ItemListDialog inputModeDialog;
    private String deviceName;
    private String deviceModel;
    private String exportSubFolder;
    private AlertDialog progressDialog;
    boolean isAdmt1Device;
    boolean busy;
    private Timer timer;
    /**
     * Column axis labels; their count bounds how many values of a group become cells and sizes the
     * zero row used for an empty reading.
     */
    private volatile ArrayList<AxisLabel> axisEntries = new ArrayList<>();
    /**
     * Row axis labels, one appended per committed group together with its distance label.
     */
    private volatile ArrayList<AxisLabel> backupItems = new ArrayList<>();
    volatile Vector<ConnectionState> commandQueue = new Vector<>();
    /**
     * For measure type 2, saveChanges writes measureObject only when this is non-empty, and
     * copiedObject only when secondaryGroups is non-empty.
     */
    volatile Vector<List<Float>> primaryGroups = new Vector<>();
    volatile Vector<List<Float>> secondaryGroups = new Vector<>();
    /**
     * saveChanges writes nothing while this is false.
     */
    private boolean initialized = false;
    /**
     * Groups of readings for the result currently being shown; the confirm button turns each one
     * into a table row.
     */
    List<List<Float>> dataGroups;
    private Realm realm;

        /**
         * Grid cell holder wrapping a bare TextView with centred text, used by the result dialog's
         * list.
         */
        private static final class TextHolder extends BaseListAdapter.ClickHolder {
            public final TextView label;

            public TextHolder(View v, BaseListAdapter.ItemIntentListener itemIntentListener) {
                super(v, itemIntentListener);
                // The cast holds because onCreateViewHolder in showMeasureResult passes a plain
                // TextView.
                this.label = (TextView) v;
                this.label.setGravity(Gravity.CENTER);
            }

            @Override
            protected Intent createIntent() {
                // No intent is supplied for this holder, so the item listener gets null.
                return null;
            }
        }

        /**
         * 选择绘图方式
         */
        private void showDrawChooser(final int mPreviewMode, final String ss) {
            // Cells are produced from the in-memory table by MeasurementProcessor and then sorted
            // so the output runs column by column, top row first.
            final List<FormCell> views = MeasurementProcessor.processMeasurements(activity, cells);
            // sort cells
            Collections.sort(views, new Comparator<FormCell>() {
                @Override
                public int compare(FormCell first, FormCell second) {
                    // Key is col * 1000 + row, e.g. col 2 row 5 gives 2005 and sorts before col 3
                    // row 1 at 3001; the order stays column-major only while row values stay
                    // between 0 and 999.
                    final int firstKey = first.getCol() * 1000 + first.getRow();
                    final int secondKey = second.getCol() * 1000 + second.getRow();
                    return Integer.compare(firstKey, secondKey);
                }
            });
            final StringBuilder datas = new StringBuilder();
            final List<Long> xs = new ArrayList<>();
            // Runs synchronously in a transaction on the field realm: it re-reads the record by
            // measureId, sets isLines and lastRow, and fills xs with one rounded x position per
            // column. The record must exist, as findFirst's result is used directly.
            realm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    RealmQuery<MeasureObject> query = realm.where(MeasureObject.class);

                    query.equalTo("id", measureId);
                    MeasureObject object = query.findFirst();
                    // This also restores lastRow from the stored last row, so new rows
                    // continue after the saved ones.
                    isLines = object.getName().startsWith(activity.getString(R.string.lines_code));
                    lastRow = object.getyEnd();
                    Log.w("this.y ", "" + lastRow);
                    String deviceId = object.getDeviceId();
                    RealmQuery<Device> query2 = realm.where(Device.class);
                    query2.equalTo("id", deviceId);
                    Device device = query2.findFirst();
                    // A type 0 record whose device is no longer stored is deleted here, and xs
                    // stays empty.
                    if (measureObject.getMeasureType() == 0 && device == null) {
                        RealmObject.deleteFromRealm(object);
                        return;
                    }

                    // Records whose name starts with one of the three listed prefixes are read
                    // from their stored text below, so no x positions are built for them.
                    if (!object.getName().startsWith("AMC_6") && !object.getName().startsWith("AMC_7") && !object.getName().startsWith("ACZ_8")) {
                        // x values come from depthValues for admt1 devices and measure types 1 and
                        // 2; otherwise line records use their stored depth list and all others use
                        // the device's frequency list, each value passed through
                        // depthFromResistivity and rounded.
                        if (isAdmt1Device || measureObject.getMeasureType() == 1 || measureObject.getMeasureType() == 2) {
                            for (int i = 0; i < depthValues.size(); i++) {
                                Float f = depthValues.get(i);
                                xs.add(Math.round(depthFromResistivity(f)));
                            }
                        } else {
                            if (isLines) {
                                RealmList<DepthFloat> DepthFloats = object.getDepth();
                                for (int i = 0; i < DepthFloats.size(); i++) {
                                    xs.add(Math.round(depthFromResistivity((DepthFloats.get(i).getValue()))));
                                }
                            } else {

                                RealmList<Frequency> list = device.getFrequencies();
                                for (int i = 1; i <= list.size(); i++) {
                                    Frequency f = list.get(i - 1);
                                    xs.add(Math.round((depthFromResistivity(f.getValue()))));
                                }
                            }
                        }

                    }
                }
            });

            List<CellSpec> cellSpecs = new ArrayList<>();
            //将其转换为Json字符串 传到其他界面
            if (measureObject.getName().startsWith("AMC_6") || measureObject.getName().startsWith("AMC_7") || measureObject.getName().startsWith("ACZ_8")) {
                //csv 按照 index col value来处理
                String data = measureObject.getData();
                // Stored data is split into CRLF records; record 0 is skipped as a header, and
                // each later record is tab-split into row, column and value fields.
                String[] lens = data.split("\r\n");
                int ind = 0;
                for (String record : lens) {
                    if (ind > 0) {
                        String[] lins = record.split("\t");
                        float value;
                        // For AMC_7 models the preview mode picks the value field: modes 1 to 4
                        // read fields 2 to 5 and any other mode gives 0; other models always read
                        // field 2.
                        if (deviceModel.startsWith("AMC_7")) {

                            switch (mPreviewMode) {
                                case 1:
                                    value = Float.parseFloat(lins[2]);
                                    break;
                                case 2:
                                    value = Float.parseFloat(lins[3]);
                                    break;
                                case 3:
                                    value = Float.parseFloat(lins[4]);
                                    break;
                                case 4:
                                    value = Float.parseFloat(lins[5]);
                                    break;
                                default:
                                    value = 0;
                                    break;
                            }

                        } else {
                            value = Float.parseFloat(lins[2]);
                        }

                        // Each output line is row, column and value, with Locale.US so the decimal
                        // mark is a point, then the library name; e.g. fields 3, 5, 1.2 give
                        // "3\t5\t1.200000\t" followed by the name. A non-numeric field throws
                        // NumberFormatException.
                        datas.append(String.format("%d", Integer.parseInt(lins[0])) + "\t");
                        datas.append(String.format("%d", Integer.parseInt(lins[1])) + "\t");
                        datas.append(String.format(Locale.US, "%f", value) + "\t");
                        datas.append(measureObject.getLibName());
                        datas.append("\n");

                        CellSpec spec = new CellSpec();
                        // Field 1 is the column and field 0 the row, matching the text written
                        // above.
                        spec.setCol(Integer.parseInt(lins[1]));
                        spec.setValue(value);
                        spec.setRow(Integer.parseInt(lins[0]));
                        cellSpecs.add(spec);
                    }
                    ind++;
                }
            } else {
                for (FormCell cell : views) {
                    // For AMC_ models cells keep their raw row and column, row 0 is dropped, and
                    // the value depends on the model and preview mode.
                    if (deviceModel != null && deviceModel.startsWith("AMC_")) {
                        if (cell.getRow() == 0) {
                            continue;
                        }
                        float value = 0;
                        if (deviceModel.startsWith("AMC_6") || deviceModel.startsWith("ACZ_8")) {
                            value = cell.getValue();
                        } else if (deviceModel.startsWith("AMC_7")) {
                            // Preview modes come in pairs that keep rows below 2 plus one data
                            // row: 1 and 2 keep row 2, 3 and 4 row 3, 5 and 6 row 4, 7 and 8 row
                            // 5; other cells are skipped. Mode 0 and unlisted modes write every
                            // cell with value 0.
                            switch (mPreviewMode) {
                                case 1:
                                case 2:
                                    if (cell.getRow() == 2 || cell.getRow() < 2) {
                                        value = cell.getValue();
                                    } else {
                                        continue;
                                    }
                                    break;
                                case 3:
                                case 4:
                                    if (cell.getRow() == 3 || cell.getRow() < 2) {
                                        value = cell.getValue();
                                    } else {
                                        continue;
                                    }
                                    break;
                                case 5:
                                case 6:
                                    if (cell.getRow() == 4 || cell.getRow() < 2) {
                                        value = cell.getValue();
                                    } else {
                                        continue;
                                    }
                                    break;
                                case 7:
                                case 8:
                                    if (cell.getRow() == 5 || cell.getRow() < 2) {
                                        value = cell.getValue();
                                    } else {
                                        continue;
                                    }
                                    break;
                                case 0:
                                    break;
                            }
                        }

                        datas.append(cell.getRow() + "\t");
                        datas.append(cell.getCol() + "\t");
                        datas.append(value + "\t");
                        datas.append(measureObject.getLibName());
                        datas.append("\n");

                        CellSpec spec = new CellSpec();
                        spec.setCol(cell.getCol());
                        spec.setValue(value);
                        spec.setRow(cell.getRow());
                        cellSpecs.add(spec);
                    } else {
                        // Other models turn the 1-based row into a distance, (row - 1) *
                        // offset_point, e.g. row 3 with offset 5 gives 10, and map the 1-based
                        // column to xs at col - 1, so col must not exceed xs.size().
                        datas.append((cell.getRow() - 1) * measureObject.getOffset_point() + "\t");
                        datas.append(xs.get(cell.getCol() - 1) + "\t");
                        float value = cell.getValue();
                        datas.append(value + "\t");
                        datas.append(measureObject.getLibName());
                        datas.append("\n");

                        CellSpec spec = new CellSpec();
                        spec.setCol(xs.get(cell.getCol() - 1).intValue());
                        spec.setValue(value);
                        spec.setRow((cell.getRow() - 1) * measureObject.getOffset_point());
                        cellSpecs.add(spec);
                    }
                }

            }
            // Confirm opens the line chart with cellSpecs; cancel exports the tab-separated text
            // for a contour map.
            SweetAlertDialog sDialog = new SweetAlertDialog(activity, SweetAlertDialog.NORMAL_TYPE);
            sDialog.setTitleText(activity.getString(R.string.choose_draw_type));
            sDialog.setContentText("");
            sDialog.setConfirmText(activity.getString(R.string.diagram));
            sDialog.setCancelText(activity.getString(R.string.contour_map));
            sDialog.setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                @Override
                public void onClick(SweetAlertDialog sweetAlertDialog) {
                    sweetAlertDialog.dismissWithAnimation();

                    // Re-reads the record on the field realm to name the exported image: the
                    // record name, then "-" and ss when ss is not empty, then a fixed suffix; the
                    // name is stored before exportData runs.
                    RealmQuery<MeasureObject> query = realm.where(MeasureObject.class);
                    query.equalTo("id", measureId);
                    MeasureObject measureObject = query.findFirst();
                    String name = measureObject.getName();
                    if(!ss.equals("")){
                        name+="-"+ss;
                    }
                    name+="-等直线";
                    SessionStore.setOtherAppLastImgName(activity,name);
                    exportData(datas);
                }
            }).setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                @Override
                public void onClick(SweetAlertDialog sweetAlertDialog) {
                    sweetAlertDialog.dismissWithAnimation();
                    Intent intent = new Intent(activity, LineChart2Activity.class);

                    // Special float values let NaN or infinite cell values serialize instead of
                    // Gson rejecting them.
                    com.google.gson.GsonBuilder jsonBuilder = new com.google.gson.GsonBuilder();
                    jsonBuilder.serializeSpecialFloatingPointValues();
                    intent.putExtra("cells", jsonBuilder.create().toJson(cellSpecs));
                    intent.putExtra("measure_id", measureId);
                    intent.putExtra("valueName",ss);
                    // x_offset passes offset_point, the same row spacing used for the row
                    // distances above.
                    intent.putExtra("x_offset", measureObject.getOffset_point());
                    startIntent(intent);
                }
            });
            sDialog.show();
        }

        /**
         * item is one reading group and del its 1-based index within a gain sequence; with gain 3,
         * del 1 clears dataGroups, del 1 and 2 only store and return, and del 3 shows all three
         * groups.
         */
        private void showMeasureResult(final List<Float> item, int del) {

            //去掉表格绘制阶段的延迟检查
            stopTimeoutTimer();
            // Timers and the wait stack are cleared for every group, including those that return
            // early, so a multi-group sequence does not run into a timeout between groups.
            stopHeartbeatTimer();
            clearWaitStack();
            LogUtils.i(LOG_TAG, "读取到数据 %s", item.toString());
            // An empty reading is filled in place with zeros, one per axis entry, so a row still
            // forms; the caller's list is changed.
            if (item.size() == 0) {
                Float[] temp = new Float[axisEntries.size()];
                Arrays.fill(temp, new Float(0));
                item.addAll(Arrays.asList(temp));
            }
            if (gain > 1) {
                if(del==1){dataGroups.clear();}
                dataGroups.add(item);
                if (del < gain) {
                    return;
                }
            } else {
                // Without gain only the latest group is kept.
                dataGroups.clear();
                dataGroups.add(item);
            }
            dismissLoading();
            //显示弹窗
            List<Float> alldatas = new ArrayList<>();
            for (int j = 0; j < dataGroups.size(); j++) {
                alldatas.addAll(dataGroups.get(j));
            }
            final AlertDialog.Builder alertDB = new AlertDialog.Builder(activity);
            alertDB.setTitle(R.string.measure_result);
            RecyclerView listView = new RecyclerView(activity);
            listView.setPadding(30, 30, 30, 30);
            listView.setLayoutManager(new GridLayoutManager(activity, 5));
            BaseListAdapter<Float, TextHolder> adapter = new BaseListAdapter<Float, TextHolder>(activity, alldatas, null) {
                @Override
                public void onBindViewHolder(TextHolder holder, int position) {
                    holder.label.setText(String.format(Locale.getDefault(), "%.4f", getItem(position)));
                }

                @Override
                public TextHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                    TextView label = new TextView(context);
                    return new TextHolder(label, null);
                }
            };
            FlexibleDividerDecoration.Builder<HorizontalDividerItemDecoration.Builder> dividerBuilder = new HorizontalDividerItemDecoration.Builder(activity);
            dividerBuilder.size(30);
            // Colour 0 is fully transparent, so the 30 px dividers act only as spacing between
            // grid rows.
            dividerBuilder.color(0);
            listView.addItemDecoration(((HorizontalDividerItemDecoration.Builder) dividerBuilder).build());

            listView.setAdapter(adapter);
            // The confirm button commits the shown groups to the table; busy is set before any
            // rows are added.
            alertDB.setNegativeButton(activity.getString(R.string.confirm), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    dialogInterface.dismiss();
                    if (progressDialog != null) {
                        progressDialog.dismiss();
                    }
                    busy = true;
                    for (int j = 0; j < dataGroups.size(); j++) {

                        List<Float> data = dataGroups.get(j);
                        // Each group becomes a new table row: lastRow goes up by one, and
                        // the row label sits at (row - 1) * offset_point.
                        lastRow++;
                        backupItems.add(new AxisLabel(0, lastRow, (lastRow - 1) * measureObject.getOffset_point()));
                        // Values land at columns 1 up to axisEntries.size() - 1 and extra values
                        // are dropped, e.g. with 6 axis entries and 8 values only values 1 to 5
                        // become cells.
                        for (int k = 1; k <= data.size() && k < axisEntries.size(); k++) {
                            float f = data.get(k - 1);
                            cells.add(new FormCell(k, lastRow, f));
                        }
                        LogUtils.i(LOG_TAG, "%s", String.format("y=%d  datas.size()=%d  yTitleTexts.size()=%d  xTitleTexts.size()=%d",
                                lastRow, item.size(), backupItems.size(), axisEntries.size()));
                        // The form is redrawn after each group, so each new row appears with its
                        // label.
                        formView.setDataWithCells(backupItems, axisEntries,padItemList(cells,data.size(), lastRow), true);
                    }
                    // After all groups are committed the record is exported and measuring is
                    // turned back on.
                    exportMeasureData(measureObject);
                    setMeasuring(true);
                }
            });
            // Retry discards the shown values without touching cells or lastRow and starts a new
            // measurement; dataGroups is replaced when the next reading arrives.
            alertDB.setNeutralButton(R.string.retry_measure, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    dialogInterface.dismiss();
                    if (progressDialog != null) {
                        progressDialog.dismiss();
                    }
                    clearWaitStack();
                    onClickMeasure(null);
                }
            });
            // Not cancelable, so the user must either commit or retry.
            alertDB.setCancelable(false);
            alertDB.setView(listView);
            alertDB.show();
        }

        /**
         * Feeds one byte at a time into a packet state machine. Layout: start byte 90, bytes 1 to
         * 9 stored as they come, bytes 10 and 11 form a length, byte 12 is a command byte, then
         * dataCount payload bytes and one closing byte. With a length of 6, dataCount is 4 and the
         * packet is 18 bytes long.
         */
        private void readData2(byte read) {
            LogUtils.i(LOG_TAG, "readData(byte read)" + read);
            // A 90 inside a packet is treated as data, because autoScale is false then.
            if (read == 90 && autoScale) {//90 即 'Z'，包起始标记
                autoScale = false;//进入解析阶段
                dataCount = 0;
                frameIndex = 0;

                LogUtils.i(LOG_TAG, "读取到开始标记");
                packetBuffer.clear();

                packetBuffer.add((byte) 90);
            } else if (!autoScale) {
                // Positions 10 to 12 are read and then fall through to the add at the end, so they
                // stay in the packet.
                if (packetBuffer.size() >= 10) {
                    if (packetBuffer.size() == 10) {
                        checksum = read;
                    } else if (packetBuffer.size() == 11) {

                        channelIndex = read;
                        // The length minus 2 gives the payload count; if that is 0 or less, the
                        // byte after the command closes the packet at once.
                        dataCount = ByteUtils.bytesToShort(new byte[]{read, checksum}) - 2;
                        LogUtils.i(LOG_TAG, "读取到data count(short):%d", dataCount);
                    } else if (packetBuffer.size() == 12) {
                        LogUtils.i(LOG_TAG, "读取到cmd:%s", ByteUtils.toHex(read));
                    } else if (packetBuffer.size() > 12 && frameIndex < dataCount) {
                        // Payload bytes are appended and counted here, returning early to skip the
                        // shared add below.
                        packetBuffer.add(read);
                        frameIndex = frameIndex + 1;
                        return;
                    } else {
                        // The closing byte is appended, the whole buffer is copied to an array,
                        // parsed and posted to dataHandler; the counters and autoScale are reset
                        // so the next 90 starts a new packet.
                        LogUtils.i(LOG_TAG, "读取到valiate:%s", ByteUtils.toHex(read));

                        packetBuffer.add(read);
                        byte[] bytes = new byte[packetBuffer.size()];
                        for (int i = 0; i < packetBuffer.size(); i++) {
                            bytes[i] = packetBuffer.get(i);
                        }
                        LogUtils.i(LOG_TAG, "Pacakge Byte :%s", ByteUtils.toHexString(bytes));
                        Response response = Response.parse(bytes);
                        Message message = dataHandler.obtainMessage(0, response);
                        dataHandler.sendMessage(message);
                        dataCount = 0;
                        frameIndex = 0;
                        autoScale = true;
                        return;
                    }
                }
                packetBuffer.add(read);
            }
        }

        private void removeDeleted(List<ConnectionState> commands) {
            // Removes every command whose enabled flag is true, walking backwards so removals do
            // not shift the indexes still to be visited.
            for (int i = commands.size() - 1; i >= 0; i--) {
                boolean enabled = commands.get(i).enabled;
                if (enabled) {
                    commands.remove(i);
                }
            }
        }

        private void saveChanges() {
            if (initialized) {
                // Measure type 2 writes the primary and copied records separately, each only when
                // it has groups; other types always write the primary record.
                if (measureObject.getMeasureType() == 2) {
                    if (primaryGroups.size() > 0) {
                        saveMeasure(measureObject, false);
                    }
                    if (secondaryGroups.size() > 0) {
                        saveMeasure(copiedObject, true);
                    }
                } else {
                    saveMeasure(measureObject, false);
                }
            }
        }
    /**
     * With backup false, this.cells is written into the record with measureId. With backup true,
     * measureSlots is written into the record with copiedObject's id. The cell list is replaced
     * whole on each save, yStart is set to 1 and yEnd to lastRow.
     */
    private void saveMeasure(MeasureObject target, boolean backup) {
        // The transaction runs through BaseViewModel; inside it, the realm parameter shadows the
        // field, and the record must exist, as findFirst's result is used directly.
        BaseViewModel.executeRealmTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                RealmList<MeasureCell> cells;
                RealmList<DepthFloat> depthFloats;
                RealmQuery<MeasureObject> query = realm.where(MeasureObject.class);
                query.equalTo("id", measureId);
                MeasureObject object;
                if (!backup) {
                    object = query.findFirst();
                    // Each MeasureCell is copied into Realm first, so the new list holds managed
                    // objects and replaces the record's whole cell list.
                    cells = new RealmList<>();
                    cells.clear();
                    for (FormCell cell : MeasureViewModel.this.cells) {
                        cells.add(realm.copyToRealm(new MeasureCell(cell.col, cell.row, cell.getValue())));
                    }
                    object.setyStart(1);
                    object.setLastUpdateTime(new Date());

                    object.setCells(cells);
                    Log.w("savey", "" + lastRow);
                    object.setyEnd(lastRow);
                    // Current latitude and longitude are stored with every save.
                    object.setLongitude(longitude);
                    object.setLatitude(latitude);
                    // Depth is stored only for admt1 devices or when target's type is 1 or 2; the
                    // type comes from target while the fields go to the queried record.
                    if (isAdmt1Device || target.getMeasureType() == 1 || target.getMeasureType() == 2) {
                        depthFloats = new RealmList<>();
                        for (int i = 1; i <= depthValues.size(); i++) {
                            Float f = depthValues.get(i - 1);
                            DepthFloat e = realm.copyToRealm(new DepthFloat(f));
                            depthFloats.add(e);
                        }
                        object.setDepth(depthFloats);
                    }
                } else {
                    // The backup path queries again by copiedObject's id instead of measureId.
                    query = realm.where(MeasureObject.class);
                    query.equalTo("id", copiedObject.getId());
                    object = query.findFirst();
                    cells = new RealmList<>();
                    cells.clear();
                    for (FormCell cell : measureSlots) {
                        cells.add(realm.copyToRealm(new MeasureCell(cell.col, cell.row, cell.getValue())));
                    }
                    object.setyStart(1);
                    object.setLastUpdateTime(new Date());
                    object.setCells(cells);

                    // Both records receive the same lastRow as yEnd.
                    Log.w("savey", "" + lastRow);
                    object.setyEnd(lastRow);
                    object.setLongitude(longitude);
                    object.setLatitude(latitude);
                    // The same depthValues are written into the copied record, so both records
                    // hold equal depth lists.
                    if (isAdmt1Device || target.getMeasureType() == 1 || target.getMeasureType() == 2) {
                        depthFloats = new RealmList<>();
                        for (int i = 1; i <= depthValues.size(); i++) {
                            Float f = depthValues.get(i - 1);

                            DepthFloat e = realm.copyToRealm(new DepthFloat(f));
                            depthFloats.add(e);
                        }
                        object.setDepth(depthFloats);
                    }
                }
            }
        });
    }
}
