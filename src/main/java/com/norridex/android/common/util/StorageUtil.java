/*
 * Returns the path of a duke folder under the public DCIM directory, creating it and any parents
 * when absent; the path is returned whatever mkdirs reports.
 */
package com.norridex.android.common.util;

import android.os.Environment;

import java.io.File;

/**
 * 存储目录工具
 */
public class StorageUtil {

    /**
     * 视频处理的工作目录：公共 DCIM 下的 duke 文件夹（应用启动时创建），以 / 结尾
     */
    public static String getDirPath() {
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "duke");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath() + "/";
    }
}
