package com.jalviro.httplibrary.core;

import java.util.concurrent.Future;

/**
 * A started request: cancel it, or ask whether it is done. A null request is one already finished.
 */
public class RequestHandle {

    private final Future<?> request;
    private volatile boolean cancelled;

    public RequestHandle(Future<?> request) {
        this.request = request;
    }

    /**
     * Stops the request; its callback is not called after this.
     */
    public boolean cancel(boolean mayInterruptIfRunning) {
        cancelled = true;
        return request != null && request.cancel(mayInterruptIfRunning);
    }

    public boolean isCancelled() {
        return cancelled;
    }

    public boolean isFinished() {
        return request == null || request.isDone();
    }
}
