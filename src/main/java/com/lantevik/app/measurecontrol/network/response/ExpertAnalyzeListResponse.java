/*
 * Response type fixing AbstractPageResponse's type argument to ExpertAnalyze entries.
 */
package com.lantevik.app.measurecontrol.network.response;

import com.lantevik.app.measurecontrol.ui.m.ExpertAnalyze;

public class ExpertAnalyzeListResponse extends AbstractPageResponse<ExpertAnalyze> {
}
