/*
 * Response type whose payload is a single UserInfoModel, bound through AbstractResponse.
 */
package com.lantevik.app.measurecontrol.network.response;

import com.lantevik.app.measurecontrol.ui.m.UserInfoModel;

public class UserInfoResponse extends AbstractResponse<UserInfoModel> {
}
