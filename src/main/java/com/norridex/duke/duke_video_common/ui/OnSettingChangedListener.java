/*
 * Callback contract through which a chosen recording setting is handed back to its caller.
 */
package com.norridex.duke.duke_video_common.ui;

import com.norridex.duke.duke_video_common.model.RecordSettingBean;

public interface OnSettingChangedListener {
    void onChanged(RecordSettingBean setting);
}
