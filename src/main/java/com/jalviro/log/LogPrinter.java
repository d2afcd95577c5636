/*
 * Logging calls at debug, info, warn and error levels, each taking a tag, a message and an
 * optional throwable and returning an int.
 */
package com.jalviro.log;

public interface LogPrinter {

    int debug(String TAG, String msg);
    int debug(String TAG, String msg, Throwable tr);
    int info(String TAG, String msg);
    int warn(String TAG, String msg, Throwable tr);
    int warn(String TAG, String msg);
    int error(String TAG, String msg, Throwable tr);
    int error(String TAG, String msg);

}
