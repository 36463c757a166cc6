/*
 * Serializable value pairing a year and a month with a selection flag, read and written through
 * plain getters and setters; no range is checked, so any int month is accepted. toString prints
 * all three fields and labels the flag isSelect.
 */
package com.norridex.duke.duke_common.base.model;

import java.io.Serializable;

public class DateBean implements Serializable {
    private int year;
    private int month;
    private boolean select;

    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
    }

    public int getMonth() {
        return month;
    }

    public void setMonth(int month) {
        this.month = month;
    }


    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }


    @Override
    public String toString() {
        return "DateBean{" +
                "year=" + year +
                ", month=" + month +
                ", isSelect=" + select+
                '}';
    }
}
