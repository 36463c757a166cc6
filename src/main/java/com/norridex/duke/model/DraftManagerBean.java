/*
 * Holds a list of AticleBean objects in a static field, so every instance reads the same list.
 */
package com.norridex.duke.model;

import com.norridex.duke.duke_common.model.article.AticleBean;

import java.io.Serializable;
import java.util.List;

public class DraftManagerBean implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Static, so each setAticleList call replaces it for all instances, and Java serialization
     * skips it.
     */
    private static List<AticleBean> aticleList;

    public List<AticleBean> getAticleList() {
        return aticleList;
    }

    public void setAticleList(List<AticleBean> aticleList) {
        DraftManagerBean.aticleList = aticleList;
    }

    @Override
    public String toString() {
        return "DraftManagerBean [getAticleList()=" + getAticleList() + "]";
    }

}
