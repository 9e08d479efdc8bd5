/*
 * Three states of an analysis; the declared order gives them ordinals 0, 1 and 2.
 */
package com.lantevik.app.measurecontrol.ui.m;

public enum AnalyzeStatus {

    PENDING, ANALYZING, DONE

}
