/*
 * A serializable holder for a category name and id. Both getters pass the stored value through
 * StringTool.getNoNullString. toString reads the raw fields directly instead.
 */
package com.norridex.duke.duke_topic.model;

import com.evnoto.util.StringTool;

import java.io.Serializable;

public class CategoryStruct implements Serializable {
    private String catname;
    private String catid;
    public String getCatname() {
        return StringTool.getNoNullString(catname);
    }
    public void setCatname(String catname) {
        this.catname = catname;
    }
    public String getCatid() {
        return StringTool.getNoNullString(catid);
    }
    public void setCatid(String catid) {
        this.catid = catid;
    }
    @Override
    public String toString() {
        return "CategoryStruct{" +
                "catname='" + catname + '\'' +
                ", catid='" + catid + '\'' +
                '}';
    }
}
