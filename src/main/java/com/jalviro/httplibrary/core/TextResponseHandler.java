package com.jalviro.httplibrary.core;

import a.a.a.a.e_2;

/**
 * A handler that builds its result from the response text in the request's thread; a failure to build it
 * is a failure of the request.
 */
public abstract class TextResponseHandler<T> extends ResponseHandler {

    protected abstract T buildResponse(String rawJsonData, boolean isCache) throws Throwable;

    public abstract void onSuccess(int statusCode, e_2[] headers, String rawJsonResponse, T response, boolean isCache);

    public abstract void onFailure(int statusCode, e_2[] headers, Throwable throwable, String rawJsonData, T response);

    @Override
    Runnable complete(final int statusCode, final e_2[] headers, final String body, Throwable error) {
        T built = null;
        if (error == null) {
            try {
                built = buildResponse(body, false);
            } catch (Throwable t) {
                error = t;
            }
        }
        final T response = built;
        final Throwable failure = error;
        return new Runnable() {
            @Override
            public void run() {
                if (failure == null) {
                    onSuccess(statusCode, headers, body, response, false);
                } else {
                    onFailure(statusCode, headers, failure, body, response);
                }
            }
        };
    }
}
