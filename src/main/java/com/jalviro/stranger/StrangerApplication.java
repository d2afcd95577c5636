/*
 * Application entry point that sets up logging, app state, networking, crash handling, image
 * loading and statistics when the process starts, and pauses image loading when the system reports
 * low memory.
 */
package com.jalviro.stranger;

import android.app.Application;

import com.jalviro.log.AndroidLogPrinter;
import com.jalviro.log.Logger;
import com.jalviro.log.NullLogPrinter;
import com.jalviro.stranger.connection.AppState;
import com.jalviro.stranger.network.ConnectionUtils;
import com.jalviro.stranger.network.ImageLoaderHelper;
import com.jalviro.stranger.network.StatisticsUtils;

public class StrangerApplication extends Application {
    private void initComponents() {
        // The log printer is picked first, before the other initializers run, from the debug flag
        // that AppConfig fixed at load time.
        Logger.getLogger(AppConfig.DebugConfig.debugEnabled ? AndroidLogPrinter.class : NullLogPrinter.class);
        AppState.getInstance().initialize(this);
        ConnectionUtils.init(this);
        CrashHandler.getInstance().init(this);
        ImageLoaderHelper.initImageLoader(this);
        StatisticsUtils.initSdk(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        initComponents();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        ImageLoaderHelper.pauseLoading();
    }
}
