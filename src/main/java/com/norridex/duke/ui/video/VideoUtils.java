/*
 * Reads every row of the external video media store into PictureBean objects, taking path, MIME
 * type and duration from the query. Each file's size is read from the file on disk.
 */
package com.norridex.duke.ui.video;

import android.content.Context;
import android.database.Cursor;
import android.os.Handler;
import android.provider.MediaStore;
import android.util.Log;

import com.norridex.duke.model.PictureBean;
import com.norridex.duke.util.TimeUtils;

import java.io.File;
import java.util.ArrayList;

public class VideoUtils {
	private Cursor cursor;

	public ArrayList<PictureBean> getVideoData(Context context,Handler handler) {
		ArrayList<PictureBean> videoList  = new ArrayList<PictureBean>();
		String columns[] = new String[] { MediaStore.Video.Media.DATA,
				MediaStore.Video.Media._ID, MediaStore.Video.Media.TITLE,
				MediaStore.Video.Media.MIME_TYPE, MediaStore.Video.Media.DURATION };
		cursor = context.getContentResolver().query(
				MediaStore.Video.Media.EXTERNAL_CONTENT_URI, columns, null,
				null, null);
		if (cursor.moveToFirst()) {
			do {
				PictureBean info = new PictureBean();
				info.setPath(cursor.getString(cursor
						.getColumnIndexOrThrow(MediaStore.Video.Media.DATA)));
				info.setMimeType(cursor
						.getString(cursor
								.getColumnIndexOrThrow(MediaStore.Video.Media.MIME_TYPE)));
				// The name is the text after the last slash, so "/sdcard/DCIM/a.mp4" gives
				// "a.mp4".
				info.setName(info.getPath().substring(
						info.getPath().lastIndexOf("/") + 1));
				// File.length returns 0 when the file no longer exists, so such rows get size 0.
				info.setSize(new File(info.getPath()).length());
				// Here the time field holds the DURATION value in milliseconds, formatted by
				// TimeUtils, not a date.
				info.setTime(TimeUtils.formatLongToTimeStr(cursor.getLong(cursor
						.getColumnIndexOrThrow(MediaStore.Video.Media.DURATION))));
				Log.e("videoInfo", info.toString());

				int id = cursor
						.getInt(cursor
								.getColumnIndexOrThrow(MediaStore.Video.Media._ID));
				videoList.add(info);
			} while (cursor.moveToNext());

		}

		return videoList;
	}

}
