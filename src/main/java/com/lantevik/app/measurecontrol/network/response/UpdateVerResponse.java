/*
 * Response type whose payload is a single UpdateVerModel, bound through AbstractResponse.
 */
package com.lantevik.app.measurecontrol.network.response;

import com.lantevik.app.measurecontrol.ui.m.UpdateVerModel;

public class UpdateVerResponse extends AbstractResponse<UpdateVerModel> {
}
