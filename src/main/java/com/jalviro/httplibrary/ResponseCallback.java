/*
 * Caller-side contract: factory and persistence hooks for parsed responses, plus success and
 * failure notifications.
 */
package com.jalviro.httplibrary;

public interface ResponseCallback {

    void onSuccess(ResponseData responseData, boolean isCache);

    void onFailure(int statusCode, String errorResponseBody);

    ResponseData create();

    void persist(ResponseData responseData) throws Exception;
}
