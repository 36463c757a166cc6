/*
 * Callback that gives a task's success flag, message and result object.
 */
package com.norridex.duke.ui.edit.img.listener;

public interface OnTaskResultListener {
    public void onResult(boolean isSuccess, String msg, Object obj);

}
