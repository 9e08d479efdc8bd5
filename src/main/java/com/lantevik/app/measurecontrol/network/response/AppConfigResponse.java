/*
 * Response type fixing AbstractPageResponse's type argument to Config entries.
 */
package com.lantevik.app.measurecontrol.network.response;

import com.lantevik.app.measurecontrol.ui.m.Config;

public class AppConfigResponse extends AbstractPageResponse<Config>{

}
