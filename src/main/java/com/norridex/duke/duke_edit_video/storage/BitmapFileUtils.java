/*
 * Saves bitmaps as JPEG files, deletes file trees, and resolves the EditVideo working directory.
 * Both saveBitmap overloads return an empty string for a null bitmap and create only the last
 * folder level if it is missing. They return the file's absolute path even when writing failed,
 * since an IOException is only printed. getEditVideoDir picks external storage when it is mounted
 * and the app cache otherwise.
 */
package com.norridex.duke.duke_edit_video.storage;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class BitmapFileUtils {
    public static final String JPEG_EXTENSION = ".jpeg";
    /**
     * Appended straight to an absolute path, so its slashes supply the separators; a root of
     * /data/cache gives /data/cache/EditVideo/, and File drops the trailing slash.
     */
    private static final String VIDEO_DIR_NAME = "/EditVideo/";
    /**保存图片到指定路径*/
    public static String saveBitmap(Bitmap bitmap, String folder){
        if(bitmap == null){
            return "";
        }
        String filePath = "";
        // 确保目录存在
        File dir = new File(folder);
        if (!dir.exists()){
            // mkdir makes one level only, so if the parent is missing the folder is not created
            // and the FileOutputStream below throws into the catch.
            dir.mkdir();
        }
        // Millisecond timestamp names: two saves into the same folder within one millisecond get
        // the same name, and the second overwrites the first.
        String fileName = System.currentTimeMillis() + ".jpg";
        File file = new File(dir,fileName);
        try {
            FileOutputStream fos = new FileOutputStream(file);
            // 格式为 JPEG
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            fos.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        filePath = file.getAbsolutePath();
        return filePath;
    }
    public static String saveBitmap(Bitmap bitmap,String folder,String filename) {
        if(bitmap == null){
            return "";
        }
        String filePath = "";
        // 确保目录存在
        File dir = new File(folder);
        if (!dir.exists()){
            dir.mkdir();
        }
        File file = new File(dir,filename);
        try {
            FileOutputStream fos = new FileOutputStream(file);
            // Quality 90 here against 100 in the other overload; the caller's filename is used as
            // given, with no extension added.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, fos);
            fos.flush();
            fos.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        filePath = file.getAbsolutePath();
        return filePath;
    }
    /**
     * Children go first because a directory deletes only once it is empty; a null from listFiles
     * skips the loop, and the final delete also handles plain files.
     */
    public static void deleteRecursively(File f) {
        if (f.isDirectory()) {
            File[] file = f.listFiles();
            if (file != null && file.length>0){
                for (int i = 0; i < file.length; i++) {
                    deleteRecursively(file[i]);
                }
            }
        }
        f.delete();
    }
    public static String getEditVideoDir(Context context){
        File dir;
        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            dir = Environment.getExternalStorageDirectory();
        } else {
            dir = context.getCacheDir();
        }
        String path = dir.getAbsolutePath() + VIDEO_DIR_NAME;
        File file = new File(path);
        if (!file.exists()) {
            // mkdirs also creates missing parents, unlike the mkdir in saveBitmap.
            file.mkdirs();
        }
        return file.getAbsolutePath();
    }
}
