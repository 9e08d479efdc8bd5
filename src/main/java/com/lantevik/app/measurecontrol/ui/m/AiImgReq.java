/*
 * Carries the parameters of an AI image request: a file id, image type, area count, probability
 * bounds, and the image's size, depth, line, draw count and model. The five-argument constructor
 * fills only the first five fields, and the rest stay 0 until their setters run. The no-argument
 * constructor leaves every field at its default, null or 0.
 */
package com.lantevik.app.measurecontrol.ui.m;

public class AiImgReq {

    private String fileId;
    private int imgType;
    private int areaNum;
    /**
     * maxPer and minPer are typed Number, so the constructor keeps whatever it is given: 0.85
     * stays a Double.
     */
    private Number maxPer;
    private Number minPer;
    private int lineNo;
    private int fileTemp;
    private int depth;
    private int height;
    private int width;
    private int drawNum;
    private int model;

    public AiImgReq() {
    }
    public AiImgReq(String fileId, int imgType, int areaNum, Number maxPer, Number minPer) {
        this.fileId = fileId;
        this.imgType = imgType;
        this.areaNum = areaNum;
        this.maxPer = maxPer;
        this.minPer = minPer;
    }

    public String getFileId() {
        return fileId;
    }

    public void setFileId(String fileId) {
        this.fileId = fileId;
    }

    public int getImgType() {
        return imgType;
    }

    public void setImgType(int imgType) {
        this.imgType = imgType;
    }

    public int getAreaNum() {
        return areaNum;
    }

    public void setAreaNum(int areaNum) {
        this.areaNum = areaNum;
    }

    public int getDepth() {
        return depth;
    }

    public void setDepth(int depth) {
        this.depth = depth;
    }

    public int getDrawNum() {
        return drawNum;
    }

    public void setDrawNum(int drawNum) {
        this.drawNum = drawNum;
    }

    public int getFileTemp() {
        return fileTemp;
    }

    public void setFileTemp(int fileTemp) {
        this.fileTemp = fileTemp;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public int getLineNo() {
        return lineNo;
    }

    public void setLineNo(int lineNo) {
        this.lineNo = lineNo;
    }

    public Number getMaxPer() {
        return maxPer;
    }

    /**
     * setMaxPer and setMinPer take an int, which is boxed to Integer and replaces any Number the
     * constructor stored. For example, setMaxPer(90) makes getMaxPer return the Integer 90.
     */
    public void setMaxPer(int maxPer) {
        this.maxPer = maxPer;
    }

    public Number getMinPer() {
        return minPer;
    }

    public void setMinPer(int minPer) {
        this.minPer = minPer;
    }

    public int getModel() {
        return model;
    }

    public void setModel(int model) {
        this.model = model;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }
}
