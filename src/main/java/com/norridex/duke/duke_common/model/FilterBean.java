/*
 * Holds one filter's settings: its kind, request parameter name, title, current value, the options
 * it offers or the address to load them from, and which option is picked. Nested DataBean objects
 * are the options, and each carries its own name, value, parameter name and selected flag. The
 * picked state therefore lives both in the filter's select number and in the options' flags, and
 * nothing here keeps the two in step. The getters and setters only read and write fields. The one
 * exception is the DataBean time getters, which turn a null value into an empty string.
 */
package com.norridex.duke.duke_common.model;

import com.norridex.duke.duke_common.model.base.BaseEntity;
import java.io.Serializable;
import java.util.HashMap;
import java.util.List;

/**
 * 筛选项：类型（如 date、select、input）、请求参数名、标题、取值和可选项；select is the picked option's index, -1 when none
 */
public class FilterBean extends BaseEntity {

    /**
     * Kept as free text; nothing here restricts it to a fixed set of kinds or checks it against
     * the options in data.
     */
    private String type;
    // 请求参数名
    private String field;
    // 标题
    private String text;
    /**
     * Null until set, since the field has no initializer; it is separate from the DataBean values
     * and is not derived from them.
     */
    private String value;
    // 选中后显示的文字
    private String showText;
    // 可选项
    private List<DataBean> data;
    // 可选项的接口地址
    private String data_api;
    /**
     * The field initializer sets it to -1, so a bean made with new reports no pick until setSelect
     * is called. setSelect takes any int without a range check against data.
     */
    private int select = -1;
    // 热点地区选到的层级
    private int hot_news_item_id;
    // 舆情地区的筛选参数
    private HashMap<String, String> sxrm_area_result;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getField() {
        return field;
    }

    public void setField(String field) {
        this.field = field;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getShowText() {
        return showText;
    }

    public void setShowText(String showText) {
        this.showText = showText;
    }

    /**
     * Returns the stored list itself, so options a caller adds or removes through it change this
     * filter.
     */
    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public String getData_api() {
        return data_api;
    }

    public void setData_api(String data_api) {
        this.data_api = data_api;
    }

    public int getSelect() {
        return select;
    }

    public void setSelect(int select) {
        this.select = select;
    }

    /**
     * Returns 0 when never set, because the int field has no initializer.
     */
    public int getHot_news_item_id() {
        return hot_news_item_id;
    }

    public void setHot_news_item_id(int hot_news_item_id) {
        this.hot_news_item_id = hot_news_item_id;
    }

    /**
     * Returns the stored map itself, so entries a caller puts or removes change this filter's area
     * parameters.
     */
    public HashMap<String, String> getSxrm_area_result() {
        return sxrm_area_result;
    }

    public void setSxrm_area_result(HashMap<String, String> sxrm_area_result) {
        this.sxrm_area_result = sxrm_area_result;
    }

    /**
     * 可选项；for a date filter the two entries hold the start and the end time as epoch-millisecond strings
     */
    public static class DataBean implements Serializable {
        private String name;
        private String value;
        // 请求参数名
        private String field;
        private boolean select;

        public DataBean() {
        }

        /**
         * Sets all four fields at once; the no-argument constructor instead leaves the strings
         * null and select false.
         */
        public DataBean(String name, String value, String field, boolean select) {
            this.name = name;
            this.value = value;
            this.field = field;
            this.select = select;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }

        public String getField() {
            return field;
        }

        public void setField(String field) {
            this.field = field;
        }

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }

        /**
         * The entry's time for the request, "" when none is picked.
         */
        public String getStartTime() {
            // Gives the stored value unchanged, or "" when value is null, so the result is never
            // null.
            return value == null ? "" : value;
        }

        /**
         * Reads the same field as getStartTime and returns the same result for the same bean. For
         * example, value "42" gives "42" from both, and null gives "" from both.
         */
        public String getEndTime() {
            return value == null ? "" : value;
        }

        @Override
        public String toString() {
            // The strings are printed unquoted, so a null field shows as the word null.
            return "DataBean{" +
                    "name=" + name +
                    ", value=" + value +
                    ", field=" + field +
                    ", select=" + select +
                    '}';
        }
    }

    @Override
    public String toString() {
        // The data list prints through List.toString, which calls DataBean.toString for each
        // option. A null list prints as null.
        return "FilterBean{" +
                "type=" + type +
                ", field=" + field +
                ", text=" + text +
                ", value=" + value +
                ", showText=" + showText +
                ", data=" + data +
                ", data_api=" + data_api +
                ", select=" + select +
                ", hot_news_item_id=" + hot_news_item_id +
                ", sxrm_area_result=" + sxrm_area_result +
                '}';
    }
}
