package com.lantevik.app.measurecontrol.ui.m;

/**
 * An uploaded file as the server names it.
 */
public class UploadFile {
    private String name;

    public String getName() {
        return name;
    }
}
