/*
 * Response type whose payload is one Expert, the single-item counterpart of ExpertListResponse.
 */
package com.lantevik.app.measurecontrol.network.response;

import com.lantevik.app.measurecontrol.ui.m.Expert;

public class ExpertResponse extends AbstractResponse<Expert> {
}
