package com.lantevik.app.measurecontrol.ui.m;

/**
 * A web page answer; nothing reads its fields yet.
 */
public class WebRes {
}
