/*
 * Turns a byte array into a Bitmap and writes a Bitmap out as a JPEG file; the two helpers share
 * no state.
 */
package com.evnoto.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 图片工具类
 */
public class BitmapUtil {

	/**
	 * 字节数组转为图片, 数组为空或不是图片时返回null
	 */
	public static Bitmap getBitmapFromByte(byte[] bytes) {
		if (bytes == null || bytes.length == 0) {
			return null;
		}
		// decodeByteArray also returns null when the bytes are not a decodable image, so callers
		// get null for both cases.
		return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
	}

	/**
	 * 图片以JPEG格式保存到指定路径, 目录不存在时先创建
	 */
	public static void storeToSD(String path, Bitmap bitmap) throws IOException {
		File file = new File(path);
		File dir = file.getParentFile();
		if (dir != null && !dir.exists()) {
			dir.mkdirs();
		}
		FileOutputStream out = new FileOutputStream(file);
		try {
			bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
			out.flush();
		} finally {
			// The finally block closes the stream even when compress or flush throws, so the file
			// is released before the IOException propagates.
			out.close();
		}
	}
}
