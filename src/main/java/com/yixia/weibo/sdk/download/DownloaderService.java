/*
 * Bound Android service that manages download records through DownloaderProvider and owns a
 * DownloadThreadPool for running tasks. Creation makes the download directory, registers a
 * NetworkStateReceiver for Wi-Fi state changes, creates the pool and marks any rows still flagged
 * as running as stopped. Adding a download inserts a row only when its url is not yet recorded;
 * the startDownload overloads that take a file name fall back to resumeByUrl when it is.
 * addDownload, stopDownload, isDownloading, shutdownTasks and the onCreate reset all synchronize
 * on the service instance, so their checks and changes do not interleave.
 */
package com.yixia.weibo.sdk.download;

import android.app.Service;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.IBinder;
import android.util.Log;

import com.yixia.camera.demo.log.Logger;
import com.yixia.weibo.sdk.util.HashUtil;

import java.io.File;
import java.util.HashMap;

public class DownloaderService extends Service {

	public static final String ACTION_DOWNLOAD_BROADCAST = "com.yixia.videoeditor.download.broadcast";

	protected static final String TAG = "DownloaderService";

	/**
	 * Returned to every client from onBind, giving each one this service instance.
	 */
	private final IBinder binder = new DownloaderBinder(this);

	private ContentResolver resolver;

	/**
	 * Set to null by shutdownTasks, so each use checks for null first.
	 */
	private DownloadThreadPool taskManager;

	private NetworkStateReceiver receiver;

	private Class notifyClass;

	/**
	 * Created on the first putHeader call; a repeated key replaces its earlier value.
	 */
	private HashMap headers;

	public void deleteAll() {
		// Matches every row with a positive id, and going through the provider also deletes each
		// row's files.
		if (resolver != null)
			resolver.delete(DownloaderProvider.CONTENT_URI, DownloaderProvider.COLUMN_ID + ">0", null);
	}

	/**
	 * Reads the tasks of the given type that are neither running nor pending.
	 * 
	 * @param type
	 *            task type
	 */
	public void restartByType(int type) {
		if (resolver != null) {
			synchronized (this) {
				// Selects rows of the given type whose status is neither running (1) nor pending
				// (0).
				Cursor cursor = resolver.query(DownloaderProvider.CONTENT_URI, new String[] { DownloaderProvider.COLUMN_URL, DownloaderProvider.COLUMN_DATA },
						DownloaderProvider.COLUMN_TYPE + "=" + type + " AND " + DownloaderProvider.COLUMN_STATUS + " not in " + "(" + DownloaderProvider.STATUS_RUNNING + "," + DownloaderProvider.STATUS_PENDING + ")", null, null);
				if (cursor != null && !cursor.isClosed()) {
					if (cursor.moveToFirst()) {
						do {
							String url = cursor.getString(0);
							cursor.getString(1);
							String[] urls = { url };
						} while (cursor.moveToNext());
					}
					cursor.close();
				}
			}
		}
	}

	/**
	 * Reads the task with the given id.
	 * 
	 * @param id
	 */
	public void resumeById(long id) {
		if (id > 0) {
			Uri uri = ContentUris.withAppendedId(DownloaderProvider.CONTENT_URI, id);
			Cursor cursor = resolver.query(uri, null, null, null, null);
			String url = "";
			int status = -1;
			if (cursor.moveToFirst()) {
				status = cursor.getInt(cursor.getColumnIndex(DownloaderProvider.COLUMN_STATUS));
				cursor.getString(cursor.getColumnIndex(DownloaderProvider.COLUMN_DATA));
				url = cursor.getString(cursor.getColumnIndex(DownloaderProvider.COLUMN_URL));
			}
			cursor.close();
			if (status != DownloaderProvider.STATUS_RUNNING) {
				String[] urls = { url };
			}
		}
	}

	/**
	 * Stops the task if it is running.
	 * 
	 * @param url
	 */
	public void resumeByUrl(String url) {
		Cursor cursor = resolver.query(DownloaderProvider.CONTENT_URI, null,
				DownloaderProvider.COLUMN_URL + "=?", new String[] { url }, null);
		int status = -1;
		if (cursor.moveToFirst()) {
			status = cursor.getInt(cursor.getColumnIndex(DownloaderProvider.COLUMN_STATUS));
			cursor.getString(cursor.getColumnIndex(DownloaderProvider.COLUMN_DATA));
		}
		cursor.close();

		// A running task is stopped; for any other status, including -1 when no row has this url,
		// nothing is stopped.
		if (status == DownloaderProvider.STATUS_RUNNING) {
			stopDownload(url);
		} else {
			String[] urls = { url };
		}
	}

	public void setNotifyClass(Class clas) {
		notifyClass = clas;
	}

	public void putHeader(String key, String value) {
		if (headers == null) {
			headers = new HashMap();
		}
		headers.put(key, value);

	}

	/**
	 * add new download into the default download directory
	 * 
	 * @param title
	 * @param url
	 * @param thumb
	 * @param cid
	 * @param type
	 */
	public void startDownload(String title, String url, String thumb, int cid, int type) {
		// Names the file after the url's hash plus .zip in DOWNLOAD_DIR, the same path
		// getZipFilePath gives; unlike the other overloads, a false result from addDownload is
		// ignored here.
		addDownload(title, url, thumb, HashUtil.hash(url) + DownloaderProvider.ZIP_EXTENSION, DownloaderProvider.DOWNLOAD_DIR, cid, type);
	}

	/**
	 * 
	 * @param url
	 * @param fileName
	 * @param dowanloadDir
	 * @param content
	 */
	public void startDownload(String url, String fileName, String dowanloadDir, ContentValues content) {
		// addDownload returns false when the url is already recorded, and that case goes to
		// resumeByUrl.
		if (!addDownload(url, fileName, dowanloadDir, content)) {
			resumeByUrl(url);
		}
	}

	/**
	 * 
	 * @param title
	 * @param url
	 * @param thumb
	 * @param fileName
	 * @param dowanloadDir
	 * @param cid
	 * @param type
	 */
	public void startDownload(String title, String url, String thumb, String fileName, String dowanloadDir, int cid, int type) {
		if (!addDownload(title, url, thumb, fileName, dowanloadDir, cid, type)) {
			resumeByUrl(url);
		}
	}

	/**
	 * 
	 * @param urls
	 */
	public void deleteByUrls(String... urls) {
		if (urls != null) {
			for (String url : urls) {
				// Cancels the running task before removing its row; the selection matches either
				// the url or the local path, so either one may be passed.
				if (taskManager != null)
					taskManager.cancelTask(url);
				if (resolver != null)
					resolver.delete(DownloaderProvider.CONTENT_URI, DownloaderProvider.COLUMN_URL + "=? OR " + DownloaderProvider.COLUMN_DATA + "=?", new String[] { url, url });
			}
			onDownloadsChanged();
		}
	}

	/**
	 * stop download
	 * 
	 * @param url
	 */
	public void stopDownload(String url) {
		synchronized (DownloaderService.this) {
			Cursor c = resolver.query(DownloaderProvider.CONTENT_URI, null, DownloaderProvider.COLUMN_URL + "=?", new String[] { url }, null);
			// Only a url that has a row is stopped.
			boolean yes = c.moveToFirst();
			c.close();

			if (yes) {
				if (taskManager != null) {
					// The status becomes stopped only when the pool reports that the cancel
					// succeeded.
					if (taskManager.cancelTask(url)) {
						Log.e(TAG, "stopDownload success!");
						ContentValues values = new ContentValues();
						values.put(DownloaderProvider.COLUMN_STATUS, DownloaderProvider.STATUS_STOPPED);
						// Goes through the table URI, so the provider uses this where clause
						// unchanged and stamps updated_time.
						resolver.update(DownloaderProvider.CONTENT_URI, values, DownloaderProvider.COLUMN_URL + "=?", new String[] { url });
					}
				}
			}
		}
	}

	public boolean isDownloading() {
		synchronized (DownloaderService.this) {
			// Takes the same lock as the add and stop paths, so it sees the pool either before or
			// after shutdownTasks clears it.
			return (taskManager != null && taskManager.hasActiveTasks());
		}
	}

	/**
	 * add new download task
	 * 
	 * @param url
	 * @param fileName
	 * @param dowanloadDir
	 * @param values
	 */
	public boolean addDownload(String url, String fileName, String dowanloadDir, ContentValues values) {

		// Returns false without inserting when the url already has a row. The check and the insert
		// share this lock, so two calls on this service with the same url cannot both insert.
		// values are inserted as passed, with the provider adding created_time.
		synchronized (DownloaderService.this) {
			// File in DB?
			Cursor cursor = resolver.query(DownloaderProvider.CONTENT_URI, null, DownloaderProvider.COLUMN_URL + "=?", new String[] { url }, null);
			if (cursor.moveToFirst()) {
				// In DB, nothing todo
				cursor.close();
				Logger.debug("[DownloaderService]startDownload...url exsit!!!" + url);
				return false;
			}
			// Check directory
			cursor.close();

			File dir = new File(dowanloadDir);
			if (!dir.exists()) {
				dir.mkdirs();
			}
			// Path
			File file = new File(dowanloadDir, fileName);
			file.getPath();
			// Add to DB
			resolver.insert(DownloaderProvider.CONTENT_URI, values);
			String[] urls = { url };
			return true;
		}
	}

	/**
	 * add a download
	 * 
	 * @param title
	 * @param url
	 * @param thumb
	 * @param fileName
	 * @param dowanloadDir
	 * @param cid
	 * @param type
	 */
	public boolean addDownload(String title, String url, String thumb, String fileName, String dowanloadDir, int cid, int type) {

		synchronized (DownloaderService.this) {

			// File in DB?
			Cursor cursor = resolver.query(DownloaderProvider.CONTENT_URI, null, DownloaderProvider.COLUMN_URL + "=?", new String[] { url }, null);
			if (cursor.moveToFirst()) {
				// In DB, nothing to do
				cursor.close();
				return false;
			}
			cursor.close();

			// Check directory
			File dir = new File(dowanloadDir);
			if (!dir.exists()) {
				dir.mkdirs();
			}
			// Check path
			File file = new File(dowanloadDir, fileName);
			// Saved as _data, which the provider's delete uses to remove the file along with the
			// row.
			String path = file.getPath();

			// File not exists
			ContentValues values = new ContentValues();
			values.put(DownloaderProvider.COLUMN_TITLE, title);
			values.put(DownloaderProvider.COLUMN_THUMB, thumb);
			values.put(DownloaderProvider.COLUMN_URL, url);
			values.put(DownloaderProvider.COLUMN_DATA, path);
			values.put(DownloaderProvider.COLUMN_DIRECTORY, dowanloadDir);
			// cid goes to external_id and type to ext1; status is left to the table default of 4.
			values.put(DownloaderProvider.COLUMN_EXTERNAL_ID, cid);
			values.put(DownloaderProvider.COLUMN_EXT1, type);
			resolver.insert(DownloaderProvider.CONTENT_URI, values);
			String[] urls = { url };
			return true;
		}
	}

	public void onDownloadsChanged() {

	}

	/*
	 * (non-Javadoc)
	 * @see android.app.Service#onBind(android.content.Intent)
	 */
	@Override
	public IBinder onBind(Intent intent) {
		return binder;
	}

	/*
	 * (non-Javadoc)
	 * @see android.app.Service#onCreate()
	 */
	@Override
	public void onCreate() {
		super.onCreate();
		DownloaderProvider.ensureDownloadDir();
		// BroadcastReceiver
		receiver = new NetworkStateReceiver(this);
		// Unregistered in onDestroy.
		registerReceiver(receiver, new IntentFilter(WifiManager.WIFI_STATE_CHANGED_ACTION));
		// Member
		resolver = getContentResolver();
		// Other
		notifyClass = DownloadConfig.targetClass;
		taskManager = new DownloadThreadPool();
		// The pool was just created, so no task can be running; any row still marked running is
		// reset to stopped, and a failure is only logged.
		synchronized (this) {
			ContentValues values = new ContentValues();
			values.put(DownloaderProvider.COLUMN_STATUS, DownloaderProvider.STATUS_STOPPED);
			try {
				resolver.update(DownloaderProvider.CONTENT_URI, values, DownloaderProvider.COLUMN_STATUS + "=" + DownloaderProvider.STATUS_RUNNING, null);
			} catch (Exception e) {
				Logger.error(e);
			}
		}
	}

	/*
	 * (non-Javadoc)
	 * @see android.app.Service#onDestroy()
	 */
	@Override
	public void onDestroy() {
		// Running tasks are shut down before the receiver is unregistered.
		shutdownTasks();
		unregisterReceiver(receiver);
		super.onDestroy();
	}

	/*
	 * (non-Javadoc)
	 * @see android.app.Service#onUnbind(android.content.Intent)
	 */
	@Override
	public boolean onUnbind(Intent intent) {
		boolean res = super.onUnbind(intent);
		// The service stops itself on unbind only when no task is active, so downloads keep
		// running after the last client leaves.
		if (!isDownloading()) {
			Log.i(TAG, "onUnbind - stopSelf");
			stopSelf();
		}
		return res;
	}

	public void shutdownTasks() {
		synchronized (DownloaderService.this) {
			if (taskManager != null) {
				// Asks the pool to shut down, then drops it, so later isDownloading calls return
				// false and later cancels are skipped.
				taskManager.shutdownAll();
				onDownloadsChanged();
			}
			taskManager = null;
		}
	}

	public void resumeUnfinished() {
		// Reads the tasks that are neither running nor pending
		if (resolver != null) {
			synchronized (this) {
				// Selects every row whose status is neither running (1) nor pending (0), in
				// SQLite's order since no sort is given.
				Cursor cursor = resolver.query(DownloaderProvider.CONTENT_URI, new String[] { DownloaderProvider.COLUMN_URL, DownloaderProvider.COLUMN_DATA }, DownloaderProvider.COLUMN_STATUS + " not in " + "(" + DownloaderProvider.STATUS_RUNNING + "," + DownloaderProvider.STATUS_PENDING + ")", null, null);
				if (cursor != null && !cursor.isClosed()) {
					if (cursor.moveToFirst()) {
						do {
							String url = cursor.getString(0);
							cursor.getString(1);
							String[] urls = { url };
						} while (cursor.moveToNext());
					}
					cursor.close();
				}
			}
		}
	}
}
