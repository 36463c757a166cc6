/*
 * A single comment or reply row that can be put in order by floor number. Its string getters pass
 * stored values through StringTool.getNoNullString, while its setters store raw values. creat_at
 * is a long and floorNum an int, and both read 0 when unset. compareTo uses only floorNum, so
 * sorting a list of these puts lower floors first.
 */
package com.norridex.duke.model;

import com.evnoto.util.StringTool;

/**
 * Description: 评论、回复双重结构均封装在此对象中
 */
public class VideoCommentStruct implements Comparable {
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
    private long creat_at;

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

    @Override
    public int compareTo(Object another) {
        // The raw Comparable takes Object, so this cast throws ClassCastException when another is
        // of any other type, for example a String in the same list.
        VideoCommentStruct videoCommentStruct = (VideoCommentStruct) another;

        // The subtraction gives the order's sign: floor 3 against floor 5 yields -2, so 3 sorts
        // first. Equal floors give 0 whatever the other fields hold.
        return getFloorNum() - videoCommentStruct.getFloorNum();
    }
}
