/*
 * Turns two comma-separated integer lists into a string of bytes, with a time-dependent MD5 suffix
 * appended.
 */
package com.norridex.duke.util;

import com.evnoto.security.MD5Tool;

public class SimpleED {

    /**
     * AStr needs at least nine entries and BStr at least six, and as many as AStr, or an index is
     * out of range.
     */
    public static String doe(String AStr, String BStr) {
        String[] AA = AStr.split(",");
        String[] BB = BStr.split(",");
        AA = eps(AA, 1, 8);//交换位置
        BB = eps(BB, 0, 5);
        // Mixes in the current time, so the suffix differs between calls.
        String m = MD5Tool.md5(AA.toString() + "32S" + System.currentTimeMillis());
        String n = MD5Tool.md5(BB.toString() + "YSZD" + BB.toString());
        String mn = MD5Tool.md5(m + n);
        return new String(combine(AA, BB)) + mn;
    }

    private static byte[] combine(String[] strA, String[] strB) {
        byte[] desByte = new byte[strA.length];
        // Summed pairs wrap to a byte: 200 + 100 = 300 becomes 44.
        for (int i = 0; i <= strA.length - 2; i++) {
            int ai = Integer.parseInt(strA[i]);
            int bi = Integer.parseInt(strB[i]);
            int ci = ai + bi;
            desByte[i] = (byte) ci;
        }
        // The last pair is joined as text: "1" and "2" give 12.
        desByte[strA.length - 1] = Byte.parseByte("" + strA[strA.length - 1] + strB[strA.length - 1]);
        return desByte;
    }

    //交换内容
    private static String[] eps(String[] strArray, int posA, int posB) {
        // Swaps in place and returns the same array.
        String strA = strArray[posA];
        String strB = strArray[posB];
        strArray[posA] = strB;
        strArray[posB] = strA;
        return strArray;
    }


}
