/*
 * Persists resume state for a segmented download in a status.obj file inside the download
 * directory, using Java serialization. load restores the saved object or falls back to a fresh,
 * reset one; setM3u8Md5IfChanged discards the state when the playlist hash differs;
 * updateWriterState records each processed line and rewrites the whole file; updateProgress and
 * the ratio getters track durations in memory for progress reporting.
 */
package com.yixia.weibo.sdk.download;

import com.yixia.weibo.sdk.util.IoUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

final class DownloadStatus implements Serializable {

    private String filePath;
    private String m3u8Md5;

    private String readerCurLine;
    private long totalDuration; // 100% duration
    private long lastSegDuration;
    private long accumulatedDuration; // segDuration accumulation
    private int readerCurLineNum; // read number

    private int writerCurSegNum;
    private long writerCurSegLen;
    private int writerCurSegDur;

    /**
     * Ensures the status file exists, because updateWriterState writes only to an existing file; a
     * failed create is only printed.
     */
    private DownloadStatus(String directory) {
        this.filePath = new File(directory, "status.obj").getAbsolutePath();
        try {
            File file = new File(filePath);
            if (!file.exists()) {
                file.createNewFile();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        reset();
    }

    public static DownloadStatus load(String directory) {

        File file = new File(directory, "status.obj");
        ObjectInputStream input = null;
        try {
            // A freshly created empty file makes readObject throw, so the catch returns a new
            // reset status instead.
            if (!file.exists()) {
                file.createNewFile();
            }
            input = new ObjectInputStream(new FileInputStream(file));
            DownloadStatus status = (DownloadStatus) input.readObject();
            System.out.println(status);
            return status;

        } catch (Exception e) {
            e.printStackTrace();
            return new DownloadStatus(directory);
        } finally {
            IoUtils.closeQuietly(input);
        }
    }

    private void reset() {
        readerCurLine = null;
        readerCurLineNum = 0;

        writerCurSegNum = 0;
        writerCurSegLen = 0;
        writerCurSegDur = 0;

        totalDuration = 0;
        lastSegDuration = 0;
        accumulatedDuration = 0;
    }

    public final int getReaderCurLineNum() {
        return readerCurLineNum;
    }

    /**
     * Adds the previous segment's duration before storing the new one, so the accumulated total
     * lags one call behind: with total 60, calls with segments 10 then 20 leave accumulated 10 and
     * last 20.
     */
    public final void updateProgress(long duration, long segmentDuration) {

        accumulatedDuration += lastSegDuration;
        totalDuration = duration;
        lastSegDuration = segmentDuration;
    }

    /**
     * Each call counts one more reader line and serializes the entire object over the file; if
     * status.obj has been removed, nothing is written and only the in-memory state changes.
     */
    public final void updateWriterState(String line, int num, int dur, long len) {
        readerCurLine = line;
        readerCurLineNum++;
        writerCurSegNum = num;
        writerCurSegLen = len;
        writerCurSegDur = dur;

        File file = new File(filePath);
        if (!file.exists()) {
            return;
        }
        ObjectOutputStream output = null;
        try {
            output = new ObjectOutputStream(new FileOutputStream(file));
            output.writeObject(this);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            IoUtils.closeQuietly(output);
        }
    }

    public final String getReaderCurLine() {
        return readerCurLine;
    }


    /**
     * true if match
     */
    public final boolean setM3u8Md5IfChanged(String m3u8MD5) {

        // A stored null never matches, so the first call always resets and returns false.
        if (m3u8Md5 != null && m3u8Md5.equals(m3u8MD5)) {
            return true;
        }
        this.m3u8Md5 = m3u8MD5;
        // A different playlist hash invalidates all reader, writer and duration progress.
        reset();
        return false;
    }


    public final long getWriterCurSegLen() {
        return writerCurSegLen;
    }


    public final int getWriterCurSegNum() {
        return writerCurSegNum;
    }


    public final int getWriterCurSegDur() {
        return writerCurSegDur;
    }


    /**
     * Completed share of the total duration; with accumulated 10 of 60 this is about 0.167. When
     * totalDuration is 0, as after reset, the double division yields NaN or Infinity instead of
     * throwing.
     */
    public final double getDownloadRatio() {
        return (double) accumulatedDuration / (double) totalDuration;
    }


    /**
     * Share taken by the most recent segment alone: 20 of 60 gives about 0.333.
     */
    public final double getReadRatio() {
        return (double) lastSegDuration / (double) totalDuration;
    }

    @Override
    public final String toString() {

        StringBuilder builder = new StringBuilder();
        builder.append("{\n");
        builder.append("\tFile: \t").append(filePath).append(",\n");
        builder.append("\tM3U8MD5: \t").append(m3u8Md5).append(",\n");
        builder.append("\tReaderCurLine: \t").append(readerCurLine).append(",\n");
        builder.append("\tReaderCurLineNum: \t").append(readerCurLineNum).append(",\n");
        builder.append("\tWriterCurSegNum: \t").append(writerCurSegNum).append(",\n");
        builder.append("\tWriterCurSegLen: \t").append(writerCurSegLen).append(",\n");
        builder.append("\tWriterCurSegDur: \t").append(writerCurSegDur).append(",\n");
        builder.append("}");
        return builder.toString();
    }

}
