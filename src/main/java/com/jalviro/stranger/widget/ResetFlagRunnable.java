/*
 * Clears the list's refreshing flag, then resets its header height.
 */
package com.jalviro.stranger.widget;

class ResetFlagRunnable implements Runnable {
final CustomListView list;

ResetFlagRunnable(CustomListView list) {
this.list = list;
}

@Override
public void run() {
list.refreshing = false;
list.resetHeaderHeight();
}

}
