package com.lantevik.app.measurecontrol.ui.m;

/**
 * A notice of the notice list; nothing reads its fields yet.
 */
public class Notice {
}
