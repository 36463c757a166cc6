/*
 * Static helpers for images and files: saving a Bitmap as JPEG under a photo folder on external
 * storage, taking names and suffixes out of paths, hashing paths into names, formatting sizes,
 * checking and deleting files, hashing file contents with MD5 and checking network state.
 * IMAGE_DIR is computed once when the class loads, and the other path fields start with the same
 * value. I/O errors are printed and swallowed: saveBitmap returns nothing, and getFileMd5 returns
 * null.
 */
package com.norridex.android.common.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.text.DecimalFormat;

/**
 * 图片与文件工具：图片保存到 IMAGE_DIR，文件名、后缀、大小、MD5等
 */
public class BitmapFileUtil {

    /**
     * saveBitmap 保存图片的目录，以 / 结尾
     */
    public static final String IMAGE_DIR = Environment.getExternalStorageDirectory().getAbsolutePath() + "/duke/photo/";
    // The same folder under the names the different screens read it by.
    public static final String SAVE_DIR = IMAGE_DIR;
    public static final String DIR_PATH = IMAGE_DIR;
    /**
     * dirPath and savePath are not final, so any caller can point them elsewhere, while IMAGE_DIR
     * and the constants stay fixed.
     */
    public static String dirPath = IMAGE_DIR;
    public static String savePath = IMAGE_DIR;

    /**
     * 图片以JPEG格式保存为 IMAGE_DIR + fileName
     */
    public static void saveBitmap(Bitmap bitmap, String fileName) {
        // Creates the folder and any missing parents first; the mkdirs result is ignored, so a
        // failure shows up as an exception from FileOutputStream below.
        File dir = new File(IMAGE_DIR);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        File file = new File(dir, fileName);
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            // Quality is 90 of 100; reusing a fileName overwrites the earlier file, because
            // FileOutputStream truncates it.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            out.flush();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // Closed in finally, so the stream is released whether or not compress succeeded.
            close(out);
        }
    }

    /**
     * 路径中的文件名，不含后缀；例如 /a/b/video.mp4 返回 video
     */
    public static String getFileName(String path) {
        if (path == null) {
            return "";
        }
        String name = new File(path).getName();
        int dot = name.lastIndexOf('.');
        // dot > 0 keeps a name that starts with a dot whole: .nomedia stays .nomedia, while
        // a.b.mp4 gives a.b.
        return dot > 0 ? name.substring(0, dot) : name;
    }

    /**
     * 由路径算出的文件名，只含十六进制字符，同一路径结果相同
     */
    public static String pathHash(String path) {
        // String.valueOf turns null into the text null, so a null path hashes like that string
        // instead of throwing; the int is printed unsigned in hex, so -1 becomes ffffffff.
        // Different paths can share a hash.
        return Integer.toHexString(String.valueOf(path).hashCode());
    }

    public static String getFileKey(String path) {
        return pathHash(path);
    }

    public static String toSafeName(String path) {
        return pathHash(path);
    }

    /**
     * 文件后缀，含点；例如 /a/b/video.mp4 返回 .mp4，没有后缀时返回空串
     */
    public static String getFileSuffix(String path) {
        if (path == null) {
            return "";
        }
        String name = new File(path).getName();
        int dot = name.lastIndexOf('.');
        // Unlike getFileName, a dot at index 0 counts, so .nomedia returns the whole name as its
        // suffix and a trailing dot returns just a dot.
        return dot >= 0 ? name.substring(dot) : "";
    }

    public static String fileExtension(String path) {
        return getFileSuffix(path);
    }

    /**
     * 文件大小显示，例如 512B、1.50KB、2.00MB、1.20GB
     */
    public static String formatFileSize(long size) {
        DecimalFormat df = new DecimalFormat("0.00");
        // Thresholds are powers of 1024; 1536 bytes gives 1536 / 1024.0 = 1.5, printed as 1.50KB.
        if (size < 1024) {
            return size + "B";
        } else if (size < 1024 * 1024) {
            return df.format(size / 1024.0) + "KB";
        } else if (size < 1024 * 1024 * 1024) {
            return df.format(size / (1024.0 * 1024)) + "MB";
        } else {
            return df.format(size / (1024.0 * 1024 * 1024)) + "GB";
        }
    }

    public static boolean isFileExist(String path) {
        // Directories count too; isValidFile is the check for a non-empty regular file.
        return path != null && new File(path).exists();
    }

    /**
     * 路径指向一个非空文件
     */
    public static boolean isValidFile(String path) {
        if (path == null) {
            return false;
        }
        File file = new File(path);
        // A directory or an empty file gives false.
        return file.isFile() && file.length() > 0;
    }

    /**
     * 删除目录及其中所有文件
     */
    public static boolean deleteDirectory(String path) {
        if (path == null) {
            return false;
        }
        return deleteRecursively(new File(path));
    }

    private static boolean deleteRecursively(File file) {
        // Children are deleted first, because File.delete fails on a non-empty directory.
        if (file.isDirectory()) {
            File[] children = file.listFiles();
            if (children != null) {
                for (File child : children) {
                    // Child results are ignored; only the final delete of the given path is
                    // returned, so a child left behind makes it false.
                    deleteRecursively(child);
                }
            }
        }
        return file.delete();
    }

    /**
     * 文件内容的MD5，32位小写十六进制；读取失败时返回null
     */
    public static String getFileMd5(File file) {
        InputStream in = null;
        try {
            // The digest is created inside the try, so a missing algorithm also ends in the null
            // result.
            MessageDigest digest = MessageDigest.getInstance("MD5");
            in = new FileInputStream(file);
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                digest.update(buffer, 0, len);
            }
            StringBuilder sb = new StringBuilder();
            for (byte b : digest.digest()) {
                // b & 0xff drops the sign, so each byte prints as two lowercase hex digits, giving
                // 32 characters for the 16-byte digest.
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            close(in);
        }
    }

    /**
     * 是否有可用网络
     */
    public static boolean isConnected(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        NetworkInfo info = manager.getActiveNetworkInfo();
        // No active network, or one that is not connected, both count as offline.
        return info != null && info.isConnected();
    }

    /**
     * Close errors are only printed, so they never replace the calling method's result.
     */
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
