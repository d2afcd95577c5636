package com.jalviro.stranger.activity;

import android.content.ComponentName;
import android.content.Intent;
import android.widget.TextView;

import com.alnevio.SocialManager;
import com.alnevio.service.SocialService;
import com.jalviro.stranger.R;
import com.jalviro.stranger.Screens;
import com.jalviro.stranger.connection.AppState;
import com.jalviro.stranger.connection.SocialHelper;
import com.jalviro.stub.ChatServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Home connects to the chat stub through the SDK's service: its title tells the connection, its badge the new messages. */
@RunWith(RobolectricTestRunner.class)
public class HomeConnectionTest extends LoggedInTest {
    private ServiceController<SocialService> service;

    @After
    public void disconnect() {
        if (service != null) {
            service.destroy();
        }
        SocialManager.destroy(RuntimeEnvironment.getApplication());
    }

    @Test
    public void titleShowsTheConnectionAndTheBadgeTheNewMessages() throws Exception {
        ChatServer.shared();
        Intent bind = new Intent(RuntimeEnvironment.getApplication(), SocialService.class);
        service = Robolectric.buildService(SocialService.class, bind).create();
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindServiceForIntent(bind,
                new ComponentName(RuntimeEnvironment.getApplication(), SocialService.class), service.get().onBind(bind));
        final HomeActivity home = Screens.open(HomeActivity.class, new Intent()).get();
        service.startCommand(0, 1);
        final TextView title = (TextView) home.findViewById(R.id.txt_title);
        await(() -> SocialHelper.getConnectListener().isOnline() && home.getString(R.string.app_name).equals(title.getText().toString()));

        AppState.getInstance().setNewNoteCount(3);
        await(() -> "3".equals(((TextView) home.findViewById(R.id.txt_message)).getText().toString()));
        assertEquals(home.getString(R.string.app_name), title.getText().toString());
    }
}
