// Stand-in for Umeng update's notification builder (obfuscated name), on the platform's Notification.Builder.
package com.umeng.update.util;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;

public class b_2 {
    protected final Context b;
    protected final Notification c_3 = new Notification();
    protected final Notification.Builder d;

    public b_2(Context context) {
        b = context;
        d = new Notification.Builder(context);
    }

    /** The ticker text. */
    public b_2 d(CharSequence ticker) {
        d.setTicker(ticker);
        c_3.tickerText = ticker;
        return this;
    }

    /** What a tap opens. */
    public b_2 a(PendingIntent intent) {
        d.setContentIntent(intent);
        c_3.contentIntent = intent;
        return this;
    }

    /** The small icon. */
    public b_2 a(int icon) {
        d.setSmallIcon(icon);
        c_3.icon = icon;
        return this;
    }

    /** Removed on a tap. */
    public b_2 b(boolean autoCancel) {
        d.setAutoCancel(autoCancel);
        return this;
    }
}
