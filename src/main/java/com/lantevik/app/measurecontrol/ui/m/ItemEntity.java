package com.lantevik.app.measurecontrol.ui.m;

/**
 * An entry of a picker list: the text shown, its id, and an image URL (some pickers carry a code
 * in that slot instead).
 */
public class ItemEntity {
    private String name;
    private String id;
    private String imgUrl;

    public ItemEntity(String name, String id, String imgUrl) {
        this.name = name;
        this.id = id;
        this.imgUrl = imgUrl;
    }

    public String getName() {
        return name;
    }

    public String getId() {
        return id;
    }

    public String getImgUrl() {
        return imgUrl;
    }
}
