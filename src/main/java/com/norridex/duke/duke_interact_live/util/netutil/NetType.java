/*
 * Lists four kinds of network connection, one of which means no network.
 */
package com.norridex.duke.duke_interact_live.util.netutil;

public enum NetType {
    WIFI, CMNET, CMWAP, NONENET
}
