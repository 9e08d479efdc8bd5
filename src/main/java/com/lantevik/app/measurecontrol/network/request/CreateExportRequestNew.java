/*
 * Request body for creating exports: a list of ExportNew entries, each naming its item either by a
 * full MeasureObjectNew or by a cId string.
 */
package com.lantevik.app.measurecontrol.network.request;

import com.lantevik.app.measurecontrol.ui.m.MeasureObjectNew;

import java.util.List;

public class CreateExportRequestNew {

    private List<ExportNew> exports;

    public CreateExportRequestNew(List<ExportNew> exports) {
        this.exports = exports;
    }

    public List<ExportNew> getExports() {
        return exports;
    }

    public void setExports(List<ExportNew> exports) {
        this.exports = exports;
    }

    /**
     * Each constructor sets only one of obj and cId and leaves the other null. An entry built one
     * way carries no value for the other unless its setter is called.
     */
    public static class ExportNew {

        private MeasureObjectNew obj;

        public ExportNew(MeasureObjectNew obj) {
            this.obj = obj;
        }

        public MeasureObjectNew getObj() {
            return obj;
        }

        public void setObj(MeasureObjectNew obj) {
            this.obj = obj;
        }

        private String cId;

        public ExportNew(String cId) {
            this.cId = cId;
        }

        public String getcId() {
            return cId;
        }

        public void setcId(String cId) {
            this.cId = cId;
        }
    }
}
