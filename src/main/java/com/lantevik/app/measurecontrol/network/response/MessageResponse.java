/*
 * Response type whose payload is one Message, the single-item counterpart of MessageListResponse.
 */
package com.lantevik.app.measurecontrol.network.response;

import com.lantevik.app.measurecontrol.ui.m.Message;

public class MessageResponse extends AbstractResponse<Message> {
}
