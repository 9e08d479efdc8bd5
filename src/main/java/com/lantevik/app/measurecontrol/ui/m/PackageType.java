/*
 * Package kinds. MEASURE and POINT carry explicit Gson serialized names.
 */
package com.lantevik.app.measurecontrol.ui.m;

import com.google.gson.annotations.SerializedName;

/**
 * 套餐类型
 */
public enum PackageType {
    /**
     * 测量次数
     */
    @SerializedName("MEASURE")
    MEASURE,

    packageType,

    /**
     * 测量点数
     */
    @SerializedName("POINT")
    POINT;
}
