/*
 * Realm object for one error entry, keyed by id, holding a code, a description and a settled text.
 */
package com.lantevik.app.measurecontrol.ui.m;

import io.realm.RealmModel;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.RealmClass;

@RealmClass
public class ErrorCode implements RealmModel {

    /**
     * id is the Realm primary key, so no two stored entries can share it. The code field has no
     * such rule and may repeat.
     */
    @PrimaryKey
    private String id;
    private String code;
    private String desc;
    private String settled;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getSettled() {
        return settled;
    }

    public void setSettled(String settled) {
        this.settled = settled;
    }
}
