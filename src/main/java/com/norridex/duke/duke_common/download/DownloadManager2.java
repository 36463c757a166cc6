/*
 * Downloads a batch of FileItem URLs with the FileDownloader library into one shared folder on
 * external storage, one file after another. startDownloads stores the caller's callback and a
 * fresh listener in fields, then queues one task per item. That listener ignores events from tasks
 * bound to any other listener, logs progress, and on blockComplete reports to the callback and
 * asks the media scanner to index the file. cancel pauses only the batch started by the latest
 * startDownloads call on this instance. clearDownloads wipes the library's task records and the
 * folder's entries.
 */
package com.norridex.duke.duke_common.download;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.util.Log;
import android.widget.Toast;

import com.norridex.android.common.util.BitmapFileUtil;
import com.norridex.duke.duke_common.base.CommonApplication;
import com.norridex.duke.duke_common.model.FileItem;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.liulishuo.filedownloader.FileDownloadQueueSet;
import com.liulishuo.filedownloader.FileDownloadSampleListener;
import com.liulishuo.filedownloader.FileDownloader;
import com.liulishuo.filedownloader.util.FileDownloadUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class DownloadManager2 {

    /**
     * 缓存路径
     */
    public final static String downloadDir = Environment.getExternalStorageDirectory() + "/dukedownload/";
    /**
     * A shared instance sits alongside create(), which returns separate managers; each manager
     * keeps its own callback and listener, so batches on different instances do not filter out
     * each other's events.
     */
    public static DownloadManager2 instance = new DownloadManager2();
    /**
     * Replaced by each startDownloads call; blockComplete skips the call when it is null.
     */
    DownloadCallback callback;
    /**
     * Identifies the current batch: every listener callback compares the task's listener with this
     * reference, and cancel pauses by it.
     */
    private FileDownloadListener listener;

    public static DownloadManager2 create() {
        return new DownloadManager2();
    }

    /**
     * Each call returns a new listener object, so the identity check against the field tells the
     * latest batch apart from older ones.
     */
    public FileDownloadListener createListener() {
        return new FileDownloadSampleListener() {
            @Override
            protected void pending(BaseDownloadTask task,
                                          int soFarBytes, int totalBytes) {
                // A task started by an earlier startDownloads call still carries its old listener,
                // so its events stop here once a newer batch has replaced the field.
                if (task.getListener() != listener) {
                    return;
                }
                // The percent is computed in double: 512 of 2048 bytes logs 0.25, and a total of 0
                // logs NaN or Infinity instead of throwing.
                log("feifei", "pending taskId:" + task.getId() + ",fileName:" + task.getFilename() + ",soFarBytes:" + soFarBytes + ",totalBytes:" + totalBytes + ",percent:" + soFarBytes * 1.0 / totalBytes);
            }

            @Override
            protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                if (task.getListener() != listener) {
                    return;
                }
                log("feifei", "progress taskId:" + task.getId() + ",fileName:" + task.getFilename() + ",soFarBytes:" + soFarBytes + ",totalBytes:" + totalBytes + ",percent:" + soFarBytes * 1.0 / totalBytes + ",speed:" + task.getSpeed());

            }

            @Override
            protected void blockComplete(BaseDownloadTask task) {
                if (task.getListener() != listener) {
                    return;
                }
                // The caller hears about a finished file here, once per task; completed below only
                // logs.
                if (callback != null) {
                    callback.onComplete(task);
                }
                // Uses the application's base context, so the broadcast does not depend on any
                // activity; notifyMediaScan returns early if the path is rejected.
                notifyMediaScan(CommonApplication.getInstance().getBaseContext(), task.getPath());
                log("feifei", "blockComplete taskId:" + task.getId() + ",filePath:" + task.getPath() + ",fileName:" + task.getFilename() + ",speed:" + task.getSpeed() + ",isReuse:" + task.isReusedOldFile());
            }

            @Override
            protected void completed(BaseDownloadTask task) {
                if (task.getListener() != listener) {
                    return;
                }

                log("feifei", "completed taskId:" + task.getId() + ",isReuse:" + task.isReusedOldFile());

            }

            @Override
            protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                if (task.getListener() != listener) {
                    return;
                }
                log("feifei", "paused taskId:" + task.getId() + ",soFarBytes:" + soFarBytes + ",totalBytes:" + totalBytes + ",percent:" + soFarBytes * 1.0 / totalBytes);

            }

            @Override
            protected void error(BaseDownloadTask task, Throwable e) {
                if (task.getListener() != listener) {
                    return;
                }

                log("feifei", "error taskId:" + task.getId() + ",e:" + e.getLocalizedMessage());

            }

            @Override
            protected void warn(BaseDownloadTask task) {
                if (task.getListener() != listener) {
                    return;
                }

                log("feifei", "warn taskId:" + task.getId() );

            }



        };
    }

    /**
     * Each item's file name is the URL text after its last slash; for example, a URL ending in
     * /media/clip.mp4 saves to downloadDir + clip.mp4. Two URLs with the same last segment target
     * the same path, and a URL without a slash uses the whole URL as the name.
     */
    public void startDownloads(List<FileItem> fileItems, DownloadCallback callback) {
        // Set before the listener is built, so completions of this batch reach this callback and
        // an earlier batch stops reporting to its own.
        this.callback = callback;
        listener = createListener();
        final FileDownloadQueueSet queueSet = new FileDownloadQueueSet(listener);
        final List<BaseDownloadTask> tasks = new ArrayList<>();
        for (final FileItem item : fileItems) {
            String url = item.getFileurl();
            String fileName = url.substring(url.lastIndexOf("/") + 1);
            String filePath = downloadDir + fileName;
            final BaseDownloadTask task = FileDownloader.getImpl().create(url)
                    .setPath(filePath);
            tasks.add(task);

        }
        // Allows up to 1000 progress callbacks per task, spaced at least 1000 ms apart.
        queueSet.setCallbackProgressTimes(1000);
        queueSet.setCallbackProgressMinInterval(1000);
        // A failing task is retried up to 3 times before error is reported.
        queueSet.setAutoRetryTimes(3);
        FileDownloader.enableAvoidDropFrame();
        // Tasks run one at a time in list order; start() then launches the queue configured above.
        queueSet.downloadSequentially(tasks);
        queueSet.start();
    }

    /**
     * Affects only tasks bound to the latest listener; files already written stay in downloadDir.
     */
    public void cancel() {
        FileDownloader.getImpl().pause(listener);
    }


    /**
     * Clears the downloader's records, then deletes the plain entries of downloadDir and shows how
     * many were counted.
     */
    public void clearDownloads() {
        // Clears the downloader's stored task data before removing the files themselves.
        FileDownloader.getImpl().clearAllTaskData();
        File file = new File(downloadDir);
        int i = 0;
        // delete the local files.
        if (file.exists() && file.isDirectory()) {
            File[] files = file.listFiles();
            if (files != null) {
                // The counter grows for each listed entry, including any subfolder, whatever
                // delete returns, so it reports entries attempted.
                for (File file1 : files) {
                    i++;
                    file1.delete();
                }
            }
        }

        // Also shown when the folder is missing or empty, with a count of 0.
        Toast.makeText(CommonApplication.getInstance().getBaseContext(), String.format("Complete delete %d files", i), Toast.LENGTH_LONG).show();
    }

    // 需要刷新系统相册
    private static void notifyMediaScan(Context context, String path) {
        // Skips the broadcast for paths that BitmapFileUtil.isValidFile rejects; otherwise
        // ACTION_MEDIA_SCANNER_SCAN_FILE asks the media scanner to index that one file.
        if (!BitmapFileUtil.isValidFile(path)) {
            return;
        }
        context.sendBroadcast(new Intent(
                Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(
                path))));
    }


    void log(String tag, String msg) {
        Log.i(tag, msg);
    }

    /**
     * Called once per finished task from blockComplete of the batch that registered it.
     */
    public interface DownloadCallback {
        void onComplete(BaseDownloadTask task);
    }

}
