/*
 * Wraps one float value as a Realm object with its own string primary key.
 */
package com.lantevik.app.measurecontrol.ui.m;

import com.google.gson.annotations.Expose;

import io.realm.RealmModel;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.RealmClass;

import java.util.UUID;

@RealmClass
public class DepthFloat implements RealmModel {
    @Expose
    @PrimaryKey
    private String id;
    @Expose
    private float value;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public DepthFloat(float value) {
        this();
        this.value = value;
    }

    /**
     * Both constructors run this, so each new object gets a fresh 32-character hex key: a random
     * UUID with its four hyphens removed.
     */
    public DepthFloat() {
        id = UUID.randomUUID().toString().replaceAll("-", "");
    }

    public float getValue() {
        return value;
    }

    public void setValue(float value) {
        this.value = value;
    }
}
