/*
 * Chooses the media selection implementation. It first initializes through RDInitUtil when
 * SdkEntry reports that it is not initialized. It returns MediaPickerHelper only when
 * CommonApplication.commonConfig is set, isRuidong is true and SdkEntry.checkAppKey passes for the
 * context. A null config or any failed check yields MediaSelector, and the short-circuit order
 * means checkAppKey runs only for an isRuidong config.
 */
package com.norridex.duke.duke_pictrue_library.selectvideoimage.config;

import android.content.Context;

import com.norridex.duke.duke_common.base.CommonApplication;
import com.evnoto.util.ObjTool;
import com.rd.duke.RDInitUtil;
import com.rd.veuisdk.SdkEntry;

public class HelperFactory {
    private Context context;

    public HelperFactory(Context context) {
        this.context = context;
    }

    public SelectHelper createHelper() {

        if (!SdkEntry.isInitialized()) {
            RDInitUtil.getInstance().initializeSdk(context);
        }

        if (!ObjTool.isNotNull(CommonApplication.commonConfig)) {
            return new MediaSelector(context);
        } else {
            if (CommonApplication.commonConfig.isRuidong() && SdkEntry.checkAppKey(context)) {
                return new MediaPickerHelper(context);
            } else {
                return new MediaSelector(context);
            }
        }
    }
}
