package com.chinanetcenter.wcs.android.api;

/**
 * Stand-in for the WCS upload SDK's upload parameters, under the shrunk name its caller uses:
 * a is the object key and c the target path, sent with the uploads that follow.
 */
public class c {
    public String a;
    public String c;
}
