/*
 * Application subclass that stores itself as the static instance in onCreate and initialises image
 * loading, Fresco, Nammu, preferences, ThreeTen, sharing and CbtManager. A lifecycle callback
 * keeps the activities list in step with created and destroyed activities, and finishAllActivities
 * and finishActivitiesExceptSplash walk that list to close screens. Each resumed activity triggers
 * a network time check that shows a blocking dialog when the device date differs from the server
 * date. The two openSerialPort methods store the ports they open in fields. getInstance and
 * getContext are usable only after onCreate has run.
 */
package com.lantevik.app.measurecontrol;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.StrictMode;
import android.provider.Settings;

import com.lantevik.app.measurecontrol.calc.AppPreferences;
import com.lantevik.app.measurecontrol.util.LogUtils;
import com.lantevik.app.measurecontrol.calc.RealmInitializer;
import com.lantevik.app.measurecontrol.serialport.SerialPort;
import com.lantevik.app.measurecontrol.ui.v.SplashActivity;
import com.lantevik.app.measurecontrol.util.SharedPrefsUtils;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.facebook.drawee.backends.pipeline.Fresco;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;
import io.reactivex.rxjava3.core.Observer;

import org.threeten.bp.Instant;
import org.threeten.bp.OffsetDateTime;
import org.threeten.bp.ZoneOffset;

import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.security.InvalidParameterException;
import java.util.ArrayList;
import java.util.List;

public class IApplication extends Application {

    /**
     * Created and registered in initApp and returned by getWxApi.
     */
    private IWXAPI wxApi;

    private SerialPort serialPort9600 = null;
    private boolean initialized = false;
    private SerialPort serialPort115200 = null;
    private static IApplication instance;
    /**
     * Activities between onActivityCreated and onActivityDestroyed, in creation order.
     */
    private List<Activity> activities;

    /**
     * Non-null while a time check is in flight, so resumes during that time do not start a second
     * request.
     */
    private Observer<OffsetDateTime> ntpTask;

    /**
     * Fetches the current time from an NTP server on the io scheduler and compares its UTC
     * calendar date with the device clock. A mismatch puts a non-cancelable dialog on the given
     * activity that offers the date settings or exits the app.
     */
    private void checkSystemTime(final Activity activity) {
        // NTP请求会阻塞线程，必须在子线程中执行
        if (ntpTask == null) {
            Observable observable = Observable.create(new ObservableOnSubscribe<OffsetDateTime>() {
                @Override
                public void subscribe(ObservableEmitter<OffsetDateTime> emitter) throws Throwable {
                    org.apache.commons.net.ntp.NTPUDPClient client = new org.apache.commons.net.ntp.NTPUDPClient();
                    try {
                        // Each attempt waits at most 3000 ms for a reply.
                        client.setDefaultTimeout(3 * 1000);
                        client.open();
                        long nowAsPerClock = client.getTime(InetAddress.getByName("2.cn.pool.ntp.org")).getMessage().getTransmitTimeStamp().getTime();
                        OffsetDateTime dateTime = OffsetDateTime.ofInstant(Instant.ofEpochMilli(nowAsPerClock), ZoneOffset.UTC);
                        emitter.onNext(dateTime);
                        emitter.onComplete();
                    } catch (IOException e) {
                        emitter.onError(e);
                    } finally {
                        client.close();
                    }
                }
            }).retry(2L).subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io());

            Observer listener = new Observer<OffsetDateTime>() {
                @Override
                public void onError(Throwable e) {
                    // Clearing the field on error or completion lets the next resumed activity
                    // start a fresh check.
                    ntpTask = null;
                }

                @Override
                public void onComplete() {
                    ntpTask = null;
                }

                @Override
                public void onNext(OffsetDateTime ntpDateTime) {
                    org.threeten.bp.format.DateTimeFormatter fmt = org.threeten.bp.format.DateTimeFormatter.ofPattern("yyyy-MM-dd kk:mm:ss SSS Z");
                    OffsetDateTime nowTime = OffsetDateTime.now(ZoneOffset.UTC);
                    LogUtils.e(IApplication.class.getName(), "当前网络时间：" + ntpDateTime.format(fmt));
                    LogUtils.e(IApplication.class.getName(), "当前本地时间：" + nowTime.format(fmt));
                    // 只比较日期部分（毫秒、秒、当天分钟数均置零）
                    if (!ntpDateTime.with(org.threeten.bp.temporal.ChronoField.MILLI_OF_SECOND, 0L).with(org.threeten.bp.temporal.ChronoField.SECOND_OF_MINUTE, 0L).with(org.threeten.bp.temporal.ChronoField.MINUTE_OF_DAY, 0L).equals(nowTime.with(org.threeten.bp.temporal.ChronoField.MILLI_OF_SECOND, 0L).with(org.threeten.bp.temporal.ChronoField.SECOND_OF_MINUTE, 0L).with(org.threeten.bp.temporal.ChronoField.MINUTE_OF_DAY, 0L))) {
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                new AlertDialog.Builder(activity).setTitle("手机时间异常")
                                        .setMessage("你的手机时间不正确，这将导致无法使用本软件")
                                        .setCancelable(false)
                                        .setNegativeButton("设置时间", new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                dialog.dismiss();
                                                activity.startActivity(new Intent(Settings.ACTION_DATE_SETTINGS));
                                            }
                                        }).setPositiveButton("退出", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                        finishAllActivities();
                                    }
                                }).show();
                            }
                        });
                    }

                }

                @Override
                public void onSubscribe(io.reactivex.rxjava3.disposables.Disposable d) {

                }
            };
            observable.subscribeWith(listener);
            // Stored after subscribing; this field is what blocks overlapping checks.
            this.ntpTask = listener;
        }
    }


    /**
     * Throws NullPointerException if called before onCreate has set instance.
     */
    public static Context getContext() {
        return instance.getApplicationContext();
    }

    public static IApplication getInstance() {
        return instance;
    }

    /**
     * AppPreferences.init must stay here, ahead of any activity, because BaseActivity.onCreate
     * reads the saved language from it.
     */
    private void initApp() {
        activities = new ArrayList<>();

        instance = this;
        initImageLoader(getApplicationContext());

        // Only a logged-in session has an account id to pass to initPush at startup.
        if (SessionStore.isLoggedIn(getApplicationContext())) {
            initPush();
        }

        Fresco.initialize(this);

        pl.tajchert.nammu.Nammu.init(this);

        AppPreferences.init(this);
        SharedPrefsUtils.initializeInstance(this);

        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                // Every created activity is tracked, whether or not it extends BaseActivity.
                activities.add(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {

            }

            @Override
            public void onActivityResumed(Activity activity) {
                // Runs on every resume; the ntpTask guard only stops overlapping requests, so a
                // finished check does not block a later one.
                checkSystemTime(activity);
            }

            @Override
            public void onActivityPaused(Activity activity) {

            }

            @Override
            public void onActivityStopped(Activity activity) {

            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                activities.remove(activity);
            }
        });

        com.jakewharton.threetenabp.AndroidThreeTen.init(this);

        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);
        wxApi.registerApp("YOUR_WECHAT_APP_ID");

        me.shaohui.shareutil.ShareConfig shareConfig = me.shaohui.shareutil.ShareConfig.instance();
        shareConfig.qqId("YOUR_QQ_APP_ID");
        shareConfig.wxId("YOUR_WECHAT_APP_ID");
        shareConfig.wxSecret("YOUR_WECHAT_APP_SECRET");
        me.shaohui.shareutil.ShareManager.init(shareConfig);

        // 设置空的VmPolicy，不检测file:// Uri暴露
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        builder.detectFileUriExposure();

        com.sdwfqin.cbt.CbtManager cbtManager = com.sdwfqin.cbt.CbtManager.getInstance();
        cbtManager.init(this);
        cbtManager.enableLog(true);
    }


    /**
     * Configures the global ImageLoader with 3 worker threads at priority 4 and serves the newest
     * requests first (LIFO). The memory cache is 2 MB (2*1024*1024 = 2,097,152 bytes) and holds
     * one size per image. The disk cache is capped at 50 MB and 100 files, named by MD5 hash.
     */
    public static void initImageLoader(Context context) {
        com.nostra13.universalimageloader.core.ImageLoaderConfiguration.Builder config = new com.nostra13.universalimageloader.core.ImageLoaderConfiguration.Builder(context);
        config.threadPriority(4)
                .denyCacheImageMultipleSizesInMemory()
                .diskCacheFileNameGenerator(new com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator())
                .tasksProcessingOrder(com.nostra13.universalimageloader.core.assist.QueueProcessingType.LIFO)
                .memoryCacheSize(2 * 1024 * 1024)
                .diskCacheSize(50 * 1024 * 1024)
                .diskCacheFileCount(100).threadPoolSize(3);
        //Initialize ImageLoader with configuration
        com.nostra13.universalimageloader.core.ImageLoader.getInstance().init(config.build());

    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Installed before onCreate, so initialisation code can load classes from secondary dex
        // files.
        androidx.multidex.MultiDex.install(this);
    }

    public void closeSerialPorts() {
        if (serialPort9600 != null) {
            serialPort9600 = null;
        }
        if (serialPort115200 != null) {
            serialPort115200 = null;
        }
    }


    /**
     * Calls finish on each tracked activity; the list itself shrinks only later, through
     * onActivityDestroyed.
     */
    public void finishAllActivities() {
        for (Activity activity : activities) {
            activity.finish();
        }
    }

    public IWXAPI getWxApi() {
        return wxApi;
    }

    /**
     * Opens the device node at path at 9600 and replaces any stored reference; exceptions from the
     * SerialPort constructor reach the caller.
     */
    public SerialPort openSerialPort9600(String path) throws SecurityException, IOException, InvalidParameterException {
        serialPort9600 = new SerialPort(new File(path), 9600);
        return serialPort9600;
    }

    /**
     * Same as openSerialPort9600, but at 115200.
     */
    public SerialPort openSerialPort115200(String path) throws SecurityException, IOException, InvalidParameterException {
        serialPort115200 = new SerialPort(new File(path), 115200);
        return serialPort115200;
    }

    public void initPush() {
        // Passes the stored account id to RealmInitializer; at startup this runs only when
        // SessionStore reports a login.
        RealmInitializer.init(getApplicationContext(), SessionStore.getAccountId(getApplicationContext()));
    }

    public boolean isInitialized() {
        return initialized;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        initApp();
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        closeSerialPorts();
    }

    public void finishActivitiesExceptSplash() {
        for (Activity activity : activities) {
            // Compares class names, so every SplashActivity instance stays open while all other
            // tracked activities finish; BaseActivity's auth receiver calls this right after
            // starting a new splash screen.
            if (!activity.getClass().getName().equals(SplashActivity.class.getName())) {
                activity.finish();
            }
        }
    }

    public void acceptShort(Short i) {
        i.shortValue();
    }
}
