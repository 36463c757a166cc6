/*
 * A serializable snapshot of the device at launch: operating system and version, model, screen
 * resolution, serial number, GPS coordinates, carrier code and name, network type and IP address.
 * Every value is a plain String, and the class neither parses nor checks a format. Callers either
 * pass all ten values to the full constructor or start with the empty constructor and use setters.
 * toString lists every field for logging.
 */
package com.jalrirex.protollib.model;

import java.io.Serializable;

/**
 * 启动信息统计。
 *
 */

public class DeviceInfo implements Serializable {

    /**
     * The stream identity of this class; changing it breaks deserialization of instances that were
     * already written.
     */
    private static final long serialVersionUID = 1L;
    private String operate_system;// 操作系统
    private String system_version; // 操作系统版本
    private String mobile_model;       // 设备型号
    private String mobile_resolution; // 设备分辨率
    private String device_number;  // 设备序列号
    /**
     * Held as one opaque string; this class does not split or validate latitude and longitude.
     */
    private String user_gps;        // 经纬度
    private String network_operator;      // 网络运营商
    private String network_operator_name; // 运行商名称
    private String network_type;         // 网络类型
    private String ip; 					// ip地址

    /**
     * All ten parameters are Strings taken positionally, so the call-site order must match this
     * list exactly, for example network_operator before network_operator_name. Otherwise values
     * swap fields without any compile error.
     */
    public DeviceInfo(String operate_system, String system_version,
                      String mobile_model, String mobile_resolution,
                      String device_number, String user_gps,
                      String network_operator, String network_operator_name,
                      String network_type, String ip) {
        super();
        this.operate_system = operate_system;
        this.system_version = system_version;
        this.mobile_model = mobile_model;
        this.mobile_resolution = mobile_resolution;
        this.device_number = device_number;
        this.user_gps = user_gps;
        this.network_operator = network_operator;
        this.network_operator_name = network_operator_name;
        this.network_type = network_type;
        this.ip = ip;
    }

    public String getOperate_system() {
        return operate_system;
    }

    public void setOperate_system(String operate_system) {
        this.operate_system = operate_system;
    }

    public String getSystem_version() {
        return system_version;
    }

    public void setSystem_version(String system_version) {
        this.system_version = system_version;
    }

    public String getMobile_model() {
        return mobile_model;
    }

    public void setMobile_model(String mobile_model) {
        this.mobile_model = mobile_model;
    }

    public String getMobile_resolution() {
        return mobile_resolution;
    }

    public void setMobile_resolution(String mobile_resolution) {
        this.mobile_resolution = mobile_resolution;
    }

    public String getDevice_number() {
        return device_number;
    }

    public void setDevice_number(String device_number) {
        this.device_number = device_number;
    }

    public String getUser_gps() {
        return user_gps;
    }

    public void setUser_gps(String user_gps) {
        this.user_gps = user_gps;
    }

    public String getNetwork_operator() {
        return network_operator;
    }

    public void setNetwork_operator(String network_operator) {
        this.network_operator = network_operator;
    }

    public String getNetwork_operator_name() {
        return network_operator_name;
    }

    public void setNetwork_operator_name(String network_operator_name) {
        this.network_operator_name = network_operator_name;
    }

    public String getNetwork_type() {
        return network_type;
    }

    public void setNetwork_type(String network_type) {
        this.network_type = network_type;
    }

    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    /**
     * Leaves every field null until the matching setter is called.
     */
    public DeviceInfo() {
        super();
    }

    @Override
    public String toString() {
        // Concatenates all ten fields, and null values appear as the text null.
        return "DeviceInfo [operate_system=" + operate_system
                + ", system_version=" + system_version + ", mobile_model="
                + mobile_model + ", mobile_resolution=" + mobile_resolution
                + ", device_number=" + device_number + ", user_gps=" + user_gps
                + ", network_operator=" + network_operator
                + ", network_operator_name=" + network_operator_name
                + ", network_type=" + network_type
                + ", ip=" + ip + "]";
    }

    /**
     * Static and unrelated to instance state; it simply returns the 1L constant declared above.
     */
    public static long getSerialversionuid() {
        return serialVersionUID;
    }

}
