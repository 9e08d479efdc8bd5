/*
 * Serializable label with a checked flag that defaults to false. The fields are public and also
 * have getters and setters, and both routes change the same state.
 */
package com.lantevik.app.measurecontrol.model;

import java.io.Serializable;

public class ConfigItem implements Serializable {
    public String label;
    public boolean checked = false;

    public String getLabel() {
        return label;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public void setLabel(String label) {
        this.label = label;
    }
}
