/*
 * Realm object holding a user's profile: email, nickname, real name, company, address, avatar, and
 * device address and id, keyed by id. latitude, longitude and account carry @Ignore, so Realm does
 * not store them. On a new instance the coordinates start at 0.0 and account starts at null.
 */
package com.lantevik.app.measurecontrol.ui.m;

import io.realm.RealmObject;
import io.realm.annotations.Ignore;
import io.realm.annotations.PrimaryKey;

import java.io.Serializable;

/**
 * 用户信息
 */
public class UserInfoModel extends RealmObject implements Serializable {
    /**
     * As the Realm primary key, id must be unique among stored UserInfoModel objects.
     */
    @PrimaryKey
    private String id;

    /**
     * 邮箱
     */
    private String email;

    /**
     * 昵称
     */
    private String nickname;

    /**
     * 真实姓名
     */
    private String realname;

    /**
     * 公司名称
     */
    private String companyName;

    /**
     * 公司地址
     */
    private String address;

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    /**
     * 头像
     */
    private String avatar;

    /**
     * 地址纬度
     */
    @Ignore
    private Double latitude = 0.00;

    /**
     * 地址经度
     */
    @Ignore
    private Double longitude = 0.00;

    /**
     * Returns a boxed Double, 0.0 by default. Because the setter accepts null, unboxing the result
     * can throw NullPointerException.
     */
    public Double getLatitude() {
        return latitude;
    }

    public void setLatitude(Double latitude) {
        this.latitude = latitude;
    }

    public Double getLongitude() {
        return longitude;
    }

    public void setLongitude(Double longitude) {
        this.longitude = longitude;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getDeviceAddr() {
        return deviceAddr;
    }

    public void setDeviceAddr(String deviceAddr) {
        this.deviceAddr = deviceAddr;
    }

    /**
     * 设备地址
     */
    private String deviceAddr;

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    /**
     * 设备ID
     */
    private String deviceId;

    public String getRealname() {
        return realname;
    }

    public void setRealname(String realname) {
        this.realname = realname;
    }

    /**
     * Realm needs a public no-argument constructor. This one sets no fields beyond the coordinate
     * defaults.
     */
    public UserInfoModel() {
    }

    /**
     * Not stored, so account has to be set again on objects read back from Realm.
     */
    @Ignore
    private Account account;

    public Account getAccount() {
        return account;
    }

    public void setAccount(Account account) {
        this.account = account;
    }


}
