/*
 * Runs ConnectionUtils.reportRunTime on its own thread with a session's start time and length.
 */
package com.jalviro.stranger.service;

import com.jalviro.stranger.network.ConnectionUtils;

class UsageReportThread extends Thread {
    final AppService service;
    /**
     * Wall-clock start in milliseconds, taken from System.currentTimeMillis in AppService.
     */
    final long startTime;
    /**
     * Length in whole seconds, already truncated by AppService.reportSession and always above zero
     * there.
     */
    final long duration;

    UsageReportThread(AppService service, long startTime, long duration) {
        this.service = service;
        this.startTime = startTime;
        this.duration = duration;
    }

    @Override
    public void run() {
        ConnectionUtils.reportRunTime(service, startTime, duration);
    }
}
