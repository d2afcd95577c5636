package com.alnevio.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;

import com.alnevio.SocialManager;
import com.alnevio.online.fragment.ChatFragment;
import com.alnevio.online.fragment.ChatListFragment;
import com.alnevio.online.fragment.FriendFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

/** The SDK's own screens: HomeActivity and its three pages. Its nine-patch asset needs real bitmap decoding. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SdkScreensTest {
    private static final long USER = 1001001;
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        SocialManager.startSocialService(app, USER, "token", false, false, null);
    }

    @After
    public void tearDown() {
        SocialManager.destroy(app);
    }

    private static Fragment page(HomeActivity activity, int position) {
        return activity.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + android.R.id.tabcontent + ":" + position);
    }

    @Test
    public void homeOpensOnEachOfItsPages() {
        Class<?>[] pages = { ChatFragment.class, ChatListFragment.class, FriendFragment.class };
        for (int i = 0; i < pages.length; i++) {
            Intent intent = new Intent(app, HomeActivity.class).putExtra("tag", i);
            ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class, intent).setup();
            shadowOf(Looper.getMainLooper()).idle();
            HomeActivity activity = controller.get();
            assertEquals(i, activity.viewPager.getCurrentItem());
            Fragment fragment = page(activity, i);
            assertNotNull(fragment);
            assertEquals(pages[i], fragment.getClass());
            assertTrue(fragment.isResumed() && fragment.getView().isShown());
            controller.pause().stop().destroy();
        }
    }
}
