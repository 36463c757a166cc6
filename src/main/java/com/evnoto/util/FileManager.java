/*
 * Acts as one shared IFileContain object that turns download requests into Task objects, each
 * built from a URL or a list of URLs plus a file type and handed back to the caller. Requests it
 * cannot build a task for return null. The path constants name folders for images, sound and
 * cache, and getImage passes a name straight to FileTool.
 */
package com.evnoto.util;

import android.content.Context;
import android.graphics.Bitmap;

import com.evnoto.net.Task;
import com.evnoto.net.cb.DownloadFileTask;
import com.evnoto.net.cb.DownloadFileTaskNew;
import com.evnoto.net.cb.DownloadFilesTask;

import java.util.List;

/**
 * 文件管理类
 */
public class FileManager implements IFileContain {

	private static FileManager instance;
	/**
	 * 图片文件路径
	 */
	public static final String IMAGES_PATH = "/cdtv_mobile/cwzx/imge/";
	/**
	 * 音频文件下载后存储路径
	 */
	public static final String SOUND_PATH = "/cdtv_mobile/cwzx/sound/";

	/**
	 * 图片文件缓存路径
	 */
	public static final String CACHE_PATH = "/cdtv_mobile/cwzx/cache";

	/**
	 * The first call creates the shared instance, and later calls return that same object.
	 */
	public static FileManager instance() {
		if (instance == null) {
			instance = new FileManager();
		}

		return instance;
	}

	public Bitmap getImage(String name) {
		return FileTool.getImage(name);
	}

	// //////////////////////////////缓存管理///////////////////////////////
	@Override
	public Task saveOverlayFile(Context context, Object item, String path) {
		return null;
	}

	@Override
	public Task saveOverlayFiles(Context context, List<Object> items, String path) {
		return null;
	}

	@Override
	public Task LoadFile(Context context, String url, String path) {
		return null;
	}

	@Override
	public Task LoadFiles(Context context, String path) {
		return null;
	}

	@Override
	public Task clearCache(Context context) {
		return null;
	}

	/**
	 * @param context
	 *            上下文
	 * @param url
	 *            网络地址
	 * @param fileType
	 *            下载的文件类型
	 * @return null或者 Task
	 * */
	@Override
	public Task downLoadFileToUrl(Context context, String url, String fileType) {

		// A task is built only when FileTool.getFileName finds a name in url; otherwise the caller
		// gets null and must check for it.
		if (FileTool.getFileName(url) != null)
			return new DownloadFileTask(url, fileType);
		else {
			return null;
		}

	}

	/**
	 * @param context
	 *            上下文
	 * @param filUrls
	 *            网络地址List
	 * @param fileType
	 *            下载的文件类型
	 * @return null或者 Task
	 * */
	@Override
	public Task downLoadFileToUrls(Context context, List<String> filUrls,
			String fileType) {

		// A null or empty list gives null, so DownloadFilesTask is only built with at least one
		// URL.
		if ((filUrls == null) || (filUrls.size() <= 0)) {
			return null;
		} else {
			return new DownloadFilesTask(filUrls, fileType);
		}

	}
	@Override
	public int getFileCount(String fileType) {
		return 0;
	}

	@Override
	public boolean deleteAllFiles(String fileType) {
		return false;
	}

	@Override
	public boolean deleteFile(String fileType, String fileName) {
		return false;
	}

	@Override
	public List<?> getFileList(String fileType) {
		return null;
	}

	@Override
	public Task downLoadFileToUrlNew(Context context, String url, String fileType) {
		// Same name check as downLoadFileToUrl, but builds a DownloadFileTaskNew.
		if (FileTool.getFileName(url) != null)
			return new DownloadFileTaskNew(url, fileType);
		else {
			return null;
		}
	}

}
