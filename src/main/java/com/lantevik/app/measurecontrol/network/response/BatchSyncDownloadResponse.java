/*
 * Response type whose payload is a list of MeasureObject entries, one per item.
 */
package com.lantevik.app.measurecontrol.network.response;

import com.lantevik.app.measurecontrol.ui.m.MeasureObject;

import java.util.List;

public class BatchSyncDownloadResponse extends AbstractResponse<List<MeasureObject>> {
}
