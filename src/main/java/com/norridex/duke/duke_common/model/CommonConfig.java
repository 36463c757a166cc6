/*
 * Holds the configuration the server sends down: feature permissions, service domains, the user's
 * identity and push settings, limits on article titles, content, images, videos and file
 * descriptions, log server details, and assorted flags. Most members are plain getter and setter
 * pairs. Several getters substitute a value when a field is absent: the permissions map is created
 * on first read, some Integer limits read as 0, and several strings pass through
 * StringTool.getNoNullString. Other Integer and Long getters return null as stored. toString
 * prints raw fields, so it can show null where the getter returns something else.
 */
package com.norridex.duke.duke_common.model;

import com.norridex.duke.duke_common.model.base.BaseEntity;
import com.norridex.duke.duke_common.model.topic.ChannelBean;
import com.evnoto.util.StringTool;

import java.util.HashMap;
import java.util.List;

/**
 * 服务器下发配置实体
 */
public class CommonConfig extends BaseEntity {
    /**
     * Java serialization uses this value to match stored instances with this class; changing it
     * makes previously stored instances unreadable.
     */
    private static final long serialVersionUID = 8020477397903663776L;

    /**
     * Never returned as null, because the getter creates an empty map on first read; a key the
     * server did not send yields null from get, not false.
     */
    private HashMap<String, Boolean> permissions;// 权限配置

    private String analytics_domain;// 收集IP的地址

    private String sxrm_domain;// 送审服务器地址

    private String hot_news_domain;// 业务支撑对接的地址

    private String rmtmgr_domain;// 融媒送审的地址

    private int submit_with_rmt;// 支撑库送审是否关联融媒体送审 0=不关联 1=关联

    /**
     * Primitive coordinates read 0.0 when the server leaves them out.
     */
    private double map_center_longitude;// 关键字地图搜索范围经度

    private double map_center_latitude;// 关键字地图搜索范围纬度

    private String sxrm_default_keyword;// 多媒体搜索范围关键词

    private String commentUri;// 评论接口的地址

    private List<ChannelBean> user_join_channel;// 加入的栏目列表

    private boolean topic_pub_button_display;// 任务云平台是否显示选题发布的按钮（用于控制任务云平台有/没有返回按钮时的显示状态）

    private boolean topic_submit_button_display;// 任务云平台是否显示提交的按钮（用于控制任务云平台有/没有返回按钮时的显示状态）

    private String videoRecordingMode;// 录制视频视图类型

    private boolean notice_publish; //是否开启通知发布功能

    private String username;

    private String user_id;

    private String avatar;

    private String real_name;

    private List<String> push_tags;// 用户的Push标签

    private String push_alias;// 用户的Push别名

    private String channel_name;// 发布渠道

    private String hot_topic;// 话题控制开关

    /**
     * The title and content limits read as 0 through their getters when absent, so callers cannot
     * tell a missing limit from an explicit 0.
     */
    private Integer article_title_minlen;// 文章标题最小长度

    private Integer article_title_maxlen;// 文章标题最大长度

    private Integer article_content_minlen;// 文章内容最小长度

    private Integer article_content_maxlen;// 文章内容最大长度

    /**
     * Unlike the title and content limits, this getter and the other Integer getters without a
     * null check return null when absent; unboxing that into an int throws NullPointerException.
     */
    private Integer article_img_num;// 文章上传图片最大数量

    private Integer article_img_filesize;// 单图文章上传图片小尺寸(KiB)

    private Integer article_video_num;// 视频上传最大数量

    /**
     * Stored in KiB but returned in bytes by the getter: 2048 becomes 2097152. Values above
     * 2097151 exceed the int range after the multiply and wrap to negative numbers.
     */
    private Integer article_video_filesize;// 视频上传文件最大大小(KiB)

    private Integer article_video_time;// 上传视频文件最大时长(s)

    private Integer record_video_time;// 录制视频文件最大时长(s)

    private String upload_img_ext;// 上传图片支持文件扩展名

    private String upload_video_ext;// 上传视频支持文件扩展名

    private Integer file_description_minlen;// 上传文件描述最小长度

    private Integer file_description_maxlen;// 上传文件描述最大长度

    /**
     * Left as a nullable Long; getSys_time returns null when the server omits it.
     */
    private Long sys_time; // 服务器时间戳

    private String log_server;// 日志服务器名

    private Integer log_port;// 日志服务端口号

    private Integer artielc_author_num; //文章作者数量

    private Integer refresh_time_for_position; //用户喊话的刷新时间

    /**
     * Starts as false, and the setter turns null into false.
     */
    private Boolean topics_task = false;//话题是否和任务一样

    private String remuneration;//活动福利金说明

    /**
     * Starts as true, but unlike topics_task, the setter stores null as given.
     */
    private Boolean reporter_position = true;// 是否上报位置 背景定位

    private boolean mandatory_change_password;// 用户是否需要修改密码的标志

    private String msg_repasswd;// 需修改密码时的说明

    /**
     * Creating the map here means the first read both allocates it and keeps it, so later puts by
     * callers persist in this object.
     */
    public HashMap<String, Boolean> getPermissions() {
        if (permissions == null) {
            permissions = new HashMap<String, Boolean>();
        }
        return permissions;
    }

    public void setPermissions(HashMap<String, Boolean> permissions) {
        this.permissions = permissions;
    }

    public String getAnalytics_domain() {
        return analytics_domain;
    }

    public void setAnalytics_domain(String analytics_domain) {
        this.analytics_domain = analytics_domain;
    }

    public String getSxrm_domain() {
        return sxrm_domain;
    }

    public void setSxrm_domain(String sxrm_domain) {
        this.sxrm_domain = sxrm_domain;
    }

    public String getHot_news_domain() {
        return hot_news_domain;
    }

    public void setHot_news_domain(String hot_news_domain) {
        this.hot_news_domain = hot_news_domain;
    }

    public String getRmtmgr_domain() {
        return rmtmgr_domain;
    }

    public void setRmtmgr_domain(String rmtmgr_domain) {
        this.rmtmgr_domain = rmtmgr_domain;
    }

    public double getMap_center_longitude() {
        return map_center_longitude;
    }

    public void setMap_center_longitude(double map_center_longitude) {
        this.map_center_longitude = map_center_longitude;
    }

    public double getMap_center_latitude() {
        return map_center_latitude;
    }

    public void setMap_center_latitude(double map_center_latitude) {
        this.map_center_latitude = map_center_latitude;
    }

    public String getSxrm_default_keyword() {
        return sxrm_default_keyword;
    }

    public void setSxrm_default_keyword(String sxrm_default_keyword) {
        this.sxrm_default_keyword = sxrm_default_keyword;
    }

    public List<ChannelBean> getUser_join_channel() {
        return user_join_channel;
    }

    public void setUser_join_channel(List<ChannelBean> user_join_channel) {
        this.user_join_channel = user_join_channel;
    }

    public boolean isTopic_pub_button_display() {
        return topic_pub_button_display;
    }

    public void setTopic_pub_button_display(boolean topic_pub_button_display) {
        this.topic_pub_button_display = topic_pub_button_display;
    }

    public boolean isTopic_submit_button_display() {
        return topic_submit_button_display;
    }

    public void setTopic_submit_button_display(boolean topic_submit_button_display) {
        this.topic_submit_button_display = topic_submit_button_display;
    }

    public int getSubmit_with_rmt() {
        return submit_with_rmt;
    }

    public void setSubmit_with_rmt(int submit_with_rmt) {
        this.submit_with_rmt = submit_with_rmt;
    }

    public String getCommentUri() {
        return commentUri;
    }

    public void setCommentUri(String commentUri) {
        this.commentUri = commentUri;
    }

    /**
     * True only for the exact, case-sensitive value ruidong. The value normal, any other string
     * and null all return false.
     */
    public boolean isRuidong() {
        if ("ruidong".equals(videoRecordingMode)) {
            return true;
        }else if ("normal".equals(videoRecordingMode)) {
            return false;
        }

        return false;
    }

    public String getVideoRecordingMode() {
        return videoRecordingMode;
    }

    public void setVideoRecordingMode(String videoRecordingMode) {
        this.videoRecordingMode = videoRecordingMode;
    }

    public boolean isNotice_publish() {
        return notice_publish;
    }

    public void setNotice_publish(boolean notice_publish) {
        this.notice_publish = notice_publish;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getReal_name() {
        return real_name;
    }

    public void setReal_name(String real_name) {
        this.real_name = real_name;
    }

    public List<String> getPush_tags() {
        return push_tags;
    }

    public void setPush_tags(List<String> push_tags) {
        this.push_tags = push_tags;
    }

    public String getPush_alias() {
        return push_alias;
    }

    public void setPush_alias(String push_alias) {
        this.push_alias = push_alias;
    }

    public String getChannel_name() {
        return channel_name;
    }

    public void setChannel_name(String channel_name) {
        this.channel_name = channel_name;
    }

    /**
     * Returns the raw field through StringTool.getNoNullString rather than directly; toString
     * shows the raw value instead.
     */
    public String getHot_topic() {
        return StringTool.getNoNullString(hot_topic);
    }

    public void setHot_topic(String hot_topic) {
        this.hot_topic = hot_topic;
    }

    /**
     * Maps an absent value to 0; the same pattern is used for the other title and content bounds.
     */
    public Integer getArticle_title_minlen() {
        return article_title_minlen == null ? 0 : article_title_minlen;
    }

    public void setArticle_title_minlen(Integer article_title_minlen) {
        this.article_title_minlen = article_title_minlen;
    }

    public Integer getArticle_title_maxlen() {
        return article_title_maxlen == null ? 0 : article_title_maxlen;
    }

    public void setArticle_title_maxlen(Integer article_title_maxlen) {
        this.article_title_maxlen = article_title_maxlen;
    }

    public Integer getArticle_content_minlen() {
        return article_content_minlen == null ? 0 : article_content_minlen;
    }

    public void setArticle_content_minlen(Integer article_content_minlen) {
        this.article_content_minlen = article_content_minlen;
    }

    public Integer getArticle_content_maxlen() {
        return article_content_maxlen == null ? 0 : article_content_maxlen;
    }

    public void setArticle_content_maxlen(Integer article_content_maxlen) {
        this.article_content_maxlen = article_content_maxlen;
    }

    /**
     * Returns the stored object unchanged, so it can be null, unlike the title and content limits.
     */
    public Integer getArticle_img_num() {
        return article_img_num;
    }

    public void setArticle_img_num(Integer article_img_num) {
        this.article_img_num = article_img_num;
    }

    public Integer getArticle_img_filesize() {
        return article_img_filesize;
    }

    public void setArticle_img_filesize(Integer article_img_filesize) {
        this.article_img_filesize = article_img_filesize;
    }

    public Integer getArticle_video_num() {
        return article_video_num;
    }

    public void setArticle_video_num(Integer article_video_num) {
        this.article_video_num = article_video_num;
    }

    public Integer getArticle_video_filesize() {
        // The null check comes first, so an absent size reads as 0 instead of failing on the
        // multiply.
        return article_video_filesize == null ? 0 : article_video_filesize * 1024;
    }

    public void setArticle_video_filesize(Integer article_video_filesize) {
        this.article_video_filesize = article_video_filesize;
    }

    /**
     * Seconds, with an absent value read as 0, the same as record_video_time.
     */
    public Integer getArticle_video_time() {
        return article_video_time == null ? 0 : article_video_time;
    }

    public void setArticle_video_time(Integer article_video_time) {
        this.article_video_time = article_video_time;
    }

    public String getUpload_img_ext() {
        return StringTool.getNoNullString(upload_img_ext);
    }

    public void setUpload_img_ext(String upload_img_ext) {
        this.upload_img_ext = upload_img_ext;
    }

    public String getUpload_video_ext() {
        return StringTool.getNoNullString(upload_video_ext);
    }

    public void setUpload_video_ext(String upload_video_ext) {
        this.upload_video_ext = upload_video_ext;
    }

    public Integer getFile_description_minlen() {
        return file_description_minlen;
    }

    public void setFile_description_minlen(Integer file_description_minlen) {
        this.file_description_minlen = file_description_minlen;
    }

    public Integer getFile_description_maxlen() {
        return file_description_maxlen;
    }

    public void setFile_description_maxlen(Integer file_description_maxlen) {
        this.file_description_maxlen = file_description_maxlen;
    }

    public Long getSys_time() {
        return sys_time;
    }

    public void setSys_time(Long sys_time) {
        this.sys_time = sys_time;
    }

    public String getMsg_repasswd() {
        // Normalized by StringTool.getNoNullString like the other message and server strings.
        return StringTool.getNoNullString(msg_repasswd);
    }

    public void setMsg_repasswd(String msg_repasswd) {
        this.msg_repasswd = msg_repasswd;
    }

    public String getLog_server() {
        return StringTool.getNoNullString(log_server);
    }

    public void setLog_server(String log_server) {
        this.log_server = log_server;
    }

    /**
     * Returned as stored and possibly null; it is not defaulted the way log_server is.
     */
    public Integer getLog_port() {
        return log_port;
    }

    public void setLog_port(Integer log_port) {
        this.log_port = log_port;
    }

    public Integer getArtielc_author_num() {
        return artielc_author_num;
    }

    public void setArtielc_author_num(Integer artielc_author_num) {
        this.artielc_author_num = artielc_author_num;
    }

    public Integer getRefresh_time_for_position() {
        return refresh_time_for_position;
    }

    public void setRefresh_time_for_position(Integer refresh_time_for_position) {
        this.refresh_time_for_position = refresh_time_for_position;
    }

    public Boolean getTopics_task() {
        return topics_task;
    }

    public void setTopics_task(Boolean topicsTask) {
        // Null is turned into false here, so values set through this setter are never null.
        topics_task = topicsTask == null ? false : topicsTask;
    }

    public Boolean getReporter_position() {
        return reporter_position;
    }

    public void setReporter_position(Boolean reporter_position) {
        // Stores null unchanged, so getReporter_position can return null after this call even
        // though the field starts as true.
        this.reporter_position = reporter_position;
    }

    public Integer getRecord_video_time() {
        // An absent recording limit reads as 0 seconds.
        return record_video_time == null ?0:record_video_time;
    }

    public void setRecord_video_time(Integer record_video_time) {
        this.record_video_time = record_video_time;
    }

    public String getRemuneration() {
        return StringTool.getNoNullString(remuneration);
    }

    public void setRemuneration(String remuneration) {
        this.remuneration = remuneration;
    }

    public boolean isMandatory_change_password() {
        return mandatory_change_password;
    }

    public void setMandatory_change_password(boolean mandatory_change_password) {
        this.mandatory_change_password = mandatory_change_password;
    }

    /**
     * Defaults to 0 when absent, which matches neither documented mode.
     */
    private int edit_mode;//编辑模式, 1: 标准编辑模式. 2 简化编辑模式.

    public int getEdit_mode() {
        return edit_mode;
    }


    public void setEdit_mode(int edit_mode) {
        this.edit_mode = edit_mode;
    }

    @Override
    public String toString() {
        // Includes the limits, log settings and flags, but leaves out permissions, the domains,
        // user identity, push fields and channels. It prints raw values, so a missing title limit
        // prints null although its getter returns 0, and the video file size prints in KiB rather
        // than in the bytes the getter returns.
        return "CommonConfig{" +
                "article_title_minlen=" + article_title_minlen +
                ", article_title_maxlen=" + article_title_maxlen +
                ", article_content_minlen=" + article_content_minlen +
                ", article_content_maxlen=" + article_content_maxlen +
                ", article_img_num=" + article_img_num +
                ", article_img_filesize=" + article_img_filesize +
                ", article_video_num=" + article_video_num +
                ", article_video_filesize=" + article_video_filesize +
                ", article_video_time=" + article_video_time +
                ", record_video_time=" + record_video_time +
                ", upload_img_ext='" + upload_img_ext + '\'' +
                ", upload_video_ext='" + upload_video_ext + '\'' +
                ", file_description_minlen=" + file_description_minlen +
                ", file_description_maxlen=" + file_description_maxlen +
                ", sys_time=" + sys_time +
                ", log_server='" + log_server + '\'' +
                ", log_port=" + log_port +
                ", artielc_author_num=" + artielc_author_num +
                ", refresh_time_for_position=" + refresh_time_for_position +
                ", topics_task=" + topics_task +
                ", reporter_position=" + reporter_position +
                ", mandatory_change_password=" + mandatory_change_password +
                ", msg_repasswd='" + msg_repasswd + '\'' +
                ", hot_topic='" + hot_topic + '\'' +
                ", remuneration='" + remuneration + '\'' +
                ", edit_mode=" + edit_mode +
                '}';
    }
}
