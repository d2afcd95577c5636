/*
 * Process-wide handler for uncaught exceptions. init installs the singleton as the default
 * handler. On a crash it reports the stack trace, may show a toast, and then ends the process. In
 * debug mode the report gets a prefix with device and app version details, is appended to the
 * error log file, and is sent through StatisticsUtils.reportError; otherwise only the raw
 * exception goes to reportException. init must run before any crash, because every path uses
 * context.
 */
package com.jalviro.stranger;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.Log;

import com.jalviro.stranger.AppConfig.DebugConfig;
import com.jalviro.stranger.AppConfig.Paths;
import com.jalviro.stranger.network.StatisticsUtils;
import com.jalviro.utils.FileUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public class CrashHandler implements Thread.UncaughtExceptionHandler {
    private static CrashHandler instance = new CrashHandler();
    Context context;

    private CrashHandler() {
    }

    public static CrashHandler getInstance() {
        return instance;
    }

    public void init(Context context) {
        this.context = context;
        // The check stops repeated init calls from reinstalling it. Any earlier default handler is
        // replaced, not chained, so it never sees the exception.
        if (Thread.getDefaultUncaughtExceptionHandler() != this) {
            Thread.setDefaultUncaughtExceptionHandler(this);
        }
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        String error = Log.getStackTraceString(ex);
        if (DebugConfig.debugEnabled) {
            Log.e("FamiliarStranger", CrashHandler.class + " uncaughtException", ex);
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy.MM.dd HH:mm");
            StringBuilder prefix = new StringBuilder();
            prefix.append("Product Model: ");
            prefix.append("[");
            prefix.append(Build.MODEL);
            prefix.append(",");
            prefix.append(Build.VERSION.SDK_INT);
            prefix.append(",");
            prefix.append(Build.VERSION.RELEASE);
            prefix.append("]");
            String prefixStr = prefix.toString();
            String report;
            // If the package lookup or the first write throws, the catch writes a shorter report
            // without the package and version fields.
            try {
                PackageManager packageManager = context.getPackageManager();
                PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
                report = "APP:" + prefixStr + " PACKAGE:" + context.getPackageName() + " VERSION:" + packageInfo.versionName + " VERSION_CODE:" + packageInfo.versionCode + "="
                        + dateFormat.format(Calendar.getInstance().getTime()) + "=\n" + error;
                FileUtils.writeText(Paths.errorLogFile, report, true);
            } catch (Exception e) {
                report = "APP:" + prefixStr + "=" + dateFormat.format(Calendar.getInstance().getTime()) + " =\n " + error;
                FileUtils.writeText(Paths.errorLogFile, report, true);
            }
            StatisticsUtils.reportError(context, report);
        } else {
            StatisticsUtils.reportException(context, ex);
        }
        boolean outOfMemory = ex instanceof java.lang.OutOfMemoryError;
        // A toast appears for out-of-memory errors in every mode and for any crash in debug mode.
        // The 3000 ms sleep gives the toast thread time to show it before System.exit.
        if (outOfMemory || DebugConfig.debugEnabled) {
            new CrashToastThread(this, outOfMemory, error).start();
            try {
                Thread.sleep(3000L);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        StatisticsUtils.onKillProcess(context);
        System.exit(1);
    }
}
