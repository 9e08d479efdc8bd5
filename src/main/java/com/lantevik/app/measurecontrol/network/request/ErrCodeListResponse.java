package com.lantevik.app.measurecontrol.network.request;

import com.lantevik.app.measurecontrol.network.response.AbstractPageResponse;
import com.lantevik.app.measurecontrol.ui.m.ErrorCode;

/**
 * 错误码分页列表返回对象
 */
public class ErrCodeListResponse extends AbstractPageResponse<ErrorCode> {

}
