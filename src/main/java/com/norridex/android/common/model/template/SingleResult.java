package com.norridex.android.common.model.template;

/**
 * A response whose data is one T, plus the code, message and paging fields inherited from
 * ObjResult.
 */
public class SingleResult<T> extends ObjResult {

    private T data;

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    @Override
    public String toString() {
        // Only data is printed, none of the inherited fields.
        return "SingleResult [data=" + data + "]";
    }
}
