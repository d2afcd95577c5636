/*
 * Turns the gap between two millisecond timestamps, date minus now, into a Chinese relative-time
 * label. It steps through seconds, minutes, hours, days, months and years, with a calendar-year
 * comparison as the last resort.
 */
package com.jalviro.stranger.network;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class TimeFormatter {
    public static String formatRelative(long date, long now) {
        // Whole seconds of date - now, truncated toward zero, so zero or negative gaps land in the
        // first branch. For example, 5,400,000 ms gives 5400 s, then 90 min, then 1 h, and the
        // result is "1小时前".
        long ss = (date - now) / 1000;
        if (ss < 60) {
            return "刚刚";
        } else if ((ss /= 60) < 60) {
            return (ss > 0 ? ss : 1) + "分钟前";
        } else if ((ss /= 60) < 24) {
            return (ss != 0 ? ss : 1) + "小时前";
        } else if ((ss /= 24) < 30) {
            return (ss != 0 ? ss : 1) + "天前";
        } else if (ss / 30 < 12) {
            return (ss / 30 != 0 ? ss / 30 : 1) + "月前";
        } else if ((ss /= 365) >= 1) {
            // years are counted from days, not months
            return ss + "年前";
        }

        DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(date);
        String futureTime = df.format(calendar.getTime());

        calendar.setTimeInMillis(now);
        String nowTime = df.format(calendar.getTime());

        // The first four characters of the yyyy-MM-dd text are the year.
        int beginYear = Integer.parseInt(futureTime.substring(0, 4));
        int endYear = Integer.parseInt(nowTime.substring(0, 4));

        if (beginYear > endYear) {
            return (beginYear - endYear) + "年前";
        }

        // Otherwise the label is the year and month of now.
        df = new SimpleDateFormat("yyyy年MM月");

        return df.format(new Date(now));
    }
}
