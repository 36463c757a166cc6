/*
 * Serializable description of a live stream: id, name, identify, description, status, order and a
 * nested ConfigEntity that carries push_url. Every string getter passes its field through
 * StringTool.getNoNullString rather than returning it directly. Both toString methods concatenate
 * the raw fields, so an unset field prints as "null" there.
 */
package com.norridex.duke.duke_common.model.live;

import com.evnoto.util.StringTool;

import java.io.Serializable;

/**
 * 直播实体类.
 */
public class PushLiveInfo implements Serializable {

    /**id*/
    private String id;
    /**名字*/
    private String name;
    private String identify;
    /**直播描述*/
    private String description;
    /**状态 0=未开始，1=正在直播，2=直播回放*/
    private String status;
    /**排序*/
    private String order;
    /**配置*/
    private ConfigEntity config;

    public String getId() {
        return StringTool.getNoNullString(id);
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return StringTool.getNoNullString(name);
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIdentify() {
        return StringTool.getNoNullString(identify);
    }

    public void setIdentify(String identify) {
        this.identify = identify;
    }

    public String getDescription() {
        return StringTool.getNoNullString(description);
    }

    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * Status is a string, so compare it with "1" or the other values as text; the int 1 will not
     * match.
     */
    public String getStatus() {
        return StringTool.getNoNullString(status);
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getOrder() {
        return StringTool.getNoNullString(order);
    }

    public void setOrder(String order) {
        this.order = order;
    }

    /**
     * Returns the nested object as stored, with no StringTool wrapping, so a stream without config
     * gives null here, unlike the string getters.
     */
    public ConfigEntity getConfig() {
        return config;
    }

    public void setConfig(ConfigEntity config) {
        this.config = config;
    }

    /**
     * Static, so it can be created and deserialized without an outer PushLiveInfo. It implements
     * Serializable itself, which Java serialization needs when the outer config field holds an
     * instance.
     */
    public static class ConfigEntity implements Serializable {
        private String push_url;

        public String getPush_url() {
            return StringTool.getNoNullString(push_url);
        }

        public void setPush_url(String push_url) {
            this.push_url = push_url;
        }

        @Override
        public String toString() {
            return "ConfigEntity [push_url=" + push_url + "]";
        }

    }

    @Override
    public String toString() {
        return "PushLiveInfo [id=" + id + ", name=" + name + ", identify="
                + identify + ", description=" + description + ", status="
                + status + ", order=" + order + ", config=" + config + "]";
    }

}
