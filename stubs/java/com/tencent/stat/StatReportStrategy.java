package com.tencent.stat;

/** Stand-in for Tencent MTA's send strategy. */
public enum StatReportStrategy {
    INSTANT, APP_LAUNCH
}
