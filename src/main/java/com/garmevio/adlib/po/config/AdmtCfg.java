package com.garmevio.adlib.po.config;

import lombok.Data;

import java.io.Serializable;

/**
 * All fields are primitives, so any value that is never set reads as 0, not null.
 */
@Data
public class AdmtCfg implements Serializable {

    /**
     * Keep this value fixed, or previously serialized instances will fail to deserialize.
     */
    private static final long serialVersionUID = -8826500909062344903L;

    // x方向安排
    private int xArrange;

    // y方向安排
    private int yArrange;

    // z方向安排
    private int zArrange;

    // x方向幅值
    private float xAmp;

    // y方向幅值
    private float yAmp;

    // z方向幅值
    private float zAmp;

    // x阈值
    private float xThr;

    // y阈值
    private float yThr;

    // z阈值
    private float zThr;

    // x平滑
    private int xSmo;

    // y平滑
    private int ySmo;

    // z平滑
    private int zSmo;

    // 残差最大值
    private float resiMaxVal;

    // 切换模式
    private float tranModel;

    // 校正系数
    private float modelCoe;

    private int magnetism;

}
