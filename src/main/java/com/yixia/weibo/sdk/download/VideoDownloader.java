/*
 * Base type for video download tasks, with shared status and error codes and a factory that picks
 * the task type from the URL; callers then call start.
 */
package com.yixia.weibo.sdk.download;

import com.yixia.weibo.sdk.util.ToastUtils;

public abstract class VideoDownloader {

    public static final int STATUS_SUCCESS = 100;
    public static final int STATUS_STARTED = 101;
    public static final int STATUS_RUNNING = 102;
    public static final int STATUS_STOPPED = 103;

    public static final int ERROR_NETWORK = -201;
    public static final int ERROR_IO = -202;
    public static final int ERROR_PARSE = -203;
    public static final int ERROR_CANCELLED = -204;

    public static VideoDownloader create(String url, String directory, ProgressReporter reporter, ProgressListener listener) throws UnknownStreamException {

        if (url.endsWith(".m3u8")) {
            return HlsDownloadTask.create2(url, directory, reporter, listener);

        } else if (url.startsWith("http://")) {
            return FileDownloadTask.create3(url, directory, reporter, listener);

        } else {
            ToastUtils.log("[VideoDownloader]UnknownStreamException:", url);
            throw new UnknownStreamException();
        }
    }

    public abstract void start();
}
