// Stand-in for the app's ActionBarSherlock fork, toast helper (obfuscated name), on the platform Toast.
package com.actionbarsherlock.internal.widget;

import android.content.Context;
import android.widget.Toast;

public class n {
    public static Toast a(Context context, CharSequence text, int duration) {
        return Toast.makeText(context, text, duration);
    }
}
