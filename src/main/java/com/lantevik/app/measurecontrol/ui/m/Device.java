/*
 * Realm object describing a device by id, display name, model and remark, together with the list
 * of Frequency objects linked to it. Each Frequency also has its own device field. The two links
 * are set separately, so adding a frequency to this list does not fill in that frequency's device.
 */
package com.lantevik.app.measurecontrol.ui.m;

import io.realm.RealmList;
import io.realm.RealmModel;
import io.realm.annotations.RealmClass;

@RealmClass
public class Device implements RealmModel {
    private String id;
    private RealmList<Frequency> frequencies;
    private String displayName;
    private String model;
    private String remark;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public RealmList<Frequency> getFrequencies() {
        return frequencies;
    }

    public void setFrequencies(RealmList<Frequency> frequencies) {
        this.frequencies = frequencies;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    /**
     * Shows the frequency list through the list's own string form, next to the plain fields.
     */
    @Override
    public String toString() {
        return "Device{" +
                "id='" + id + '\'' +
                ", frequencies=" + frequencies +
                ", displayName='" + displayName + '\'' +
                ", model='" + model + '\'' +
                ", remark='" + remark + '\'' +
                '}';
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }
}
