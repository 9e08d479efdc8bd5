/*
 * Serializable bean of merge settings held as primitive ints, so unset fields read as zero rather
 * than null.
 */
package com.garmevio.adlib.po.config;

import lombok.Data;

import java.io.Serializable;

@Data
public class MergeCfg implements Serializable {

    private static final long serialVersionUID = 6473622830232098929L;

    // 合并类型
    private int mergeType;

    // 开始点
    private int startPoint;

    // 点增量
    private int pointIncrement;

    // 第一行值
    private int firstLineVal;

    // 行间距
    private int lineSpacing;

}
