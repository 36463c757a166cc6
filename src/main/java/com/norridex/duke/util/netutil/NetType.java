/*
 * Network kinds the net utilities distinguish, with NONENET for no connection.
 */
package com.norridex.duke.util.netutil;

public enum NetType {
    WIFI,
    CMNET,
    CMWAP,
    NONENET
}
