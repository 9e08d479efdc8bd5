package com.lantevik.app.measurecontrol.ui.vm;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import androidx.databinding.Bindable;
import com.lantevik.app.measurecontrol.IApplication;
import com.lantevik.app.measurecontrol.R;
import com.lantevik.app.measurecontrol.SessionStore;
import com.lantevik.app.measurecontrol.TcpServer.TcpClient;
import com.lantevik.app.measurecontrol.TcpServer.TcpServer;
import com.lantevik.app.measurecontrol.bluetooth.req.ReadDataReq;
import com.lantevik.app.measurecontrol.newprotocol.req.ReadChancelStateReq1;
import com.lantevik.app.measurecontrol.ui.m.DepthFloat;
import com.lantevik.app.measurecontrol.ui.m.Device;
import com.lantevik.app.measurecontrol.ui.m.Frequency;
import com.lantevik.app.measurecontrol.ui.m.ItemEntity;
import com.lantevik.app.measurecontrol.ui.m.MeasureCell;
import com.lantevik.app.measurecontrol.ui.m.MeasureObject;
import com.lantevik.app.measurecontrol.ui.v.ChangeRemarkActivity;
import com.lantevik.app.measurecontrol.ui.v.DrawDialog1;
import com.lantevik.app.measurecontrol.ui.v.LineChart2Activity;
import com.lantevik.app.measurecontrol.ui.v.LineChartActivity;
import com.lantevik.app.measurecontrol.ui.v.MeasureParamsConfigNewActivity;
import com.lantevik.app.measurecontrol.ui.v.WarnDialog;
import com.lantevik.app.measurecontrol.view.ListSelectDialog;
import com.lantevik.app.measurecontrol.widget.Cell;
import com.lantevik.app.measurecontrol.widget.FormView;
import com.lantevik.app.measurecontrol.widget.Point;
import com.lantevik.app.measurecontrol.widget.Title;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import io.realm.Realm;
import io.realm.RealmList;
import io.realm.RealmObject;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArraySet;

public class MeasureViewModel extends BaseViewModel implements FormView.OnDataChangeListener{

    private static final String TAG = MeasureViewModel.class.getSimpleName();
    List<Float> admt1_frequency;
    public List<Integer> frequency;
    @Bindable
    private volatile MeasureObject obj;
    @Bindable
    private volatile MeasureObject obj2;
    boolean isADMT1BLUDevice;
    private boolean isNew;
    List<Cell> cells = new ArrayList<>();
    List<Cell> citantouCells = new ArrayList<>();
    private volatile ArrayList<Title> xTitleTexts = new ArrayList<>();
    private volatile ArrayList<Title> yTitleTexts = new ArrayList<>();
    public int measureType;
    private String deviceModel;
    volatile int y = 0;
    private final String id;
    private final FormView dataView;
    volatile Vector<TcpClient> dianjiTcpList = new Vector<>();
    volatile Vector<TcpClient> citantouTcpList = new Vector<>();
    volatile boolean wifiMeasureCompleted = false;
    volatile boolean firstGetProgress = true;
    volatile Vector<List<Float>> dianjiDatas = new Vector<>();
    volatile Vector<List<Float>> citantouDatas = new Vector<>();
    volatile int hadReceiveDataDeviceCount = 0;
    CopyOnWriteArraySet<String> receivedSet = new CopyOnWriteArraySet<>();
    CopyOnWriteArraySet<String> appendSet = new CopyOnWriteArraySet<>();
    ConcurrentHashMap<String, List<Float>> measureFloatList = new ConcurrentHashMap<>();
    Vector<String> channelStateDataDJ = new Vector<>();
    Vector<String> channelStateDataCTT = new Vector<>();
    private IApplication app;
    private byte type;
    private String deviceId;
    private byte model;
    private byte selectmodel;
    private byte chancel;
    private byte selectchancel;
    private byte selectSampleMethod;
    private ArrayList<Byte> methods;
    private Realm mRealm = Realm.getDefaultInstance();
    private double longitude;
    private double latitude;
    private byte admt1_idnum;

    private void saveOrUpdateLocal(MeasureObject _obj, boolean iscitantou) {
        executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                // Inside this transaction, obj is the managed copy looked up by id.
                // MeasureViewModel.this.obj is the view model's field.
                MeasureObject obj = realm.where(MeasureObject.class).equalTo("id", MeasureViewModel.this.id).findFirst();
                RealmList<MeasureCell> cellsrm = new RealmList<>();
                cellsrm.clear();
                if(iscitantou){
                    // The second table is saved to the obj2 record, not to the record with this
                    // view model's id.
                    obj = realm.where(MeasureObject.class).equalTo("id", MeasureViewModel.this.obj2.getId()).findFirst();
                    cellsrm = new RealmList<>();
                    cellsrm.clear();
                    for (Cell cell:MeasureViewModel.this.citantouCells) {
                        // Cells are copied into Realm first, so the list holds managed objects
                        // that the record can reference.
                        MeasureCell mCell = realm.copyToRealm(new MeasureCell(cell.x, cell.y, cell.getValue()));
                        cellsrm.add(mCell);
                    }
                    // Rows are stored as the range 1 to y. y is the last measured row and is also
                    // the row that onClickDelete removes.
                    obj.setyStart(1);
                    obj.setLastUpdateTime(new Date());
                    obj.setCells(cellsrm);
                    Log.w("savey", "" + MeasureViewModel.this.y);
                    obj.setyEnd(MeasureViewModel.this.y);
                    //gps
                    obj.setLongitude(MeasureViewModel.this.longitude);
                    obj.setLatitude(MeasureViewModel.this.latitude);

                    // Depths are saved from admt1_frequency only for ADMT1 Bluetooth devices and
                    // measure types 1 and 2. Other records keep their existing depth list.
                    if (MeasureViewModel.this.isADMT1BLUDevice ||
                            _obj.getMeasureType() == 1 ||
                            _obj.getMeasureType() == 2) {
                        RealmList<DepthFloat> depth = new RealmList<>();
                        // One DepthFloat is added per frequency in list order, so depth index i-1
                        // matches column i.
                        for (int i = 1; i <= MeasureViewModel.this.admt1_frequency.size(); i++) {
                            Float aFloat = MeasureViewModel.this.admt1_frequency.get(i - 1);
                            DepthFloat m = new DepthFloat(aFloat);
                            DepthFloat depthFloat = realm.copyToRealm(m);
                            depth.add(depthFloat);
                        }
                        obj.setDepth(depth);
                    }
                }
                else {
                    for (Cell cell : MeasureViewModel.this.cells) {
                        MeasureCell mCell = realm.copyToRealm(new MeasureCell(cell.x, cell.y, cell.getValue()));
                        cellsrm.add(mCell);
                    }

                    obj.setyStart(1);
                    obj.setLastUpdateTime(new Date());
                    obj.setCells(cellsrm);
                    Log.w("savey", "" + MeasureViewModel.this.y);
                    obj.setyEnd(MeasureViewModel.this.y);
                    //gps
                    obj.setLongitude(MeasureViewModel.this.longitude);
                    obj.setLatitude(MeasureViewModel.this.latitude);

                    if (MeasureViewModel.this.isADMT1BLUDevice ||
                            _obj.getMeasureType() == 1 ||
                            _obj.getMeasureType() == 2) {
                        RealmList<DepthFloat> depth = new RealmList<>();
                        for (int i = 1; i <= MeasureViewModel.this.admt1_frequency.size(); i++) {
                            Float aFloat = MeasureViewModel.this.admt1_frequency.get(i - 1);
                            DepthFloat m = new DepthFloat(aFloat);
                            DepthFloat depthFloat = realm.copyToRealm(m);
                            depth.add(depthFloat);
                        }
                        obj.setDepth(depth);
                    }
                }
            }
        });
    }

    /**
     * Measure type selects the transport: 0 is Bluetooth (ADMT1 or the older request), 1 is
     * send(), and 2 is the TCP server. Any exception is only logged, so a failed start leaves the
     * progress state as set up to that point.
     */
    public void onClickMeasure(View view) {
        try {
            channelStateDataCTT.clear();
            channelStateDataDJ.clear();
            if (obj.getMeasureType() == 0) {
                Log.d("test", "isADMT1BLUDevice:" + isADMT1BLUDevice);
                if (isADMT1BLUDevice) {
                    // ADMT1 shows a 120 s progress dialog, while its request uses a 15 s send
                    // timeout.
                    showProgress(mContext.getString(R.string.auto_checking), 1000L * 120);
                    ReadChancelStateReq1 req = new ReadChancelStateReq1(type, model,
                            selectmodel, chancel, selectchancel, selectSampleMethod,admt1_idnum);
                    sendToBlu1(req, 1000L * 15);
                }else {
                    // Both the progress dialog and the request use 1000*60*20 ms, which is 20
                    // minutes.
                    showProgress(mContext.getString(R.string.progress_measuring), 1000L * 60 * 20);
                    ReadDataReq req = new ReadDataReq((byte) 0, (byte) 0);
                    sendToBlu(req, 1000L * 60 * 20);
                    // Only this path disables the measure button.
                    setEnableMeasure(false);
                }
            }
            else if(obj.getMeasureType() == 1){
                showProgress(mContext.getString(R.string.auto_checking), 1000L * 120);
                ReadChancelStateReq1 req = new ReadChancelStateReq1(type, model,
                        selectmodel, chancel, selectchancel, selectSampleMethod,admt1_idnum);
                send(req);
            }
            else if(obj.getMeasureType() == 2){
                // Per-run state is reset so that data and progress from an earlier run do not
                // carry into this one.
                wifiMeasureCompleted = false;
                firstGetProgress = true;
                for (int i = 0; i < dianjiTcpList.size(); i++) {
                    // scheduleNum is reset to 0 on every known client before the start command is
                    // sent.
                    dianjiTcpList.get(i).scheduleNum = 0;
                }
                for (int i = 0; i < citantouTcpList.size(); i++) {
                    citantouTcpList.get(i).scheduleNum = 0;
                }
                hadReceiveDataDeviceCount = 0;
                dianjiDatas.clear();
                citantouDatas.clear();
                channelStateDataCTT.clear();
                channelStateDataDJ.clear();
                TcpServer.send(7);
                receivedSet.clear();
                appendSet.clear();
                measureFloatList.clear();
            }
        }catch (Exception e){
            Log.d("aaaaaaaaaa", "onClickMeasure: catch "+e.getMessage());
        }
    }

    public void onClickParamsConfig(MenuItem menuItem) {
        Intent intent = new Intent(mContext, MeasureParamsConfigNewActivity.class);
        // The methods extra is added only when the list has been set.
        if (methods != null) {
            intent.putExtra("methods", methods);
        }
        startActivityForResult(intent, 0x1001);
    }

    public void onClickParamsChangeRemark(MenuItem menuItem) {
        Intent intent = new Intent(mContext, ChangeRemarkActivity.class);
        intent.putExtra("measure_id", id);
        startActivityForResult(intent, 0x1002);
    }

    public void onClickDelete(View view) {
        WarnDialog warnDialog = WarnDialog.getInstance(mContext.getResources().getString(R.string.warning),
                mContext.getResources().getString(R.string.are_you_sure_to_delete),
                mContext.getResources().getString(R.string.tip_yes),
                mContext.getResources().getString(R.string.tip_no), true);
        warnDialog.setListener(new WarnDialog.Listener() {
            @Override
            public void warnDialogClickOK() {
                // remove the last measured row from both tables
                Iterator<Cell> iterator = MeasureViewModel.this.cells.iterator();
                while (iterator.hasNext()) {
                    Cell c = iterator.next();
                    if (c.y == MeasureViewModel.this.y) {
                        iterator.remove();
                    }
                }
                Iterator<Cell> iterator1 = MeasureViewModel.this.citantouCells.iterator();
                while (iterator1.hasNext()) {
                    Cell c = iterator1.next();
                    if (c.y == MeasureViewModel.this.y) {
                        iterator1.remove();
                    }
                }
                MeasureViewModel.this.y--;
                // Requires at least one row title; with an empty list, remove(size()-1) throws
                // IndexOutOfBoundsException.
                yTitleTexts.remove(yTitleTexts.size() - 1);
                // Only the first table is redrawn here.
                dataView.setTitleAndCells(yTitleTexts,
                        xTitleTexts,
                        setCurrentColor(cells, Integer.MAX_VALUE, MeasureViewModel.this.y),
                        true);
            }

            @Override
            public void tipDialogDismiss() {

            }

            @Override
            public void warnDialogClickCancel() {

            }
        });
        warnDialog.show(mContext.getSupportFragmentManager(), "delete_result_dialog");
    }

    public void onClickDraw(View view) {
        // Only AMC_7 devices choose a column; its item ids "1" to "4" become the position passed
        // to onDraw. Other models draw with position 0 and no value name.
        if (deviceModel != null && deviceModel.startsWith("AMC_7")) {
            List<ItemEntity> items = new ArrayList<>();
            items.add(new ItemEntity(mContext.getResources().getString(R.string.text_X), "1", ""));
            items.add(new ItemEntity(mContext.getResources().getString(R.string.text_X), "2", ""));
            items.add(new ItemEntity(mContext.getResources().getString(R.string.text_Y), "3", ""));
            items.add(new ItemEntity(mContext.getResources().getString(R.string.text_ALL), "4", ""));
            final ListSelectDialog dialog = new ListSelectDialog(mContext, mContext.getResources().getString(R.string.title_choose_column), items);
            dialog.setItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int _position, long id) {
                    onDraw(Integer.parseInt(items.get(_position).getId()), items.get(_position).getName());
                    dialog.dismiss();
                }
            });
            dialog.show();
        } else {
            onDraw(0, "");
        }
    }

    private void onDraw(final int position, final String valueName) {
        List<Cell> _cells = cells;
        // Sorting _cells reorders the cells field itself, since both names refer to the same list,
        // so the table order changes after drawing. The key x*1000+y sorts by column and then by
        // row as long as y stays below 1000; for example x=1,y=999 gives 1999, which sorts before
        // x=2,y=5 at 2005.
        Collections.sort(_cells, new Comparator<Cell>() {
            @Override
            public int compare(Cell cell, Cell t1) {
                return Integer.compare(cell.getX() * 1000 + cell.getY(), t1.getX() * 1000 + t1.getY());
            }
        });
        final StringBuilder sb = new StringBuilder();
        final List<Double> title = new ArrayList<>();
        // collect the depth of each column; removes the measurement when its device no longer exists
        mRealm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                MeasureObject obj = realm.where(MeasureObject.class).equalTo("id", MeasureViewModel.this.id).findFirst();
                isNew = obj.getName().startsWith(mContext.getString(R.string.lines_code));
                // y is reloaded from the stored yEnd before drawing.
                MeasureViewModel.this.y = obj.getyEnd();
                Log.w("this.y ", MeasureViewModel.this.y + "");
                String _deviceId = obj.getDeviceId();
                Device device = realm.where(Device.class).equalTo("id", _deviceId).findFirst();
                // Only Bluetooth measurements (type 0) depend on a stored Device; types 1 and 2
                // keep their measurement even when the device record is gone.
                if (MeasureViewModel.this.obj.getMeasureType() == 0) {
                    if (device == null) {
                        RealmObject.deleteFromRealm(obj);
                        return;
                    }
                }
                // These models draw from the raw text data below, so they need no depth titles.
                if (obj.getName().startsWith("AMC_6") ||
                        obj.getName().startsWith("AMC_7") ||
                        obj.getName().startsWith("ACZ_8")) {
                    return;
                }
                if (isADMT1BLUDevice ||
                        MeasureViewModel.this.obj.getMeasureType() == 1 ||
                        MeasureViewModel.this.obj.getMeasureType() == 2) {
                    for (int i = 0; i < admt1_frequency.size(); i++) {
                        Float aFloat = admt1_frequency.get(i);
                        // Depth is rounded to one decimal place, so 3.46 becomes 34.6, then 35,
                        // then 3.5.
                        title.add(Math.round(getDeepin(aFloat) * 10) / 10.0);
                    }
                    return;
                }
                // Names starting with the lines_code string use the depths stored on the record
                // instead of the device frequencies.
                if (isNew) {
                    RealmList<DepthFloat> depth = obj.getDepth();
                    for (int i = 0; i < depth.size(); i++) {
                        title.add(Math.round(getDeepin(depth.get(i).getValue()) * 10) / 10.0);
                    }
                    return;
                }
                // For measure type 0 the device exists here, because a missing device returned
                // above and types 1 and 2 returned earlier.
                RealmList<Frequency> frequencies = device.getFrequencies();
                for (int i = 1; i <= frequencies.size(); i++) {
                    Frequency fre = frequencies.get(i - 1);
                    title.add(Math.round(getDeepin(fre.getValue()) * 10) / 10.0);
                }
            }
        });
        final List<Point> values = new ArrayList<>();
        if (obj.getName().startsWith("AMC_6") ||
                obj.getName().startsWith("AMC_7") ||
                obj.getName().startsWith("ACZ_8")) {
            // the first line of the raw data is a header
            String[] lines = obj.getData().split("\r\n");
            for (int c = 0; c < lines.length; c++) {
                if (c > 0) {
                    String line = lines[c];
                    String[] lineDatas = line.split("\t");
                    float num = 0;
                    // deviceModel must be non-null here, because this branch is chosen by the
                    // measurement name and not by deviceModel.
                    if (deviceModel.startsWith("AMC_7")) {
                        // For AMC_7 the chosen column number (1 to 4) selects tab column 2 to 5.
                        // Any other position leaves num at 0.
                        switch (position) {
                            case 1:
                                num = Float.parseFloat(lineDatas[2]);
                                break;
                            case 2:
                                num = Float.parseFloat(lineDatas[3]);
                                break;
                            case 3:
                                num = Float.parseFloat(lineDatas[4]);
                                break;
                            case 4:
                                num = Float.parseFloat(lineDatas[5]);
                                break;
                        }
                    } else {
                        num = Float.parseFloat(lineDatas[2]);
                    }
                    sb.append(String.format("%d", Integer.parseInt(lineDatas[0])) + "\t");
                    sb.append(String.format("%d", Integer.parseInt(lineDatas[1])) + "\t");
                    sb.append(String.format("%f", num) + "\t");
                    sb.append(obj.getLibName());
                    sb.append("\n");
                    Point p = new Point();
                    p.setDepth(Integer.parseInt(lineDatas[1]));
                    p.setValue(num);
                    p.setPoint(Integer.parseInt(lineDatas[0]));
                    values.add(p);
                }
            }
        } else {
            for (Cell cell : _cells) {
                // For AMC models, row 0 is skipped.
                if(deviceModel!=null&&deviceModel.startsWith("AMC_")){
                    if(cell.getY()==0)
                        continue;
                    float value_ = 0;
                    if (this.deviceModel.startsWith("AMC_6") || this.deviceModel.startsWith("ACZ_8")) {
                        value_ = cell.getValue();
                    } else if (this.deviceModel.startsWith("AMC_7")) {
                        // Each position pair keeps row 1 plus one value row, and rows from 2 up
                        // are skipped otherwise. Position 1 or 2 keeps rows 1 and 2, and position
                        // 3 or 4 keeps rows 1 and 3. onClickDraw only passes 1 to 4.
                        switch (position) {
                            case 1:
                            case 2:
                                if (cell.getY() == 2) {
                                    value_ = cell.getValue();
                                } else {
                                    if (cell.getY() >= 2) {
                                        continue;
                                    }
                                    value_ = cell.getValue();
                                }
                                break;
                            case 3:
                            case 4:
                                if (cell.getY() == 3) {
                                    value_ = cell.getValue();
                                } else {
                                    if (cell.getY() >= 2) {
                                        continue;
                                    }
                                    value_ = cell.getValue();
                                }
                                break;
                            case 5:
                            case 6:
                                if (cell.getY() == 4) {
                                    value_ = cell.getValue();
                                } else {
                                    if (cell.getY() >= 2) {
                                        continue;
                                    }
                                    value_ = cell.getValue();
                                }
                                break;
                            case 7:
                            case 8:
                                if (cell.getY() == 5) {
                                    value_ = cell.getValue();
                                } else {
                                    if (cell.getY() >= 2) {
                                        continue;
                                    }
                                    value_ = cell.getValue();
                                }
                                break;
                        }
                    }

                    // AMC output lines are row, column, value, library name. The Point stores the
                    // column as depth and the row as point.
                    sb.append(cell.getY() + "\t");
                    sb.append(cell.getX() + "\t");
                    sb.append(value_ + "\t");
                    sb.append(this.obj.getLibName());
                    sb.append("\n");
                    Point p = new Point();
                    p.setDepth(cell.getX());
                    p.setValue(value_);
                    p.setPoint(cell.getY());
                    values.add(p);
                    continue;
                }
                // Other models write the point as row times offset_point and the depth as the
                // title of the 1-based column. x must be between 1 and title.size().
                sb.append(cell.getY() * obj.getOffset_point() + "\t");
                sb.append(title.get(cell.getX() - 1) + "\t");
                sb.append(cell.getValue() + "\t");
                sb.append(obj.getLibName());
                sb.append("\n");
                Point p = new Point();
                // intValue() truncates the rounded depth, so 3.5 is stored as 3.
                p.setDepth(title.get(cell.getX() - 1).intValue());
                p.setValue(cell.getValue());
                p.setPoint(cell.getY() * obj.getOffset_point());
                values.add(p);
            }
        }

        final DrawDialog1 dialolg = new DrawDialog1();
        Bundle b = new Bundle();
        b.putString("fileId", "aaaaaaaa");
        b.putString("mid", MeasureViewModel.this.id);
        Log.w(TAG, "onDraw: id " + MeasureViewModel.this.id);
        Log.w(TAG, "onDraw: MeasureViewModel.this.id" + MeasureViewModel.this.id);

        dialolg.setArguments(b);
        dialolg.setCancelable(true);
        dialolg.show(mContext.getSupportFragmentManager(), "DrawDialog");
        // The listener is set after show(), so it only handles close events that follow.
        dialolg.setOnDialogListener(new DrawDialog1.OnDialogListener() {
            @Override
            public void dialogClose(String path) {
                if (path.equals("drawDialogLine1")) {
                    Intent intent = new Intent(mContext, LineChart2Activity.class);
                    GsonBuilder builder = new GsonBuilder();
                    // Lets NaN and Infinity values serialize into the extra; by default Gson
                    // throws on them.
                    builder.serializeSpecialFloatingPointValues();
                    Gson gson = builder.create();
                    String cells = gson.toJson(values);
                    intent.putExtra("cells", cells);
                    intent.putExtra("measure_id", id);
                    intent.putExtra("valueName", valueName);

                    intent.putExtra("x_offset", obj.getOffset_point());
                    MeasureViewModel.this.startActivity(intent);
                } else if (path.equals("drawDialogLine2")) {
                    Intent intent = new Intent(mContext, LineChartActivity.class);
                    GsonBuilder builder = new GsonBuilder();
                    builder.serializeSpecialFloatingPointValues();
                    Gson gson = builder.create();
                    String cells = gson.toJson(values);
                    intent.putExtra("cells", cells);
                    intent.putExtra("measure_id", id);
                    intent.putExtra("valueName", valueName);

                    intent.putExtra("x_offset", obj.getOffset_point());
                    MeasureViewModel.this.startActivity(intent);
                } else if (path.equals("drawDialogClassic")) {
                    // Builds the image name as the measurement name, then "-valueName" when a
                    // column was chosen, then "-" and the contour map label. For example "A1" with
                    // "X" gives "A1-X-" followed by that label.
                    MeasureObject tmp = mRealm.where(MeasureObject.class).equalTo("id", id).findFirst();
                    String tmpname = tmp.getName();
                    if (!valueName.equals("")) {
                        tmpname += "-" + valueName;
                    }
                    tmpname += "-" + mContext.getString(R.string.contour_map);
                    SessionStore.setOtherAppLastImgName(mContext, tmpname);
                    drawImage1(sb, "old");
                } else if (path.equals("drawDialogNew")) {
                    drawImage1(sb, "new");
                } else if (path.equals("drawDialogAi")) {
                    drawImage1(sb, "ai");
                }else if (path.equals("draw3d")) {
                    drawImage1(sb, "3d");
                }else if (path.equals("draw3dSlices")) {
                    drawImage1(sb, "3dSlices");
                }
                // The dialog is dismissed for every path, including ones not matched above.
                dialolg.dismiss();
            }

        });
    }

}
