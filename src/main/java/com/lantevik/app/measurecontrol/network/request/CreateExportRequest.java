/*
 * Wraps a list of Export entries, each of which points at an item either by a MeasureObject or by
 * a cId string.
 */
package com.lantevik.app.measurecontrol.network.request;

import com.lantevik.app.measurecontrol.ui.m.MeasureObject;

import java.util.List;

public class CreateExportRequest {

    private List<Export> exports;

    /**
     * This is the only constructor, so a list must be given up front; it is stored as passed, and
     * null is accepted.
     */
    public CreateExportRequest(List<Export> exports) {
        this.exports = exports;
    }

    public List<Export> getExports() {
        return exports;
    }

    public void setExports(List<Export> exports) {
        this.exports = exports;
    }

    public static class Export{

        private MeasureObject obj;
        private String cId;

        /**
         * Each Export constructor sets just one field and leaves the other null, so a reader must
         * check which of the two is present.
         */
        public Export(MeasureObject obj) {
            this.obj = obj;
        }

        public Export(String cId) {
            this.cId = cId;
        }

        public MeasureObject getObj() {
            return obj;
        }

        public String getcId() {
            return cId;
        }

        public void setObj(MeasureObject obj) {
            this.obj = obj;
        }

        public void setcId(String cId) {
            this.cId = cId;
        }
    }

}
