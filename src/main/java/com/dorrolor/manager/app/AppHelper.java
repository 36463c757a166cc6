package com.dorrolor.manager.app;

import android.content.Context;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Holds the application context for the module's helpers and runs their background work. A task
 * may wait on others it hands in (IconCache does), so the pool grows as needed.
 */
public class AppHelper {

    /**
     * volatile so the double-checked locking in getInstance publishes a fully built instance.
     */
    private static volatile AppHelper instance;

    private final Context context;
    private final ExecutorService executor = Executors.newCachedThreadPool();

    private AppHelper(Context context) {
        // Only the application context is kept, so the singleton holds no activity.
        this.context = context.getApplicationContext();
    }

    public static void init(Context context) {
        getInstance(context);
    }

    /**
     * Only the first call's context is used; later calls return the existing instance and ignore
     * their argument.
     */
    public static AppHelper getInstance(Context context) {
        if (instance == null) {
            synchronized (AppHelper.class) {
                if (instance == null) {
                    instance = new AppHelper(context);
                }
            }
        }
        return instance;
    }

    /**
     * Null until init or getInstance has run.
     */
    public static Context getContext() {
        return instance == null ? null : instance.context;
    }

    public void execute(Runnable task) {
        executor.execute(task);
    }
}
