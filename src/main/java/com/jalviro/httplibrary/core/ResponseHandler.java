package com.jalviro.httplibrary.core;

import a.a.a.a.e_2;

/**
 * Receives the outcome of a request, in the calling thread when synchronous, else on the main looper.
 */
public abstract class ResponseHandler {

    private String requestUrl;
    private boolean synchronous;

    public void setRequestUrl(String requestUrl) {
        this.requestUrl = requestUrl;
    }

    public void setSynchronous(boolean synchronous) {
        this.synchronous = synchronous;
    }

    public boolean isSynchronous() {
        return synchronous;
    }

    public void onProgress(long current, long count) {
    }

    /**
     * Works on the finished exchange in the request's thread (error null for a 2xx status) and returns the
     * callback to run on the callback thread.
     */
    abstract Runnable complete(int statusCode, e_2[] headers, String body, Throwable error);
}
