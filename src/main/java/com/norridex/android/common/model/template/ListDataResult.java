package com.norridex.android.common.model.template;

import java.util.List;

/**
 * A response whose data is a plain list of T, plus the code, message and paging fields inherited
 * from ObjResult.
 */
public class ListDataResult<T> extends ObjResult {

    private List<T> data;

    public List<T> getData() {
        return data;
    }

    public void setData(List<T> data) {
        this.data = data;
    }

    @Override
    public String toString() {
        // Only data is printed, none of the inherited fields.
        return "ListDataResult [data=" + data + "]";
    }
}
