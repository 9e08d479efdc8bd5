// Stand-in for the scanner library's BleScanner (ble.scanner.core), which is not in the tree nor
// served; written from its one caller. A scan is a Bluetooth LE scan through Android's
// BluetoothLeScanner that runs for SCAN_MILLIS, then reports every device it saw.
package ble.scanner.core;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanResult;
import android.os.Handler;
import android.os.Looper;

import ble.scanner.core.callback.ScanCallback;

import java.util.ArrayList;
import java.util.List;

public class BleScanner {

    private static final long SCAN_MILLIS = 10000L;
    private static final BleScanner INSTANCE = new BleScanner();

    private final Handler main = new Handler(Looper.getMainLooper());
    private Runnable stopCurrent;

    public static BleScanner getInstance() {
        return INSTANCE;
    }

    /** Ends a scan still running (reporting what it found), then starts a new one. */
    public void startScan(final ScanCallback callback) {
        if (stopCurrent != null) {
            main.removeCallbacks(stopCurrent);
            stopCurrent.run();
        }
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        final BluetoothLeScanner scanner = adapter == null || !adapter.isEnabled() ? null : adapter.getBluetoothLeScanner();
        final List<BluetoothDevice> found = new ArrayList<>();
        if (scanner == null) {
            callback.onScanStateChanged(false);
            callback.onScanResult(found);
            return;
        }
        final android.bluetooth.le.ScanCallback leCallback = new android.bluetooth.le.ScanCallback() {
            @Override
            public void onScanResult(int callbackType, final ScanResult result) {
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        BluetoothDevice device = result.getDevice();
                        if (device != null && !found.contains(device)) {
                            found.add(device);
                            callback.onDeviceFound(device);
                        }
                    }
                });
            }
        };
        stopCurrent = new Runnable() {
            @Override
            public void run() {
                stopCurrent = null;
                try {
                    scanner.stopScan(leCallback);
                } catch (SecurityException | IllegalStateException ignored) {
                    // Permission gone or Bluetooth off: the scan has ended anyway.
                }
                callback.onScanStateChanged(false);
                callback.onScanResult(new ArrayList<>(found));
            }
        };
        try {
            scanner.startScan(leCallback);
        } catch (SecurityException e) {
            stopCurrent = null;
            callback.onScanStateChanged(false);
            callback.onScanResult(found);
            return;
        }
        callback.onScanStateChanged(true);
        main.postDelayed(stopCurrent, SCAN_MILLIS);
    }
}
