package com.jalviro.stranger.service;

import android.content.Intent;
import android.os.Looper;

import com.jalviro.stranger.connection.AppState;
import com.jalviro.stranger.connection.LoginThreadTest;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The service reads the phone's contacts and flags those the server doesn't list yet. */
@RunWith(RobolectricTestRunner.class)
public class SyncContractServiceTest {
    @After
    public void reset() {
        Thread.setDefaultUncaughtExceptionHandler(null);
    }

    @Test
    public void aPhoneContactNotOnTheServerIsPending() throws Exception {
        Robolectric.buildContentProvider(LoginThreadTest.PhoneContacts.class).create("com.android.contacts");
        AppState.getInstance().initialize(RuntimeEnvironment.getApplication());
        SyncContractService service = Robolectric.buildService(SyncContractService.class).create().get();
        service.syncThread.join(10000);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Bob", AppState.getInstance().getSettingsMap().get("13800000002").getName());
        assertTrue(AppState.getInstance().isPending());
        List<Intent> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        assertEquals("com.jalviro.stranger.action.contact_change", sent.get(sent.size() - 1).getAction());
        service.onDestroy();
    }
}
