/*
 * Carries one data sample: three float dimension values, the project and line it belongs to, GPS
 * and time text, and a header name for each dimension, plus oldData keeping an original data
 * value. Lombok @Data generates accessors, equals and hashCode, and every field is boxed so it may
 * be null.
 */
package com.garmevio.adlib.po.dto;

import java.io.Serializable;

import lombok.Data;

/**
 * @Description: 同时支持xyz和adxyz
 */
@Data
public class AdxyzDto implements Serializable {
    private static final long serialVersionUID = -9136480033114621342L;
    /**
     * 第一维数数据
     */
    private Float surveyPoint;
    /**
     * 第二维数数据(深度/时间(ms))
     */
    private Float depth;
    /**
     * 第三维数数据
     */
    private Float data;
    /**
     * 项目（文件夹）名字
     */
    private String project;
    /**
     * 第线数
     */
    private Integer line;
    /**
     * GPS
     */
    private String gps;
    /**
     * time
     */
    private String time;
    /**
     * 第一维头名
     */
    private String surveyPointHeader;
    /**
     * 第二维数/深度头名
     */
    private String depthHeader;
    /**
     * 第三维数头名
     */
    private String dataHeader;
    /**
     * 第线头名
     */
    private String lineHeader;
    /**
     * OX等的原始data值
     */
    private Float oldData;
}
