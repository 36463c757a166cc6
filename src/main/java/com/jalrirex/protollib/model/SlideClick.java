/*
 * A serializable record of a home-page click that leads to a content entry. It carries the click
 * position and carousel slot (local, listnumber) together with the entry's id, title, category,
 * return and switch types, push level, view count and pinned flag. It mirrors ContentView's core
 * fields but has no previous-page or origin markers. Values come from the ten-argument constructor
 * or from setters, unchecked, and toString prints all ten fields.
 */
package com.jalrirex.protollib.model;

import java.io.Serializable;

/**
 * 首页点击跳转统计
 */
public class SlideClick implements Serializable {

    /**
     * Keep at 1L so that already serialized SlideClick objects still deserialize.
     */
    private static final long serialVersionUID = 1L;

    private String local;//点击位置
    /**
     * Held as a String, so any index arithmetic is left to the caller.
     */
    private String listnumber;//焦点图跳转位置
    private String content_id;
    private String content_title;
    private String cat_id;
    private String content_type;
    private String switch_type;
    private String is_push;
    private String view_time;
    /**
     * A primitive int that defaults to 0 when the no-argument constructor is used.
     */
    private int istop;


    public SlideClick() {
        super();
    }


    /**
     * The two click-position arguments come first, followed by the content fields in the same
     * order as ContentView's constructor. Nine of the ten are Strings, so only istop is
     * type-checked against misplacement.
     */
    public SlideClick(String local, String listnumber, String content_id, String content_title, String cat_id, String content_type, String switch_type,
                      String is_push, String view_time, int istop) {
        super();
        this.local = local;
        this.listnumber = listnumber;
        this.content_id = content_id;
        this.content_title = content_title;
        this.cat_id = cat_id;
        this.content_type = content_type;
        this.switch_type = switch_type;
        this.is_push = is_push;
        this.view_time = view_time;
        this.istop = istop;
    }


    public String getLocal() {
        return local;
    }


    public void setLocal(String local) {
        this.local = local;
    }


    public String getListnumber() {
        return listnumber;
    }


    public void setListnumber(String listnumber) {
        this.listnumber = listnumber;
    }


    public String getContent_id() {
        return content_id;
    }


    public void setContent_id(String content_id) {
        this.content_id = content_id;
    }


    public String getContent_title() {
        return content_title;
    }


    public void setContent_title(String content_title) {
        this.content_title = content_title;
    }


    public String getCat_id() {
        return cat_id;
    }


    public void setCat_id(String cat_id) {
        this.cat_id = cat_id;
    }


    public String getContent_type() {
        return content_type;
    }


    public void setContent_type(String content_type) {
        this.content_type = content_type;
    }


    public String getSwitch_type() {
        return switch_type;
    }


    public void setSwitch_type(String switch_type) {
        this.switch_type = switch_type;
    }


    public String getIs_push() {
        return is_push;
    }


    public void setIs_push(String is_push) {
        this.is_push = is_push;
    }


    public String getView_time() {
        return view_time;
    }


    public void setView_time(String view_time) {
        this.view_time = view_time;
    }


    public int getIstop() {
        return istop;
    }


    public void setIstop(int istop) {
        this.istop = istop;
    }


    @Override
    public String toString() {
        // Lists all ten fields; unset Strings print as null and an unset istop prints as 0.
        return "SlideClick [local=" + local + ", listnumber=" + listnumber
                + ", content_id=" + content_id + ", content_title="
                + content_title + ", cat_id=" + cat_id + ", content_type="
                + content_type + ", switch_type=" + switch_type + ", is_push="
                + is_push + ", view_time=" + view_time + ", istop=" + istop
                + "]";
    }


    /**
     * Static accessor that returns the 1L constant and does not read any instance state.
     */
    public static long getSerialversionuid() {
        return serialVersionUID;
    }


}
