package com.galnefen.connectevent.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Names for the live SDK's log files.
 */
public class FileService {

    /**
     * The current time in the given format, e.g. "yyyyMMdd HH:mm:ss.SSS".
     */
    public static String getCurrentTimeSpecifyFormat(String format) {
        // A new SimpleDateFormat on each call, since one instance must not be shared between
        // threads. An invalid pattern throws IllegalArgumentException.
        return new SimpleDateFormat(format, Locale.getDefault()).format(new Date());
    }
}
