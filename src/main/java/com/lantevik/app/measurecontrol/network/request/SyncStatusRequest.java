/*
 * Carries one SyncCheckInfo entry that describes a record by its id, its last update time and an
 * md5 string.
 */
package com.lantevik.app.measurecontrol.network.request;

import org.threeten.bp.OffsetDateTime;

/**
 * 同步检测
 *
 */
public class SyncStatusRequest {
    /**
     * Stays null until setSyncCheckInfo is called, since no constructor fills it.
     */
    private SyncCheckInfo syncCheckInfo;

    public SyncCheckInfo getSyncCheckInfo() {
        return syncCheckInfo;
    }

    public void setSyncCheckInfo(SyncCheckInfo syncCheckInfo) {
        this.syncCheckInfo = syncCheckInfo;
    }

    public static class SyncCheckInfo{
        private String id;
        /**
         * Uses the ThreeTen backport OffsetDateTime, so the value keeps its UTC offset along with
         * the local date and time.
         */
        private OffsetDateTime lastUpdateTime;
        private String md5;

        public String getId() {
            return id;
        }

        public OffsetDateTime getLastUpdateTime() {
            return lastUpdateTime;
        }

        public String getMd5() {
            return md5;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setLastUpdateTime(OffsetDateTime lastUpdateTime) {
            this.lastUpdateTime = lastUpdateTime;
        }

        public void setMd5(String md5) {
            this.md5 = md5;
        }

    }
}
