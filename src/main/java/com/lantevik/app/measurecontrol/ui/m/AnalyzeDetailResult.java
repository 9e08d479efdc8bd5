/*
 * Wraps a single raw List, with no element type given, as an analysis detail result.
 */
package com.lantevik.app.measurecontrol.ui.m;

import java.util.List;

public class AnalyzeDetailResult {

    List list;

    public List getList() {
        return list;
    }

    public void setList(List list) {
        this.list = list;
    }

}
