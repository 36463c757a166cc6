/*
 * One page of video comments: a PagebarEntity with paging numbers and a list of ListsEntity rows.
 * Each row can carry its own list of VideoCommentStruct entries under parent. The outer accessors
 * store and return the page bar and the list by reference. Most string getters in ListsEntity pass
 * the stored value through StringTool.getNoNullString instead of returning it directly, while
 * every setter stores the raw value it is given.
 */
package com.norridex.duke.model;

import com.evnoto.util.StringTool;

import java.util.List;

public class VideoCommentListStruct {

    private PagebarEntity pagebar;

    /**
     * lists and pagebar are null until set, so a caller that iterates getLists() must handle null.
     */
    private List<ListsEntity> lists;

    public PagebarEntity getPagebar() {
        return pagebar;
    }

    public void setPagebar(PagebarEntity pagebar) {
        this.pagebar = pagebar;
    }

    public List<ListsEntity> getLists() {
        return lists;
    }

    public void setLists(List<ListsEntity> lists) {
        this.lists = lists;
    }

    /**
     * The four ints default to 0 and are stored exactly as given. pages is not computed from count
     * and pagesize here, so a value such as 3 for count 25 and pagesize 10 has to come from
     * whoever fills this object.
     */
    public static class PagebarEntity {
        private int nowpage;
        private int count;
        private int pagesize;
        private int pages;

        public int getNowpage() {
            return nowpage;
        }

        public void setNowpage(int nowpage) {
            this.nowpage = nowpage;
        }

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public int getPagesize() {
            return pagesize;
        }

        public void setPagesize(int pagesize) {
            this.pagesize = pagesize;
        }

        public int getPages() {
            return pages;
        }

        public void setPages(int pages) {
            this.pages = pages;
        }
    }

    /**
     * Repeats the VideoCommentStruct fields, but creat_at is a String here and a long there. It
     * also adds like_count, like_status, allow_audio_comment and the parent list.
     */
    public static class ListsEntity {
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
        private String creat_at;
        /**
         * A primitive int, so it reads 0 when never set.
         */
        private int like_count;
        private String like_status;
        private String allow_audio_comment;
        private List<VideoCommentStruct> parent;

        /**
         * Unlike most string getters in this class, this one returns the field unwrapped, so it
         * returns null when the field is null.
         */
        public String getAllow_audio_comment() {
            return allow_audio_comment;
        }

        public void setAllow_audio_comment(String allow_audio_comment) {
            this.allow_audio_comment = allow_audio_comment;
        }

        public int getLike_count() {
            return like_count;
        }

        public void setLike_count(int like_count) {
            this.like_count = like_count;
        }

        /**
         * This getter and every wrapped getter below go through StringTool.getNoNullString, so
         * callers receive that method's result rather than the stored field itself.
         */
        public String getLike_status() {
            return StringTool.getNoNullString(like_status);
        }

        public void setLike_status(String like_status) {
            this.like_status = like_status;
        }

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

        public String getCreat_at() {
            return StringTool.getNoNullString(creat_at);
        }

        public void setCreat_at(String creat_at) {
            this.creat_at = creat_at;
        }

        /**
         * Returned by reference and unwrapped, so it can be null, and edits to the returned list
         * change this entry.
         */
        public List<VideoCommentStruct> getParent() {
            return parent;
        }

        public void setParent(List<VideoCommentStruct> parent) {
            this.parent = parent;
        }
    }
}
