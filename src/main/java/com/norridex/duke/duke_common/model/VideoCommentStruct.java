/*
 * Holds one comment with its author, module, origin, reply target, content and timing, and orders
 * comments by floor number. String getters pass values through StringTool.getNoNullString;
 * floorNum and creat_at are numbers and default to 0.
 */
package com.norridex.duke.duke_common.model;

import com.evnoto.util.StringTool;

/**
 * Implements raw Comparable, so compareTo accepts any Object and casts it; anything other than a
 * VideoCommentStruct throws ClassCastException.
 */
public class VideoCommentStruct implements Comparable {
    /**
     * id : 4567
     * avatar :
     * module : 999
     * origin : wm_1469675560_114
     * type : comment
     * attach : comment
     * reply : 0
     * content : 幸福
     * duration : 1469675564
     */

    private String id;
    private String username;
    private String avatar;
    private String module;
    private String origin;
    private String type;
    private String attach;
    private String reply;
    private String content;
    private String ip;
    private String duration;
    /**
     * A long here, unlike the String creat_at in ListsEntity, so the two classes cannot share
     * time-handling code without converting.
     */
    private long creat_at;
    /**
     * Sort key used by compareTo; an unset value stays 0, so such comments sort before floors 1
     * and up.
     */
    private int floorNum;

    public String getId() {
        return StringTool.getNoNullString(id);
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUsername() {
        return StringTool.getNoNullString(username);
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getAvatar() {
        return StringTool.getNoNullString(avatar);
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getModule() {
        return StringTool.getNoNullString(module);
    }

    public void setModule(String module) {
        this.module = module;
    }

    public String getOrigin() {
        return StringTool.getNoNullString(origin);
    }

    public void setOrigin(String origin) {
        this.origin = origin;
    }

    public String getType() {
        return StringTool.getNoNullString(type);
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getAttach() {
        return StringTool.getNoNullString(attach);
    }

    public void setAttach(String attach) {
        this.attach = attach;
    }

    public String getReply() {
        return StringTool.getNoNullString(reply);
    }

    public void setReply(String reply) {
        this.reply = reply;
    }

    public String getContent() {
        return StringTool.getNoNullString(content);
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getIp() {
        return StringTool.getNoNullString(ip);
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public String getDuration() {
        return StringTool.getNoNullString(duration);
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public int getFloorNum() {
        return floorNum;
    }

    public void setFloorNum(int floorNum) {
        this.floorNum = floorNum;
    }

    public long getCreat_at() {
        return creat_at;
    }

    public void setCreat_at(long creat_at) {
        this.creat_at = creat_at;
    }

    /**
     * Sorts by ascending floorNum. With this comment on floor 3 and the other on floor 5 the
     * result is 3 - 5 = -2, so this one comes first; equal floors give 0 and keep their relative
     * order in a stable sort.
     */
    @Override
    public int compareTo(Object another) {
        VideoCommentStruct other = (VideoCommentStruct) another;
        return this.getFloorNum() - other.getFloorNum();
    }
}
