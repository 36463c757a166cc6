/*
 * Holds an app's id and name and a mutable selected flag. The class implements Serializable, so
 * every field is written when it is serialized.
 */
package com.norridex.duke.emergency.module;

import java.io.Serializable;

/**
 * 应用号：应急插播发往的应用；selected只在选择列表中标记所选的一项
 */
public class EmergAppBean implements Serializable {
    private String id;
    private String name;
    /**
     * False until setSelected is called.
     */
    private boolean selected;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
