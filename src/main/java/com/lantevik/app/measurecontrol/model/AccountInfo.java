/*
 * Holds a name and a value. The name starts empty and the value starts null unless the
 * three-argument constructor sets them.
 */
package com.lantevik.app.measurecontrol.model;

public class AccountInfo {
    private String name = "";
    private String value;

    public AccountInfo() {

    }

    public AccountInfo(String name, String value, String imgUrl) {
        this.name = name;
        this.value = value;
    }

    public String getValue() {
        return value;
    }



    public String getName() {
        return name;
    }
}
