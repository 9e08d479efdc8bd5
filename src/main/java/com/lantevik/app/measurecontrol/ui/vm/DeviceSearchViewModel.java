/*
 * Runs a Bluetooth device-picker screen. It scans for nearby devices through CbtManager, adds each
 * new address once to a RecyclerView adapter, and on a tap checks the device name before either
 * finishing the activity with the chosen device or asking to pair it. onCreate must run first,
 * since it starts the scan and registers the receiver that follows pairing; onDestroy unregisters
 * that receiver. The tap handler and the receiver share deviceId, deviceName, bondingAddress and
 * holder, which startBound sets before bonding so that later bond broadcasts can be matched to the
 * chosen device and its row. When bonding completes, a Realm transaction records the device on the
 * stored user model and the activity returns address, id and name as its result.
 */
package com.lantevik.app.measurecontrol.ui.vm;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.lantevik.app.measurecontrol.AbstractActivity;
import com.lantevik.app.measurecontrol.R;
import com.lantevik.app.measurecontrol.SessionStore;
import com.lantevik.app.measurecontrol.component.AbstractAdapter;
import com.lantevik.app.measurecontrol.component.AbstractBindingAdapter;
import com.lantevik.app.measurecontrol.databinding.DeviceSearchItemBinding;
import com.lantevik.app.measurecontrol.entity.DeviceInfo;
import com.lantevik.app.measurecontrol.network.Services;
import com.lantevik.app.measurecontrol.network.call.OnResponsePageCallback;
import com.lantevik.app.measurecontrol.network.response.DeviceListResponse;
import com.lantevik.app.measurecontrol.network.services.DeviceService;
import com.lantevik.app.measurecontrol.network.services.UserService;
import com.lantevik.app.measurecontrol.ui.m.Device;
import com.lantevik.app.measurecontrol.ui.m.Frequency;
import com.lantevik.app.measurecontrol.ui.m.UserInfoModel;
import com.lantevik.app.measurecontrol.ui.v.DeviceSearchActivity;
import com.lantevik.app.measurecontrol.ui.v.SplashActivity;
import com.lantevik.app.measurecontrol.ui.v.TipDialog;
import com.lantevik.app.measurecontrol.util.LogUtils;
import com.google.gson.Gson;
import com.sdwfqin.cbt.CbtManager;
import com.sdwfqin.cbt.callback.ScanCallback;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.disposables.Disposable;
import io.realm.Case;
import io.realm.Realm;
import io.realm.RealmList;

import java.util.HashMap;
import java.util.List;
import java.util.UUID;
import java.util.stream.Collectors;

public class DeviceSearchViewModel extends BaseViewModel implements AbstractAdapter.onItemActionListener {

    private final String TAG = DeviceSearchViewModel.class.getSimpleName();
    private static final String LOG_TAG = DeviceSearchViewModel.class.getName();
    /**
     * Keyed by Bluetooth address for the current scan, so onFindDevice adds a device reported
     * several times to the list only once; search empties it before rescanning.
     */
    private HashMap<String, BluetoothDevice> deviceHashMap = new HashMap<>();
    private final DeviceListAdapter deviceListAdapter;
    private BroadcastReceiver boundReceiver;
    private ViewHolder holder;
    /**
     * This field and the next two stay null until startBound runs. Until then the receiver ignores
     * every bond broadcast, and afterwards it uses them to build the result.
     */
    private String deviceId;
    private String deviceName;
    private String bondingAddress;
    /**
     * When true, a completed bond returns the BluetoothDevice itself under the "device" extra
     * instead of the address, id and name extras, and nothing is written to Realm.
     */
    private final boolean resultDevice;
    private UserService service;

    public DeviceSearchViewModel(AbstractActivity context,boolean resultDevice) {
        super(context);
        this.resultDevice = resultDevice;
        // The view model is the adapter's item listener, so row taps arrive in onClick.
        deviceListAdapter = new DeviceListAdapter(context, this);
        service = Services.get(UserService.class);
    }

    public RecyclerView.Adapter getAdapter() {
        return deviceListAdapter;
    }

    @Override
    public void onCreate(Bundle state) {
        super.onCreate(state);
        scanBlueTooth();

        // Only bond-state changes and pairing requests are received; both are filtered again below
        // by the address being paired.
        IntentFilter filter = new IntentFilter();
        filter.addAction(BluetoothDevice.ACTION_BOND_STATE_CHANGED);
        filter.addAction(BluetoothDevice.ACTION_PAIRING_REQUEST);

        boundReceiver = new BroadcastReceiver() {
            public void onReceive(final Context context, Intent intent) {
                String action = intent.getAction();
                final BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                if (action != null && action.equals(BluetoothDevice.ACTION_PAIRING_REQUEST)) {
                    // These broadcasts cover every device in range. Only the device that
                    // startBound marked through bondingAddress is handled.
                    if (device == null || bondingAddress == null || !bondingAddress.equals(device.getAddress())) {
                        return;
                    }
                    try {
                        // The fallback pin is used both when the extra is missing and when it is
                        // zero. The pin is sent as the UTF-8 bytes of its decimal text, so 1234
                        // becomes the bytes of "1234".
                        int pin = intent.getIntExtra(BluetoothDevice.EXTRA_PAIRING_KEY, 6666);
                        LogUtils.d(LOG_TAG, "Start Auto Pairing.");
                        device.setPin(("" + (pin != 0 ? pin : 6666)).getBytes("UTF-8"));
                        device.setPairingConfirmation(true);
                    } catch (Exception e) {
                        LogUtils.e(LOG_TAG, "Error occurs when trying to auto pair");
                        e.printStackTrace();
                    }
                } else if (action != null && action.equals(BluetoothDevice.ACTION_BOND_STATE_CHANGED)) {
                    LogUtils.d(LOG_TAG, "ACTION_BOND_STATE_CHANGED");
                    if (device == null || bondingAddress == null || !bondingAddress.equals(device.getAddress())) {
                        return;
                    }

                    // The bond state is shown as the row label through setBondText. Only
                    // BOND_BONDED goes further and saves the device and finishes the activity.
                    switch (device.getBondState()) {
                        case BluetoothDevice.BOND_NONE:
                            LogUtils.d(LOG_TAG, "device.getBondState() = BluetoothDevice.BOND_NONE");
                            setBondText("");
                            break;
                        case BluetoothDevice.BOND_BONDING:
                            LogUtils.d(LOG_TAG, "device.getBondState() = BluetoothDevice.BOND_BONDING");
                            setBondText(mContext.getResources().getString(R.string.paring));
                            break;
                        case BluetoothDevice.BOND_BONDED:
                            LogUtils.d(LOG_TAG, "device.getBondState() = BluetoothDevice.BOND_BONDED");
                            setBondText(mContext.getResources().getString(R.string.paired));
                            executeTransaction(new Realm.Transaction() {
                                @Override
                                public void execute(@NonNull Realm realm) {
                                    if (resultDevice) {
                                        mContext.setResult(Activity.RESULT_OK, new Intent().putExtra("device", device));
                                        mContext.finish();
                                    } else {
                                        // Only the first UserInfoModel is updated. If none exists,
                                        // nothing is saved, but the intent is still returned.
                                        UserInfoModel model = realm.where(UserInfoModel.class).findFirst();
                                        String address=device.getAddress();
                                        if (model != null) {
                                            model.setDeviceId(deviceId);
                                            model.setDeviceAddr(address);
                                            realm.copyToRealmOrUpdate(model);
                                        }

                                        Intent intent = new Intent();
                                        intent.putExtra("address", address);
                                        intent.putExtra("id", deviceId);
                                        intent.putExtra("name", deviceName);

                                        mContext.setResult(Activity.RESULT_OK, intent);
                                        mContext.finish();
                                    }
                                    // The toast is raised after finish() has been requested, still
                                    // inside the transaction.
                                    toast(mContext.getResources().getString(R.string.pairing_successful));
                                }
                            });
                            break;
                    }
                }
            }
        };
        mContext.registerReceiver(boundReceiver, filter);
    }

    /**
     * 扫描蓝牙
     */
    private void scanBlueTooth() {
        CbtManager.getInstance().scan(new ScanCallback() {
            @Override
            public void onScanStart(boolean isScanning) {

            }

            /**
             * 结束扫描
             * 返回当前全部设备
             */
            @Override
            public void onScanStop(List<BluetoothDevice> devices) {
                // At the end of a scan the library's full device list is handed to the adapter, on
                // top of the entries that onFindDevice added one at a time.
                deviceListAdapter.refresh(devices);
            }

            /**
             * 当被扫描到一个新设备时，实时返回当前的设备
             */
            @Override
            public void onFindDevice(BluetoothDevice device) {
                // A device seen again during the same scan is skipped, so each address gets one
                // row.
                if (!deviceHashMap.containsKey(device.getAddress())) {
                    deviceHashMap.put(device.getAddress(), device);
                    deviceListAdapter.add(device);
                }
            }
        });
    }

    /**
     * 重新扫描
     */
    private void search(DeviceSearchActivity.onRefreshCallback callback) {
        // Items are removed from the last index down, so each removal leaves the lower indices
        // still valid.
        for (int i = deviceListAdapter.getDatas().size() - 1; i >= 0; i--) {
            deviceListAdapter.remove(i);
        }
        // Clearing the map lets devices that are found again be added as new rows.
        deviceHashMap.clear();
        scanBlueTooth();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The receiver exists only if onCreate ran, so the null check avoids unregistering one
        // that was never registered.
        if (boundReceiver != null) {
            mContext.unregisterReceiver(boundReceiver);
        }
    }

    @Override
    public void onClick(View view, Intent intent, AbstractAdapter.BaseViewHolder h) {
        ViewHolder holder = (ViewHolder) h;
        int pos = h.getLayoutPosition();
        // The layout position indexes the adapter's data, which gives the device shown in the
        // tapped row.
        BluetoothDevice device = deviceListAdapter.getItem(pos);

        final String deviceName = device.getName();
        Log.d("---log---","设备Name="+deviceName+",设备地址="+device.getAddress());
        // Name checks run in order. An empty name is reported as having no type. The name must
        // then split on "_" into at least two parts whose first part is "aidu" in any case:
        // "AIDU_M1" passes, while "AIDU" (one part) and "foo_bar" fail.
        if (TextUtils.isEmpty(deviceName)) {
            toast(R.string.not_type);
            return;
        }
        String[] splitNames = deviceName.split("_");
        if (splitNames.length <= 1) {
            toast(R.string.not_aidu_device);
            return;
        }
        if (!"aidu".equalsIgnoreCase(splitNames[0])) {
            toast(R.string.not_aidu_device);
            return;
        }
        // This prefix is matched case-sensitively. These devices skip the login and catalogue
        // lookup, and their address serves as their id.
        if (deviceName.startsWith("AIDU_ADMT_3K")) {

            // An already bonded device is recorded and returned at once; otherwise the user
            // confirms in a dialog and pairing starts.
            if(device.getBondState() == BluetoothDevice.BOND_BONDED){
                executeTransaction(new Realm.Transaction() {
                    @Override
                    public void execute(@NonNull Realm realm) {
                        // A new UserInfoModel is written with the address as both device id and
                        // device address, rather than updating the stored one.
                        UserInfoModel userInfoModel = new UserInfoModel();
                        String address=device.getAddress();
                        userInfoModel.setDeviceId(address);
                        userInfoModel.setDeviceAddr(address);
                        realm.copyToRealmOrUpdate(userInfoModel);
                        realm.copyToRealmOrUpdate(userInfoModel);
                        // A Device row is built locally with the address as its id, the name as
                        // its display name and an empty model.
                        Device deviceInfo = new Device();
                        deviceInfo.setId(address);
                        deviceInfo.setDisplayName(deviceName);
                        deviceInfo.setModel("");

                        String frequencyStr = "27604667.22,6901166.81,3067185.25,1725291.70,1104186.69,766796.31,563360.56,431322.93,340798.36,276046.67";

                        // Each of the ten comma-separated values is parsed as a float and becomes
                        // a Frequency in hertz, linked to this device and given a random UUID as
                        // its id.
                        RealmList<Frequency> frequencies = new RealmList<>();
                        for (String f : frequencyStr.split(",")) {
                            Frequency frequency = new Frequency();
                            frequency.setValue(Float.parseFloat(f));
                            frequency.setDevice(deviceInfo);
                            frequency.setUnit(Frequency.Unit.HZ);
                            frequency.setId(UUID.randomUUID().toString());
                            frequencies.add(frequency);
                        }
                        deviceInfo.setFrequencies(frequencies);

                        // The device is stored together with its frequency list; the result intent
                        // carries the address as both "address" and "id".
                        realm.copyToRealm(deviceInfo);

                        Intent intent = new Intent();
                        intent.putExtra("address", address);
                        intent.putExtra("id", address);
                        intent.putExtra("name", deviceName);

                        mContext.setResult(Activity.RESULT_OK, intent);
                        mContext.finish();
                    }
                });
            }else {
                TipDialog dialog = TipDialog.getInstance(null, mContext.getString(R.string.bluetooth_tips), false);
                dialog.setListener(new TipDialog.Listener() {
                    @Override
                    public void tipDialogClickOK() {
                        // The address is passed as the device id, which matches the id stored for
                        // an already bonded device on this path.
                        startBound(holder, device, device.getAddress(), deviceName);
                    }

                    @Override
                    public void tipDialogClickCancel() {
                    }

                    @Override
                    public void tipDialogDismiss() {

                    }
                });
                dialog.show(mContext.getSupportFragmentManager(), "bluetoothDialog");
            }
        }
        else {

            // Other aidu devices need a logged-in session. Without one the splash activity is
            // opened for a result instead.
            if (SessionStore.isLoggedIn(mContext)) {
                Realm realm = Realm.getDefaultInstance();

                // The stored catalogue is searched by model: the first "aidu_" prefix is removed
                // in any case and the rest is compared ignoring case, so "AIDU_M200" looks for
                // model "m200" or "M200".
                Device realmDevice = realm.where(Device.class).equalTo("model", deviceName.replaceFirst("(?i)aidu_", ""), Case.INSENSITIVE).findFirst();
                String id;
                // With no stored model, the built-in DeviceInfo list is checked for an exact,
                // case-sensitive name match. If there is none, the device is rejected and the
                // server device list is synced into Realm, so a later tap can find it.
                if (realmDevice == null) {
                    long count = DeviceInfo.GetDeviceInfoList().stream().filter(x->x.get名称().contentEquals(deviceName.replaceFirst("(?i)aidu_", ""))).count();
                    if(count<=0){
                        Log.d(TAG, String.format("蓝牙连接本地认证bbbbbbb %s ... ",deviceName ));
                        toast(R.string.device_not_support);
                        realm.close();
                        getDEviceList();
                        return;
                    }

                    List<DeviceInfo> infos =DeviceInfo.GetDeviceInfoList().stream().filter(x->x.get名称().contentEquals(deviceName.replaceFirst("(?i)aidu_", ""))).collect(Collectors.toList());
                    DeviceInfo deviceInfo =DeviceInfo.GetDeviceInfoList().stream().filter(x->x.get名称().contentEquals(deviceName.replaceFirst("(?i)aidu_", ""))).findFirst().get();
                    Gson gson =new Gson();
                    String s =gson.toJson(deviceInfo);

                    Log.d(TAG, String.format("蓝牙连接本地认证bbbbbbb deviceName %s ...json %s",deviceName, s));
                    // A match in the built-in list is accepted with the Bluetooth address as its
                    // id.
                    id=device.getAddress();
                }
                else {
                    Log.d("Device info", "aaaaaaaaaaaaaaaaaaa: " +realmDevice.toString());
                    // A stored match supplies its own id, which becomes the device id in the
                    // result.
                    id = realmDevice.getId();
                }

                // The Realm instance is closed on both paths, before any transaction or dialog
                // uses the id.
                realm.close();

                // An empty stored id is treated the same as an unsupported device.
                if (TextUtils.isEmpty(id)) {
                    toast(R.string.device_not_support);
                    getDEviceList();
                    return;
                }
                if(device.getBondState() == BluetoothDevice.BOND_BONDED){
                    // An effectively final copy is needed because the anonymous transaction
                    // captures it.
                    String deviceId = id;
                    executeTransaction(new Realm.Transaction() {
                        @Override
                        public void execute(@NonNull Realm realm) {
                            String address=device.getAddress();
                            // As in the receiver, only the first UserInfoModel is updated, and the
                            // intent is returned even if none exists.
                            UserInfoModel model = realm.where(UserInfoModel.class).findFirst();
                            if (model != null) {
                                model.setDeviceId(deviceId);
                                model.setDeviceAddr(address);
                                realm.copyToRealmOrUpdate(model);
                            }

                            Intent intent = new Intent();
                            intent.putExtra("address", address);
                            intent.putExtra("id", deviceId);
                            intent.putExtra("name", deviceName);

                            mContext.setResult(Activity.RESULT_OK, intent);
                            mContext.finish();
                        }
                    });
                }else {
                    // For a device that is not bonded, pairing starts only after the user presses
                    // OK; cancel and dismiss do nothing.
                    TipDialog dialog = TipDialog.getInstance(null, mContext.getString(R.string.bluetooth_tips), false);
                    String deviceId = id;
                    dialog.setListener(new TipDialog.Listener() {
                        @Override
                        public void tipDialogClickOK() {
                            startBound(holder, device, deviceId, deviceName);
                        }

                        @Override
                        public void tipDialogClickCancel() {
                        }

                        @Override
                        public void tipDialogDismiss() {

                        }
                    });
                    dialog.show(mContext.getSupportFragmentManager(), "bluetoothDialog");
                }
            } else {
                Intent intentDetail = new Intent(mContext, SplashActivity.class);
                intentDetail.putExtra("from", "activity");
                startActivityForResult(intentDetail, 0x1005);
            }
        }
    }

    private void getDEviceList(){
        // Requests page 0 with a size of 999 from the device service and observes the response on
        // the main thread, so callbacks and toasts run on the UI thread.
        Services.get(DeviceService.class).list(0, 999).observeOn(AndroidSchedulers.mainThread()).subscribe(new OnResponsePageCallback<Device, DeviceListResponse>() {
            @Override
            protected void onSuccess(List<Device> data, int page, int size, long total, int pages) {
                LogUtils.i(DeviceSearchViewModel.this, "同步设备信息完成");
                executeTransaction(new Realm.Transaction() {
                    @Override
                    public void execute(@NonNull Realm realm) {
                        // insertOrUpdate replaces rows that share a primary key with the fetched
                        // ones instead of failing on them.
                        realm.insertOrUpdate(data);
                    }
                });
            }

            @Override
            protected void onResponseError(int code, String msg) {

            }

            @Override
            protected void onError(Throwable throwable, String e) {
                toast(R.string.nofound_error);
                LogUtils.i(DeviceSearchViewModel.this, "同步设备出错:%s", e);
            }


            @Override
            public void onSubscribe(@NonNull Disposable d) {
            }

            @Override
            public void onComplete() {
            }
        });
    }


    /**
     * Cancels discovery first, since an active scan interferes with bonding. It then stores the
     * id, name, address and row holder that the bond receiver and setBondText read. These must be
     * set before createBond, because its broadcasts can arrive at any time afterwards. The row
     * shows "pairing" at once, and the boolean from createBond is only logged.
     */
    private void startBound(final ViewHolder holder, final BluetoothDevice device, final String deviceId, final String deviceName) {
        BluetoothAdapter mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        mBluetoothAdapter.cancelDiscovery();
        this.deviceId = deviceId;
        this.deviceName = deviceName;
        this.bondingAddress = device.getAddress();

        this.holder = holder;
        // 直接开始绑定
        holder.binding.bond.setText(R.string.paring);
        boolean result = device.createBond();
        LogUtils.i(LOG_TAG, mContext.getString(R.string.start_pairing) + ":%s", result);
    }

    private void setBondText(CharSequence text) {
        // Row views are recycled, so the label is changed only if the holder is still attached and
        // its position still shows the device being paired. Otherwise the update is dropped and
        // the next bind shows the bond state.
        int pos = holder == null ? RecyclerView.NO_POSITION : holder.getAdapterPosition();
        if (pos != RecyclerView.NO_POSITION && bondingAddress.equals(deviceListAdapter.getItem(pos).getAddress())) {
            holder.binding.bond.setText(text);
        }
    }

    /**
     * Clears the list and the seen addresses, then starts a new scan.
     */
    public void onClickRefresh(View view, DeviceSearchActivity.onRefreshCallback callback) {
        search(callback);
    }

    public static class ViewHolder extends AbstractBindingAdapter.BindViewHolder<BluetoothDevice, DeviceSearchItemBinding> {

        public ViewHolder(DeviceSearchItemBinding binding, AbstractAdapter.onItemActionListener listener) {
            super(binding, listener);
        }

        /**
         * The label reflects the bond state at bind time: paired, pairing, or empty for any other
         * state.
         */
        @Override
        public void bind(BluetoothDevice device) {
            binding.setData(device);
            if (device.getBondState() == BluetoothDevice.BOND_BONDED) {
                binding.bond.setText(R.string.paired);
            } else if (device.getBondState() == BluetoothDevice.BOND_BONDING) {
                binding.bond.setText(R.string.paring);
            } else {
                binding.bond.setText("");
            }
        }

        /**
         * Clicks carry an empty intent; onClick reads the device from the adapter position
         * instead.
         */
        @Override
        protected Intent getItemClickIntent() {
            return new Intent();
        }
    }

    public static class DeviceListAdapter extends AbstractBindingAdapter<BluetoothDevice, ViewHolder> {

        public DeviceListAdapter(Context context, AbstractAdapter.onItemActionListener listener) {
            super(context, listener);
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Each row inflates device_search_item through data binding and gets the listener that
            // the adapter was built with, which is the view model.
            DeviceSearchItemBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.device_search_item, parent, false);
            return new ViewHolder(binding, mOnItemActionListener);
        }
    }
}
