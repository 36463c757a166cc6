/*
 * Writes log lines under one fixed tag, gated by two public static switches that any caller can
 * flip at runtime.
 */
package com.evnoto.util;

import android.util.Log;

/**
 * 日志工具类：allowAll 打开全部日志，allowE 只打开错误日志
 */
public class LogUtils {

	public static final String TAG = "LogUtils";

	public static boolean allowAll = true;
	public static boolean allowE = true;

	public static void d(String msg) {
		if (allowAll) {
			Log.d(TAG, String.valueOf(msg));
		}
	}

	public static void i(String msg) {
		if (allowAll) {
			Log.i(TAG, String.valueOf(msg));
		}
	}

	public static void e(String msg) {
		// Errors pass when either switch is on, so turning allowAll off while allowE stays on
		// keeps only error logs.
		if (allowAll || allowE) {
			Log.e(TAG, String.valueOf(msg));
		}
	}

	public static void e(String msg, Throwable tr) {
		if (allowAll || allowE) {
			Log.e(TAG, String.valueOf(msg), tr);
		}
	}
}
