package com.jalviro.httplibrary.core;

import a.a.a.a.e_2;

/**
 * A handler that takes the response body as text.
 */
public abstract class AsyncResponseHandler extends ResponseHandler {

    public abstract void onSuccess(int statusCode, e_2[] headers, String responseString, boolean isCache);

    public abstract void onFailure(int statusCode, e_2[] headers, String responseString, Throwable throwable);

    @Override
    Runnable complete(final int statusCode, final e_2[] headers, final String body, final Throwable error) {
        return new Runnable() {
            @Override
            public void run() {
                if (error == null) {
                    onSuccess(statusCode, headers, body, false);
                } else {
                    onFailure(statusCode, headers, body, error);
                }
            }
        };
    }
}
