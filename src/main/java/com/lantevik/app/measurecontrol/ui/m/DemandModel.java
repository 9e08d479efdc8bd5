package com.lantevik.app.measurecontrol.ui.m;

/**
 * A demand sent to the server; nothing fills it yet.
 */
public class DemandModel {
}
