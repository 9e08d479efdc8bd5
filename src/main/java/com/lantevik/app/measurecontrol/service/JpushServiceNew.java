/*
 * Empty subclass that runs the push SDK's common service under this app's class.
 */
package com.lantevik.app.measurecontrol.service;

import cn.jpush.android.service.JCommonService;

public class JpushServiceNew extends JCommonService {
}
