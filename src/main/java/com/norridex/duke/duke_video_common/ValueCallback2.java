/*
 * Callback that receives a changed value either as a String or as an int.
 */
package com.norridex.duke.duke_video_common;

/**
 * 提供数值切换回调
 *
 */

public interface ValueCallback2 {
    void accept(String value);

    void accept(int value);
}
