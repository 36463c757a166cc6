/*
 * Single-method callback that hands implementers a String through onTextClear.
 */
package com.norridex.duke.view;

public interface TextClearListener {
    void onTextClear(String text);
}
