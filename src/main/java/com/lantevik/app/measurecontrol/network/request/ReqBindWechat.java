package com.lantevik.app.measurecontrol.network.request;

/**
 * Binds a WeChat openId to a phone number. Nothing sends it yet.
 */
public class ReqBindWechat {
}
