/*
 * Request body carrying an item's id and the validState value to record for it; both are null
 * until set.
 */
package com.lantevik.app.measurecontrol.network.request;

public class ReqAiUseLogState {

    public String getValidState() {
        return validState;
    }

    public void setValidState(String validState) {
        this.validState = validState;
    }

    private String validState;

    public String getid() {
        return id;
    }
    public void setid(String id) {
        this.id = id;
    }
    private String id;

}
