/*
 * Keeps a download's size and source URLs in a serialized copy of itself stored beside the
 * download at path plus ".obj". load reads that file back or builds a fresh record when it is
 * empty or unreadable, and every setter rewrites the whole file at once.
 */
package com.yixia.weibo.sdk.download;

import com.yixia.weibo.sdk.util.IoUtils;

import java.io.EOFException;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

final class FileRecord implements Serializable {

    private String filePath;
    private long size = 0;
    private String url;
    private String altUrl;

    private FileRecord(String path) {
        // The stored path already carries the ".obj" suffix, so save writes to the same file that
        // load reads.
        this.filePath = path + ".obj";
        try {
            File file = new File(filePath);
            if (!file.exists()) {
                file.createNewFile();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public static FileRecord load(String path) {
        File file = new File(path + ".obj");

        ObjectInputStream input = null;
        try {
            if (!file.exists()) {
                file.createNewFile();
            }
            input = new ObjectInputStream(new FileInputStream(file));

            // A file that load has just created is empty, so reading it ends in EOFException and a
            // fresh record is built instead.
            return (FileRecord) input.readObject();

        } catch (EOFException e) {
            return new FileRecord(path);

        } catch (Exception e) {
            e.printStackTrace();
            return new FileRecord(path);
        } finally {
            IoUtils.closeQuietly(input);
        }
    }

    private void save() {
        File file = new File(filePath);
        // If the sidecar file has been deleted, save writes nothing and does not recreate it, so
        // later changes stay only in memory.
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

    public final long getSize() {
        return size;
    }


    public final void setSize(long size) {
        this.size = size;
        save();
    }


    public final void setUrls(String origUrl, String altUrl) {
        this.url = origUrl;
        this.altUrl = altUrl;
        save();
    }


    public final String getUrl() {
        // The alternate URL wins whenever it is set; the original URL is returned only while
        // altUrl is null.
        if (altUrl == null) {
            return url;
        }
        return altUrl;
    }
}
