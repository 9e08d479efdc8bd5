/*
 * Mutable request body for an AI recognition configuration: a name, minimum and maximum
 * confidence, the number of targets to recognise, and an id, all held as strings.
 */
package com.lantevik.app.measurecontrol.network.request;

public class ReqAiConfigAdd {

    /**
     * Leaves every field null for the setters to fill.
     */
    public ReqAiConfigAdd() {
    }

    /**
     * Parameters arrive as name, min, max and target count, and each goes to its same-named field.
     * id is not set here and stays null until setid is called.
     */
    public ReqAiConfigAdd(String configName ,String minPer ,String maxPer,String targetNum) {
        this.configName = configName;
        this.minPer = minPer;
        this.targetNum = targetNum;
        this.maxPer = maxPer;
    }
    /**
     * 配置名字
     */
    private String configName;
    /**
     * 最小置信度
     */
    private String minPer;

    public String getConfigName() {
        return configName;
    }
    public void setConfigName(String configName) {
        this.configName = configName;
    }
    public String getMinPer() {
        return minPer;
    }
    public void setMinPer(String minPer) {
        this.minPer = minPer;
    }
    public String getTargetNum() {
        return targetNum;
    }
    public void setTargetNum(String targetNum) {
        this.targetNum = targetNum;
    }
    public String getMaxPer() {
        return maxPer;
    }
    public void setMaxPer(String maxPer) {
        this.maxPer = maxPer;
    }


    /**
     * 要识别的对象个数
     */
    private String targetNum;

    public String getid() {
        return id;
    }
    public void setid(String id) {
        this.id = id;
    }

    /**
     * 最大置信度
     */
    private String maxPer;

    private String id;
}
