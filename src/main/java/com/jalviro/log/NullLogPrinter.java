/*
 * Every method does nothing and returns 0; Logger.getLogger installs it for any class other than
 * AndroidLogPrinter.
 */
package com.jalviro.log;

public class NullLogPrinter implements LogPrinter{

    @Override
    public int debug(String TAG, String msg) {
        return 0;
    }

    @Override
    public int debug(String TAG, String msg, Throwable tr) {
        return 0;
    }

    @Override
    public int info(String TAG, String msg) {
        return 0;
    }

    @Override
    public int warn(String TAG, String msg, Throwable tr) {
        return 0;
    }

    @Override
    public int warn(String TAG, String msg) {
        return 0;
    }

    @Override
    public int error(String TAG, String msg, Throwable tr) {
        return 0;
    }

    @Override
    public int error(String TAG, String msg) {
        return 0;
    }

}
