/*
 * Response type whose payload is a single CheckVersion object, bound through AbstractResponse.
 */
package com.lantevik.app.measurecontrol.network.response;

import com.lantevik.app.measurecontrol.ui.m.CheckVersion;

public class CheckVersionResponse extends AbstractResponse<CheckVersion> {
}
