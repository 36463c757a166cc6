/*
 * Receives updated POThemeSingle themes and supplies a DownloaderService on request.
 */
package com.yixia.weibo.sdk.download;

import com.yixia.weibo.sdk.model.POThemeSingle;

public interface ThemeDownloadCallback {
    public void onThemeUpdated(POThemeSingle theme);
    public DownloaderService getService();
}
