/*
 * Reports screen on, screen off and unlock events to one ScreenListener through a broadcast
 * receiver registered on the given context. startListening stores the listener, registers the
 * receiver and at once reports the current on or off state, since broadcasts arrive only on later
 * changes. stopListening unregisters that same receiver and must follow a startListening, because
 * Android throws when unregistering a receiver that is not registered.
 */
package com.norridex.duke.duke_common.base.helper;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.PowerManager;

import com.evnoto.util.LogUtils;

/**
 * 监听屏幕状态的工具类
 *
 */
public class ScreenStateMonitor {

    private Context context;
    private ScreenListener listener;
    private ScreenReceiver receiver;

    public ScreenStateMonitor(Context context) {
        this.context = context;
        receiver = new ScreenReceiver();
    }

    /** 开始监听，注册广播 */
    public void startListening(ScreenListener listener) {
        // Replaces any earlier listener; the receiver reads this field on every broadcast without
        // a null check, so it must not be null while registered.
        this.listener = listener;
        registerScreenReceiver();
        notifyCurrentScreenState();
    }

    private void notifyCurrentScreenState() {
        PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        // Only on or off is reported here; onUserPresent comes only from the broadcast.
        if (pm.isScreenOn()) {
            if (null != listener) {
                listener.onScreenOn();
            }
        } else {
            if (null != listener) {
                listener.onScreenOff();
            }
        }
    }

    /** 停止广播监听 */
    public void stopListening() {
        LogUtils.e("======停止======");
        context.unregisterReceiver(receiver);
    }

    /** 注册广播 */
    private void registerScreenReceiver() {
        LogUtils.e("======注册======");
        final IntentFilter filter = new IntentFilter();
        // 屏幕亮屏广播
        filter.addAction(Intent.ACTION_SCREEN_ON);
        // 屏幕灭屏广播
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        //屏幕解锁广播
        filter.addAction(Intent.ACTION_USER_PRESENT);
        context.registerReceiver(receiver, filter);
    }

    /** 屏幕广播接收者 */
    private class ScreenReceiver extends BroadcastReceiver {

        private String lastAction = null;

        @Override
        public void onReceive(Context context, Intent intent) {
            // Each of the three actions maps to one callback, and any other action is ignored.
            lastAction = intent.getAction();
            if (Intent.ACTION_SCREEN_ON.equals(lastAction)) {
                //开屏
                listener.onScreenOn();
            } else if (Intent.ACTION_SCREEN_OFF.equals(lastAction)) {
                //锁屏
                listener.onScreenOff();
            } else if (Intent.ACTION_USER_PRESENT.equals(lastAction)) {
                //解锁
                listener.onUserPresent();
            }
        }
    }

    /** 屏幕状态回调 */
    public interface ScreenListener {

        /** 开屏 */
        void onScreenOn();

        /** 灭屏 */
        void onScreenOff();

        /** 解锁 */
        void onUserPresent();
    }
}
