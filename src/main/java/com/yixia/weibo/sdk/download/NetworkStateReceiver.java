/*
 * Listens for Wi-Fi state broadcasts and stops a DownloaderService's tasks whenever Wi-Fi is not
 * enabled.
 */
package com.yixia.weibo.sdk.download;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiManager;

import java.lang.ref.WeakReference;

final class NetworkStateReceiver extends BroadcastReceiver {

    /**
     * Held weakly so the registered receiver does not keep the service from being garbage
     * collected; a cleared reference makes onReceive do nothing.
     */
    private WeakReference serviceRef;

    private NetworkStateReceiver(DownloaderService service) {
        serviceRef = new WeakReference(service);
    }

    NetworkStateReceiver(DownloaderService service, byte unused) {
        this(service);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        DownloaderService downloadService = (DownloaderService) serviceRef.get();

        if (downloadService == null) {
            return;
        }

        // A missing extra defaults to UNKNOWN, which also counts as not enabled and stops the
        // tasks.
        int state = intent.getIntExtra(WifiManager.EXTRA_WIFI_STATE,
                WifiManager.WIFI_STATE_UNKNOWN);

        // disable downloading if wifi state is not enabled
        if (state != WifiManager.WIFI_STATE_ENABLED) {
            downloadService.shutdownTasks();
        }
    }
}
