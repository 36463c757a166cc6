/*
 * Carries one playback URL string on top of BaseEntity; the getter routes it through
 * StringTool.getNoNullString, while toString prints the raw field.
 */
package com.norridex.duke.duke_common.model.play;

import com.norridex.duke.duke_common.model.base.BaseEntity;
import com.evnoto.util.StringTool;

/**
 * 播放地址
 */
public class PlayUrlBean extends BaseEntity {
    /**
     * A fixed serialVersionUID keeps serialized forms readable across recompiles.
     */
    private static final long serialVersionUID = 8020477397903663776L;
    private String playurl;

    public String getPlayurl() {
        return StringTool.getNoNullString(playurl);
    }

    public void setPlayurl(String playurl) {
        this.playurl = playurl;
    }

    @Override
    public String toString() {
        return "PlayUrlBean [playurl=" + playurl + "]";
    }
}
