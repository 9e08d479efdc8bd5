package com.lantevik.app.measurecontrol.ui.m;

/**
 * A package on sale: value is the number of units it holds, giveValue what comes free with it.
 */
public class Package {
    private String id;
    private String name;
    private float price;
    private int value;
    private float giveValue;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public float getPrice() {
        return price;
    }

    public int getValue() {
        return value;
    }

    public float getGiveValue() {
        return giveValue;
    }
}
