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
    private Scan current;

    public static BleScanner getInstance() {
        return INSTANCE;
    }

    /** Drops a scan still running, unreported, then starts a new one. */
    public void startScan(ScanCallback callback) {
        if (current != null) {
            current.stop();
        }
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        BluetoothLeScanner scanner = adapter == null || !adapter.isEnabled() ? null : adapter.getBluetoothLeScanner();
        Scan scan = new Scan(scanner, callback);
        try {
            if (scanner == null) {
                throw new IllegalStateException("Bluetooth is off");
            }
            scanner.startScan(scan);
        } catch (SecurityException | IllegalStateException e) {
            callback.onScanStateChanged(false);
            callback.onScanResult(new ArrayList<BluetoothDevice>());
            return;
        }
        current = scan;
        callback.onScanStateChanged(true);
        main.postDelayed(scan, SCAN_MILLIS);
    }

    /** One scan: collects devices on the main thread and reports them when its time is up. */
    private final class Scan extends android.bluetooth.le.ScanCallback implements Runnable {
        private final BluetoothLeScanner scanner;
        private final ScanCallback callback;
        private final List<BluetoothDevice> found = new ArrayList<>();

        Scan(BluetoothLeScanner scanner, ScanCallback callback) {
            this.scanner = scanner;
            this.callback = callback;
        }

        @Override
        public void onScanResult(int callbackType, final ScanResult result) {
            main.post(new Runnable() {
                @Override
                public void run() {
                    BluetoothDevice device = result.getDevice();
                    if (current == Scan.this && device != null && !found.contains(device)) {
                        found.add(device);
                        callback.onDeviceFound(device);
                    }
                }
            });
        }

        @Override
        public void run() {
            stop();
            callback.onScanStateChanged(false);
            callback.onScanResult(new ArrayList<>(found));
        }

        void stop() {
            current = null;
            main.removeCallbacks(this);
            try {
                scanner.stopScan(this);
            } catch (SecurityException | IllegalStateException ignored) {
                // Permission gone or Bluetooth off: the scan has ended anyway.
            }
        }
    }
}
