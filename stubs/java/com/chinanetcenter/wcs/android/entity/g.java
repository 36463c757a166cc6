package com.chinanetcenter.wcs.android.entity;

/** Stand-in for the WCS upload SDK's error report (shrunk name as called): b() is its message. */
public class g {
    private final String message;

    public g(String message) {
        this.message = message;
    }

    public String b() {
        return message;
    }
}
