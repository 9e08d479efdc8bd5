/*
 * Response type fixing AbstractPageResponse's type argument to Banner entries.
 */
package com.lantevik.app.measurecontrol.network.response;

import com.lantevik.app.measurecontrol.ui.m.Banner;

public class BannerListResponse extends AbstractPageResponse<Banner>{
}
