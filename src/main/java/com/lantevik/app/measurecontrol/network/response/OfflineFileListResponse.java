/*
 * Response type fixing AbstractPageResponse's type argument to FileStorage entries.
 */
package com.lantevik.app.measurecontrol.network.response;

import com.lantevik.app.measurecontrol.ui.m.FileStorage;

public class OfflineFileListResponse extends AbstractPageResponse<FileStorage> {
}
