/*
 * Mutable bean whose every field has a getter and setter, and nothing checks the values. Code that
 * restores it from JSON must therefore handle fields that are absent.
 */
package com.lantevik.app.measurecontrol.entity;

/**
 * The AI parameters the user last chose, kept as JSON in the preferences.
 */
public class AiParamModel {
    /**
     * Primitive fields such as id, model and areaNum read 0 when the JSON lacks them.
     */
    private long id;
    private String device;
    private String configName;
    private int model;
    private int areaNum;
    /**
     * minPer and maxPer are boxed, so they stay null when absent; unboxing that null into a float
     * throws NullPointerException, so check before use.
     */
    private Float minPer;
    private Float maxPer;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getDevice() {
        return device;
    }

    public void setDevice(String device) {
        this.device = device;
    }

    public String getConfigName() {
        return configName;
    }

    public void setConfigName(String configName) {
        this.configName = configName;
    }

    public int getModel() {
        return model;
    }

    public void setModel(int model) {
        this.model = model;
    }

    public int getAreaNum() {
        return areaNum;
    }

    public void setAreaNum(int areaNum) {
        this.areaNum = areaNum;
    }

    public Float getMinPer() {
        return minPer;
    }

    public void setMinPer(Float minPer) {
        this.minPer = minPer;
    }

    public Float getMaxPer() {
        return maxPer;
    }

    public void setMaxPer(Float maxPer) {
        this.maxPer = maxPer;
    }
}
