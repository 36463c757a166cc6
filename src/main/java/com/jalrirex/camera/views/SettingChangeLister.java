/*
 * Callback through which a chosen recording setting is handed back.
 */
package com.jalrirex.camera.views;

import com.norridex.duke.duke_video_common.model.RecordSettingBean;

public interface SettingChangeLister {
    /**
     * 参数变更
     */
    void onChanged(RecordSettingBean item);
}
