/*
 * Extends the shared response envelope with a typed ListResult payload, keeping code, messages and
 * paging from ObjResult.
 */
package com.norridex.android.common.model.template;

import com.norridex.duke.duke_common.model.template.ListResult;

public class MultiResult<T> extends ObjResult {



    private ListResult<T> data;



    public ListResult<T> getData() {
        return data;
    }



    public void setData(ListResult<T> data) {
        this.data = data;
    }



    @Override
    public String toString() {

        // Prints only data; the inherited code, messages and paging do not appear.
        return "MultiResult [data=" + data + "]";
    }


}
