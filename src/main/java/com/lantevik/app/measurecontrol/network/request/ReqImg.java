package com.lantevik.app.measurecontrol.network.request;

/**
 * Asks for the image of a file at the given size; model, areaNum and the min/max fractions tune
 * the AI image.
 */
public class ReqImg {
    private String fileId;
    private int width;
    private int height;
    private int model;
    private int areaNum;
    private float minPer;
    private float maxPer;

    public ReqImg(String fileId) {
        this.fileId = fileId;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setModel(int model) {
        this.model = model;
    }

    public void setAreaNum(int areaNum) {
        this.areaNum = areaNum;
    }

    public float getMinPer() {
        return minPer;
    }

    public void setMinPer(float minPer) {
        this.minPer = minPer;
    }

    public float getMaxPer() {
        return maxPer;
    }

    public void setMaxPer(float maxPer) {
        this.maxPer = maxPer;
    }
}
