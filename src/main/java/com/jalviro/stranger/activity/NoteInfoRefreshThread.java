package com.jalviro.stranger.activity;

class NoteInfoRefreshThread extends Thread {

    final NoteInfoActivity activity;

    NoteInfoRefreshThread(NoteInfoActivity activity) {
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
