/*
 * Hands bound clients the DownloaderService that created it, so they can call its methods
 * directly.
 */
package com.yixia.weibo.sdk.download;

import android.os.Binder;

public class DownloaderBinder extends Binder {
    final DownloaderService service;

    public DownloaderBinder(DownloaderService service) {
        this.service = service;
    }

    public DownloaderService getService() {
        return service;
    }
}
