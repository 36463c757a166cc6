/*
 * File-backed key/value cache: each key maps through its hashCode to one file in a folder under
 * the app cache dir. Strings go in as UTF-8 bytes and Serializable objects as Java serialization
 * bytes, both through write, and come back through read. Storing null deletes the entry, and each
 * write replaces the whole file. Reading a string entry with getAsObject fails to parse and
 * returns null.
 */
package com.norridex.android.common.util;

import android.content.Context;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * 本地缓存：每个key一个文件，保存在应用缓存目录的 CacheManager 文件夹下。
 * 字符串按UTF-8保存，对象按Java序列化保存；读取不到时返回null。
 */
public class CacheManager {

    private static final String DIR_NAME = "CacheManager";

    /**
     * Only this folder is held, so several instances over the same folder see the same entries.
     */
    private final File cacheDir;

    private CacheManager(File cacheDir) {
        this.cacheDir = cacheDir;
    }

    /**
     * The instance holds only the folder, so each call may return a new one over the same files.
     */
    public static CacheManager getInstance(Context context) {
        // Uses the application context's cache dir, so every context gives the same folder; write
        // calls mkdirs again in case the folder was cleared meanwhile.
        File dir = new File(context.getApplicationContext().getCacheDir(), DIR_NAME);
        dir.mkdirs();
        return new CacheManager(dir);
    }

    public static CacheManager get(Context context) {
        return getInstance(context);
    }

    private File fileOf(String key) {
        // Keys with the same hashCode share one file and overwrite each other; a negative hash
        // gives a name such as -12345, and a null key throws NullPointerException.
        return new File(cacheDir, String.valueOf(key.hashCode()));
    }

    // ============ 字符串 ============

    public void put(String key, String value) {
        // Null means delete, so a later getAsString returns null as if nothing was stored.
        if (value == null) {
            remove(key);
            return;
        }
        try {
            // getBytes with a charset name can throw UnsupportedEncodingException, an IOException,
            // so one catch covers both encoding and file errors.
            write(key, value.getBytes("UTF-8"));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public void putString(String key, String value) {
        put(key, value);
    }

    public String getAsString(String key) {
        byte[] data = read(key);
        if (data == null) {
            return null;
        }
        try {
            return new String(data, "UTF-8");
        } catch (IOException e) {
            return null;
        }
    }

    public String getString(String key) {
        return getAsString(key);
    }

    // ============ 序列化对象 ============

    public void put(String key, Serializable value) {
        // Overloads are chosen at compile time: a String argument goes to put(String, String), and
        // only a String typed as Serializable is stored serialized.
        if (value == null) {
            remove(key);
            return;
        }
        ObjectOutputStream oos = null;
        try {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            oos = new ObjectOutputStream(baos);
            oos.writeObject(value);
            // Flushed before toByteArray, so buffered object data reaches the byte array.
            oos.flush();
            write(key, baos.toByteArray());
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            close(oos);
        }
    }

    public void putSerializable(String key, Serializable value) {
        put(key, value);
    }

    /**
     * 读取put(key, Serializable)保存的对象
     */
    public Object getAsObject(String key) {
        byte[] data = read(key);
        if (data == null) {
            return null;
        }
        ObjectInputStream ois = null;
        try {
            ois = new ObjectInputStream(new ByteArrayInputStream(data));
            // The stored object's class must still be loadable and compatible, or readObject
            // throws and null is returned.
            return ois.readObject();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            close(ois);
        }
    }

    public Object readObject(String key) {
        return getAsObject(key);
    }

    public boolean remove(String key) {
        // Returns false when there was no entry or the delete failed.
        return fileOf(key).delete();
    }

    private void write(String key, byte[] data) throws IOException {
        cacheDir.mkdirs();
        // Opening the stream truncates any earlier file for the key before the new bytes are
        // written.
        FileOutputStream out = new FileOutputStream(fileOf(key));
        try {
            out.write(data);
            out.flush();
        } finally {
            out.close();
        }
    }

    private byte[] read(String key) {
        File file = fileOf(key);
        // A missing file is the normal not-cached case and returns null without printing anything.
        if (!file.exists()) {
            return null;
        }
        FileInputStream in = null;
        try {
            in = new FileInputStream(file);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            return out.toByteArray();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            close(in);
        }
    }

    private static void close(java.io.Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
