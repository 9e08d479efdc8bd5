// Stand-in for the scanner library's ScanCallback (ble.scanner.core.callback), which is not in the
// tree nor served; written from its one caller.
package ble.scanner.core.callback;

import android.bluetooth.BluetoothDevice;

import java.util.List;

public interface ScanCallback {
    void onDeviceFound(BluetoothDevice device);

    void onScanStateChanged(boolean scanning);

    void onScanResult(List<BluetoothDevice> devices);
}
