// Stand-in for the app's ActionBarSherlock fork, obfuscated Menu: collects items and puts them into the platform Menu.
package com.actionbarsherlock.a;

import android.view.Menu;

import java.util.ArrayList;
import java.util.List;

public class d {
    private final List<f> items = new ArrayList<f>();

    /** Removes every item. */
    public void b() {
        items.clear();
    }

    /** Adds an item with this title. */
    public f a(CharSequence title) {
        return add(new f(title, 0));
    }

    /** Adds an item with this title resource. */
    public f a(int titleRes) {
        return add(new f(null, titleRes));
    }

    private f add(f item) {
        items.add(item);
        return item;
    }

    /** Puts the items into the platform menu, in place of what it held. */
    public void fill(Menu menu) {
        menu.clear();
        for (f item : items) {
            item.addTo(menu);
        }
    }
}
