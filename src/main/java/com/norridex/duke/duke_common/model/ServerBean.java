/*
 * Holds the status record of one server returned by a status query: its name, running status,
 * host, download link, version, a time value and a remark. The field names match the keys in the
 * sample record.
 */
package com.norridex.duke.duke_common.model;

import com.norridex.duke.duke_common.model.base.BaseEntity;
import com.evnoto.util.StringTool;

/**
 * 获取服务器状态
 */
public class ServerBean extends BaseEntity {
    private static final long serialVersionUID = 8020477397903663776L;


    /**
     * name : yun1
     * status : running
     * host : https://yun.example
     * downurl :
     * version : 1.0
     * time : 5
     * mark :
     */

    private String name;
    private String status;
    private String host;
    private String downurl;
    private String version;
    /**
     * time is a boxed Integer, so it can be null when the value is absent.
     */
    private Integer time;
    private String mark;

    public String getName() {
        return StringTool.getNoNullString(name);
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getStatus() {
        return StringTool.getNoNullString(status);
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getHost() {
        return StringTool.getNoNullString(host);
    }

    public void setHost(String host) {
        this.host = host;
    }

    public String getDownurl() {
        return StringTool.getNoNullString(downurl);
    }

    public void setDownurl(String downurl) {
        this.downurl = downurl;
    }

    public String getVersion() {
        return StringTool.getNoNullString(version);
    }

    public void setVersion(String version) {
        this.version = version;
    }

    /**
     * Returned unchanged, unlike the String getters that go through StringTool, so callers must
     * handle null before unboxing.
     */
    public Integer getTime() {
        return time;
    }

    public void setTime(Integer time) {
        this.time = time;
    }

    public String getMark() {
        return StringTool.getNoNullString(mark);
    }

    public void setMark(String mark) {
        this.mark = mark;
    }

    /**
     * Uses the raw fields, so unset values appear as null here even where the getters would return
     * something else.
     */
    @Override
    public String toString() {
        return "ServerBean{" +
                "name='" + name + '\'' +
                ", status='" + status + '\'' +
                ", host='" + host + '\'' +
                ", downurl='" + downurl + '\'' +
                ", version='" + version + '\'' +
                ", time=" + time +
                ", mark='" + mark + '\'' +
                '}';
    }
}
