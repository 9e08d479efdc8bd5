/*
 * Response type whose payload is a SingleDeviceInfo from the database entity package.
 */
package com.lantevik.app.measurecontrol.network.response;

import com.lantevik.app.measurecontrol.db.entity.SingleDeviceInfo;

public class SingleDeviceInfoResponse extends AbstractResponse<SingleDeviceInfo> {
}
