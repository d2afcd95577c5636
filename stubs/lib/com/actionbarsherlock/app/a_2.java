// Stand-in for the app's ActionBarSherlock fork, activity registry (obfuscated name): the live activities.
package com.actionbarsherlock.app;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

public class a_2 {
    private static final List<Activity> activities = new ArrayList<Activity>();

    /** Registers a created activity. */
    public static synchronized void a(Activity activity) {
        activities.add(activity);
    }

    /** Unregisters a destroyed activity. */
    public static synchronized void b(Activity activity) {
        activities.remove(activity);
    }

    /** The number of live activities. */
    public static synchronized int a() {
        return activities.size();
    }

    /** Finishes every live activity. */
    public static void b() {
        c(null);
    }

    /** Finishes every live activity but this one. */
    public static void c(Activity keep) {
        List<Activity> others;
        synchronized (a_2.class) {
            others = new ArrayList<Activity>(activities);
        }
        for (Activity activity : others) {
            if (activity != keep && !activity.isFinishing()) {
                activity.finish();
            }
        }
    }
}
