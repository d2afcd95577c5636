/*
 * Marks the list as no longer refreshing and then resets its header height.
 */
package com.jalviro.stranger.widget;

class ResetFlagRunnableAlt implements Runnable {
final CustomListView list;

ResetFlagRunnableAlt(CustomListView list) {
this.list = list;
}

@Override
public void run() {
list.refreshing = false;
list.resetHeaderHeight();
}
}
