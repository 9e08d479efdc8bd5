package com.lantevik.app.measurecontrol.network.response;

/**
 * Sync state of one measure; BatchSyncStatusResponse carries a list of the same SyncStatusInfo.
 */
public class SyncStatusResponse extends AbstractResponse<SyncStatusResponse.SyncStatusInfo> {

    /**
     * NONE: the server has the same copy; NEED_UPLOAD: the phone's copy is newer;
     * NEED_DOWNLOAD: the server's copy is newer.
     */
    public enum Status {
        NONE, NEED_UPLOAD, NEED_DOWNLOAD
    }

    public static class SyncStatusInfo {
        private String id;
        private Status status;

        public String getId() {
            return id;
        }

        public Status getStatus() {
            return status;
        }
    }
}
