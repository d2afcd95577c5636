/*
 * Forwards each call to android.util.Log at the matching level, putting "chatapp " in front of
 * every tag.
 */
package com.jalviro.log;

import android.util.Log;

public class AndroidLogPrinter implements LogPrinter{

    @Override
    public int debug(String TAG, String msg) {
        // Returns the value from Log, which is the number of bytes written.
        return Log.d("chatapp " + TAG, msg);
    }

    @Override
    public int debug(String TAG, String msg, Throwable tr) {
            return Log.d("chatapp " + TAG, msg, tr);
    }

    @Override
    public int info(String TAG, String msg) {
        return Log.i("chatapp " + TAG, msg);
    }

    @Override
    public int warn(String TAG, String msg, Throwable tr) {
        return Log.w("chatapp " + TAG, msg, tr);
    }

    @Override
    public int warn(String TAG, String msg) {
        return Log.w("chatapp " + TAG, msg);
    }

    @Override
    public int error(String TAG, String msg, Throwable tr) {
        return Log.e("chatapp " + TAG, msg, tr);
    }

    @Override
    public int error(String TAG, String msg) {
        return Log.e("chatapp " + TAG, msg);
    }

}
