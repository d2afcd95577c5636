/*
 * Null-safe string tests for blank, empty and all-digit values.
 */
package com.alnevio.correspondence.utils;

import java.util.Formatter;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** 字符串类 */
public class StringUtils {

	private static StringBuilder formatBuilder = new StringBuilder();
	private static Formatter formatter = new Formatter(StringUtils.formatBuilder, Locale.getDefault());

	public static boolean isBlank(String str) {
		// trim removes characters up to U+0020, so a string made only of whitespace counts as
		// blank.
		return (str == null || str.trim().length() == 0);
	}
 
	public static boolean isEmpty(String str) {
		if (str == null || str.length() == 0) {
			return true;
		}
		return false;
	}

	public static boolean isNumeric(String str) {
		if (isEmpty(str)) {
			return false;
		}
		// matches requires the whole string to be ASCII digits; the empty case is excluded above,
		// and signs or decimal points fail.
		Pattern p = Pattern.compile("[0-9]*");
		Matcher m = p.matcher(str);
		return m.matches();
	}

}
