/*
 * Calls markFirstRunDone on the session once the help dialog is dismissed, whatever caused the
 * dismissal. GameHelpRunnable's next first-run check then sees the result.
 */
package com.alnevio.activity;

import android.content.DialogInterface;

import com.alnevio.online.app.SessionManager;

class HelpDialogDismissListener implements DialogInterface.OnDismissListener {
    final GameHelpRunnable helpRunnable;
    final SessionManager sessionManager;

    HelpDialogDismissListener(GameHelpRunnable helpRunnable, SessionManager sessionManager) {
        this.helpRunnable = helpRunnable;
        this.sessionManager = sessionManager;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        this.sessionManager.markFirstRunDone();
    }
}
