package com.jalviro.stranger;

import com.jalviro.httplibrary.HttpClient;
import com.jalviro.stranger.connection.AppState;
import com.jalviro.stranger.network.ConnectionUtils;
import com.jalviro.stub.ApiServer;
import com.jalviro.stub.AppApi;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class StrangerApplicationTest {
    private ApiServer api;

    @After
    public void stop() {
        Thread.setDefaultUncaughtExceptionHandler(null);
        System.clearProperty("api.server");
        if (api != null) {
            api.stop();
        }
    }

    @Test
    public void startsItsParts() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof StrangerApplication);
        AppState state = AppState.getInstance();
        assertEquals("stranger-android", state.getAppKey());
        assertEquals("1.0", state.getVersionName());
        assertTrue(state.isFirstRun());
        assertTrue(HttpClient.getInstance().isConfigured());
        assertTrue(Thread.getDefaultUncaughtExceptionHandler() instanceof CrashHandler);
    }

    @Test
    public void fetchesTheServerConfig() throws Exception {
        api = new ApiServer().start();
        new AppApi(api);
        System.setProperty("api.server", api.url());
        assertTrue(ConnectionUtils.fetchConfig(RuntimeEnvironment.getApplication()));
        assertEquals("^1\\d{10}$", AppState.getInstance().getConfigInfo().getMobileExp());
        assertEquals(api.url() + "/files/head2.png", AppState.getInstance().getConfigInfo().getHeadUrl(2));
    }

    @Test
    public void configFailsWithTheServerDown() throws Exception {
        api = new ApiServer().start();
        System.setProperty("api.server", api.url());
        api.stop();
        api = null;
        assertFalse(ConnectionUtils.fetchConfig(RuntimeEnvironment.getApplication()));
    }
}
