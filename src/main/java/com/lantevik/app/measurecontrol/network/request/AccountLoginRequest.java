package com.lantevik.app.measurecontrol.network.request;

import com.lantevik.app.measurecontrol.ui.m.LoginData;

/**
 * 登录请求对象
 */
public class AccountLoginRequest extends LoginData {

}
