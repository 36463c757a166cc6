/*
 * Builds a sign string from two comma-separated lists of numbers. Each list is split and has two
 * elements swapped in place. mixBytes turns the lists into bytes, and these are followed by an MD5
 * digest that also takes in the current time in milliseconds.
 */
package com.norridex.android.common.util;

import com.evnoto.security.MD5Tool;

/**
 *获取sign的方法
 */
public class SignUtil {
    public static String buildSign(String bizContent, String pubKey) {
        String[] bizContent8 = bizContent.split(",");
        String[] pubKey16 = pubKey.split(",");
        String[] newBiz = swapElements(bizContent8, 1, 8);
        String[] newPub = swapElements(pubKey16, 0, 5);
        String PubKeyMd5 = MD5Tool.md5(MD5Tool.md5(newBiz.toString() + "32S" + System.currentTimeMillis()) + MD5Tool.md5(newPub.toString() + "YSZD" + newPub.toString()));
        return new String(mixBytes(newBiz, newPub)) + PubKeyMd5;
    }

    private static byte[] mixBytes(String[] f, String[] s) {
        // 新建字符数组用于存储合并后的字节
        byte[] need = new byte[f.length];
        for (int x = 0; x <= f.length - 2; x++) {
            // The int sum is cast to byte and wraps, so 200 plus 100 gives 44.
            byte i1 = (byte) (Integer.parseInt(f[x]) + Integer.parseInt(s[x]));
            need[x] = i1;
        }
        // The last pair is joined as text, so 1 and 2 give 12; a result above 127 throws
        // NumberFormatException.
        need[f.length - 1] = Byte.parseByte("" + f[f.length - 1] + "" + s[f.length - 1]);
        return need;
    }

    private static String[] swapElements(String[] c, int i, int j) {
        String temp = c[i];
        c[i] = c[j];
        c[j] = temp;
        return c;
    }

}
