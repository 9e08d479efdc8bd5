/*
 * Response type whose payload is a single Order, bound through AbstractResponse.
 */
package com.lantevik.app.measurecontrol.network.response;

import com.lantevik.app.measurecontrol.ui.m.Order;

public class OrderResponse extends AbstractResponse<Order>{
}
