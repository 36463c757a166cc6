/*
 * Worker thread that runs one ApkDownloader.downloadApk call for its URL; any exception is printed
 * and ends the thread quietly.
 */
package com.yixia.weibo.sdk.download;

final class DownloadThread extends Thread {

    private final String url;
    final ApkDownloader downloader;

    DownloadThread(ApkDownloader downloader, String url) {
        this.downloader = downloader;
        this.url = url;
    }

    @Override
    public final void run() {
        try {
            downloader.downloadApk(url);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
