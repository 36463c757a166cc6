package com.chinanetcenter.wcs.android;

/**
 * Stand-in for the Wangsu (WCS) upload SDK's client settings, under the shrunk name its caller
 * uses: a(int) sets the request timeout in seconds.
 */
public class b_2 {
    int timeoutSeconds = 30;

    public void a(int timeoutSeconds) {
        this.timeoutSeconds = timeoutSeconds;
    }

    public int getTimeoutSeconds() {
        return timeoutSeconds;
    }
}
