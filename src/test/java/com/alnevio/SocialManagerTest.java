package com.alnevio;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.alnevio.online.app.SessionManager;
import com.jalviro.stub.ApiServer;
import com.jalviro.stub.SocialApi;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The SDK's public calls as a host app makes them. */
@RunWith(RobolectricTestRunner.class)
public class SocialManagerTest {
    private ApiServer api;

    @After
    public void tearDown() {
        System.clearProperty("api.server");
        if (api != null)
            api.stop();
    }

    @Test
    public void isEnabledAsksTheServerWhetherTheProductIsShielded() throws Exception {
        api = new ApiServer().start();
        SocialApi social = new SocialApi().register(api);
        System.setProperty("api.server", api.url());
        SessionManager.getInstance().setContext(RuntimeEnvironment.getApplication());

        assertTrue(SocialManager.isEnabled());
        social.shielded.add(SessionManager.getInstance().getProductId());
        assertFalse(SocialManager.isEnabled());
        // no answer: the community stays enabled
        api.stop();
        api = null;
        assertTrue(SocialManager.isEnabled());
    }
}
