/*
 * Serializable Lombok holder of survey point, line, depth and data strings; PlaneVo has these plus
 * project.
 */
package com.garmevio.adlib.po.vo;

import java.io.Serializable;

import lombok.Data;

@Data
public class VoxlerVo implements Serializable{

    private static final long serialVersionUID = 8879713601982844621L;

    private String surveyPoint;

    private String line;

    private String depth;

    private String data;


}
