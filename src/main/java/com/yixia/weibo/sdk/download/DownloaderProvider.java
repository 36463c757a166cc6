/*
 * Content provider over one SQLite table of download records, addressed either as the whole table
 * or as one row by numeric id. Insert stamps a created time and update stamps an updated time.
 * Delete first queries the matching rows so it can also remove each row's file or directory from
 * storage. Each change notifies observers of a URI through the content resolver. Static helpers
 * build the download directory and zip paths that the service uses for new records.
 */
package com.yixia.weibo.sdk.download;

import android.content.ContentProvider;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;

import com.yixia.weibo.sdk.util.HashUtil;

import java.io.File;

public class DownloaderProvider extends ContentProvider {

	/**
	 * query applies only the sort order its caller passes, so this order takes effect only when it
	 * is passed in.
	 */
	public static final String DEFAULT_SORT_ORDER = "status ASC, watched ASC, created_time DESC";

	public static final int STATUS_PENDING = 0;

	/**
	 * task status:downloading
	 */
	public static final int STATUS_RUNNING = 1;

	/**
	 * task status:stopped
	 */
	public static final int STATUS_STOPPED = 2;

	public static final int STATUS_ERROR = 3;

	/**
	 * Status of a new row unless one is given, set by the status column's default in
	 * CREATE_TABLE_SQL.
	 */
	public static final int STATUS_PAUSED = 4;

	/**
	 * downloads database name
	 */
	public static final String DATABASE_NAME = "downloads.db";

	/**
	 * downloads database version
	 */
	public static final int DATABASE_VERSION = 3;

	/**
	 * the table's name
	 */
	public static final String TABLE_NAME = "videos";

	/**
	 * video id
	 */
	public static final String COLUMN_ID = "_id";

	/**
	 * video's local file path
	 */
	public static final String COLUMN_DATA = "_data";

	/**
	 * video download url
	 */
	public static final String COLUMN_URL = "url";

	/**
	 * video title
	 */
	public static final String COLUMN_TITLE = "title";

	/**
	 * video thumb path
	 */
	public static final String COLUMN_THUMB = "thumb";

	/**
	 * task created time
	 */
	public static final String COLUMN_CREATED_TIME = "created_time";

	/**
	 * task updated time
	 */
	public static final String COLUMN_UPDATED_TIME = "updated_time";

	/**
	 * task current process
	 */
	public static final String COLUMN_PERCENT = "percent";

	/**
	 * task status
	 */
	public static final String COLUMN_STATUS = "status";

	/**
	 * video watched
	 */
	public static final String COLUMN_WATCHED = "watched";

	/**
	 * video file size
	 */
	public static final String COLUMN_SIZE = "size";

	/**
	 * video duration
	 */
	public static final String COLUMN_DURATION = "duration";

	/**
	 * task download speed
	 */
	public static final String COLUMN_DOWNLOAD_RATE = "download_rate";

	/**
	 * video file directory
	 */
	public static final String COLUMN_DIRECTORY = "_directory";

	public static final String COLUMN_EXTERNAL_ID = "external_id";

	public static final String COLUMN_EXT1 = "ext1";

	public static final String COLUMN_EXT2 = "ext2";

	public static final String COLUMN_EXT3 = "ext3";

	public static final String COLUMN_TYPE = "type";

	public static final String COLUMN_CATEGORY = "category";

	/**
	 * vnd.android.cursor.dir/vnd.yixia.videos
	 */
	public static final String MIME_TYPE_DIR = "vnd.android.cursor.dir/vnd.yixia.videos";

	/**
	 * vnd.android.cursor.item/vnd.yixia.video
	 */
	public static final String MIME_TYPE_ITEM = "vnd.android.cursor.item/vnd.yixia.video";

	/**
	 * video item zip file extension
	 */
	public static final String ZIP_EXTENSION = ".zip";

	/**
	 * Not final, but it is read once by the static initializers of CONTENT_URI and URI_MATCHER, so
	 * a later change reaches neither.
	 */
	public static String AUTHORITY = DownloadConfig.vdownloaderPackage;

	/**
	 * the provider content uri
	 */
	public static final Uri CONTENT_URI = Uri.parse("content://" + AUTHORITY + "/" + TABLE_NAME);

	/**
	 * download system path
	 */
	public static final String DOWNLOAD_DIR = Environment.getExternalStorageDirectory() + "/Android/data/" + DownloadConfig.appPackage + "/downloads/";

	/**
	 * Placeholders are filled in argument order, so the column list must stay aligned with them.
	 * Status defaults to 4, and watched, external_id, ext1, size, duration and type default to 0.
	 */
	static final String CREATE_TABLE_SQL = String
			.format("CREATE TABLE IF NOT EXISTS %s (%s INTEGER PRIMARY KEY, %s TEXT, %s TEXT, %s TEXT, %s TEXT, %s INTEGER, %s INTEGER, %s INTEGER, %s INTEGER, %s INTEGER DEFAULT 0,  %s INTEGER DEFAULT 4, %s TEXT, %s INTEGER DEFAULT 0, %s INTEGER DEFAULT 0, %s INTEGER DEFAULT 0, %s INTEGER DEFAULT 0, %s INTEGER DEFAULT 0, %s TEXT, %s TEXT, %s TEXT);",
					TABLE_NAME, COLUMN_ID, COLUMN_URL, COLUMN_DATA, COLUMN_TITLE, COLUMN_THUMB, COLUMN_CREATED_TIME, COLUMN_UPDATED_TIME, COLUMN_PERCENT, COLUMN_DOWNLOAD_RATE,
					COLUMN_WATCHED, COLUMN_STATUS, COLUMN_DIRECTORY, COLUMN_EXTERNAL_ID, COLUMN_EXT1, COLUMN_SIZE, COLUMN_DURATION, COLUMN_TYPE, COLUMN_CATEGORY, COLUMN_EXT2, COLUMN_EXT3);

	/**
	 * return zip file path by the download url.
	 * 
	 * @param url
	 *            download url
	 * @return zip file path
	 */
	public static String getZipFilePath(String url) {
		// The service builds the same hashed name for downloads in the default directory, so both
		// must keep using the same hash.
		return DOWNLOAD_DIR + HashUtil.hash(url) + ZIP_EXTENSION;
	}

	/**
	 * ensure the download dir exists.
	 */
	public static void ensureDownloadDir() {
		// mkdirs also creates missing parents, so the whole Android/data path is built on first
		// use.
		File dir = new File(DOWNLOAD_DIR);
		if (!dir.exists()) {
			dir.mkdirs();
		}
	}

	/**
	 * Removes children before the directory itself, because a directory is deleted only once
	 * empty; anything that is not an existing directory is left alone.
	 */
	public static void deleteRecursively(File dir) {
		if (!dir.exists() || !dir.isDirectory()) {
			return;
		}
		File[] files = dir.listFiles();
		for (File file : files) {
			if (file.isDirectory()) {
				// Empties the subdirectory first so the delete below can remove it.
				deleteRecursively(file);
			}
			file.delete();
		}
		dir.delete();
	}

	private static final int DOWNLOADS_LIST = 10;

	private static final int DOWNLOADS_ID = 11;

	private static final UriMatcher URI_MATCHER;

	static {
		// '#' matches only a numeric segment, so videos/12 gives DOWNLOADS_ID and videos/abc
		// matches nothing.
		URI_MATCHER = new UriMatcher(UriMatcher.NO_MATCH);
		URI_MATCHER.addURI(AUTHORITY, TABLE_NAME, DOWNLOADS_LIST);
		URI_MATCHER.addURI(AUTHORITY, TABLE_NAME + "/#", DOWNLOADS_ID);
	}

	private ContentResolver resolver;

	private DownloadDatabaseHelper dbHelper;

	/*
	 * (non-Javadoc)
	 * @see android.content.ContentProvider#delete(android.net.Uri,
	 * java.lang.String, java.lang.String[])
	 */
	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		// Reads ids and paths through query first, so URI and selection rules match those of a
		// query and the files can be found before their rows go.
		Cursor cursor = null;
		try {
			cursor = query(uri, new String[] { COLUMN_ID, COLUMN_DATA }, selection, selectionArgs, null);
			if (cursor.moveToFirst()) {
				SQLiteDatabase db = dbHelper.getWritableDatabase();
				do {
					// Each row is deleted in its own transaction; if file removal throws, the row
					// delete rolls back but files already removed stay gone.
					db.beginTransaction();
					try {
						db.delete(TABLE_NAME, COLUMN_ID + "=" + cursor.getLong(0), null);
						String filepath = cursor.getString(1);
						if (!TextUtils.isEmpty(filepath)) {
							File file = new File(filepath);
							if (file.exists()) {
								if (file.isDirectory()) {
									deleteRecursively(file);
								} else {
									file.delete();
									// For a plain file, a sibling with .obj appended to the path
									// is removed too.
									File obj = new File(filepath + ".obj");
									obj.delete();
								}
							}
						}
						db.setTransactionSuccessful();
					} finally {
						db.endTransaction();
					}
				} while (cursor.moveToNext());
			}
			// Observers are notified even when no row matched.
			resolver.notifyChange(uri, null);
			// Returns the number of rows the query matched, not a count reported by SQLite.
			return cursor.getCount();
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
	}

	/*
	 * (non-Javadoc)
	 * @see android.content.ContentProvider#getType(android.net.Uri)
	 */
	@Override
	public String getType(Uri uri) {
		// Unknown URIs throw rather than return null.
		switch (URI_MATCHER.match(uri)) {
		case DOWNLOADS_LIST:
			return MIME_TYPE_DIR;
		case DOWNLOADS_ID:
			return MIME_TYPE_ITEM;
		default:
			throw new IllegalArgumentException("Unknown URI " + uri);
		}
	}

	/*
	 * (non-Javadoc)
	 * @see android.content.ContentProvider#insert(android.net.Uri,
	 * android.content.ContentValues)
	 */
	@Override
	public Uri insert(Uri uri, ContentValues values) {
		final SQLiteDatabase db = dbHelper.getWritableDatabase();
		// Overwrites any created_time in the caller's values, which are changed in place.
		values.put(COLUMN_CREATED_TIME, System.currentTimeMillis());
		long rowId = 0;
		switch (URI_MATCHER.match(uri)) {
		case DOWNLOADS_LIST:
			// COLUMN_TITLE is the column SQLite fills with NULL when values is empty, so an empty
			// insert still produces a row.
			rowId = db.insert(TABLE_NAME, COLUMN_TITLE, values);
			break;
		default:
			throw new IllegalArgumentException("Unknown URI " + uri);
		}
		// SQLiteDatabase.insert returns -1 on failure, which becomes an SQLException here; success
		// returns the new row's URI, e.g. .../videos/5.
		if (rowId > 0) {
			Uri id = ContentUris.withAppendedId(CONTENT_URI, rowId);
			resolver.notifyChange(id, null);
			return id;
		} else {
			// Something went wrong, bail
			throw new SQLException("Failed to insert row into " + uri);
		}
	}

	/*
	 * (non-Javadoc)
	 * @see android.content.ContentProvider#onCreate()
	 */
	@Override
	public boolean onCreate() {
		// Makes the download directory and sets up the resolver and database helper that every
		// other method relies on.
		ensureDownloadDir();
		resolver = getContext().getContentResolver();
		dbHelper = new DownloadDatabaseHelper(getContext());
		return false;
	}

	/*
	 * (non-Javadoc)
	 * @see android.content.ContentProvider#query(android.net.Uri,
	 * java.lang.String[], java.lang.String, java.lang.String[],
	 * java.lang.String)
	 */
	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
		SQLiteQueryBuilder queryBuilder = new SQLiteQueryBuilder();
		switch (URI_MATCHER.match(uri)) {
		case DOWNLOADS_LIST:
			queryBuilder.setTables(TABLE_NAME);
			break;
		case DOWNLOADS_ID:
			queryBuilder.setTables(TABLE_NAME);
			// For .../videos/7 the path segments are [videos, 7], so index 1 gives the id, and the
			// caller's selection is ANDed with _id=7.
			queryBuilder.appendWhere(COLUMN_ID + "=" + uri.getPathSegments().get(1));
			break;
		default:
			throw new IllegalArgumentException("Unknown URI " + uri);
		}

		String groupBy = null;
		String having = null;

		SQLiteDatabase db = dbHelper.getReadableDatabase();
		// Group and having are always null, and a null sortOrder leaves row order to SQLite.
		Cursor c = queryBuilder.query(db, projection, selection, selectionArgs, groupBy, having, sortOrder);
		return c;
	}

	/*
	 * (non-Javadoc)
	 * @see android.content.ContentProvider#update(android.net.Uri,
	 * android.content.ContentValues, java.lang.String, java.lang.String[])
	 */
	@Override
	public int update(Uri uri, ContentValues values, String where, String[] whereArgs) {
		final SQLiteDatabase db = dbHelper.getWritableDatabase();
		// Stamps updated_time on every update, changing the caller's values.
		values.put(COLUMN_UPDATED_TIME, System.currentTimeMillis());

		int count = 0;
		switch (URI_MATCHER.match(uri)) {
		case DOWNLOADS_LIST:
			// The table URI uses the where clause unchanged.
			break;
		case DOWNLOADS_ID:
			// Wraps any caller clause: .../videos/7 with status=1 becomes _id=7 AND (status=1).
			String segment = uri.getPathSegments().get(1);
			where = COLUMN_ID + "=" + segment + (!TextUtils.isEmpty(where) ? " AND (" + where + ")" : "");
			break;
		default:
			throw new IllegalArgumentException("Unknown URI " + uri);
		}

		count = db.update(TABLE_NAME, values, where, whereArgs);
		// Notifies the URI as given, so a table-wide update notifies the table URI.
		resolver.notifyChange(uri, null);
		return count;
	}
}
