/*
 * Deletes files and folders in the product's audio cache directory whose last change is older than
 * maxAgeMillis, in one pass on its own thread; loadSettings starts it when a positive age is
 * stored.
 */
package com.alnevio.online.app;

import com.alnevio.online.config.Config;
import com.alnevio.online.utils.FileUtils;

import java.io.File;

class CacheClearThread extends Thread {
    final SessionManager session;
    final long maxAgeMillis;

    CacheClearThread(SessionManager session, long maxAgeMillis) {
        this.session = session;
        this.maxAgeMillis = maxAgeMillis;
    }

    public void run() {
        String filePath = Config.audioDir + session.getProductId() + File.separator;
        File dir = new File(filePath);
        if (dir.exists() && dir.isDirectory()) {
            File[] files = dir.listFiles();
            for (File file : files) {
                // lastModified returns 0 for entries it cannot read, so those count as expired.
                long time = file.lastModified();
                if (System.currentTimeMillis() - time > maxAgeMillis) {
                    FileUtils.deleteFileOrDirectory(file.getAbsolutePath());
                }
            }
        }
    }
}
