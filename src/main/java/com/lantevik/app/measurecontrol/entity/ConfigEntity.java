/*
 * Holds one named parameter set as a plain mutable bean with no logic. The set has text fields
 * (名称, 场景, 简述, 编号, desc), Float settings per X/Y/Z axis (修正幅值, 修正阈值, 平滑系数) and int fields, and is
 * read and written through getters and setters. Its three constructors fill different subsets of
 * fields. A Float field that a constructor leaves unset stays null and an int field stays 0, so
 * callers of the Float getters must handle null. toString yields 名称.
 */
package com.lantevik.app.measurecontrol.entity;

public class ConfigEntity {
    private String 名称;

    private String 场景;

    private String desc;

    private String 简述;

    private String 编号;

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String get场景() {
        return 场景;
    }

    public void set场景(String 场景) {
        this.场景 = 场景;
    }

    public String get简述() {
        return 简述;
    }

    public void set简述(String 简述) {
        this.简述 = 简述;
    }

    public String get编号() {
        return 编号;
    }

    public void set编号(String 编号) {
        this.编号 = 编号;
    }

    private Float X修正幅值;

    private Float X修正阈值;

    private Float Y修正幅值;

    private Float Y修正阈值;

    private Float Z修正幅值;

    private Float Z修正阈值;

    private Float X平滑系数;

    private Float Y平滑系数;

    private Float Z平滑系数;
    /**
     * The 数据整理 fields hold 1 or 0 when they are set from booleans; their setters accept any int.
     */
    private int X数据整理=0;
    private int Y数据整理=0;
    private int Z数据整理=0;

    /**
     * Stays 0 unless the second constructor or the setter assigns it.
     */
    private int 中值修正次数=0;
    private Float 修正色标系数;
    private Float 视电阻率最大值;
    private int configType;
    private Float 反演模型;
    private Float 模型系数;
    /**
     * The defaults here are 名称 "101", 场景 "无", 简述 and 编号 "0", a fixed desc text, every X/Y/Z Float
     * plus 反演模型, 模型系数 and 视电阻率最大值 at 0.0f, and configType 2. 修正色标系数 is never assigned here and
     * stays null.
     */
    public ConfigEntity() {
        super();
        名称="101";
        场景="无";
        简述="0";
        编号="0";
        desc="通用参数，适用大部分地区、大部分地下水类型的相对浅层水勘查选择";
        X修正幅值=0.0f;
        X修正阈值=0.0f;
        Y修正幅值=0.0f;
        Y修正阈值=0.0f;
        Z修正幅值=0.0f;
        Z修正阈值=0.0f;
        X平滑系数=0.0f;
        Y平滑系数=0.0f;
        Z平滑系数=0.0f;
        X数据整理=0;
        反演模型=0.0f;
        模型系数=  0.0f;
        视电阻率最大值=0.0f;
        configType=2;
    }
    /**
     * Each X内陷值, Y内陷值 and Z内陷值 argument is stored in the matching 修正幅值 field. 场景, 简述, 编号, desc,
     * 反演模型 and 模型系数 stay null, and configType stays 0, whereas the other two constructors set it
     * to 2.
     */
    public ConfigEntity(String 名称,Float X内陷值,Float X修正阈值,Float X平滑系数,Float Y内陷值,Float Y修正阈值,Float Y平滑系数,Float Z内陷值,Float Z修正阈值,Float Z平滑系数,int 中值修正次数,Float 修正色标系数,Float 视电阻率最大值){
        this.名称=名称;
        this.X修正幅值=X内陷值;
        this.X修正阈值=X修正阈值;
        this.Y修正幅值=Y内陷值;
        this.Y修正阈值=Y修正阈值;
        this.Z修正幅值=Z内陷值;
        this.Z修正阈值=Z修正阈值;
        this.X平滑系数=X平滑系数;
        this.Y平滑系数=Y平滑系数;
        this.Z平滑系数=Z平滑系数;
        this.中值修正次数=中值修正次数;
        this.修正色标系数=修正色标系数;
        this.视电阻率最大值=视电阻率最大值;
    }
    /**
     * sceneAndDescStrings needs at least four elements, read as [0] 场景, [1] 简述, [2] 编号 and [3]
     * desc. A shorter array throws ArrayIndexOutOfBoundsException. 中值修正次数 stays 0 and 修正色标系数 stays
     * null.
     */
    public ConfigEntity(String 名称,String[] sceneAndDescStrings,Float X内陷值,Float X修正阈值,Float Y内陷值,Float Y修正阈值,Float Z内陷值,Float Z修正阈值,Float X平滑系数,Float Y平滑系数,Float Z平滑系数,Float 视电阻率最大值,Float 反演模型,Float 模型系数,boolean X数据整理,boolean Y数据整理,boolean Z数据整理){
        this.名称=名称;
        this.场景=sceneAndDescStrings[0];
        this.简述=sceneAndDescStrings[1];
        this.X修正幅值=X内陷值;
        this.编号=sceneAndDescStrings[2];

        this.X修正阈值=X修正阈值;
        this.desc=sceneAndDescStrings[3];

        this.Y修正幅值=Y内陷值;
        this.Y修正阈值=Y修正阈值;
        this.Z修正幅值=Z内陷值;
        this.Z修正阈值=Z修正阈值;
        this.X平滑系数=X平滑系数;
        this.Y平滑系数=Y平滑系数;
        this.Z平滑系数=Z平滑系数;
        this.反演模型=反演模型;
        this.模型系数=  模型系数;
        this.视电阻率最大值=视电阻率最大值;
        // Each flag maps true to 1 and false to 0; for example, passing false for Y数据整理 stores 0.
        this.X数据整理=X数据整理?1:0;
        this.Y数据整理=Y数据整理?1:0;
        this.Z数据整理=Z数据整理?1:0;
        configType=2;
    }

    public int getX数据整理() {
        return X数据整理;
    }

    public void setX数据整理(int x数据整理) {
        X数据整理 = x数据整理;
    }

    public int getY数据整理() {
        return Y数据整理;
    }

    public void setY数据整理(int y数据整理) {
        Y数据整理 = y数据整理;
    }

    public int getZ数据整理() {
        return Z数据整理;
    }

    public void setZ数据整理(int z数据整理) {
        Z数据整理 = z数据整理;
    }

    public Float get反演模型() {
        return 反演模型;
    }

    public void set反演模型(Float 反演模型) {
        this.反演模型 = 反演模型;
    }

    public Float get模型系数() {
        return 模型系数;
    }

    public void set模型系数(Float 模型系数) {
        this.模型系数 = 模型系数;
    }

    public  String get名称() {
        return 名称;
    }
    public  void set名称(String 名称) {
        this.名称 = 名称;
    }
    public  Float getX修正幅值() {
        return X修正幅值;
    }
    public  void setX修正幅值(Float X修正幅值) {
        this.X修正幅值 = X修正幅值;
    }
    public  Float getX修正阈值() {
        return X修正阈值;
    }

    public  void setX修正阈值(Float x修正阈值) {
        X修正阈值 = x修正阈值;
    }

    public  Float getY修正幅值() {
        return Y修正幅值;
    }

    public  void setY修正幅值(Float y修正幅值) {
        Y修正幅值 = y修正幅值;
    }

    public  Float getY修正阈值() {
        return Y修正阈值;
    }

    public  void setY修正阈值(Float y修正阈值) {
        Y修正阈值 = y修正阈值;
    }

    public  Float getZ修正幅值() {
        return Z修正幅值;
    }

    public  void setZ修正幅值(Float z修正幅值) {
        Z修正幅值 = z修正幅值;
    }

    public  Float getZ修正阈值() {
        return Z修正阈值;
    }

    public  void setZ修正阈值(Float z修正阈值) {
        Z修正阈值 = z修正阈值;
    }

    public  Float getX平滑系数() {
        return X平滑系数;
    }

    public  void setX平滑系数(Float x平滑系数) {
        X平滑系数 = x平滑系数;
    }

    public  Float getY平滑系数() {
        return Y平滑系数;
    }

    public  void setY平滑系数(Float y平滑系数) {
        Y平滑系数 = y平滑系数;
    }

    public  Float getZ平滑系数() {
        return Z平滑系数;
    }

    public  void setZ平滑系数(Float z平滑系数) {
        Z平滑系数 = z平滑系数;
    }

    public  int get中值修正次数() {
        return 中值修正次数;
    }

    public  void set中值修正次数(int 中值修正次数) {
        this.中值修正次数 = 中值修正次数;
    }

    public  Float get修正色标系数() {
        return 修正色标系数;
    }

    public  void set修正色标系数(Float 修正色标系数) {
        this.修正色标系数 = 修正色标系数;
    }

    public  Float get视电阻率最大值() {
        return 视电阻率最大值;
    }

    public  void set视电阻率最大值(Float 视电阻率最大值) {
        this.视电阻率最大值 = 视电阻率最大值;
    }

    public int getConfigType() {
        return configType;
    }

    public  void setConfigType(int configType) {
        this.configType = configType;
    }

    @Override
    public String toString(){
        return 名称.toString();
    }
}
