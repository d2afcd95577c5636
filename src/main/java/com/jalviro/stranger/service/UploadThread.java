/*
 * Runs ConnectionUtils.reportStatus for the service on its own thread, so AppService's main-thread
 * check does not wait for it.
 */
package com.jalviro.stranger.service;

import com.jalviro.stranger.network.ConnectionUtils;

class UploadThread extends Thread {
    final AppService service;

    UploadThread(AppService service) {
        this.service = service;
    }

    @Override
    public void run() {
        ConnectionUtils.reportStatus(service);
    }
}
