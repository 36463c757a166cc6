/*
 * A serializable record for one content-entry visit: it holds the entry's id, title, owning
 * category, return and switch types, push level, view count and pinned flag, plus where the click
 * came from. Values arrive through the eight-argument constructor or through setters, and nothing
 * is validated or converted, so numeric-looking values such as view_time stay strings. The
 * navigation fields (ppage, fromlocal, type, from_interest, from_relation) are not constructor
 * parameters and must be filled with setters after construction. toString prints every field for
 * logging.
 */
package com.jalrirex.protollib.model;

import java.io.Serializable;

/**
 * 栏目进入统计
 *
 */

public class ContentView implements Serializable {

    /**
     * Fixed at 1L; if it changes, previously serialized ContentView instances fail to deserialize
     * with InvalidClassException.
     */
    private static final long serialVersionUID = 1L;

    private String content_id; //栏目id

    private String content_title; //栏目名称

    private String cat_id;//所属栏目id

    private String content_type; //返回类型
    //跳转类型
    private String switch_type;  //跳转控件的类型

    // 运营相关资料
    private String is_push; // 推送级别
    private String view_time; // 查看次数

    /**
     * A primitive int, so the no-argument constructor leaves it at 0 rather than null.
     */
    private int istop; // 是否置顶缓存数据

    public int getIstop() {
        return istop;
    }

    public void setIstop(int istop) {
        this.istop = istop;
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

    /**
     * Assigns the first eight fields in parameter order; because seven of them are Strings,
     * swapped arguments still compile and land in the wrong field. ppage and fromlocal stay null,
     * and type, from_interest and from_relation keep their defaults of 0.
     */
    public ContentView(String content_id, String content_title, String cat_id,
                       String content_type, String switch_type, String is_push,
                       String view_time, int istop) {
        super();
        this.content_id = content_id;
        this.content_title = content_title;
        this.cat_id = cat_id;
        this.content_type = content_type;
        this.switch_type = switch_type;
        this.is_push = is_push;
        this.view_time = view_time;

        this.istop = istop;

    }

    public ContentView() {
        super();
    }

    /**
     * ppage, fromlocal and the three ints below can only be set through setters, because neither
     * constructor takes them.
     */
    private String ppage;

    private String fromlocal;//点击位置

    /**
     * The field initializer runs before either constructor body, so type is 0 until setType is
     * called.
     */
    private int type = 0;//跳转类型，默认 0
    private int from_interest;
    private int from_relation;

    public String getPpage() {
        return ppage;
    }

    public void setPpage(String ppage) {
        this.ppage = ppage;
    }

    public String getFromlocal() {
        return fromlocal;
    }

    public void setFromlocal(String fromlocal) {
        this.fromlocal = fromlocal;
    }

    @Override
    public String toString() {
        // Covers all thirteen fields in declaration groups. String values are wrapped in single
        // quotes, so a null field prints as 'null' while the int fields print bare.
        return "ContentView{" +
                "content_id='" + content_id + '\'' +
                ", content_title='" + content_title + '\'' +
                ", cat_id='" + cat_id + '\'' +
                ", content_type='" + content_type + '\'' +
                ", switch_type='" + switch_type + '\'' +
                ", is_push='" + is_push + '\'' +
                ", view_time='" + view_time + '\'' +
                ", istop=" + istop +
                ", ppage='" + ppage + '\'' +
                ", fromlocal='" + fromlocal + '\'' +
                ", type=" + type +
                ", from_interest=" + from_interest +
                ", from_relation=" + from_relation +
                '}';
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getFrom_interest() {
        return from_interest;
    }

    public void setFrom_interest(int from_interest) {
        this.from_interest = from_interest;
    }

	public int getFrom_relation() {
		return from_relation;
	}

	public void setFrom_relation(int from_relation) {
		this.from_relation = from_relation;
	}


}
