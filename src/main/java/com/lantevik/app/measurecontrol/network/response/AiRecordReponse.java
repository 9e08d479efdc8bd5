/*
 * Response type whose payload is a list of AiRecord entries, bound through AbstractResponse.
 */
package com.lantevik.app.measurecontrol.network.response;

import com.lantevik.app.measurecontrol.ui.m.AiRecord;

import java.util.List;

public class AiRecordReponse extends AbstractResponse<List<AiRecord>> {
}
