/*
 * Mutable bag of public fields for a topic submission, filled directly with no getters or setters.
 * The only logic is addTopic_type, which grows topic_type into a comma-joined list.
 */
package com.norridex.duke.duke_common.model.topic;

import com.norridex.duke.duke_common.model.FileItem;

import java.util.List;

public class SubmitBean {
    public String id;
    public String title;
    public String describe;
    public String assigned_reporter;
    public List<FileItem>files;
    public String is_appoint;
    public String assigned_reporter_uid;
    public String dead_time;
    public String save_type;//1：保存草稿；2提交
    public String topic_type;
    public String channel_id;
    public String key_words;
    /**
     * Every new instance starts with "2" unless a caller overwrites it.
     */
    public String topic_submit_source = "2";

    /**
     * Null or empty topic_type becomes the given type; otherwise it is appended after a comma, so
     * adding "3" then "1" gives "3,1". Duplicates are not filtered.
     */
    public void addTopic_type(String type) {
        if (this.topic_type==null||this.topic_type.length()==0){
            this.topic_type=type;
        }else{
            this.topic_type=this.topic_type+","+type;
        }
    }
}
