package com.rd.rd_sdk;

/**
 * Stand-in for the licence pack that the camera's beauty (face) engine is issued by its maker
 * (not served): it holds no key, so the pack is empty.
 */
public class authpack {

    public static byte[] A() {
        return new byte[0];
    }
}
