/*
 * Response type whose payload is a single UploadFile, bound through AbstractResponse.
 */
package com.lantevik.app.measurecontrol.network.response;

import com.lantevik.app.measurecontrol.ui.m.UploadFile;

public class UploadFileResponse extends AbstractResponse<UploadFile> {
}
