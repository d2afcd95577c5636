/*
 * Static facade that forwards every call to a single shared LogPrinter, which starts as an
 * AndroidLogPrinter. getLogger can replace that printer, and the replacement affects every later
 * static call in the process.
 */
package com.jalviro.log;

import java.util.logging.LogManager;

public final class Logger {

    private static LogPrinter delegate = new AndroidLogPrinter();

    public static int warn(String TAG, String msg) {
        return delegate.warn(TAG, msg);
    }

    public static int debug(String TAG, String msg, Throwable tr) {
        return delegate.debug(TAG,  msg, tr);
    }

    /**
     * Returns the current printer if it already has the requested class. Otherwise
     * AndroidLogPrinter.class installs a new Android printer, and any other class installs a
     * NullLogPrinter, which silences all logging.
     */
    public static LogPrinter getLogger(Class clazz) {

        if (Logger.delegate != null && Logger.delegate.getClass() == clazz) {
            return delegate;
        }

        synchronized (LogManager.class) {

            if (clazz == AndroidLogPrinter.class) {
                delegate = new AndroidLogPrinter();
            } else {
                delegate = new NullLogPrinter();
            }

        }

        return delegate;
    }

    public static int debug(String TAG, String msg) {
        return delegate.debug(TAG, msg);
    }

    public static int warn(String TAG, String msg, Throwable tr) {
    	return delegate.warn(TAG, msg, tr);
    }


    public static int info(String TAG, String msg) {
   	 return delegate.info(TAG, msg);
    }

    public static int error(String TAG, String msg, Throwable tr) {
        return delegate.error(TAG, msg, tr);
    }

    /**
     * Same as the two-argument warn.
     */
    public static int warn2(String TAG, String msg) {
        return delegate.warn(TAG, msg);
    }
    public static int error(String TAG, String msg) {
        return delegate.error(TAG, msg);
    }

}
