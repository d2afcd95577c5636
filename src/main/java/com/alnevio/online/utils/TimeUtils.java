/*
 * Time helpers for audio length, chat timestamp labels and tap debouncing. getAudioDuration
 * prepares a throwaway MediaPlayer synchronously, so it blocks until the file is parsed. Both
 * format methods take epoch milliseconds and use the default time zone. isDoubleClick keeps one
 * static timestamp that all callers share.
 */
package com.alnevio.online.utils;

import android.media.MediaPlayer;

import java.io.File;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class TimeUtils {

	/**
	 * Returns -1 for an empty path, a missing file or any prepare error. The player is released in
	 * every case where one was created.
	 */
	public static long getAudioDuration(String uri) {
		long duration = -1;
		if (!StringUtils.isEmpty(uri)) {
			File target = new File(uri);
			if (target.exists()) {
				MediaPlayer player = new MediaPlayer();
				try {
					player.setDataSource(uri);
					player.prepare();
					duration = player.getDuration();
				} catch (Exception e) {
					LogUtils.logDebug(e.toString());
				} finally {
					player.release();
				}
				

			}
		}
		return duration;
	}

	public static String formatRelativeTime(long nowMils, long thenMils) {
		// Each unit comes from integer division of the previous one, and a zero is shown as 1. For
		// example, 30 s prints 1 minute, and 5400 s → 90 min → 1 hour.
		long difference = (nowMils - thenMils) / 1000;// 时间差(秒)
		difference /= 60;// 分钟
		if (difference < 60) {
			if (difference == 0) {
				difference = 1;
			}
			return difference + "分钟前";
		}
		difference /= 60;// 小时
		if (difference < 24) {
			if (difference == 0) {
				difference = 1;
			}
			return difference + "小时前";
		}
		difference /= 24;// 天
		// Gaps of up to 7 days stay relative. From 8 days on, the absolute date of thenMils is
		// shown, with the year only once the gap reaches 365 days.
		if (difference <= 7) {
			if (difference == 0) {
				difference = 1;
			}
			return difference + "天前";
		}
		if (difference / 365 >= 1) {
			SimpleDateFormat format = new SimpleDateFormat("yyyy年MM月dd日");
			return format.format(new Date(thenMils));
		} else {
			SimpleDateFormat format = new SimpleDateFormat("MM月dd日");
			return format.format(new Date(thenMils));
		}
	}

	private static long lastClickTime;

	/**
	 * Returns true when called within 600 ms of the previous call. The timestamp is updated either
	 * way, so a steady run of fast taps keeps returning true.
	 */
	public static boolean isDoubleClick() {
		long time = System.currentTimeMillis();
		long timeD = time - lastClickTime;
		if (timeD < 600) {
			lastClickTime = time;
			return true;
		}
		lastClickTime = time;
		return false;
	}

	/**
	 * Compares year, then month, then day, by slicing the formatted yyyy-MM-dd strings. The same
	 * day gives HH:mm. An earlier day or month in the same year gives MM月dd日. An earlier year
	 * gives the full date. A thenMils later than nowMils gives the full date and time.
	 */
	public static String formatChatTime(long nowMils, long thenMils) {

		DateFormat fullDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		Calendar cal = Calendar.getInstance();
		cal.setTimeInMillis(nowMils);
		String currnetTimeStr = fullDateFormat.format(cal.getTime());
		cal.setTimeInMillis(thenMils);
		String argTimeStr = fullDateFormat.format(cal.getTime());
		int currYear = Integer.parseInt(currnetTimeStr.substring(0, 4));
		int argYear = Integer.parseInt(argTimeStr.substring(0, 4));

		Date date = new Date(thenMils);
		if (currYear > argYear) {
			SimpleDateFormat format = new SimpleDateFormat("yyyy年MM月dd日");
			return format.format(date);
		} else if (currYear == argYear) {
			int currMonth = Integer.parseInt(currnetTimeStr.substring(5, 7));
			int argMonth = Integer.parseInt(argTimeStr.substring(5, 7));
			if (currMonth > argMonth) {
				SimpleDateFormat format = new SimpleDateFormat("MM月dd日");
				return format.format(date);
			} else if (currMonth == argMonth) {
				int currDate = Integer.parseInt(currnetTimeStr.substring(8, 10));
				int argDate = Integer.parseInt(argTimeStr.substring(8, 10));
				if (currDate > argDate) {
					SimpleDateFormat format = new SimpleDateFormat("MM月dd日");
					return format.format(date);
				} else if (currDate == argDate) {
					SimpleDateFormat format = new SimpleDateFormat("HH:mm");
					return format.format(date);
				} else {
					SimpleDateFormat format = new SimpleDateFormat("yyyy年MM月dd日 HH:mm");
					return format.format(date);
				}
			} else {
				SimpleDateFormat format = new SimpleDateFormat("yyyy年MM月dd日 HH:mm");
				return format.format(date);
			}
		} else {
			SimpleDateFormat format = new SimpleDateFormat("yyyy年MM月dd日 HH:mm");
			return format.format(date);
		}
	}
}
