package com.jalviro.stranger;

import android.app.Activity;
import android.content.Intent;

import com.jalviro.stranger.activity.ActivityDelegate;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/**
 * Begins a screen behind the signing check, which fails under Robolectric: after the screen is created (showing
 * err_application), sets its layout, calls its initViews and, after onPostCreate, its initData, as the screen does
 * once the check has passed.
 */
public final class Screens {
    private Screens() {
    }

    public static <T extends Activity> ActivityController<T> open(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).create();
        T activity = controller.get();
        ActivityDelegate screen = (ActivityDelegate) activity;
        activity.setContentView(screen.getLayoutRes());
        screen.initViews();
        controller.start().postCreate(null);
        screen.initData();
        return controller.resume().visible();
    }
}
