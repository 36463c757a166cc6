/*
 * Holds one hot news item as it arrives. It carries ids and index names, title, source, media,
 * channel and area, heat and weight, and several time fields. Every value is a String, so nothing
 * is parsed or converted here, and each getter returns exactly what its setter stored. Numbers and
 * times must be converted by the caller before arithmetic.
 */
package com.norridex.duke.duke_common.model.publicOpinion;

/**
 * 热点新闻：标题、来源、时间、热度、权重和所在索引；times are "yyyy-MM-dd HH:mm:ss", hots a numeric string
 */
public class HostpotEntity extends BaseHot {

    /**
     * id and es_id are set separately, and neither is ever copied into the other.
     */
    private String id;
    private String es_id;
    /**
     * es_index and _index are two separate fields, and nothing here makes them agree.
     */
    private String es_index;
    private String _index;
    private String title;
    private String source;
    private String media;
    private String channel;
    private String area;
    /**
     * Held as text, so ordering by heat needs parsing first: as strings, "9" sorts after "10".
     */
    private String hots;
    /**
     * Also text, with no parsing or range check here.
     */
    private String weight;
    /**
     * With the fixed-width yyyy-MM-dd HH:mm:ss form, plain string order matches time order, so
     * these can be compared without parsing.
     */
    private String publish_time;
    private String content_time;
    /**
     * A separate field from publish_time; neither is derived from the other.
     */
    private String published;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getEs_id() {
        return es_id;
    }

    public void setEs_id(String es_id) {
        this.es_id = es_id;
    }

    public String getEs_index() {
        return es_index;
    }

    public void setEs_index(String es_index) {
        this.es_index = es_index;
    }

    /**
     * The accessor names keep the leading underscore, so the bean property reads as _index.
     */
    public String get_index() {
        return _index;
    }

    public void set_index(String _index) {
        this._index = _index;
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

    public String getMedia() {
        return media;
    }

    public void setMedia(String media) {
        this.media = media;
    }

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getHots() {
        return hots;
    }

    public void setHots(String hots) {
        this.hots = hots;
    }

    public String getWeight() {
        return weight;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public String getPublish_time() {
        return publish_time;
    }

    public void setPublish_time(String publish_time) {
        this.publish_time = publish_time;
    }

    public String getContent_time() {
        return content_time;
    }

    public void setContent_time(String content_time) {
        this.content_time = content_time;
    }

    public String getPublished() {
        return published;
    }

    public void setPublished(String published) {
        this.published = published;
    }

    /**
     * Values print unquoted, and a null field shows as the word null.
     */
    @Override
    public String toString() {
        return "HostpotEntity{" +
                "id=" + id +
                ", es_id=" + es_id +
                ", es_index=" + es_index +
                ", _index=" + _index +
                ", title=" + title +
                ", source=" + source +
                ", media=" + media +
                ", channel=" + channel +
                ", area=" + area +
                ", hots=" + hots +
                ", weight=" + weight +
                ", publish_time=" + publish_time +
                ", content_time=" + content_time +
                ", published=" + published +
                '}';
    }
}
