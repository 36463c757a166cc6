/*
 * A lazily created singleton that sends JSON event text to the LogClient reporting library, tagged
 * with a string built from the player version. init must run first: it stores the context, builds
 * the tag, sets LogClient's credentials and a two-minute upload interval, and queues a ReportTask
 * on a two-thread pool. Later init calls only restart LogClient. dispatch queues a FlushTask on
 * the same pool, while the reportEvent overloads report on the caller's thread, skip null input
 * and print any exception.
 */
package com.ksyun.media.player.stats;

import android.content.Context;
import android.os.Handler;

import com.ksy.statlibrary.log.LogClient;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONObject;

public class StatsReporter {
    /**
     * Created by the first getInstance call and never replaced afterwards.
     */
    private static StatsReporter instance = null;
    private Context context;
    private ExecutorService executor = null;
    private boolean initialized = false;
    private String appTag;

    public static StatsReporter getInstance() {
        // Locking on the class object means two threads racing on the first call still end up
        // sharing one instance.
        synchronized (StatsReporter.class) {
            if (instance == null) {
                instance = new StatsReporter();
            }
            return instance;
        }
    }

    private StatsReporter() {
        // Two worker threads serve init's ReportTask and every FlushTask from dispatch; further
        // tasks wait in the pool's queue.
        executor = Executors.newFixedThreadPool(2);
    }

    public void init(Context context, Handler handler, String version) {
        // A repeat init keeps the first context and tag, so the handler and version passed on that
        // call are ignored.
        if (initialized) {
            LogClient.getInstance().restart();
            return;
        }
        this.context = context;
        appTag = buildAppTag(version);

        // 初始化统计上报库
        LogClient.getInstance(this.context).setCredentials("YOUR_ACCESS_KEY", "YOUR_SECRET_KEY");
        // 设置日志上传间隔,两分钟一次
        LogClient.getInstance().setUploadInterval(120000L);
        // The task runs asynchronously, so init returns before it has run.
        executor.execute(new ReportTask(handler, context));

        initialized = true;
    }

    public void dispatch(Handler handler) {
        // Nothing here checks initialized, so a FlushTask can be queued before init has configured
        // LogClient.
        if (executor != null) {
            executor.execute(new FlushTask(handler));
        }
    }

    /**
     * 上报信息
     *
     * @param json 文字内容
     */
    public void reportEvent(String json) {
        if (json == null) {
            return;
        }
        try {
            // appTag stays null until init runs with a non-null version.
            LogClient.getInstance().report(json, appTag);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 上报信息
     *
     * @param json 文字内容
     */
    public void reportEvent(JSONObject json) {
        if (json == null) {
            return;
        }
        try {
            LogClient.getInstance().report(json.toString(), appTag);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 上报信息
     *
     * @param json        文字内容
     */
    public void reportEvent(JSONObject json, boolean enableCache) {
        if (json == null) {
            return;
        }
        try {
            // enableCache is passed through unchanged to LogClient.
            LogClient.getInstance().report(json.toString(), appTag, enableCache);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private String buildAppTag(String version) {
        if (version == null) {
            return null;
        }
        StringBuffer tag = new StringBuffer();
        // Example: "1.2.3" splits into 1, 2 and 3, which are joined without separators into
        // "ksyplayer_android_123"; "1.23" gives the same tag.
        String[] temp = version.split("\\.");
        tag.append("ksyplayer_android_");
        for (int i = 0; i < temp.length; i++) {
            tag.append(temp[i]);
        }

        return tag.toString();
    }
}
