/*
 * Static helpers copy one file, copy a directory tree recursively, and take the part of a path
 * after its last slash. copyFile reports its outcome as a string code instead of throwing.
 * copyDirectory returns false on the first failure, including one inside a nested directory. The
 * class has no fields, so the methods share no state.
 */
package com.norridex.android.common.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;

/**
 * <p>功      能：文件操作工具类</p>
 */

public class FileUtil {

    /**
     * 复制视频
     *
     * @param oldPath
     * @param newPath
     * @return
     */
    public static String copyFile(String oldPath, String newPath) {
        String res;
        try {
            File file = new File(oldPath);
            if (file.exists()) { //文件存在时
                File deleteFile = new File(newPath);
                if (deleteFile.exists()) {
                    // The result of delete is not checked; FileOutputStream below truncates an
                    // existing target anyway.
                    deleteFile.delete();
                }
                // A target with no parent directory, such as "a.mp4", makes getParentFile return
                // null; the resulting NullPointerException is caught below and yields the failure
                // text.
                deleteFile.getParentFile().mkdirs();
                try (InputStream inStream = new FileInputStream(oldPath); //读入原文件
                     FileOutputStream fs = new FileOutputStream(newPath)) {
                    byte[] buffer = new byte[2048];

                    int length;
                    int byteSum = 0;
                    // byteSum is the running total of bytes copied, and each chunk's new total is
                    // printed.
                    while ((length = inStream.read(buffer)) != -1) {
                        byteSum += length; //字节数 文件大小
                        System.out.println(byteSum);
                        fs.write(buffer, 0, length);
                    }
                }
                // The result is "1" when the file was copied, "2" when the source is missing, and
                // the failure text on any exception.
                res = "1";
            } else {
                res = "2";
            }
        } catch (Exception e) {

            e.printStackTrace();
            res = "视频保存失败";

        }
        return res;
    }

    /**
     * 复制整个文件夹内容
     *
     * @param oldPath String 原文件路径 如：c:/fqf
     * @param newPath String 复制后路径 如：f:/fqf/ff
     * @return 是否复制成功
     */
    public static boolean copyDirectory(String oldPath, String newPath) {
        try {
            File newFile = new File(newPath);
            newFile.mkdirs(); //如果文件夹不存在 则建立新文件夹

            // list returns null when oldPath is not a directory, so file.length throws and the
            // catch returns false.
            String[] file = new File(oldPath).list();
            File temp = null;
            for (int i = 0; i < file.length; i++) {
                // Checking the separator avoids a doubled one, so "c:/fqf/" plus "a.txt" gives
                // "c:/fqf/a.txt".
                if (oldPath.endsWith(File.separator)) {
                    temp = new File(oldPath + file[i]);
                } else {
                    temp = new File(oldPath + File.separator + file[i]);
                }

                if (temp.isFile()) {
                    FileInputStream input = new FileInputStream(temp);
                    FileOutputStream output = new FileOutputStream(newPath + "/" +
                            (temp.getName()).toString());
                    byte[] b = new byte[1024 * 5];
                    int len;
                    while ((len = input.read(b)) != -1) {
                        output.write(b, 0, len);
                    }
                    output.flush();
                    output.close();
                    input.close();
                }
                if (temp.isDirectory()) {
                    //如果temp是个文件夹（目录/文件夹），就递归地复制这一文件夹内容
                    if (!copyDirectory(oldPath + "/" + file[i], newPath + "/" + file[i])) {
                        // Files already copied stay in place when a subdirectory fails.
                        return false;
                    }
                }
            }
            return true;
        } catch (Exception e) {
            System.out.println("复制整个文件夹内容操作出错");
            e.printStackTrace();
            return false;
        }
    }

    /**
     * 获取文件名字
     *
     * @param pathAndName
     * @return
     */
    public static String getFileName(String pathAndName) {
        int start = pathAndName.lastIndexOf("/");
        int end = pathAndName.length();
        // end is the string length, so only the slash test decides: "a/b/c.mp4" gives start 3 and
        // returns "c.mp4", while "c.mp4" returns null.
        if (start != -1 && end != -1) {
            return pathAndName.substring(start + 1, end);
        } else {
            return null;
        }
    }

}
