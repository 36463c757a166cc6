/*
 * Opens the downloads.db SQLite database at schema version 3 and builds the videos table, its
 * indexes and a delete trigger; any version change simply rebuilds everything, so an upgrade
 * discards stored rows.
 */
package com.yixia.weibo.sdk.download;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

final class DownloadDatabaseHelper extends SQLiteOpenHelper {

    DownloadDatabaseHelper(Context context) {
        super(context, "downloads.db", null, 3);
    }

    @Override
    public final void onCreate(SQLiteDatabase db) {
        // Dropping the trigger and table first lets onCreate double as a full reset when onUpgrade
        // calls it.
        db.execSQL("DROP TRIGGER IF EXISTS video_cleanup");
        db.execSQL("DROP TABLE IF EXISTS videos");
        db.execSQL(DownloaderProvider.CREATE_TABLE_SQL);

        db.execSQL(
                "CREATE UNIQUE INDEX index_videos_data ON videos(url);" +
                        "CREATE INDEX index_videos_status ON videos(status);" +
                        "CREATE INDEX index_videos_watched ON videos(watched);" +
                        "CREATE INDEX index_videos_name_key ON videos(title);");


        // Each deleted row passes its old _data value to the SQL function _DELETE_FILE.
        db.execSQL(
                "CREATE TRIGGER IF NOT EXISTS video_cleanup " +
                        "DELETE ON videos BEGIN " +
                        "SELECT _DELETE_FILE(old._data);" +
                        "END");
    }

    @Override
    public final void onUpgrade(SQLiteDatabase db, int oldV, int newV) {
        onCreate(db);
    }
}
