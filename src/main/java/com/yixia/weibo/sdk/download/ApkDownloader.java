/*
 * Downloads a file from a URL into a temporary .apk file and reports to a handler: progress
 * messages carry what 1 with the percent in arg1, and failures carry what -1 with text in obj. The
 * file goes on /sdcard/ when the card is available and reports more free space than the content
 * length. Otherwise it goes in the default temp directory after its own free-space check.
 * getInstance keeps one shared instance, and downloadApk hands the url to a DownloadThread.
 */
package com.yixia.weibo.sdk.download;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.yixia.weibo.sdk.util.DeviceUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;

public class ApkDownloader {
	/**
	 * Receives the messages posted by downloadToTempFile; it is built with this instance.
	 */
	Handler handler = new DownloadHandler(ApkDownloader.this);
	Context context;
	/**
	 * Target of the current download; reset to null at the start of each download and deleted on
	 * any failure.
	 */
	File tempFile;

	public ApkDownloader(Context context) {
		this.context = context;
	}

	private static ApkDownloader instance;

	/**
	 * The first caller's context is kept; later calls return the same instance and ignore their
	 * argument.
	 */
	public static ApkDownloader getInstance(Context context) {
		if (instance == null) {
			instance = new ApkDownloader(context);
		}
		return instance;
	}

	/**
	 * Downloads the url into a temp apk file and reports progress (what 1)
	 * or failure (what -1) through the handler.
	 */
	static void downloadToTempFile(ApkDownloader downloader, String url) {
		downloader.tempFile = null;
		try {
			URLConnection connection = new URL(url).openConnection();
			connection.setConnectTimeout(10000);
			connection.setReadTimeout(20000);
			connection.connect();
			int contentLength = connection.getContentLength();
			InputStream inputStream = connection.getInputStream();
			if (inputStream == null) {
				throw new RuntimeException("stream is null");
			}
			if (DeviceUtils.isSdcardAvailable() && DeviceUtils.getSdcardAvailableSize() > contentLength) {
				downloader.tempFile = File.createTempFile("ExampleApp", ".apk", new File("/sdcard/"));
			} else {
				try {
					downloader.tempFile = File.createTempFile("ExampleApp", ".apk");
				} catch (Exception e) {
					// The message text depends on which check failed: no card, a card with less
					// space than the content, or otherwise internal storage.
					Message message = downloader.handler.obtainMessage();
					message.what = -1;
					message.obj = !DeviceUtils.isSdcardAvailable()
							? "\u8bf7\u63d2\u5165\u5b58\u50a8\u5361\u5e76\u70b9\u51fb\u7ee7\u7eed"
							: DeviceUtils.getSdcardAvailableSize() < contentLength
							? "\u8bf7\u6e05\u7406\u5b58\u50a8\u5361\u53ef\u7528\u7a7a\u95f4\u5e76\u70b9\u51fb\u7ee7\u7eed"
							: "\u8bf7\u6e05\u7406\u5185\u90e8\u5b58\u50a8\u7a7a\u95f4\u5e76\u70b9\u51fb\u7ee7\u7eed";
					downloader.handler.sendMessage(message);
					return;
				}
				// The default temp directory gets its own space check, because this branch runs
				// only when the card was unavailable or too small.
				if (downloader.tempFile.getFreeSpace() < contentLength) {
					downloader.tempFile.delete();
					Message message = downloader.handler.obtainMessage();
					message.what = -1;
					message.obj = "\u5b58\u50a8\u7a7a\u95f4\u4e0d\u8db3\uff0c\u8bf7\u6e05\u7406\u5b58\u50a8";
					downloader.handler.sendMessage(message);
					return;
				}
			}
			downloader.tempFile.deleteOnExit();
			Log.w("saveFileName", downloader.tempFile.getAbsolutePath());
			FileOutputStream stream = new FileOutputStream(downloader.tempFile);
			byte[] buffer = new byte[10240];
			long downloaded = 0L;
			int progress = 0;
			while (true) {
				int read = inputStream.read(buffer);
				if (read <= 0) {
					inputStream.close();
					stream.flush();
					stream.close();
					return;
				}
				stream.write(buffer, 0, read);
				downloaded += (long) read;
				// Sends a message on every chunk while progress is still 0, then only when the
				// whole percent rises. With 2,000,000 bytes, the first 10240-byte chunk gives 0
				// and is sent, and the second (20480 bytes) gives 1 and is sent.
				if (progress == 0 || (int) (downloaded * 100L / contentLength) > progress) {
					progress = (int) (100L * downloaded / contentLength);
					Message message = downloader.handler.obtainMessage();
					message.what = 1;
					message.arg1 = progress;
					downloader.handler.sendMessage(message);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			if (downloader.tempFile != null) {
				downloader.tempFile.delete();
			}
			Message message = downloader.handler.obtainMessage();
			message.what = -1;
			message.obj = e.toString();
			downloader.handler.sendMessage(message);
			return;
		}
	}

	public void downloadApk(String url) {

		new DownloadThread(ApkDownloader.this, url).start();
	}
}
