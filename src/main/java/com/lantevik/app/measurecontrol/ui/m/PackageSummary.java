/*
 * Holds one page of package records with a current date, an expiry date, a page count and a
 * permanent flag, all set and read through plain accessors. Each Package entry carries its own
 * dates, id, title, length and permanent flag. The summary's permanent flag and each entry's flag
 * are stored separately, and nothing here keeps them in step. The only derived value is a
 * package's offset label, built from its length or its permanent flag.
 */
package com.lantevik.app.measurecontrol.ui.m;

import org.threeten.bp.OffsetDateTime;

import java.util.List;

public class PackageSummary {
    private OffsetDateTime currentDate;

    private OffsetDateTime expiryDate;

    private List<Package> list;

    private int pageCount;

    /**
     * Starts false and stays false until setPermanent is called.
     */
    private boolean permanent = false;

    public OffsetDateTime getCurrentDate() {
        return currentDate;
    }

    public OffsetDateTime getExpiryDate() {
        return expiryDate;
    }

    public List<Package> getList() {
        return list;
    }

    public int getPageCount() {
        return pageCount;
    }

    public boolean isPermanent() {
        return permanent;
    }

    public void setCurrentDate(OffsetDateTime currentDate) {
        this.currentDate = currentDate;
    }

    public void setExpiryDate(OffsetDateTime expiryDate) {
        this.expiryDate = expiryDate;
    }

    public void setList(List<Package> list) {
        this.list = list;
    }

    public void setPageCount(int pageCount) {
        this.pageCount = pageCount;
    }

    public void setPermanent(boolean permanent) {
        this.permanent = permanent;
    }

    public static class Package {
        private OffsetDateTime datetime;

        private OffsetDateTime expiryDate;

        private String id;

        private String offset;

        private int timeLength;

        private String title;

        private boolean permanent = false;

        public OffsetDateTime getDatetime() {
            return datetime;
        }

        public OffsetDateTime getExpiryDate() {
            return expiryDate;
        }

        public String getId() {
            return id;
        }

        /**
         * Builds the label from permanent and timeLength, not from the stored offset field:
         * permanent gives the fixed label "永久", otherwise a timeLength of 3 gives "+3月" and 0
         * gives "+0月".
         */
        public String getOffset() {
            return permanent ? "永久" : "+" + timeLength + "月";
        }

        public int getTimeLength() {
            return timeLength;
        }

        public String getTitle() {
            return title;
        }

        public boolean isPermanent() {
            return permanent;
        }

        public void setDatetime(OffsetDateTime datetime) {
            this.datetime = datetime;
        }

        public void setExpiryDate(OffsetDateTime expiryDate) {
            this.expiryDate = expiryDate;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setOffset(String offset) {
            this.offset = offset;
        }

        public void setPermanent(boolean permanent) {
            this.permanent = permanent;
        }

        public void setTimeLength(int timeLength) {
            this.timeLength = timeLength;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
