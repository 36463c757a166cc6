/*
 * One static helper that digests a string's UTF-8 bytes with the JDK MessageDigest and hex-encodes
 * the 16-byte result.
 */
package com.evnoto.security;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5工具类
 */
public class MD5Tool {

	/**
	 * @return 字符串UTF-8字节的MD5值, 32位小写十六进制
	 */
	public static String md5(String str) {
		try {
			MessageDigest digest = MessageDigest.getInstance("MD5");
			byte[] bytes = digest.digest(str.getBytes("UTF-8"));
			StringBuilder sb = new StringBuilder();
			for (byte b : bytes) {
				// b & 0xff gives an int from 0 to 255 and %02x pads it to two digits. Byte 0x0a
				// becomes "0a", and 16 bytes give 32 characters.
				sb.append(String.format("%02x", b & 0xff));
			}
			return sb.toString();
		} catch (NoSuchAlgorithmException | UnsupportedEncodingException e) {
			// Every Java platform must provide MD5 and UTF-8, so this branch is not expected to
			// run. A null str fails earlier, with NullPointerException.
			throw new IllegalStateException(e);
		}
	}
}
