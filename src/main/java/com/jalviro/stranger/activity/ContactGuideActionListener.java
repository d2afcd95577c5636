/*
 * When the guide dialog's action is taken, turns off the app-wide flag for showing the contact
 * info guide.
 */
package com.jalviro.stranger.activity;

import com.jalviro.stranger.connection.AppState;
import com.jalviro.stranger.widget.GuideDialog;

class ContactGuideActionListener implements GuideDialog.ActionListener {

    final ContactInfoActivity activity;

    ContactGuideActionListener(ContactInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAction() {
        AppState.getInstance().setShowContactInfoGuide(false);
    }

}
