package com.norridex.duke.duke_common.model.live;

import java.io.Serializable;

/**
 * 直播账号的互动直播部分：是否开通
 */
public class ActiveBean implements Serializable {

    // 是否可用
    private boolean state;

    public boolean isState() {
        return state;
    }

    public void setState(boolean state) {
        this.state = state;
    }

    @Override
    public String toString() {
        return "ActiveBean{" +
                "state=" + state +
                '}';
    }
}
