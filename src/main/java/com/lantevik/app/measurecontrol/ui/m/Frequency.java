/*
 * Realm object for one frequency value with its unit, linked to a Device.
 */
package com.lantevik.app.measurecontrol.ui.m;

import com.google.gson.annotations.Expose;

import io.realm.RealmModel;
import io.realm.annotations.RealmClass;

@RealmClass
public class Frequency implements RealmModel {
    @Expose
    private String id;
    private Device device;
    @Expose
    private float value;
    @Expose
    private String unit;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public Device getDevice() {
        return device;
    }

    public void setDevice(Device device) {
        this.device = device;
    }

    public float getValue() {
        return value;
    }

    public void setValue(float value) {
        this.value = value;
    }

    /**
     * The unit is stored as the enum constant's name, e.g. KHZ as "KHZ". getUnit throws
     * IllegalArgumentException for an unknown name and NullPointerException when no unit was set;
     * setUnit(null) also throws.
     */
    public Unit getUnit() {
        return Unit.valueOf(unit);
    }

    public void setUnit(Unit unit) {
        this.unit = unit.name();
    }

    public enum Unit {
        HZ, KHZ, MHZ, GHZ, THZ,
    }
}
