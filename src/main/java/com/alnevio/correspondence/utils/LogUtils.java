/*
 * Writes tagged lines to standard output only when ConnectParams.debugMode or logEnabled is set;
 * logError also appends the trace rendered by getStackTraceString.
 */
package com.alnevio.correspondence.utils;

import com.alnevio.correspondence.config.ConnectParams;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.net.UnknownHostException;

public class LogUtils {

	/**  获取异常的堆栈信息  */
	public static String getStackTraceString(Throwable tr) {
		if (tr == null) {
			return "";
		}

		// Walks the whole cause chain; if any link is an UnknownHostException, no trace is logged
		// and only the message is printed.
		for (Throwable t = tr; t != null; t = t.getCause()) {
			if (t instanceof UnknownHostException) {
				return "";
			}
		}

		StringWriter sw = new StringWriter();
		PrintWriter pw = new PrintWriter(sw);
		tr.printStackTrace(pw);

		return sw.toString();
	}

	/**
	 * 打印日志信息.
	 *
	 */
	public static void logInfo(String info) {

		if (ConnectParams.debugMode || ConnectParams.logEnabled) {
			System.out.println("SocialSdk-Correspondence\t|\t" + info
					+ "\t");
		}
	}

	/**
	 * 打印错误的日志信息.
	 *
	 */
	public static void logError(String info, Throwable t) {

		if (ConnectParams.debugMode || ConnectParams.logEnabled) {
			System.out.println("SocialSdk-Correspondence\t|\t" + info
					+ "\t\n" + getStackTraceString(t));
		}
	}
}
