/*
 * Response type fixing AbstractPageResponse's type argument to ExpertAnalyze2 entries instead of
 * ExpertAnalyze.
 */
package com.lantevik.app.measurecontrol.network.response;

import com.lantevik.app.measurecontrol.ui.m.ExpertAnalyze2;

public class ExpertAnalyzeListResponse2 extends AbstractPageResponse<ExpertAnalyze2> {
}
