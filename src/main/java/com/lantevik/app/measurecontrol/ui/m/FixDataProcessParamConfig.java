/*
 * Holds one set of data-processing parameters for the x, y and z channels. Each axis has an
 * amplitude, a threshold, a smoothing value and an arrangement value, and there is also an
 * inversion model and a model coefficient, plus name, device, date, state, selection and type
 * fields. The class converts both ways with ConfigEntity: the entity constructor turns the
 * entity's numbers into strings, and toConfigEntity parses those strings back into floats and
 * ints. copy duplicates the parameters into a new object.
 */
package com.lantevik.app.measurecontrol.ui.m;

import com.lantevik.app.measurecontrol.entity.ConfigEntity;

public class FixDataProcessParamConfig {


    /**
     * The entity constructor never sets id, but toConfigEntity writes it as 编号. On a round trip it
     * is therefore null unless setId is called first.
     */
    private String id;
    //    参数配置名称
    private String configName;
    //    参数配置描述
    private String configDesc;
    //更新时间
    private String updateDate;
    //    长度x数据 平滑系数
    private float xsmo;

    /**
     * Copies 场景 into deviceModel and 简述 into configName. The amplitude, threshold, arrangement,
     * model and coefficient values pass through String.valueOf, so an amplitude of 1.5 becomes
     * "1.5", while the three smoothing values stay floats. id, configDesc, deviceName, the dates,
     * state, select and configType keep their defaults; in particular configType is not read from
     * the entity, although toConfigEntity writes it.
     */
    public FixDataProcessParamConfig(com.lantevik.app.measurecontrol.entity.ConfigEntity entity) {
        deviceModel = entity.get场景();
        configName = entity.get简述();
        xamp = String.valueOf(entity.getX修正幅值());
        yamp = String.valueOf(entity.getY修正幅值());
        zamp = String.valueOf(entity.getZ修正幅值());
        xthr = String.valueOf(entity.getX修正阈值());
        ythr = String.valueOf(entity.getY修正阈值());
        zthr = String.valueOf(entity.getZ修正阈值());
        xsmo = entity.getX平滑系数();
        ysmo = entity.getY平滑系数();
        zsmo = entity.getZ平滑系数();
        xarrange = String.valueOf(entity.getX数据整理());
        yarrange = String.valueOf(entity.getY数据整理());
        zarrange = String.valueOf(entity.getZ数据整理());
        tranModel = String.valueOf(entity.get反演模型());
        modelCoe = String.valueOf(entity.get模型系数());
    }

    /**
     * Leaves every field at its default: strings null, numbers 0, select false.
     */
    public FixDataProcessParamConfig() {

    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getConfigName() {
        return configName;
    }

    public void setConfigName(String configName) {
        this.configName = configName;
    }

    public String getConfigDesc() {
        return configDesc;
    }

    public void setConfigDesc(String configDesc) {
        this.configDesc = configDesc;
    }

    public String getUpdateDate() {
        return updateDate;
    }

    public void setUpdateDate(String updateDate) {
        this.updateDate = updateDate;
    }

    public float getXsmo() {
        return xsmo;
    }

    /**
     * The smoothing setters take an int, which widens to float, so 3 is stored as 3.0f. The
     * getters return that float.
     */
    public void setXsmo(int xsmo) {
        this.xsmo = xsmo;
    }

    public float getZsmo() {
        return zsmo;
    }

    public void setZsmo(int zsmo) {
        this.zsmo = zsmo;
    }

    public float getYsmo() {
        return ysmo;
    }

    public void setYsmo(int ysmo) {
        this.ysmo = ysmo;
    }

    private float ysmo;
    private float zsmo;
    //    模型系数
    private String modelCoe;
    //    x数据整理
    private String xarrange;
    //    z修正幅值
    private String zamp;
    //    y修正幅值
    private String yamp;
    //    y数据整理
    private String yarrange;
    //    x修正幅值
    private String xamp;
    //    反演模型
    private String tranModel;
    //    z数据整理
    private String zarrange;
    //设备型号
    private String deviceModel;
    /**
     * The per-axis thresholds are held as text, like the amplitudes, and parsed with Float.valueOf
     * in toConfigEntity.
     */
    private String ythr;
    private String zthr;
    private String xthr;
    //设备名称
    private String deviceName;
    //创建时间
    private String createDate;
    //数据状态
    private long state;
    //数据是否选中
    private boolean select;
    //配置类型
    private int configType;

    public String getModelCoe() {
        return modelCoe;
    }

    public void setModelCoe(String modelCoe) {
        this.modelCoe = modelCoe;
    }

    public String getXarrange() {
        return xarrange;
    }

    public void setXarrange(String xarrange) {
        this.xarrange = xarrange;
    }

    public String getZamp() {
        return zamp;
    }

    public void setZamp(String zamp) {
        this.zamp = zamp;
    }

    public String getYamp() {
        return yamp;
    }

    public void setYamp(String yamp) {
        this.yamp = yamp;
    }

    public String getYarrange() {
        return yarrange;
    }

    public void setYarrange(String yarrange) {
        this.yarrange = yarrange;
    }

    public String getXamp() {
        return xamp;
    }

    public void setXamp(String xamp) {
        this.xamp = xamp;
    }

    public String getTranModel() {
        return tranModel;
    }

    public void setTranModel(String tranModel) {
        this.tranModel = tranModel;
    }

    public String getZarrange() {
        return zarrange;
    }

    public void setZarrange(String zarrange) {
        this.zarrange = zarrange;
    }

    public String getDeviceModel() {
        return deviceModel;
    }

    public void setDeviceModel(String deviceModel) {
        this.deviceModel = deviceModel;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public long getState() {
        return state;
    }

    public void setState(long state) {
        this.state = state;
    }

    public String getYthr() {
        return ythr;
    }

    public void setYthr(String ythr) {
        this.ythr = ythr;
    }

    public String getZthr() {
        return zthr;
    }

    public void setZthr(String zthr) {
        this.zthr = zthr;
    }

    public String getXthr() {
        return xthr;
    }

    public void setXthr(String xthr) {
        this.xthr = xthr;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public int getConfigType() {
        return configType;
    }

    public void setConfigType(int configType) {
        this.configType = configType;
    }

    /**
     * Fills 场景 from deviceName, or from deviceModel when deviceName is null; the entity
     * constructor reads 场景 into deviceModel.
     */
    public ConfigEntity toConfigEntity() {
        // Each of the eleven string parameters must hold text that Float.valueOf accepts. A null
        // throws NullPointerException and text such as "abc" throws NumberFormatException, so an
        // object made by the no-argument constructor fails here until all eleven are set.
        com.lantevik.app.measurecontrol.entity.ConfigEntity configEntity = new com.lantevik.app.measurecontrol.entity.ConfigEntity();
        configEntity.set场景(deviceName != null ? deviceName : deviceModel);
        configEntity.set简述(configName);
        // id is written as 编号, a value the entity constructor does not read back.
        configEntity.set编号(id);
        configEntity.setX修正幅值(Float.valueOf(getXamp()));
        configEntity.setY修正幅值(Float.valueOf(getYamp()));
        configEntity.setZ修正幅值(Float.valueOf(getZamp()));
        configEntity.setX修正阈值(Float.valueOf(getXthr()));
        configEntity.setY修正阈值(Float.valueOf(getYthr()));
        configEntity.setZ修正阈值(Float.valueOf(getZthr()));
        configEntity.setX平滑系数(getXsmo());
        configEntity.setY平滑系数(getYsmo());
        configEntity.setZ平滑系数(getZsmo());
        // Arrangement values are parsed as a float and then truncated toward zero by the int cast.
        // So "2.0" gives 2, "2.9" also gives 2, and "-1.5" gives -1.
        configEntity.setX数据整理((int) Float.valueOf((getXarrange())).floatValue());
        configEntity.setY数据整理((int) Float.valueOf((getYarrange())).floatValue());
        configEntity.setZ数据整理((int) Float.valueOf((getZarrange())).floatValue());
        configEntity.set反演模型(Float.valueOf(getTranModel()));
        configEntity.set模型系数(Float.valueOf(getModelCoe()));
        configEntity.setConfigType(getConfigType());
        return configEntity;

    }


    /**
     * Carries over the name, description, deviceModel and all per-axis, model and coefficient
     * values. id, updateDate, createDate, deviceName, state, select and configType stay at their
     * defaults in the new object.
     */
    public FixDataProcessParamConfig copy() {
        FixDataProcessParamConfig paramConfig = new FixDataProcessParamConfig();
        paramConfig.configName = configName;
        paramConfig.configDesc = configDesc;
        paramConfig.zsmo = zsmo;
        paramConfig.ysmo = ysmo;
        paramConfig.xsmo = xsmo;
        paramConfig.modelCoe = modelCoe;
        paramConfig.xarrange = xarrange;
        paramConfig.zamp = zamp;
        paramConfig.yamp = yamp;
        paramConfig.yarrange = yarrange;
        paramConfig.xamp = xamp;
        paramConfig.tranModel = tranModel;
        paramConfig.zarrange = zarrange;
        paramConfig.deviceModel = deviceModel;
        paramConfig.ythr = ythr;
        paramConfig.zthr = zthr;
        paramConfig.xthr = xthr;
        return paramConfig;
    }

    @Override
    public String toString() {
        // Lists every field except deviceName, with the string fields in quotes.
        return "FixDataProcessParamConfig{" +
                "id='" + id + '\'' +
                ", state=" + state +
                ", configName='" + configName + '\'' +
                ", configDesc='" + configDesc + '\'' +
                ", zsmo=" + zsmo +
                ", ysmo=" + ysmo +
                ", xsmo=" + xsmo +
                ", modelCoe='" + modelCoe + '\'' +
                ", xarrange='" + xarrange + '\'' +
                ", zamp='" + zamp + '\'' +
                ", yamp='" + yamp + '\'' +
                ", yarrange='" + yarrange + '\'' +
                ", xamp='" + xamp + '\'' +
                ", tranModel='" + tranModel + '\'' +
                ", zarrange='" + zarrange + '\'' +
                ", deviceModel='" + deviceModel + '\'' +
                ", ythr='" + ythr + '\'' +
                ", zthr='" + zthr + '\'' +
                ", xthr='" + xthr + '\'' +
                ", updateDate='" + updateDate + '\'' +
                ", createDate='" + createDate + '\'' +
                ", select=" + select +
                ", configType=" + configType +
                '}';
    }


}
