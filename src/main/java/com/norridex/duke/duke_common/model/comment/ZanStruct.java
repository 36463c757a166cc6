/*
 * Carries the like count returned after liking an item, as a single int that is 0 until set.
 */
package com.norridex.duke.duke_common.model.comment;

import com.norridex.duke.duke_common.model.base.BaseEntity;

/**
 * 点赞结果：点赞后的总数
 */
public class ZanStruct extends BaseEntity {

    private int like_count;

    public int getLike_count() {
        return like_count;
    }

    public void setLike_count(int like_count) {
        this.like_count = like_count;
    }

    @Override
    public String toString() {
        return "ZanStruct{" +
                "like_count=" + like_count +
                '}';
    }
}
