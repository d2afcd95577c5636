/*
 * File locations on external storage and a debug switch. Every path except picturesDir is built
 * from appDir. debugEnabled is decided once, when DebugConfig is first loaded, by whether the
 * debug file exists under appDir.
 */
package com.jalviro.stranger;

import android.os.Environment;

import java.io.File;

public final class AppConfig {
    public static final class DebugConfig {
        /**
         * This is evaluated once during class initialization, so creating or deleting the debug
         * file takes effect only after the process restarts.
         */
        public static final boolean debugEnabled = new File(Paths.debugFile).exists();
    }

    public static final class Paths {
        public static final String appDir = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "FamiliarStranger" + File.separator;
        private static final File dcimDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
        /**
         * Falls back to appDir when getExternalStoragePublicDirectory yields null.
         */
        private static final String storageRoot = Paths.dcimDir == null ? Paths.appDir : Paths.dcimDir.getPath();

        public static final String noMediaFile = appDir + File.separator + ".nomedia";
        public static final String picturesDir = Environment.getExternalStorageDirectory().getAbsolutePath()
                + File.separator +
                "Pictures" + File.separator;

        public static final String imageCacheDir = appDir + "ImageCache" + File.separator;
        public static final String dataCacheDir = appDir + "DataCache" + File.separator;
        public static final String audioCacheDir = appDir + "AudioCache" + File.separator;
        public static final String debugFile = appDir + "debug";
        public static final String errorLogFile = appDir + "err.log";
        public static final String tempDir = appDir + "temp";
        public static final String tempImageFile = appDir + "temp.png";
        public static final String iconFile = appDir + "icon.png";
    }
}
