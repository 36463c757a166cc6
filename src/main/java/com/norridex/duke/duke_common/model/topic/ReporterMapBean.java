/*
 * Describes one reporter for a map view. It holds user id, real name, role, mobile number and
 * channel, plus a latitude and longitude in doubles with a text description of the place. Every
 * field is stored exactly as set, and nothing checks coordinate ranges or links the channel id to
 * the channel name.
 */
package com.norridex.duke.duke_common.model.topic;

import com.norridex.duke.duke_common.model.base.BaseEntity;

/**
 * 地图上的记者：身份、所属栏目和最近上报的位置
 */
public class ReporterMapBean extends BaseEntity {

    private String user_id;
    private String real_name;
    private String role_name;
    /**
     * Kept as text, so any leading zeros or separators survive as given.
     */
    private String mobile;
    /**
     * The channel id and name are set separately, and nothing keeps them matched.
     */
    private String channel_id;
    private String channel_name;
    /**
     * Defaults to 0.0 when unset, the same value as a reported position at latitude 0.
     */
    private double latitude;
    /**
     * Also 0.0 when unset, with no range check for the usual -180 to 180 span.
     */
    private double longitude;
    // 位置描述
    private String posdesc;

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getReal_name() {
        return real_name;
    }

    public void setReal_name(String real_name) {
        this.real_name = real_name;
    }

    public String getRole_name() {
        return role_name;
    }

    public void setRole_name(String role_name) {
        this.role_name = role_name;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getChannel_id() {
        return channel_id;
    }

    public void setChannel_id(String channel_id) {
        this.channel_id = channel_id;
    }

    public String getChannel_name() {
        return channel_name;
    }

    public void setChannel_name(String channel_name) {
        this.channel_name = channel_name;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public String getPosdesc() {
        return posdesc;
    }

    public void setPosdesc(String posdesc) {
        this.posdesc = posdesc;
    }

    /**
     * Prints every field, mobile included; the doubles use Java's default double formatting.
     */
    @Override
    public String toString() {
        return "ReporterMapBean{" +
                "user_id=" + user_id +
                ", real_name=" + real_name +
                ", role_name=" + role_name +
                ", mobile=" + mobile +
                ", channel_id=" + channel_id +
                ", channel_name=" + channel_name +
                ", latitude=" + latitude +
                ", longitude=" + longitude +
                ", posdesc=" + posdesc +
                '}';
    }
}
