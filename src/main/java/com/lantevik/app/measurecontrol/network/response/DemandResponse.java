/*
 * Response type whose payload stays a raw Gson JsonArray, left for callers to read.
 */
package com.lantevik.app.measurecontrol.network.response;

import com.google.gson.JsonArray;

public class DemandResponse extends AbstractResponse<JsonArray>{
}
