/*
 * Adapts the library's text response handler to a caller's ResponseCallback. The caller's factory
 * creates a ResponseData, which is parsed from the raw JSON and persisted before success is
 * forwarded. A finished flag lets at most one failure reach the caller, and none after a success.
 */
package com.jalviro.httplibrary;

import android.content.Context;

import com.jalviro.httplibrary.core.TextResponseHandler;
import com.jalviro.log.Logger;
import com.jalviro.utils.KeyboardUtils;

class RequestCallback extends TextResponseHandler<ResponseData> {
    final HttpClient manager;
    final String requestTag;
    final ResponseCallback handler;
    final Context context;
    /**
     * Set by either outcome but checked only in onFailure.
     */
    boolean finished = false;

    RequestCallback(HttpClient manager, String requestTag, ResponseCallback handler, Context
            context) {
        this.manager = manager;
        this.requestTag = requestTag;
        this.handler = handler;
        this.context = context;
    }

    @Override
    protected ResponseData buildResponse(String rawJsonData, boolean isCache) throws Throwable {
        // Any exception from create, fromJson or persist propagates out of buildResponse; the
        // response is persisted before onSuccess forwards it.
        ResponseData response = handler.create();
        response.fromJson(rawJsonData);
        handler.persist(response);
        return response;
    }


    @Override
    public void onSuccess(int statusCode, a.a.a.a.e_2[] headers, String rawJsonResponse,
                          ResponseData response, boolean isCache) {
        finished = true;
        Logger.debug("HttpLibrary", "doRequest onSuccess[" + this.requestTag + "] isCache= [" +
                isCache + "] rawJsonResponse" +
                " = \r\n[" + rawJsonResponse + "]");
        handler.onSuccess(response, isCache);
    }

    @Override
    public void onFailure(int statusCode, a.a.a.a.e_2[] headers, Throwable throwable, String
            rawJsonData, ResponseData response) {
        if (!finished) {
            finished = true;
            Logger.debug("HttpLibrary", "doRequest onFailure[" + this.requestTag + "] statusCode" +
                    " = " + statusCode);

            // Failures while offline are reported as -1002 with the localized message; otherwise
            // the original status goes out with an empty body, as when no context exists.
            if (context != null) {
                if (!KeyboardUtils.isNetworkAvailable(context)) {
                    String errorMsg = context.getString(R.string.network_connection_fails);
                    handler.onFailure(-1002, errorMsg);
                } else {
                    handler.onFailure(statusCode, "");
                }
            } else {
               handler.onFailure(statusCode, "");
            }
        }
    }

    @Override
    public void onProgress(long current, long count) {
        // Only defers to the base handler; progress never reaches the caller's callback.
        super.onProgress(current, count);
    }
}
