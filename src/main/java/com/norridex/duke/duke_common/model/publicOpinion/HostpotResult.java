/*
 * Serializable wrapper around a list of HostpotEntity; the getter and setter return and store the
 * same list reference.
 */
package com.norridex.duke.duke_common.model.publicOpinion;

import java.io.Serializable;
import java.util.List;

public class HostpotResult implements Serializable {

    private List<HostpotEntity> list;

    public List<HostpotEntity> getList() {
        return list;
    }

    public void setList(List<HostpotEntity> list) {
        this.list = list;
    }


}
