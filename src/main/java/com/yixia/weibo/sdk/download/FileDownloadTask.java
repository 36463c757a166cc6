/*
 * Downloads one URL into a single local file, resuming from the byte count held in a FileRecord
 * loaded for that path. start reports 100 and calls downloadFile, which first asks the server for
 * the file's size and then requests the rest with a Range header. The bytes are written at the
 * saved offset, and the written size is stored after each write. Progress (101), speed (102) and
 * completion (103) go to the ProgressReporter; -201 (attempts used up), -202 (other error) and
 * -203 (interrupted) go to the ProgressListener.
 */
package com.yixia.weibo.sdk.download;

import com.yixia.weibo.sdk.util.IoUtils;
import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;

/**
 * 文件下载任务, 单线程, 支持断点续传
 * 
 */
public class FileDownloadTask extends VideoDownloader {

	private ProgressReporter progressListener;

	private ProgressListener stateListener;

	private String filePath;

	private String url;
	
	/**
	 * Resume state for filePath: the written byte count that start resumes from and the validators
	 * taken from each response.
	 */
	private FileRecord resumeStore;

	private FileDownloadTask(String url, String filePath,
                             ProgressReporter progressListener, ProgressListener stateListener) {
		super();
		this.url = url;
		this.filePath = filePath;
		this.progressListener = progressListener;
		this.stateListener = stateListener;
		resumeStore = FileRecord.load(this.filePath);
	}

	protected static FileDownloadTask create3(String url, String filePath,
                                              ProgressReporter progressReporter,
                                              ProgressListener progressListener) {
		return new FileDownloadTask(url, filePath, progressReporter, progressListener);
	}

	/**
	 * 获取下载地址和文件大小
	 */
	private static SegmentUrl fetchFileInfo(String httpUrl) throws IOException {
		// Redirects are not followed, so the URL and size come from this one response; the size is
		// -1 when no length is sent, which turns off the completeness check in downloadFile.
		URL url = new URL(httpUrl);
		HttpURLConnection conn = null;
		BufferedReader rd = null;
		try {
			conn = (HttpURLConnection)url.openConnection();
			conn.setConnectTimeout(10000);
			conn.setReadTimeout(10000);
			conn.setInstanceFollowRedirects(false);
			conn.connect();
			conn.getInputStream();
			return new SegmentUrl(conn.getURL(), conn.getContentLength());
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
			IoUtils.closeQuietly(rd);
		}
	}

	private void reportState(int code) {
		if (stateListener != null) {
			stateListener.onProgress(code, 0);
		}
	}

	private void reportProgress(int code, int data) {
		if (progressListener != null) {
			progressListener.onProgress(code, data);
		}
	}

	/**
	 * resumeRetrys is an attempt budget, not an offset; each retryable failure spends one attempt
	 * and carries the bytes written so far into the next pass.
	 */
	private void downloadFile(long resumeFrom, int resumeRetrys) {
		while (true) {
			if (resumeRetrys <= 0) {
				reportState(-201);
				return;
			}
			SegmentUrl file = null;
			try {
				file = fetchFileInfo(url);
			} catch (Exception e) {
				// A failed size query is not retried; it ends the download at once.
				if (Thread.currentThread().isInterrupted()) {
					reportState(-203);
				} else {
					reportState(-202);
				}
				return;
			}
			BufferedInputStream in = null;
			RandomAccessFile outputFile = null;
			long current = resumeFrom;
			boolean retry = false;
			try {
				// A known size that the saved offset already reaches, e.g. size 5000 and
				// resumeFrom 5000, means the file is complete, so 103 is sent without a request.
				if(file.size>0&&resumeFrom>=file.size){
					reportProgress(103, 0);
					return;
				}
				URL url = file.url;
				URLConnection conn = url.openConnection();
				conn.setConnectTimeout(10000);
				conn.setReadTimeout(10000);
				if (resumeFrom > 0) {
					if (resumeStore.getUrl() != null) {
						conn.setRequestProperty("If-Range", resumeStore.getUrl());
					}
					conn.setRequestProperty("Range", "bytes=" + resumeFrom + "-");
				}
				in = new BufferedInputStream(conn.getInputStream());
				long partSize = conn.getContentLength();// 不是文件总大小, 是当前请求范围的大小
				String lastModified = conn.getHeaderField("Last-Modified");
				String etag = conn.getHeaderField("ETag");
				// Stored so a later resume can send If-Range; if that value no longer matches, the
				// server returns the whole file, which the Content-Range check below detects.
				resumeStore.setUrls(lastModified, etag);
				outputFile = new RandomAccessFile(filePath, "rw");
				if (resumeFrom > 0 && conn.getHeaderField("Content-Range") == null) {
					// The server sent the whole file, so it is written again from the start.
					resumeFrom = 0;
					current = 0;
					outputFile.setLength(0);
				}
				if (resumeFrom > 0) {
					outputFile.seek(resumeFrom);
				}
			    byte[] buffer = new byte[8192];
				int bytesRead = 0;
				long lastTime = System.currentTimeMillis();
				int speed = 0;
				int counter = 0;
				while (!Thread.currentThread().isInterrupted() && (bytesRead = in.read(buffer)) != -1) {
					outputFile.write(buffer, 0, bytesRead);
					current += bytesRead;
					// The size is saved after every write so that the next start continues from here.
					resumeStore.setSize(current);
					speed += bytesRead;
					// counter reaches 11 on every twelfth read, so speed and percent are reported
					// once per twelve buffers.
					if (counter++ > 10) {
						// 自开始下载以来的平均速度
						long time = System.currentTimeMillis() - lastTime;
						if (time > 0) {
							// Averaged over this attempt, e.g. 240000 bytes in 2000 ms gives
							// 120000 bytes per second.
							int percent = (int) (speed * 1000.0 / time);
							reportProgress(102, percent);
						}
						if (partSize > 0) {
							int percent = (int) (100 * current / partSize);
							reportProgress(101, percent);
						}
						counter = 0;
					}
				}
				if (Thread.currentThread().isInterrupted()) {
					reportState(-203);
				} else {
					reportProgress(103, 0);
				}
			} catch (Exception e) {
				if (Thread.currentThread().isInterrupted()) {
					reportState(-203);
				} else if (RetryableErrors.isRetryable(e)) {
					retry = true;
				} else {
					reportState(-202);
				}
				e.printStackTrace();
			} finally {
				IoUtils.closeQuietly(outputFile);
				IoUtils.closeQuietly(in);
			}
			if (!retry) {
				return;
			}
			// A failure after 300000 bytes makes the next pass request bytes=300000- and seek
			// there.
			resumeFrom = current;
			resumeRetrys--;
		}
	}

	@Override
	public void start() {
		reportProgress(100, 0);
		downloadFile(resumeStore.getSize(), 8192);
	}
}
