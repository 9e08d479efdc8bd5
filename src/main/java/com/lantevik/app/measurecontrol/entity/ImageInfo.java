package com.lantevik.app.measurecontrol.entity;

/**
 * A cell of a picture grid: a picture's source, or the button that adds one.
 */
public class ImageInfo {
    private String source_image;
    private boolean addButton;

    public String getSource_image() {
        return source_image;
    }

    public void setSource_image(String source_image) {
        this.source_image = source_image;
    }

    public boolean isAddButton() {
        return addButton;
    }

    public void setAddButton(boolean addButton) {
        this.addButton = addButton;
    }
}
