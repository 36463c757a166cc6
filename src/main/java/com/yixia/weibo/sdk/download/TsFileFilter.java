/*
 * Filename filter accepting only names ending in the case-sensitive suffix ".ts", so "a.TS" is
 * rejected.
 */
package com.yixia.weibo.sdk.download;

import java.io.File;
import java.io.FilenameFilter;

final class TsFileFilter implements FilenameFilter {

    final HlsDownloadTask downloader;

    TsFileFilter(HlsDownloadTask downloader) {
        this.downloader = downloader;
    }

    @Override
    public final boolean accept(File dir, String filename) {
        return filename.endsWith(".ts");
    }
}
