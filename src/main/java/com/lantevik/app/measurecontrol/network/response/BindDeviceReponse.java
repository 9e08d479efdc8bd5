/*
 * Response type whose payload is a list of BindDevice entries, bound through AbstractResponse.
 */
package com.lantevik.app.measurecontrol.network.response;

import com.lantevik.app.measurecontrol.ui.m.BindDevice;

import java.util.List;

public class BindDeviceReponse extends AbstractResponse<List<BindDevice>> {
}
