/*
 * Response type whose payload stays a raw Gson JsonObject, left for callers to read.
 */
package com.lantevik.app.measurecontrol.network.response;

import com.google.gson.JsonObject;

public class JsonObjectResponse extends AbstractResponse<JsonObject> {
}
