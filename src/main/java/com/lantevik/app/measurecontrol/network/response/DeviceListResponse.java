/*
 * Response type fixing AbstractPageResponse's type argument to Device entries, unlike
 * DeviceResponse.
 */
package com.lantevik.app.measurecontrol.network.response;

import com.lantevik.app.measurecontrol.ui.m.Device;

public class DeviceListResponse extends AbstractPageResponse<Device> {
}
