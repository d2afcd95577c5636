/*
 * Dismisses the first-run help dialog when its overlay is tapped, reaching the dialog through the
 * runnable that created it.
 */
package com.alnevio.activity;

import android.view.View;

class HelpDialogClickListener implements View.OnClickListener {
    final GameHelpRunnable helpRunnable;

    HelpDialogClickListener(GameHelpRunnable helpRunnable) {
        this.helpRunnable = helpRunnable;
    }

    @Override
    public void onClick(View view) {
        this.helpRunnable.activity.helpDialog.dismiss();
    }
}
