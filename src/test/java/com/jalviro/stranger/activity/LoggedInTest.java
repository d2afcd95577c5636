package com.jalviro.stranger.activity;

import android.os.Looper;

import com.jalviro.stranger.Screens;
import com.jalviro.stranger.connection.AppState;
import com.jalviro.stranger.model.LoginInfo;
import com.jalviro.stranger.model.UserInfo2;
import com.jalviro.stub.AccountApi;
import com.jalviro.stub.ApiServer;
import com.jalviro.stub.AppApi;
import com.jalviro.stub.NoteApi;

import org.junit.After;
import org.junit.Before;

import java.time.Duration;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Screens against the API stub, logged in as "me" (with "friend" among my contacts). */
public abstract class LoggedInTest {
    ApiServer api;
    AppApi app;
    AppApi.User me, friend;

    @Before
    public void servers() throws Exception {
        api = new ApiServer().start();
        app = new AppApi(api);
        new AccountApi(app);
        new NoteApi(app);
        System.setProperty("api.server", api.url());
        me = app.addUser("13700000001", "secret1");
        friend = app.addUser("13700000002", "secret2");
        me.contacts.put(friend.phone, "Friend");
        login(me);
    }

    void login(AppApi.User user) throws Exception {
        LoginInfo login = new LoginInfo();
        login.parseJsonString("{\"uid\":" + user.uid + ",\"accessToken\":\"" + app.login(user) + "\",\"phone\":\"" + user.phone + "\"}");
        AppState.getInstance().setLoginUser(login, false);
        UserInfo2 session = new UserInfo2();
        session.parseJson(user.toJson());
        AppState.getInstance().setSession(session);
    }

    @After
    public void stop() {
        System.clearProperty("api.server");
        api.stop();
    }

    static void await(Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 100 && !done.call(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(30);
        }
        assertTrue(done.call());
    }

}
