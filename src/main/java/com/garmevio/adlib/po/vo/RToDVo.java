/*
 * Serializable Lombok holder pairing a text addPoint with numeric bVal, survey point and data
 * values.
 */
package com.garmevio.adlib.po.vo;

import java.io.Serializable;

import lombok.Data;

@Data
public class RToDVo implements Serializable{

    private static final long serialVersionUID = 8667136388980255067L;

    private String addPoint;

    private Float bVal;

    private Float surveyPoint;

    private Float data;
}
