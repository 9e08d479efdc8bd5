/*
 * Response type fixing AbstractPageResponse's type argument to Notice entries.
 */
package com.lantevik.app.measurecontrol.network.response;

import com.lantevik.app.measurecontrol.ui.m.Notice;

public class NoticeListResponse extends AbstractPageResponse<Notice>{

}
