// Stand-in for CbtManager's ScanCallback (com.sdwfqin.cbt.callback), which no Maven repository here
// serves.
package com.sdwfqin.cbt.callback;

import android.bluetooth.BluetoothDevice;

import java.util.List;

public interface ScanCallback {
    void onScanStart(boolean isOn);

    void onScanStop(List<BluetoothDevice> devices);

    void onFindDevice(BluetoothDevice device);
}
