package com.jalviro.stranger.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.jalviro.stranger.R;
import com.jalviro.stranger.Screens;
import com.jalviro.stranger.connection.AppState;
import com.jalviro.stranger.model.LoginInfo;
import com.jalviro.stranger.model.UserInfo2;
import com.jalviro.stub.AccountApi;
import com.jalviro.stub.ApiServer;
import com.jalviro.stub.AppApi;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Sign-up, password reset and password change, each from its first screen to Home against the API stub. */
@RunWith(RobolectricTestRunner.class)
public class AccountFlowsTest {
    private ApiServer api;
    private AppApi app;
    private AccountApi accounts;

    @Before
    public void servers() throws Exception {
        api = new ApiServer().start();
        app = new AppApi(api);
        accounts = new AccountApi(app);
        System.setProperty("api.server", api.url());
    }

    @After
    public void stop() {
        System.clearProperty("api.server");
        api.stop();
    }

    static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** Clicks the view and returns the screen it starts. */
    static <T extends Activity> T next(Activity activity, int clickId, Class<T> expected) throws Exception {
        activity.findViewById(clickId).performClick();
        Intent intent = WelcomeActivityTest.nextScreen(activity);
        assertNotNull(intent);
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return expected == HomeActivity.class ? null : Screens.open(expected, intent).get();
    }

    static View find(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void signsUpThroughPerfectDataValidatephoneAndGetCode() throws Exception {
        PerfectDataActivity perfect = Screens.open(PerfectDataActivity.class, new Intent()).get();
        perfect.findViewById(R.id.img_agree_woman).performClick();
        perfect.onDateSet(1990, 5, 20);
        ValidatephoneActivity validate = next(perfect, R.id.btn_perfect_next, ValidatephoneActivity.class);
        type(validate, R.id.edit_validate_phone, "13900000002");
        type(validate, R.id.edit_validate_pwd, "secret2");
        GetCodeActivity getCode = next(validate, R.id.btn_validate_next, GetCodeActivity.class);
        type(getCode, R.id.edit_input_code, accounts.getVerifyCode("13900000002"));
        getCode.findViewById(R.id.btn_check).performClick();
        // a new user is first asked for the contacts
        View allow = null;
        for (int i = 0; i < 100 && allow == null && shadowOf(getCode).peekNextStartedActivity() == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(30);
            Dialog dialog = ShadowDialog.getLatestDialog();
            allow = dialog == null || !dialog.isShowing() ? null
                    : find(dialog.getWindow().getDecorView(), getCode.getString(R.string.allow));
        }
        if (allow != null) {
            allow.performClick();
        }
        Intent home = WelcomeActivityTest.nextScreen(getCode);
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        assertEquals("13900000002", AppState.getInstance().getLoginUser().getPhone());
        assertEquals("1990-5-20", AppState.getInstance().getSession().getBirthday());
    }

    @Test
    public void resetsAForgottenPassword() throws Exception {
        AppApi.User user = app.addUser("13900000003", "secret3");
        AppState.getInstance().setContactAgreed(true, user.uid);
        FindPassWordActivity find = Screens.open(FindPassWordActivity.class, new Intent()).get();
        type(find, R.id.edit_find_phone, "13900000003");
        GetCodeActivity getCode = next(find, R.id.btn_find_next, GetCodeActivity.class);
        type(getCode, R.id.edit_input_code, accounts.getVerifyCode("13900000003"));
        FindPassWordSetActivity set = next(getCode, R.id.btn_check, FindPassWordSetActivity.class);
        type(set, R.id.edit_find_pwd, "newsecret3");
        next(set, R.id.btn_findpwd_ok, HomeActivity.class);
        assertEquals("newsecret3", user.password);
        assertEquals(user.uid, AppState.getInstance().getLoginUser().getUid());
    }

    @Test
    public void changesThePassword() throws Exception {
        AppApi.User user = app.addUser("13900000004", "secret4");
        AppState.getInstance().setContactAgreed(true, user.uid);
        LoginInfo login = new LoginInfo();
        login.parseJsonString("{\"uid\":" + user.uid + ",\"accessToken\":\"" + app.login(user) + "\",\"phone\":\"13900000004\"}");
        AppState.getInstance().setLoginUser(login, false);
        AppState.getInstance().setSession(new UserInfo2());
        MidifyPassWordActivity modify = Screens.open(MidifyPassWordActivity.class, new Intent()).get();
        type(modify, R.id.edit_login_password, "secret4");
        type(modify, R.id.edit_new_login_password, "newsecret4");
        modify.findViewById(R.id.txt_confirm_modify).performClick();
        for (int i = 0; i < 100 && !modify.isFinishing(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(30);
        }
        assertTrue(modify.isFinishing());
        assertEquals("newsecret4", user.password);
    }
}
