/*
 * Serializable holder that groups an active bean, a single bean and a comment bean for one
 * live-stream user entry, with plain accessors and a toString that prints all three. Serializing
 * an instance requires the nested types to be serializable too.
 */
package com.galnefen.connectevent.test;

import com.norridex.duke.duke_common.model.live.ActiveBean;
import com.norridex.duke.duke_common.model.live.LiveCommentBean;
import com.norridex.duke.duke_common.model.live.SingleBean;

import java.io.Serializable;

public class HongyunLiveUserBean implements Serializable {
    private ActiveBean active;
    private SingleBean single;
    /**
     * Unlike the other fields, this one has package access, so classes in this package can read or
     * write it without the accessors.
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
        // Each field prints through its own toString, and a null field prints as "null".
        return "HongyunLiveUserBean{" +
                "active=" + active +
                ", single=" + single +
                ", comment=" + comment +
                '}';
    }
}
