// Stand-in for CbtManager (com.sdwfqin.cbt, classic Bluetooth), which no Maven repository here
// serves. Written from the app's calls only: a scan is a classic discovery through Android's
// BluetoothAdapter, its devices taken from the ACTION_FOUND broadcasts.
package com.sdwfqin.cbt;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.util.Log;

import com.sdwfqin.cbt.callback.ScanCallback;

import java.util.ArrayList;
import java.util.List;

public class CbtManager {

    private static final String TAG = "CbtManager";
    private static final CbtManager INSTANCE = new CbtManager();

    private Application application;
    private boolean log;
    private BroadcastReceiver scanReceiver;

    public static CbtManager getInstance() {
        return INSTANCE;
    }

    public CbtManager init(Application application) {
        this.application = application;
        return this;
    }

    public CbtManager enableLog(boolean enable) {
        log = enable;
        return this;
    }

    /**
     * Starts a discovery, or joins the one running, for this callback only; found devices are told
     * one by one, then all at the end.
     */
    public void scan(final ScanCallback callback) {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        stopScan();
        if (application == null || adapter == null || !adapter.isEnabled()) {
            callback.onScanStart(false);
            callback.onScanStop(new ArrayList<BluetoothDevice>());
            return;
        }
        final List<BluetoothDevice> found = new ArrayList<>();
        scanReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (BluetoothDevice.ACTION_FOUND.equals(intent.getAction())) {
                    BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                    if (device != null && !found.contains(device)) {
                        found.add(device);
                        if (log) {
                            Log.d(TAG, "found " + device.getAddress());
                        }
                        callback.onFindDevice(device);
                    }
                } else if (BluetoothAdapter.ACTION_DISCOVERY_FINISHED.equals(intent.getAction())) {
                    stopScan();
                    callback.onScanStop(new ArrayList<>(found));
                }
            }
        };
        IntentFilter filter = new IntentFilter(BluetoothDevice.ACTION_FOUND);
        filter.addAction(BluetoothAdapter.ACTION_DISCOVERY_FINISHED);
        application.registerReceiver(scanReceiver, filter);
        boolean started;
        try {
            started = adapter.isDiscovering() || adapter.startDiscovery();
        } catch (SecurityException e) {
            started = false;
        }
        if (log) {
            Log.d(TAG, "discovery started: " + started);
        }
        callback.onScanStart(started);
        if (!started) {
            stopScan();
            callback.onScanStop(found);
        }
    }

    private void stopScan() {
        if (scanReceiver != null) {
            application.unregisterReceiver(scanReceiver);
            scanReceiver = null;
        }
    }
}
