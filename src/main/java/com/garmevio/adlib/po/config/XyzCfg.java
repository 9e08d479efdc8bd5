/*
 * Serializable bean of column indexes, line and point settings, and range bounds; Lombok @Data
 * supplies accessors, equals and hashCode.
 */
package com.garmevio.adlib.po.config;

import java.io.Serializable;

import lombok.Data;

@Data
public class XyzCfg implements Serializable {
    private static final long serialVersionUID = -2578206699112300638L;

    //z
    private Integer firstIdx;
    //x
    private Integer secondIdx;
    //y
    private Integer thirdIdx;
    // line
    private Integer lineIdx;

    private Integer lineNum;

    private Integer pointStart;

    private Integer pointAdd;

    /**
     * Min and max bounds are stored as strings, not numbers.
     */
    private String firstMin;

    private String firstMax;

    private String secondMin;

    private String secondMax;

}
