package com.galnefen.connectevent.base;

/**
 * The video sizes the SDK sends, with the size of the remote view that goes with each: QVGA
 * (320*240), VGA (640*480) and P720 (1280*720).
 */
public enum EnumMediaFormat {
    /**
     * For every format the remote size returns the same numbers as the sent size, e.g. VGA gives
     * 640*480 for both.
     */
    QVGA(320, 240), VGA(640, 480), P720(1280, 720);

    private final int width;
    private final int height;

    EnumMediaFormat(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public int getRemoteWidth() {
        return width;
    }

    public int getRemoteHeight() {
        return height;
    }
}
