/*
 * Receives JPush broadcasts and dispatches on the intent action. A custom message, or an intent
 * whose action equals the notification-id extra key, becomes a local notification that opens
 * PushDetailActivity with type 0 and the title and content. A notification being opened has its
 * extras JSON parsed with fastjson into a PushBean, and its push_type chooses the topic list, the
 * topic detail or the article detail screen. initNotifation must run first in each onReceive
 * because it fetches the NotificationManager that the notify calls use. The static
 * messageNotificationID counter gives each posted notification its own id and PendingIntent
 * request code.
 */
package com.norridex.duke.push;

import android.annotation.TargetApi;
import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;

import com.alibaba.fastjson.JSON;
import com.norridex.duke.R;
import com.norridex.duke.base.CustomApplication;
import com.norridex.duke.ui.home.AticleDetailActivity;
import com.norridex.duke.ui.me.MyTopicListAct;
import com.norridex.duke.ui.topic.TopicDetailActivity;
import com.lidroid.xutils.DbUtils;
import com.evnoto.util.LogUtils;
import com.evnoto.util.ObjTool;

import java.util.List;

/**
 * Handles JPush broadcasts. Android may create a new receiver for each broadcast, so instance
 * fields such as pushBean cannot be relied on to carry over between calls. messageNotificationID
 * is static so that it does carry over.
 */
public class MyReceiver1 extends BroadcastReceiver {
    /**
     * Tag for the Log.d calls; the other branches log through LogUtils.
     */
    private static final String TAG = "JPush";
    /**
     * Assigned only inside initNotifation, so the branches that call notify depend on that call.
     */
    private NotificationManager mNotifyManager;
    /**
     * Also the guard in initNotifation: while it is non-null, the default notification and the
     * manager lookup are skipped.
     */
    private Notification mNotification;
    /**
     * Parsed from the extras JSON; the opened branch navigates only when it is non-null.
     */
    private PushBean pushBean;

    private PendingIntent mPendingIntent;
    private Intent mIntent;
    /**
     * Starts at 100 and is shared by every receiver instance in the process. It serves both as the
     * notification id and as the PendingIntent request code.
     */
    private static int messageNotificationID = 100;

    private DbUtils dbUtils;

    private Context context;

    @Override
    @TargetApi(16)
    public void onReceive(Context context, Intent intent) {
        Bundle bundle = intent.getExtras();
        // printBundle logs every extra before the action is dispatched.
        LogUtils.e("[MyReceiver] onReceive - " + intent.getAction() + ", extras: " + printBundle(bundle));

        this.context = context;

        // Must come before the branches, because it obtains mNotifyManager for their notify calls.
        initNotifation(context);


        // The registration id is only logged here.
        if (JPushInterface.ACTION_REGISTRATION_ID.equals(intent.getAction())) {
            String regId = bundle.getString(JPushInterface.EXTRA_REGISTRATION_ID);
            LogUtils.e("[MyReceiver] 接收Registration Id : " + regId);
        } else if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction())) {
            // Custom message: it is shown as a local notification rather than opened directly.
            LogUtils.e("[MyReceiver]- JPushInterface.ACTION_MESSAGE_RECEIVED : " + intent);
            String title = bundle.getString(JPushInterface.EXTRA_TITLE);
            // When ObjTool.isNotNull rejects the title, a fixed app title is used instead.
            if (!ObjTool.isNotNull(title)) {
                title = "度客消息";
            }
            String content = bundle.getString(JPushInterface.EXTRA_MESSAGE);
            final String extras = bundle.getString(JPushInterface.EXTRA_EXTRA);
            LogUtils.e("extras===" + extras);
            // The parsed PushBean is stored but is not used by the notification built below.
            if (ObjTool.isNotNull(extras)) {
                pushBean = JSON.parseObject(extras, PushBean.class);
                LogUtils.e("pushbean===" + pushBean);
            }
            Bundle bundledetail = new Bundle();
            Intent mIntent = new Intent(context, PushDetailActivity.class);
            // Type 0 tells PushDetailActivity to read the title and content strings from the
            // extras.
            bundledetail.putInt("type", 0);
            // Null values are replaced with empty strings, so the detail screen never shows the
            // word null.
            bundledetail.putString("title", title == null ? "" : title);
            bundledetail.putString("content", content == null ? "" : content);
            mIntent.putExtras(bundledetail);
            // NEW_TASK is needed because the activity is started from a receiver context rather
            // than an activity. CLEAR_TOP brings an existing PushDetailActivity forward and
            // removes the activities above it.
            mIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);  //置顶活动
            // Each notification gets a distinct request code, so FLAG_UPDATE_CURRENT does not
            // replace the extras of earlier pending intents. For example, the first message uses
            // 100 and the second uses 101, and each keeps its own title and content.
            mPendingIntent = PendingIntent.getActivity(context, messageNotificationID, mIntent, PendingIntent.FLAG_UPDATE_CURRENT);
            // Notification.Builder.build needs API 16, which the @TargetApi(16) annotation on
            // onReceive covers.
            mNotification = new Notification.Builder(context).setContentTitle(title)
                    .setSmallIcon(R.drawable.ic_launcher)
                    .setContentInfo(content).setContentIntent(mPendingIntent)
                    .build();
            // The notification is posted under the current id, and the id is incremented
            // afterwards, so the next message posts under the next id and does not replace this
            // one.
            mNotifyManager.notify(messageNotificationID, mNotification);
            messageNotificationID++;
        } else if (JPushInterface.EXTRA_NOTIFICATION_ID.equals(intent.getAction())) {
            // Builds the same kind of notification as the message branch, but with no fallback
            // title, no replacement of null values and no small icon.
            LogUtils.e("[MyReceiver] 接收到推送下来的通知");
            String title = bundle.getString(JPushInterface.EXTRA_TITLE);
            String content = bundle.getString(JPushInterface.EXTRA_MESSAGE);
            LogUtils.e("[MyReceiver] 接收到推送下来的自定义消息: " + content + "," + title);
            Bundle bundledetail = new Bundle();
            Intent mIntent = new Intent(context, PushDetailActivity.class);
            bundledetail.putInt("type", 0);
            bundledetail.putString("title", title);
            bundledetail.putString("content", content);
            mIntent.putExtras(bundledetail);
            mIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);  //置顶活动
            mPendingIntent = PendingIntent.getActivity(context, messageNotificationID, mIntent, PendingIntent.FLAG_UPDATE_CURRENT);
            mNotification = new Notification.Builder(context).setContentTitle(title)
                    .setContentInfo(content).setContentIntent(mPendingIntent)
                    .build();
            // Here the id is incremented before notify. The pending intent therefore uses, for
            // example, request code 100 while the notification is posted as 101.
            messageNotificationID++;

            mNotifyManager.notify(messageNotificationID, mNotification);

        } else if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {
            // Notification opened: the push_type in the extras JSON chooses the screen to open.
            LogUtils.e("[MyReceiver] 用户点击打开了通知");
            final String extras = bundle.getString(JPushInterface.EXTRA_EXTRA);
            LogUtils.e("extras===" + extras);
            if (ObjTool.isNotNull(extras)) {
                pushBean = JSON.parseObject(extras, PushBean.class);
                LogUtils.e("pushbean===" + pushBean);
            }
            // If no extras were parsed, pushBean keeps whatever this instance already held, which
            // is null for a new receiver, and no screen is opened.
            if (pushBean != null) {
                if ("topiclist".equals(pushBean.getPush_type())) {//跳转到选题列表
                    // "topiclist" opens the topic list screen with no extras.
                    Intent i = new Intent(context, MyTopicListAct.class);
                    i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(i);
                } else if ("topic".equals(pushBean.getPush_type())) {//选题详情
                    // "topic" passes the topic id and the task id, the task id under the key "id".
                    Intent i = new Intent(context, TopicDetailActivity.class);
                    i.putExtra("topic_id", pushBean.getTopic_id());
                    i.putExtra("id", pushBean.getTask_id());
                    i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(i);
                } else {//文章
                    // Any other push_type, including null, opens the article detail screen. Only
                    // "article_pass" sets type 1; "article_reject", for example, keeps type 0.
                    int type = 0;
                    if ("article_pass".equals(pushBean.getPush_type())) {
                        type = 1;//审核处理
                    }
                    Intent i = new Intent(context, AticleDetailActivity.class);
                    i.putExtra("type", type);
                    i.putExtra("id", pushBean.getArticle_id());
                    i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(i);
                }
            }

        } else if (JPushInterface.ACTION_RICHPUSH_CALLBACK.equals(intent.getAction())) {
            // Rich push callbacks are only logged.
            Log.d(TAG, "[MyReceiver] 用户收到到RICH PUSH CALLBACK: " + bundle.getString(JPushInterface.EXTRA_EXTRA));

        } else {
            // Any other action is only logged.
            Log.d(TAG, "[MyReceiver] Unhandled intent - " + intent.getAction());
        }
    }


    /**
     * Builds a default notification once per instance, with the launcher icon, the app name plus a
     * suffix as ticker text, sound, vibration and auto-cancel, and fetches the
     * NotificationManager. The branches post new Builder-made notifications, so these defaults do
     * not carry into them.
     */
    private void initNotifation(Context context) {
        if (mNotification == null) {
            mNotification = new Notification(
                    R.drawable.ic_launcher,
                    CustomApplication.getInstance().getString(R.string.app_name) + "消息",
                    System.currentTimeMillis());
            mNotification.defaults = Notification.DEFAULT_SOUND
                    | Notification.DEFAULT_VIBRATE;// 通知时响铃并震动
            mNotification.flags = Notification.FLAG_AUTO_CANCEL;
            mNotifyManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            // Alternates off and on durations in milliseconds: no delay, vibrate 100, pause 200,
            // vibrate 300.
            mNotification.vibrate = new long[]{0, 100, 200, 300};
        }
    }

    // 打印所有的 intent extra 数据
    private static String printBundle(Bundle bundle) {
        StringBuilder sb = new StringBuilder();
        for (String key : bundle.keySet()) {
            // The notification id is stored as an int, so it is read with getInt. Other values are
            // read as strings, and a non-string value prints as null.
            if (key.equals(JPushInterface.EXTRA_NOTIFICATION_ID)) {
                sb.append("\nkey:" + key + ", value:" + bundle.getInt(key));
            } else {
                sb.append("\nkey:" + key + ", value:" + bundle.getString(key));
            }
        }
        return sb.toString();
    }


    /**
     * Returns true when the top activity's class name starts with the app's package name. For
     * example, package com.norridex.duke and top activity com.norridex.duke.ui.MainActivity give
     * true.
     */
    public boolean isRunningForeground(Context context) {
        String packageName = context.getPackageName();
        String topActivityClassName = getTopActivityName(context);
        if (packageName != null && topActivityClassName != null && topActivityClassName.startsWith(packageName)) {
            System.out.println("---> isRunningForeGround");
            return true;
        } else {
            System.out.println("---> isRunningBackGround");
            return false;
        }
    }

    /**
     * Asks ActivityManager for at most one running task and returns the class name of that task's
     * top activity, or null when the task list is null.
     */
    public String getTopActivityName(Context context) {
        String topActivityClassName = null;
        ActivityManager activityManager = (ActivityManager) (context.getSystemService(android.content.Context.ACTIVITY_SERVICE));
        List<ActivityManager.RunningTaskInfo> runningTaskInfos = activityManager.getRunningTasks(1);
        if (runningTaskInfos != null) {
            ComponentName f = runningTaskInfos.get(0).topActivity;
            topActivityClassName = f.getClassName();
        }
        return topActivityClassName;
    }

}
