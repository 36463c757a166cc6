/*
 * Callback contract taking a Message2, a mutable carrier of a what code, two ints, two Objects and
 * a tag.
 */
package com.norridex.android.common.notify.handler;

public interface MessageHandler {
    boolean handleMessage(Message2 msg);

    public class Message2 {
        public int what;
        public int arg1;
        public int arg2;
        public Object extra = null;
        public Object payload = null;
        public String tag = null;
    }
}
