/*
 * Background service that keeps measurement media in sync with the server while the user is logged
 * in and on Wi-Fi. sendMsg starts each round by copying all MeasureObjects off a worker thread and
 * posting message 10001 to a main-looper Handler after a 60–120 s random delay. handleMessage
 * drops sample records and calls syncFile, which sends one batch status check. On success, accept
 * stores the returned states in Realm and autoUpload sends the NEED_UPLOAD records, with the
 * updoading flag blocking overlapping uploads. A debounced connectivity receiver refreshes
 * hasNetwork and type and starts a new round.
 */
package com.lantevik.app.measurecontrol.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;

import com.lantevik.app.measurecontrol.R;
import com.lantevik.app.measurecontrol.SessionStore;
import com.lantevik.app.measurecontrol.network.Services;
import com.lantevik.app.measurecontrol.network.call.OnResponseCallback;
import com.lantevik.app.measurecontrol.network.request.BatchSyncStatusRequest;
import com.lantevik.app.measurecontrol.network.request.BatchSyncUploadRequest;
import com.lantevik.app.measurecontrol.network.request.SyncStatusRequest;
import com.lantevik.app.measurecontrol.network.response.BatchSyncStatusResponse;
import com.lantevik.app.measurecontrol.network.response.SyncStatusResponse;
import com.lantevik.app.measurecontrol.network.services.SyncService;
import com.lantevik.app.measurecontrol.ui.m.MeasureObject;
import com.lantevik.app.measurecontrol.util.LogUtils;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Action;
import io.reactivex.rxjava3.functions.Consumer;
import io.realm.Realm;
import io.realm.RealmQuery;

import java.util.ArrayList;
import java.util.List;

import org.threeten.bp.Instant;
import org.threeten.bp.OffsetDateTime;
import org.threeten.bp.ZoneOffset;

/**
 * 测量图片，视频自动同步到云端服务
 */
public class FileSyncService extends Service implements Consumer<BatchSyncStatusResponse> {
  /**
   * Recreated on every onStartCommand; sync messages, the delayed self-restart and the receiver
   * callback all run through it on the main thread.
   */
  private Handler mHandler;
  /**
   * Opened in onCreate on the main thread; accept and autoUpload use it there because their
   * results are observed on the main thread; closed in onDestroy.
   */
  private Realm mRealm;
  private NetworkTypeReceiver networkTypeReceiver;
  /**
   * Last known connectivity, set in onStartCommand and by the receiver callback; type is -1 when
   * there is no network.
   */
  private boolean hasNetwork;
  private int type;
  /**
   * Detached snapshot written by the sendMsg worker thread and passed to the handler as msg.obj.
   */
  private List<MeasureObject> measures;
  /**
   * Base delay of 60,000 ms; getRandomDelay adds up to the same amount again.
   */
  public static final int DELAY_IN_MS = 1000 * 60;
  /**
   * True from the moment batchUpload is sent until its callback's onComplete; while it is set,
   * handleMessage and autoUpload skip work.
   */
  private boolean updoading = false;
  @Override
  public void onCreate() {
    super.onCreate();
    mRealm = Realm.getDefaultInstance();
    NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
    // Below API 26 no channel is created and startForeground is not called, so the service stays a
    // plain started service.
    if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
      // 只在Android O之上需要渠道
      NotificationChannel notificationChannel = new NotificationChannel("com.lantevik.app.measurecontrol", "示例测量",
          NotificationManager.IMPORTANCE_HIGH);
      notificationManager.createNotificationChannel(notificationChannel);
      Notification notification = new Notification.Builder(getApplicationContext(), "com.lantevik.app.measurecontrol")
          .setSmallIcon(getApplicationInfo().icon).build();
      startForeground(1, notification);
    }
  }

  @Override
  public int onStartCommand(Intent intent, int flags, int startId) {
    // A new Handler on each start; messages already queued on an earlier one still run that
    // handler's handleMessage.
    mHandler = new Handler(Looper.getMainLooper()) {
      @Override
      public void handleMessage(Message msg) {
        super.handleMessage(msg);
        LogUtils.d(FileSyncService.this, "onStartCommand:%s", System.currentTimeMillis());
        switch (msg.what) {
          case 10001:
            // While an upload is in flight this round is skipped and sendMsg schedules another
            // one.
            if (!updoading) {
              List<MeasureObject> needSyncList = new ArrayList<>();
              for (MeasureObject object : (List<MeasureObject>) msg.obj) {
                //只同步正式的数据
                if (!object.sample) {
                  needSyncList.add(object);
                }
              }
              // An empty filtered list hits syncFile's early return, which only reschedules.
              syncFile(needSyncList);
            } else {
              sendMsg();
            }
            break;
        }
      }
    };
    //注册网络状态改变监听
    if (networkTypeReceiver != null) {
      // Unregistering first keeps repeated start commands from leaving several receivers
      // registered.
      unregisterReceiver(networkTypeReceiver);
    }
    // The receiver reports on mHandler about 3 s after the last connectivity broadcast; each
    // report stores the new state and starts a round.
    networkTypeReceiver = new NetworkTypeReceiver(mHandler, new NetworkTypeChange() {
      @Override
      public void onChange(boolean hasNetwork, int type) {
        FileSyncService.this.hasNetwork = hasNetwork;
        FileSyncService.this.type = type;
        sendMsg();
      }
    });
    registerReceiver(networkTypeReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    //查询当前网络状态
    ConnectivityManager manager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
    NetworkInfo networkInfo = manager.getActiveNetworkInfo();
    if (networkInfo != null && networkInfo.isAvailable()) {
      hasNetwork = true;
      type = networkInfo.getType();
    } else {
      hasNetwork = false;
      type = -1;
    }
    if (SessionStore.isLoggedIn(this)) {
      //发送一条消息
      sendMsg();
    } else {
      //登录状态为假，说明还没有登录，随机延时后重启本服务进行文件同步服务。
      /**
       * Android 8.0之上要使用startForegroundService来开启服务，否则会报错
       */
      mHandler.postDelayed(new Runnable() {
        @Override
        public void run() {
          stopService(new Intent(FileSyncService.this, FileSyncService.class));
          if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            startForegroundService(new Intent(FileSyncService.this, FileSyncService.class));
          } else {
            startService(new Intent(FileSyncService.this, FileSyncService.class));
          }
        }
      }, getRandomDelay());
    }
    return START_STICKY;
  }

  /**
   * A round needs Wi-Fi: if isWifi is false nothing is posted, and the cycle waits for the
   * receiver or a restart to call sendMsg again.
   */
  private void sendMsg() {
    new Thread(new Runnable() {
      @Override
      public void run() {
        // The worker thread opens its own Realm; copyFromRealm detaches the records so the list
        // stays usable after close and on the main thread.
        Realm realm = Realm.getDefaultInstance();
        try {
          measures = realm.copyFromRealm(realm.where(MeasureObject.class).findAll());
        } finally {
          realm.close();
        }
        if (isWifi()) {
          //发送一条消息
          Message msg = mHandler.obtainMessage(10001, measures);
          mHandler.sendMessageDelayed(msg, getRandomDelay());
        }
      }
    }).
        start();
  }

  /**
   * Builds one check entry per record (id, last update time, md5) and sends them all in a single
   * batchStatus call.
   */
  private void syncFile(List<MeasureObject> measures) {
    if (measures == null || measures.size() <= 0) {
      sendMsg();
      return;
    }
    List<SyncStatusRequest.SyncCheckInfo> list = new ArrayList<>(measures.size());
    for (MeasureObject measure : measures) {
      SyncStatusRequest.SyncCheckInfo info = new SyncStatusRequest.SyncCheckInfo();
      info.setId(measure.getId());
      // Converts the Date's epoch millis into a UTC offset time, e.g. 0 ms becomes
      // 1970-01-01T00:00Z.
      info.setLastUpdateTime(OffsetDateTime.ofInstant(Instant.ofEpochMilli(measure.getLastUpdateTime().getTime()),
          ZoneOffset.UTC));
      info.setMd5(measure.md5());
      list.add(info);
    }
    BatchSyncStatusRequest request = new BatchSyncStatusRequest(list);
    // onNext goes to accept; both onError and onComplete call sendMsg, so every round schedules
    // the next one whether or not it succeeds.
    Services.get(SyncService.class).batchStatus(request).observeOn(AndroidSchedulers.mainThread()).subscribe(this, new Consumer<Throwable>() {
      @Override
      public void accept(Throwable throwable) throws Throwable {
        throwable.printStackTrace();
        sendMsg();
      }
    }, new Action() {
      @Override
      public void run() throws Throwable {
        sendMsg();
      }
    });
  }

  private boolean isWifi() {
    return hasNetwork && type == ConnectivityManager.TYPE_WIFI;
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    if (networkTypeReceiver != null) {
      unregisterReceiver(networkTypeReceiver);
    }
    if (mRealm != null && !mRealm.isClosed()) {
      mRealm.close();
    }
  }

  @Override
  public IBinder onBind(Intent intent) {
    // Binding is unsupported; the service runs only when started.
    throw new UnsupportedOperationException("Not yet implemented");
  }

  /**
   * 文件上传同步服务的结果回调
   * @param batchSyncStatusResponse
   */
  @Override
  public void accept(BatchSyncStatusResponse batchSyncStatusResponse) {
    //save to realm
    mRealm.executeTransaction(new Realm.Transaction() {
      @Override
      public void execute(Realm realm) {
        // Maps each server status to a local file state: NEED_DOWNLOAD and NEED_UPLOAD map to the
        // same names, and NONE maps to DONE. It writes only when the value changes and leaves
        // other statuses as they are.
        for (SyncStatusResponse.SyncStatusInfo data : batchSyncStatusResponse.getData()) {
          LogUtils.d(FileSyncService.class.getSimpleName(),
              String.format(getResources().getString(R.string.update_file_status)+",%s,%s", data.getId(), data.getStatus()));
          MeasureObject measureObject =
              realm.where(MeasureObject.class).equalTo("id", data.getId())
                  .findFirst();
          if (data.getStatus() == SyncStatusResponse.Status.NEED_DOWNLOAD) {
            if (measureObject.getFileState()!= MeasureObject.FileState.NEED_DOWNLOAD) {
              measureObject.setFileState(MeasureObject.FileState.NEED_DOWNLOAD);
            }
          } else if (data.getStatus() == SyncStatusResponse.Status.NEED_UPLOAD) {
            if (measureObject.getFileState()!= MeasureObject.FileState.NEED_UPLOAD) {
              measureObject.setFileState(MeasureObject.FileState.NEED_UPLOAD);
            }
          } else if (data.getStatus() == SyncStatusResponse.Status.NONE) {
            if (measureObject.getFileState()!= MeasureObject.FileState.DONE) {
              measureObject.setFileState(MeasureObject.FileState.DONE);
            }
          }
        }
      }
    });
    //自动上传功能
    autoUpload(batchSyncStatusResponse.getData());
  }

  /**
   * 自动上传功能
   * @param data
   */
  private void autoUpload(List<SyncStatusResponse.SyncStatusInfo> data) {
    // Only one batch upload at a time; this response's NEED_UPLOAD records are then left for a
    // later round.
    if (updoading) {
      return;
    }
    BatchSyncUploadRequest uploadRequest = new BatchSyncUploadRequest();
    List<MeasureObject> uploadList = new ArrayList<>();
    mRealm.executeTransaction(new Realm.Transaction() {
      @Override
      public void execute(Realm realm) {
        RealmQuery<MeasureObject> query = realm.where(MeasureObject.class);
        List<String> toSyncIds = new ArrayList<>();
        for (SyncStatusResponse.SyncStatusInfo info : data) {
          if (info.getStatus() == SyncStatusResponse.Status.NEED_UPLOAD) {
            toSyncIds.add(info.getId());
          }
        }
        // Keeps only ids the server marked NEED_UPLOAD; the list holds live objects of the
        // transaction's Realm, not copies.
        uploadList.addAll(query.in("id", toSyncIds.toArray(new String[0])).findAll());
      }
    });
    //提交到待上传队列
    uploadRequest.setMeasures(uploadList);
    // Set before sending, so rounds arriving during the upload are rescheduled instead of syncing.
    updoading = true;
    Services.get(SyncService.class).batchUpload(uploadRequest).observeOn(AndroidSchedulers.mainThread()).subscribe(
        new OnResponseCallback<List<SyncStatusResponse.SyncStatusInfo>, BatchSyncStatusResponse>() {
          @Override
          public void onComplete() {
            updoading = false;
          }

          @Override
          protected void onSuccess(List<SyncStatusResponse.SyncStatusInfo> results) {
            // Only results with status NONE are marked DONE, each in its own transaction; other
            // records keep the state accept gave them.
            for (SyncStatusResponse.SyncStatusInfo info : results) {
              if (info.getStatus() == SyncStatusResponse.Status.NONE) {
                mRealm.executeTransaction(new Realm.Transaction() {
                  @Override
                  public void execute(Realm realm) {
                    MeasureObject measureObject = realm.where(MeasureObject.class).equalTo("id", info.getId()).findFirst();
                    measureObject.setFileState(MeasureObject.FileState.DONE);
                  }
                });
              }
            }
          }

          @Override
          protected void onResponseError(int code, String errorMsg) {
          }

          @Override
          public void onSubscribe(Disposable d) {
          }
        }
    );
  }

  private long getRandomDelay() {
    // Returns a delay in [60000, 120000) ms; for example, random 0.25 gives 60000 + 15000 = 75000
    // ms.
    double random = Math.random() * DELAY_IN_MS;
    return (long) (DELAY_IN_MS + random);
  }

  @FunctionalInterface
  public interface NetworkTypeChange {
    /**
     * hasNetwork is false and type is -1 when no active network is available; otherwise type is
     * the ConnectivityManager network type.
     */
    void onChange(boolean hasNetwork, int type);
  }

  /**
   * Debounces connectivity broadcasts: only the last state in a 3 s quiet window reaches
   * networkTypeChange.
   */
  private class NetworkTypeReceiver extends BroadcastReceiver {
    private final NetworkTypeChange networkTypeChange;
    private final Handler handler;
    private boolean hasNetwork;
    private int type;

    private final Runnable callbackRunnable;

    private NetworkTypeReceiver(Handler handler, NetworkTypeChange networkTypeChange) {
      this.networkTypeChange = networkTypeChange;
      this.handler = handler;
      // The Thread is used only as a Runnable posted to the handler, so run executes on the
      // handler's looper and is never started as a thread.
      callbackRunnable = new Thread() {
        @Override
        public void run() {
          if (networkTypeChange != null) {
            networkTypeChange.onChange(hasNetwork, type);
          }
        }
      };
    }

    /**
     * Each call stores the latest values and moves the pending post to 3 s from now. Example:
     * broadcasts at 0 s and 1 s yield one onChange at 4 s with the second values.
     */
    private void callback(boolean hasNetwork, int type) {
      this.hasNetwork = hasNetwork;
      this.type = type;
      this.handler.removeCallbacks(callbackRunnable);
      this.handler.postDelayed(callbackRunnable, 3000);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
      if (intent.getAction().equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
        // Calls the outer service's getSystemService rather than the passed context.
        ConnectivityManager manager =
            (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        if (info != null && info.isAvailable()) {
          callback(true, info.getType());
        } else {
          callback(false, -1);
        }
      }
    }
  }
}
