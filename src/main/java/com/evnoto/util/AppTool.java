/*
 * Both helpers build a Toast from the context and text and show it straight away; they differ only
 * in how long it stays.
 */
package com.evnoto.util;

import android.content.Context;
import android.widget.Toast;

/**
 * 应用提示工具类
 */
public class AppTool {

	/**
	 * 短时间提示
	 */
	public static void tsMsg(Context context, String msg) {
		Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
	}

	/**
	 * 长时间提示
	 */
	public static void tlMsg(Context context, String msg) {
		Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
	}
}
