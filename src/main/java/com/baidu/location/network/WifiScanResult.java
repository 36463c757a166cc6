package com.baidu.location.network;

import java.util.List;

/** Stand-in for the location SDK's Wi-Fi scan record: the scan list and its time stamp. */
public class WifiScanResult {
    public final List list;
    public final long time;

    /**
     * Keeps the list reference as passed, so later changes to that list show through here.
     */
    public WifiScanResult(List list, long time) {
        this.list = list;
        this.time = time;
    }
}
