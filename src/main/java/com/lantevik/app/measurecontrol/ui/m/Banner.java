package com.lantevik.app.measurecontrol.ui.m;

/**
 * A banner of the main screen: its image, and for type URL the page (value) opened under name.
 */
public class Banner {

    public enum Type {
        URL
    }

    private String name;
    private String img;
    private Type type;
    private String value;

    public String getName() {
        return name;
    }

    public String getImg() {
        return img;
    }

    public Type getType() {
        return type;
    }

    public String getValue() {
        return value;
    }
}
