package com.lantevik.app.measurecontrol.network.response;

import com.google.gson.JsonObject;

/**
 * Answer of a QR-code login; its data is left untyped.
 */
public class QRCodeLoginResponse extends AbstractResponse<JsonObject> {
}
