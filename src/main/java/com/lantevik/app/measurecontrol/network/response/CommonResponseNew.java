/*
 * Response type whose payload stays a raw Gson JsonObject rather than a JsonArray.
 */
package com.lantevik.app.measurecontrol.network.response;

import com.google.gson.JsonObject;

public class CommonResponseNew extends AbstractResponse<JsonObject> {
}
