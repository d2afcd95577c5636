/*
 * Dialog button handler that sends an introduction for the contact's uid under the given name
 * through the contacts list activity, whichever button was pressed.
 */
package com.jalviro.stranger.activity;

import android.content.DialogInterface;

import com.jalviro.stranger.model.Contact;

class ContactActionListener implements DialogInterface.OnClickListener {

    final ContactsListActivity activity;
    final Contact contact;
    final String name;

    ContactActionListener(ContactsListActivity activity, Contact contact, String name) {
        this.activity = activity;
        this.contact = contact;
        this.name = name;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.sendIntroduction(contact.getUid(), name);
    }

}
