/*
 * Wraps a Runnable handed to TrackingThreadPool.submit, so the caller's original Runnable stays
 * reachable while the pool tracks the wrapper. owner points back to the pool that created it.
 */
package com.alnevio.online.utils;

import java.util.concurrent.FutureTask;

public class TrackedFutureTask extends FutureTask {

    private Runnable runnable;

    final TrackingThreadPool owner;

    public TrackedFutureTask(TrackingThreadPool pool, Runnable runnable, Object result) {
        super(runnable, result);
        owner = pool;
        this.runnable = runnable;
    }

    public Runnable getRunnable() {
        return runnable;
    }
}
