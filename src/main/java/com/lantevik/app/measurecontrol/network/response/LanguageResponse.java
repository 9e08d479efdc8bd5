/*
 * Response type fixing AbstractPageResponse's type argument to LanguageModel entries.
 */
package com.lantevik.app.measurecontrol.network.response;

import com.lantevik.app.measurecontrol.ui.m.LanguageModel;

public class LanguageResponse  extends AbstractPageResponse<LanguageModel>{

}
