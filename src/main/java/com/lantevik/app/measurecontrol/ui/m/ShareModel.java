package com.lantevik.app.measurecontrol.ui.m;

/**
 * A created share; nothing reads its fields yet.
 */
public class ShareModel {
}
