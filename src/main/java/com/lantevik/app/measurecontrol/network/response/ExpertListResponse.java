/*
 * Response type fixing AbstractPageResponse's type argument to Expert entries, unlike
 * ExpertResponse.
 */
package com.lantevik.app.measurecontrol.network.response;

import com.lantevik.app.measurecontrol.ui.m.Expert;

public class ExpertListResponse extends AbstractPageResponse<Expert> {
}
