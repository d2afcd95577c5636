/*
 * Handles two notification actions and chooses which screen to open. The choice rests on whether
 * the count from a_2.a() is positive and whether AppState reports a login. A positive count with a
 * login opens the target screen directly. A count of zero or less opens WelcomeActivity instead,
 * and the message path also passes along which screen to go to next. When the count is positive
 * but there is no login, nothing is started.
 */
package com.jalviro.stranger.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.actionbarsherlock.app.a_2;
import com.jalviro.stranger.activity.HomeActivity;
import com.jalviro.stranger.activity.MessageNoticeActivity;
import com.jalviro.stranger.activity.WelcomeActivity;
import com.jalviro.stranger.connection.AppState;

import java.util.HashMap;

public class NotificationReceiver extends BroadcastReceiver {
    private void openHomeOrWelcome(Context context) {
        boolean isTop;
        int activityCounter = a_2.a();
        // Only the sign of the count matters here; any value above zero counts as top.
        isTop = (activityCounter > 0);
        if (AppState.getInstance().isLoggedIn() && isTop) {
            Intent intent = new Intent(context, HomeActivity.class);
            // The receiver's context is not an Activity, so Android requires
            // FLAG_ACTIVITY_NEW_TASK to start an activity from it.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
        else if (!isTop) {
            Intent intent = new Intent(context, WelcomeActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    private void openMessageNotice(Context context) {
        boolean isTop;
        int activityCounter = a_2.a();
        isTop = activityCounter > 0;
        if (AppState.getInstance().isLoggedIn() && isTop) {
            Intent intent = new Intent(context, MessageNoticeActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
        else if (!isTop) {
            Intent intent = new Intent(context, WelcomeActivity.class);
            // WelcomeActivity receives the target class name under "key_class" and a map under
            // "key_extra". HashMap is Serializable, so it is stored through the Serializable
            // putExtra overload.
            intent.putExtra("key_class", MessageNoticeActivity.class.getName());
            HashMap<String, String> extra = new HashMap<String, String>();
            extra.put("isout", "1");
            intent.putExtra("key_extra", extra);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }
    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        // A null action is ignored. Any action other than the two below is also ignored.
        if (action != null) {
            if (action.equals("com.jalviro.stranger.Intent.ACTION_NOTIFICATION_TO_MESSAGE")) {
                openMessageNotice(context);
            }
            else if (action.equals("com.jalviro.stranger.Intent.ACTION_NOTIFICATION_TO_MAIN")) {
                openHomeOrWelcome(context);
            }
        }
    }

}
