/*
 * Holds one daily reading as a serializable value object: file id, old and new float readings,
 * position, machine, area and job ids, distances and sampling settings, with no logic.
 */
package com.garmevio.adlib.po.dto;

import java.io.Serializable;

import lombok.Data;

/**
 * Lombok generates getters, setters, equals, hashCode and toString over every field.
 */
@Data
public class DailyVarDto implements Serializable {

    /**
     * Java deserialization compares this fixed id and rejects streams written with a different
     * one.
     */
    private static final long serialVersionUID = 544040890405958018L;
    /**
     * 文件id
     */
    private String fileId;

    /**
     * 递增
     */
    private String increment;

    /**
     * 数据头
     */
    private String dataHeader;

    /**
     * 旧数据
     */
    private float oldData;

    /**
     * 数据
     */
    private float data;

    /**
     * 标记
     */
    private String label;

    /**
     * 日期和时间
     */
    private String dateTime;

    /**
     * 纬度
     */
    private String latitude;

    /**
     * 经度
     */
    private String longitude;

    /**
     * 机器id
     */
    private String machineId;

    /**
     * 地区id
     */
    private String areaId;

    /**
     * 作业id
     */
    private String operaId;

    /**
     * 方向
     */
    private String direction;

    /**
     * 直线距离
     */
    private String lineDist;

    /**
     * 从点距离
     */
    private String pointDist;

    /**
     * A plain String like most fields here; only oldData and data are primitive floats, so they
     * default to 0, not null.
     */
    private String peixie;

    /**
     * 模式
     */
    private String mode;

    /**
     * 最初的值
     */
    private String initVal;

    /**
     * 采样间隔
     */
    private String sampleInterval;


}
