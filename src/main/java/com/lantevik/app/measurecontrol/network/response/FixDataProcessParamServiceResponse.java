/*
 * Response type whose payload is a list of FixDataProcessParamConfig entries, the same payload
 * type as FixDataProcessParamConfigResponse.
 */
package com.lantevik.app.measurecontrol.network.response;

import com.lantevik.app.measurecontrol.ui.m.FixDataProcessParamConfig;

import java.util.List;

public class FixDataProcessParamServiceResponse extends AbstractResponse<List<FixDataProcessParamConfig>> {
}
