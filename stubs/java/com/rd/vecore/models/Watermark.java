package com.rd.vecore.models;

/**
 * Stand-in for the RD video SDK's watermark model (the SDK is not served): its show-mode constant.
 */
public class Watermark {

    /** The watermark shown as given. */
    public static final int MODE_DEFAULT = 0;
}
