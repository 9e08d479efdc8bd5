package com.lantevik.app.measurecontrol.ui.m;

import java.util.List;

/**
 * One page of a list with the number of pages there are.
 */
public class Page<T> {
    private List<T> list;
    private int pageCount;

    public List<T> getList() {
        return list;
    }

    public int getPageCount() {
        return pageCount;
    }
}
