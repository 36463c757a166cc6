/*
 * Callback that reports a file path and whether it is now selected.
 */
package com.norridex.duke.ui.edit.img.listener;

public interface OnImageSelectedListener {
    public void onImageSeleted(String filePath, boolean isSelect);

}
