/*
 * Generic response envelope pairing a PageResult<T> with a StateBean. The concrete T comes from
 * the full generic type given to the parser, e.g. LiveListResult<LiveChannelBean> in an
 * ObjectCallbackLive type argument.
 */
package com.galnefen.connectevent.test.http.model;

import java.io.Serializable;

public class LiveListResult<T> implements Serializable {

    private PageResult<T> pagingrows;
    private StateBean state;

    public PageResult<T> getPagingrows() {
        return pagingrows;
    }

    public void setPagingrows(PageResult<T> pagingrows) {
        this.pagingrows = pagingrows;
    }

    public StateBean getState() {
        return state;
    }

    public void setState(StateBean state) {
        this.state = state;
    }

    @Override
    public String toString() {
        return "LiveListResult{" +
                "pagingrows=" + pagingrows +
                ", state=" + state +
                '}';
    }
}
