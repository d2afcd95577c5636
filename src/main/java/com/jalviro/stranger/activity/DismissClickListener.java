/*
 * Dialog button handler that just dismisses the dialog, for any button, on the contact info
 * screen.
 */
package com.jalviro.stranger.activity;

import android.content.DialogInterface;

class DismissClickListener implements DialogInterface.OnClickListener {

    final ContactInfoActivity activity;

    DismissClickListener(ContactInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

}
