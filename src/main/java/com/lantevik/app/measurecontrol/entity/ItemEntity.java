package com.lantevik.app.measurecontrol.entity;

/**
 * A value offered for selection, with whether it is selected.
 */
public class ItemEntity {
    private String name;
    private boolean select;

    public ItemEntity(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
