// Stand-in for ActionBarSherlock's MenuItem (com.actionbarsherlock.view), as the app's fork calls it.
package com.actionbarsherlock.view;

public interface MenuItem {
    int getItemId();
}
