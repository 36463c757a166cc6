/*
 * Pairs one segment's URL with its size in a mutable holder.
 */
package com.yixia.weibo.sdk.download;

import java.net.URL;

final class SegmentUrl {
    public SegmentUrl(URL url, long segmentSize) {
        this.url = url;
        this.size = segmentSize;
    }

    URL url;
    long size;
}
