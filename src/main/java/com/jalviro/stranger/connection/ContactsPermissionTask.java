package com.jalviro.stranger.connection;

import com.jalviro.stranger.R;
import com.jalviro.stranger.widget.ModalDialogBuilder;

/**
 * 通讯录授权任务.<BR>
 */
class ContactsPermissionTask implements Runnable {
    final LoginThread loginThread;
    final long userId;

    ContactsPermissionTask(LoginThread currentThread, long userId) {
        this.loginThread = currentThread;
        this.userId = userId;
    }

    @Override
    public void run() {
        new ModalDialogBuilder(this.loginThread.activity.getActivity()).setMessage(R.string.access_contacts_title).setCancelable(false).setTitle(R.string.access_contacts_message).setNegativeButton(R.string.allow, new AllowContactsClickListener(this)).setPositiveButton(R.string.disallow, new DisallowContactsClickListener(this)).show();
    }
}
