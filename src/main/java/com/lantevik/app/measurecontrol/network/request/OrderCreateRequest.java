/*
 * Holds the choices for creating an order: a PackageType, an integer custom value and a package
 * id, all set through setters.
 */
package com.lantevik.app.measurecontrol.network.request;

import com.lantevik.app.measurecontrol.ui.m.PackageType;

public class OrderCreateRequest {

    private PackageType type;

    /**
     * Defaults to 0 when never set, because the class relies on the implicit constructor; type and
     * packageId default to null.
     */
    private int customValue;

    private String packageId;

    public int getCustomValue() {
        return customValue;
    }

    public String getPackageId() {
        return packageId;
    }

    public PackageType getType() {
        return type;
    }

    public void setCustomValue(int customValue) {
        this.customValue = customValue;
    }

    public void setPackageId(String packageId) {
        this.packageId = packageId;
    }

    public void setType(PackageType type) {
        this.type = type;
    }
}
