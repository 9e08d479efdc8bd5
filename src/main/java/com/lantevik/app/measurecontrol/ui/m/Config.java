/*
 * Realm-stored pair of a name and a text content. It has no primary key, so Realm accepts several
 * rows with the same name.
 */
package com.lantevik.app.measurecontrol.ui.m;

import io.realm.RealmModel;
import io.realm.annotations.RealmClass;

@RealmClass
public class Config implements RealmModel {
    private String name;
    private String content;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
