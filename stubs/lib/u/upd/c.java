// Stand-in for Umeng update's resource look-up (obfuscated names): the app's string ids by name.
package u.upd;

import android.content.Context;

public class c {
    private final Context context;

    private c(Context context) {
        this.context = context;
    }

    public static c a(Context context) {
        return new c(context.getApplicationContext());
    }

    /** The id of the app's string of this name, or 0. */
    public int f(String name) {
        return context.getResources().getIdentifier(name, "string", context.getPackageName());
    }
}
