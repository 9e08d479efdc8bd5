/*
 * Common base for file-list rows: a fixed view type from ViewType plus a mutable id and sync
 * state. The two-argument constructor leaves state null, which the holders' checks treat as
 * neither upload nor download.
 */
package com.lantevik.app.measurecontrol.ui.vm.file;

import com.lantevik.app.measurecontrol.ui.m.MeasureObject;

public abstract class ViewEntry {
    public final int viewType;
    private String id;

    private MeasureObject.FileState state;
    public MeasureObject.FileState getState(){
        return state;
    }
    public void setState(MeasureObject.FileState state){
        this.state = state;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public ViewEntry(int viewType, String id, MeasureObject.FileState state){
        this.viewType = viewType;
        this.id = id;
        this.state = state;
    }
    public ViewEntry(int viewType, String id) {
        this.viewType = viewType;
        this.id = id;
    }
}
