/*
 * Response type whose payload is a single AiRecordDetail, bound through AbstractResponse.
 */
package com.lantevik.app.measurecontrol.network.response;

import com.lantevik.app.measurecontrol.ui.m.AiRecordDetail;

public class AiRecordDetailResponse extends AbstractResponse<AiRecordDetail> {
}
