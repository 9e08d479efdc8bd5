/*
 * Response type whose payload is a Page of Order items, wrapped by AbstractResponse rather than
 * AbstractPageResponse.
 */
package com.lantevik.app.measurecontrol.network.response;

import com.lantevik.app.measurecontrol.ui.m.Order;
import com.lantevik.app.measurecontrol.ui.m.Page;

public class OrderListResponse extends AbstractResponse<Page<Order>>{
}
