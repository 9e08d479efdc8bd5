/*
 * Response type whose payload stays a raw Gson JsonArray for callers to read.
 */
package com.lantevik.app.measurecontrol.network.response;

import com.google.gson.JsonArray;

public class CommonResponse extends AbstractResponse<JsonArray> {
}
