/*
 * Generic over the payload T, so one class serves every reply shape; result and state are
 * independent fields, and either stays null until it is set.
 */
package com.galnefen.connectevent.test.http.model;

import java.io.Serializable;

/**
 * A live-server reply holding one result, with its state.
 */
public class LiveResult<T> implements Serializable {
    private T result;
    private StateBean state;

    public T getResult() {
        return result;
    }

    public void setResult(T result) {
        this.result = result;
    }

    public StateBean getState() {
        return state;
    }

    public void setState(StateBean state) {
        this.state = state;
    }
}
