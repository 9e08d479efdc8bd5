/*
 * Response type whose payload is a single BuildWeChatpay object, bound through AbstractResponse.
 */
package com.lantevik.app.measurecontrol.network.response;

import com.lantevik.app.measurecontrol.ui.m.BuildWeChatpay;

public class BuildWXPayResponse extends AbstractResponse<BuildWeChatpay> {
}
