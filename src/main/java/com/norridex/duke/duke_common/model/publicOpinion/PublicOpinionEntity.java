/*
 * Holds one public-opinion item: id, title, source, publish time and sentiment label, all as
 * strings exactly as set. Nothing is parsed, and no field is derived from another.
 */
package com.norridex.duke.duke_common.model.publicOpinion;

/**
 * 舆情：标题、来源、发布时间（yyyy-MM-dd HH:mm:ss）和倾向（如 非敏感）
 */
public class PublicOpinionEntity extends BaseHot {

    private String id;
    private String title;
    private String source;
    /**
     * In the fixed-width form, string order matches time order, so sorting needs no parsing.
     */
    private String publish_time;
    /**
     * A free-text label compared as a string; nothing here limits it to a fixed set.
     */
    private String emotion;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getPublish_time() {
        return publish_time;
    }

    public void setPublish_time(String publish_time) {
        this.publish_time = publish_time;
    }

    public String getEmotion() {
        return emotion;
    }

    public void setEmotion(String emotion) {
        this.emotion = emotion;
    }

    @Override
    public String toString() {
        return "PublicOpinionEntity{" +
                "id=" + id +
                ", title=" + title +
                ", source=" + source +
                ", publish_time=" + publish_time +
                ", emotion=" + emotion +
                '}';
    }
}
