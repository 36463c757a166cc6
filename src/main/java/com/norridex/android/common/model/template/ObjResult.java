/*
 * Holds a response status code, two message fields and two paging fields, with getters that fall
 * back from one field to its twin. getMessage returns message unless it is null or empty, in which
 * case it returns msg. getPaging returns paging, or first copies pagination into it when paging is
 * unset.
 */
package com.norridex.android.common.model.template;

import com.evnoto.util.StringTool;

import java.io.Serializable;

public class ObjResult implements Serializable {
    private static final long serialVersionUID = 1L;

    private int code;
    private String msg;
    private String message;

    //翻页参数
    private PagingBean pagination;
    private PagingBean paging;

    public PagingBean getPagination() {
        return pagination;
    }

    public void setPagination(PagingBean pagination) {
        this.pagination = pagination;
    }

    public  PagingBean getPaging() {
        // Once paging holds a non-null value, a later setPagination no longer changes what
        // getPaging returns; only setPaging does.
        if(paging==null){
            paging=pagination;
        }

        return paging;
    }

    public void setPaging(PagingBean paging) {
        this.paging = paging;
    }

    public ObjResult(int code, String message) {
        super();
        this.code = code;
        this.message = message;
    }

    public ObjResult() {
        super();
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        // Example: message "" with msg "fail" returns "fail"; message null with msg null returns
        // null.
        if((message==null||message.length()==0)){
            return  msg;
        }
        else
        return StringTool.getNoNullString(message);
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public static long getSerialVersionUID() {
        return serialVersionUID;
    }

    public static long getSerialversionuid() {
        return serialVersionUID;
    }
}
