/*
 * Bitrate configuration whose constructors both set mode 3. The int constructor also stores a CRF
 * value, and throws IllegalArgumentException before setting any field if the value is outside 0 to
 * 51.
 */
package com.norridex.duke.duke_video_common;

import com.norridex.duke.duke_video_common.model.BaseMediaBitrateConfig;

/**
 * <p>
 * 根据CRF值选择编码质量
 * </p>
 *
 */
public class AutoVBRMode extends BaseMediaBitrateConfig {
    public AutoVBRMode() {
        mode = 3;
    }

    /***
     * @param CRFSize CRF值
     * 取值范围为[0, 51]之间的整数。
     */
    public AutoVBRMode(int CRFSize) {
        if (CRFSize < 0 || CRFSize > 51) {
            throw new IllegalArgumentException("crfSize \u57280~51\u4e4b\u95f4");
        }
        this.crfSize = CRFSize;
        mode = 3;
    }
}
