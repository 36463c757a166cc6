/*
 * Encrypts and decrypts strings with AES, taking the key as text and passing ciphertext around as
 * Base64 text. Both public methods get the key from buildKey and run a Cipher with the fixed
 * transformation. On any exception they log it and return an empty string instead of throwing, so
 * an empty result may mean failure.
 */
package com.norridex.android.common.util;

import com.evnoto.util.LogUtils;
import com.evnoto.util.ObjTool;

import java.nio.charset.Charset;
import java.security.Key;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import org.apache.mina.util.Base64;

public class AesUtil {
	/**
	 * ECB mode takes no IV, so init gets only the key and decrypt needs nothing but the key and
	 * the Base64 text.
	 */
	private static final String cipherTransform = "AES/ECB/PKCS7Padding";//加密方式:密钥，工作模式，填充方式

	public static String encrypt(String key, String plain) {
		byte[] byteArray = null;
		try {
			Key keySpec = buildKey(key);
			// 实例化
			Cipher cipher = Cipher.getInstance(cipherTransform);
			//初始化为加密模式的密码器
			cipher.init(Cipher.ENCRYPT_MODE, keySpec);
			//加密
			byteArray = cipher.doFinal(plain.getBytes("utf-8"));
		} catch (Exception e) {
			e.printStackTrace();
			LogUtils.e("AES_Encrypt Exception: " + e);
			return "";
		}
		if (ObjTool.isNotNull(byteArray)) {
			return new String(Base64.encodeBase64(byteArray));
		} else {
			return "";
		}
	}

	public static String decrypt(String key, String text) {
		byte[] cipherBase64 = null;
		try {
			Key keySpec = buildKey(key);
			// 实例化
			Cipher cipher = Cipher.getInstance(cipherTransform);
			// 使用密钥初始化，设置为解密模式
			cipher.init(Cipher.DECRYPT_MODE, keySpec);
			// 执行操作
			cipherBase64 = Base64.decodeBase64(text.getBytes("utf-8"));
			cipherBase64 = cipher.doFinal(cipherBase64);
		} catch (Exception e) {
			e.printStackTrace();
			LogUtils.e("AES_Decrypt Exception: " + e);
			return "";
		}
		if (ObjTool.isNotNull(cipherBase64)) {
			// Bytes are decoded with the platform default charset, and trim also strips any
			// leading or trailing whitespace that belonged to the plaintext.
			return new String(cipherBase64).trim();
		} else {
			return "";
		}
	}

	// 用空格把密钥补齐到16/24/32位，超过32位则截断
	private static Key buildKey(String key) throws Exception {
		// A null key is treated as empty and padded to 16 spaces.
		if (key == null) {
			key = "";
		}
		int length = key.length();
		// Padding counts characters: a 10-character key gets 6 spaces to reach 16, but a key of
		// exactly 16 is below 24 and becomes 24, and one of exactly 24 becomes 32; only length 32
		// is kept as is.
		if (length < 16) {
			for (int i = 1; i <= 16 - length; ++i) {
				key = key + " ";
			}
		} else if (length < 24) {
			for (int i = 1; i <= 24 - length; ++i) {
				key = key + " ";
			}
		} else if (length < 32) {
			for (int i = 1; i <= 32 - length; ++i) {
				key = key + " ";
			}
		} else if (length > 32) {
			key = key.substring(0, 32);
		}
		try {
			// getBytes uses the default charset, so a key with multi-byte characters can give a
			// byte length AES rejects.
			return new SecretKeySpec(key.getBytes(), "AES");
		} catch (Exception e) {
			e.printStackTrace();
			// The rethrown exception reaches the caller's catch, which turns it into an empty
			// result.
			throw e;
		}
	}

	/**
	 * Same padding as buildKey, but encodes the key as UTF-8 and declares no checked exception.
	 */
	private static SecretKeySpec buildKeySpec(String key) {
		if (key == null) {
			key = "";
		}
		int length = key.length();
		if (length < 16) {
			for (int i = 1; i <= 16 - length; i++) {
				key += " ";
			}
		} else if (length < 24) {
			for (int i = 1; i <= 24 - length; ++i) {
				key += " ";
			}
		} else if (length < 32) {
			for (int i = 1; i <= 32 - length; i++) {
				key += " ";
			}
		} else if (length > 32) {
			key = key.substring(0, 32);
		}
		return new SecretKeySpec(key.getBytes(Charset.forName("UTF-8")), "AES");
	}
}
