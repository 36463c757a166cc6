package com.baidu.location.network;

/**
 * Stand-in for the location SDK's result record that LocationCache keeps; nothing here fills or
 * reads it beyond holding it.
 */
public class LocationInfo {
}
