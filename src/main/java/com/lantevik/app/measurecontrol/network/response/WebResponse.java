/*
 * Response type whose payload is a single WebRes object, bound through AbstractResponse.
 */
package com.lantevik.app.measurecontrol.network.response;

import com.lantevik.app.measurecontrol.ui.m.WebRes;

public class WebResponse extends AbstractResponse<WebRes> {
}
