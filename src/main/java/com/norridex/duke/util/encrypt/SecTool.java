/*
 * Turns request parameters into one encoded string. The values are joined with tabs and
 * Base64-encoded, then interleaved with the characters of a key digest derived from CommonData.KS.
 * encode and encode1 run the same steps and produce the same output.
 */
package com.norridex.duke.util.encrypt;

import android.util.Log;

import com.norridex.duke.base.CommonData;
import com.evnoto.security.BASE64Tool;
import com.evnoto.security.MD5Tool;

public class SecTool {
    public static String encode(String[] infoArray) {
        StringBuffer res = new StringBuffer();
        try {

            // The Base64 text of the joined parameters is taken both forward (A) and reversed (B).
            String Astr = BASE64Tool.encryptBASE64(preCat(infoArray), 2);
            char[] A = (Astr).toCharArray();//BASE 64
            char[] B = (new StringBuffer(Astr).reverse()).toString().toCharArray();  //BASE64 倒排
            // M is MD5 of MD5(KS) followed by KS, and N is M reversed; these are the key streams.
            char[] M = (MD5Tool.md5(MD5Tool.md5(CommonData.KS) + CommonData.KS)).toCharArray();//MD5二重
            char[] N = (new StringBuffer(new String(M)).reverse()).toString().toCharArray();  //MD5二重 倒排

            int oa = 0;
            int ob = 0;
            int om = 0;
            int on = 0;
            // Even steps write A[oa] then N[on], and odd steps write B[ob] then M[om]; for "abcd"
            // the output is a N0 d M0 b N1 c M1. The output is twice the length of A. oa and ob
            // each cover about half of A, so they stay in range, while the key indexes wrap to
            // restart their cycle.
            for (int i = 0; i < A.length; i++) {
                if (i % 2 == 0) {
                    res.append(A[oa]).append(N[on]);
                    oa++;
                    on++;
                    if (on == N.length) {
                        on = 0;
                    }
                } else {
                    res.append(B[ob]).append(M[om]);
                    ob++;
                    om++;
                    if (om == M.length) {
                        om = 0;
                    }
                }
            }
        } catch (Exception e) {
            //加密出现问题，输出已生成的部分
            Log.e("SecTool:encode()", e.getMessage());
        }

        return res.toString();
    }

    /**
     * 用TAB分隔组合请求参数的str[]
     *
     * @param infoArray 请求参数数组
     * @return java.lang.String
     */
    public static String preCat(String[] infoArray) {
        String s;
        // A single value is returned as it is, untrimmed.
        if (infoArray.length == 1) {
            s = infoArray[0];
        } else {
            StringBuffer sb = new StringBuffer();
            for (int i = 0; i < infoArray.length; i++) {
                if (i == infoArray.length - 1) {
                    sb.append(infoArray[i]);
                } else {
                    sb.append(infoArray[i]).append("\t");
                }
            }
            // Trimming drops tabs left by empty edge values: {"a","b",""} becomes "a\tb". An empty
            // array gives "".
            s = (sb.toString()).trim();
        }
        return s;
    }

    /**
     * Same steps as encode, logged under the same tag.
     */
    public static String encode1(String[] infoArray) {
        StringBuffer res = new StringBuffer();
        try {

            String Astr = BASE64Tool.encryptBASE64(preCat(infoArray), 2);
            char[] A = (Astr).toCharArray();//BASE 64
            char[] B = (new StringBuffer(Astr).reverse()).toString().toCharArray();  //BASE64 倒排
            char[] M = (MD5Tool.md5(MD5Tool.md5(CommonData.KS) + CommonData.KS)).toCharArray();//MD5二重
            char[] N = (new StringBuffer(new String(M)).reverse()).toString().toCharArray();  //MD5二重 倒排

            int oa = 0;
            int ob = 0;
            int om = 0;
            int on = 0;
            for (int i = 0; i < A.length; i++) {
                if (i % 2 == 0) {
                    res.append(A[oa]).append(N[on]);
                    oa++;
                    on++;
                    if (on == N.length) {
                        on = 0;
                    }
                } else {
                    res.append(B[ob]).append(M[om]);
                    ob++;
                    om++;
                    if (om == M.length) {
                        om = 0;
                    }
                }
            }
        } catch (Exception e) {
            //加密出现问题，输出已生成的部分
            Log.e("SecTool:encode()", e.getMessage());
        }

        return res.toString();
    }

}
