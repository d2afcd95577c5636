/*
 * Forwards a click to HomeActivity.onItemClick, passing the clicked view and the position captured
 * when this listener was built.
 */
package com.alnevio.activity;

import android.view.View;

class ActivityClickListener implements View.OnClickListener {
    final HomeActivity activity;
    private int position;

    public ActivityClickListener(HomeActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        this.activity.onItemClick(view, this.position);
    }
}
