/*
 * Drives a measurement screen tied to a Bluetooth device. onResume registers a receiver for
 * adapter-state and ACL events, and onStart removes it again. onDestroy stops timers, disposes the
 * result observer, closes the socket, streams and Realm, and returns the measure id. The broadcast
 * receivers react to connection changes by updating the status note, dismissing dialogs, clearing
 * the wait stack and stopping timers, or by reconnecting when the adapter turns back on. Handlers
 * push status text to the screen, and appendSuffixes renames two stored records in one Realm
 * transaction.
 */
package com.lantevik.app.measurecontrol.ui.viewmodel;

import android.app.Activity;
import android.app.AlertDialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import cn.pedant.SweetAlert.SweetAlertDialog;
import com.lantevik.app.measurecontrol.BaseActivity;
import com.lantevik.app.measurecontrol.R;
import com.lantevik.app.measurecontrol.adapter3.BaseListAdapter;
import com.lantevik.app.measurecontrol.calc.AppPreferences;
import com.lantevik.app.measurecontrol.calc.FileUtils2;
import com.lantevik.app.measurecontrol.util.LogUtils;
import com.lantevik.app.measurecontrol.response.DataFrame;
import com.lantevik.app.measurecontrol.protocol.ConnectionState;
import com.lantevik.app.measurecontrol.ui.m.ItemEntity;
import com.lantevik.app.measurecontrol.ui.m.MeasureObject;
import com.lantevik.app.measurecontrol.view.ItemListDialog;
import com.lantevik.app.measurecontrol.widget.AxisLabel;
import com.lantevik.app.measurecontrol.widget.FormCell;
import com.lantevik.app.measurecontrol.widget.FormView;

import io.realm.Realm;
import io.realm.RealmQuery;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.UUID;
import java.util.Vector;

public class MeasureViewModel extends BaseViewModel implements FormView.OnDataChangeListener {

  public static final UUID SPP_UUID;
  private static final String LOG_TAG;

  private final FormView formView;

  private TextView statusText;
  private AlertDialog progressDialog;
  private SweetAlertDialog sweetDialog;
  private Realm realm;
  private final String measureId;
  private final e.a.a.a.a_2 calibration;
  private String label;

  public String deviceAddr;
  private byte connectState;
  private io.reactivex.rxjava3.subjects.PublishSubject<MessageKind> requestSubject;
  List<ItemEntity> chancelItems;
  io.reactivex.rxjava3.observers.DisposableObserver<DataFrame> measureResultList;
  private ArrayList<Byte> byteList;
  private Timer timer;

  public SerialReadThread readThread;
  public OutputStream outputStream2;
  public InputStream inputStream;
  ItemListDialog inputModeDialog;

  private EnergyReceiver energyReceiver;
  private BluetoothStateReceiver bluetoothStateReceiver;
  private androidx.localbroadcastmanager.content.LocalBroadcastManager localBroadcastManager;
  boolean ready2;
  private boolean initialized = false;
  private BluetoothSocket socket;
  private String energy;


  byte cmd;

  /**
   * Volatile so that a write from one thread is seen by the broadcast callbacks. A measure type of
   * 0 is the only case in which the adapter-off toast is shown.
   */
  volatile MeasureObject measureObject;
  /**
   * Set by appendSuffixes to an unmanaged copy of the label record, so it stays readable after the
   * transaction ends.
   */
  private volatile MeasureObject copiedObject;

  List<FormCell> cells = new ArrayList<>();
  private boolean busy;
  volatile int lastRow = 0;
  private volatile ArrayList<AxisLabel> backupItems = new ArrayList<>();
  private boolean measurePending = false;
  /**
   * Vector methods are synchronized, so single adds and removes from different threads do not
   * corrupt the queue.
   */
  volatile Vector<ConnectionState> commandQueue = new Vector<>();


  @Override
  public void onDestroy() {
    if (null != localBroadcastManager) {
      localBroadcastManager.unregisterReceiver(energyReceiver);
    }
    stopTimeoutTimer();
    stopHeartbeatTimer();
    if (measureResultList != null && !measureResultList.isDisposed()) {
      measureResultList.dispose();
      measureResultList = null;
    }
    formView.stopRendering();
    if (socket != null) {
      FileUtils2.closeSocket(socket);
    }
    if (readThread != null) {
      readThread.interrupt();
    }
    if (inputStream != null) {
      FileUtils2.closeInput(inputStream);
    }
    if (outputStream2 != null) {
      FileUtils2.closeOutput(outputStream2);
    }
    // The caller receives RESULT_OK with this screen's measure id under the extra "id".
    activity.setResult(Activity.RESULT_OK, new Intent().putExtra("id", measureId));
    super.onDestroy();
    // Realm is closed last, after super.onDestroy(), and only if it was opened and is still open.
    if (null != realm && !realm.isClosed()) {
      realm.close();
    }
  }

  @Override
  public void onStart() {
    super.onStart();
    calibration.i();
    try {
      // onStart runs before onResume. After a stop and restart, this removes the registration made
      // by the previous onResume, so the next onResume does not register the receiver twice.
      activity.unregisterReceiver(bluetoothStateReceiver);
    } catch (IllegalArgumentException e) {
      // The first start comes before onResume has registered it.
    }
  }

  @Override
  public void onResume() {
    super.onResume();
    String value = AppPreferences.getInstance().getEnergy();
    // A stored value such as "85%" becomes "85" before it is shown; values without a percent sign
    // pass through unchanged.
    if (value.contains("%")) {
      value = value.replaceAll("%", "");
    }
    setXBatteryLevel(value);
    // The Y level shows "0" until EnergyReceiver delivers a reading.
    setYBatteryLevel("0");
    calibration.d();

    IntentFilter intentFilter = new IntentFilter();
    intentFilter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
    intentFilter.addAction(BluetoothDevice.ACTION_ACL_CONNECTED);
    intentFilter.addAction(BluetoothDevice.ACTION_ACL_DISCONNECTED);
    activity.registerReceiver(bluetoothStateReceiver, intentFilter);
  }


  /**
   * Updates the Y battery level from the "energy" extra. A null or empty extra is ignored, so the
   * last shown level stays.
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


  public void appendSuffixes() {
    // Both renames run in one transaction. The record whose id is measureId gains "(MN)", for
    // example "Run" becomes "Run(MN)", and the record whose id equals label gains "(TT)". Calling
    // this again appends the suffix a second time, as in "Run(MN)(MN)".
    BaseViewModel.executeRealmTransaction(new Realm.Transaction() {
      @Override
      public void execute(Realm realm) {
        RealmQuery<MeasureObject> query1 = realm.where(MeasureObject.class);
        query1.equalTo("id", measureId);
        MeasureObject result = query1.findFirst();
        result.setName(result.getName() + "(MN)");
        realm.copyToRealmOrUpdate(result);

        RealmQuery<MeasureObject> query2 = realm.where(MeasureObject.class);
        query2.equalTo("id", label);
        MeasureObject labelRecord = query2.findFirst();
        labelRecord.setName(labelRecord.getName() + "(TT)");
        realm.copyToRealmOrUpdate(labelRecord);
        // copyFromRealm returns a detached copy, so copiedObject can still be read after the
        // transaction closes.
        copiedObject = realm.copyFromRealm(labelRecord);
      }
    });
  }

  public String getEnergy() {
    return energy;
  }


  /**
   * Besides the outer instance, it keeps an explicit MeasureViewModel reference. That reference
   * supplies deviceAddr and initialized when checking disconnects.
   */
  public final class BluetoothStateReceiver extends BroadcastReceiver {

    private final MeasureViewModel viewModel;

    public BluetoothStateReceiver(MeasureViewModel viewModel) {
      this.viewModel = viewModel;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
      BluetoothDevice bluetoothDevice;
      String action = intent.getAction();
      switch (action) {
        case BluetoothAdapter.ACTION_STATE_CHANGED:
          // A missing extra defaults to 0, which matches none of the adapter STATE_ constants, so
          // such a broadcast falls through without effect.
          int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, 0);
          switch (state) {
            case BluetoothAdapter.STATE_OFF:
              // The toast depends on the measure type, but the status note, dialog dismissal,
              // wait-stack clearing and timer stops happen on every STATE_OFF.
              if (measureObject.getMeasureType()==0) {
                showShortToast(activity.getString(R.string.bt_break));
              }
              setNoteInput(activity.getResources().getString(R.string.no_connect));
              if (progressDialog != null) {
                progressDialog.dismiss();
              }
              clearWaitStack();
              stopTimeoutTimer();
              stopHeartbeatTimer();
              stopPollTimer();
              LogUtils.e("TAG", "STATE_OFF");
              break;
            case BluetoothAdapter.STATE_TURNING_OFF:
              LogUtils.e(LOG_TAG, "STATE_TURNING_OFF");
              break;
            case BluetoothAdapter.STATE_ON:
              LogUtils.e(LOG_TAG, "STATE_ON");
              setNoteInput(activity.getResources().getString(R.string.connected));
              // requestSubject is dropped before connect() runs, and measurePending is set only
              // after connect() returns.
              requestSubject = null;
              if (sweetDialog != null && sweetDialog.isShowing()) {
                sweetDialog.dismiss();
              }
              connect();
              measurePending = true;
              break;
            case BluetoothAdapter.STATE_TURNING_ON:
              LogUtils.e(LOG_TAG, "TURNING_ON");
              break;
          }
          break;
        case BluetoothDevice.ACTION_ACL_CONNECTED:
          bluetoothDevice = (BluetoothDevice) intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
          LogUtils.e(LOG_TAG, "ACTION_ACL_CONNECTED(%s)", bluetoothDevice.getAddress());
          break;
        case BluetoothDevice.ACTION_ACL_DISCONNECTED:
          bluetoothDevice = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
          // Only a disconnect of the device at deviceAddr, and only after initialized is set,
          // clears the wait stack and shows the disconnect dialog. Every disconnect is still
          // logged.
          if (bluetoothDevice.getAddress().equals(viewModel.deviceAddr)) {
            if (viewModel.initialized) {
              viewModel.clearWaitStack();
              if (progressDialog != null) {
                progressDialog.dismiss();
              }
              stopTimeoutTimer();
              stopHeartbeatTimer();
              viewModel.showDisconnectDialog();
            }
          }
          LogUtils.e(LOG_TAG, "ACTION_ACL_DISCONNECTED(%s)", bluetoothDevice.getAddress());
          break;
      }
    }
  }

  /**
   * Message 0 shows the maintain-Bluetooth text. Message 1 shows the wait text and starts the poll
   * timer. Any other what value is ignored. The weak reference only gates handling: once the
   * activity is collected, messages are dropped, while strings still come from the outer activity
   * field.
   */
  private class StatusHandler extends Handler {
    private final WeakReference<BaseActivity> activityRef;

    public StatusHandler(BaseActivity activity) {
      activityRef = new WeakReference<>(activity);
    }

    @Override
    public void handleMessage(Message msg) {
      final BaseActivity activity = activityRef.get();
      super.handleMessage(msg);
      if (activity != null) {
        switch (msg.what) {
          case 0:
            statusText.setVisibility(View.VISIBLE);
            statusText.setText(MeasureViewModel.this.activity.getString(R.string.maintain_bt));
            break;
          case 1:
            statusText.setVisibility(View.VISIBLE);
            statusText.setText(MeasureViewModel.this.activity.getString(R.string.patience_await));
            startPollTimer();
            break;
        }
      }

    }
  }

  /**
   * The item view must itself be a TextView, otherwise the cast throws ClassCastException. Text is
   * centred, and createIntent returns null, so a click produces no intent from this holder.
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


  /**
   * Keeps only a weak activity reference. Because it has no handleMessage override, messages sent
   * here get the default Handler handling.
   */
  private class ActivityHandler extends Handler {
    private final WeakReference<BaseActivity> activityRef;

    public ActivityHandler(BaseActivity activity) {
      activityRef = new WeakReference<>(activity);
    }
  }
}
