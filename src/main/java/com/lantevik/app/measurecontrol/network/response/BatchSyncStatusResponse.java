/*
 * Response type whose payload is a list of SyncStatusResponse.SyncStatusInfo entries.
 */
package com.lantevik.app.measurecontrol.network.response;

import java.util.List;

public class BatchSyncStatusResponse extends AbstractResponse<List<SyncStatusResponse.SyncStatusInfo>> {
}
