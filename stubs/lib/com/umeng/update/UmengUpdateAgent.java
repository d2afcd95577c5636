// Stand-in for Umeng update (com.umeng.update): the update service can't be had, so a check finds no update unless a test offers one.
package com.umeng.update;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;

import java.io.File;

public class UmengUpdateAgent {
    private static UmengUpdateListener listener;
    private static UpdateResponse offered;

    public static void setUpdateUIStyle(int style) {
    }

    public static void setUpdateAutoPopup(boolean autoPopup) {
    }

    public static void setDialogListener(DialogInterface.OnClickListener dialogListener) {
    }

    public static void setUpdateListener(UmengUpdateListener updateListener) {
        listener = updateListener;
    }

    /** For tests: the update the next checks find (null: none). */
    public static void setResponse(UpdateResponse response) {
        offered = response;
    }

    /** Checks for an update; the listener hears on the main thread. */
    public static void forceUpdate(Context context) {
        final UmengUpdateListener target = listener;
        final UpdateResponse response = offered;
        if (target != null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    target.onUpdateReturned(response != null ? 0 : 1, response);
                }
            });
        }
    }

    /** The downloaded package of this update, or null. */
    public static File downloadedFile(Context context, UpdateResponse response) {
        return null;
    }

    public static void startDownload(Context context, UpdateResponse response) {
    }
}
