/*
 * Converts strings to numbers, booleans and colors with a caller-supplied fallback, and dp or sp
 * sizes to pixels using the context's display metrics. Each parser first checks
 * StringUtils2.isEmpty and returns the default for empty input, then catches format errors and
 * returns the default. The OrZero and OrFalse variants delegate with a zero or false default.
 */
package com.yixia.weibo.sdk.util;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.util.TypedValue;

/**
 * 转换类
 */
public class ConvertUtils {
	
	private static final String EMPTY = "";

	public static float parseFloat(String str, float def) {
		if (StringUtils2.isEmpty(str)) {
			return def;
		} else {
			try {
				return Float.parseFloat(str);
			} catch (NumberFormatException e) {
				return def;
			}
		}
	}

	/**
	 * The float result is truncated by the int cast, e.g. 1 dp at density 1.5 gives 1.5 and
	 * returns 1.
	 */
	public static int dpToPx(Context context, float tmpSize) {
		Resources res = context.getResources();
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, tmpSize,
				res.getDisplayMetrics());
	}

	public static int parseInt(String str, int def) {
		if (StringUtils2.isEmpty(str)) {
			return def;
		} else {
			try {
				// Out-of-range values such as "2147483648" throw NumberFormatException and return
				// def.
				return Integer.parseInt(str);
			} catch (NumberFormatException e) {
				return def;
			}
		}
	}

	public static long parseLong(String str, long def) {
		if (StringUtils2.isEmpty(str)) {
			return def;
		} else {
			try {
				return Long.parseLong(str);
			} catch (NumberFormatException e) {
				return def;
			}
		}
	}

	public static String toSafeString(Object o) {
		// Uses StringUtils2's Object check, so empty input becomes "" without calling toString.
		if (StringUtils2.isEmpty(o)) {
			return EMPTY;
		} else {
			return o.toString();
		}
	}

	public static String emptyIfBlank(String s) {
		if (StringUtils2.isEmpty(s)) {
			return EMPTY;
		} else {
			return s;
		}
	}

	public static short parseShort(String str, short def) {
		if (StringUtils2.isEmpty(str)) {
			return def;
		} else {
			try {
				return Short.parseShort(str);
			} catch (NumberFormatException e) {
				return def;
			}
		}
	}

	public static boolean parseBoolean(String str, boolean def) {
		if (StringUtils2.isEmpty(str)) {
			return def;
		} else if ("false".equalsIgnoreCase(str) || "0".equals(str)) {
			return false;
		} else if ("true".equalsIgnoreCase(str) || "1".equals(str)) {
			return true;
		} else {
			return def;
		}
	}

	public static int spToPx(Context context, float tmpSize) {
		Resources res = context.getResources();
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, tmpSize,
				res.getDisplayMetrics());
	}

	public static int parseIntOrZero(String str) {
		return parseInt(str, 0);
	}

	public static int parseColor(String colorStr, int def) {
		if (StringUtils2.isEmpty(colorStr)) {
			return def;
		} else {
			try {
				// Color.parseColor throws IllegalArgumentException for unknown names or malformed
				// hex, which the broad catch turns into def.
				return Color.parseColor(colorStr);
			} catch (Exception e) {
				return def;
			}
		}
	}

	public static boolean parseBooleanOrFalse(String s) {
		return parseBoolean(s, false);
	}

	public static float parseFloatOrZero(String s) {
		return parseFloat(s, 0);
	}

	public static long parseLongOrZero(String s) {
		return parseLong(s, 0);
	}

	public static short parseShortOrZero(String s) {
		return parseShort(s, (short) 0);
	}

}
