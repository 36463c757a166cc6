/*
 * Holds one article record that is both an ORMLite row in the table "acticle", keyed by
 * article_id, and a Serializable object. Columns carry the article's text, timestamps, media
 * counts, operator fields, location and topic and task references. Fields without @DatabaseField
 * (article_status_new, fileList, authors) exist only in memory. Attached files arrive through the
 * foreign collection files, and getFileList copies them once into a plain list. setAuthors keeps
 * authors and the stored JSON in authorStr in step. Several getters turn null into 0, 0.0, "" or a
 * one-element array so callers can skip null checks.
 */
package com.norridex.duke.model;

import android.util.Log;

import com.google.gson.Gson;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.field.ForeignCollectionField;
import com.j256.ormlite.table.DatabaseTable;
import com.norridex.android.common.model.user.UserInfo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * ORMLite maps the class to the table named here, so changing the string points the DAO at a
 * different table and rows in the old one are no longer read.
 */
@DatabaseTable(tableName = "acticle")
public class AticleBean implements Serializable {

    /**
     * Fixed version for Java serialization; changing it makes previously serialized instances fail
     * to deserialize with InvalidClassException.
     */
    private static final long serialVersionUID = 1L;

    /**
     * ORMLite identifies the row by this value, so saving two beans with the same article_id
     * targets the same row.
     */
    @DatabaseField(id = true)
    private String article_id;

    @DatabaseField
    private String channel_id;

    @DatabaseField
    private String cms_content_id;

    @DatabaseField
    private String article_title;

    @DatabaseField
    private String article_status;

    private AticleStatuBean article_status_new;//稿件的最新状态

    @DatabaseField
    private String article_workflow;

    @DatabaseField
    private String article_addtime;

    @DatabaseField
    private String article_updatetime;

    @DatabaseField
    private String article_thumb;

    @DatabaseField
    private String user_id;

    @DatabaseField
    private String article_pub_ip;

    /**
     * The counts start at 0 for new objects, but the getters return the field as is, so a setter
     * given null makes them return null.
     */
    @DatabaseField
    private Integer article_img_num = 0;

    @DatabaseField
    private Integer article_video_num = 0;

    @DatabaseField
    private String article_content;

    @DatabaseField
    private String real_name;

    @DatabaseField
    private String article_version;

    /**
     * Kept as Integer so it can hold null; getNeedSubmit reports null as 0.
     */
    @DatabaseField
    private Integer needSubmit = 0;

    /**
     * Not a column; filled by setFileList or built lazily from files in getFileList.
     */
    private List<FileItem> fileList;

    /**
     * Persisted JSON form of authors; setAuthors rewrites it, and the empty string stands for no
     * authors.
     */
    @DatabaseField
    private String authorStr = "";

    /**
     * Not a column, so after loading from the database this is null and only authorStr carries the
     * authors; nothing in this class parses authorStr back into the list.
     */
    private List<UserInfo> authors;

    @DatabaseField
    private String operating_user_id;

    @DatabaseField
    private String operating_real_name;

    @DatabaseField
    private String operating_message;

    /**
     * ORMLite foreign collection of the FileItem rows that refer back to this article; they live
     * in FileItem's own table. With the annotation's default non-eager setting, the rows are
     * fetched when the collection is used.
     */
    @ForeignCollectionField
    private Collection<FileItem> files;

    @DatabaseField
    private String yuliu0;

    @DatabaseField
    private String yuliu1;

    /**
     * Boxed so the column can be NULL; the coordinate getters report null as 0.0, so callers
     * cannot tell an unset position from one at 0.0.
     */
    @DatabaseField
    private Double longitude;

    @DatabaseField
    private Double latitude;

    /**
     * Holds several position descriptions joined by ";;", which getPosdescArray splits apart.
     */
    @DatabaseField
    private String posdesc;

    /**
     * 对应的选题任务id
     */
    @DatabaseField
    private String topic_id;

    @DatabaseField
    private String task_id;

    @DatabaseField
    private String topic_name;

    public String getArticle_id() {
        return article_id;
    }

    public void setArticle_id(String article_id) {
        this.article_id = article_id;
    }

    public String getChannel_id() {
        return channel_id;
    }

    public void setChannel_id(String channel_id) {
        this.channel_id = channel_id;
    }

    public String getCms_content_id() {
        return cms_content_id;
    }

    public void setCms_content_id(String cms_content_id) {
        this.cms_content_id = cms_content_id;
    }

    public String getArticle_title() {
        return article_title;
    }

    public void setArticle_title(String article_title) {
        this.article_title = article_title;
    }

    public String getArticle_workflow() {
        return article_workflow;
    }

    public AticleStatuBean getArticle_status_new() {
        return article_status_new;
    }

    public void setArticle_status_new(AticleStatuBean article_status_new) {
        this.article_status_new = article_status_new;
    }

    public String getYuliu0() {
        return yuliu0;
    }

    public void setYuliu0(String yuliu0) {
        this.yuliu0 = yuliu0;
    }

    public String getYuliu1() {
        return yuliu1;
    }

    public void setYuliu1(String yuliu1) {
        this.yuliu1 = yuliu1;
    }

    public Double getLongitude() {
        if (longitude == null)
            return 0.0;

        return longitude;
    }

    public void setLongitude(Double longitude) {
        this.longitude = longitude;
    }

    public Double getLatitude() {

        if (latitude == null)

            return 0.0;

        return latitude;
    }

    public void setLatitude(Double latitude) {
        this.latitude = latitude;
    }

    /**
     * Splits posdesc on ";;". For example, "A;;B" gives {"A","B"}. A null value, "" or the text
     * "null" in any letter case gives {""}. String.split drops trailing empty pieces, so "A;;"
     * gives {"A"} and ";;" alone gives an empty array.
     */
    public String[] getPosdescArray() {

        if (posdesc == null || posdesc.equals("") || posdesc.equalsIgnoreCase("null"))
            return new String[]{""};

        return posdesc.split(";;");
    }

    public String getPosdesc() {
        return posdesc;
    }

    public void setPosdesc(String posdesc) {
        this.posdesc = posdesc;
    }

    public void setArticle_workflow(String article_workflow) {
        this.article_workflow = article_workflow;
    }

    public String getArticle_addtime() {
        return article_addtime;
    }

    public void setArticle_addtime(String article_addtime) {
        this.article_addtime = article_addtime;
    }

    public String getArticle_updatetime() {
        return article_updatetime;
    }

    public void setArticle_updatetime(String article_updatetime) {
        this.article_updatetime = article_updatetime;
    }

    public String getArticle_thumb() {
        return article_thumb;
    }

    public void setArticle_thumb(String article_thumb) {
        this.article_thumb = article_thumb;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getArticle_pub_ip() {
        return article_pub_ip;
    }

    public void setArticle_pub_ip(String article_pub_ip) {
        this.article_pub_ip = article_pub_ip;
    }

    public Integer getArticle_img_num() {
        return article_img_num;
    }

    public void setArticle_img_num(Integer article_img_num) {
        this.article_img_num = article_img_num;
    }

    public Integer getArticle_video_num() {
        return article_video_num;
    }

    public void setArticle_video_num(int article_video_num) {
        this.article_video_num = article_video_num;
    }

    public String getArticle_content() {
        // Returns "" for null, so callers can measure or concatenate the content without a null
        // check.
        return article_content == null ? "" : article_content;
    }

    public void setArticle_content(String article_content) {
        this.article_content = article_content;
    }

    public String getReal_name() {
        return real_name;
    }

    public void setReal_name(String real_name) {
        this.real_name = real_name;
    }

    public Collection<FileItem> getFiles() {
        return files;
    }

    public void setFiles(Collection<FileItem> files) {
        this.files = files;
    }

    public String getArticle_version() {
        return article_version;
    }

    public void setArticle_version(String article_version) {
        this.article_version = article_version;
    }

    /**
     * Copies files into a new ArrayList only while fileList is still null and files has entries,
     * then returns that cached list on later calls. Later changes to files are not reflected. When
     * files is null or empty, the result is null rather than an empty list. Calling
     * setFileList(null) lets the next call rebuild the copy.
     */
    public List<FileItem> getFileList() {

        if (fileList == null && files != null && files.size() > 0) {
            fileList = new ArrayList<FileItem>();
            fileList.addAll(files);
        }
        return fileList;
    }

    public void setFileList(List<FileItem> list) {
        fileList = list;
    }

    /**
     * Unboxes with null mapped to 0, which is why this getter returns int while the setter takes
     * Integer.
     */
    public int getNeedSubmit() {
        return needSubmit == null ? 0 : needSubmit;
    }

    public void setNeedSubmit(Integer needSubmit) {
        this.needSubmit = needSubmit;
    }

    public String getOperating_user_id() {
        return operating_user_id;
    }

    public void setOperating_user_id(String operating_user_id) {
        this.operating_user_id = operating_user_id;
    }

    public String getOperating_real_name() {
        return operating_real_name;
    }

    public void setOperating_real_name(String operating_real_name) {
        this.operating_real_name = operating_real_name;
    }

    public String getOperating_message() {
        return operating_message;
    }

    public void setOperating_message(String operating_message) {
        this.operating_message = operating_message;
    }

    /**
     * Integer overload of the int setter above; both write the same field, and only this one can
     * store null.
     */
    public void setArticle_video_num(Integer article_video_num) {
        this.article_video_num = article_video_num;
    }

    public List<UserInfo> getAuthors() {
        return authors;
    }

    public String getArticle_status() {
        return article_status;
    }

    public void setArticle_status(String article_status) {
        this.article_status = article_status;
    }

    /**
     * Also refreshes authorStr with the Gson JSON of the list; a null or empty list empties it.
     */
    public void setAuthors(List<UserInfo> authors) {
        this.authors = authors;

        if (authors != null && authors.size() > 0) {

            // Gson serializes UserInfo through its fields by reflection, so adding or renaming
            // UserInfo fields changes the JSON stored in authorStr.
            Gson gson = new Gson();

            String jsonString1 = gson.toJson(authors);

            // Writes the full author JSON to logcat at error level on every non-empty call.
            Log.e("", "jsonString1==" + jsonString1);

            authorStr = jsonString1;
        } else {
            authorStr = "";
        }
    }

    public String getAuthorStr() {
        return authorStr;
    }

    public void setAuthorStr(String authorStr) {
        this.authorStr = authorStr;
    }

    public String getTopic_id() {
        return topic_id;
    }

    public void setTopic_id(String topic_id) {
        this.topic_id = topic_id;
    }

    public String getTopic_name() {
        return topic_name;
    }

    public void setTopic_name(String topic_name) {
        this.topic_name = topic_name;
    }

    public String getTask_id() {
        return task_id;
    }

    public void setTask_id(String task_id) {
        this.task_id = task_id;
    }

    @Override
    public String toString() {
        // Lists every field, including the whole article_content and the files collection;
        // fileList prints null until getFileList or setFileList has filled it.
        return "AticleBean{" +
                "article_id='" + article_id + '\'' +
                ", channel_id='" + channel_id + '\'' +
                ", cms_content_id='" + cms_content_id + '\'' +
                ", article_title='" + article_title + '\'' +
                ", article_status='" + article_status + '\'' +
                ", article_status_new=" + article_status_new +
                ", article_workflow='" + article_workflow + '\'' +
                ", article_addtime='" + article_addtime + '\'' +
                ", article_updatetime='" + article_updatetime + '\'' +
                ", user_id='" + user_id + '\'' +
                ", article_pub_ip='" + article_pub_ip + '\'' +
                ", article_img_num=" + article_img_num +
                ", article_video_num=" + article_video_num +
                ", article_content='" + article_content + '\'' +
                ", real_name='" + real_name + '\'' +
                ", files=" + files +
                ", article_version='" + article_version + '\'' +
                ", needSubmit=" + needSubmit +
                ", fileList=" + fileList +
                ", authorStr='" + authorStr + '\'' +
                ", authors=" + authors +
                ", operating_user_id='" + operating_user_id + '\'' +
                ", operating_real_name='" + operating_real_name + '\'' +
                ", operating_message='" + operating_message + '\'' +
                ", yuliu0='" + yuliu0 + '\'' +
                ", yuliu1='" + yuliu1 + '\'' +
                ", longitude=" + longitude +
                ", latitude=" + latitude +
                ", posdesc='" + posdesc + '\'' +
                ", topic_id='" + topic_id + '\'' +
                ", task_id='" + task_id + '\'' +
                ", topic_name='" + topic_name + '\'' +
                '}';
    }
}
