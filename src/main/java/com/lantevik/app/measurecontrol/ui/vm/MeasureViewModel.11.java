package com.lantevik.app.measurecontrol.ui.vm;

import android.Manifest;
import android.app.AlertDialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.databinding.Bindable;
import com.lantevik.app.measurecontrol.AbstractActivity;
import com.lantevik.app.measurecontrol.IApplication;
import com.lantevik.app.measurecontrol.R;
import com.lantevik.app.measurecontrol.TcpServer.TcpClient;
import com.lantevik.app.measurecontrol.TcpServer.TcpServer;
import com.lantevik.app.measurecontrol.almighty.QuickAdapter;
import com.lantevik.app.measurecontrol.component.AbstractAdapter;
import com.lantevik.app.measurecontrol.db.SingleDeviceDbUtil;
import com.lantevik.app.measurecontrol.db.entity.SingleDeviceInfo;
import com.lantevik.app.measurecontrol.network.Services;
import com.lantevik.app.measurecontrol.network.request.ReqDevice;
import com.lantevik.app.measurecontrol.network.response.SingleDeviceInfoResponse;
import com.lantevik.app.measurecontrol.network.services.DeviceService;
import com.lantevik.app.measurecontrol.ui.m.MeasureObject;
import com.lantevik.app.measurecontrol.ui.v.WarnDialog;
import com.lantevik.app.measurecontrol.util.LogUtils;
import com.lantevik.app.measurecontrol.util.SharedPrefsUtils;
import com.lantevik.app.measurecontrol.widget.Cell;
import com.lantevik.app.measurecontrol.widget.FormView;
import com.lantevik.app.measurecontrol.widget.MeasureTable;
import com.lantevik.app.measurecontrol.widget.Title;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.subjects.PublishSubject;
import io.realm.Realm;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MeasureViewModel extends BaseViewModel implements FormView.OnDataChangeListener {

    volatile int y = 0;
    QuickAdapter mAdapter1, mAdapter2;
    EditText mOffsetPoint;
    private final String id;
    @Bindable
    private volatile MeasureObject obj;
    /**
     * 测量数据表格
     */
    private final FormView dataView;
    private volatile ArrayList<Title> xTitleTexts = new ArrayList<>();
    private volatile ArrayList<Title> yTitleTexts = new ArrayList<>();
    private final float mResistivity;
    private boolean inited = false;

    /**
     * 修改测点间距，并重建Y轴标题
     */
    private void showOffsetPointDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        View view = mContext.getLayoutInflater().inflate(R.layout.x_offset_point_dialog, null, false);
        mOffsetPoint = (EditText) view.findViewById(R.id.offset_point);
        mOffsetPoint.setText("" + obj.getOffset_point());
        // 空输入时的小数点补成"0."，小数点后最多一位
        InputFilter[] filters = {new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                // A dot typed into an empty field is replaced by "0.", so the text never starts
                // with a bare dot.
                if (source.equals(".") && dest.toString().length() == 0) {
                    return "0.";
                }
                if (dest.toString().contains(".")) {
                    int dotIndex = dest.toString().indexOf(".");
                    // Once the text already holds a dot followed by one character, every further
                    // keystroke is rejected, so the field keeps at most one decimal digit.
                    if (dest.toString().substring(dotIndex).length() == 2) {
                        return "";
                    }
                }
                // Returning null keeps the typed input unchanged.
                return null;
            }
        }};
        mOffsetPoint.setFilters(filters);
        TextView.OnEditorActionListener editorActionListener = new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
                // Returning true for the Done action consumes it, so the editor's default handling
                // of that action does not run.
                return actionId == EditorInfo.IME_ACTION_DONE;
            }
        };
        mOffsetPoint.setOnEditorActionListener(editorActionListener);
        builder.setView(view).setTitle(R.string.measure_point_delta1)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        executeTransaction(new Realm.Transaction() {
                            @Override
                            public void execute(Realm realm) {
                                // The object is reloaded from Realm inside the transaction so that
                                // the managed copy is the one changed.
                                obj = realm.where(MeasureObject.class).equalTo("id", id).findFirst();
                                obj.setOffset_point(Integer.parseInt(mOffsetPoint.getText().toString()));
                                setObj(obj);
                                yTitleTexts.clear();
                                // A leading type-0 entry comes before the rows; the loop then adds
                                // one type-1 title per row from yStart to yEnd inclusive, valued
                                // offset_point * row, e.g. yStart 1, yEnd 3, offset 2 gives 2, 4,
                                // 6.
                                yTitleTexts.add(new Title(0, 0, 0f, ""));
                                int yEnd = obj.getyEnd();
                                y = yEnd;
                                for (int yStart = obj.getyStart(); yStart <= yEnd; yStart++) {
                                    yTitleTexts.add(new Title(1, yStart, obj.getOffset_point() * yStart));
                                }
                                dataView.setTitle(yTitleTexts, xTitleTexts, true);
                            }
                        });
                        dialog.dismiss();
                    }
                })
                .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
        builder.show();
    }

    /**
     * 补齐单元格，并将当前行标为主题色
     */
    private List<Cell> setCurrentColor(List<Cell> datas, int lastStartIndex, int currentY) {
        List<Cell> datas1 = new ArrayList<>();
        datas1.addAll(datas);
        // The target count is (xTitleTexts.size() - 1) * currentY. With 5 x titles, currentY 3 and
        // 10 cells this gives 12, so two hidden zero cells are added with indices lastStartIndex +
        // 1 and + 2. Nothing is added when datas already reaches the target.
        for (int i = 0; i < (xTitleTexts.size() - 1) * currentY - datas.size(); i++) {
            datas1.add(new Cell(++lastStartIndex, currentY, 0f).setDisplayText(false));
        }

        // datas1 holds the same Cell objects as datas, so these color changes also show through
        // the caller's list.
        for (Cell cell : datas1) {
            if (cell.y == currentY) {
                cell.setColor(ContextCompat.getColor(mContext, R.color.colorPrimary));
            } else {
                cell.setColor(Color.TRANSPARENT);
            }
        }
        return datas1;
    }

    /**
     * 计算深度
     */
    private double getDeepin(float depth) {
        // Result is -352.45 * sqrt(resistivity / depth), e.g. resistivity 100 and depth 4 give
        // -1762.25. A depth of 0 makes the float division infinite.
        return (-352.45f) * Math.sqrt(mResistivity / depth);
    }

    public MeasureTable.Options getOptions() {
        return new MeasureTable.Options(true)
                .setBorderSize(20).setBorderColor(Color.BLACK)
                .setBackground(Color.RED);
    }

    /**
     * 以当前测量对象为模板保存一条新记录
     */
    private void saveXZY(final String freeID, final String detail) {
        executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                MeasureObject obj1 = new MeasureObject(freeID, obj.getMn_space(), obj.getOffset_point(), "", MeasureObject.FileState.NEED_UPLOAD);
                obj1.setDeviceLibId(obj.getDeviceLibId());
                // The stored id is built from the current object's id and libId. The y range is
                // fixed at 0..0 and the whole record goes into data.
                obj1.setId(obj.getId() + "_" + obj.getLibId());
                obj1.setLibId(obj.getLibId());
                obj1.setDeviceId(obj.getDeviceId());
                obj1.setMeasureType(obj.getMeasureType());
                obj1.setyStart(0);
                obj1.setyEnd(0);
                obj1.setData(detail);
                realm.copyToRealmOrUpdate(obj1);

            }
        });
    }

    private TextView informTv;
    private AlertDialog downloadDialog;
    private byte model;
    /**
     * 电量
     */
    @Bindable
    private String energy = "";
    List<Map> electricityList = new ArrayList<>();

    private void checkElectricity() {
        // Entries are appended on every call; this method never clears the list.
        for (TcpClient tcpClient : TcpServer.tcpClientList) {
            Map temp = new HashMap();
            temp.put("fixedID", tcpClient.fixedID);
            temp.put("elec", tcpClient.energy + "");
            electricityList.add(temp);
            mAdapter1.notifyDataSetChanged();
            mAdapter2.notifyDataSetChanged();
        }

        if (electricityList.size() > 0) {
            // The shown and stored level is the first entry in the list, not a computed minimum.
            // With an empty list nothing below runs, so measurement parameters are not set.
            Map minElec = electricityList.get(0);
            // When the device-reported level is not used, the bound energy is forced to "0".
            if (isShowEnergyB()) {
                //存电量
                SharedPrefsUtils.getInstance().setEnergy(minElec.get("elec").toString());
                setEnergy((String) minElec.get("elec").toString());
            } else {
                setEnergy("0");
            }


            //若任何一个设备的电量小于20时，显示电量对话框
            String powerLess = "";
            for (int i = 0; i < electricityList.size(); i++) {
                Map temp = electricityList.get(i);
                // The threshold is 20. Every device below it is listed, and parameters are set
                // only after the user confirms the warning. With no low device they are set at
                // once.
                if (Integer.valueOf(temp.get("elec").toString()) < 20) {
                    powerLess += temp.get("fixedID").toString() + ": " + temp.get("elec").toString() + "% \n";
                }
            }
            if (powerLess.length() > 0) {
                WarnDialog warnDialog = WarnDialog.getInstance(mContext.getResources().getString(R.string.low_power1), powerLess, false);
                warnDialog.setListener(new WarnDialog.Listener() {
                    @Override
                    public void warnDialogClickOK() {
                        setMeasureParameters();
                    }

                    @Override
                    public void warnDialogClickCancel() {
                    }

                    @Override
                    public void tipDialogDismiss() {
                    }
                });
                warnDialog.show(mContext.getSupportFragmentManager(), "low_power2_dialog");
            } else {
                setMeasureParameters();
            }
        }
    }

    public static String refreshDeviceName = null;
    /**
     * 设备显示名称
     */
    String newDeviceName;

    /**
     * 获取设备名字，先查本地数据库，再按次数限制查询网络
     */
    public void setDeviceName(String deviceName) {

        // For example "AIDU_X_12" becomes "X-12" for display, while the database lookup below uses
        // "X_12", with only the prefix removed.
        newDeviceName = deviceName.replace("AIDU_", "").replace("_", "-");
        Log.d("test", "rawDeviceName:" + deviceName);
        Log.d("test", "newDeviceName:" + newDeviceName);
        List<SingleDeviceInfo> list = SingleDeviceDbUtil.getByModel(mContext, deviceName.replace("AIDU_", ""));
        if (list != null && !list.isEmpty()) {
            // A name stored locally replaces the converted one and is also what the network query
            // receives.
            newDeviceName = list.get(0).getDeviceName();
        }
        Log.d("test", "list:" + list);
        if (!TextUtils.isEmpty(newDeviceName)) {
            mContext.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mContext.setTitle(newDeviceName);
                }
            });
        }


        // The counter is static in MainViewModel, so at most two network lookups happen across all
        // instances, not per screen.
        if (MainViewModel.hasRefreshDeviceNameTimes < 2) {
            MainViewModel.hasRefreshDeviceNameTimes++;
            getDeviceNameByNet(newDeviceName, false);
        }

    }

    public boolean hasLocalPermission() {
        // Either coarse or fine location permission is enough.
        if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            //有定位权限
            return true;
        } else {
            return false;
        }
    }

    private void getDeviceNameByNet(String deviceName, final boolean needShowWait) {
        Log.d("test", "getDeviceNameByNet:" + deviceName);
        if (deviceName == null || deviceName.isEmpty()) {
            toast(mContext.getString(R.string.btn_device_not_connect));
            return;
        }
        if (needShowWait)
            showProgress();
        try {
            // This reverses the display conversion: hyphens go back to underscores, and any prefix
            // is removed.
            deviceName = deviceName.replace("-", "_").replace("AIDU_", "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        ReqDevice reqDevice = new ReqDevice(deviceName);

        Services.get3(DeviceService.class)
                .getDeviceInfoByModel(reqDevice)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<SingleDeviceInfoResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(SingleDeviceInfoResponse response) {
                        if (response.getCode() == 0 && response.getData() != null && response.getData().getDeviceName() != null) {
                            refreshDeviceName = response.getData().getDeviceName();
                            //存入数据库
                            SingleDeviceDbUtil.insertOne(mContext, response.getData());
                            // The progress indicator is hidden only when this call showed it.
                            if (needShowWait)
                                hideProgress();
                            Log.d("test", "setDeviceName getDeviceNameByNet:" + refreshDeviceName);
                            mContext.setTitle(refreshDeviceName);
                        } else {
                            // Without the progress indicator a failed lookup stays silent.
                            if (needShowWait) {
                                hideProgress();
                                toast(R.string.nofound_error);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        if (needShowWait) {
                            hideProgress();
                            toast(R.string.nofound_error);
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 是否使用设备上报的电量
     */
    private boolean isShowEnergyB() {
        // This is false only when the stored measure type is "1" and the system is API 26 or
        // higher.
        return !("1".equals(SharedPrefsUtils.getInstance().getMeasureType()) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O);
    }

    class MyBrodCastReciver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // An empty or absent "energy" extra is ignored.
            String energy = intent.getStringExtra("energy");
            if (energy != null && !energy.isEmpty()) {
                Log.d("test", "系统电量：" + energy);
                setEnergy1(energy);
            }
        }
    }

    private boolean isConnect = false;
    public final class BluetoothStateReceiver extends BroadcastReceiver {
        private final MeasureViewModel model;

        public BluetoothStateReceiver(MeasureViewModel model) {

            this.model = model;
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            BluetoothDevice device = null;
            switch (intent.getAction()) {
                case BluetoothDevice.ACTION_ACL_CONNECTED:
                    device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                    LogUtils.i(LOG_TAG, "ACTION_ACL_CONNECTED(%s)", device.getAddress());


                    break;
                case BluetoothDevice.ACTION_ACL_DISCONNECTED:
                    device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                    // Only the tracked device's disconnect counts, and only after initialization.
                    // Other devices are just logged.
                    if (device.getAddress().equals(model.deviceAddress) && model.inited) {
                        model.hideAllProgress();
                        if (downloadDialog != null) {
                            downloadDialog.dismiss();
                        }
                        stopTimer30();
                        stopTimer60();

                        model.showDisConnectDialog();
                    }
                    LogUtils.i(LOG_TAG, "ACTION_ACL_DISCONNECTED(%s)", device.getAddress());
                    break;

                case BluetoothAdapter.ACTION_STATE_CHANGED:
                    int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, 0);
                    switch (state) {
                        case BluetoothAdapter.STATE_TURNING_ON:
                            LogUtils.i(LOG_TAG, "TURNING_ON");

                            break;
                        case BluetoothAdapter.STATE_ON:
                            LogUtils.i(LOG_TAG, "STATE_ON");
                            setConnentState(mContext.getResources().getString(R.string.connected));
                            // timeout is cleared and the response listener rebuilt each time the
                            // adapter turns on.
                            timeout = null;
                            if (connectionDisconnectedDialog != null) {
                                connectionDisconnectedDialog.dismiss();
                            }
                            createResponseListener();
                            isConnect = true;
                            break;
                        case BluetoothAdapter.STATE_OFF:
                            // The toast appears only for measure type 0, but the rest of the
                            // teardown runs for every type.
                            if (obj.getMeasureType() == 0) {
                                toast(mContext.getString(R.string.bt_break));
                            }
                            setConnentState(mContext.getResources().getString(R.string.no_connect));
                            if (downloadDialog != null) {
                                downloadDialog.dismiss();
                            }
                            hideAllProgress();
                            stopTimer30();
                            stopTimer60();
                            // Unlike an ACL disconnect, turning the adapter off also stops the
                            // send-order timer.
                            stopTimerSendOrder();
                            LogUtils.i("TAG", "STATE_OFF");
                            break;
                        case BluetoothAdapter.STATE_TURNING_OFF:
                            LogUtils.i(LOG_TAG, "STATE_TURNING_OFF");
                            break;
                    }
                    break;
            }

        }
    }


    private static final class AlertViewHolder extends AbstractAdapter.BaseViewHolder {

        public final TextView text;

        public AlertViewHolder(View view, AbstractAdapter.onItemActionListener onItemActionListener) {
            super(view, onItemActionListener);
            text = (TextView) view;
            text.setGravity(Gravity.CENTER);
        }

        @Override
        protected Intent getItemClickIntent() {
            return null;
        }

    }

    private class MyHandler1 extends Handler {
        /**
         * The activity is held weakly so a pending handler does not keep it in memory.
         */
        private final WeakReference<AbstractActivity> mActivity;

        public MyHandler1(AbstractActivity activity) {
            mActivity = new WeakReference<AbstractActivity>(activity);
        }


    }

    private PublishSubject<RequestStatus> timeout;

    private IApplication app;

    private class TimeHandler extends Handler {

        private final WeakReference<AbstractActivity> mActivity;

        public TimeHandler(AbstractActivity activity) {
            mActivity = new WeakReference<AbstractActivity>(activity);

        }

        @Override
        public void handleMessage(Message msg) {
            final AbstractActivity activity = mActivity.get();
            super.handleMessage(msg);
            // Messages that arrive after the activity has been collected are ignored.
            if (activity != null) {
                switch (msg.what) {
                    // what 1 shows the waiting text and starts the send-order timer. what 0 only
                    // asks the user to keep Bluetooth on.
                    case 1:
                        informTv.setVisibility(View.VISIBLE);
                        informTv.setText(mContext.getString(R.string.patience_await));
                        startTimerSendOrder();
                        break;
                    case 0:
                        informTv.setVisibility(View.VISIBLE);
                        informTv.setText(mContext.getString(R.string.maintain_bt));
                        break;
                }
            }

        }

    }

    private final static String LOG_TAG = MeasureViewModel.class.getSimpleName();
    private WarnDialog connectionDisconnectedDialog;
    public String deviceAddress;
    public String fixedID;
}
