/*
 * Holds one AI recognition configuration as plain fields with getters and setters: the app it
 * belongs to, the device model and name, the lowest and highest probability, the number of
 * targets, the mode, the state and the create and update times. No method checks or links the
 * values. isSelect is a public field kept apart from the stored data; it starts false and changes
 * only when a caller sets it.
 */
package com.lantevik.app.measurecontrol.ui.m;

public class AIConfig {

    //组合配置
    private String configName;
    //更新时间
    private String updateDate;
    //app 名
    private String appName;
    //组合模式
    private long configType;
    //AI 最低概率
    private long minPer;
    //AI 识别目标个数
    private long targetNum;
    //app 包名
    private String appId;
    //AI 最高概率
    private long maxPer;
    //AI 设备型号
    private String deviceModel;
    //AI ID
    private long id;
    //配置状态
    private long state;
    //创建时间
    private String createDate;
    //是否选中
    public boolean isSelect =  false;

    public String getConfigName() {
        return configName;
    }

    public void setConfigName(String configName) {
        this.configName = configName;
    }

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    /**
     * deviceName is declared here, between its own accessors. Unlike the other fields it has no
     * label, and toString leaves it out.
     */
    private String deviceName;

    public long getConfigType() {
        return configType;
    }

    public void setConfigType(long configType) {
        this.configType = configType;
    }

    /**
     * minPer and maxPer are long, so they hold only whole numbers and cannot keep a fraction such
     * as 0.5. Nothing here checks that minPer stays at or below maxPer.
     */
    public long getMinPer() {
        return minPer;
    }

    public void setMinPer(long minPer) {
        this.minPer = minPer;
    }

    public long getTargetNum() {
        return targetNum;
    }

    public void setTargetNum(long targetNum) {
        this.targetNum = targetNum;
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public long getMaxPer() {
        return maxPer;
    }

    public void setMaxPer(long maxPer) {
        this.maxPer = maxPer;
    }

    public String getDeviceModel() {
        return deviceModel;
    }

    public void setDeviceModel(String deviceModel) {
        this.deviceModel = deviceModel;
    }

    public long getid() {
        return id;
    }

    public void setid(long id) {
        this.id = id;
    }

    public long getState() {
        return state;
    }

    public void setState(long state) {
        this.state = state;
    }

    public String getUpdateDate() {
        return updateDate;
    }

    public void setUpdateDate(String updateDate) {
        this.updateDate = updateDate;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    @Override
    public String toString() {
        // Prints every field except deviceName and isSelect, with the strings in quotes. A null
        // string prints as the text null inside the quotes, e.g. configName='null'.
        return "AIConfig{" +
                "configName='" + configName + '\'' +
                ", updateDate='" + updateDate + '\'' +
                ", appName='" + appName + '\'' +
                ", configType=" + configType +
                ", minPer=" + minPer +
                ", targetNum=" + targetNum +
                ", appId='" + appId + '\'' +
                ", maxPer=" + maxPer +
                ", deviceModel='" + deviceModel + '\'' +
                ", id=" + id +
                ", state=" + state +
                ", createDate='" + createDate + '\'' +
                '}';
    }
}
