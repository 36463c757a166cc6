/*
 * Joins string fields with tabs, Base64-encodes the joined text without line breaks, and then
 * builds a string. That string alternates characters from the front of the encoding and from its
 * reversed form, and follows each one with a character of a salted double MD5 digest. Both public
 * encoders run the same steps, so they return the same output for the same input, and both use
 * joinTabbed.
 */
package com.norridex.duke.duke_common.base.helper.encoding;

import android.util.Base64;
import android.util.Log;

import com.norridex.duke.duke_common.base.config.AppConstants;
import com.evnoto.security.BASE64Tool;
import com.evnoto.security.MD5Tool;

public class SecTextEncoder {

    /**
     * The result is twice as long as the Base64 text: for "QUJD", positions 0 to 3 take Q, D, U
     * and J, and each is followed by one digest character. Any exception is logged, and whatever
     * was built so far is returned, possibly an empty string.
     */
    public static String encode2(String[] info) {
        StringBuffer sb = new StringBuffer();
        try {
            String temp = joinTabbed(info);
            String base64 = BASE64Tool.encryptBASE64(temp, Base64.NO_WRAP);
            char[] base64Char = base64.toCharArray();
            StringBuffer reverseBase64 = new StringBuffer(base64);
            reverseBase64.reverse();
            char[] reverseBase64Char = reverseBase64.toString().toCharArray();
            // The digest depends only on the credential constant, so it is the same on every call.
            String md5Value = MD5Tool.md5(MD5Tool.md5(AppConstants.Credentials.CREDENTIAL_SECONDARY)
                    + AppConstants.Credentials.CREDENTIAL_SECONDARY);
            char[] md5ValueChar = md5Value.toCharArray();
            StringBuffer reverseMd5Value = new StringBuffer(new String(
                    md5ValueChar));
            reverseMd5Value.reverse();
            char[] reverseMd5ValueChar = reverseMd5Value.toString().toCharArray();
            int j = 0;
            int k = 0;
            int m =0;
            int n = 0;
            // Interleave forward/reversed Base64 chars with reversed/forward MD5 chars
            for (int i = 0; i < base64Char.length; i++) {
                // j and k each advance only on alternate positions, so each reads about half of
                // its sequence and neither can run past the end.
                if (i % 2 == 0) {
                    sb.append(base64Char[j++]);
                    sb.append(reverseMd5ValueChar[m++]);
                    // Resetting m and n reuses the digest from its start when the Base64 text is
                    // longer than the digest.
                    if (m == reverseMd5ValueChar.length)
                        m = 0;
                } else {
                    sb.append(reverseBase64Char[k++]);
                    sb.append(md5ValueChar[n++]);
                    if (n == md5ValueChar.length)
                        n = 0;
                }
            }
        } catch (Exception e) {
            Log.e("SecTool:encode()", e.getMessage());
        }
        return sb.toString();
    }

    public static String encodeVariant(String[] info) {
        StringBuffer sb = new StringBuffer();
        try {
            String temp = joinTabbed(info);
            String base64 = BASE64Tool.encryptBASE64(temp, Base64.NO_WRAP);
            char[] base64Char = base64.toCharArray();
            StringBuffer reverseBase64 = new StringBuffer(base64);
            reverseBase64.reverse();
            char[] reverseBase64Char = reverseBase64.toString().toCharArray();
            String md5Value = MD5Tool.md5(MD5Tool.md5(AppConstants.Credentials.CREDENTIAL_SECONDARY) + AppConstants.Credentials.CREDENTIAL_SECONDARY);
            char[] md5ValueChar = md5Value.toCharArray();
            StringBuffer reverseMd5Value = new StringBuffer(new String(
                    md5ValueChar));
            reverseMd5Value.reverse();
            char[] reverseMd5ValueChar = reverseMd5Value.toString().toCharArray();
            int j = 0;
            int k = 0;
            int m = 0;
            int n = 0;
            // Interleave forward/reversed Base64 chars with reversed/forward MD5 chars
            for (int i = 0; i < base64Char.length; i++) {
                if (i % 2 == 0) {
                    sb.append(base64Char[j++]);
                    sb.append(reverseMd5ValueChar[m++]);
                    if (m == reverseMd5ValueChar.length)
                        m = 0;
                } else {
                    sb.append(reverseBase64Char[k++]);
                    sb.append(md5ValueChar[n++]);
                    if (n == md5ValueChar.length)
                        n = 0;
                }
            }
        } catch (Exception e) {
            Log.e("SecTool:encode()", e.getMessage());
        }
        return sb.toString();
    }

    /**
     * A single element is returned as is, untrimmed. With several elements, leading and trailing
     * whitespace of the joined text is trimmed, including tabs left by empty first or last fields.
     * An empty array gives an empty string.
     */
    public static String joinTabbed(String[] s) {
        if (s.length == 1)
            return s[0];
        StringBuffer r = new StringBuffer();
        for (int i = 0; i < s.length; i++) {
            if (i == (s.length - 1)) {
                r.append(s[i]);
            } else {
                r.append((s[i])).append("\t");
            }

        }
        return r.toString().trim();
    }
}
