/*
 * Handles JPush broadcasts and picks its work by the intent action. It stores and reports a new
 * registration id, posts a local notification for each custom message, and, when a notification is
 * tapped, parses the JSON extras into a PushBean and routes by its push_type through ARouter or an
 * app broadcast. Every call first runs initNotification, which obtains the NotificationManager
 * that showNotification needs, so that order must stay. printBundle only formats the extras for
 * the log.
 */
package com.norridex.duke.rmtmain.push;

import android.annotation.TargetApi;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;

import cn.jpush.android.api.CustomPushNotificationBuilder;
import cn.jpush.android.api.JPushInterface;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.norridex.android.common.base.BaseApplication;
import com.norridex.android.common.util.SessionStore;
import com.norridex.duke.duke_common.base.config.AppConstants;
import com.norridex.duke.rmtmain.R;
import com.dorrolor.manager.util.DeviceReporter;
import com.evnoto.util.LogUtils;
import com.evnoto.util.ObjTool;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Routes JPush broadcasts by action; the notification fields persist only while this receiver
 * instance lives, while the id counter is shared across instances and starts at 100 per process.
 */
public class MyReceiver extends BroadcastReceiver {

    private static final String TAG = "JPush";
    /**
     * Serves as both the notify() id and the PendingIntent request code; it grows after each post,
     * so messages get 100, 101, 102 and do not replace one another.
     */
    private static int notificationId = 100;
    private NotificationManager notificationManager;
    private Notification notification;
    private PendingIntent pendingIntent;
    private PushBean pushBean;
    @Override
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public void onReceive(Context context, Intent intent) {
        Bundle bundle = intent.getExtras();
        LogUtils.e("[MyReceiver] onReceive - " + intent.getAction() + ", extras: " + printBundle(bundle));
        // Returns at once when the notification field is already set, so the service lookup and
        // default setup run once per receiver instance.
        initNotification(context);
        if (JPushInterface.ACTION_REGISTRATION_ID.equals(intent.getAction())) {
            // Each new id JPush issues is saved in SessionStore and handed to DeviceReporter; a
            // repeated id is simply stored and reported again.
            String regId = bundle.getString(JPushInterface.EXTRA_REGISTRATION_ID);
          LogUtils.e("[MyReceiver] 接收Registration Id : " + regId);
            SessionStore.saveRegId(regId);
            DeviceReporter.reportPushToken(regId);

        } else if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction())) {
          LogUtils.e("[MyReceiver] 接收到推送下来的自定义消息: " + bundle.getString(JPushInterface.EXTRA_MESSAGE));
            // Custom messages arrive without a system notification of their own, so the receiver
            // posts one here.
            showNotification(context, bundle);
        } else if (JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(intent.getAction())) {
          LogUtils.e("[MyReceiver] 接收到推送下来的通知");
            // Only logged; the JPush notification id is neither stored nor used.
            int notifactionId = bundle.getInt(JPushInterface.EXTRA_NOTIFICATION_ID);
          LogUtils.e("[MyReceiver] 接收到推送下来的通知的ID: " + notifactionId);
        } else if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {
          LogUtils.e("[MyReceiver] 用户点击打开了通知");
            // The alert text is forwarded unchanged as msg by the two cancel branches below.
            String message = bundle.getString(JPushInterface.EXTRA_ALERT);
            String extras = bundle.getString(JPushInterface.EXTRA_EXTRA);
            LogUtils.e("message===" + message);
            LogUtils.e("extras===" + extras);
            // Local variable that shadows the pushBean field, so opening a notification leaves the
            // field as it was; it stays null when extras is empty, and then nothing is routed.
            PushBean pushBean = null;
            if (ObjTool.isNotNull(extras)) {
                pushBean = JSON.parseObject(extras, PushBean.class);
              LogUtils.e("pushbean===" + pushBean);
            }
            if (pushBean != null) {
                String pushType = pushBean.getPush_type();
                Bundle bd = new Bundle();
                // With the literals on the left, a null push_type matches none of these equals
                // calls and falls to the last else, which navigates only when ObjTool.isNotNull
                // accepts the type.
                if ("topiclist".equals(pushType)) {
                    //专题列表：不处理
                } else if ("topic".equals(pushType)) {
                    //专题详情
                    bd.putString("topic_id", pushBean.getTopic_id());
                    // task_id travels under the generic key id, next to topic_id, and come_from
                    // marks the topic source for the detail page.
                    bd.putString("id", pushBean.getTask_id());
                    bd.putString("come_from", AppConstants.COME_FROM_TOPIC_KEY);
                    // FLAG_ACTIVITY_NEW_TASK is needed because the activity is started from a
                    // receiver, not from an activity context.
                    ARouter.getInstance().build("/duke_topic/TopicDetailWeb").with(bd).withFlags(Intent.FLAG_ACTIVITY_NEW_TASK).navigation();

                } else if ("topicCancel".equals(pushType)) {
                    //专题取消

                    Intent msgIntent = new Intent("com.norridex.duke.receiver");
                    // Both cancel types send the same app-wide broadcast with the alert text as
                    // msg and leave the reaction to whoever listens for that action.
                    msgIntent.putExtra("msg", message);
                    BaseApplication.getInstance().sendBroadcast(msgIntent);
                } else if ("noticeDetail".equals(pushType)) {
                    //新公告
                    bd.putString("id", pushBean.getNotice_id());
                    ARouter.getInstance().build("/duke_usercenter/GongGaoDetail").with(bd).withFlags(Intent.FLAG_ACTIVITY_NEW_TASK).navigation();
                } else if ("noticeCancel".equals(pushType)) {
                    Intent msgIntent = new Intent("com.norridex.duke.receiver");
                    msgIntent.putExtra("msg", message);
                    BaseApplication.getInstance().sendBroadcast(msgIntent);
                }else if("NEWS".equals(pushType))
                {//新闻
                    bd.putString("id",pushBean.getArticle_id());
                    bd.putString("cid",pushBean.getCategoryId());
                    ARouter.getInstance().build("/rmt_module/ContentDetail").with(bd)
                            .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK).navigation();
                }else if("ORDER".equals(pushType))
                {//点单
                    // ORDER reuses article_id as the order record id, so the payload must carry
                    // the record id in that field.
                    bd.putString("recordId",pushBean.getArticle_id());
                    ARouter.getInstance().build("/duke_order/OrderDetail").with(bd)
                            .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK).navigation();
                }
                else {
                    if (ObjTool.isNotNull(pushBean.getPush_type())) {
                        // Any other non-empty type opens article detail with the article id; type
                        // is 1 only for article_pass, so every other value here gives type 0.
                        int type = 0;
                        if ("article_pass".equals(pushBean.getPush_type())) {
                            //稿件通过
                            type = 1;
                        }
                        bd.putString("id", pushBean.getArticle_id());
                        bd.putInt("type", type);
                        ARouter.getInstance().build("/duke_article/ArticleDetail").with(bd)
                                .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK).navigation();
                    }
                }
        }

    
        } else if (JPushInterface.ACTION_RICHPUSH_CALLBACK.equals(intent.getAction())) {
          LogUtils.e("[MyReceiver] 用户收到到RICH PUSH CALLBACK: " + bundle.getString(JPushInterface.EXTRA_EXTRA));

        } else if (JPushInterface.ACTION_CONNECTION_CHANGE.equals(intent.getAction())) {
            // The value is false when the extra is missing.
            boolean connected = intent.getBooleanExtra(JPushInterface.EXTRA_CONNECTION_CHANGE, false);
          LogUtils.e("[MyReceiver]" + intent.getAction() + " connected state change to " + connected);
        } else {
          LogUtils.e("[MyReceiver] Unhandled intent - " + intent.getAction());
        }
    }

    // 打印所有的 intent extra 数据
    private static String printBundle(Bundle bundle) {
        StringBuilder sb = new StringBuilder();
        // Known keys are read with their matching typed getter, because Bundle.getString returns
        // null for a value stored as an int or a boolean.
        for (String key : bundle.keySet()) {
            if (key.equals(JPushInterface.EXTRA_NOTIFICATION_ID)) {
                sb.append("\nkey:" + key + ", value:" + bundle.getInt(key));
            } else if (key.equals(JPushInterface.EXTRA_CONNECTION_CHANGE)) {
                sb.append("\nkey:" + key + ", value:" + bundle.getBoolean(key));
            } else if (key.equals(JPushInterface.EXTRA_EXTRA)) {
                // An empty extra adds no output for this key; only a log line is written.
                if (TextUtils.isEmpty(bundle.getString(JPushInterface.EXTRA_EXTRA))) {
                  LogUtils.e("This message has no Extra data");
                    continue;
                }

                try {
                    // Expands the extra JSON into one line per top-level key, e.g.
                    // {"a":"1","b":"2"} adds the lines a - 1 and b - 2; a parse error drops only
                    // this key's output.
                    JSONObject json = new JSONObject(bundle.getString(JPushInterface.EXTRA_EXTRA));
                    Iterator<String> it = json.keys();

                    while (it.hasNext()) {
                        String myKey = it.next().toString();
                        sb.append("\nkey:" + key + ", value: [" +
                                myKey + " - " + json.optString(myKey) + "]");
                    }
                } catch (JSONException e) {
                  LogUtils.e("Get message extra JSON error!");
                }

            } else {
                sb.append("\nkey:" + key + ", value:" + bundle.getString(key));
            }
        }
        return sb.toString();
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    private void showNotification(Context context, Bundle bundle) {
        String title = bundle.getString(JPushInterface.EXTRA_TITLE);
        // Falls back to a fixed default title when the push carries none.
        if (!ObjTool.isNotNull(title)) {
            title = "度客消息";
        }

        String content = bundle.getString(JPushInterface.EXTRA_MESSAGE);
        String extras = bundle.getString(JPushInterface.EXTRA_EXTRA);
      LogUtils.e("extras===" + extras);
        if (ObjTool.isNotNull(extras)) {
            // The bean is kept in the field, but the detail intent below carries only type, title
            // and content, so the extras do not reach PushDetailActivity.
            pushBean = JSON.parseObject(extras, PushBean.class);
          LogUtils.e("pushbean===" + pushBean);
        }

        Bundle bundle1 = new Bundle();
        Intent intent = new Intent(context, PushDetailActivity.class);
        // type 0 tells PushDetailActivity to read title and content from these extras; nulls
        // become empty strings, so the page shows only its labels rather than the word null.
        bundle1.putInt("type" ,0 );
        bundle1.putString("title", title==null?"":title);
        bundle1.putString("content", content==null?"":content);
        intent.putExtras(bundle1);
        // NEW_TASK allows the start from a receiver context; CLEAR_TOP closes the activities above
        // an existing PushDetailActivity in the task.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // The request code equals the notification id, so each PendingIntent stays distinct; with
        // one shared code, FLAG_UPDATE_CURRENT would overwrite the extras of earlier
        // notifications.
        pendingIntent = PendingIntent.getActivity(context, notificationId, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        Notification.Builder builder = new Notification.Builder(context)
                .setSmallIcon(R.drawable.ic_launcher)
                .setContentTitle(title)
                .setContentInfo(content)
                .setContentIntent(pendingIntent);
        // From Android 8.0 a notification must name a channel; this one uses the id JPush and the
        // app's name, and creating an existing channel again does not add a second one.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationManager.createNotificationChannel(new NotificationChannel(TAG,
                    context.getString(R.string.app_name), NotificationManager.IMPORTANCE_DEFAULT));
            builder.setChannelId(TAG);
        }
        notification = builder.build();
        notificationManager.notify(notificationId, notification);
        // Raised only after notify, so the request code and the notify id above match for this
        // post.
        notificationId++;
    }

    private void initNotification(Context context) {
        if (notification != null)
            return;
        notification = new Notification(R.drawable.ic_launcher,
                BaseApplication.getInstance().getString(R.string.app_name) + "消息",
                System.currentTimeMillis());
        notification.defaults = Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE;
        notification.flags = Notification.FLAG_AUTO_CANCEL;
        notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // The pattern is in milliseconds: wait 0, vibrate 100, pause 200, vibrate 300.
        long[] vibrate = {0, 100, 200, 300};
        notification.vibrate = vibrate;

    }

    private void setCustomNotificationBuilder(Context context, Bundle bundle) {
        String content = bundle.getString(JPushInterface.EXTRA_MESSAGE);
        String extras = bundle.getString(JPushInterface.EXTRA_EXTRA);

        CustomPushNotificationBuilder builder = new CustomPushNotificationBuilder(context
                , R.layout.rmt_customer_notitfication_layout, R.id.custom_push_notification_icon
                , R.id.custom_push_notification_title, R.id.custom_push_notification_text);
        builder.statusBarDrawable = R.drawable.ic_launcher;
        builder.layoutIconDrawable = R.drawable.ic_launcher;
        // Registers the custom layout under builder id 1, so JPush notifications that name builder
        // 1 use its icon, title and text views.
        JPushInterface.setPushNotificationBuilder(1, builder);
    }

}
