/*
 * Drives a screen that scans for nearby Bluetooth devices, lists them, and, when the user taps a
 * row, checks the advertised name, pairs the device if needed, stores the choice in Realm and
 * finishes the activity with the device as its result. Scan callbacks from BleScanner feed
 * devicesByAddress and the DeviceAdapter, and row taps come back through launch. Pairing is split
 * in two: pairDevice records the pending holder, address, id and name, and the receiver registered
 * in onCreate later matches bond-state broadcasts against that pending address to finish the flow.
 * onCreate must run before any pairing so the receiver exists, and onDestroy unregisters it.
 */
package com.lantevik.app.measurecontrol.ui.viewmodel;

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

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import ble.scanner.core.BleScanner;
import ble.scanner.core.callback.ScanCallback;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.lantevik.app.measurecontrol.BaseActivity;
import com.lantevik.app.measurecontrol.R;
import com.lantevik.app.measurecontrol.SessionStore;
import com.lantevik.app.measurecontrol.adapter3.BaseListAdapter;
import com.lantevik.app.measurecontrol.adapter3.BaseListAdapter.ClickHolder;
import com.lantevik.app.measurecontrol.adapter3.BaseListAdapter.ItemIntentListener;
import com.lantevik.app.measurecontrol.adapter3.BindingListAdapter;
import com.lantevik.app.measurecontrol.network.ApiClient;
import com.lantevik.app.measurecontrol.callback.BasePageCallback;
import com.lantevik.app.measurecontrol.api.DeviceService;
import com.lantevik.app.measurecontrol.api.UserService;
import com.lantevik.app.measurecontrol.databinding.DeviceItemBinding2;
import com.lantevik.app.measurecontrol.network.response.DeviceListResponse;
import com.lantevik.app.measurecontrol.ui.m.Device;
import com.lantevik.app.measurecontrol.ui.m.Frequency;
import com.lantevik.app.measurecontrol.ui.m.UserInfoModel;
import com.lantevik.app.measurecontrol.ui.v.DeviceSearchActivity;
import com.lantevik.app.measurecontrol.ui.v.SplashActivity;
import com.lantevik.app.measurecontrol.util.LogUtils;

import io.realm.Case;
import io.realm.Realm;
import io.realm.RealmList;
import io.realm.RealmQuery;

import java.util.HashMap;
import java.util.List;
import java.util.UUID;

/**
 * View model for the list of Bluetooth devices found while scanning.
 */
public class DeviceSearchViewModel extends BaseViewModel implements BaseListAdapter.ItemIntentListener {
    private static final String TAG = "com.lantevik.app.measurecontrol.ui.vm.d";

    /**
     * When true, a successful bond returns the BluetoothDevice itself as the result instead of
     * updating the stored user info; only the bond receiver reads it.
     */
    private final boolean returnDeviceOnly;
    private final DeviceAdapter adapter;
    /**
     * Keyed by Bluetooth address, so repeated scan callbacks for the same device add only one row;
     * resetSearch clears it together with the adapter rows.
     */
    private HashMap<String, BluetoothDevice> devicesByAddress = new HashMap<>();
    /**
     * Created in onCreate and null until then, which is why onDestroy checks it before
     * unregistering.
     */
    private BroadcastReceiver bondReceiver;

    /**
     * isGet selects the result style used after pairing; the adapter gets this view model as its
     * click listener, which is how row taps reach launch.
     */
    public DeviceSearchViewModel(final BaseActivity activity, final boolean isGet) {
        super(activity);
        returnDeviceOnly = isGet;
        adapter = new DeviceAdapter(activity, this);
        UserService userApi = ApiClient.createService(UserService.class);
    }

    //同步设备信息
    private void syncDevices() {
        // Fetches the server device list on the main thread and upserts every item into Realm, so
        // the model lookup in launch can match on a later tap; API errors are ignored and other
        // errors are only logged.
        ApiClient.createService(DeviceService.class).listDevices(0, 999).observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread()).subscribe(
                new BasePageCallback<Device, DeviceListResponse>() {

                    @Override
                    protected void onApiError(int code, String errMsg) {
                    }

                    @Override
                    protected void onPageReceived(final List<Device> items, final int page, final int pageCount, final long recordCount, final int pageSize) {
                        LogUtils.i(DeviceSearchViewModel.this, "同步设备信息完成");
                        BaseViewModel.executeRealmTransaction(new Realm.Transaction() {
                            @Override
                            public void execute(Realm realm) {
                                // Upserts by primary key, so repeated syncs replace existing
                                // device records instead of adding copies.
                                realm.insertOrUpdate(items);


                            }
                        });
                    }

                    @Override
                    public void onSubscribe(io.reactivex.rxjava3.disposables.Disposable d) { }
                    @Override
                    public void onComplete() {  }

                    @Override
                    protected void handleError(Throwable t, String errMsg) {
                        super.handleError(t, errMsg);
                        LogUtils.i(DeviceSearchViewModel.this, "同步设备出错:%s", errMsg);
                    }
                }
        );
    }

    //开始蓝牙扫描
    private void startDiscovery() {
        // Each newly seen address is appended as a row, while a batch from onScanResult replaces
        // all adapter rows without touching devicesByAddress.
        BleScanner.getInstance().startScan(new ScanCallback() {
            @Override
            public void onDeviceFound(BluetoothDevice bluetoothDevice) {
                // A device reported several times during one scan keeps only its first row.
                if(!devicesByAddress.containsKey(bluetoothDevice.getAddress())) {
                    devicesByAddress.put(bluetoothDevice.getAddress(), bluetoothDevice);
                    adapter.addItem(bluetoothDevice);
                }
            }

            @Override
            public void onScanStateChanged(boolean s) {
            }

            @Override
            public void onScanResult(List<BluetoothDevice> list) {
                adapter.setItems(list);
            }
        });
    }

    private void resetSearch(final DeviceSearchActivity.SearchState state){
        // Rows are removed from the last index backwards, so each index stays valid while the list
        // shrinks.
        for(int i = adapter.getItems().size() - 1; i >= 0; i--){
            adapter.removeItem(i);
        }
        // The address map must be cleared as well, otherwise devices from the previous scan would
        // be skipped as duplicates and never shown again.
        devicesByAddress.clear();
        startDiscovery();
    }

    private void pairDevice(DeviceViewHolder holder, BluetoothDevice bluetoothDevice, String deviceId, String deviceName) {
        // Discovery is cancelled before bonding starts; the fields set next are what the bond
        // receiver compares against and reports.
        BluetoothAdapter.getDefaultAdapter().cancelDiscovery();
        this.deviceId = deviceId;
        this.deviceName = deviceName;
        // The pending holder and address let setPendingStatus update the right row, and
        // pendingAddress filters which broadcasts the receiver handles.
        pendingHolder = holder;
        pendingAddress = bluetoothDevice.getAddress();
        holder.binding.deviceNameText.setText(R.string.paring);

        // createBond only starts bonding and returns whether the request was started; the outcome
        // arrives later as BOND_STATE_CHANGED broadcasts handled in onCreate's receiver.
        boolean posted = bluetoothDevice.createBond();
        LogUtils.i(TAG, activity.getString(R.string.start_pairing) + ":%s", posted);
    }

    /**
     * Pending pairing state written by pairDevice and read by the bond receiver; each new
     * pairDevice call overwrites the previous values.
     */
    private DeviceViewHolder pendingHolder;
    private String pendingAddress;
    private String deviceId;
    private String deviceName;

    private void setPendingStatus(CharSequence text) {
        // The holder may have been recycled, so the text is set only while it is still bound and
        // the item at its current position has the pending address; if a reset list now shows
        // another device in that holder, the update is skipped.
        int pos = pendingHolder == null ? RecyclerView.NO_POSITION : pendingHolder.getAdapterPosition();
        if (pos != RecyclerView.NO_POSITION && pendingAddress.equals(adapter.getItem(pos).getAddress())) {
            pendingHolder.binding.deviceNameText.setText(text);
        }
    }

    public RecyclerView.Adapter getAdapter() {
        return adapter;
    }

    /**
     * Search button handler: clears the list and starts a fresh scan.
     */
    public void onSearchClick(View v, DeviceSearchActivity.SearchState state) {
        resetSearch(state);
    }

    @Override
    public void launch(View v, Intent intent, ClickHolder clickHolder) {
        // The device is read from the adapter at the holder's position, not from the intent.
        final DeviceViewHolder holder = (DeviceViewHolder) clickHolder;
        final BluetoothDevice bluetoothDevice = adapter.getItem(clickHolder.getAdapterPosition());
        final String name = bluetoothDevice.getName();
        Log.d("---log---", "设备Name=" + name + ",设备地址=" + bluetoothDevice.getAddress());
        if (TextUtils.isEmpty(name)) {
            showShortToastRes(R.string.not_type);
            return;
        }
        // The name is split on underscores and its first part must equal the expected prefix
        // ignoring case; a name with no underscore gives one part and is rejected as not a
        // supported device.
        String[] arr = name.split("_");
        if (arr.length <= 1) {
            showShortToastRes(R.string.not_aidu_device);
            return;
        }
        if(!"aidu".equalsIgnoreCase(arr[0])){
            showShortToastRes(R.string.not_aidu_device);
            return;
        }
        // This name family skips the server model lookup: a bonded device is saved at once with
        // its address as device id, while an unbonded one is first paired through the dialog.
        if (name.startsWith("AIDU_ADMT_3K")) {
            int bondState = bluetoothDevice.getBondState();
            if (bondState == BluetoothDevice.BOND_BONDED) {
                BaseViewModel.executeRealmTransaction(new Realm.Transaction() {
                    @Override
                    public void execute(Realm realm) {
                        // The user info row stores the Bluetooth address as both device id and
                        // device address.
                        UserInfoModel userInfoModel = new UserInfoModel();
                        String deviceAddr = bluetoothDevice.getAddress();
                        userInfoModel.setDeviceId(deviceAddr);
                        userInfoModel.setDeviceAddr(deviceAddr);
                        realm.copyToRealmOrUpdate(userInfoModel);

                        realm.copyToRealmOrUpdate(userInfoModel);
                        Device device = new Device();
                        device.setId(deviceAddr);
                        device.setDisplayName(name);
                        device.setModel("");
                        //默认频率
                        String freVal = "27604667.22,6901166.81,3067185.25,1725291.70," +
                                "1104186.69,766796.31,563360.56,431322.93,340798.36,276046.67";
                        // Each comma-separated value becomes one Frequency in Hz with a random
                        // UUID id and a back-reference to the device, giving ten frequencies for
                        // this string.
                        String[] frequencyArr = freVal.split(",");
                        RealmList<Frequency> frequencyList = new RealmList<>();
                        for (String s : frequencyArr) {
                            Frequency fre = new Frequency();
                            fre.setValue(Float.parseFloat(s));
                            fre.setDevice(device);
                            fre.setUnit(Frequency.Unit.HZ);
                            fre.setId(UUID.randomUUID().toString());
                            frequencyList.add(fre);
                        }
                        device.setFrequencies(frequencyList);
                        realm.copyToRealm(device);

                        // The result carries the address under both "address" and "id", and the
                        // activity finishes from inside the transaction.
                        Intent intent = new Intent();
                        intent.putExtra("address", deviceAddr);
                        intent.putExtra("id", deviceAddr);
                        intent.putExtra("name", name);
                        activity.setResult(Activity.RESULT_OK, intent);
                        activity.finish();

                    }
                });
            } else {
                new SweetAlertDialog(activity, SweetAlertDialog.NORMAL_TYPE)
                        .setTitleText(activity.getString(R.string.tips))
                        .setContentText(activity.getString(R.string.bluetooth_tips))
                        .showCancelButton(false)
                        .setConfirmText(activity.getString(R.string.confirm))
                        .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sDialog) {
                                sDialog.dismissWithAnimation();
                                // 配对设备
                                pairDevice(holder, bluetoothDevice, bluetoothDevice.getAddress(), name);

                            }
                        }).show();
            }

            return;
        }
        // The case-insensitive prefix and its underscore are removed, and what remains is matched
        // against the model field of stored devices.
        String deviceNameCorrection = name.replaceFirst("(?i)aidu_", "");
        if (SessionStore.isLoggedIn(activity)) {
            // check registration
            Realm realm = Realm.getDefaultInstance();
            RealmQuery<Device> query = realm.where(Device.class);
            query.equalTo("model", deviceNameCorrection, Case.INSENSITIVE);
            Device device = query.findFirst();
            // Unknown model: the user is told it is unsupported and a server sync starts, so a
            // later tap may find the model.
            if (device == null) {
                realm.close();
                // notify unsupported
                showShortToastRes(R.string.device_not_support);
                syncDevices();
                return;
            } else {
                // The id is copied out before the Realm is closed, because a managed Device cannot
                // be read after its Realm is closed.
                final String deviceId = device.getId();
                realm.close();
                if (TextUtils.isEmpty(deviceId)) {
                    // notify unsupported
                    showShortToastRes(R.string.device_not_support);
                    syncDevices();
                } else {
                    int bondState = bluetoothDevice.getBondState();
                    // Already bonded: the stored user info, if any, gets the server device id and
                    // Bluetooth address, and those values plus the name are returned as the
                    // result.
                    if (bondState == BluetoothDevice.BOND_BONDED) {

                        BaseViewModel.executeRealmTransaction(new Realm.Transaction() {
                            @Override
                            public void execute(Realm realm) {
                                String address = bluetoothDevice.getAddress();
                                UserInfoModel userInfoModel = realm.where(UserInfoModel.class).findFirst();
                                if (userInfoModel != null) {
                                    userInfoModel.setDeviceId(deviceId);
                                    userInfoModel.setDeviceAddr(address);
                                    realm.copyToRealmOrUpdate(userInfoModel);
                                }
                                Intent intent = new Intent();
                                intent.putExtra("address", address);
                                intent.putExtra("id", deviceId);
                                intent.putExtra("name", name);
                                activity.setResult(Activity.RESULT_OK, intent);
                                activity.finish();
                            }
                        });
                    } else {
                        // Not bonded: a confirm-only dialog explains pairing, and its button calls
                        // pairDevice with the server id, which the bond receiver later returns.
                        new SweetAlertDialog(activity, SweetAlertDialog.NORMAL_TYPE)
                                .setTitleText(activity.getString(R.string.tips))
                                .setContentText(activity.getString(R.string.bluetooth_tips))
                                .showCancelButton(false)
                                .setConfirmText(activity.getString(R.string.confirm))
                                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                    @Override
                                    public void onClick(SweetAlertDialog sDialog) {
                                        sDialog.dismissWithAnimation();
                                        // 配对设备
                                        pairDevice(holder, bluetoothDevice, deviceId, name);

                                    }
                                }).show();
                    }

                }
            }
        } else {
            // Without a session the user is sent to the splash screen for a result instead of
            // pairing.
            Intent splashIntent = new Intent(activity, SplashActivity.class);
            splashIntent.putExtra("from", "activity");
            startIntentForResult(splashIntent, 4101);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Scanning starts as soon as the screen is created; the receiver listens for both
        // bond-state changes and pairing requests.
        startDiscovery();
        // Register for bond state changes and pairing requests
        IntentFilter filter = new IntentFilter();

        filter.addAction("android.bluetooth.device.action.BOND_STATE_CHANGED");
        filter.addAction("android.bluetooth.device.action.PAIRING_REQUEST");

        bondReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {

                String action = intent.getAction();
                BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);

                // Only handle the device the user chose to pair from this screen
                if (device == null || pendingAddress == null
                        || !pendingAddress.equals(device.getAddress())) {
                    return;
                }

                // For a pairing request the key from the broadcast becomes the PIN, with 6666 used
                // when the extra is absent or zero; key 0 gives the bytes of "6666", key 1234
                // gives "1234". Pairing is then confirmed, and any exception is only logged.
                if (action != null && action.equals("android.bluetooth.device.action.PAIRING_REQUEST")) {
                    try {
                        // auto pair, falling back to PIN 6666
                        int PAIN_KEY = intent.getIntExtra(BluetoothDevice.EXTRA_PAIRING_KEY, 6666);
                        LogUtils.d(TAG, "Start Auto Pairing. PIN = " + PAIN_KEY);

                        String strPAIN_KEY = "" + (PAIN_KEY != 0 ? PAIN_KEY : 6666);
                        byte[] pinBytes = strPAIN_KEY.getBytes("UTF-8");
                        device.setPin(pinBytes);
                        device.setPairingConfirmation(true);
                    } catch (Exception e) {
                        LogUtils.e(TAG, "Error occurs when trying to auto pair");
                        e.printStackTrace();
                    }
                } else if (action != null && action.equals("android.bluetooth.device.action.BOND_STATE_CHANGED")) {
                    LogUtils.d(TAG, "ACTION_BOND_STATE_CHANGED");

                    // BONDING and BONDED update the pending row's text, and NONE clears it.
                    switch (device.getBondState()) {
                        case BluetoothDevice.BOND_BONDING:
                            LogUtils.d(TAG, "device.getBondState() = BluetoothDevice.BOND_BONDING");
                            setPendingStatus(
                                    activity.getResources().getString(R.string.paring));
                            break;
                        case BluetoothDevice.BOND_BONDED:
                            LogUtils.d(TAG, "device.getBondState() = BluetoothDevice.BOND_BONDED");
                            setPendingStatus(
                                    activity.getResources().getString(R.string.paired));
                            // On success the result depends on returnDeviceOnly: either the
                            // BluetoothDevice alone, or the stored user info updated with the id
                            // saved by pairDevice and an intent with address, id and name; the
                            // activity finishes in both cases.
                            BaseViewModel.executeRealmTransaction(new Realm.Transaction() {
                                @Override
                                public void execute(Realm realm) {

                                    if(returnDeviceOnly){
                                        activity.setResult(Activity.RESULT_OK,
                                                new Intent().putExtra("device", device));
                                    } else {
                                        UserInfoModel userInfoModel = realm.where(UserInfoModel.class).findFirst();
                                        String address = device.getAddress();
                                        if (userInfoModel != null) {
                                            userInfoModel.setDeviceId(deviceId);
                                            userInfoModel.setDeviceAddr(address);
                                            realm.copyToRealmOrUpdate(userInfoModel);
                                        }
                                        Intent intent = new Intent();
                                        intent.putExtra("address", address);
                                        intent.putExtra("id", deviceId);
                                        intent.putExtra("name", deviceName);
                                        activity.setResult(Activity.RESULT_OK, intent);
                                    }


                                    activity.finish();
                                    showShortToast(activity.getResources().getString(R.string.pairing_successful));
                                }
                            });
                            break;
                        case BluetoothDevice.BOND_NONE:
                            LogUtils.d(TAG, "device.getBondState() = BluetoothDevice.BOND_NONE");
                            setPendingStatus("");
                            break;
                        default:
                            break;
                    }
                }
            }
        };
        // Registered on the activity, so onDestroy must unregister it to avoid leaking the
        // receiver.
        activity.registerReceiver(bondReceiver, filter);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (bondReceiver != null)
            activity.unregisterReceiver(bondReceiver);
    }


    /**
     * Inflates device_search_item rows and passes the adapter's listener to each holder, which is
     * how row taps reach launch.
     */
    public static class DeviceAdapter extends BindingListAdapter<BluetoothDevice, DeviceViewHolder> {

        public DeviceAdapter(Context context, ItemIntentListener listener) {
            super(context, listener);
        }

        @Override
        public DeviceViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
            DeviceItemBinding2 deviceBinding = DataBindingUtil.inflate(
                    LayoutInflater.from(parent.getContext()), R.layout.device_search_item, parent, false);
            return new DeviceViewHolder(deviceBinding, this.listener);
        }
    }

    public static class DeviceViewHolder extends BindingListAdapter.BindingHolder<BluetoothDevice, DeviceItemBinding2> {

        public DeviceViewHolder(DeviceItemBinding2 itemBinding, ItemIntentListener listener) {
            super(itemBinding, listener);
        }

        @Override
        protected Intent createIntent() {
            // Returns an empty intent, since launch reads the device from the adapter position.
            return new Intent();
        }

        @Override
        public void bindItem(BluetoothDevice item) {
            binding.setDevice(item);
            // Row text reflects the current bond state, so devices bonded before the scan already
            // show as paired.
            if(item.getBondState() == BluetoothDevice.BOND_BONDED)
                binding.deviceNameText.setText(R.string.paired);
            else if(item.getBondState() == BluetoothDevice.BOND_BONDING)
                binding.deviceNameText.setText(R.string.paring);
            else
                binding.deviceNameText.setText("");

        }
    }


}
