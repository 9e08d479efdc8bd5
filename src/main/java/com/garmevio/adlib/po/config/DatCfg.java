/*
 * Serializable settings bean: lineNum, pVal and constantVal start with defaults, but pointStart
 * and pointAdd stay null until set.
 */
package com.garmevio.adlib.po.config;

import lombok.Data;

import java.io.Serializable;

@Data
public class DatCfg implements Serializable {


    private static final long serialVersionUID = -6569479334976549606L;
    // 行数
    private Integer lineNum = 0;

    // P值
    private Float pVal = 20F;

    // 定值
    private Float constantVal = -352.45f;

    // 起点
    private Integer pointStart;

    // 点增量
    private Integer pointAdd;

}
