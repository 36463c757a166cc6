package com.galnefen.connectevent.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * File helpers of the SDK: the current time in a given pattern, as its log files name it.
 */
public class FileService {

    public static String getCurrentTimeSpecifyFormat(String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date());
    }
}
