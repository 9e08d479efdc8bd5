/*
 * Response type whose payload is a list of FixDataProcessParamConfig entries, the same payload
 * type as FixDataProcessParamServiceResponse.
 */
package com.lantevik.app.measurecontrol.network.response;

import com.lantevik.app.measurecontrol.ui.m.FixDataProcessParamConfig;

import java.util.List;

public class FixDataProcessParamConfigResponse extends AbstractResponse<List<FixDataProcessParamConfig>> {
}
