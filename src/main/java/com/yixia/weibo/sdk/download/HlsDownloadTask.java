/*
 * Downloads an HLS stream into saveDir as numbered .ts files plus a rewritten index.m3u8, resuming
 * through a DownloadStatus loaded from that directory. start first calls downloadPlaylist, which
 * follows a master playlist to the variant with the largest parsed BANDWIDTH, makes segment URIs
 * absolute and saves the media playlist as origin.bak. start then replays origin.bak line by line:
 * segments between discontinuities are appended into one numbered file by downloadSegment, and
 * each group becomes one index.m3u8 entry with its summed duration. Each processed line updates
 * the stored writer state, which prepareResume uses to skip finished lines on the next start.
 */
package com.yixia.weibo.sdk.download;

import com.yixia.weibo.sdk.util.HashUtil;
import com.yixia.weibo.sdk.util.IoUtils;
import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.RandomAccessFile;
import java.net.URL;
import java.net.URLConnection;

/**
 * M3U8 下载任务
 * 
 */
public class HlsDownloadTask extends VideoDownloader {

	private ProgressReporter progressListener;

	private ProgressListener stateListener;

	private DownloadStatus playlistStore;

	private String url;
	private String saveDir;

	private HlsDownloadTask(String url, String saveDir, ProgressReporter progressListener, ProgressListener stateListener) {
		super();
		this.url = url;
		this.saveDir = saveDir;
		this.progressListener = progressListener;
		this.stateListener = stateListener;
		File s = new File(this.saveDir);
		if (!s.exists()) {
			s.mkdirs();
		}
		playlistStore = DownloadStatus.load(saveDir);
	}

	/**
	 * 下载播放列表并保存到 origin.bak, 返回总时长, 负数为错误码
	 */
	private long downloadPlaylist(String httpUrl, int resumeFrom) {
		// resumeFrom here counts attempts: each retryable error costs one and the whole playlist
		// is fetched again.
		while (true) {
			if (resumeFrom <= 0) {
				return -201;
			}
			StringBuilder sb = new StringBuilder();
			InputStream is = null;
			BufferedReader rd = null;
			BufferedWriter writer = null;
			try {
				URL u = new URL(httpUrl);
				URLConnection conn = u.openConnection();
				conn.setConnectTimeout(3000);
				conn.setReadTimeout(5000);
				is = conn.getInputStream();
				// Summed from #EXTINF values truncated to whole seconds, e.g. 9.8 and 10.0 give
				// 19; start later writes this total as the target duration.
				long duration = 0;
				rd = new BufferedReader(new InputStreamReader(is));
				// Opening origin.bak truncates it before reading; only a media playlist text is
				// written into it, and a master playlist is replaced by its variant's text in the
				// recursive call.
				writer = new BufferedWriter(new FileWriter(new File(saveDir, "origin.bak")));
				String line;
				while (!Thread.currentThread().isInterrupted() && (line = rd.readLine()) != null) {
					if (!line.startsWith("#")) { // Url
						line = resolveUrl(httpUrl, line);
					}
					sb.append(line).append("\n");
					if(line.startsWith("#EXTINF:")) {
	                    String temp = line.split(":")[1].split(",")[0];//#EXTINF:44,
	                    float t =Float.parseFloat(temp);
	                    duration+=(int)t;
					}
				}
				if (Thread.currentThread().isInterrupted()) {
					return -203;
				}
				if (sb.indexOf("#EXT-X-STREAM-INF:") >= 0) {// 顶级playlist
					String tempUrl = null;
					String[] content = sb.toString().split("\n");
					int topBandwidth = 0;// 寻找最大的码率，下载这个
					for (int i = 0; i < content.length; i++) {
						String s = content[i];
						if (s.startsWith("#EXT-X-STREAM-INF:")) {
							// A tag on the last line has no URI after it and is skipped; the
							// chosen URI is the next line, and ++i steps past it.
							if (i < content.length - 1) {
								char[] tempArray = s.split("BANDWIDTH=")[1].toCharArray();
								int bandwidth = 0;
								for (char c : tempArray) {
									if (Character.isDigit(c)) {
										bandwidth = bandwidth * 10 + c;
									} else {
										break;
									}
								}
								if (bandwidth > topBandwidth) {
									tempUrl = content[++i];
									topBandwidth = bandwidth;
								}
							}
						}
					}
					if (tempUrl != null) {
						return downloadPlaylist(resolveUrl(httpUrl, tempUrl), resumeFrom);
					} else {
						return -202;
					}
				} else {
					writer.write(sb.toString());
					writer.flush();
					playlistStore.setM3u8Md5IfChanged(HashUtil.md5(sb.toString()));
					return duration;
				}
			} catch (Exception e) {
				e.printStackTrace();
				if (Thread.currentThread().isInterrupted()) {
					return -203;
				}
				if (RetryableErrors.isRetryable(e)) {
					resumeFrom--;
				} else {
					return -202;
				}
			} finally {
				IoUtils.closeQuietly(writer);
				IoUtils.closeQuietly(rd);
				IoUtils.closeQuietly(is);
			}
		}
	}

	/**
	 * 下载一个分片, 返回文件长度, 负数为错误码
	 */
	private long downloadSegment(String httpUrl, String filePath, long resumeFrom, int resumeRetrys) {
		// Writes one segment at byte resumeFrom of filePath and returns the file's whole length,
		// which start uses as the offset for the next segment of the same group. A retry writes
		// again from the same resumeFrom, overwriting the failed pass's partial bytes.
		while (true) {
			if (resumeRetrys <= 0) {
				return -201;
			}
			RandomAccessFile outputFile = null;
			BufferedInputStream in = null;
			try {
				URL u = new URL(httpUrl);
				URLConnection conn = u.openConnection();
				conn.setConnectTimeout(3000);
				conn.setReadTimeout(5000);
				double partTotal = 0;
				try {
					// getContentLength is -1 when unknown, and then the segment fraction below is
					// not updated.
					partTotal = conn.getContentLength();
				} catch (Exception e) {
					e.printStackTrace();
				}
				in = new BufferedInputStream(conn.getInputStream());
				outputFile = new RandomAccessFile(filePath, "rw");
				if (resumeFrom > 0) {
					outputFile.seek(resumeFrom);
				}
				byte[] buffer = new byte[8192];
				int bytesRead = 0;
				int counter = 0;
				int curTotal = 0;
				double progress = playlistStore.getReadRatio();
				int speed = 0;
				long lastTime = System.currentTimeMillis();
				while (!Thread.currentThread().isInterrupted() && (bytesRead = in.read(buffer)) != -1) {
					curTotal += bytesRead;
					speed += bytesRead;
					if (counter++ > 10) {
						// 自开始下载以来的平均速度
						long time = System.currentTimeMillis() - lastTime;
						if (time > 0) {
							int percent = (int) ((speed * 1000L) / time);
							reportProgress(102, percent);
						}
						if (partTotal > 0) {
							// E.g. a read ratio of 0.1 with half the bytes read gives 0.05; with a
							// download ratio of 0.4 the report is 45.
							progress = playlistStore.getReadRatio() * (curTotal / partTotal);
						}
						reportProgress(101,
	                            (int) ((progress + playlistStore.getDownloadRatio()) * 100));
						counter = 0;
					}
				    outputFile.write(buffer, 0, bytesRead);
				}
				if (Thread.currentThread().isInterrupted()) {
					return -203;
				} else {
	                return outputFile.length();
				}
			} catch (Exception e) {
				e.printStackTrace();
				if (Thread.currentThread().isInterrupted()) {
					return -203;
				}
				if (RetryableErrors.isRetryable(e)) {
					// The loop tries again with one less attempt, once the streams are closed.
					resumeRetrys--;
				} else {
					return -202;
				}
			} finally {
				IoUtils.closeQuietly(outputFile);
				IoUtils.closeQuietly(in);
			}
		}
	}

	protected static HlsDownloadTask create2(String url, String filePath,
                                             ProgressReporter progressReporter,
                                             ProgressListener progressListener) {
		return new HlsDownloadTask(url, filePath, progressReporter, progressListener);
	}

	/**
	 * Absolute URIs pass through; one starting with / keeps only the base's scheme and host, so
	 * /x.ts replaces the whole path; any other replaces the last path segment, so x.ts after a
	 * base ending in /a/b.m3u8 ends in /a/x.ts.
	 */
	private static String resolveUrl(String baseUrl, String src) {
		if (src.startsWith("http://")) {
			return src;
		} else if (src.startsWith("https://")) {
			return src;
		} else if (src.startsWith("/")) {
			return baseUrl.substring(0, baseUrl.indexOf('/', baseUrl.indexOf("//") + 2)) + src;
		} else {
			return baseUrl.substring(0, baseUrl.lastIndexOf('/') + 1) + src;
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
	 * With a saved line number, that many lines of origin.bak are skipped so reading continues
	 * after the last processed line; without one, the .ts files accepted by TsFileFilter and
	 * index.m3u8 are deleted so start rebuilds from the first line.
	 */
	private void prepareResume(BufferedReader reader) throws IOException {
		String line = playlistStore.getReaderCurLine();
		if (line != null && playlistStore.getReaderCurLineNum() > 0) {
			int curLine = 0;
			while (curLine < playlistStore.getReaderCurLineNum()) {
				reader.readLine();
				curLine++;
			}
		} else {// 没有断点数据时清理旧的分片和索引文件
			File dir = new File(saveDir);
			File[] all = dir.listFiles(new TsFileFilter(this));
			for (File f : all) {
				f.delete();
			}
			File index = new File(saveDir, "index.m3u8");
			if (index.exists()) {
                index.delete();
            }
		}
	}

	@Override
	public void start() {
		reportProgress(100, 0);
		// 8192 is the attempt budget; a negative result is an error code and is reported as the
		// state.
		long duration = downloadPlaylist(url, 8192);
		if (duration < 0) {
			reportState((int) duration);
			return;
		}
		BufferedReader reader = null;
		BufferedWriter writer = null;
		try {
			reader = new BufferedReader(new FileReader(new File(saveDir, "origin.bak")));
			prepareResume(reader);
			boolean done = true;
			// index.m3u8
			writer = new BufferedWriter(new FileWriter(new File(saveDir, "index.m3u8"), true));
			// Restored counters: num names the current .ts file, dur holds its summed seconds and
			// curlen its byte length, the offset for the next segment written into it.
			int num = playlistStore.getWriterCurSegNum();
			int dur = playlistStore.getWriterCurSegDur();
			long curlen = playlistStore.getWriterCurSegLen();
			String line = null;
			while (!Thread.currentThread().isInterrupted() && (line = reader.readLine()) != null) {
				// A discontinuity or the end closes the current group, e.g. three 10-second
				// segments give #EXTINF:30 pointing at num.ts, followed by the tag; the next group
				// then uses a new file number.
				if (line.startsWith("#EXT-X-DISCONTINUITY") || line.startsWith("#EXT-X-ENDLIST")) {// 写文件
					if (dur > 0) {
						writer.write("#EXTINF:" + dur + ",");
						writer.write("\n");
						writer.write(num + ".ts");
						writer.write("\n");
					}
					writer.write(line);
					writer.write("\n");
					num++;
					dur = 0;
					curlen = 0;
					playlistStore.updateWriterState(line, num, dur, curlen);
				} else if (line.startsWith("#EXTINF:")) {
					String temp = line.split(":")[1].split(",")[0];
                    float t =Float.parseFloat(temp);
                    int tt=(int)t;
					playlistStore.updateProgress(duration, tt);
                    dur +=tt;
					playlistStore.updateWriterState(line, num, dur, curlen);
				} else if (line.startsWith("#EXT-X-TARGETDURATION")) {
					// The source value is replaced by the whole playlist's total seconds, since
					// one merged file can span several source segments.
					writer.write("#EXT-X-TARGETDURATION:" + duration);
					writer.write("\n");
					playlistStore.updateWriterState(line, num, dur, curlen);
				} else if (!line.startsWith("#")) {// url
					// A zero or negative result stops the loop and is reported, and done stays
					// false so 103 is not sent.
					curlen = downloadSegment(line, saveDir + "/" + num + ".ts", curlen, 8192);
					if (curlen <= 0) {
						done = false;
						reportState((int) curlen);
						break;
					} else {
						playlistStore.updateWriterState(line, num, dur, curlen);
					}
				} else {
					writer.write(line);
					writer.write("\n");
					playlistStore.updateWriterState(line, num, dur, curlen);
				}
				// Flushing after each line keeps index.m3u8 in step with the stored writer state
				// if the run stops.
				writer.flush();
			}
			if (Thread.currentThread().isInterrupted()) {
				reportState(-203);
			} else if (done) {
				reportProgress(103, 0);
			}
		} catch (IOException e) {
			reportState(-202);
			e.printStackTrace();
		} finally {
			IoUtils.closeQuietly(writer);
			IoUtils.closeQuietly(reader);
		}
	}
}
