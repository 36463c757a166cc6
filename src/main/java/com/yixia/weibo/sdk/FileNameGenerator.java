/*
 * Builds file names from a timestamp with dateFormat. When a call falls in the same whole second
 * as the last new-second call, it appends _1, _2 and so on.
 */
package com.yixia.weibo.sdk;

import java.text.SimpleDateFormat;
import java.util.Date;

final class FileNameGenerator {
    private SimpleDateFormat dateFormat;
    private long lastTimestamp;
    private int sequence;

    public final String generateName(long timestamp) {
        Date date = new Date(timestamp);
        String fileName = dateFormat.format(date);
        // Integer division compares whole seconds. For example, 12000 and then 12500 give name and
        // name_1, and 13000 resets the sequence and gives a plain name.
        if (timestamp / 1000 == lastTimestamp / 1000) {
            sequence++;
            return new StringBuilder(String.valueOf(fileName)).append("_").append(sequence).toString();
        } else {
            lastTimestamp = timestamp;
            sequence = 0;
            return fileName;
        }
    }
}
