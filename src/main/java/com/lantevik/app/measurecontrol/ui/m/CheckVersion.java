package com.lantevik.app.measurecontrol.ui.m;

/**
 * The answer of the version check; nothing reads its fields yet.
 */
public class CheckVersion {
}
