package com.jalviro.stranger.network;

import android.content.Intent;
import android.os.Looper;

import com.jalviro.stranger.activity.MessageNoticeActivity;
import com.jalviro.stranger.activity.WelcomeActivity;
import com.umeng.message.entity.UMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** A tap on a pushed note-message notification, through NotificationReceiver from the manifest. */
@RunWith(RobolectricTestRunner.class)
public class PushClickHandlerTest {
    @Test
    public void aNoteMessageNotificationOpensMessageNoticeThroughTheSplash() {
        UMessage message = new UMessage();
        message.custom = "0";
        new PushClickHandler().dealWithCustomAction(RuntimeEnvironment.getApplication(), message);
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(WelcomeActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(MessageNoticeActivity.class.getName(), next.getStringExtra("key_class"));
        assertEquals("1", ((HashMap<?, ?>) next.getSerializableExtra("key_extra")).get("isout"));
    }
}
