/*
 * Serializable container for three nested beans, ActiveBean, SingleBean and LiveCommentBean, with
 * getters, setters and a toString that prints all three.
 */
package com.norridex.duke.duke_common.model.live;

import java.io.Serializable;

public class HongyunLiveUserBean implements Serializable {


    private ActiveBean active;
    private SingleBean single;
    /**
     * Package-private, unlike the other two fields, so classes in this package can read and write
     * it without the getter and setter.
     */
    LiveCommentBean comment;

    public ActiveBean getActive() {
        return active;
    }

    public void setActive(ActiveBean active) {
        this.active = active;
    }

    public SingleBean getSingle() {
        return single;
    }

    public void setSingle(SingleBean single) {
        this.single = single;
    }

    public LiveCommentBean getComment() {
        return comment;
    }

    public void setComment(LiveCommentBean comment) {
        this.comment = comment;
    }

    @Override
    public String toString() {
        return "HongyunLiveUserBean{" +
                "active=" + active +
                ", single=" + single +
                ", comment=" + comment +
                '}';
    }
}
