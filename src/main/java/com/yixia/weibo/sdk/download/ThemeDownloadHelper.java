/*
 * Links theme and music downloads to the downloader content provider and DownloaderService.
 * startDownload chooses a folder from the theme type, builds the provider row, records the theme
 * in the shared downloadingThemes map keyed by download URL, and hands the job to the service.
 * createReceiver builds the progress receiver from the same cache dir and map, so callers should
 * pass the same instances to both. queryThemes reads provider rows back into POThemeSingle objects
 * and derives each theme's folder and file extension.
 */
package com.yixia.weibo.sdk.download;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.yixia.camera.demo.util.Logger;
import com.yixia.weibo.sdk.DownloadListener;
import com.yixia.weibo.sdk.model.POThemeSingle;
import com.yixia.weibo.sdk.util.FileUtils;
import com.yixia.weibo.sdk.util.StringUtils3;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

/**
 * 主题下载辅助类
 */
public class ThemeDownloadHelper {

    /**
     * 创建下载进度广播接收器
     */
    public static BroadcastReceiver createReceiver(Activity act, File cacheDir, HashMap downloadingThemes, DownloadListener downloadListener, ThemeDownloadCallback themeDownloadCallback) {
        // The receiver is given the map that startDownload fills, so its progress broadcasts can
        // be matched to the waiting theme objects by URL.
        return new DownloadProgressReceiver(act, downloadListener, downloadingThemes, cacheDir, themeDownloadCallback);
    }

    /**
     * 获取本地缓存的主题列表
     *
     * @param theme_type 主题类型，-1 表示全部类型
     */
    public static ArrayList queryThemes(Context context, int theme_type) {
        ArrayList themes = new ArrayList();
        if (context != null) {
            // For theme_type 3 the clause becomes "type=3 AND status=0"; for -1 the type filter is
            // dropped and it is just "status=0".
            String whereClause = "type=" + theme_type;
            if (theme_type == -1) whereClause = "";
            if (StringUtils3.isNotEmpty(whereClause))
                whereClause += " AND ";
            whereClause += "status=0";

            ContentResolver resolver = context.getContentResolver();
            // A null projection returns every column, and rows come back ordered by category.
            Cursor cursor = resolver.query(DownloaderProvider.CONTENT_URI, null, whereClause, null,
                    "category");
            if (cursor != null) {

                int urlColIndex = cursor.getColumnIndex("url");
                int dataColIndex = cursor.getColumnIndex("_data");
                int statusColIndex = cursor.getColumnIndex("status");
                int percentColIndex = cursor.getColumnIndex("percent");
                int categoryColIndex = cursor.getColumnIndex("category");
                int titleColIndex = cursor.getColumnIndex("title");
                int ext1ColIndex = cursor.getColumnIndex("ext1");
                int typeColIndex = cursor.getColumnIndex("type");

                int idColIndex = cursor.getColumnIndex("_id");

                while (cursor.moveToNext()) {
                    POThemeSingle themeSingle = new POThemeSingle();
                    themeSingle._id = cursor.getLong(idColIndex);
                    themeSingle.themeName = cursor.getString(ext1ColIndex);
                    themeSingle.themeUrl = cursor.getString(dataColIndex);
                    themeSingle.themeDisplayName = cursor.getString(titleColIndex);
                    themeSingle.themeDownloadUrl = cursor.getString(urlColIndex);
                    themeSingle.status = cursor.getInt(statusColIndex);
                    themeSingle.percent = cursor.getInt(percentColIndex);
                    themeSingle.category = cursor.getString(categoryColIndex);
                    // The theme folder is the archive path without ".zip": "_data" of
                    // Downloads/MusicDownloads/rain.zip gives Downloads/MusicDownloads/rain, where
                    // the config file rain.json is looked for next.
                    themeSingle.themeFolder = FileUtils.joinPaths(new File(themeSingle.themeUrl).getParent(), StringUtils3.getFileName(themeSingle.themeUrl).replace(
                            ".zip", ""));
                    //设置主题类型
                    themeSingle.themeType = cursor.getInt(typeColIndex);
                    // Types 98 and 4 default to ".mp4", but a config file found below replaces
                    // this value.
                    if (themeSingle.themeType == 98 || themeSingle.themeType == 4) {
                        themeSingle.fileExt = ".mp4";
                    }
                    File configFile = new File(themeSingle.themeFolder, themeSingle.themeName + ".json");
                    if (configFile.exists()) {
                        try {
                            JSONObject configJson = new JSONObject(FileUtils.readFile(configFile)
                                    .toString());
                            // optString yields an empty string when "ext" is absent, so an
                            // existing config file without that key also clears the ".mp4"
                            // default.
                            themeSingle.fileExt = configJson.optString("ext");
                        } catch (Exception e) {
                            Logger.log(e);
                        }
                    }
                    themes.add(themeSingle);
                }
                cursor.close();
            }
        }
        return themes;
    }

    /**
     * 主题下载
     *
     * @param theme_type
     */
    public static void startDownload(POThemeSingle theme, ThemeDownloadCallback themeDownloadCallback, File mCacheDir, HashMap downloadingThemes, DownloadListener mDownloadListener, int theme_type) {

        // Missing inputs, or a theme for which isDownloadingMusic() is true, end the call silently
        // and start nothing.
        if (themeDownloadCallback == null) return;
        if (theme == null) return;
        if (mCacheDir == null) return;
        if (theme.isDownloadingMusic()) {
            return;
        }
        if (themeDownloadCallback == null || theme == null) return;

        DownloaderService downloaderService = themeDownloadCallback.getService();
        if (downloaderService != null) {
            File downloadFolder = new File(mCacheDir, "Downloads");
            if (!downloadFolder.exists()) {
                downloadFolder.mkdirs();
            }
            File downFolder = null;
            // Types 99, 98, 3 and 5 each get their own subfolder under cacheDir/Downloads; any
            // other type writes directly into Downloads. Type 3 named "rain" ends up at
            // cacheDir/Downloads/MusicDownloads/rain.zip.
            switch (theme.themeType) {
                case 99:
                    downFolder = new File(downloadFolder, "MusicVideoRecommendDownloads");
                    break;
                case 98:
                    downFolder = new File(downloadFolder, "WatermarkRecommendDownloads");
                    break;
                case 3:
                    downFolder = new File(downloadFolder, "MusicDownloads");
                    break;
                case 5:
                    downFolder = new File(downloadFolder, "MusicVideoDownloads");
                    break;
                default:
                    downFolder = downloadFolder;
                    break;
            }
            if (!downFolder.exists()) {
                downFolder.mkdirs();
            }
            String zipName = theme.themeName + ".zip";
            String targetPath = FileUtils.joinPaths(downFolder.getPath(), zipName);
            ContentValues values = new ContentValues();
            values.put("url", theme.themeDownloadUrl);
            values.put("_data", targetPath);
            values.put("_directory", downFolder.getPath());
            values.put("title", theme.themeDisplayName);
            values.put("category", theme.categoryBackup);
            // The row's "type" comes from the theme_type argument rather than theme.themeType, and
            // queryThemes filters on this stored value.
            values.put("type", Integer.valueOf(theme_type));
            values.put("ext1", theme.themeName);
            // 如果本地有同名压缩包，先删除之
            FileUtils.deleteFile(targetPath);
            // The theme is registered before the download is queued so that broadcasts arriving
            // early can already find it by URL.
            downloadingThemes.put(theme.themeDownloadUrl, theme);

            // 开始下载
            if (!downloaderService.addDownload(theme.themeDownloadUrl, zipName, downFolder.getPath(), values)) {
                downloaderService.deleteByUrls(new String[]{theme.themeDownloadUrl});
                if (!downloaderService.addDownload(theme.themeDownloadUrl, zipName, downFolder.getPath(), values))
                    return;
            }
            // These values match what queryThemes would derive from the same row: the folder is
            // the zip path without its extension.
            theme.themeFolder = FileUtils.joinPaths(downFolder.getPath(), theme.themeName);
            theme.themeUrl = targetPath;
            theme.status = 4;

            // onComplete fires as soon as the download is queued, not when the file has finished
            // downloading.
            if (mDownloadListener != null) {
                mDownloadListener.onComplete();
            }

            return;
        }
    }
}
