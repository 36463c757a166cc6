/*
 * Holds a category name and id as strings. The getters pass each field through
 * StringTool.getNoNullString, while toString prints the raw fields, so an unset field shows there
 * as null.
 */
package com.norridex.duke.duke_usercenter.model;

import com.evnoto.util.StringTool;

import java.io.Serializable;

public class CategoryStruct implements Serializable {
    private String catname;
    private String catid;

    /**
     * 接口获取分类名
     */
    public String getCatname() {
        return StringTool.getNoNullString(catname);
    }

    public void setCatname(String catname) {
        this.catname = catname;
    }

    /**
     * 接口获取分类id
     */
    public String getCatid() {
        return StringTool.getNoNullString(catid);
    }

    public void setCatid(String catid) {
        this.catid = catid;
    }

    @Override
    public String toString() {
        // Reads the fields directly instead of calling the getters, so it shows stored values
        // without the StringTool pass.
        return "CategoryStruct{" +
                "catname='" + catname + '\'' +
                ", catid='" + catid + '\'' +
                '}';
    }
}
