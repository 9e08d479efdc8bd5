/*
 * Holds one plane survey sample as a serializable value object: point, depth, current and old
 * value, line, project, GPS, time, and header text for several columns.
 */
package com.garmevio.adlib.po.dto;

import java.io.Serializable;

import lombok.Data;

/**
 * Numeric fields use wrapper types, so unset ones are null; Lombok's equals and hashCode cover all
 * fields.
 */
@Data
public class PlaneDto implements Serializable {

    /**
     * Fixed id checked by Java deserialization.
     */
    private static final long serialVersionUID = -9136480033114621342L;

    /**
     * 测量点
     */
    private Float surveyPoint;

    /**
     * 深度
     */
    private String depth;

    /**
     * 数据
     */
    private Float data;


    /**
     * 项目
     */
    private String project;

    /**
     * 行
     */
    private Integer line;


    /**
     * gps
     */
    private String gps;


    /**
     * 时间
     */
    private String time;


    /**
     * 测量点的头
     */
    private String surveyPointHeader;


    /**
     * 深度头
     */
    private String depthHeader;

    /**
     * 数据头
     */
    private String dataHeader;


    /**
     * 线的头
     */
    private String lineHeader;

    /**
     * 旧数据
     */
    private Float oldData;


}
