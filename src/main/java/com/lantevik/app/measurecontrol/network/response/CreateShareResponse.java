/*
 * Response type whose payload is a single ShareModel object, bound through AbstractResponse.
 */
package com.lantevik.app.measurecontrol.network.response;

import com.lantevik.app.measurecontrol.ui.m.ShareModel;

public class CreateShareResponse extends AbstractResponse<ShareModel> {
}
