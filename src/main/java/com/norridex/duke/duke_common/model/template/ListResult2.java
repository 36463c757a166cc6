/*
 * Holds a list of items of type T under the name list. It extends no class of its own here, so it
 * carries nothing beyond that list.
 */
package com.norridex.duke.duke_common.model.template;

import java.util.List;

/**
 * 层级结构：Result ---> MultiResult2 ---> ListResult2；the items come under "list"
 */
public class ListResult2<T> {

    private List<T> list;

    public List<T> getList() {
        return list;
    }

    public void setList(List<T> list) {
        this.list = list;
    }

    @Override
    public String toString() {
        return "ListResult2{list=" + list + '}';
    }
}
