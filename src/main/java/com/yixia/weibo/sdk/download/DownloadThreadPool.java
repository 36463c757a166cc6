/*
 * Holds a fixed pool of six worker threads with an unbounded queue, a URL-keyed map of futures for
 * cancellation, and a shutdown flag. After shutdownAll the pool reports no active tasks, and
 * further shutdown calls do nothing.
 */
package com.yixia.weibo.sdk.download;

import java.util.HashMap;
import java.util.concurrent.Future;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

final class DownloadThreadPool {
    private static final ThreadFactory threadFactory;

    static {
        threadFactory = new DownloadThreadFactory();
    }

    private ThreadPoolExecutor executor;
    private HashMap tasks;
    private boolean shutdown = false;


    public DownloadThreadPool() {

        this.tasks = new HashMap(6);
        // Core and maximum sizes are both 6, so extra work waits in the unbounded queue instead of
        // creating threads; the 60-second keep-alive does not apply to core threads here.
        this.executor = new ThreadPoolExecutor(6, 6, 60L,
                TimeUnit.SECONDS, new LinkedBlockingQueue(),
                threadFactory);
    }

    public final boolean hasActiveTasks() {
        synchronized (this) {
            if (!shutdown && executor.getActiveCount() > 0) {
                return true;
            } else {
                return false;
            }
        }
    }

    public final boolean cancelTask(String url) {
        if (tasks.containsKey(url)) {
            // cancel(true) interrupts the task if it is already running; an unknown URL returns
            // false.
            return ((Future)tasks.get(url)).cancel(true);
        } else {
            return false;
        }
    }


    public final void shutdownAll() {
        synchronized (this) {
            if (shutdown) {
                return;
            }
            tasks.clear();
            executor.shutdownNow();
            shutdown = true;
        }
    }
}
