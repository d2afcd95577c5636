package com.jalviro.stranger.connection;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalviro.stranger.R;
import com.jalviro.stranger.Screens;
import com.jalviro.stranger.activity.ActivityDelegate;
import com.jalviro.stranger.activity.HomeActivity;
import com.jalviro.stranger.activity.LoginOrRegisterActivity;
import com.jalviro.stranger.model.LoginInfo;
import com.jalviro.stranger.model.UserInfo2;
import com.jalviro.stub.AccountApi;
import com.jalviro.stub.ApiServer;
import com.jalviro.stub.AppApi;
import com.jalviro.stub.ChatServer;
import com.jalviro.stub.NoteApi;

import ZXIN.NoteMsgData;
import ZXIN.NoteMsgType;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Log-in after the account screens (contacts asked for and uploaded) and the note pushes, on the API stub. */
@RunWith(RobolectricTestRunner.class)
public class LoginThreadTest {
    private ApiServer server;
    private AppApi api;
    private NoteApi notes;
    private AppApi.User user;
    private String token;

    @Before
    public void servers() throws Exception {
        server = new ApiServer().start();
        api = new AppApi(server);
        new AccountApi(api);
        notes = new NoteApi(api);
        System.setProperty("api.server", server.url());
        ChatServer.shared();
        user = api.addUser("13800000001", "secret");
        token = api.login(user);
    }

    @After
    public void stop() {
        server.stop();
        System.clearProperty("api.server");
        Thread.setDefaultUncaughtExceptionHandler(null);
        SocialHelper.disconnect(RuntimeEnvironment.getApplication());
        AppState.getInstance().release();
    }

    private LoginInfo loginInfo(String accessToken) throws Exception {
        LoginInfo info = new LoginInfo();
        info.parseJson(new JSONObject().put("uid", user.uid).put("accessToken", accessToken).put("phone", user.phone));
        return info;
    }

    private static boolean waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100; i++) {
            if (done.getAsBoolean()) {
                return true;
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(100);
        }
        return false;
    }

    /** The phone's contacts: one, who has an account. */
    public static class PhoneContacts extends ContentProvider {
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(new String[]{"contact_id", "data1", "display_name"});
            cursor.addRow(new Object[]{1L, "138 0000 0002", "Bob"});
            return cursor;
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    private static View withText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = withText(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void firstLoginAsksForContactsUploadsThemAndOpensHome() throws Exception {
        Robolectric.buildContentProvider(PhoneContacts.class).create("com.android.contacts");
        AppApi.User bob = api.addUser("13800000002", "secret2");
        Activity screen = Screens.open(LoginOrRegisterActivity.class, null).get();
        Dialog signingCheck = ShadowDialog.getLatestDialog();
        new LoginThread((ActivityDelegate) screen, loginInfo(token)).setSyncContacts(true).start();
        assertTrue(waitFor(() -> ShadowDialog.getLatestDialog() != signingCheck));
        withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), screen.getString(R.string.allow)).performClick();

        Intent[] next = new Intent[1];
        assertTrue(waitFor(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null
                && HomeActivity.class.getName().equals(next[0].getComponent().getClassName())));
        assertTrue(AppState.getInstance().isContactAgreed(user.uid));
        assertEquals(user.uid, AppState.getInstance().getSession().getUid());
        assertEquals(token, AppState.getInstance().getLoginUser(true).getAccessToken());
        assertEquals("Bob", AppState.getInstance().getItemMap().get(bob.uid).getName());
    }

    @Test
    public void aRefusedTokenShowsTheRetryDialog() throws Exception {
        Activity screen = Screens.open(LoginOrRegisterActivity.class, null).get();
        Dialog signingCheck = ShadowDialog.getLatestDialog();
        AppState.getInstance().setContactAgreed(true, user.uid);
        new LoginThread((ActivityDelegate) screen, loginInfo("stale")).start();
        assertTrue(waitFor(() -> ShadowDialog.getLatestDialog() != signingCheck && ShadowDialog.getLatestDialog().isShowing()));
        assertFalse(AppState.getInstance().isLoggedIn());
        Intent[] next = new Intent[1];
        assertTrue(waitFor(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null));
        assertEquals(LoginOrRegisterActivity.class.getName(), next[0].getComponent().getClassName());
    }

    @Test
    public void aNoteMessagePushRaisesTheUnreadCount() throws Exception {
        AppState.getInstance().initialize(RuntimeEnvironment.getApplication());
        AppState.getInstance().setLoginUser(loginInfo(token), false);
        AppState.getInstance().setSession(new UserInfo2());
        notes.systemMessage(user.uid, "Welcome", "Notes about you show here.");
        SocialHelper.getConnectListener().onNoteNotifyMsg(1, new NoteMsgData(NoteMsgType.YOUHAVENEWNOTEMSG, new byte[0]), 0);
        assertTrue(waitFor(() -> AppState.getInstance().getNewNoteCount() == 1));
    }
}
