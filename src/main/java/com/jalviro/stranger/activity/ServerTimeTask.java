/*
 * Requests the server's current time for the startup task, recording in the task whether a session
 * was obtained and storing the time in the shared app state. The request handle is kept on the
 * task as checkRequest.
 */
package com.jalviro.stranger.activity;

import com.jalviro.stranger.callback.PushCallback;
import com.jalviro.stranger.connection.AppState;
import com.jalviro.stranger.model.BaseResult;
import com.jalviro.stranger.model.ServerTime;
import com.jalviro.stranger.network.ConnectionUtils;

class ServerTimeTask implements Runnable {

    final WelcomeActivity.StartupTask task;

    ServerTimeTask(WelcomeActivity.StartupTask task) {

        this.task = task;

    }

    @Override
    public void run() {

        task.checkRequest = ConnectionUtils.sendRequest(task.activity, "http://api.example/secret/get_server_curtime",
                new PushCallback() {

                    // The result passed to onSend is cast to ServerTime, so the object getMessage
                    // supplies must be of that type; a new one is made on each call.
                    public ServerTime createResponse() {
                        return new ServerTime();
                    }

                    @Override
                    public void onStatus(int code, String uri) {
                        // A status callback marks the session as absent, while a decoded response
                        // marks it present.
                        task.hasSession = false;
                    }

                    @Override
                    public void onSend(BaseResult result, String uri, boolean checkNetwork) {
                        handleResponse((ServerTime) result, uri, checkNetwork);
                    }

                    public void handleResponse(ServerTime response, String uri, boolean checkNetwork) {
                        task.hasSession = true;
                        AppState.getInstance().setServerTime(response.getServerTime());
                    }

                    @Override
                    public BaseResult getMessage() {
                        return createResponse();
                    }
                });

    }

}
