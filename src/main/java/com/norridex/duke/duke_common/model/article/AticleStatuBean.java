/*
 * Describes one article status as shown in a status list: its code, label, article count and
 * display colour. It also says whether articles in that status may be deleted or edited, and
 * whether the label is shown. Every field is stored exactly as set.
 */
package com.norridex.duke.duke_common.model.article;

import com.norridex.duke.duke_common.model.base.BaseEntity;

/**
 * 稿件状态：状态值、名称、数量及对该状态稿件的操作权限
 */
public class AticleStatuBean extends BaseEntity {

    // 状态值
    private String status;
    // 状态名称
    private String name;
    // 该状态的稿件数量
    private int value;
    // 显示颜色，如 #FF6600
    private String color;
    // 1：可删除
    private int delete;
    // 1：可编辑
    private int edit;
    // 大于0时列表显示该状态名称
    private int show_name;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * An int count, so it reads 0 when never set.
     */
    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }

    /**
     * Returned as the raw string; nothing here checks its format or adds a missing #.
     */
    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    /**
     * Reads 0 unless set, so a bean whose flag was never filled does not report 1.
     */
    public int getDelete() {
        return delete;
    }

    public void setDelete(int delete) {
        this.delete = delete;
    }

    /**
     * Like delete, this defaults to 0 rather than 1.
     */
    public int getEdit() {
        return edit;
    }

    public void setEdit(int edit) {
        this.edit = edit;
    }

    /**
     * Defaults to 0, so the name stays hidden unless a positive value is set.
     */
    public int getShow_name() {
        return show_name;
    }

    public void setShow_name(int show_name) {
        this.show_name = show_name;
    }

    @Override
    public String toString() {
        return "AticleStatuBean{" +
                "status=" + status +
                ", name=" + name +
                ", value=" + value +
                ", color=" + color +
                ", delete=" + delete +
                ", edit=" + edit +
                ", show_name=" + show_name +
                '}';
    }
}
