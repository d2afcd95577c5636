/*
 * Fallback response handler used when a request has neither a config handler nor a caller
 * callback; it only writes success and failure to the debug log under the request tag.
 */
package com.jalviro.httplibrary;

import com.jalviro.httplibrary.core.AsyncResponseHandler;
import com.jalviro.log.Logger;

class LoggingResponseHandler extends AsyncResponseHandler {

    final HttpClient manager;
    final String requestTag;

    LoggingResponseHandler(HttpClient manager,
                           String requestTag) {
        this.manager = manager;
        this.requestTag = requestTag;
    }

    @Override
    public void onFailure(int statusCode, a.a.a.a.e_2[] headers, String rawJsonData, Throwable
            throwable) {
        // Headers, body and throwable are ignored; only the status code is logged.
        Logger.debug("HttpLibrary", "doRequest onFailure[" + this.requestTag + "] statusCode = " +
                statusCode);
    }

    @Override
    public void onSuccess(int statusCode, a.a.a.a.e_2[] headers, String rawJsonResponse, boolean
            isCache) {
        // Logs the full raw response body together with the cache flag.
        Logger.debug("HttpLibrary", "doRequest onSuccess[" + this.requestTag + "] isCache= [" +
                isCache + "] rawJsonResponse" +
                " = \r\n[" + rawJsonResponse + "]");
    }


}
