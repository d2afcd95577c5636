package com.jalviro.stranger.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalviro.stranger.R;
import com.jalviro.stranger.Screens;
import com.jalviro.stranger.connection.AppState;
import com.jalviro.stub.ApiServer;
import com.jalviro.stub.AppApi;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WelcomeActivityTest {
    private ApiServer api;

    @Before
    public void servers() throws Exception {
        api = new ApiServer().start();
        new AppApi(api);
        System.setProperty("api.server", api.url());
        AppState.getInstance().removeLoginUser();
        AppState.getInstance().setSession(null);
    }

    @After
    public void stop() {
        System.clearProperty("api.server");
        api.stop();
    }

    /** Runs the main looper (and the screen's threads) until the screen starts another one. */
    static Intent nextScreen(Activity activity) throws InterruptedException {
        for (int i = 0; i < 100 && shadowOf(activity).peekNextStartedActivity() == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(30);
        }
        return shadowOf(activity).getNextStartedActivity();
    }

    static boolean shows(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Test
    public void anUnsignedBuildShowsTheSignatureErrorUnderItsTitle() {
        Activity about = Robolectric.buildActivity(AboutUsActivity.class).setup().get();
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        TextView title = (TextView) AccountFlowsTest.find(dialog, about.getString(R.string.dialog_title));
        TextView message = (TextView) AccountFlowsTest.find(dialog, about.getString(R.string.err_application));
        assertTrue(title.getTextSize() > message.getTextSize());
    }

    @Test
    public void firstRunGoesToTheGuide() throws Exception {
        AppState.getInstance().setFirstRun(true);
        Activity welcome = Screens.open(WelcomeActivity.class, new Intent()).get();
        Intent next = nextScreen(welcome);
        assertNotNull(next);
        assertEquals(GuideFlyActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(welcome.isFinishing());
    }

    @Test
    public void noSavedLoginGoesToLoginOrRegister() throws Exception {
        AppState.getInstance().setFirstRun(false);
        Activity welcome = Screens.open(WelcomeActivity.class, new Intent()).get();
        Intent next = nextScreen(welcome);
        assertNotNull(next);
        assertEquals(LoginOrRegisterActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void serverDownShowsTheRetryDialog() throws Exception {
        api.stop();
        AppState.getInstance().setFirstRun(false);
        Activity welcome = Screens.open(WelcomeActivity.class, new Intent()).get();
        String tip = welcome.getString(R.string.network_err_tip);
        Dialog dialog = null;
        for (int i = 0; i < 100 && (dialog == null || !shows(dialog.getWindow().getDecorView(), tip)); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(30);
            dialog = ShadowDialog.getLatestDialog();
        }
        assertTrue(dialog.isShowing());
        assertTrue(shows(dialog.getWindow().getDecorView(), tip));
        assertTrue(shows(dialog.getWindow().getDecorView(), welcome.getString(R.string.confirm)));
        assertEquals(null, shadowOf(welcome).getNextStartedActivity());
    }

    @Test
    public void guideLastPageLeadsOn() {
        AppState.getInstance().setFirstRun(true);
        GuideFlyActivity guide = Screens.open(GuideFlyActivity.class, new Intent()).get();
        ViewPager pager = (ViewPager) guide.findViewById(R.id.viewpager);
        pager.setCurrentItem(pager.getAdapter().getCount() - 1);
        View last = null;
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (pager.getChildAt(i).hasOnClickListeners()) {
                last = pager.getChildAt(i);
            }
        }
        assertTrue(last.performClick());
        Intent next = shadowOf(guide).getNextStartedActivity();
        assertEquals(LoginOrRegisterActivity.class.getName(), next.getComponent().getClassName());
        assertFalse(AppState.getInstance().isFirstRun());
    }
}
