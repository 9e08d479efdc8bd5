/*
 * Holds two nullable metric values; Lombok @Data generates accessors and equality.
 */
package com.garmevio.adlib.po.config;

import lombok.Data;

@Data
public class RToDCfg {
    // b指标
    private Float bVal;
    // c指标
    private Integer cVal;
}
