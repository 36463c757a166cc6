/*
 * Turns download broadcasts into state changes on theme models kept in a map keyed by file URL,
 * updating status and percent and telling the listener to refresh. When a download finishes, it
 * unzips the archive beside the file, rebuilds the theme from the extracted folder and repoints
 * themeUrl. When unzipping or downloading fails, it removes the files, resets the theme and asks
 * the downloader service from the holder to drop the task. Broadcasts are ignored while the
 * activity is finishing or when there is no listener.
 */
package com.yixia.weibo.sdk.download;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.yixia.camera.demo.core.theme.parser.ThemeFileConverter;
import com.yixia.camera.demo.util.Logger;
import com.yixia.weibo.sdk.DownloadListener;
import com.yixia.weibo.sdk.model.POThemeSingle;
import com.yixia.weibo.sdk.util.FileUtils;
import com.yixia.weibo.sdk.util.StringUtils3;
import com.yixia.weibo.sdk.util.ToastUtils;
import com.yixia.weibo.sdk.util.ZipUtils;

import java.io.File;
import java.util.HashMap;

final class DownloadProgressReceiver extends BroadcastReceiver {
	private final Activity activity;
	private final DownloadListener callback;
	/**
	 * Raw map from downloaded file URL to POThemeSingle; the values are cast when read.
	 */
	private final HashMap themes;
	private final File baseDir;
	private final ThemeDownloadCallback serviceHolder;

	DownloadProgressReceiver(Activity activity, DownloadListener callback,
			HashMap themes, File baseDir,
			ThemeDownloadCallback serviceHolder) {
		super();
		this.activity = activity;
		this.callback = callback;
		this.themes = themes;
		this.baseDir = baseDir;
		this.serviceHolder = serviceHolder;
	}

	@Override
	public final void onReceive(Context context, Intent intent) {
		if (context == null || intent == null || this.activity == null
				|| this.activity.isFinishing()) {
			// 数据有问题直接抛弃
			return;
		}
		if (callback == null) {
			return;
		}

		final String action = intent.getAction();
		if ("com.yixia.videoeditor.download.broadcast".equals(action)) {
			// 广播处理
			final int status = intent.getIntExtra("status", 4);
			final int inf = intent.getIntExtra("inf", -1);
			final String url = intent.getStringExtra("url");
			// URLs not tracked here are foreign downloads, and only their status 0 is reported,
			// through onExternalDownloadComplete.
			if (themes == null || !themes.containsKey(url)) {
				if (status == 0) {
					if (callback != null) {
						callback.onExternalDownloadComplete();
					}
				}
			} else {
				final POThemeSingle theme = (POThemeSingle) themes.get(url);
				if (theme != null) {
					final long ext = intent.getLongExtra("ext", -1L);
					// Set before the switch, so even unhandled statuses are recorded on the theme.
					theme.status = status;
					switch (status) {
					case 0:
						theme.percent = 100;
						theme.status = 0;
						if (callback != null) {
							callback.notifyChanged();
						}
						Logger.info(
										"[ThemeDownloadHelper]download done:"
												+ theme.themeUrl);
						if (FileUtils.checkFile(theme.themeUrl)) {
							final String fileDir = new File(theme.themeUrl)
									.getParent();
							if (FileUtils.checkFile(fileDir)) {
								try {
									final File folder = new File(fileDir,
											theme.themeName);
									// 如果目标文件夹存在，删除
									FileUtils.deleteDir(folder);
									ZipUtils.unzip(theme.themeUrl, fileDir);
									FileUtils.deleteFile(theme.themeUrl);
									// 按解压后的目录更新主题模型
									theme.update(ThemeFileConverter
											.convert(baseDir, folder));
									// For themeType 3, themeUrl points at the file named after the
									// theme plus ".mp3" inside the extracted folder; otherwise it
									// points at the folder itself.
									theme.themeUrl = theme.themeType == 3 ? FileUtils
											.concatPath(fileDir, theme.themeName,
													theme.themeName + ".mp3")
											: FileUtils.concatPath(fileDir,
													theme.themeName);
									if (callback != null) {
										callback.notifyChanged();
									}
									FileUtils.checkFile(theme.themeUrl);
									// Success exits here; reaching the cleanup below means the
									// parent directory check failed or unzip/conversion threw.
									return;
								} catch (Exception e) {
									Logger.error(e);
									if (activity != null
											&& !activity.isFinishing()) {
										ToastUtils.showToast("unzip failed");
									}
								}
							}
							if (StringUtils3.isNotEmpty(theme.themeName)) {
								final File folder = new File(fileDir,
										theme.themeName);
								FileUtils.deleteDir(folder);
							}
							// Removes the broken archive and marks the theme -1 so the UI shows it
							// as not downloaded.
							FileUtils.deleteFile(theme.themeUrl);
							theme.themeUrl = "";
							theme.status = -1;
							if (callback != null) {
								callback.notifyChanged();
							}
							Logger.info("[ThemeDownloadHelper]unzip faild!!!");
							if (serviceHolder != null) {
								final DownloaderService service = serviceHolder
										.getService();
								if (service != null) {
									service.deleteByUrls(new String[] { theme.themeDownloadUrl });
								}
							}
						}
						return;
					case 1:
						// Only inf 101 carries progress; ext then holds the percent, and listeners
						// are notified only when it changes.
						if (inf == 101) {
							final int percent = (int) ext;
							if (percent != theme.percent) {
								theme.percent = percent;
								theme.status = 1;
								if (callback != null) {
									callback.notifyChanged();
								}
							}
						}
						break;
					case 2:
					case 3:
						// Statuses 2 and 3 are both failures: reset the model and drop the task so
						// it can be downloaded again.
						theme.reset();
						if (serviceHolder != null) {
							final DownloaderService service = serviceHolder
									.getService();
							if (service != null) {
								service.deleteByUrls(new String[] { theme.themeDownloadUrl });
							}
						}
						if (activity != null && !activity.isFinishing()) {
							ToastUtils.showToast("download failed");
						}
						return;
					default:
						break;
					}
				}
			}
		}
	}
}
