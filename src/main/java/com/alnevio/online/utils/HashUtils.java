package com.alnevio.online.utils;

import java.security.MessageDigest;

/**
 * 字符串的摘要，用作缓存文件名
 */
public class HashUtils {

	public static String hash(String value) {
		try {
			byte[] digest = MessageDigest.getInstance("MD5").digest(value.getBytes("UTF-8"));
			StringBuilder builder = new StringBuilder();
			for (byte b : digest) {
				builder.append(String.format("%02x", b & 0xff));
			}
			return builder.toString();
		} catch (Exception e) {
			return String.valueOf(value.hashCode());
		}
	}
}
