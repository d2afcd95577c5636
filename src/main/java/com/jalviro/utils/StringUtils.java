package com.jalviro.utils;

import java.util.regex.Pattern;

/**
 * String checks and clean-ups for user text.
 */
public class StringUtils
{
    private static final Pattern NUMERIC = Pattern.compile("[0-9]+");

    public static boolean isEmpty(CharSequence str)
    {
        return str == null || str.length() == 0;
    }

    public static boolean isNullOrEmpty(CharSequence str)
    {
        return isEmpty(str);
    }

    /**
     * True for null or text made only of white space.
     */
    public static boolean isBlank(String str)
    {
        return str == null || str.trim().length() == 0;
    }

    public static boolean isNumeric(String str)
    {
        return !isBlank(str) && NUMERIC.matcher(str).matches();
    }

    public static String trimText(String str)
    {
        return str == null ? null : str.trim();
    }

    /**
     * Trims the text and joins runs of empty lines into one line break.
     */
    public static String normalize(String str)
    {
        return str == null ? null : str.trim().replaceAll("\\s*\n\\s*\n\\s*", "\n");
    }
}
