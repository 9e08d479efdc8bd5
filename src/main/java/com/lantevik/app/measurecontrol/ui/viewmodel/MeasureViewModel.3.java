/*
 * Runs a measurement session from a view model: it writes encoded command frames to an output
 * stream, lets only one request be open at a time, and expires each request after a delay. Each
 * send creates a new PublishSubject; a REQUEST is emitted after the write, and a main-looper timer
 * emits TIMEOUT and completes the subject, which opens the way for the next send. The settings
 * dialog builds its pick lists from the probe-state bits, the channel count, the AD bounds and
 * byteFrames. On dismiss it sends the chosen values by measure type (0 and 1 over the stream, 2 by
 * copying them into every TcpServer client and broadcasting) and writes them to Realm. Further
 * dialogs handle a failed channel check, a lost connection and update progress.
 */
package com.lantevik.app.measurecontrol.ui.viewmodel;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import cn.pedant.SweetAlert.SweetAlertDialog;
import com.lantevik.app.measurecontrol.R;
import com.lantevik.app.measurecontrol.calc.ByteUtils;
import com.lantevik.app.measurecontrol.util.LogUtils;
import com.lantevik.app.measurecontrol.calc.TaskScheduler;
import com.lantevik.app.measurecontrol.frame.command.CommandFrame;
import com.lantevik.app.measurecontrol.frame.DataFrame;
import com.lantevik.app.measurecontrol.frame.Frame16;
import com.lantevik.app.measurecontrol.frame.Frame98;
import com.lantevik.app.measurecontrol.protocol.command.EmptyPayloadFrame16;
import com.lantevik.app.measurecontrol.protocol.command.EmptyPayloadFrame96;
import com.lantevik.app.measurecontrol.protocol.command.EmptyPayloadFrame98;
import com.lantevik.app.measurecontrol.legacy.frame.LegacyFrame;
import com.lantevik.app.measurecontrol.protocol.ConnectionState;
import com.lantevik.app.measurecontrol.protocol.TcpServer;
import com.lantevik.app.measurecontrol.ui.m.ItemEntity;
import com.lantevik.app.measurecontrol.ui.m.MeasureObject;
import com.lantevik.app.measurecontrol.widget.AxisLabel;
import com.lantevik.app.measurecontrol.widget.FormCell;
import com.lantevik.app.measurecontrol.widget.FormView;

import io.realm.Realm;
import io.realm.RealmQuery;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.Vector;

public class MeasureViewModel extends BaseViewModel implements FormView.OnDataChangeListener {

  private static final String LOG_TAG = MeasureViewModel.class.getSimpleName();

  private OutputStream outputStream;

  private Timer timer;
  private final StatusHandler handler;
  private AlertDialog progressDialog;
  private ProgressBar progressBar;

  private TextView statusText;

  private SweetAlertDialog sweetDialog;

  private boolean initialized = false;

  private boolean waiting;

  private String timeoutTaskId;

  boolean completed;

  private boolean enabled;

  /**
   * Send guard: a new command goes out only when this is null, completed or errored; expireAfter
   * completes it, and a failed write or a retry after disconnect resets it to null.
   */
  private io.reactivex.rxjava3.subjects.PublishSubject<MessageKind> requestSubject;

  private enum MessageKind {
    REQUEST, RESPONSE, TIMEOUT
  }

  byte header;
  byte cmd;
  byte paramB0;
  byte channel;
  byte gain;
  byte defaultSampleMethod;
  private byte connectState;

  private ArrayList<Byte> byteList;

  public ReadThread readThread;

  byte admtIdNum;

  /**
   * 设置对话框是否已显示
   */
  boolean dialogShowing;

  volatile MeasureObject measureObject;

  private volatile MeasureObject copiedObject;

  List<FormCell> cells = new ArrayList<>();
  byte channelIndex = 0;
  /**
   * Its size sets how many cells padItemList fills up to.
   */
  private volatile ArrayList<AxisLabel> axisEntries = new ArrayList<>();
  private volatile ArrayList<AxisLabel> backupItems = new ArrayList<>();

  /**
   * Each entry holds byte arrays: index 0 is read for the channel and its first byte is matched
   * against paramB0; index 1 is read for the model.
   */
  List<List<byte[]>> byteFrames = new ArrayList<>();

  private final String measureId;

  /**
   * In the settings dialog this is the index in modelItems of the frame whose first byte equals
   * paramB0; submit reads the chosen model from that index.
   */
  int sampleCount; //模式索引
  int adTime; //AD转换时间

  /**
   * averageCount and errorCount are the inclusive lower and upper bounds of the AD time list; for
   * example 2 and 5 give 2, 3, 4 and 5, and a lower bound above the upper one gives an empty list.
   */
  int errorCount;
  int averageCount;

  TextView chancelText;


  List<ItemEntity> chancelItems;

  private double calibrationValueH;

  private TextView progressText;

  volatile Vector<ConnectionState> commandQueue = new Vector<>();

  private Realm realm;

  private String label;
  private final FormView formView;

  class EnergyReceiver extends BroadcastReceiver{

    @Override
    public void onReceive(Context context, Intent intent) {
      // A null or empty "energy" extra is ignored, so the battery level keeps its last value.
      Log.d("==MyBrodCastRecive==", "----串口1电量刷新----");
      String energy = intent.getStringExtra("energy");
      if(energy != null && !energy.isEmpty())
        setYBatteryLevel(energy);
    }
  }



  /**
   * Builds a new row from the current measureObject with id equal to id + "_" + libId (for example
   * "m7" and "3" give "m7_3"); copyToRealmOrUpdate overwrites an earlier row with the same id, and
   * the y range is reset to 0..0.
   */
  private void saveMeasureObject(String name, String s) {
    BaseViewModel.executeTransaction(new Realm.Transaction() {
      @Override
      public void execute(Realm realm) {
        MeasureObject m = new MeasureObject(name, measureObject.getMn_space(),measureObject.getOffset_point(),"", MeasureObject.FileState.NEED_UPLOAD);
        m.setDeviceLibId(measureObject.getDeviceLibId());
        m.setId(measureObject.getId()+"_"+measureObject.getLibId());
        m.setLibId(measureObject.getLibId());
        m.setDeviceId(measureObject.getDeviceId());
        m.setMeasureType(measureObject.getMeasureType());
        m.setyStart(0);
        m.setyEnd(0);
        m.setData(s);
        realm.copyToRealmOrUpdate(m);
      }
    });
  }

  // Sends only when no earlier request is still open
  private void sendCommand(CommandFrame config, long timeout) {
    // While a request is still open the call does nothing, so the caller gets no sign that the
    // frame was dropped.
    if(requestSubject == null || requestSubject.hasComplete() || requestSubject.hasThrowable()) {
      if (outputStream != null) {
        try {
          // Each request gets its own subject and a subscriber on the main thread, so the timeout
          // branch can show a toast and clear the wait stack.
          requestSubject = io.reactivex.rxjava3.subjects.PublishSubject.create();
          requestSubject.observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new io.reactivex.rxjava3.functions.Consumer<MessageKind>(){
            @Override
            public void accept(MessageKind kind) throws Throwable {
              // REQUEST has no UI effect; RESPONSE and TIMEOUT both call clearWaitStack.
              switch (kind){
                case REQUEST:
                  break;
                case RESPONSE:
                  clearWaitStack();
                  break;
                case TIMEOUT:
                  showShortToastRes(R.string.op_timeout);
                  LogUtils.i(LOG_TAG, "timeout:%s", config.getClass().getName());
                  clearWaitStack();
                  break;
              }
            }
          });
          // The timeout is given in milliseconds; 15000 is logged as 15 seconds.
          LogUtils.i(LOG_TAG, "超时:%d秒", timeout / 1000L);
          byte[] bytes = config.encode();
          LogUtils.i(LOG_TAG, "aByte===%s", new Object[]{bytes});
          outputStream.write(bytes);
          outputStream.flush();
          LogUtils.i(LOG_TAG, "sendToBlu byte[]:%s", ByteUtils.toHexString(bytes));
          // REQUEST has no effect in the subscriber; it is emitted only after the write and flush
          // succeed.
          requestSubject.onNext(MessageKind.REQUEST);
          expireAfter(requestSubject, timeout);
        } catch (IOException e) {
          e.printStackTrace();
          requestSubject = null;
        }
      }
    }
  }

  private void sendQueryCommand() {
    // Sends a legacy frame with two zero arguments and a 15-second timeout.
    sendLegacyCommand(new EmptyPayloadFrame16((byte) 0,(byte)0), 15000L);
  }

  // Sends only when no earlier request is still open
  private void sendLegacyCommand(LegacyFrame frame, long timeout) {
    if(requestSubject == null || requestSubject.hasComplete() || requestSubject.hasThrowable()) {
      if (outputStream != null) {
        try {
          requestSubject = io.reactivex.rxjava3.subjects.PublishSubject.create();
          requestSubject.observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new io.reactivex.rxjava3.functions.Consumer<MessageKind>(){
            @Override
            public void accept(MessageKind kind) throws Throwable {
              switch (kind){
                case REQUEST:
                  break;
                case RESPONSE:
                  clearWaitStack();
                  break;
                case TIMEOUT:
                  showShortToastRes(R.string.op_timeout);
                  LogUtils.i(LOG_TAG, "timeout:%s", frame.getClass().getName());
                  clearWaitStack();
                  // For the 96 and 98 frames a timeout also calls setMeasuring(true), the same
                  // call the channel-error cancel button makes.
                  if (frame instanceof EmptyPayloadFrame96 || frame instanceof EmptyPayloadFrame98) {
                    setMeasuring(true);
                  }
                  break;
              }
            }
          });
          LogUtils.i(LOG_TAG, "超时:%d秒", timeout / 1000L);
          byte[] bytes = frame.encode();
          outputStream.write(bytes);
          outputStream.flush();
          LogUtils.i(LOG_TAG, "sendToBlu byte[]:%s", ByteUtils.toHexString(bytes));
          requestSubject.onNext(MessageKind.REQUEST);
          expireAfter(requestSubject, timeout);
        } catch (IOException e) {
          e.printStackTrace();
          requestSubject = null;
        }
      }
    }
  }

  /**
   * Without an answer within the given milliseconds the request times out, and the send guard
   * reopens for the next one.
   */
  private void expireAfter(io.reactivex.rxjava3.subjects.PublishSubject<MessageKind> sent, long millis) {
    // The runnable holds the subject it was given, not the field, so a late timer from an older
    // request can't complete a newer one.
    new Handler(Looper.getMainLooper()).postDelayed(() -> {
      // A subject that has already completed or errored is left alone, so a request that already
      // ended gets no TIMEOUT.
      if (!sent.hasComplete() && !sent.hasThrowable()) {
        sent.onNext(MessageKind.TIMEOUT);
        sent.onComplete();
      }
    }, millis);
  }

  private void sendConfigCommand() {
    // Sends a Frame16 built from seven zero bytes with a 15-second timeout.
    sendCommand(new Frame16((byte) 0,(byte)0,(byte)0,(byte)0, (byte)0, (byte) 0, (byte) 0), 15000L);
  }

  // Fills the list with hidden cells and marks the cells of the given column
  private List<FormCell> padItemList(List<FormCell> items, int itemRow, int colors) {
    List<FormCell> list = new ArrayList<>();
    list.addAll(items);
    // The number of hidden cells added is (axisEntries.size() - 1) * colors - items.size(); for
    // example 5 entries, colors 3 and 10 items add 4 * 3 - 10 = 2, and a zero or negative result
    // adds none.
    for (int i = 0; i < (axisEntries.size() - 1) * colors - items.size(); i++) {
      // itemRow is pre-incremented, so the padded cells take the numbers after the one passed in.
      FormCell item = new FormCell(++itemRow, colors,0.0f);
      item.setVisible(false);
      list.add(item);
    }
    // Both the given cells and the padded ones are recoloured: a row equal to colors gets the
    // primary colour, and every other row is set to 0.
    for (FormCell item : list) {
      if (item.row == colors) {
        item.setColor(ContextCompat.getColor(activity, R.color.colorPrimary));
      } else {
        item.setColor(0);
      }
    }
    return list;
  }

  private void showSettingsDialog() {
    // Keeps a second dialog from opening; the flag is set after show and cleared in the type-2
    // timeout callback.
    if (dialogShowing) {
      return;
    }
    final AlertDialog dialog = new AlertDialog.Builder(activity).create();
    View inflate = View.inflate(activity, R.layout.dialog_modelandchancel, null);
    dialog.setView(inflate);
    dialog.show();

    TextView model = inflate.findViewById(R.id.tvModel);
    final TextView chancel = inflate.findViewById(R.id.tvChancel);
    TextView ceLiang = inflate.findViewById(R.id.tvCeLiang);
    TextView adTimes = inflate.findViewById(R.id.tvADTime);
    chancelText = chancel;
    chancel.setText(gain + "");
    adTimes.setText(adTime + "");

    final List<ItemEntity> modelItems = new ArrayList<>(); //模式集合
    chancelItems = new ArrayList<>(); //通道集合

    final List<ItemEntity> ceLiangItems = new ArrayList<>(); //测量方式集合
    final List<ItemEntity> aDTimes = new ArrayList<>(); //转换时间

    //测头状态
    byte connectState1 = this.connectState;
    // The leading four characters of this string set which measure methods are offered (0001 gives
    // dianji_tantou, 0010 gives citan_tou, 0011 gives both, anything else gives none); the
    // trailing four set the method shown.
    String binaryString = ByteUtils.toBinaryString(connectState1);

    if (binaryString.startsWith("0001")) { //起始位为0001 只有电极探头
      ceLiangItems.add(new ItemEntity(activity.getString(R.string.dianji_tantou), "", ""));
    } else if (binaryString.startsWith("0010")) {
      ceLiangItems.add(new ItemEntity(activity.getString(R.string.citan_tou), "", ""));
    } else if (binaryString.startsWith("0011")) {
      ceLiangItems.add(new ItemEntity(activity.getString(R.string.citan_tou), "", ""));
      ceLiangItems.add(new ItemEntity(activity.getString(R.string.dianji_tantou), "", ""));
    }

    if (binaryString.endsWith("0001")) { //末尾位为0001 电极探头
      String color = activity.getString(R.string.dianji_tantou);
      ceLiang.setText(color);
    } else if (binaryString.endsWith("0010")) {
      String color = activity.getString(R.string.citan_tou);
      ceLiang.setText(color);
    }

    // Type 2 hides the measure-method row entirely.
    if (measureObject.getMeasureType() == 2) {
      inflate.findViewById(R.id.celiangTip).setVisibility(View.GONE);
      inflate.findViewById(R.id.bgCeLiang).setVisibility(View.GONE);
    }

    // The channel byte is used as a count: 4 gives items "1" to "4", and zero or a negative value
    // gives none.
    for (int i = 1; i <= channel; i++) { //通道集合
      chancelItems.add(new ItemEntity(i + "","",""));
    }


    for (int i = averageCount; i <= errorCount; i++) { //ad转换时间集合
      aDTimes.add(new ItemEntity(i + "","",""));
    }

    for (int i = 0; i < byteFrames.size(); i++) {
      List<byte[]> bytes = byteFrames.get(i);

      ItemEntity item = new ItemEntity(String.valueOf(ByteUtils.readModel(ByteBuffer.wrap(bytes.get(1)))),"",String.valueOf(ByteUtils.readChannel(
          ByteBuffer.wrap(
              bytes.get(0)))));
      modelItems.add(item);

      // When several frames match, the last one wins; when none match, sampleCount keeps its
      // earlier value.
      if (paramB0 == bytes.get(0)[0]) {
        sampleCount = i;
        model.setText(String.valueOf(ByteUtils.readModel(ByteBuffer.wrap(bytes.get(1)))));
      }
    }
    RelativeLayout bgModel = inflate.findViewById(R.id.bgModel);
    bgModel.setOnClickListener(new ModelPickerClickListener(this,modelItems,model));

    RelativeLayout bgChancel = inflate.findViewById(R.id.bgChancel);
    bgChancel.setOnClickListener(new ChannelPickerClickListener(this,chancel));

    RelativeLayout bgCeLiang = inflate.findViewById(R.id.bgCeLiang);
    bgCeLiang.setOnClickListener(new InputModeTipClickListener(this,ceLiangItems,ceLiang));

    RelativeLayout bgADTime = inflate.findViewById(R.id.bgADTime);
    bgADTime.setOnClickListener(new AdTimePickerClickListener(this,aDTimes,adTimes));

    TextView submit = inflate.findViewById(R.id.tvSubmit);
    TextView cancel = inflate.findViewById(R.id.tvCancel);


    //确认设置
    submit.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        dialog.dismiss();
        //如果选择了这对选项，则将他们组合成一个byte
        MeasureViewModel.this.gain = new Byte(chancel.getText().toString());
        // modelItems must have an entry at sampleCount; an empty byteFrames list makes this get
        // throw.
        paramB0 = ByteUtils.toBytes(Integer.valueOf(modelItems.get(sampleCount).getImgUrl()))[0];
        MeasureViewModel.this.adTime = Integer.valueOf(adTimes.getText().toString());
        // The result keeps the first four characters of defaultSampleMethod's binary string and
        // replaces the rest with 0001 for dianji_tantou or 0010 for any other text, so substring
        // needs at least four characters.
        String s = ByteUtils.toBinaryString(defaultSampleMethod);

        String color = ceLiang.getText().toString();
        String sampleMethod = "0001";
        if (color.equals(activity.getString(R.string.dianji_tantou))) {
          sampleMethod = "0001";
          s = s.substring(0, 4) + sampleMethod;
        } else {
          sampleMethod = "0010";
          s = s.substring(0, 4) + sampleMethod;
        }

        connectState = ByteUtils.fromBinaryString(s);
      }
    });

    cancel.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        dialog.dismiss();
      }
    });


    // Cancel dismisses too, so this runs either way; after cancel the unchanged values are still
    // sent and saved.
    dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
      @Override
      public void onDismiss(DialogInterface dialog) {

        if (measureObject.getMeasureType() == 0) {
          sendCommand(new DataFrame(header, cmd, paramB0, channel, gain, connectState, admtIdNum, ByteUtils.toBytes(adTime)), 15000L);
        } else if (measureObject.getMeasureType() == 1) {
          sendCommand(new DataFrame(header, cmd, paramB0, channel, gain, connectState, admtIdNum, ByteUtils.toBytes(adTime)));
        } else if (measureObject.getMeasureType() == 2){
          // Type 2 has no stream command: every connected client gets gain, paramB0 and adTime,
          // then a 5-second timeout task is scheduled before broadcast(5).
          for (int i = 0; i < TcpServer.clients.size(); i++) {
            ConnectionState cs = TcpServer.clients.get(i);
            cs.retryCount = gain;
            cs.rxFlag = paramB0;
            cs.counter = adTime;
          }
          timeoutTaskId = TaskScheduler.getInstance().submit(5000, new TaskScheduler.TimeoutContract(){
            @Override
            public void onCancel() {
            }

            @Override
            public void onTimeout() {
              // The toast is posted to the UI thread, and dialogShowing is cleared there so the
              // settings dialog can open again.
              activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                  showShortToast(activity.getResources().getString(R.string.tip_timeout));
                  dialogShowing = false;
                }
              });
            }
          });
          TcpServer.broadcast(5);
        }

        // A MeasureObject with id measureId must exist, because findFirst returns null when
        // nothing matches and the setters would then throw.
        realm.executeTransaction(new Realm.Transaction(){
          @Override
          public void execute(Realm realm) {
            RealmQuery<MeasureObject> query1 = realm.where(MeasureObject.class);
            query1.equalTo("id",measureId);
            MeasureObject measureObject = query1.findFirst();
            measureObject.setSelectmodel(paramB0);
            measureObject.setSelectchancel(gain);
            measureObject.setSelectSampleMethod(connectState);
            measureObject.setSelectADTime(adTime);

            // For type 2 the row of copiedObject gets the same four values, so both records stay
            // in step.
            if (MeasureViewModel.this.measureObject.getMeasureType() == 2) {
              RealmQuery<MeasureObject> query2 = realm.where(MeasureObject.class);
              query2.equalTo("id", copiedObject.getId());
              MeasureObject copiedObject = query2.findFirst();
              copiedObject.setSelectmodel(paramB0);
              copiedObject.setSelectchancel(gain);
              copiedObject.setSelectSampleMethod(connectState);
              copiedObject.setSelectADTime(adTime);
            }
          }
        });
      }
    });
    dialogShowing = true;
  }

  /**
   * 校验结果不正确，提示用户
   */
  private void showChannelErrorHint(String msg) {

    final LinearLayout inflate = (LinearLayout) LayoutInflater.from(activity)
        .inflate(R.layout.layout_channel_err_hint, null);
    final d.f.a.b_2 dialog = d.f.a.b_2.d(activity, inflate);
    dialog.f(170,true);
    dialog.h(d.f.a.b_2.c);
    dialog.g();

    TextView content = inflate.findViewById(R.id.tvContent);
    content.setText(msg);
    inflate.findViewById(R.id.tvConfirm).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        dialog.b();
        showWaitingWithTitle(activity.getString(R.string.progress_measuring));
        if(measureObject.getMeasureType()==0){
          sendCommand(new Frame98(header, cmd, paramB0, channel, gain, connectState, admtIdNum),15000L);
        }else if(measureObject.getMeasureType()==1){
          sendCommand(new Frame98(header, cmd, paramB0, channel, gain, connectState, admtIdNum));
        } else if (measureObject.getMeasureType() == 2) {
          TcpServer.broadcast(8);
        }
        setMeasuring(false);
      }
    });
    inflate.findViewById(R.id.tvCancel).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        clearWaitStack();
        dialog.b();
        setMeasuring(true);
      }
    });
  }


  private void showDisconnectDialog() {
    // Nothing is shown until initialized is set, so a disconnect before that raises no dialog.
    if (!initialized) {
      return;
    }

    sweetDialog = new SweetAlertDialog(activity, SweetAlertDialog.NORMAL_TYPE);
    sweetDialog.setCancelText(activity.getString(R.string.exit_measure))
        .setTitleText(activity.getString(R.string.connection_disconnected))
        .setContentText(activity.getString(R.string.disconnected_and_retry))
        .setConfirmText(activity.getString(R.string.retry_connect))
        .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {

          @Override
          public void onClick(SweetAlertDialog sDialog) {
            sDialog.dismiss();
            activity.finish();
          }
        })
        .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {

          @Override
          public void onClick(SweetAlertDialog sDialog) {
            sDialog.dismiss();
            // Nulling the guard lets connect send again at once; a timer still pending for the old
            // subject fires its own TIMEOUT on that subject.
            requestSubject = null;
            connect();
          }
        })
        .show();
  }

  @SuppressLint("NewApi")
  private void showUpdateProgress(){
    // The dialog is reused across calls, but its content view and the three views are fetched
    // again each time.
    if (progressDialog == null) {
      progressDialog = new AlertDialog.Builder(activity,R.style.dialogStyle).create();
    }
    progressDialog.setCancelable(false);
    progressDialog.show();
    Window window = progressDialog.getWindow();
    // FLAG_ALT_FOCUSABLE_IM is applied with its own bit as the mask, so no other window flag is
    // changed.
    window.setFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM, WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
    window.setContentView(R.layout.layout_update_progress);
    progressBar = (ProgressBar) window.findViewById(R.id.progress);
    progressText = (TextView) window.findViewById(R.id.buttonCancel);
    statusText = (TextView) window.findViewById(R.id.informTv);
    // Both timers are started every time the progress dialog is shown.
    startHeartbeatTimer();
    startStatusTimer();
  }
}
