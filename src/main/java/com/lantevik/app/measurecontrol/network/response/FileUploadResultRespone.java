/*
 * Response type whose payload is a single FileUploadResult, bound through AbstractResponse.
 */
package com.lantevik.app.measurecontrol.network.response;

import com.lantevik.app.measurecontrol.ui.m.FileUploadResult;

public class FileUploadResultRespone extends AbstractResponse<FileUploadResult> {
}
