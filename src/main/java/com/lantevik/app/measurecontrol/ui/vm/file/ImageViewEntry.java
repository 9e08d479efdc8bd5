package com.lantevik.app.measurecontrol.ui.vm.file;

import com.lantevik.app.measurecontrol.ui.m.MeasureObject;

import java.util.Date;

/**
 * Screenshot row (VIEW_TYPE_IMG) of the file list: the image's name and when it was taken.
 */
public class ImageViewEntry extends ViewEntry {
    private final String name;
    public final Date createtime;

    public ImageViewEntry(String id, String name, Date createtime, MeasureObject.FileState state) {
        super(ViewType.VIEW_TYPE_IMG, id, state);
        this.name = name;
        this.createtime = createtime;
    }

    public String getName() {
        return name;
    }

    public Date getCreatetime() {
        return createtime;
    }
}
