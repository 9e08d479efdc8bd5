/*
 * Serializable holder for one string, httpStr, read and written through its getter and setter.
 */
package com.lantevik.app.measurecontrol.ui.vm;

import java.io.Serializable;

public class SupplyAndDemandDetailModel implements Serializable {
    private String httpStr;

    public String getHttpStr() {
        return httpStr;
    }

    public void setHttpStr(String httpStr) {
        this.httpStr = httpStr;
    }
}
