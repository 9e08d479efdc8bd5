/*
 * Response type whose payload is a single ExpertAnalyze object, bound through AbstractResponse.
 */
package com.lantevik.app.measurecontrol.network.response;

import com.lantevik.app.measurecontrol.ui.m.ExpertAnalyze;

public class CreateExpertAnalyzeResponse extends AbstractResponse<ExpertAnalyze> {
}
