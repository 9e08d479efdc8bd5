/*
 * Abstract data binding for a list row that shows one Bluetooth device: the name TextView is fixed
 * at construction, and a concrete subclass receives the device through setDevice.
 */
package com.lantevik.app.measurecontrol.databinding;

import android.bluetooth.BluetoothDevice;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class DeviceItemBinding2 extends ViewDataBinding {

	public final TextView deviceNameText;

	protected BluetoothDevice device;

	protected  DeviceItemBinding2(Object _bindingComponent, View _root, int _localFieldCount		,  TextView deviceNameText
		) {
		super(_bindingComponent, _root, _localFieldCount);
		this.deviceNameText = deviceNameText;
	}

	public abstract void setDevice(BluetoothDevice device);
}
