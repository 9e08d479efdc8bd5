package com.lantevik.app.measurecontrol.country;

/**
 * A country of the picker: its name and international calling code (86 for China).
 */
public class Country {
    public String name;
    public int code;

    public Country(String name, int code) {
        this.name = name;
        this.code = code;
    }
}
