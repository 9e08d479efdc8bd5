package com.lantevik.app.measurecontrol.network.response;

/**
 * Whether the account already has the device of the given address.
 */
public class ExistDeviceResponse extends AbstractResponse<Boolean> {
}
