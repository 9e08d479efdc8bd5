/*
 * Response type carrying one FileStorage payload plus a newUpload flag held on the response
 * itself, beside the payload.
 */
package com.lantevik.app.measurecontrol.network.response;

import com.lantevik.app.measurecontrol.ui.m.FileStorage;

public class OfflineFileUploadResponse extends AbstractResponse<FileStorage> {

    /**
     * A primitive boolean, so it reads false whenever it has not been set.
     */
    private boolean newUpload;

    public boolean isNewUpload() {
        return newUpload;
    }

    public void setNewUpload(boolean newUpload) {
        this.newUpload = newUpload;
    }
}
