/*
 * Runs submitted tasks on one shared fixed-size pool that is created on the first execute call.
 * The pool has as many threads as available processors, or 2 if that count is not positive.
 */
package com.norridex.android.common.util;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 获取线程池工具类
 *
 - 线程数等于CPU核数(无法获取时为2).使用execute()执行
 *
 */
public final class ThreadPoolUtil {
        private static ExecutorService pool;
        private static Executor getPool() {
            if (pool == null) {
                synchronized (ThreadPoolUtil.class) {
                    // The second null check stops a thread that waited on the lock from creating
                    // another pool.
                    if (pool == null) {
                        int thread_num = Runtime.getRuntime().availableProcessors() > 0 ? Runtime
                                .getRuntime().availableProcessors() : 2;
                        pool = Executors.newFixedThreadPool(thread_num);
                    }
                }
            }
            return pool;
        }
        /**
         * 提交到线程池执行
         */
        public static void execute(Runnable command) {
            getPool().execute(command);
        }
}
