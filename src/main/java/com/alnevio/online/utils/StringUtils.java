/*
 * Static string helpers for null and blank checks, digit-only checks and formatting durations.
 */
package com.alnevio.online.utils;

import java.util.Formatter;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 一些常用方法
 */
public class StringUtils {

    private static StringBuilder mFormatBuilder = new StringBuilder();
    private static Formatter mFormatter = new Formatter(mFormatBuilder, Locale.getDefault());

    /**
     * 传入时间返回时分秒
     */
    public static String formatDuration(long timeMs) {
        int totalSeconds = (int) (timeMs / 1000);
        int seconds = totalSeconds % 60;
        int minutes = (totalSeconds / 60) % 60;
        int hours = totalSeconds / 3600;
        // The static builder and formatter are shared, so the buffer is emptied before each
        // format. 3,725,000 ms gives "1:02:05" and 65,000 ms gives "01:05".
        mFormatBuilder.setLength(0);
        if (hours > 0) {
            return mFormatter.format("%d:%02d:%02d", hours, minutes, seconds).toString();
        } else {
            return mFormatter.format("%02d:%02d", minutes, seconds).toString();
        }
    }

    public static String nullToEmpty(String str) {
        if (str == null)
            return "";
        return str;
    }

    /**
     * True only for null or zero length, so a string of spaces is not empty; isBlank covers that
     * case.
     */
    public static boolean isEmpty(CharSequence str) {
        return str == null || str.length() == 0;
    }

    /**
     * @return true:如果是空对象，或者字符串的所有字符全是空格，则为空对象
     * false:否则不为空
     */
    public static boolean isBlank(String str) {
        return str == null || str.trim().length() == 0;
    }

    public static boolean isNumeric(String str) {
        if (isBlank(str)) {
            return false;
        }
        Pattern pattern = Pattern.compile("[0-9]+");
        Matcher isNum = pattern.matcher(str);
        // matches() needs the whole string to be digits, so "12" is true while " 12", "-5" and
        // "1.5" are false.
        return isNum.matches();
    }

}
