package com.galnefen.connectevent.test.http.model;

import java.io.Serializable;

/**
 * The state of a live-server reply: rc 0 is success, otherwise msg says why.
 */
public class StateBean implements Serializable {
    /**
     * An unset rc reads 0, which is the success value.
     */
    private int rc;
    private String msg;

    public int getRc() {
        return rc;
    }

    public void setRc(int rc) {
        this.rc = rc;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
