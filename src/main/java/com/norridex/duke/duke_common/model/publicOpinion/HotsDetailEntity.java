/*
 * Holds a hot item's detail: title, body text and a keyword list, each stored as set.
 */
package com.norridex.duke.duke_common.model.publicOpinion;

import com.norridex.duke.duke_common.model.base.BaseEntity;
import java.util.List;

/**
 * 热点详情：标题、正文和关键词
 */
public class HotsDetailEntity extends BaseEntity {

    private String title;
    private String text;
    /**
     * Null until set; the getter returns the stored list itself, so edits through it change this
     * entity.
     */
    private List<String> keywords;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public List<String> getKeywords() {
        return keywords;
    }

    public void setKeywords(List<String> keywords) {
        this.keywords = keywords;
    }

    @Override
    public String toString() {
        // The keyword list prints through List.toString, as bracketed comma-separated entries.
        return "HotsDetailEntity{" +
                "title=" + title +
                ", text=" + text +
                ", keywords=" + keywords +
                '}';
    }
}
