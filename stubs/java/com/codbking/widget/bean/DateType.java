// Stand-in for codbking's DateType: which wheels the date picker shows.
package com.codbking.widget.bean;

import java.util.Calendar;

public enum DateType {
    TYPE_YMD(Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH),
    TYPE_YMDHM(Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH, Calendar.HOUR_OF_DAY, Calendar.MINUTE);

    /** The Calendar fields picked, in wheel order. */
    public final int[] fields;

    DateType(int... fields) {
        this.fields = fields;
    }
}
