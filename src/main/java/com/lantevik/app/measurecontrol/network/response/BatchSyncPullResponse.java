package com.lantevik.app.measurecontrol.network.response;

import com.lantevik.app.measurecontrol.ui.m.MeasureObject;

/**
 * One page of measures pulled from the server.
 */
public class BatchSyncPullResponse extends AbstractPageResponse<MeasureObject> {
}
