/*
 * Keeps one upload coordinator that maps each file's image path to an UploadTask and runs those
 * tasks one at a time on a single-thread executor. Callers get it through getInstance, queue work
 * with submitUpload, and stop tasks with pauseUpload, removeUpload or cancelAll, which all clear a
 * task's running flag; tasks call removeUpload themselves when they end. resumeUnfinished reloads
 * unfinished items from the database and resubmits them. State changes go out as broadcasts on
 * ACTION_UPSTATE with a "flag" extra.
 */
package com.norridex.duke.duke_upload;

import android.content.Intent;

import com.norridex.duke.duke_common.base.CommonApplication;
import com.norridex.duke.duke_common.database.FileItemDao;
import com.norridex.duke.duke_common.model.FileItem;
import com.evnoto.util.AppTool;
import com.evnoto.util.ObjTool;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class UploadManager {
    /**
     * Built lazily by getInstance; the private constructor means no other code here creates one.
     */
    private static UploadManager instance;
    /**
     * Public static and not thread-safe. Access stays consistent only through the synchronized
     * methods.
     */
    public static HashMap<String, UploadTask> uploadTasks = new HashMap<String, UploadTask>();
    private static final Object lock = new Object();
    /**
     * One worker thread, so queued tasks run one after another in submission order.
     */
    private ExecutorService executor;
    public static final String ACTION_UPSTATE = "com.norridex.duke.upstate";

    private UploadManager() {
        executor = Executors.newFixedThreadPool(1);//可重用固定线程数的线程池
    }

    /**
     * 恢复之前的上传
     */
    public void resumeUnfinished() {
        List<FileItem> dbfiles = FileItemDao.getInstance().findUnfinished();

        for (FileItem fi : dbfiles) {
            // Only items whose filepath passes ObjTool.isNotNull are resubmitted, and each goes
            // through submitUpload's duplicate rules.
            if (ObjTool.isNotNull(fi.getFilepath())) {
                submitUpload(fi);
            }
        }
    }

    public List<FileItem> loadAllItems() {
        return FileItemDao.getInstance().findUnfinished();
    }

    public static UploadManager getInstance() {
        // The outer test skips locking once the instance exists; the inner one keeps two threads
        // that both saw null from each building one.
        if (instance == null) {
            synchronized (UploadManager.class) {
                if (instance == null) {
                    instance = new UploadManager();
                }
            }
        }
        return instance;
    }

    /**
     * 把任务提交给线程池等待执行
     */
    public synchronized void submitUpload(FileItem fileItem) {
        // cancelAll leaves the executor shut down, and submitting to it then would be rejected, so
        // a new one is made.
        if (executor == null || executor.isShutdown()) {
            executor = Executors.newFixedThreadPool(1);//可重用固定线程数的线程池
        }
        sendStateBroadcast(99);
        // Tasks are keyed by image path, so a second submit for a mapped path either replaces the
        // old task or only shows a toast.
        if (uploadTasks.containsKey(fileItem.getImagePath())) {   //在map中,且为不可上传状态则,不允许上传
            // Only these upstate values allow replacement: an item at 93 whose path is mapped gets
            // a fresh task and upstate 102, while one at 99 only triggers the toast.
            if (fileItem.getUpstate() == -11 ||
                    fileItem.getUpstate() == 97 || fileItem.getUpstate() == 93 || fileItem.getUpstate() == 103) {
                // pause only clears the old task's flag; its thread stops at its next check of
                // running.
                uploadTasks.get(fileItem.getImagePath()).pause();
                uploadTasks.remove(fileItem.getImagePath());

                UploadTask uploadTask2 = new UploadTask(fileItem, fileItem.getImagePath());
                uploadTasks.put(fileItem.getImagePath(), uploadTask2);
                fileItem.setUpstate(102);
                executor.submit(uploadTask2);
            } else {
                AppTool.tsMsg(CommonApplication.getAppContext(), "文件正在预处理等待上传,请稍等...");
            }
        } else {
            UploadTask uploadTask = new UploadTask(fileItem, fileItem.getImagePath());
            uploadTasks.put(fileItem.getImagePath(), uploadTask);
            fileItem.setUpstate(102);
            executor.submit(uploadTask);
        }
    }


    /**
     * 取消所有任务
     */
    public synchronized void cancelAll() {
        // Each task is flagged to stop before the map is cleared, then shutdownNow interrupts the
        // worker and drops queued tasks.
        for (UploadTask task : uploadTasks.values()) {
            task.pause();
        }
        uploadTasks.clear();
        executor.shutdownNow();
    }

    /**
     * 暂停任务
     */
    public synchronized void pauseUpload(FileItem fileItem) {
        if (uploadTasks == null || uploadTasks.size() <= 0) {
            return;
        }
        UploadTask task = uploadTasks.get(fileItem.getImagePath());
        if (task != null) {
            task.pause();
        }
    }

    /**
     * 获取正在上传的项目
     */
    public synchronized List<FileItem> getActiveItems() {
        // Returns null instead of an empty list when ObjTool.isNotNull rejects the map; otherwise
        // items come in HashMap order, which is unspecified.
        if (!ObjTool.isNotNull(uploadTasks)) {
            return null;
        }
        List<FileItem> activeItems = new ArrayList<>();
        for (UploadTask task : uploadTasks.values()) {
            activeItems.add(task.getFileItem());
        }
        return activeItems;
    }

    /**
     * 移除任务
     */
    public synchronized void removeUpload(FileItem fileItem) {
        // UploadTask calls this from its worker thread when it ends, so it shares the lock with
        // submitUpload; exceptions are only logged.
        try {
            if (uploadTasks == null || uploadTasks.size() <= 0) {
                return;
            }
            UploadTask task = uploadTasks.get(fileItem.getImagePath());
            if (task != null) {
                task.pause();
                uploadTasks.remove(fileItem.getImagePath());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends only the flag; UploadTask has its own version that adds progress and mediaId.
     */
    public void sendStateBroadcast(int state) {
        Intent intent = new Intent(ACTION_UPSTATE);
        intent.putExtra("flag", state);
        CommonApplication.getAppContext().sendBroadcast(intent);
    }
}
