package com.alnevio.online.utils;

import android.util.Base64;

/**
 * 把字符串编码成只含文件名可用字符的形式
 */
public class EncodeUtils {

	public static String encode(String value) {
		try {
			return Base64.encodeToString(value.getBytes("UTF-8"), Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
		} catch (Exception e) {
			return HashUtils.hash(value);
		}
	}
}
