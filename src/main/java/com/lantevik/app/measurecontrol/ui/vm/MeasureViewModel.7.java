package com.lantevik.app.measurecontrol.ui.vm;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.databinding.Bindable;
import com.lantevik.app.measurecontrol.IApplication;
import com.lantevik.app.measurecontrol.R;
import com.lantevik.app.measurecontrol.TcpServer.TcpClient;
import com.lantevik.app.measurecontrol.TcpServer.TcpServer;
import com.lantevik.app.measurecontrol.newprotocol.req.ReadModelReq1;
import com.lantevik.app.measurecontrol.newprotocol.req.WriteConversionTimeReq1;
import com.lantevik.app.measurecontrol.ui.m.ItemEntity;
import com.lantevik.app.measurecontrol.ui.m.MeasureObject;
import com.lantevik.app.measurecontrol.ui.v.MeasureResultDialog;
import com.lantevik.app.measurecontrol.util.ByteUtils;
import com.lantevik.app.measurecontrol.util.LogUtils;
import com.lantevik.app.measurecontrol.util.TimeOutTask;
import com.lantevik.app.measurecontrol.view.ListSelectDialog;
import com.lantevik.app.measurecontrol.widget.Cell;
import com.lantevik.app.measurecontrol.widget.FormView;
import com.lantevik.app.measurecontrol.widget.Title;
import io.reactivex.rxjava3.subjects.PublishSubject;
import io.realm.Realm;
import java.nio.ByteBuffer;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class MeasureViewModel extends BaseViewModel implements FormView.OnDataChangeListener {

    private static final String LOG_TAG = MeasureViewModel.class.getSimpleName();

    private IApplication app;
    private final String id;
    private byte type;
    private byte model;
    private byte chancel;
    private byte selectchancel;

    private byte admt1_idnum;
    private byte sampleMethod;
    private byte selectmodel;
    private byte selectSampleMethod;
    int selectADTime;
    int minADTime;
    int maxADTime;
    @Bindable
    private volatile MeasureObject obj;

    @Bindable
    private volatile MeasureObject obj2;

    private final FormView dataView;
    List<Cell> cells = new ArrayList<>();

    private final TimeHandler timeHandler;

    DateFormat dfDate = new SimpleDateFormat("HH:mm:ss");

    int modelSelectPosition;

    ListSelectDialog ceLiangdialog;

    private Timer timer;
    private Timer timer2;
    private Timer timer3;

    // 已绘制的最后一行
    volatile int y = 0;
    private volatile ArrayList<Title> xTitleTexts = new ArrayList<>();
    private volatile ArrayList<Title> yTitleTexts = new ArrayList<>();

    // 提示框
    private AlertDialog downloadDialog;

    private Realm mRealm = Realm.getDefaultInstance();
    private String timeOutTaskId;
    private PublishSubject<RequestStatus> timeout;

    // List<byte[]> 有两个值 byte[0]是对应的model值， byte[1]是其中int值对应的两个bytes
    List<List<byte[]>> modelAndDepth = new ArrayList<>();

    // 通道参数设置弹框
    List<ItemEntity> chancelItems;
    List<ItemEntity> methodItems;
    Boolean isSampleMethodSelect = false;
    TextView tvCeLiang;
    TextView tvChancel;

    boolean hadSetDeviceparam;


    List<List<Float>> receiveDataList = new ArrayList<>();

    boolean isDrawing = false;

    private void setMeasureParameters() {
        if (hadSetDeviceparam) {
            return;
        }
        AlertDialog dialog = new AlertDialog.Builder(mContext).create();
        View contentView = View.inflate(mContext, R.layout.dialog_modelandchancel, null);
        dialog.setView(contentView);

        dialog.show();

        TextView tvModel = (TextView) contentView.findViewById(R.id.tvModel);
        TextView tvChancel = (TextView) contentView.findViewById(R.id.tvChancel);
        this.tvChancel = tvChancel;
        tvCeLiang = (TextView) contentView.findViewById(R.id.tvCeLiang);
        TextView tvADTime = (TextView) contentView.findViewById(R.id.tvADTime);

        tvChancel.setText(selectchancel + "");
        tvADTime.setText(selectADTime + "");

        List<ItemEntity> modelItems = new ArrayList<>();
        chancelItems = new ArrayList<>();
        methodItems = new ArrayList<>();
        List<ItemEntity> adTimeItems = new ArrayList<>();
        // The upper four bits list which methods the device offers: 0001, 0010, or both with 0011.
        // The lower four bits give the method currently chosen.
        String binaryStr = ByteUtils.toBinaryString(selectSampleMethod);

        if (binaryStr.startsWith("0001"))
            methodItems.add(new ItemEntity(mContext.getString(R.string.dianji_tantou), "", ""));
        else if (binaryStr.startsWith("0010"))
            methodItems.add(new ItemEntity(mContext.getString(R.string.citan_tou), "", ""));
        else if (binaryStr.startsWith("0011")) {
            methodItems.add(new ItemEntity(mContext.getString(R.string.citan_tou), "", ""));
            methodItems.add(new ItemEntity(mContext.getString(R.string.dianji_tantou), "", ""));
        }

        // Any lower nibble other than 0001 or 0010 leaves the method label unset.
        if (binaryStr.endsWith("0001")) {
            tvCeLiang.setText(mContext.getString(R.string.dianji_tantou));
        } else if (binaryStr.endsWith("0010")) {
            tvCeLiang.setText(mContext.getString(R.string.citan_tou));
        }

        // Measure type 2 has no method choice, so that row is hidden.
        if (obj.getMeasureType() == 2) {
            contentView.findViewById(R.id.celiangTip).setVisibility(View.GONE);
            contentView.findViewById(R.id.bgCeLiang).setVisibility(View.GONE);
        }

        // Channels are numbered from 1. A chancel of zero or below gives an empty list.
        for (int i = 1; i <= chancel; i++) {
            chancelItems.add(new ItemEntity(i + "", "", ""));
        }
        // Both ends are inclusive; if minADTime is above maxADTime the list is empty.
        for (int i = minADTime; i <= maxADTime; i++) {
            adTimeItems.add(new ItemEntity(i + "", "", ""));
        }
        for (int i = 0; i < modelAndDepth.size(); i++) {
            List<byte[]> bytes = modelAndDepth.get(i);
            modelItems.add(new ItemEntity(String.valueOf(ByteUtils.byteToInt2(ByteBuffer.wrap(bytes.get(1)))), "", String.valueOf(ByteUtils.byteToInt(ByteBuffer.wrap(bytes.get(0))))));
            // Preselects the entry whose model byte equals selectmodel. With no match, the model
            // label stays blank and modelSelectPosition keeps its earlier value.
            if (selectmodel == bytes.get(0)[0]) {
                modelSelectPosition = i;
                tvModel.setText(String.valueOf(ByteUtils.byteToInt2(ByteBuffer.wrap(bytes.get(1)))));
            }
        }

        RelativeLayout bgModel = (RelativeLayout) contentView.findViewById(R.id.bgModel);
        bgModel.setOnClickListener((v) -> {
            final ListSelectDialog modeldialog = new ListSelectDialog(mContext, mContext.getResources().getString(R.string.model), modelItems);
            // Only the position is stored here; it is turned into selectmodel on submit.
            modeldialog.setItemClickListener((parent, view, position, id) -> {
                tvModel.setText(modelItems.get(position).getName());
                modelSelectPosition = position;
                modeldialog.dismiss();
            });
            modeldialog.show();
        });

        RelativeLayout bgChancel = (RelativeLayout) contentView.findViewById(R.id.bgChancel);
        bgChancel.setOnClickListener((v) -> {
            final ListSelectDialog chanceldialog = new ListSelectDialog(mContext, mContext.getResources().getString(R.string.chancelnum), chancelItems);
            chanceldialog.setItemClickListener((parent, view, position, id) -> {
                tvChancel.setText(chancelItems.get(position).getName());
                chanceldialog.dismiss();
            });
            chanceldialog.show();

        });

        // 设置测量方法弹框
        RelativeLayout bgCeLiang = (RelativeLayout) contentView.findViewById(R.id.bgCeLiang);
        bgCeLiang.setOnClickListener((v) -> {
            ceLiangdialog = new ListSelectDialog(mContext, mContext.getResources().getString(R.string.activity_label_input_modeTip), methodItems);
            ceLiangdialog.setItemClickListener((parent, view, position, id) -> {
                tvCeLiang.setText(methodItems.get(position).getName());
                // In measure type 1 the choice is sent to the device at once with a read request;
                // other types only close the picker.
                if (obj.getMeasureType() == 1) {
                isSampleMethodSelect = true;
                String binaryStr1 = ByteUtils.toBinaryString(sampleMethod);
                // Keeps the upper four bits of sampleMethod and replaces the lower four:
                // dianji_tantou gives 0001, any other text gives 0010. For example, 00110010
                // becomes 00110001.
                String newBinary = tvCeLiang.getText().toString().equals(mContext.getString(R.string.dianji_tantou)) ? binaryStr1.substring(0, 4) + "0001" : binaryStr1.substring(0, 4) + "0010";
                send(new ReadModelReq1(type,
                        model,
                        selectmodel,
                        chancel,
                        selectchancel,
                        ByteUtils.binaryToByte(newBinary),
                        admt1_idnum
                ));
            }else{
                ceLiangdialog.dismiss();
            }
                });
            ceLiangdialog.show();
        });

        RelativeLayout bgADTime = (RelativeLayout) contentView.findViewById(R.id.bgADTime);
        bgADTime.setOnClickListener((v) -> {
            final ListSelectDialog adTimedialog = new ListSelectDialog(mContext, mContext.getResources().getString(R.string.ad_time), adTimeItems);
            adTimedialog.setItemClickListener((parent, view, position, id) -> {
                tvADTime.setText(adTimeItems.get(position).getName());
                adTimedialog.dismiss();
            });
            adTimedialog.show();
        });

        TextView tvSubmit = (TextView) contentView.findViewById(R.id.tvSubmit);
        TextView tvCancel = (TextView) contentView.findViewById(R.id.tvCancel);
        Button btnUpdateChannel = (Button) contentView.findViewById(R.id.btn_updateChannel);

        btnUpdateChannel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Only measure type 1 sends this fixed frame. The progress view is hidden after
                // 4.5 s whether or not a reply arrives.
                if(obj.getMeasureType() == 1){

                    Log.d("aaaaaa", "onClick: A500000000000000005A02686A");
                    byte[] bytes = ByteUtils.hexToByteArray("A500000000000000005A02686A");
                    Uart_Send(bytes);
                    showProgress(2131821368L);

                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {

                            hideProgress();
                        }
                    }, 4500);
                }else {
                    toast("需要连接串口设备");
                }
            }
        });

        // The dismiss listener below runs after this handler returns, so the write it sends and
        // the values it saves are the ones assigned here. Cancel also dismisses, so the listener
        // then sends and saves the values already held.
        tvSubmit.setOnClickListener((v) -> {
            dialog.dismiss();
            // Parsed as a signed byte, so only text in -128..127 is accepted; the list offers
            // 1..chancel.
            selectchancel = new Byte(tvChancel.getText().toString());
            // The model code is carried as a string in the item's imgUrl slot. Only element 0 of
            // the converted array is kept as the model byte.
            selectmodel = ByteUtils.intToByte(Integer.valueOf(modelItems.get(modelSelectPosition).getImgUrl()))[0];
            selectADTime = Integer.valueOf(tvADTime.getText().toString());
            String binaryStr1 = ByteUtils.toBinaryString(sampleMethod);
            // Same nibble rule as the method picker, but the result is kept in selectSampleMethod
            // for the write sent on dismiss.
            String newBinary = tvCeLiang.getText().toString().equals(mContext.getString(R.string.dianji_tantou)) ? binaryStr1.substring(0, 4) + "0001" : binaryStr1.substring(0, 4) + "0010";
            selectSampleMethod = ByteUtils.binaryToByte(newBinary);
        });

        tvCancel.setOnClickListener((v) -> {
            dialog.dismiss();
        });

        // Every dismissal sends the current settings to the device and saves them, whichever
        // button closed the dialog or even if neither did.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {

            @Override
            public void onDismiss(DialogInterface dialog) {

                Log.d("test", "dialog onDismiss:" + obj.getMeasureType());
                if (obj.getMeasureType() == 0) {
                    sendToBlu1(new WriteConversionTimeReq1(type,
                            model,
                            selectmodel,
                            chancel,
                            selectchancel,
                            selectSampleMethod,
                            admt1_idnum,
                            ByteUtils.intToByte(selectADTime)
                    ), 15000);
                } else if (obj.getMeasureType() == 1) {
                    send(new WriteConversionTimeReq1(type,
                            model,
                            selectmodel,
                            chancel,
                            selectchancel,
                            selectSampleMethod,
                            admt1_idnum,
                            ByteUtils.intToByte(selectADTime)
                    ));
                } else if (obj.getMeasureType() == 2) {
                    // Over TCP the settings are copied onto every connected client before the
                    // single broadcast below.
                    for (int i = 0; i < TcpServer.tcpClientList.size(); i++) {
                        TcpClient client = TcpServer.tcpClientList.get(i);
                        client.selectchancel = selectchancel;
                        client.selectmodel = selectmodel;
                        client.selectADTime = selectADTime;
                    }
                    // If no answer comes within 5 s, the guard flag is cleared so this dialog can
                    // be opened again.
                    timeOutTaskId = TimeOutTask.getInstance().NewTask(5 * 1000, new TimeOutTask.OnTimeOutTaskListener() {

                        @Override
                        public void onCompelet() {
                            mContext.runOnUiThread(new Runnable() {

                                @Override
                                public void run() {

                                    toast(mContext.getResources().getString(R.string.tip_timeout));
                                    hadSetDeviceparam = false;
                                }
                            });

                        }

                        @Override
                        public void onCancel() {
                        }
                    });
                    TcpServer.send(5);
                }
                mRealm.executeTransaction(new Realm.Transaction() {
                    @Override
                    public void execute(Realm realm) {
                        // The local obj hides the field, so the field is reached through
                        // MeasureViewModel.this below.
                        MeasureObject obj = realm.where(MeasureObject.class).equalTo("id", id).findFirst();
                        obj.setSelectmodel(selectmodel);
                        obj.setSelectchancel(selectchancel);
                        obj.setSelectSampleMethod(selectSampleMethod);
                        obj.setSelectADTime(selectADTime);

                        // In TCP mode the same settings are also stored on the second object's
                        // row.
                        if (MeasureViewModel.this.obj.getMeasureType() == 2) {
                            obj = realm.where(MeasureObject.class).equalTo("id", obj2.getId()).findFirst();
                            obj.setSelectmodel(selectmodel);
                            obj.setSelectchancel(selectchancel);
                            obj.setSelectSampleMethod(selectSampleMethod);
                            obj.setSelectADTime(selectADTime);
                        }

                    }
                });
            }
        });
        // The flag is set as soon as the dialog is shown, not on submit, so later calls return
        // early. Only the TCP timeout clears it.
        hadSetDeviceparam = true;
    }

    // 将测量得到的数据渲染到画布上
    private void onReceiveData(List<Float> rcvlist, int channel) {
        // Data has arrived, so the pending 30 s and 60 s timeouts must not fire.
        stopTimer30();
        stopTimer60();
        hideAllProgress();
        // An empty reading is padded with one zero per x title, for example 10 zeros for 10
        // titles. This needs rcvlist to accept addAll.
        if(rcvlist.size()==0){
            Float[] flots=new Float[xTitleTexts.size()];
            Arrays.fill(flots,new Float(0));
            rcvlist.addAll(Arrays.asList(flots));
        }
        // With several channels, channel 1 starts a new batch and the result dialog waits until
        // the channel number reaches selectchancel. This relies on channels arriving in order from
        // 1.
        if(selectchancel>1){
            if(channel==1){
                receiveDataList.clear();
            }
            receiveDataList.add(rcvlist);
            if (channel < selectchancel) {
                return;
            }
        }else{
            receiveDataList.clear();
            receiveDataList.add(rcvlist);
        }

        // All buffered channels are joined for the dialog, for example 2 channels of 8 values give
        // 16.
        List<Float> allRcv=new ArrayList<>();
        for (int i = 0; i < receiveDataList.size(); i++) {
             allRcv.addAll(receiveDataList.get(i));
        }

        MeasureResultDialog dialog=new MeasureResultDialog(allRcv, new MeasureResultDialog.Listener() {
            @Override
            public void measureResultDialogClickOK() {
                LogUtils.d(LOG_TAG, "qqqqqqqqq 点击确定 %s", new Object[]{dfDate.format(new Date())});
                if (downloadDialog != null) {
                    downloadDialog.dismiss();
                }
                isDrawing = true;
                // Each buffered channel becomes its own new row y, labelled y times the object's
                // offset_point.
                for (int k = 0; k < receiveDataList.size(); k++) {
                    List<Float> data = receiveDataList.get(k);
                    y++;
                    yTitleTexts.add(new Title(0, y, y * obj.getOffset_point()));
                    // Columns start at 1, and i < xTitleTexts.size() caps a row at size minus one
                    // values. For example, 10 titles keep at most 9 values.
                    for (int i = 1; i <= data.size() && i < xTitleTexts.size(); i++) {
                        float value = data.get(i - 1);
                        cells.add(new Cell(i, y, value));
                    }
                }
                // Only cells on the last row drawn get the highlight colour; all earlier rows
                // become transparent.
                for (Cell cell : cells) {
                    if (cell.y == y) {

                        cell.setColor(ContextCompat.getColor(mContext, R.color.colorPrimary));
                    } else {

                        cell.setColor(Color.TRANSPARENT);
                    }
                }
                LogUtils.d(LOG_TAG, "qqqqqqqqq 走完for准备setTitleAndCells; %s", new Object[]{dfDate.format(new Date())});
                dataView.setTitleAndCells(yTitleTexts, xTitleTexts, cells, true);
                LogUtils.d(LOG_TAG, "qqqqqqqqq 走完setTitleAndCells;准备保存 %s", new Object[]{dfDate.format(new Date())});
                writetoaidu_export(obj);
                LogUtils.d(LOG_TAG, "qqqqqqqqq 保存结束 %s", new Object[]{dfDate.format(new Date())});
                setEnableMeasure(true);
            }

            @Override
            public void measureResultDialogClickCancel() {
                if (downloadDialog != null) {
                    downloadDialog.dismiss();
                }
                hideAllProgress();
                // Cancelling discards the result and starts a new measurement.
                onClickMeasure(null);
            }
        });
        dialog.show(mContext.getSupportFragmentManager(), "measureResultDialog");
    }

    private void startTimer30() {
        timer = new Timer();
        // The task cancels its own timer on the first run, so message 0 is sent once after 30 s
        // despite the period. Timer threads are not the UI thread, hence the Handler.
        timer.schedule(new TimerTask() {

            @Override
            public void run() {

                stopTimer30();

                timeHandler.sendEmptyMessage(0);
            }
        }, 30 * 1000, 30 * 1000);
    }

    private void startTimer60() {
        timer2 = new Timer();
        // Same one-shot pattern as startTimer30, posting message 1 after 60 s.
        timer2.schedule(new TimerTask() {

            @Override
            public void run() {

                stopTimer60();

                timeHandler.sendEmptyMessage(1);
            }
        }, 60 * 1000, 60 * 1000);
    }

    private void startTimerSendOrder() {
        timer3 = new Timer();
        // Fires at once and then every 10 s, clearing timeout before each handshake.
        timer3.schedule(new TimerTask() {

            @Override
            public void run() {

                timeout = null;
                sendHandShake();
            }
        }, 0, 10 * 1000);
    }

    private void stopTimer30() {
        // Nulling the field lets the stop calls be repeated and lets the timer task call this on
        // itself.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    private void stopTimer60() {
        if (timer2 != null) {
            timer2.cancel();
            timer2 = null;
        }
    }

}
