/*
 * Converts integers into big-endian byte arrays for protocol frames and computes Adler32
 * checksums; the static methods share no state and can be called in any order.
 */
package com.jalrirex.protollib.util;

import java.util.zip.Adler32;

/**
 * 协议帧用到的字节工具：整数按大端（网络字节序）转成字节，校验用 Adler32。
 */
public class ProtoUtil {

    /**
     * int 转 4 个字节，高位在前。
     */
    public static byte[] int2byte(int value) {
        byte[] bytes = new byte[4];
        // Each shift brings the wanted byte to the low end and the cast keeps only its low 8 bits,
        // so 0x01020304 gives 01 02 03 04.
        bytes[0] = (byte) (value >> 24);
        bytes[1] = (byte) (value >> 16);
        bytes[2] = (byte) (value >> 8);
        bytes[3] = (byte) value;
        return bytes;
    }

    /**
     * long 转 8 个字节，高位在前，所以一个 32 位的值在后 4 个字节里。
     */
    public static byte[] long2Byte(long value) {
        byte[] bytes = new byte[8];
        for (int i = 0; i < 8; i++) {
            bytes[i] = (byte) (value >> (56 - 8 * i));
        }
        return bytes;
    }

    /**
     * 数据的 Adler32 校验值。
     */
    public static long getAdler32Value(byte[] data) {
        Adler32 adler32 = new Adler32();
        adler32.update(data, 0, data.length);
        return adler32.getValue();
    }
}
