package com.lantevik.app.measurecontrol.network.response;

/**
 * WeChat's answer to a code: the access token and the user's openid. Nothing calls it yet.
 */
public class WXOpenIDResponse {
}
