package com.norridex.android.common.util;

import java.util.TimerTask;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * 周期任务调度器
 */
public class TaskScheduler {
    /**
     * A single worker thread, so tasks never run at the same time.
     */
    ScheduledExecutorService scheduler;

    public TaskScheduler() {
        // scheduler is still null here, so this call does nothing.
        stop();
        scheduler = new ScheduledThreadPoolExecutor(1);
    }

    /**
     * After shutdown, schedule calls throw RejectedExecutionException. Periodic tasks stop, and
     * already-queued delayed tasks still run.
     */
    public void stop() {
        if (scheduler == null || scheduler.isShutdown()) return;
        scheduler.shutdown();
    }

    /**
     * 固定周期运行
     * @param task   运行任务
     * @param start  首次运行延迟 ms
     * @param period 运行周期 ms
     */
    public void schedulePeriodic(TimerTask task, long start, long period) {
        if (scheduler != null) {
            // TimerTask is used only as a Runnable, so its cancel() does not stop these runs. A
            // run that throws ends all later runs of that task.
            scheduler.scheduleAtFixedRate(task, start, period, TimeUnit.MILLISECONDS);
        }
    }


    /**
     * 延迟运行一次
     * @param task  运行任务
     * @param start 运行延迟 ms
     */
    public void scheduleDelayed(TimerTask task, long start) {
        if (scheduler != null) {
            scheduler.schedule(task, start, TimeUnit.MILLISECONDS);
        }
    }


}
