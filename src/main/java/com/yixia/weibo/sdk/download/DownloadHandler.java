/*
 * Runs on the looper it is bound to and turns messages from an ApkDownloader into actions:
 * progress reports are logged, a report of 100 or more opens the downloaded package with the
 * system installer, and error messages are shown as a toast.
 */
package com.yixia.weibo.sdk.download;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;

import com.yixia.camera.demo.util.Logger;
import com.yixia.weibo.sdk.util.ToastHelper;

final class DownloadHandler extends Handler {

    final ApkDownloader downloader;

    DownloadHandler(ApkDownloader downloader) {
        this.downloader = downloader;
    }

    @Override
    public final void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                int c = msg.arg1;
                // Any value of 100 or above counts as finished; for example arg1 = 100 starts the
                // install, while 99 is only logged.
                if (c >= 100) {
                    Logger.info("download miaopai complete start install ");
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    // NEW_TASK lets the install screen start even when the downloader's context is
                    // not an Activity.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                    intent.setDataAndType(Uri.fromFile(downloader.tempFile), "application/vnd.android.package-archive");
                    downloader.context.startActivity(intent);
                } else {
                    Logger.info("download miaopai process: " + c);
                }
                break;

            case -1:
                if (msg.obj != null) {
                    String errorMsg = msg.obj.toString();
                    ToastHelper.showToast((Context) downloader.context, errorMsg);
                }
                break;

            default:
                break;
        }
    }
}
