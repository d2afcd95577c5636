package com.jalviro.stranger.activity;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.jalviro.stranger.R;
import com.jalviro.stranger.Screens;
import com.jalviro.stranger.connection.AppState;
import com.jalviro.stub.AccountApi;
import com.jalviro.stub.ApiServer;
import com.jalviro.stub.AppApi;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    private ApiServer api;
    private AppApi app;
    private LoginActivity login;

    @Before
    public void servers() throws Exception {
        api = new ApiServer().start();
        app = new AppApi(api);
        new AccountApi(app);
        System.setProperty("api.server", api.url());
        AppState.getInstance().setContactAgreed(true, app.addUser("13800000001", "secret1").uid);
        login = Screens.open(LoginActivity.class, new Intent()).get();
    }

    @After
    public void stop() {
        System.clearProperty("api.server");
        api.stop();
    }

    private TextView enter(String phone, String password) {
        ((EditText) login.findViewById(R.id.edit_login_num)).setText(phone);
        ((EditText) login.findViewById(R.id.edit_login_pwd)).setText(password);
        return (TextView) login.findViewById(R.id.btn_login);
    }

    @Test
    public void logsInWithPhoneAndPassword() throws Exception {
        TextView button = enter("13800000001", "secret1");
        assertTrue(button.hasOnClickListeners());
        button.performClick();
        Intent next = WelcomeActivityTest.nextScreen(login);
        assertNotNull(next);
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(AppState.getInstance().isLoggedIn());
        assertEquals("13800000001", AppState.getInstance().getLoginUser().getPhone());
    }

    @Test
    public void wrongPasswordShowsTheFailure() throws Exception {
        enter("13800000001", "wrong-password").performClick();
        for (int i = 0; i < 100 && ShadowToast.getTextOfLatestToast() == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(30);
        }
        assertEquals("wrong phone or password", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void shortPasswordKeepsTheButtonOff() {
        assertFalse(enter("13800000001", "12345").hasOnClickListeners());
        assertFalse(enter("1380000", "secret1").hasOnClickListeners());
    }
}
