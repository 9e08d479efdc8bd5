/*
 * Base for list row records, holding a fixed row type, a path and a changeable upload/download
 * state. In the shown subclasses FileRecord uses type 1 and ImageRecord uses type 0.
 */
package com.lantevik.app.measurecontrol.ui.vm.record;

import com.lantevik.app.measurecontrol.ui.m.MeasureObject;

public abstract class RecordItem {
    public final int type;
    private String path;
    /**
     * Null when the two-argument constructor is used; the holders then show the done icon.
     */
    private MeasureObject.FileState state;

    public RecordItem(int type, String path) {
        this.type = type;
        this.path = path;
    }

    public RecordItem(int type, String path, MeasureObject.FileState state) {
        this.type = type;
        this.path = path;
        this.state = state;
    }

    public String getPath() {
        return path;
    }

    public MeasureObject.FileState getState() {
        return state;
    }

    public void setState(MeasureObject.FileState state) {
        this.state = state;
    }
}
