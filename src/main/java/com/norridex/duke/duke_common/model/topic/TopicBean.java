/*
 * Holds one topic task as received and as cached in the local ORMLite table "topic". Fields
 * annotated @DatabaseField are columns; the rest exist only on the in-memory object, so a
 * TopicBean read back from the table has them null, 0 or false. Some string getters pass their
 * field through StringTool.getNoNullString and others return it raw, so check each getter before
 * relying on a non-null result. ORMLite builds instances through the implicit no-argument
 * constructor and fills fields by reflection, so adding a constructor with arguments needs a
 * no-argument one alongside it.
 */
package com.norridex.duke.duke_common.model.topic;

import com.norridex.duke.duke_common.model.FileItem;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.evnoto.util.StringTool;

import java.io.Serializable;
import java.util.List;

/**
 * ORMLite creates and queries the table under this name; renaming it points the DAO at a different
 * table and leaves rows already cached in the old one.
 */
@DatabaseTable(tableName = "topic")
public class TopicBean implements Serializable {
    /**
     * A fixed serialVersionUID of 1 lets Java serialization read older serialized forms after
     * fields change; fields absent from the stream are left at their defaults.
     */
    private static final long serialVersionUID = 1L;
    /**
     * An ordinary column, not the key: two beans with the same id but different topic_id are
     * stored as two rows.
     */
    @DatabaseField
    private String id;
    /**
     * topic_id is the ORMLite primary key, so id-based DAO lookups, updates and deletes match on
     * it, and createOrUpdate on a bean whose topic_id already exists overwrites that row.
     */
    @DatabaseField(id = true)
    private String topic_id;
    @DatabaseField
    private String title;
    @DatabaseField
    private String assigned_type;//#分配类型 0： 个人；1： 组团
    @DatabaseField
    private String assigned_reporter;//分配到记者
    /**
     * Not a column, so a topic read back from the local table loses it, while assigned_reporter
     * above is kept.
     */
    private String assigned_reporter_uid;
    /**
     * Status is one int checked against ranges, so test bounds rather than equality: 20 falls in
     * 16–31 and counts as waiting to be claimed, even though it is not 16.
     */
    @DatabaseField
    private int status;//任务状态 0-15：草稿   16-31：待领取   32-47：报道中   48-61：审核中   63：驳回   64：已采纳

    private String create_time;//任务创建时间戳
    @DatabaseField
    private String update_time;//任务更新时间戳
    @DatabaseField
    private String get_num;//#任务领取量统计
    @DatabaseField
    private String begin_time;//#任务报道开始
    /**
     * In-memory only; nothing in this class derives it from dead_time or dead_time_text.
     */
    private String dead_time_text_hint;
    @DatabaseField
    private String dead_time;//#任务报道截至
    @DatabaseField
    private String channel_name;
    @DatabaseField
    private String column_name;
    @DatabaseField
    private String create_name;
    @DatabaseField
    private String article_id;
    @DatabaseField
    private String source_from;//stm：新闻中心创建，topic：选题管理端创建
    /**
     * Not a column, unlike source_from above, so cached topics come back without it.
     */
    private String topic_submit_source;//topic：选题管理端创建, topic_h5：选题记者端创建, media选题媒体端
    @DatabaseField
    private String begin_time_text;//#创建报道开始时间
    @DatabaseField
    private String dead_time_text;//#报道结束时间
    @DatabaseField
    private String create_time_text;//#创建任务时间
    @DatabaseField
    private String update_time_text;//#修改时间
    @DatabaseField
    private String send_article;
    private String reasons_for_rejection;//驳回理由
    private String username_for_rejection;//驳回人
    @DatabaseField
    private String describe;//#选题描述
    /**
     * Neither status_text nor statusStr is a column, and nothing here derives them from the int
     * status, so they hold only what the source set.
     */
    private String status_text;//驳回 未领取 已领取 审核中 报道中
    /**
     * Stored as one string; splitting on commas is left to whoever reads it.
     */
    @DatabaseField
    private String key_words;//#选题标签，逗号分隔
    /**
     * Not computed from dead_time here; it only holds what was set, and it is false on a cached
     * topic.
     */
    private boolean is_overdue;//过期
    /**
     * Stored as one comma-joined string, the same form SubmitBean.addTopic_type builds, for
     * example "2,3"; split on commas before testing for one type.
     */
    @DatabaseField
    private String topic_type;//#选题类型，逗号分割的。1:服务号推广，2:常规，3:热点
    private List<ButtonBean> buttons;
    //选题分配类型，1：分配到记者，只能本人领取；0：任务大厅，在范围内的都可领取
    private int is_appoint;
    private List<FileItem> files;
    private String channel_id;
    private String statusStr;
    /**
     * A plain int, so an unset value reads as 0.
     */
    private int exist_ref;
    private String article_source;

    /**
     * Returns the raw field, as do the getters down to getIs_appoint; from getDescribe onward, the
     * string getters go through StringTool.getNoNullString.
     */
    public String getArticle_source() {
        return article_source;
    }

    public void setArticle_source(String article_source) {
        this.article_source = article_source;
    }

    public String getDead_time_text_hint() {
        return dead_time_text_hint;
    }

    public void setDead_time_text_hint(String dead_time_text_hint) {
        this.dead_time_text_hint = dead_time_text_hint;
    }

    public String getUsername_for_rejection() {
        return username_for_rejection;
    }

    public void setUsername_for_rejection(String username_for_rejection) {
        this.username_for_rejection = username_for_rejection;
    }

    public String getReasons_for_rejection() {
        return reasons_for_rejection;
    }

    public void setReasons_for_rejection(String reasons_for_rejection) {
        this.reasons_for_rejection = reasons_for_rejection;
    }

    public String getAssigned_reporter_uid() {
        return assigned_reporter_uid;
    }

    public void setAssigned_reporter_uid(String assigned_reporter_uid) {
        this.assigned_reporter_uid = assigned_reporter_uid;
    }

    public int getExist_ref() {
        return exist_ref;
    }

    public void setExist_ref(int exist_ref) {
        this.exist_ref = exist_ref;
    }

    public boolean isIs_overdue() {
        return is_overdue;
    }

    public void setIs_overdue(boolean is_overdue) {
        this.is_overdue = is_overdue;
    }

    public String getStatus_text() {
        return status_text;
    }

    public void setStatus_text(String status_text) {
        this.status_text = status_text;
    }

    public String getStatusStr() {
        return statusStr;
    }

    public void setStatusStr(String statusStr) {
        this.statusStr = statusStr;
    }

    public String getTopic_submit_source() {
        return topic_submit_source;
    }

    public void setTopic_submit_source(String topic_submit_source) {
        this.topic_submit_source = topic_submit_source;
    }

    public String getChannel_id() {
        return channel_id;
    }

    public void setChannel_id(String channel_id) {
        this.channel_id = channel_id;
    }

    public List<ButtonBean> getButtons() {
        return buttons;
    }

    public void setButtons(List<ButtonBean> buttons) {
        this.buttons = buttons;
    }

    public String getTopic_type() {
        return topic_type;
    }

    public void setTopic_type(String topic_type) {
        this.topic_type = topic_type;
    }

    public List<FileItem> getFiles() {
        return files;
    }

    public void setFiles(List<FileItem> files) {
        this.files = files;
    }

    public String getKey_words() {
        return key_words;
    }

    public void setKey_words(String key_words) {
        this.key_words = key_words;
    }

    /**
     * An int here, while SubmitBean holds is_appoint as a String, so copying between them needs a
     * conversion. An unset value reads as 0, the same as the task-hall case in the field comment.
     */
    public int getIs_appoint() {
        return is_appoint;
    }

    public void setIs_appoint(int is_appoint) {
        this.is_appoint = is_appoint;
    }

    public String getDescribe() {
        return StringTool.getNoNullString(describe);
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }

    public String getId() {
        return StringTool.getNoNullString(id);
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTopic_id() {
        return StringTool.getNoNullString(topic_id);
    }

    public void setTopic_id(String topic_id) {
        this.topic_id = topic_id;
    }

    public String getTitle() {
        return StringTool.getNoNullString(title);
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getAssigned_type() {
        return StringTool.getNoNullString(assigned_type);
    }

    public void setAssigned_type(String assigned_type) {
        this.assigned_type = assigned_type;
    }

    public String getAssigned_reporter() {
        return StringTool.getNoNullString(assigned_reporter);
    }

    public void setAssigned_reporter(String assigned_reporter) {
        this.assigned_reporter = assigned_reporter;
    }

    /**
     * Returns the raw int, which must be matched against the ranges in the field comment rather
     * than a single value.
     */
    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getCreate_time() {
        return StringTool.getNoNullString(create_time);
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getUpdate_time() {
        return StringTool.getNoNullString(update_time);
    }

    public void setUpdate_time(String update_time) {
        this.update_time = update_time;
    }

    public String getGet_num() {
        return StringTool.getNoNullString(get_num);
    }

    public void setGet_num(String get_num) {
        this.get_num = get_num;
    }

    public String getBegin_time() {
        return StringTool.getNoNullString(begin_time);
    }

    public void setBegin_time(String begin_time) {
        this.begin_time = begin_time;
    }

    public String getDead_time() {
        return StringTool.getNoNullString(dead_time);
    }

    public void setDead_time(String dead_time) {
        this.dead_time = dead_time;
    }

    public String getChannel_name() {
        return StringTool.getNoNullString(channel_name);
    }

    public void setChannel_name(String channel_name) {
        this.channel_name = channel_name;
    }

    public String getColumn_name() {
        return StringTool.getNoNullString(column_name);
    }

    public void setColumn_name(String column_name) {
        this.column_name = column_name;
    }

    public String getCreate_name() {
        return StringTool.getNoNullString(create_name);
    }

    public void setCreate_name(String create_name) {
        this.create_name = create_name;
    }

    public String getArticle_id() {
        return StringTool.getNoNullString(article_id);
    }

    public void setArticle_id(String article_id) {
        this.article_id = article_id;
    }

    public String getSource_from() {
        return StringTool.getNoNullString(source_from);
    }

    public void setSource_from(String source_from) {
        this.source_from = source_from;
    }

    public String getBegin_time_text() {
        return StringTool.getNoNullString(begin_time_text);
    }

    public void setBegin_time_text(String begin_time_text) {
        this.begin_time_text = begin_time_text;
    }

    public String getDead_time_text() {
        return StringTool.getNoNullString(dead_time_text);
    }

    public void setDead_time_text(String dead_time_text) {
        this.dead_time_text = dead_time_text;
    }

    public String getCreate_time_text() {
        return StringTool.getNoNullString(create_time_text);
    }

    public void setCreate_time_text(String create_time_text) {
        this.create_time_text = create_time_text;
    }

    public String getUpdate_time_text() {
        return StringTool.getNoNullString(update_time_text);
    }

    public void setUpdate_time_text(String update_time_text) {
        this.update_time_text = update_time_text;
    }

    public String getSend_article() {
        return StringTool.getNoNullString(send_article);
    }

    public void setSend_article(String send_article) {
        this.send_article = send_article;
    }

    @Override
    public String toString() {
        // Prints raw fields, so nulls show as "null". It covers every column plus create_time,
        // files and is_appoint, and leaves out the rejection fields, both status texts,
        // is_overdue, buttons, channel_id, assigned_reporter_uid, dead_time_text_hint, exist_ref,
        // article_source and topic_submit_source.
        return "TopicBean{" +
                "id='" + id + '\'' +
                ", topic_id='" + topic_id + '\'' +
                ", title='" + title + '\'' +
                ", assigned_type='" + assigned_type + '\'' +
                ", assigned_reporter='" + assigned_reporter + '\'' +
                ", status=" + status +
                ", create_time='" + create_time + '\'' +
                ", update_time='" + update_time + '\'' +
                ", get_num='" + get_num + '\'' +
                ", begin_time='" + begin_time + '\'' +
                ", dead_time='" + dead_time + '\'' +
                ", channel_name='" + channel_name + '\'' +
                ", column_name='" + column_name + '\'' +
                ", create_name='" + create_name + '\'' +
                ", article_id='" + article_id + '\'' +
                ", source_from='" + source_from + '\'' +
                ", begin_time_text='" + begin_time_text + '\'' +
                ", dead_time_text='" + dead_time_text + '\'' +
                ", create_time_text='" + create_time_text + '\'' +
                ", update_time_text='" + update_time_text + '\'' +
                ", send_article='" + send_article + '\'' +
                ", describe='" + describe + '\'' +
                ", key_words='" + key_words + '\'' +
                ", topic_type='" + topic_type + '\'' +
                ", files=" + files +
                ", is_appoint=" + is_appoint +
                '}';
    }
}
