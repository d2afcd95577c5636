package com.jalviro.stranger.network;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.jalviro.stranger.activity.UpdateDialogActivity;
import com.umeng.update.UpdateResponse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** A newer version found: the notification that opens the update dialog with it. */
@RunWith(RobolectricTestRunner.class)
public class StatisticsUtilsTest {
    @Test
    public void anUpdateNotificationOpensTheUpdateDialog() {
        Context context = RuntimeEnvironment.getApplication();
        UpdateResponse update = new UpdateResponse("2.0", "Faster notes");
        StatisticsUtils.showUpdateNotification(context, update);
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification = shadowOf(manager).getNotification(0);
        assertEquals("2.0\nFaster notes", shadowOf(notification).getBigText().toString());
        Intent opens = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(UpdateDialogActivity.class.getName(), opens.getComponent().getClassName());
        assertEquals(update.a(context, false), ((UpdateResponse) opens.getSerializableExtra("response")).a(context, false));
    }
}
