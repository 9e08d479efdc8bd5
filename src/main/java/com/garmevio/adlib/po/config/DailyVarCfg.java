/*
 * Mutable Lombok bean pairing a code string with an integer magnetism.
 */
package com.garmevio.adlib.po.config;

import lombok.Data;

@Data
public class DailyVarCfg {

    // code码
    private String code;

    private int magnetism;

}
