/*
 * Computes the lowercase hex MD5 of a string's UTF-8 bytes; getMD5 is what names the image cache
 * files.
 */
package com.ixvevio.travel;

import java.security.MessageDigest;

/**
 * MD5摘要（小写十六进制）
 */
public class MD5 {
	public static String lowMD5(String s) {
		try {
			StringBuilder sb = new StringBuilder();
			for (byte b : MessageDigest.getInstance("MD5").digest(s.getBytes("utf-8"))) {
				// Masking with 0xff and padding to two digits gives exactly two characters per
				// byte, so -1 becomes "ff".
				sb.append(String.format("%02x", b & 0xff));
			}
			return sb.toString();
		} catch (Exception e) {
			// Any failure returns an empty string instead of throwing.
			return "";
		}
	}

	//缓存文件名
	public static String getMD5(String s) {
		return lowMD5(s);
	}
}
