package com.lantevik.app.measurecontrol.ui.m;

/**
 * A file kept on the server: its name, and the key that forms its download address.
 */
public class FileStorage {
    private String key;
    private String name;

    public String getKey() {
        return key;
    }

    public String getName() {
        return name;
    }
}
