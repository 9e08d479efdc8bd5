package com.garmevio.adlib.po.config;

import lombok.Data;

/**
 * Every field is boxed and starts null; unboxing an unset field throws NullPointerException.
 */
@Data
public class KeyValueCfg {

    // AB间距
    private Float abSpace;

    // AB间距增量
    private Float abSpaceAdd;

    // MN间距
    private Float mnSpace;

    // AB元素数
    private Integer abEles;

    // MN元素数
    private Integer mnEles;

    // 测量类型
    private Integer measureType;

    // 上方线数
    private Integer aboveLineNum;

    // 下方线数
    private Integer belowLineNum;

    // 线间距
    private Float lineSpace;

    // AB与MN比例
    private Float abScaleMn;

    // MN间距增量
    private Float mnSpaceAdd;

}
