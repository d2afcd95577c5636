/*
 * Thread whose body only posts a task back to the activity; that task closes the progress dialog
 * and then shows the share dialog.
 */
package com.jalviro.stranger.activity;

class ContactLoadThread extends Thread {

    final ContactInfoActivity activity;

    ContactLoadThread(ContactInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.postTask(new Runnable() {

            @Override
            public void run() {
                activity.dismissProgressDialog();
                activity.showShareDialog();
            }

        });
    }

}
