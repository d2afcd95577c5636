/*
 * Dialog button handler that simply closes the dialog, whichever button was pressed.
 */
package com.jalviro.stranger.activity;

import android.content.DialogInterface;

class ContactsDismissListener implements DialogInterface.OnClickListener {

    final ContactsListActivity activity;

    ContactsDismissListener(ContactsListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

}
