/*
 * Keeps at most one upload task per local image path and runs the tasks one at a time on a
 * single-thread executor. startUpload creates or replaces a task, stop and remove clear a task's
 * run flag, and FTPUploadThread calls remove when it finishes so the path can be queued again.
 * Tasks are submitted as plain Runnables, so FTPUploadThread.run executes on the pool thread
 * rather than as a thread of its own.
 */
package com.norridex.duke.ui.edit.upload;

import android.content.Intent;

import com.norridex.duke.base.CustomApplication;
import com.norridex.duke.db.FileItemDao;
import com.norridex.duke.model.FileItem;
import com.evnoto.util.AppTool;
import com.evnoto.util.ObjTool;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class UpLoadManager {

    public static final String ACTION_UP_STATE = "com.norridex.duke.upstate";
    /**
     * Keyed by FileItem.getImagePath(); an entry means the path is queued, running, or stopped but
     * not yet removed.
     */
    public static HashMap<String, FTPUploadThread> taskList = new HashMap<String, FTPUploadThread>();
    private static UpLoadManager instance;
    private static final Object syncObj = new Object();
    /**
     * One worker, so queued uploads run in submission order.
     */
    private ExecutorService executorService = Executors.newFixedThreadPool(1);

    private UpLoadManager() {
    }

    /**
     * Requeues items the database reports as unfinished, but only those that already have a remote
     * path; FTPUploadThread.run completes any of these at 100% without uploading.
     */
    public void initList() {
        List<FileItem> lsit = FileItemDao.getInstance().qureyUnLoadover();
        for (FileItem file : lsit) {
            if (ObjTool.isNotNull(file.getFilepath()))
                startUpload(file);
        }
    }

    public static UpLoadManager getInstance() {
        if (instance == null) {
            synchronized (UpLoadManager.class) {
                instance = new UpLoadManager();
            }
        }
        return instance;
    }

    /**
     * A shut-down executor, for example after stopAllUploadTask, is replaced before use. An
     * existing task for the same path is replaced only when the item is in a failed or paused
     * state; otherwise the user gets a wait message and nothing is queued.
     */
    public synchronized void startUpload(FileItem file) {
        if (executorService == null || executorService.isShutdown()) {
            executorService = Executors.newFixedThreadPool(1);
        }
        sendBroadcastMessage(FTPUploadThread.Upload_UPING);
        if (taskList.containsKey(file.getImagePath())) {
            if (file.getUpstate() == FTPUploadThread.Create_Directory_Fail || file.getUpstate() == FTPUploadThread.Upload_From_Break_Failed || file.getUpstate() == FTPUploadThread.Upload_New_File_Failed|| file.getUpstate() == FTPUploadThread.Upload_pause ) {
                // The old task is stopped and replaced in the map, and the item shows Upload_Wait
                // until the new task's run begins.
                taskList.get(file.getImagePath()).stopTask();
                taskList.remove(file.getImagePath());
                FTPUploadThread task = new FTPUploadThread(file, file.getImagePath());
                taskList.put(file.getImagePath(), task);
                file.setUpstate(FTPUploadThread.Upload_Wait);
                executorService.submit(task);
            } else {
                AppTool.tsMsg(CustomApplication.getInstance(), "文件正在预处理等待上传,请稍等...");
            }
        } else {
            FTPUploadThread task = new FTPUploadThread(file, file.getImagePath());
            taskList.put(file.getImagePath(), task);
            file.setUpstate(FTPUploadThread.Upload_Wait);
            executorService.submit(task);
        }
    }

    /**
     * Drains the map one key at a time, stopping each task. shutdownNow then interrupts the worker
     * and drops queued tasks, and startUpload later builds a new executor.
     */
    public synchronized void stopAllUploadTask() {
        while (taskList.size() != 0) {
            FTPUploadThread task = taskList.remove(taskList.keySet().iterator().next());
            task.stopTask();
        }
        executorService.shutdownNow();
    }

    public synchronized void stop(FileItem file) {
        if (taskList != null && taskList.size() > 0) {
            FTPUploadThread task = taskList.get(file.getImagePath());
            if (task != null) {
                task.stopTask();
            }
        }
    }

    /**
     * Returns a new list of the items of all tracked tasks, or null when ObjTool.isNotNull rejects
     * the map.
     */
    public synchronized List<FileItem> getFileItems() {
        List<FileItem> fileItems = null;
        if (!ObjTool.isNotNull(taskList)) {
            return fileItems;
        }
        fileItems = new ArrayList<FileItem>();
        for (FTPUploadThread task : taskList.values()) {
            fileItems.add(task.getFileItem());
        }
        return fileItems;
    }

    /**
     * Stopping before removal clears isWorking, so an upload still between slices ends as a pause
     * instead of continuing.
     */
    public synchronized void remove(FileItem file) {
        try {
            if (taskList != null && taskList.size() > 0) {
                FTPUploadThread task = taskList.get(file.getImagePath());
                if (task != null) {
                    task.stopTask();
                    taskList.remove(file.getImagePath());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void sendBroadcastMessage(int flag) {
        Intent intent = new Intent(ACTION_UP_STATE);
        intent.putExtra("flag", flag);
        CustomApplication.getInstance().sendBroadcast(intent);
    }
}
