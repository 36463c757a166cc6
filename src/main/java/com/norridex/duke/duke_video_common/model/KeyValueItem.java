/*
 * Mutable holder that pairs a string key with a count, an index and a string value, each read and
 * written through its own accessor.
 */
package com.norridex.duke.duke_video_common.model;

public class KeyValueItem {


    private String key;
    private int count;
    private int index;
    private String value;

    /**
     * Leaves count and index at 0 and value at null until they are set.
     */
    public KeyValueItem(String key) {
        this.key = key;
    }

    /**
     * Arguments come in the order key, count, index, value. Note that the int count comes before
     * the int index, so swapping them compiles silently.
     */
    public KeyValueItem(String key, int count, int index,String value_) {
        this.key = key;
        this.count = count;
        this.index =index;
        this.value =value_;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setCount(int count){
        this.count = count;
    }

    public int getCount() {
        return count;
    }

    public void setValue(String value){
        this.value = value;

    }
    public void setIndex(int index) {
        this.index = index;
    }

    public int getIndex() {
        return index;
    }
    public String getValue() {
        return value;
    }
}
