// Stand-in for Umeng update's helpers (obfuscated names): the app's name.
package u.upd;

import android.content.Context;

public class a_2 {
    /** The app's name. */
    public static String v(Context context) {
        return context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
    }
}
