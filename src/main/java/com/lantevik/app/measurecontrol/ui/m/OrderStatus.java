package com.lantevik.app.measurecontrol.ui.m;

/**
 * Payment state of an Order; each constant is one outcome of paying.
 */
public enum OrderStatus {
    PENDING_PAY, // 等待支付
    SUCCESS, // 支付成功
    FAILURE, // 支付失败
    TIMEOUT, // 支付超时
}
