package com.lantevik.app.measurecontrol.ui.m;

/**
 * The id the server gave an uploaded measure file.
 */
public class FileUploadResult {
    private String id;

    public String getid() {
        return id;
    }
}
