package com.lantevik.app.measurecontrol.entity;

/**
 * One choice of a select dialog: key is the text shown, value what the choice stands for.
 */
public class BottomSelectEntity {
    public int id;
    public String key;
    public String value;
    public boolean isSelect;

    public BottomSelectEntity(String key, String value) {
        this.key = key;
        this.value = value;
    }

    public BottomSelectEntity(int id, String key, String value) {
        this(key, value);
        this.id = id;
    }
}
