/*
 * Serializable Lombok value object for one survey reading: station, depth, depth difference,
 * project, line, GPS and time, all kept as strings.
 */
package com.garmevio.adlib.po.vo;

import java.io.Serializable;

import lombok.Data;

@Data
public class AdxyzVo implements Serializable {


	private static final long serialVersionUID = 7225620387274536146L;


    //桩号
    private String surveyPoint;

    //深度(孔口到当前测点位置的深度)
    private String depth;

    //深度差（实际测点深度 - 设计深度）
    private String data;

    //测量项目
    private String project;

    //测线
    private String line;

    //GPS
    private String gps;

    //时间
    private String time;

}
