/*
 * Serializable Lombok bean holding a single depth value, kept as a string.
 */
package com.garmevio.adlib.po.config;

import lombok.Data;

import java.io.Serializable;

@Data
public class PlaneCfg implements Serializable {

    private static final long serialVersionUID = 4430247084029378264L;

    // 深度
    private String depth;

}
