/*
 * Response type whose payload is a list of AIConfig entries, bound through AbstractResponse.
 */
package com.lantevik.app.measurecontrol.network.response;

import com.lantevik.app.measurecontrol.ui.m.AIConfig;

import java.util.List;

public class AIConfigResponse extends AbstractResponse<List<AIConfig>> {
}
