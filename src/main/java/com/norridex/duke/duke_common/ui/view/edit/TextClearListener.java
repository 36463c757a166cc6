/*
 * Receives the field's text just before a clear-icon tap erases it.
 */
package com.norridex.duke.duke_common.ui.view.edit;

public interface TextClearListener {
    public void onTextCleared(String text);
}
