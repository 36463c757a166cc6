/*
 * Models one page of video comments: a page bar with paging counters and a list of comment
 * entries. Field names follow the keys in the sample record. Each entry may carry the comments it
 * replies to as VideoCommentStruct items. String getters pass values through
 * StringTool.getNoNullString, while numbers and lists are returned as stored, so getPagebar,
 * getLists and getParent can return null when the data had no such part.
 */
package com.norridex.duke.duke_common.model;

import com.evnoto.util.StringTool;

import java.util.List;

public class VideoCommentListStruct {

    /**
     * allow_audio_comment : 1
     * like_count : 0
     * like_status : disliked
     * id : 148_578844
     * username : https 请求需要证书，请参见
     * avatar :
     * module : 148
     * origin : 578844
     * type : comment
     * attach : 无
     * reply : 397146
     * content : 兄弟要早看呀那里可能会有危险
     * ip :
     * duration :
     * creat_at : 1512366329
     * parent : [{"id":"","username":"","avatar":"","module":"148","origin":"578844","type":"comment","attach":"无","reply":"","content":"兄弟要早看呀那里可能会有危险","ip":"","duration":"","creat_at":""}]
     */

    private PagebarEntity pagebar;
    /**
     * Returned and replaced as the same list object, with no copy, so changes a caller makes
     * through getLists show up in this page.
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
     * A plain holder of four paging counters, all ints defaulting to 0; nothing here checks that
     * nowpage, pages, count and pagesize agree with each other.
     */
    public static class PagebarEntity {
        private int nowpage;
        private int pages;
        private int count;
        private int pagesize;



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
     * One comment in the list. like_count is an int that defaults to 0, while creat_at, duration
     * and the ids stay strings here; in VideoCommentStruct creat_at is a long instead.
     */
    public static class ListsEntity {
        /**
         * Kept as text rather than a boolean, so callers compare the returned string themselves.
         */
        private String allow_audio_comment ;
        private int like_count;
        private String like_status;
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
         * The earlier comments this entry replies to; as VideoCommentStruct objects they can be
         * sorted by floorNum through Collections.sort.
         */
        private List<VideoCommentStruct> parent;

        public String getAllow_audio_comment() {
            return StringTool.getNoNullString(allow_audio_comment);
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

        /**
         * Returns the timestamp as text; turning it into a number or date is left to the caller.
         */
        public String getCreat_at() {
            return StringTool.getNoNullString(creat_at);
        }

        public void setCreat_at(String creat_at) {
            this.creat_at = creat_at;
        }

        /**
         * Returns the list itself, not a copy, so a caller that sorts or edits it changes this
         * entry; it may be null.
         */
        public List<VideoCommentStruct> getParent() {
            return parent;
        }

        public void setParent(List<VideoCommentStruct> parent) {
            this.parent = parent;
        }
    }
}
