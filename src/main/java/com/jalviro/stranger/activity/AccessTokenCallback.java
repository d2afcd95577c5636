/*
 * Handles the result of a startup push request. A status code other than -100, or a response code
 * of 1, starts a LoginThread with the stored login info and clears the task's needDeviceToken
 * flag. Otherwise the saved login user is removed from AppState. onSend casts its result to
 * JsonResponse, so any other BaseResult type throws ClassCastException.
 */
package com.jalviro.stranger.activity;

import android.content.DialogInterface;

import com.jalviro.stranger.callback.PushCallback;
import com.jalviro.stranger.callback.StopListener;
import com.jalviro.stranger.connection.AppState;
import com.jalviro.stranger.connection.LoginThread;
import com.jalviro.stranger.model.BaseResult;
import com.jalviro.stranger.model.JsonResponse;
import com.jalviro.stranger.model.LoginInfo;

class AccessTokenCallback implements PushCallback {

    /**
     * Supplies the activity that hosts the login thread, and the needDeviceToken flag that is
     * cleared once login starts.
     */
    final WelcomeActivity.StartupTask task;
    final LoginInfo loginInfo;

    AccessTokenCallback(WelcomeActivity.StartupTask task, LoginInfo loginInfo) {

        this.task = task;
        this.loginInfo = loginInfo;

    }

    public JsonResponse createResponse() {
        return new JsonResponse();
    }

    @Override
    public void onStatus(int code, String uri) {
        // Any failure except -100 still starts the login thread
        if (-100 != code) {
            (new LoginThread(task.activity, loginInfo)).setCallback(new StopListener() {

                @Override
                public void onStop() {
                    // Stopping and cancelling both just call getTintManager on the activity and
                    // ignore its return value.
                    task.activity.getTintManager();
                }
            }).setCancelListener(new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {
                    task.activity.getTintManager();
                }

            }).start();
            // Cleared right after start(), so the flag is already false while the login thread
            // runs.
            task.needDeviceToken = false;
        } else {
            AppState.getInstance().removeLoginUser();
        }
    }

    @Override
    public void onSend(BaseResult result, String uri, boolean checkNetwork) {
        handleResponse((JsonResponse) result, uri, checkNetwork);
    }

    public void handleResponse(JsonResponse response, String uri, boolean checkNetwork) {
        // Only code 1 counts as success; 0 or any other code removes the stored login user.
        if (response.getCode() == 1) {
            (new LoginThread(task.activity, loginInfo)).setCallback(new StopListener() {

                @Override
                public void onStop() {
                    task.activity.getTintManager();
                }
            }).setCancelListener(new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {
                    task.activity.getTintManager();
                }

            }).start();
            task.needDeviceToken = false;
        } else {
            AppState.getInstance().removeLoginUser();
        }
    }

    @Override
    public BaseResult getMessage() {
        // Each call builds a new, empty JsonResponse rather than reusing one.
        return createResponse();
    }
}
