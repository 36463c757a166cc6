/*
 * Holds the notification name string used for test notifications.
 */
package com.norridex.android.common.notify.handler;

public class NotifyConstants {
    /**
     * 测试消息通知定义
     */
    public final static String testNotifyName = "test_notify";
}
