/*
 * Runs the main screen: it holds the data-bound values for the user, device, energy levels and
 * connection state, sends each button to its screen, and runs a serial reader that turns incoming
 * bytes into energy readings. On Android 8.0 to 9 only, startSerial opens /dev/ttyS1 and
 * SerialReader polls its input on a separate thread. readFrame assembles frames byte by byte and
 * posts each finished frame to MessageHandler, which updates the energy label on the handler's
 * thread and broadcasts the value locally. onCreate fills the screen from Realm first and then
 * from the server, whose later replies overwrite the cached values and are written back to Realm.
 * Most actions need a login; without one they open SplashActivity with request code 4101, and a
 * RESULT_OK from it makes onActivityResult restart the activity so the constructor reads the new
 * session.
 */
package com.lantevik.app.measurecontrol.ui.vm;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.hardware.Camera;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import cn.bingoogolapple.bgabanner.BGABanner;
import cn.pedant.SweetAlert.SweetAlertDialog;

import com.lantevik.app.measurecontrol.AbstractActivity;
import com.lantevik.app.measurecontrol.BaseActivity;
import com.lantevik.app.measurecontrol.IApplication;
import com.lantevik.app.measurecontrol.R;
import com.lantevik.app.measurecontrol.SessionStore;
import com.lantevik.app.measurecontrol.listadapter.SimpleListAdapter;
import com.lantevik.app.measurecontrol.listadapter.ViewHolder;
import com.lantevik.app.measurecontrol.network.ApiClient;
import com.lantevik.app.measurecontrol.callback.HttpException;
import com.lantevik.app.measurecontrol.callback.BasePageCallback;
import com.lantevik.app.measurecontrol.callback.BaseResponseCallback;
import com.lantevik.app.measurecontrol.api.DeviceService;
import com.lantevik.app.measurecontrol.api.MiscService;
import com.lantevik.app.measurecontrol.api.UserService;
import com.lantevik.app.measurecontrol.databinding.BindingAdapters2;
import com.lantevik.app.measurecontrol.response2.Response;
import com.lantevik.app.measurecontrol.response2.ShortResponse;
import com.lantevik.app.measurecontrol.response2.ShortResponseAlt;
import com.lantevik.app.measurecontrol.adapter3.BaseListAdapter;
import com.lantevik.app.measurecontrol.adapter3.BindingListAdapter;
import com.lantevik.app.measurecontrol.network.request.ErrCodeListResponse;
import com.lantevik.app.measurecontrol.network.response.DeviceListResponse;
import com.lantevik.app.measurecontrol.network.response.UserInfoResponse;
import com.lantevik.app.measurecontrol.serialport.SerialPort;
import com.lantevik.app.measurecontrol.ui.m.Banner;
import com.lantevik.app.measurecontrol.ui.m.Config;
import com.lantevik.app.measurecontrol.ui.m.Device;
import com.lantevik.app.measurecontrol.ui.m.ErrorCode;
import com.lantevik.app.measurecontrol.ui.m.MeasureLibObject;
import com.lantevik.app.measurecontrol.ui.m.MeasureObject;
import com.lantevik.app.measurecontrol.ui.m.SubmitToken;
import com.lantevik.app.measurecontrol.ui.m.SupplyAndDemandModel;
import com.lantevik.app.measurecontrol.ui.m.UserInfoModel;
import com.lantevik.app.measurecontrol.ui.v.CreateMeasureDialogNew;
import com.lantevik.app.measurecontrol.ui.v.DataExportActivity;
import com.lantevik.app.measurecontrol.ui.v.DataMangeActivity;
import com.lantevik.app.measurecontrol.ui.v.DemandAddActivity;
import com.lantevik.app.measurecontrol.ui.v.DeviceSearchActivity;
import com.lantevik.app.measurecontrol.ui.v.ExpertAnalyzeListActivity;
import com.lantevik.app.measurecontrol.ui.v.ExpertAnalyzeListActivity2;
import com.lantevik.app.measurecontrol.ui.v.FileLibraryActivity;
import com.lantevik.app.measurecontrol.ui.v.MainActivity;
import com.lantevik.app.measurecontrol.ui.v.MeasureActivity;
import com.lantevik.app.measurecontrol.ui.v.MeasureParamsConfigActivity;
import com.lantevik.app.measurecontrol.ui.v.MessageListActivity;
import com.lantevik.app.measurecontrol.ui.v.OrderListActivity;
import com.lantevik.app.measurecontrol.ui.v.SplashActivity;
import com.lantevik.app.measurecontrol.ui.v.SupplyAndDemandActivity;
import com.lantevik.app.measurecontrol.ui.v.SupplyAndDemandDetailActivity;
import com.lantevik.app.measurecontrol.ui.v.UserInfoMainActivity;
import com.lantevik.app.measurecontrol.ui.v.WalletMainActivity;
import com.lantevik.app.measurecontrol.ui.v.WebViewActivity;
import com.lantevik.app.measurecontrol.calc.AppPreferences;
import com.lantevik.app.measurecontrol.ui.m.ItemEntity;
import com.lantevik.app.measurecontrol.ui.v.LanguageSelectActivity;
import com.lantevik.app.measurecontrol.ui.v.SystemSettingActivity;
import com.lantevik.app.measurecontrol.util.ByteUtils;
import com.lantevik.app.measurecontrol.util.IOUtils;
import com.lantevik.app.measurecontrol.util.LogUtils;
import com.lantevik.app.measurecontrol.util.Utils;
import com.lantevik.app.measurecontrol.view.ListSelectDialog;
import com.lantevik.app.measurecontrol.view.DecoderActivity;
import com.lantevik.app.measurecontrol.view.NoScrollListView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.tencent.bugly.crashreport.CrashReport;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;

import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.RealmResults;
import io.realm.Sort;
import io.realm.RealmAsyncTask;

import support.permission.core.PermissionCallback;
import support.permission.core.PermissionHelper;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.ref.WeakReference;
import java.security.InvalidParameterException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MainViewModel extends BaseViewModel implements BaseListAdapter.ItemIntentListener{

    private static final String TAG = "i";

    /**
     * Network lookups of the device name so far in this process; MeasureViewModel stops at 2.
     */
    public static int hasRefreshDeviceNameTimes = 0;
    /**
     * Last energy 1 value (plain integer text), shown by MeasureViewModel when it resumes.
     */
    public static String batteryPct = "0";

    private String mNickname;
    private String mAvatar;
    /**
     * Opened when the view model is built, and used by every query in this class. A Realm instance
     * may only be used on the thread that opened it, so all queries and callbacks that touch it
     * stay on that thread. onDestroy closes it.
     */
    private Realm mRealm = Realm.getDefaultInstance();
    private MeasureLibHolder mMeasureLibRepo;
    /**
     * Maps each stored Config name to its content. It is filled once in the constructor and read
     * only by onClickInvited, for the "inviteUrl" entry.
     */
    private final Map<String,String> mConfigs;
    private String mEnergyA;
    private String mEnergyB;
    /**
     * Set by startSerial. serialInput is read on the SerialReader thread. onDestroy interrupts
     * that thread and then closes both streams.
     */
    public SerialReader serialReader;
    public OutputStream serialOutput;
    public InputStream serialInput;
    private String mDeviceAddress;
    /**
     * The id of the current device. Whichever runs last sets it: the latest measurement in the
     * device sync, the cached or fetched profile, or the device search result. onClickAdd with
     * type "0", onClickDataProcess and onClickDataExport pass it on.
     */
    private String mDeviceId;
    private String mUserId;
    private String mConnectText;
    /**
     * Connection text set in onResume from IApplication.isInitialized.
     */
    private String mConnectState;
    private String deviceName;
    /**
     * The latest token from loadSubmitToken. It stays null until a request succeeds, and then the
     * user update in onActivityResult is sent without the extra token parameter.
     */
    private SubmitToken mSubmitToken;
    private String deviceModel;
    private String serialNo;
    private boolean mReady = false;
    private boolean mConnected = false;
    /**
     * Looked up in the constructor. Both setDeviceAddress and setConnected change its visibility,
     * so whichever of the two runs later decides whether the address is shown.
     */
    private TextView macAddressView;
    private String mNotice;
    private boolean mShowBanner;

    public MainViewModel(AbstractActivity activity) {
        super(activity);

        // messageAdapter already exists here. Field initializers run after super(activity) has set
        // mContext and before this constructor body.
        NoScrollListView mMassageList = mContext.findViewById(R.id.massage_list);
        mMassageList.setAdapter(messageAdapter);

        macAddressView = mContext.findViewById(R.id.lblMacAddress);
        // Loads each banner page's image from its Banner model. getBannerAdapter hands this same
        // adapter to the binding.
        bannerLoader = new BGABanner.Adapter<SimpleDraweeView, Banner>() {
            @Override
            public void fillBannerItem(BGABanner banner, SimpleDraweeView itemView, Banner model, int position) {
                BindingAdapters2.loadImage(itemView, model.getImg(), 720, 720);
            }
        };
        mConfigs = new HashMap<>();
        // Login state is read only once, here. The token request, the crash-report user id and the
        // Config map are set up only for a user who was logged in at construction. This is why a
        // successful login (request 4101) restarts the activity instead of updating this instance.
        if (SessionStore.isLoggedIn(mContext)) {

            loadSubmitToken();

            mUserId = SessionStore.getUserId(mContext);
            LogUtils.d(TAG, "userId: %s", mUserId);
            CrashReport.setUserId(mUserId);
            // Stored Config entries are copied into mConfigs only here, at construction. A user
            // who was logged out at that point gets an empty map, so onClickInvited uses its default
            // address.
            RealmResults<Config> configs = mRealm.where(Config.class)
                    .findAll();
            if(configs!=null) {
                for (Config config : configs) {
                    mConfigs.put(config.getName(), config.getContent());
                }
            }
        }
        // Created last, on the constructing thread, so that thread's looper runs handleMessage. It
        // must exist before onCreate starts the serial reader, because readFrame posts to it.
        messageHandler = new MessageHandler(mContext);
    }

    /**
     * Offers two ways to connect. The cancel button opens the in-app device search through
     * onClickConnectNewDevice, which keeps that method's login and permission checks. The confirm
     * button opens the system Bluetooth settings. Both buttons dismiss the dialog first. content
     * is the message body, which each caller picks for its action.
     */
    private void showBluetoothDialog(final View view, String content) {
        SweetAlertDialog sd = new SweetAlertDialog(mContext,SweetAlertDialog.WARNING_TYPE);
        sd.setTitleText(mContext.getString(R.string.btn_device_not_connect));
        sd.setContentText(content);
        sd.setConfirmText(mContext.getString(R.string.btn_device_phone_connect));
        sd.setCancelText(mContext.getString(R.string.btn_device_app_connect));
        sd.setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sweetAlertDialog) {
                sweetAlertDialog.dismissWithAnimation();
                onClickConnectNewDevice(view);
            }
        });
        sd.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sweetAlertDialog) {
                sweetAlertDialog.dismissWithAnimation();
                // The extras ask the settings screen to show its button bar, with custom labels
                // for the next and back buttons.
                Intent intent = new Intent("android.settings.BLUETOOTH_SETTINGS");
                intent.putExtra("extra_prefs_show_button_bar", true);
                intent.putExtra(
                        "extra_prefs_set_next_text",
                        "完成");
                intent.putExtra(
                        "extra_prefs_set_back_text",
                        "返回");
                startActivity(intent);
            }
        });
        sd.show();
    }

    /**
     * Probes for a camera by opening the default one. Camera.open returns null when there is no
     * back-facing camera and throws when it cannot connect, for example while another app holds
     * the camera; both cases yield false. A camera that did open is released at once, so the
     * scanner screen can open it next.
     */
    public static boolean hasCamera() {
        boolean isCameraExist = false;
        Camera  mCamera;
        try {
            mCamera = Camera.open();
            isCameraExist = mCamera != null;
        }catch (Exception e){
            mCamera = null;
            isCameraExist=false;
        }
        if(isCameraExist){
            mCamera.release();
        }
        return isCameraExist;
    }

    /**
     * 数据帧存储缓存区
     */
    ArrayList<Byte> frameBuffer = new ArrayList<>();
    /**
     * 数据帧数据区数据长度
     */
    int frameLength = 0;
    /**
     * 已经读取数据区的个数
     */
    int frameIndex = 0;
    /**
     * 长度字段第一个字节
     */
    byte lengthFirstByte=0;
    /**
     * 长度字段第二个字节
     */
    byte lengthSecondByte=0;
    /**
     * 等待开始标识
     */
    boolean waitingStart = true;

    /**
     * Called once for each byte, on the SerialReader thread. It rebuilds one frame at a time in
     * frameBuffer and the counters above. Layout by buffer index: 0 is the 0x5a start mark, 1 to 9
     * are kept without inspection, 10 and 11 hold the length, 12 is the command, then come
     * frameLength data bytes and one closing byte.
     */
    private void readFrame(byte read) {
        LogUtils.d(TAG,"readData1(byte read)"+read);
        // While waiting for a start, any byte other than 0x5a is dropped. Once a frame has
        // started, 0x5a is plain data, so a start mark inside a frame does not restart it.
        if(read == 0x5a&&waitingStart){
            waitingStart = false;
            frameLength=0;
            frameIndex=0;
            LogUtils.d(TAG,"1读取到开始标记");
            frameBuffer.clear();
            frameBuffer.add((byte)0x5a);
        }else if(!waitingStart){
            // Indexes 1 to 9 are filled here. Position within the header is tracked by the buffer
            // size, not by a separate counter.
            if (frameBuffer.size() < 10) {
                frameBuffer.add(read);
            } else if (frameBuffer.size() == 10) {
                lengthFirstByte = read;
                frameBuffer.add(read);
            } else if (frameBuffer.size() == 11) {
                lengthSecondByte = read;
                // The two length bytes go to ByteUtils.byteToShort low byte first, as they arrive,
                // and 2 is taken off the result. If that yields 10, frameLength is 8: eight data
                // bytes follow the command byte, and the next byte closes a frame of 13 + 8 + 1 =
                // 22 bytes. A result of 2 or less makes the byte right after the command the
                // closing byte.
                frameLength = (int) ByteUtils.byteToShort(new byte[]{lengthFirstByte,read}) - 2;
                LogUtils.d(TAG,"1读取到data count(short):%d",frameLength);
                frameBuffer.add(read);
            } else if (frameBuffer.size() == 12) {
                LogUtils.d(TAG,"1读取到cmd:%s",ByteUtils.toHexString(read));
                frameBuffer.add(read);
            } else if (frameBuffer.size() > 12 && frameIndex < frameLength) {
                frameBuffer.add(read);
                frameIndex++;
            } else {
                // The closing byte completes the frame. The buffer is copied into a byte array,
                // parsed, and posted with message code 0x2537, which MessageHandler handles on its
                // own thread. Setting waitingStart back makes the next 0x5a begin a new frame.
                LogUtils.d(TAG,"1读取到valiate:%s",ByteUtils.toHexString(read));
                frameBuffer.add(read);
                byte[] callCodeFrame = new byte[frameBuffer.size()];
                for (int i = 0; i < frameBuffer.size(); i++) {
                    callCodeFrame[i] = frameBuffer.get(i).byteValue();
                }
                LogUtils.d(TAG,"1Pacakge Byte :%s", ByteUtils.toHexString(callCodeFrame));
                // MessageHandler parses the raw bytes again, so this result is used only to carry
                // getRawData to it.
                Response response = Response.parse(callCodeFrame);
                messageHandler.sendMessage(messageHandler.obtainMessage(0x2537, response));
                frameLength=0;
                frameIndex=0;
                waitingStart = true;
            }
        }
    }


    // 获取提交表单的安全 Token
    private void loadSubmitToken() {
        // Requests a fresh form token and keeps it in mSubmitToken. The reply is observed on the
        // main thread, and bindToLifecycle ties the subscription to the activity's lifecycle.
        // Errors are ignored, so the previous token, or null, remains. onActivityResult calls this
        // again after each user update.
        ApiClient.createService(MiscService.class)
                .getSubmitToken()
                .observeOn(AndroidSchedulers.mainThread())
                .compose(mContext.<SubmitToken>bindToLifecycle())
                .subscribe(new Observer<SubmitToken>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                    }

                    @Override
                    public void onNext(SubmitToken submitToken) {
                        mSubmitToken = submitToken;
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    public String getAvatar() {
        return mAvatar;
    }

    public void setAvatar(String avatar) {
        this.mAvatar = avatar;
        notifyPropertyChanged(2);
    }

    public BGABanner.Adapter<SimpleDraweeView, Banner> getBannerAdapter() {
        return bannerLoader;
    }

    private BGABanner.Adapter<SimpleDraweeView, Banner> bannerLoader;

    /**
     * Returns a new delegate on each call. Only banners of type URL react to a click: their value
     * opens in WebViewActivity with the banner name as the title. Clicks on other types do
     * nothing.
     */
    public BGABanner.Delegate<SimpleDraweeView, Banner> getBannerDelegate() {
        return new BGABanner.Delegate<SimpleDraweeView, Banner>() {

            @Override
            public void onBannerItemClick(BGABanner banner, SimpleDraweeView itemView, Banner model, int position) {
                Banner banners = model;
                if (banners.getType() == Banner.Type.URL) {
                    WebViewActivity.startWithTitle(
                            mContext,
                            banners.getValue(),
                            banners.getName());
                }
            }
        };
    }

    public String getDeviceName() {
        // A missing name is replaced with the click-to-connect prompt: null, blank text, or the
        // literal text "null". The prompt is stored back into mConnectText, so after this call the
        // field holds the prompt instead of the missing value.
        if(mConnectText==null||mConnectText.trim().isEmpty()||mConnectText.equals("null")){
            mConnectText= mContext.getResources().getString(R.string.click_connect_device);
        }
        return mConnectText;
    }

    public String getEnergy() {
        // getEnergy returns the energy_b text set by setEnergy, and getEnergy1 returns the
        // energy_a text set by setEnergy1. Both texts already include their label.
        return mEnergyB;
    }

    public String getEnergy1() {
        return mEnergyA;
    }

    public String getMacAddress() {
        return mDeviceAddress;
    }

    public String getNickname() {
        return mNickname;
    }

    public String getNotice() {
        return mNotice;
    }

    public boolean isShowBanner() {
        return mShowBanner;
    }

    public String getSerialNo() {
        return serialNo;
    }

    public String getState() {
        return mConnectState;
    }

    /**
     * 获取是否连接到设备
     * @return true为连接，false为未连接
     */
    public boolean isHasDevice() {
        return mConnected;
    }

    /**
     * 设置device连接状态
     * @param connected
     */
    public void setConnected(boolean connected) {
        this.mConnected = connected;
        notifyPropertyChanged(32);
        // The address label is shown only for measure type "0" while connected, which overrides
        // what setDeviceAddress chose. getMeasureType must not return null here, or equals throws.
        macAddressView.setVisibility(AppPreferences.getInstance().getMeasureType().equals("0") && connected ? View.VISIBLE : View.GONE);
    }

    public boolean isReady() {
        return mReady;
    }

    /**
     * Built during field initialization, after super has set mContext. Each row shows the item
     * content. A click opens SupplyAndDemandDetailActivity with the item's id, content and phone
     * under "mID", "mContent" and "mPhone".
     */
    private SimpleListAdapter<SupplyAndDemandModel> messageAdapter = new SimpleListAdapter<SupplyAndDemandModel>(
            mContext, R.layout.item_main_message1) {
        @Override
        protected void bindItem(ViewHolder holder, final SupplyAndDemandModel item) {
            holder.setOnClickListener(R.id.bgview, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, SupplyAndDemandDetailActivity.class);
                    intent.putExtra("mID", item.getId());
                    intent.putExtra("mContent", item.getContent());
                    intent.putExtra("mPhone",item.getPhone());
                    startActivity(intent);
                }
            });
            holder.setText(R.id.lblTitle,
                    item.getContent()
            );
        }
    };
    public void onClickMore(View view) {
        // Unlike most actions, this one opens the list without a login check.
        startActivity(new Intent(mContext, SupplyAndDemandActivity.class));
    }

    /**
     * 供需详细
     * @param view
     */
    public void onClickDemand(View view) {
        // With a login, the list opens with "isfrommy" set to true. Otherwise SplashActivity
        // starts for request code 4101, and a RESULT_OK from it makes onActivityResult restart
        // this activity. The other login-gated actions below repeat this same else branch.
        if(SessionStore.isLoggedIn(mContext)) {
            Intent intent = new Intent(mContext, SupplyAndDemandActivity.class);
            intent.putExtra("isfrommy",true);
            startActivity(intent);
        }else{
            Intent intent = new Intent(mContext, SplashActivity.class);
            intent.putExtra("from", "activity");
            startActivityForResult(intent, 4101);
        }
    }

    public void setDeviceAddress(String deviceAddress) {
        this.mDeviceAddress = deviceAddress;
        // the address has no property id of its own: the bindings read it again on a change of all
        notifyPropertyChanged(0);
        // Here visibility depends only on whether the address is empty. setConnected, when called
        // afterwards, changes it again.
        macAddressView.setVisibility(TextUtils.isEmpty(deviceAddress) ? View.GONE : View.VISIBLE);
    }

    public void setNickname(String nickname) {
        this.mNickname = nickname;
        notifyPropertyChanged(38);
    }

    public void setEnergy1(String energy) {
        // energy must be integer text, or parseInt throws NumberFormatException. For example, "85"
        // gives the energy_a label followed by ": 85%", and "0" gives ": -". batteryPct keeps the
        // raw text, "85", not the label.
        if(Integer.parseInt(energy) == 0) {
             mEnergyA = mContext.getResources().getString(R.string.energy_a)+": -";
        }else{
             mEnergyA = mContext.getResources().getString(R.string.energy_a)+": "+energy+"%";
        }
        notifyPropertyChanged(27);
        batteryPct = energy;
    }

    public void setEnergy(String energy) {
         // Same display rule as setEnergy1: 0 shows "-", and any other value is shown with a '%'
         // suffix.
         if(Integer.parseInt(energy) == 0) {
              mEnergyB = mContext.getResources().getString(R.string.energy_b)+": -";
        }else{
             mEnergyB = mContext.getResources().getString(R.string.energy_b)+": "+energy+"%";
        }
        notifyPropertyChanged(26);
    }

    public void setState(String connectState) {
        // Set from onResume with either the connected or the not-connected text.
        this.mConnectState = connectState;
        notifyPropertyChanged(52);
    }

    public void setBondState(boolean bonded) {
        notifyPropertyChanged(9);
    }

    public void setDeviceName(String name) {
        // The device name is stored in mConnectText, which getDeviceName reads. The window title
        // changes only for a non-empty name.
        this.mConnectText = name;
        notifyPropertyChanged(18);
        if (!TextUtils.isEmpty(name)) {
            mContext.setTitle(name);
        }
    }

    private IApplication app;
    private SerialPort serialPort;
    /**
     * 打开串口1
     */
    public void startSerial() {
        // The application and the port are opened only once, while serialPort is null. An open
        // that throws is only printed and leaves the streams null; the reader started below then
        // finds no input and reads nothing.
        if(app == null) {
            app = IApplication.getInstance();
        }
        if(serialPort == null) {
            try {
                serialPort = app.openSerialPort115200("/dev/ttyS1");
                serialOutput = serialPort.getOutputStream();
                serialInput = serialPort.getInputStream();
                Log.w(TAG, "打开串口1：" + (serialInput == null ? "true" : "false"));
            } catch (IOException e) {
                e.printStackTrace();
            } catch (SecurityException e) {
                e.printStackTrace();
            } catch (InvalidParameterException e) {
                e.printStackTrace();
            }
        }

        Log.w(TAG, "开启串口1数据接收线程");
        // serialReader holds the thread that onDestroy interrupts.
        serialReader = new SerialReader();
        serialReader.start();
        }
    /**
     * Polls serialInput until the thread is interrupted. available() is checked before each
     * single-byte read, so read() is called only when data is waiting. Each byte goes straight to
     * readFrame on this thread. An exception is printed and the loop carries on; interrupt() from
     * onDestroy ends the loop at its next check.
     */
    class SerialReader extends Thread {
        @Override
        public void run() {
            super.run();
            while(!isInterrupted()) {
                try {
                    if (serialInput != null) {
                        int size = serialInput.available();
                        if(size <=0) continue;
                        byte read = (byte) serialInput.read();
                        readFrame(read);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public void onClickScanQRcode(View view) {
        if(SessionStore.isLoggedIn(mContext)) {
            // The camera check runs before DecoderActivity starts, so a device without a usable
            // camera gets a toast instead of the scanner.
            if(hasCamera()){
                startActivity(new Intent(mContext, DecoderActivity.class));
            }else{
                toast(mContext.getResources().getString(R.string.The_device_no_camera));
            }
        }else{
            Intent intent = new Intent(mContext, SplashActivity.class);
            intent.putExtra("from", "activity");
            startActivityForResult(intent, 4101);
        }
    }

    /**
     * 测量类型
     * @param view
     */
    public void onClickAdd(View view) {
        // The measure type in AppPreferences decides the flow. Unset or empty shows a dialog that
        // leads to SystemSettingActivity. "0" needs a connected device and passes mDeviceId to
        // CreateMeasureDialogNew. "1" and "2" open the dialog with an empty device id. Any other
        // number does nothing, and non-numeric text makes Integer.valueOf throw.
        if(SessionStore.isLoggedIn(mContext)) {
            String measureType = AppPreferences.getInstance().getMeasureType();
            if (measureType == null || measureType.equals("")) {
                final SweetAlertDialog sd = new SweetAlertDialog(mContext, SweetAlertDialog.WARNING_TYPE);
                sd.setContentText(mContext.getString(R.string.set_measuretype));
                sd.setConfirmText(mContext.getString(R.string.to_set));
                sd.setCancelText(mContext.getString(R.string.cancel));
                sd.setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        sweetAlertDialog.dismissWithAnimation();
                    }
                });
                sd.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        sweetAlertDialog.dismissWithAnimation();
                        startActivity(new Intent(MainViewModel.this.mContext, SystemSettingActivity.class));
                    }
                });
                sd.show();
            } else {
                switch (Integer.valueOf(measureType)) {
                    case 0:
                        if (mConnected) {
                            CreateMeasureDialogNew createMeasureDialog = new CreateMeasureDialogNew();
                            createMeasureDialog.setArguments(createMeasureArgs(mDeviceId, measureType));
                            createMeasureDialog.show(mContext.getSupportFragmentManager(), "create_dialog");
                        } else {
                            // Without a connection, the connect dialog is shown instead of the
                            // measure dialog.
                            showBluetoothDialog(view, mContext.getString(R.string.toast_connect_info));
                        }
                        break;
                    case 1:
                        CreateMeasureDialogNew createMeasureDialog = new CreateMeasureDialogNew();
                        createMeasureDialog.setArguments(createMeasureArgs("", measureType));
                        createMeasureDialog.show(mContext.getSupportFragmentManager(), "create_dialog");
                        break;
                    case 2:
                        CreateMeasureDialogNew createMeasureDialog1 = new CreateMeasureDialogNew();
                        createMeasureDialog1.setArguments(createMeasureArgs("", measureType));
                        createMeasureDialog1.show(mContext.getSupportFragmentManager(), "create_dialog");
                        break;
                }
            }
        }else{
            Intent intent = new Intent(mContext, SplashActivity.class);
            intent.putExtra("from", "activity");
            startActivityForResult(intent, 4101);
        }
    }

    /**
     * CreateMeasureDialogNew reads the device id and the measure type from its arguments.
     */
    private static Bundle createMeasureArgs(String deviceId, String measureType) {
        Bundle args = new Bundle();
        args.putString("device_id", deviceId);
        // measureType must be numeric text, or Integer.valueOf throws NumberFormatException.
        args.putInt("measureType", Integer.valueOf(measureType));
        return args;
    }

    public void onClickConfig(View view) {
        // onActivityResult here has no case for request code 0, so this screen's result is not
        // acted on.
        startActivityForResult(new Intent(mContext, MeasureParamsConfigActivity.class), 0);
    }


    public void onClickDataProcess(View view) {
        // A logged-out click does nothing here, unlike the other data actions, which open
        // SplashActivity.
        if(SessionStore.isLoggedIn(mContext)) {
            startActivity(new Intent(mContext, DataMangeActivity.class).putExtra("device_id", mDeviceId));
        }
    }

    // 本地不存在测量库数据时提示并从列表中移除
    @Override
    public void launch(View view, Intent intent, BaseListAdapter.ClickHolder holder) {
        // Called by the list adapter before an item's intent is launched. The intent starts only
        // if a MeasureLibObject with that item's id still exists in Realm. Otherwise the user sees
        // a toast and the row at the same position is removed from mMeasureLibRepo.
        RealmQuery<MeasureLibObject> query = mRealm.where(MeasureLibObject.class);
        query.equalTo("id", mMeasureLibRepo.getItem(holder.getPosition()).getId());
        if (query.count() > 0L) {
            startActivityForResult(intent, 0);
        } else {
            toast(R.string.local_data_not_exist);
            mMeasureLibRepo.removeItem(holder.getPosition());
        }
    }

    public static abstract class MeasureLibHolder extends BindingListAdapter<MeasureLibObject, BindingListAdapter.BindingHolder> {

        protected MeasureLibHolder() {
            super(null, null);
        }
    }

    public void onClickFileLib(View view) {
        if(SessionStore.isLoggedIn(mContext)) {
            startActivityForResult(new Intent(mContext, FileLibraryActivity.class), 0);
        }else{
            Intent intent = new Intent(mContext, SplashActivity.class);
            intent.putExtra("from", "activity");
            startActivityForResult(intent, 4101);
        }
    }

    public void onClickConnect(View view) {
        if(SessionStore.isLoggedIn(mContext)) {
            String measureType = AppPreferences.getInstance().getMeasureType();
            // Types "1" and "2", the serial_type and wifi_type choices of onClickMeasureType,
            // ignore the click. Any other value, including unset or null, shows the Bluetooth
            // dialog.
            if ("2".equals(measureType) || "1".equals(measureType)) {
                return;
            }
            showBluetoothDialog(view, mContext.getString(R.string.toast_connect_info));
        }else{
            Intent intent = new Intent(mContext, SplashActivity.class);
            intent.putExtra("from", "activity");
            startActivityForResult(intent, 4101);
        }
    }

    public void onClickUserInfo(View view) {
        if(SessionStore.isLoggedIn(mContext)) {
            // Request code 4097 makes onActivityResult reload the avatar and nickname from Realm
            // when the user screen returns RESULT_OK.
            startActivityForResult(new Intent(mContext, UserInfoMainActivity.class), 4097);
        }else{
            Intent intent = new Intent(mContext, SplashActivity.class);
            intent.putExtra("from", "activity");
            startActivityForResult(intent, 4101);
        }
    }

    public void onClickConnectNewDevice(final View view) {
        if(SessionStore.isLoggedIn(mContext)) {
            // The search screen opens only after coarse location is granted. If the permission is
            // missing, the request callback either calls this method again once it is granted, or
            // shows a toast on denial.
            if (!PermissionHelper.hasPermission(mContext, "android.permission.ACCESS_COARSE_LOCATION")) {
                PermissionHelper.request(mContext, "android.permission.ACCESS_COARSE_LOCATION",
                        new PermissionCallback() {
                            @Override
                            public void onDenied() {
                                toast(R.string.location_permission);
                                // 如果没有权限，则引导用户到设置页面修改
                                if (!PermissionHelper.shouldShowRationale(mContext, "android.permission.ACCESS_COARSE_LOCATION")) {
                                    // After a denial, shouldShowRationale returns false once the
                                    // user has chosen not to be asked again. From then on only the
                                    // app settings page can grant the permission.
                                    showAppSettings();
                                }
                            }

                            @Override
                            public void onGranted() {
                                // 已经有权限了，重新调用自己下就可以了
                                onClickConnectNewDevice(view);
                            }
                        });
            } else {
                // Request code 8193 sends the chosen device's address and id back to
                // onActivityResult.
                startActivityForResult(new Intent(mContext, DeviceSearchActivity.class), 8193);
            }
        }else{
            Intent intent = new Intent(mContext, SplashActivity.class);
            intent.putExtra("from", "activity");
            startActivityForResult(intent, 4101);
        }
    }

    /**
     * 跳转到数据导出
     * @param view
     */
    public void onClickDataExport(View view) {
        if(SessionStore.isLoggedIn(mContext)) {
            // Export needs a connected device. Its id and model go to DataExportActivity as
            // "deviceID" and "deviceModel". deviceModel stays null unless onCreate or
            // onActivityResult found a Device row.
            if (!mConnected) {
                showBluetoothDialog(view, mContext.getString(R.string.toast_connect_info2));
            } else {
                Intent intent = new Intent(mContext, DataExportActivity.class);
                intent.putExtra("deviceID", mDeviceId);
                intent.putExtra("deviceModel",deviceModel);
                startActivity(intent);
            }
        }else{
            Intent intent = new Intent(mContext, SplashActivity.class);
            intent.putExtra("from", "activity");
            startActivityForResult(intent, 4101);
        }
    }

    /***
     *  邀请
     * @param view
     */
    public void onClickInvited(View view) {
        if(SessionStore.isLoggedIn(mContext)) {
            // The address comes from the "inviteUrl" Config read at construction, or from the
            // built-in default when that entry is missing or empty. The appended query carries the
            // in-app flag and the user id: for user id 42, the chosen address is followed by
            // "?inapp=1&uid=42".
            String inviteUrl = mConfigs.get("inviteUrl");
            if (TextUtils.isEmpty(inviteUrl))
                inviteUrl = "http://app.example/share/ivt/";
            inviteUrl += "?inapp=1&uid=" + mUserId;
            WebViewActivity.start(mContext, inviteUrl);
        }else{
            Intent intent = new Intent(mContext, SplashActivity.class);
            intent.putExtra("from", "activity");
            startActivityForResult(intent, 4101);
        }
    }

    /***
     * 跳转到专家已分析数据列表
     * @param view
     */
    public void openExpertAnalyzeList(View view) {
        if(SessionStore.isLoggedIn(mContext)) {
            // The stored expert flag picks the screen: "0" opens ExpertAnalyzeListActivity, "1"
            // opens ExpertAnalyzeListActivity2, and any other value opens nothing.
            if(SessionStore.getExpert(mContext).equals("0")){
                startActivityForResult(new Intent(mContext, ExpertAnalyzeListActivity.class), 0);
            }else if(SessionStore.getExpert(mContext).equals("1")){
                startActivityForResult(new Intent(mContext, ExpertAnalyzeListActivity2.class), 0);
            }
        }else{
            Intent intent = new Intent(mContext, SplashActivity.class);
            intent.putExtra("from", "activity");
            startActivityForResult(intent, 4101);
        }
    }

    /**
     * 跳转到消息列表
     * @param view
     */
    public void openMessageList(View view) {
        if(SessionStore.isLoggedIn(mContext)) {
            startActivityForResult(new Intent(mContext, MessageListActivity.class), 0);
        }else{
            Intent intent = new Intent(mContext, SplashActivity.class);
            intent.putExtra("from", "activity");
            startActivityForResult(intent, 4101);
        }
    }

    /**
    * 跳转到订单列表
    * */
    public void onClickOrder(View view) {
        if(SessionStore.isLoggedIn(mContext)) {
            startActivityForResult(new Intent(mContext, OrderListActivity.class), 0);
        }else{
            Intent intent = new Intent(mContext, SplashActivity.class);
            intent.putExtra("from", "activity");
            startActivityForResult(intent, 4101);
        }
    }

    /**
     * 跳转到添加需求
     * @param view
     */
    public void openDemandAdd(View view) {
        if(SessionStore.isLoggedIn(mContext)) {
            startActivity(new Intent(mContext, DemandAddActivity.class));
        }else{
            Intent intent = new Intent(mContext, SplashActivity.class);
            intent.putExtra("from", "activity");
            startActivityForResult(intent, 4101);
        }
    }

    /**
     * 跳转到钱包
     * @param view
     */
    public void onClickWallet(View view) {
        if(SessionStore.isLoggedIn(mContext)) {
            startActivityForResult(new Intent(MainViewModel.this.mContext, WalletMainActivity.class), 0);
        }else{
            Intent intent = new Intent(mContext, SplashActivity.class);
            intent.putExtra("from", "activity");
            startActivityForResult(intent, 4101);
        }
    }

    public void startMeasure(MeasureObject measure, MeasureObject citantouMeasure, String deviceCount) {
        // Opens MeasureActivity for a newly added measurement, passing both measurement ids and
        // the device count; both MeasureObject arguments must be non-null. onActivityResult here
        // has no case for request code 4099.
        startActivityForResult(new Intent(mContext, MeasureActivity.class).putExtra("measure_id", measure.getId())
                .putExtra("citantou_measure_id", citantouMeasure.getId()).putExtra("deviceCount", deviceCount)
                .putExtra("isNewAdd", true), 4099);
    }

    private class MessageHandler extends Handler{

        /**
         * Holds the activity weakly, so a message still queued after the activity is gone neither
         * keeps it in memory nor touches it. Such a message is dropped.
         */
        private final WeakReference<BaseActivity> activityRef;
        public MessageHandler(BaseActivity activity) {
            activityRef=new WeakReference<BaseActivity>(activity);
        }
        @Override
        public void handleMessage(Message msg) {
            BaseActivity activity = activityRef.get();
            super.handleMessage(msg);
            if(activity==null){
                return;
            }
            // Only message code 0x2537, posted by readFrame, is handled. Any other code falls
            // through and is ignored.
            switch (msg.what) {
                case 0x2537:
                    Response response = (Response) msg.obj;
                    // The frame is parsed again from its raw bytes. Only ShortResponse and
                    // ShortResponseAlt results are used. Both broadcast their value locally as a
                    // string under the "energy" extra and then feed setEnergy1. Any other type is
                    // dropped.
                    response = Response.parse(response.getRawData());
                    Response temps = null;

                    if(response instanceof ShortResponse){
                        temps = (ShortResponse) response;
                        // The value from getData becomes both the broadcast text and the label. A
                        // value of 0 shows as "-" in setEnergy1.
                        int result = ((ShortResponse) temps).getData();
                        Intent intent = new Intent("com.garmevio.app.energy");
                        intent.putExtra("energy", result + "");
                        LocalBroadcastManager.getInstance(MainViewModel.this.mContext).sendBroadcast(intent);
                        setEnergy1(String.valueOf(result));
                    }else if(response instanceof ShortResponseAlt){
                        temps = (ShortResponseAlt) response;
                        int result = ((ShortResponseAlt) temps).getData();
                        Intent intent = new Intent("com.garmevio.app.energy");
                        intent.putExtra("energy", result + "");
                        LocalBroadcastManager.getInstance(MainViewModel.this.mContext).sendBroadcast(intent);
                        setEnergy1(String.valueOf(result));
                    }else{
                        break;
                    }
                    break;
            }
        }
    }
    /**
     * Assigned at the end of the constructor and never replaced, so readFrame always posts to the
     * same handler.
     */
    private final MessageHandler messageHandler;

    public void openExpertAnalyzeListActivity(View view) {
        if(SessionStore.isLoggedIn(mContext)) {
            // Opens the first expert list directly, without the expert-flag choice made in
            // openExpertAnalyzeList.
            startActivityForResult(new Intent(mContext, ExpertAnalyzeListActivity.class), 0);
        }else{
            Intent intent = new Intent(mContext, SplashActivity.class);
            intent.putExtra("from", "activity");
            startActivityForResult(intent, 4101);
        }
    }

    /**
     * Neither this class nor any screen names a video for this button, so a click opens nothing.
     */
    public void onClickVideo(View view) {
    }

    public void onClickLanguage(View view) {
        startActivity(new Intent(mContext, LanguageSelectActivity.class).putExtra("activity", "MainActivity"));
    }

    /**
     * Same choices and ids ("0", "1", "2") as SystemSettingActivity.clickMeasureType.
     */
    public void onClickMeasureType(View view) {
        final List<ItemEntity> typeItems = new ArrayList<>();
        typeItems.add(new ItemEntity(mContext.getString(R.string.blu_type), "0", ""));
        typeItems.add(new ItemEntity(mContext.getString(R.string.serial_type), "1", ""));
        typeItems.add(new ItemEntity(mContext.getString(R.string.wifi_type), "2", ""));
        final ListSelectDialog typedialog = new ListSelectDialog(mContext, mContext.getString(R.string.choose_type), typeItems);
        typedialog.setItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Only the preference changes and the screen is not refreshed. onClickAdd,
                // onClickConnect and setConnected see the new type the next time they run.
                AppPreferences.getInstance().setMeasureType(typeItems.get(position).getId());
                typedialog.dismiss();
            }
        });
        typedialog.show();
    }

    /**
     * The cast assumes the host activity is a MainActivity. Any other host throws
     * ClassCastException after SystemSettingActivity has already been started.
     */
    public void onClickSystemSetting(View view) {
        startActivity(new Intent(mContext, SystemSettingActivity.class));
        ((MainActivity) mContext).closeDrawer();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        SharedPreferences preferences = mContext.getSharedPreferences("configs", Context.MODE_PRIVATE);
        preferences.getFloat("config_depth_coefficient", mContext.getResources().getInteger(R.integer.default_resistivity));

        // The built-in serial port is opened only on API 26 to 28. On other versions no reader
        // thread runs, and the energy 1 label keeps the "-" that onResume sets.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O&&Build.VERSION.SDK_INT<Build.VERSION_CODES.Q ) {  // Android 8.0 ~ 9
            startSerial();
        }

        // For a logged-in user the steps run in this order: an optional device-list sync, the
        // cached profile when offline, the profile request, the bound Bluetooth device, and the
        // error-code sync. The network replies are observed on the main thread, so they arrive
        // after onCreate returns and replace the values set synchronously here.
        if(SessionStore.isLoggedIn(mContext)) {

            // Devices are fetched only when Realm holds none. The single request asks for page 0
            // with 999 devices per page.
            if (mRealm.where(Device.class)
                    .findAll()
                    .isEmpty()) {
                ApiClient.createService(DeviceService.class)
                        .listDevices(0, 999)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new BasePageCallback<Device, DeviceListResponse>() {
                            @Override
                            protected void handleError(Throwable e, String message) {
                                super.handleError(e, message);
                                LogUtils.i(MainViewModel.this, "同步设备出错:%s", message);
                            }

                            @Override
                            public void onSubscribe(Disposable disposable) {
                            }

                            @Override
                            protected void onApiError(int code, String message) {
                            }

                            @Override
                            protected void onPageReceived(final List<Device> data, int page, int pages, long total, int pageSize) {
                                LogUtils.i(MainViewModel.this, "同步设备信息完成");
                                // The fetched devices are stored first. The queries below then
                                // look up the device of the newest measurement among them.
                                executeTransaction(new Realm.Transaction() {
                                    @Override
                                    public void execute(Realm realm) {
                                        realm.insertOrUpdate(data);
                                    }
                                });

                                RealmQuery<MeasureObject> query = mRealm.where(MeasureObject.class);
                                // 按创建时间倒序取最新的测量
                                query.sort("createdatetime", Sort.DESCENDING);
                                MeasureObject measure = query.findFirst();
                                // The newest measurement's device becomes mDeviceId only if that
                                // device is stored. Otherwise any id set earlier stays, and the
                                // name lookup below uses that id.
                                if (measure != null) {
                                    RealmQuery<Device> deviceRealmQuery = mRealm.where(Device.class);
                                    deviceRealmQuery.equalTo("id", measure.getDeviceId());
                                    Device device = deviceRealmQuery.findFirst();
                                    if(device!=null){
                                        mDeviceId=device.getId();
                                    }
                                }
                                if(mDeviceId!=null&&!mDeviceId.equals("")){
                                    RealmQuery<Device> deviceRealmQuery = mRealm.where(Device.class);
                                    deviceRealmQuery.equalTo("id",mDeviceId);
                                    Device device =  deviceRealmQuery.findFirst();
                                    if(device!=null){
                                        deviceName = device.getDisplayName();
                                        deviceModel = device.getModel();
                                        setDeviceName(deviceName);
                                    }
                                }
                            }


                            @Override
                            public void onComplete() {

                            }

                        });
            }




                // Offline, the profile comes from Realm instead. Without a cached profile the
                // method returns here, which skips the profile request, the Bluetooth check and
                // the error-code sync.
                if (!Utils.isNetworkAvailable(mContext)) {
                    RealmQuery<UserInfoModel> query = mRealm.where(UserInfoModel.class);
                    query.equalTo("id", SessionStore.getUserId(mContext));
                    UserInfoModel userInfo = query.findFirst();
                    if (userInfo == null)
                        return;
                    setAvatar(userInfo.getAvatar());
                    setNickname(userInfo.getNickname());
                    mDeviceAddress = userInfo.getDeviceAddr();
                    setDeviceAddress(mDeviceAddress);
                    mDeviceId = userInfo.getDeviceId();
                    RealmQuery<Device> deviceRealmQuery = mRealm.where(Device.class);
                    deviceRealmQuery.equalTo("id",mDeviceId);
                    Device device = deviceRealmQuery.findFirst();
                    if(device!=null){
                        deviceName = device.getDisplayName();
                        deviceModel = device.getModel();
                        setDeviceName(deviceName);
                    }
                    // Despite its name, hasDeviceAddress is true when the address is missing. So
                    // the connected flag is set only when both the address and the id are
                    // non-empty.
                    boolean deviceBool = mDeviceId == null || "".equals(mDeviceId);
                    boolean hasDeviceAddress = (mDeviceAddress == null || "".equals(mDeviceAddress));
                    setConnected(!hasDeviceAddress && !deviceBool);
                }

                // 从服务端获取用户信息
                ApiClient.createService(UserService.class)
                        .getUserInfo()
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new BaseResponseCallback<UserInfoModel, UserInfoResponse>() {
                            @Override
                            public void onComplete() {
                            }

                            @Override
                            public void onSubscribe(Disposable disposable) {
                            }

                            @Override
                            protected void handleHttpError(HttpException e) {
                                super.handleHttpError(e);
                            }

                            @Override
                            protected void onApiError(int code, String message) {
                            }

                            @Override
                            protected void onDataReceived(final UserInfoModel userInfo) {
                                // 保存本地数据并更新用户资料
                                setAvatar(userInfo.getAvatar());
                                setNickname(userInfo.getNickname());
                                // The server profile updates the screen the same way as the
                                // offline branch above, including the device lookup and the
                                // connected flag.
                                mDeviceAddress = userInfo.getDeviceAddr();
                                setDeviceAddress(mDeviceAddress);
                                mDeviceId = userInfo.getDeviceId();
                                RealmQuery<Device> deviceRealmQuery = mRealm.where(Device.class);
                                deviceRealmQuery.equalTo("id",mDeviceId);
                                Device device =  deviceRealmQuery.findFirst();
                                if(device!=null){
                                    deviceName = device.getDisplayName();
                                    deviceModel = device.getModel();
                                    setDeviceName(deviceName);
                                }
                                boolean deviceBool = mDeviceId == null || "".equals(mDeviceId);
                                boolean hasDeviceAddress = (mDeviceAddress == null || "".equals(mDeviceAddress));
                                setConnected(!hasDeviceAddress && !deviceBool);

                                // All stored profiles are deleted before the new one is copied in.
                                // After this transaction, the unfiltered findFirst calls in this
                                // class find this profile.
                                executeTransaction(new Realm.Transaction() {
                                    @Override
                                    public void execute(Realm realm) {
                                        realm.delete(UserInfoModel.class);
                                        realm.copyToRealmOrUpdate(userInfo);
                                    }
                                });
                            }
                        });
                // 从本地获取已绑定设备的蓝牙信息
                UserInfoModel userInfo = mRealm.where(UserInfoModel.class).findFirst();
                // This reads whichever profile is stored, without filtering by user id, and runs
                // before the server reply arrives. It goes on only when that profile has a
                // non-empty device address.
                if (userInfo != null && !TextUtils.isEmpty(userInfo.getDeviceAddr())) {
                    //设置设备连接数据
                    mDeviceAddress = userInfo.getDeviceAddr();
                    setDeviceAddress(mDeviceAddress);
                    mDeviceId = userInfo.getDeviceId();
                    setConnected(!TextUtils.isEmpty(mDeviceAddress) && !TextUtils.isEmpty(mDeviceId));

                    BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
                    if (adapter != null) {
                        // getRemoteDevice throws IllegalArgumentException for text that is not a
                        // valid Bluetooth address. A bonded device's own Bluetooth name is used
                        // only when Realm supplied no display name.
                        BluetoothDevice bluetoothDevice = adapter.getRemoteDevice(userInfo.getDeviceAddr());
                        if (bluetoothDevice != null) {
                            if (bluetoothDevice.getBondState() == BluetoothDevice.BOND_BONDED) {
                                if(TextUtils.isEmpty(deviceName))
                                    setDeviceName(bluetoothDevice.getName());
                                setBondState(true);
                            } else {
                                setBondState(false);
                            }
                        }
                    }
                }
                // Error codes are fetched in one page of up to 9999. They replace the stored set
                // within one transaction, so a failed request leaves the previous set in place.
                ApiClient.createService(MiscService.class)
                        .listErrorCodes(0, 9999)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new BasePageCallback<ErrorCode, ErrCodeListResponse>() {
                            @Override
                            public void onSubscribe(Disposable disposable) {
                            }

                            @Override
                            protected void onApiError(int code, String message) {
                            }

                            @Override
                            protected void onPageReceived(final List<ErrorCode> data, int page, int pages, long total, int pageSize) {
                                executeTransaction(new Realm.Transaction() {
                                    @Override
                                    public void execute(Realm realm) {
                                        realm.where(ErrorCode.class)
                                                 .findAll()
                                                 .deleteAllFromRealm();
                                        realm.copyToRealm(data);
                                    }
                                });
                            }

                            @Override
                            public void onComplete() {

                            }
                        });
        }else{
            // Logged out, only the nickname changes, to the not-logged-in text, and nothing is
            // fetched.
            setNickname(mContext.getResources().getString(R.string.no_login));
        }
    }

    private RealmAsyncTask realmTask;

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The reader is interrupted before its stream is closed. It exits at its next interrupt
        // check, and any read that fails on the closed stream is only printed.
        if (serialReader != null) {
            serialReader.interrupt();
        }
        if (serialInput != null) {
            IOUtils.closeQuietly(serialInput);
        }
        if (serialOutput != null) {
            IOUtils.closeQuietly(serialOutput);
        }
        if(realmTask!=null&&!realmTask.isCancelled()){
            realmTask.cancel();
        }
        // mRealm is closed last, after the serial work has stopped. Its query results are no
        // longer usable after this.
        if(this.mRealm!=null&&!this.mRealm.isClosed())
            this.mRealm.close();
    }

    @Override
    public void onResume() {
        super.onResume();
        String energy = AppPreferences.getInstance().getEnergy();
        // Energy 1 is reset to "0", which shows as "-", until the next serial frame updates it.
        setEnergy1("0");
        // The stored energy may carry a '%'. It is stripped here because setEnergy appends its
        // own: "85%" becomes "85" and displays as ": 85%". The remaining text must parse as an
        // integer.
        setEnergy(energy.contains("%") ? energy.replaceAll("%", "") : energy);
            // The state text follows IApplication.isInitialized, not the connected flag kept by
            // setConnected.
            setState(IApplication.getInstance().isInitialized() ?
                    mContext.getResources().getString(R.string.connected) :
                    mContext.getResources().getString(R.string.no_connect));

        if(!SessionStore.isLoggedIn(mContext))
            setNickname(mContext.getResources().getString(R.string.no_login));

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request codes handled here: 8193 for device search, 4098 for the binding toast, 4097 for
        // the user screen and 4101 for login. Any other code, such as 0 or 4099, is passed only to
        // super.
        switch (requestCode) {
            case 8193:
                if (resultCode == Activity.RESULT_OK) {
                    // Result from DeviceSearchActivity, which onClickConnectNewDevice starts with
                    // code 8193. The address and id extras become the current device.
                    mDeviceAddress = data.getStringExtra("address");
                    setDeviceAddress(mDeviceAddress);
                    mDeviceId = data.getStringExtra("id");
                    setConnected(!TextUtils.isEmpty(mDeviceAddress) && !TextUtils.isEmpty(mDeviceId));
                    RealmQuery<Device> deviceRealmQuery = this.mRealm.where(Device.class);
                    deviceRealmQuery.equalTo("id",mDeviceId);
                    Device device =  deviceRealmQuery.findFirst();
                    deviceName = device.getDisplayName();
                    deviceModel = device.getModel();
                    setDeviceName(deviceName);
                    setBondState(true);

                    // The stored profile is sent to the server. When there is a submit token, it
                    // is added as one key/value parameter. A fresh token is requested after the
                    // call completes or after the API returns an error.
                    UserInfoModel userInfoModel = mRealm.where(UserInfoModel.class).findFirst();
                    HashMap<String, String> params = new HashMap<>();
                    if (mSubmitToken != null) {
                        params.put(mSubmitToken.getKey(), mSubmitToken.getValue());
                    }
                    ApiClient.createService(UserService.class)
                            .updateUser(userInfoModel, params)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new BaseResponseCallback<UserInfoModel, UserInfoResponse>() {
                                @Override
                                public void onComplete() {
                                    loadSubmitToken();
                                }

                                @Override
                                public void onSubscribe(Disposable disposable) {
                                }

                                @Override
                                protected void onDataReceived(UserInfoModel data) {

                                }

                                @Override
                                protected void onApiError(int code, String message) {
                                    loadSubmitToken();
                                }
                            });
                }
                break;
                case 4098:
                if (resultCode == Activity.RESULT_OK) {
                    toast(mContext.getResources().getString(R.string.wechat_binding_succeeded));
                }
                break;
            case 4097:
                if (resultCode == Activity.RESULT_OK) {
                    // Reads the first stored profile again, which the user screen may have
                    // changed, and shows its avatar and nickname.
                    UserInfoModel userInfoModel = mRealm.where(UserInfoModel.class).findFirst();
                    setAvatar(userInfoModel.getAvatar());
                    setNickname(userInfoModel.getNickname());
                }
                break;
            case 4101:
                if (resultCode == Activity.RESULT_OK) {
                    // Finishing and restarting with the same intent rebuilds the view model, so
                    // the constructor and onCreate run again with the new login.
                    Intent intent = mContext.getIntent();
                    mContext.finish();
                    startActivity(intent);
                }
                break;
        }
    }

}
