/*
 * Gives the recorder screens a BaseActivity base whose title layout id is 0.
 */
package com.norridex.duke.duke_edit_video;

import com.norridex.duke.duke_common.ui.act.base.BaseActivity;

/**
 * 拍摄与剪辑页的基类：没有标题栏的 BaseActivity。
 */
public abstract class BaseActivityRecorder extends BaseActivity {

    @Override
    public int getTitleLayoutId() {
        return 0;
    }
}
