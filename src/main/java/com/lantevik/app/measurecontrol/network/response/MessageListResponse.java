/*
 * Response type fixing AbstractPageResponse's type argument to Message entries, unlike
 * MessageResponse.
 */
package com.lantevik.app.measurecontrol.network.response;

import com.lantevik.app.measurecontrol.ui.m.Message;

public class MessageListResponse extends AbstractPageResponse<Message> {
}
