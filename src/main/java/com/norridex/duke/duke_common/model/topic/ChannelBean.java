/*
 * Pairs a channel's id with its display name, both strings stored exactly as set.
 */
package com.norridex.duke.duke_common.model.topic;

import com.norridex.duke.duke_common.model.base.BaseEntity;

/**
 * 栏目
 */
public class ChannelBean extends BaseEntity {

    private String channel_id;
    private String channel_name;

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

    /**
     * Values print unquoted, so a missing id or name shows as null.
     */
    @Override
    public String toString() {
        return "ChannelBean{" +
                "channel_id=" + channel_id +
                ", channel_name=" + channel_name +
                '}';
    }
}
