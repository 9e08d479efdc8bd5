/*
 * Response type whose payload is one MeasureObject, unlike the list in BatchSyncDownloadResponse.
 */
package com.lantevik.app.measurecontrol.network.response;

import com.lantevik.app.measurecontrol.ui.m.MeasureObject;

public class SyncDownloadResponse extends AbstractResponse<MeasureObject> {
}
