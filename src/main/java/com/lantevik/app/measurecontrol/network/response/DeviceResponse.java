/*
 * Response type whose payload is one Device, the single-item counterpart of DeviceListResponse.
 */
package com.lantevik.app.measurecontrol.network.response;

import com.lantevik.app.measurecontrol.ui.m.Device;

public class DeviceResponse extends AbstractResponse<Device> {
}
