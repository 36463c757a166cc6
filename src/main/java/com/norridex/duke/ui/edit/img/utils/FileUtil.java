package com.norridex.duke.ui.edit.img.utils;

import android.text.TextUtils;

public class FileUtil {

    private FileUtil() {
    }
    public static String getFormatFilePath(String filePath){
        if(TextUtils.isEmpty(filePath)){
            filePath = "";
        }else if(filePath.startsWith("file://")){
        	return filePath;
        }else if (!filePath.startsWith("http://") && !filePath.startsWith("https://")) {
            filePath = "file://" + filePath;
        }
        return filePath;
    }
}
