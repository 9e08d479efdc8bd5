/*
 * Serializable configuration holding one nullable line count; Lombok @Data generates its
 * accessors.
 */
package com.garmevio.adlib.po.config;

import java.io.Serializable;

import lombok.Data;

/**
 * @Description: 纵向渐变配置
 */
@Data
public class VerticalCfg implements Serializable {
    private static final long serialVersionUID = -6316916248224840602L;
    private Integer lineNum;
}
