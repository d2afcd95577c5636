// Stand-in for the app's ActionBarSherlock fork, obfuscated MenuItem (chainable setters), put into the platform Menu.
package com.actionbarsherlock.a;

import android.view.Menu;

import com.actionbarsherlock.view.MenuItem;

public class f implements MenuItem {
    private int id;
    private final CharSequence title;
    private final int titleRes;
    private int icon;
    private boolean visible = true;
    private int showAsAction;

    f(CharSequence title, int titleRes) {
        this.title = title;
        this.titleRes = titleRes;
    }

    /** The item the platform menu reports as selected. */
    public f(android.view.MenuItem item) {
        this(item.getTitle(), 0);
        this.id = item.getItemId();
    }

    /** Sets the item id. */
    public f a(int itemId) {
        id = itemId;
        return this;
    }

    /** Sets the icon. */
    public f b(int iconRes) {
        icon = iconRes;
        return this;
    }

    /** Shows or hides the item. */
    public f a(boolean show) {
        visible = show;
        return this;
    }

    /** Sets how the item shows in the action bar (1: if there is room). */
    public f c(int action) {
        showAsAction = action;
        return this;
    }

    /** The item id. */
    public int b() {
        return id;
    }

    @Override
    public int getItemId() {
        return id;
    }

    void addTo(Menu menu) {
        android.view.MenuItem item = title != null || titleRes == 0
                ? menu.add(Menu.NONE, id, Menu.NONE, title) : menu.add(Menu.NONE, id, Menu.NONE, titleRes);
        if (icon != 0) {
            item.setIcon(icon);
        }
        item.setVisible(visible);
        item.setShowAsAction(showAsAction);
    }
}
