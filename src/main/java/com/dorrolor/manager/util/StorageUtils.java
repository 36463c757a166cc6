/*
 * Checks whether external storage is mounted, and whether it or the internal data directory has at
 * least 100 MB free. Both space checks read free bytes from StatFs, choosing the API by platform
 * level. Below the threshold they log an error and return false.
 */
package com.dorrolor.manager.util;

import android.os.Build;
import android.os.Environment;
import android.os.StatFs;

import com.norridex.duke.duke_common.base.helper.LogUtil2;

/**
 * 判断内置存储空间或SD卡存储空间是否够用
 */
public class StorageUtils {

    /**
     * 判断sdcard是否存在
     */
    public static boolean isExternalStorageMounted() {
        if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            return false;
        }
        return true;
    }
    /**
     * 自定义方法
     * 判断剩余空间是否够用
     *
     * @return true  足以缓存      false  不够
     */
    public static boolean isExternalStorageEnough() {
        // Unmounted or missing external storage counts as not enough space, and StatFs is never
        // queried.
        if (!isExternalStorageMounted()) {
            return false;
        }
        String sdcardPath = Environment.getExternalStorageDirectory().getPath();
        //最简单的得到SD卡的,
        StatFs statFs = new StatFs(sdcardPath);
        long blockSize;
        long availableBlocks;
        long availableSize;
        // Before API 18, free space is block size times available blocks, both widened to long so
        // the product cannot overflow; from API 18 on, StatFs reports bytes directly.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2) {
            blockSize = statFs.getBlockSize();
            availableBlocks = statFs.getAvailableBlocks();
            availableSize = blockSize * availableBlocks;
        } else {
            availableSize = statFs.getAvailableBytes();

        }
        System.out.println(availableSize);
        // The threshold is 1024 * 1024 * 100 = 104,857,600 bytes; exactly that much passes, and
        // one byte less fails.
        if (availableSize < 1024 * 1024 * 100l) {
            LogUtil2.error("存储空间不够");
            return false;
        }
        return true;
    }

    /**
     * 自定义方法
     * 判断剩余空间是否够用
     *
     * @return true  足以缓存      false  不够
     */
    public static boolean isRootStorageEnough() {
        //获取内部存储路径
        String rootPath = Environment.getDataDirectory().getPath();
        System.out.println(rootPath);
        // Measures the internal data directory, where app data is stored, against the same 100 MB
        // threshold.
        StatFs statFs = new StatFs(rootPath);
        long blockSize;
        long availableBlocks;
        long availableSize;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2) {
            blockSize = statFs.getBlockSize();
            availableBlocks = statFs.getAvailableBlocks();
            availableSize = blockSize * availableBlocks;
        } else {
            availableSize = statFs.getAvailableBytes();

        }
        System.out.println(availableSize);
        if (availableSize < 1024 * 1024 * 100l) {
            LogUtil2.error("存储空间不够");
            return false;
        }
        return true;
    }
}
